/*
 * Stands in for an R902 reader device on the network, for the example and the tests: a TCP server
 * on a free loopback port that answers the frames r902Command sends. Request: AA len op
 * payload[len] CRC_hi CRC_lo; reply: AA len op status payload[len] CRC_hi CRC_lo, the CRC-16
 * (start 0xFFFF, polynomial 0x1021, data bits shifted in at the bottom) taken over everything
 * after AA. Bytes before an AA (such as another module's probe) are skipped, and a request whose
 * CRC does not match gets no reply. It holds the tags given to its constructor, all in the field
 * at once: an inventory counts them and FetchTag hands them out a few per reply. Network settings
 * written to it are kept and read back.
 */
package example;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class R902Device implements AutoCloseable {
	static final int OK = 0x00, NO_TAG_FOUND = 0x01, OPTION_ERROR = 0x02;

	private final List<byte[]> epcs = new ArrayList<byte[]>();
	private final ServerSocket server;
	private final List<Socket> clients = new ArrayList<Socket>();
	private volatile int badCrcOpcode = -1;

	private int region = 1;
	private int power = 23;
	private int session = 0;
	/** Network settings as the set frame carries them: IP, subnet, gateway, MAC, port lowest byte first. */
	private byte[] network = new byte[20];
	/** Tags counted by the last inventory and not fetched yet. */
	private final List<byte[]> pending = new ArrayList<byte[]>();

	public R902Device(String... epcHex) throws IOException {
		for (String e : epcHex)
			epcs.add(hex(e));
		server = new ServerSocket(0, 4, InetAddress.getLoopbackAddress());
		Thread t = new Thread(this::acceptLoop, "r902-device");
		t.setDaemon(true);
		t.start();
	}

	/** The address to give NetPort: "127.0.0.1:port". */
	public String address() {
		return server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();
	}

	/** The next reply to this opcode goes out with its CRC bytes inverted. */
	public void badCrcOnce(int opcode) {
		badCrcOpcode = opcode;
	}

	@Override
	public void close() throws IOException {
		server.close();
		synchronized (clients) {
			for (Socket s : clients)
				s.close();
		}
	}

	private void acceptLoop() {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				synchronized (clients) {
					clients.add(s);
				}
				Thread t = new Thread(() -> serve(s), "r902-device-link");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket s) {
		try (Socket sock = s) {
			InputStream in = sock.getInputStream();
			OutputStream out = sock.getOutputStream();
			while (true) {
				int b = in.read();
				if (b < 0)
					return;
				if (b != 0xAA)
					continue;
				int len = readByte(in);
				int op = readByte(in);
				byte[] payload = readN(in, len);
				int crc = (readByte(in) << 8) | readByte(in);
				byte[] covered = new byte[2 + len];
				covered[0] = (byte) len;
				covered[1] = (byte) op;
				System.arraycopy(payload, 0, covered, 2, len);
				if (crc(covered) != crc)
					continue;
				byte[] reply = answer(op, payload);
				synchronized (this) {
					out.write(reply);
					out.flush();
				}
			}
		} catch (IOException e) {
			// the library closed the link
		}
	}

	private synchronized byte[] answer(int op, byte[] p) {
		switch (op) {
		case 0x45: // CarrytoProgram: running the application
			return frame(op, OK, 0x00);
		case 0x10: // FrequencySelect
			region = p[0];
			return frame(op, OK);
		case 0x11: // CustomFrequencySelect
			return frame(op, OK);
		case 0x0F: // RFPwdSet, power / 100
			power = p[0];
			return frame(op, OK);
		case 0x41: // GetRFPower
			return frame(op, OK, power);
		case 0x42: // GetCurrentFrequency
			return frame(op, OK, region);
		case 0x13: // SetSession
			session = p[0];
			return frame(op, OK);
		case 0x43: // GetCurrentSession
			return frame(op, OK, session);
		case 0x44: // GetVersion
			return frame(op, OK, 1, 0, 2);
		case 0x17: // set network settings; the module sends no reply
			network = p;
			return new byte[0];
		case 0x18: // get network settings
			return frame(op, OK, network);
		case 0x22: // MuliteTagInventry: [ms_hi, ms_lo, option, 0, 0, filter...]
			return inventory(op, p);
		case 0x29: // FetchTag: [flag_hi, flag_lo, 0]
			return fetch(op, ((p[0] & 0xFF) << 8) | (p[1] & 0xFF));
		default:
			return frame(op, OPTION_ERROR);
		}
	}

	private byte[] inventory(int op, byte[] p) {
		int ms = ((p[0] & 0xFF) << 8) | (p[1] & 0xFF);
		int option = p[2] & 0xFF;
		if ((option & 0x0F) != 0) // this stand-in evaluates no filters
			return frame(op, OPTION_ERROR);
		try {
			Thread.sleep(Math.min(ms, 2000));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		pending.clear();
		pending.addAll(epcs);
		if (pending.isEmpty())
			return frame(op, NO_TAG_FOUND);
		return frame(op, OK, option, 0x00, 0x01, pending.size());
	}

	/**
	 * Per tag: metadata in flag order (read count 2 bytes high first, RSSI, antenna, frequency 4
	 * bytes lowest first), tag length (2 bytes), then PC, EPC and the tag's CRC.
	 */
	private byte[] fetch(int op, int flag) {
		ByteArrayOutputStream tags = new ByteArrayOutputStream();
		int n = 0;
		while (!pending.isEmpty()) {
			byte[] epc = pending.get(0);
			ByteArrayOutputStream t = new ByteArrayOutputStream();
			if ((flag & 0x1) != 0) {
				t.write(0);
				t.write(1);
			}
			if ((flag & 0x2) != 0)
				t.write(-60);
			if ((flag & 0x4) != 0)
				t.write(1);
			if ((flag & 0x8) != 0) {
				int f = 915250;
				t.write(f);
				t.write(f >> 8);
				t.write(f >> 16);
				t.write(f >> 24);
			}
			int tagLen = 2 + epc.length + 2;
			t.write(tagLen >> 8);
			t.write(tagLen);
			int pc = (epc.length / 2) << 11;
			byte[] pcEpc = new byte[2 + epc.length];
			pcEpc[0] = (byte) (pc >> 8);
			pcEpc[1] = (byte) pc;
			System.arraycopy(epc, 0, pcEpc, 2, epc.length);
			t.write(pcEpc, 0, pcEpc.length);
			int tagCrc = ~gen2Crc(pcEpc) & 0xFFFF;
			t.write(tagCrc >> 8);
			t.write(tagCrc);
			if (4 + tags.size() + t.size() > 255)
				break;
			tags.write(t.toByteArray(), 0, t.size());
			pending.remove(0);
			n++;
		}
		byte[] head = { (byte) (flag >> 8), (byte) flag, (byte) (pending.isEmpty() ? 1 : 0), (byte) n };
		byte[] payload = new byte[head.length + tags.size()];
		System.arraycopy(head, 0, payload, 0, head.length);
		System.arraycopy(tags.toByteArray(), 0, payload, head.length, tags.size());
		return frame(op, OK, payload);
	}

	private byte[] frame(int op, int status, int... payload) {
		byte[] p = new byte[payload.length];
		for (int i = 0; i < p.length; i++)
			p[i] = (byte) payload[i];
		return frame(op, status, p);
	}

	private byte[] frame(int op, int status, byte[] payload) {
		byte[] f = new byte[payload.length + 6];
		f[0] = (byte) 0xAA;
		f[1] = (byte) payload.length;
		f[2] = (byte) op;
		f[3] = (byte) status;
		System.arraycopy(payload, 0, f, 4, payload.length);
		byte[] covered = new byte[f.length - 3];
		System.arraycopy(f, 1, covered, 0, covered.length);
		int crc = crc(covered);
		if (badCrcOpcode == op) {
			badCrcOpcode = -1;
			crc = ~crc;
		}
		f[f.length - 2] = (byte) (crc >> 8);
		f[f.length - 1] = (byte) crc;
		return f;
	}

	/** Frame CRC: {00 45} gives 0x1D4A, {00 03} 0x1D0C, {00 18} 0x1D17. */
	public static int crc(byte[] data) {
		int crc = 0xFFFF;
		for (byte b : data) {
			for (int i = 7; i >= 0; i--) {
				boolean top = (crc & 0x8000) != 0;
				crc = ((crc << 1) | ((b >> i) & 1)) & 0xFFFF;
				if (top)
					crc ^= 0x1021;
			}
		}
		return crc;
	}

	/** The tag's own CRC-16 as Gen2 tags store it, before the final inversion. */
	private static int gen2Crc(byte[] data) {
		int crc = 0xFFFF;
		for (byte b : data) {
			crc ^= (b & 0xFF) << 8;
			for (int i = 0; i < 8; i++)
				crc = ((crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1) & 0xFFFF;
		}
		return crc;
	}

	private static int readByte(InputStream in) throws IOException {
		int b = in.read();
		if (b < 0)
			throw new EOFException();
		return b;
	}

	private static byte[] readN(InputStream in, int n) throws IOException {
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++)
			b[i] = (byte) readByte(in);
		return b;
	}

	static byte[] hex(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		return b;
	}
}
