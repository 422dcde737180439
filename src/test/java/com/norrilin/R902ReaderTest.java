package com.norrilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.communication.imp.NetPort;

import example.R902Device;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class R902ReaderTest {
	static final String[] EPCS = { "E20000172211010218905B1C", "300833B2DDD9014000000001", "AABBCCDD" };

	static Set<String> epcs(TagReadData[] tags) {
		Set<String> s = new HashSet<String>();
		for (TagReadData t : tags)
			s.add(Functional.bytes_Hexstr(t.EPC()));
		return s;
	}

	@Test
	public void readThroughReaderCreateSeesTheDevicesEpcs() throws Exception {
		assertEquals(0x1D4A, R902Device.crc(new byte[] { 0x00, 0x45 }));
		assertEquals(0x1D0C, R902Device.crc(new byte[] { 0x00, 0x03 }));
		try (R902Device device = new R902Device(EPCS)) {
			Reader reader = Reader.Create(device.address(), ReaderType.ReaderTypeE.MT100_ONEANTS,
					new NetPort(device.address()));
			try {
				assertEquals(new HashSet<String>(Arrays.asList(EPCS)), epcs(reader.Read(200)));
			} finally {
				reader.DisConnect();
			}
		}
	}

	@Test
	public void badCrcReplyIsRejectedAndTheNextReadWorks() throws Exception {
		try (R902Device device = new R902Device(EPCS)) {
			Reader reader = Reader.Create(device.address(), ReaderType.ReaderTypeE.MT100_ONEANTS,
					new NetPort(device.address()));
			try {
				device.badCrcOnce(0x22);
				try {
					reader.Read(100);
					fail("a reply with a bad CRC was accepted");
				} catch (OpFailedException e) {
					assertEquals(ReaderException.ERROR.COMMUNICATION_DATA_EORROR, e.GetERROR());
					assertEquals("msg_crc", e.GetInfo());
				}
				assertEquals(3, reader.Read(100).length);
			} finally {
				reader.DisConnect();
			}
		}
	}
}
