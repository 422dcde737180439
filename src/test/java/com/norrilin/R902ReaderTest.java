/*
 * Tests the com.norrilin reader library. Three tests start an R902Device on a loopback port,
 * connect with Reader.Create over a NetPort, and call DisConnect in finally before the device
 * closes. One test checks the command payloads built by r902Command without any link, and another
 * uses a bare socket that answers each probe with an overlong header. EPCS holds the tags the
 * device reports, and epcs turns a read's results into hex strings so the two compare as sets.
 */
package com.norrilin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.communication.imp.NetPort;

import example.R902Device;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class R902ReaderTest {
	/**
	 * The last EPC is four bytes long, shorter than the other two.
	 */
	static final String[] EPCS = { "E20000172211010218905B1C", "300833B2DDD9014000000001", "AABBCCDD" };

	/**
	 * A set ignores read order and repeats, so a tag read twice counts once; the hex form must
	 * match EPCS character for character.
	 */
	static Set<String> epcs(TagReadData[] tags) {
		Set<String> s = new HashSet<String>();
		for (TagReadData t : tags)
			s.add(Functional.bytes_Hexstr(t.EPC()));
		return s;
	}

	@Test
	public void readThroughReaderCreateSeesTheDevicesEpcs() throws Exception {
		// These match the values in the doc comment of R902Device.crc, so the frame CRC is checked
		// before any traffic relies on it.
		assertEquals(0x1D4A, R902Device.crc(new byte[] { 0x00, 0x45 }));
		assertEquals(0x1D0C, R902Device.crc(new byte[] { 0x00, 0x03 }));
		try (R902Device device = new R902Device(EPCS)) {
			Reader reader = Reader.Create(device.address(), ReaderType.ReaderTypeE.MT100_ONEANTS,
					new NetPort(device.address()));
			try {
				assertEquals(new HashSet<String>(Arrays.asList(EPCS)), epcs(reader.Read(200)));
			} finally {
				// Disconnecting inside the device's try-with-resources closes the library's link
				// before the device server shuts down.
				reader.DisConnect();
			}
		}
	}

	/** Inventory with metadata, antennas by number, and a read-memory reply with metadata, as the module lays them out. */
	@Test
	public void commandPayloadsFollowTheModulesLayout() throws Exception {
		r902Command cmd = new r902Command();
		byte[] inventory = cmd.new R902InventorySendData(1000, null, cmd.new R902MetadataFlag(0x0006)).To_CmdData();
		// Only the bytes after the first five are checked: the metadata flag 0x0006, high byte
		// first, which in R902Device's fetch selects RSSI (0x2) and antenna (0x4).
		assertArrayEquals(new byte[] { 0x00, 0x06 }, Arrays.copyOfRange(inventory, 5, inventory.length));

		byte[] ants = cmd.new R902AntsUse(new int[] { 9, 1, 3 }).To_CmdData();
		// Antenna n sets bit n-1 of a 16-bit mask: 9, 1 and 3 give 0x0100 | 0x0001 | 0x0004 =
		// 0x0105, sent as 01 05, so the order given is lost.
		assertArrayEquals(new byte[] { 0x01, 0x05 }, ants);
		// Decoding the mask lists the antennas in ascending bit order.
		assertArrayEquals(new int[] { 1, 3, 9 }, cmd.new R902AntsUse(ants).Ants());

		// state, option with the metadata bit, antennas, metadata flag (RSSI), RSSI, then the words read
		byte[] reply = { 0x00, 0x00, 0x10, 0x00, 0x01, 0x00, 0x02, (byte) 0xC5, 0x12, 0x34 };
		// The metadata announced by flag 0x0002 is one RSSI byte, 0xC5, which ReadData skips so
		// that it returns only the trailing words.
		assertArrayEquals(new byte[] { 0x12, 0x34 }, cmd.new R902ReadMemOpRevData(reply).ReadData());
	}

	@Test
	public void networkSettingsAreReadBackAsWritten() throws Exception {
		try (R902Device device = new R902Device(EPCS)) {
			Reader reader = Reader.Create(device.address(), ReaderType.ReaderTypeE.MT100_ONEANTS,
					new NetPort(device.address()));
			try {
				reader.paramSet(ParamNames.Reader_Ipinfo, new ReaderIpInfo("192.168.1.200", "0.18.52.86.120.154",
						"255.255.255.0", "192.168.1.1", 4001));
				// R902Device sends no reply to the set frame and returns its bytes unchanged to
				// the get, so this checks that the library's encoding and decoding of the settings
				// agree.
				ReaderIpInfo read = (ReaderIpInfo) reader.paramGet(ParamNames.Reader_Ipinfo);
				assertEquals("192.168.1.200", read.IP());
				assertEquals("0.18.52.86.120.154", read.Mac());
				assertEquals(4001, read.Port());
			} finally {
				reader.DisConnect();
			}
		}
	}

	@Test
	public void probeReplyLongerThanTheBufferIsAReaderError() throws Exception {
		// a module that answers each 5-byte probe with a header announcing 64 payload bytes
		try (ServerSocket module = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Thread t = new Thread(() -> {
				try (Socket s = module.accept()) {
					DataInputStream in = new DataInputStream(s.getInputStream());
					while (true) {
						// Each probe is read as exactly five bytes; in the reply header, 0x40
						// announces 64 payload bytes that are never sent.
						in.readFully(new byte[5]);
						s.getOutputStream().write(new byte[] { (byte) 0xFF, 0x40, 0x03, 0x00, 0x00 });
					}
				} catch (IOException e) {
					// the library closed the link
				}
			});
			// As a daemon, the thread cannot keep the JVM alive if the library never closes the
			// link.
			t.setDaemon(true);
			t.start();
			NetPort link = new NetPort("127.0.0.1:" + module.getLocalPort());
			link.Comm_SetParam(ParamNames.Communication_mode, 0);
			try {
				Reader.Create(ReaderType.AntTypeE.ONE_ANT, link);
				fail("a module was recognised");
			} catch (ReaderException e) {
				// The failed probe surfaces as a ReaderException carrying this info text, and no
				// Reader is returned.
				assertEquals("NO the module", e.GetInfo());
			}
		}
	}

	@Test
	public void badCrcReplyIsRejectedAndTheNextReadWorks() throws Exception {
		try (R902Device device = new R902Device(EPCS)) {
			Reader reader = Reader.Create(device.address(), ReaderType.ReaderTypeE.MT100_ONEANTS,
					new NetPort(device.address()));
			try {
				// 0x22 is the inventory opcode in R902Device; only its next reply gets an inverted
				// CRC, and later replies are normal again.
				device.badCrcOnce(0x22);
				try {
					reader.Read(100);
					fail("a reply with a bad CRC was accepted");
				} catch (OpFailedException e) {
					assertEquals(ReaderException.ERROR.COMMUNICATION_DATA_EORROR, e.GetERROR());
					assertEquals("msg_crc", e.GetInfo());
				}
				// The next read gets good frames and all three EPCS, so the rejected reply left
				// the link usable.
				assertEquals(3, reader.Read(100).length);
			} finally {
				reader.DisConnect();
			}
		}
	}
}
