// Stand-in for the KE004 reader device: the Bluetooth UHF reader on the other end of the RFCOMM
// socket that com.ellevio.lib's DevBluetooth opens. No such device is here; this one is written
// from the frames that ModuleRfBlaster and ProtocolRfBlaster send and parse. The host writes
// "~" cmd sub [param] CR LF into hostOutput(); the device answers into the stream given to the
// constructor, from one thread of its own that lives as long as the link:
// - "~r<p>" gets parameter p: "~R<p>0000<value>". Firmware v "7.2.5.2", barcode state x 0 (no
//   barcode module), power range a "50,300", C the number of stored tags, the others as last set
//   (or as set up in the constructor).
// - "~w<p><value>" sets parameter p: "~W<p>0000" (mask items T A B O M E are kept per index).
//   A power p outside the power range is refused with result code 0002; "~w#1" turns the tag
//   frames from ASCII to HEX.
// - "~af" starts an inventory ("~Af0000"), "~as" stops it ("~As0000"), "~aD" empties the tag
//   store ("~AD0000"). Any other request is answered with an error frame "~EE00FF".
// - "~xoff" / "~xon" hold and resume tag reports.
// While an inventory runs, each round (every 100 ms in continuous mode c 1, else once, followed
// by "~As0000") reads the tags "in the field": the EPCs (hex, comma-separated) of the system
// property onefox.reader.tags. In stored mode (I 1) a tag is reported when it is first stored,
// else in every round. A tag goes out as "~eT" L PC EPC (HEX: L = 0x80 | byte count of PC + EPC,
// then the bytes) or "~eT" PC EPC as hex text (ASCII), followed by ",<rssi>,<phase>" in hex when
// RSSI reporting (8) is on: rssi -550 (tenths of dBm), phase 0. The host closing its output ends
// the link. With onefox.reader.absent=true there is no device to connect to (isPresent()).
package com.ellevio.lib.device.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class KE004Device {
    public static final String TAGS_PROPERTY = "onefox.reader.tags";
    public static final String ABSENT_PROPERTY = "onefox.reader.absent";

    private static final long ROUND_MS = 100;
    private static final String MASK_ITEMS = "TABOME";
    private static final int RSSI = -550;
    private static final int PHASE = 0;

    private final OutputStream toHost;
    private final HostOutput hostOutput = new HostOutput();
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<String>();
    private final Map<String, String> params = new HashMap<String, String>();
    private final Set<String> stored = new HashSet<String>();
    private Thread thread;
    private volatile boolean closed;
    private boolean inventorying;
    private boolean held;
    private long nextRound;

    /** Whether there is a reader to connect to. */
    public static boolean isPresent() {
        return !Boolean.getBoolean(ABSENT_PROPERTY);
    }

    /** A device that answers into toHost, the stream the host reads from. */
    public KE004Device(OutputStream toHost) {
        this.toHost = toHost;
        params.put("v", "7.2.5.2");
        params.put("x", "0");
        params.put("a", "50,300");
        params.put("p", "300");
        params.put("e", "100");
        params.put("t", "120");
        params.put("b", "1");
        params.put("c", "0");
        params.put("I", "0");
        params.put("m", "0");
        params.put("8", "0");
        params.put("#", "0");
    }

    /** The stream the host writes its requests to. */
    public PipedOutputStream hostOutput() {
        return hostOutput;
    }

    /** The value of parameter name as last set, or null. */
    public synchronized String getParameter(String name) {
        return params.get(name);
    }

    public synchronized boolean isInventorying() {
        return inventorying;
    }

    private synchronized void start() {
        if (thread == null) {
            thread = new Thread("KE004 device") {
                @Override
                public void run() {
                    serve();
                }
            };
            thread.setDaemon(true);
            thread.start();
        }
    }

    private void serve() {
        try {
            while (!closed) {
                String request = requests.poll(waitTime(), TimeUnit.MILLISECONDS);
                synchronized (this) {
                    if (request != null) {
                        answer(request);
                    }
                    if (inventorying && !held && System.currentTimeMillis() >= nextRound) {
                        round();
                    }
                }
            }
        } catch (IOException e) {
            // the host's end of the link is gone
        } catch (InterruptedException e) {
            // ends the link
        } finally {
            closed = true;
            try {
                toHost.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private synchronized long waitTime() {
        if (!inventorying || held) {
            return ROUND_MS;
        }
        return Math.max(1, nextRound - System.currentTimeMillis());
    }

    private void answer(String request) throws IOException {
        if (request.equals("~xoff") || request.equals("~xon")) {
            held = request.equals("~xoff");
            return;
        }
        if (request.length() < 3 || request.charAt(0) != '~') {
            return;
        }
        char cmd = request.charAt(1);
        char sub = request.charAt(2);
        String value = request.substring(3);
        if (cmd == 'r' && params.containsKey(String.valueOf(sub))) {
            send("~R" + sub + "0000" + params.get(String.valueOf(sub)));
        } else if (cmd == 'r' && sub == 'C') {
            send("~RC0000" + stored.size());
        } else if (cmd == 'w') {
            send("~W" + sub + set(sub, value));
        } else if (cmd == 'a' && sub == 'f') {
            send("~Af0000");
            inventorying = true;
            nextRound = System.currentTimeMillis();
        } else if (cmd == 'a' && sub == 's') {
            inventorying = false;
            send("~As0000");
        } else if (cmd == 'a' && sub == 'D') {
            stored.clear();
            send("~AD0000");
        } else {
            send("~EE00FF");
        }
    }

    /** Sets a parameter and gives the result code. */
    private String set(char name, String value) {
        String key = String.valueOf(name);
        int comma = value.indexOf(',');
        if (MASK_ITEMS.indexOf(name) >= 0 && comma > 0) {
            key = name + value.substring(0, comma);
            value = value.substring(comma + 1);
        }
        if (name == 'p') {
            String[] range = params.get("a").split(",");
            try {
                int power = Integer.parseInt(value);
                if (power < Integer.parseInt(range[0]) || power > Integer.parseInt(range[1])) {
                    return "0002";
                }
            } catch (NumberFormatException e) {
                return "0002";
            }
        }
        params.put(key, value);
        return "0000";
    }

    private void round() throws IOException {
        boolean storedMode = "1".equals(params.get("I"));
        for (String epc : System.getProperty(TAGS_PROPERTY, "").split(",")) {
            epc = epc.trim().toUpperCase();
            if (epc.length() == 0 || (storedMode && !stored.add(epc))) {
                continue;
            }
            sendTag(epc);
        }
        nextRound = System.currentTimeMillis() + ROUND_MS;
        if (!"1".equals(params.get("c"))) {
            inventorying = false;
            send("~As0000");
        }
    }

    private void sendTag(String epc) throws IOException {
        // The PC word gives the EPC length in 16-bit words in its top five bits.
        String pcEpc = String.format("%04X", (epc.length() / 4) << 11) + epc;
        String report = "";
        if ("1".equals(params.get("8"))) {
            report = String.format(",%04X,%02X", RSSI & 0xFFFF, PHASE);
        }
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write('~');
        frame.write('e');
        frame.write('T');
        if ("1".equals(params.get("#"))) {
            frame.write(0x80 | (pcEpc.length() / 2));
            for (int i = 0; i + 1 < pcEpc.length(); i += 2) {
                frame.write(Integer.parseInt(pcEpc.substring(i, i + 2), 16));
            }
        } else {
            byte[] text = pcEpc.getBytes(StandardCharsets.ISO_8859_1);
            frame.write(text, 0, text.length);
        }
        byte[] tail = (report + "\r\n").getBytes(StandardCharsets.ISO_8859_1);
        frame.write(tail, 0, tail.length);
        toHost.write(frame.toByteArray());
        toHost.flush();
    }

    private void send(String frame) throws IOException {
        toHost.write((frame + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        toHost.flush();
    }

    /**
     * The socket's output as the host sees it: collects the bytes into CR LF terminated requests
     * for the device thread, which starts with the first request.
     */
    private class HostOutput extends PipedOutputStream {
        private final ByteArrayOutputStream line = new ByteArrayOutputStream();
        private byte last;

        @Override
        public void write(int b) throws IOException {
            write(new byte[] {(byte) b}, 0, 1);
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) throws IOException {
            if (closed) {
                throw new IOException("Pipe closed");
            }
            start();
            for (int i = off; i < off + len; i++) {
                if (b[i] == '\n' && last == '\r') {
                    byte[] bytes = line.toByteArray();
                    requests.add(new String(bytes, 0, bytes.length - 1, StandardCharsets.ISO_8859_1));
                    line.reset();
                } else {
                    line.write(b[i]);
                }
                last = b[i];
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
            closed = true;
            requests.add("");
        }
    }
}
