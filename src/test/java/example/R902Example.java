/*
 * Example caller of the reader API: starts the R902 device stand-in on loopback with the EPCs given
 * as arguments (three built-in ones without arguments), creates a reader with Reader.Create over a
 * NetPort to it, reads tags for a moment and prints each EPC once.
 */
package example;

import com.communication.imp.NetPort;
import com.norrilin.Functional;
import com.norrilin.Reader;
import com.norrilin.ReaderType;
import com.norrilin.TagReadData;

import java.util.LinkedHashSet;
import java.util.Set;

public class R902Example {
	public static void main(String[] args) throws Exception {
		String[] epcs = args.length > 0 ? args
				: new String[] { "E20000172211010218905B1C", "E20000172211010218905B2D", "300833B2DDD9014000000001" };
		try (R902Device device = new R902Device(epcs)) {
			String addr = device.address();
			Reader reader = Reader.Create(addr, ReaderType.ReaderTypeE.MT100_ONEANTS, new NetPort(addr));
			Set<String> seen = new LinkedHashSet<String>();
			try {
				for (int i = 0; i < 3; i++) {
					for (TagReadData tag : reader.Read(300))
						seen.add(Functional.bytes_Hexstr(tag.EPC()));
				}
			} finally {
				reader.DisConnect();
			}
			System.out.println("Read " + seen.size() + " tag(s) from " + addr + ":");
			for (String epc : seen)
				System.out.println(epc);
		}
	}
}
