// Stand-in for the Gprinter SDK's EscCommand (com.gprinter.command), a vendor SDK that no registry
// serves. Builds the ESC/POS byte commands that its method names say (text in GBK unless a
// charset is given); getCommand returns them in order.
package com.gprinter.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class EscCommand {
    private static final String DEFAULT_CHARSET = "GBK";

    public enum JUSTIFICATION {
        LEFT(0), CENTER(1);

        private final byte value;

        JUSTIFICATION(int value) {
            this.value = (byte) value;
        }
    }

    public enum FONT {
        FONTA(0);

        private final byte value;

        FONT(int value) {
            this.value = (byte) value;
        }
    }

    public enum ENABLE {
        OFF(0), ON(1);

        private final byte value;

        ENABLE(int value) {
            this.value = (byte) value;
        }

        byte getValue() {
            return value;
        }
    }

    public enum HRI_POSITION {
        BELOW(2);

        private final byte value;

        HRI_POSITION(int value) {
            this.value = (byte) value;
        }
    }

    private final Vector<Byte> mCommand = new Vector<>();

    private void add(int... bytes) {
        for (int b : bytes) {
            mCommand.add((byte) b);
        }
    }

    private void add(byte[] bytes) {
        for (byte b : bytes) {
            mCommand.add(b);
        }
    }

    public Vector<Byte> getCommand() {
        return mCommand;
    }

    /** ESC @ */
    public void addInitializePrinter() {
        add(0x1b, 0x40);
    }

    public void addText(String text) {
        addText(text, DEFAULT_CHARSET);
    }

    public void addText(String text, String charsetName) {
        if (text == null) {
            return;
        }
        try {
            add(text.getBytes(charsetName));
        } catch (UnsupportedEncodingException e) {
            add(text.getBytes());
        }
    }

    /** LF */
    public void addPrintAndLineFeed() {
        add(0x0a);
    }

    /** ESC d n */
    public void addPrintAndFeedLines(byte n) {
        add(0x1b, 0x64, n);
    }

    /** ESC a n */
    public void addSelectJustification(JUSTIFICATION justification) {
        add(0x1b, 0x61, justification.value);
    }

    /** ESC $ nL nH: the position in motion units from the line start. */
    public void addSetAbsolutePrintPosition(short n) {
        add(0x1b, 0x24, n & 0xff, (n >> 8) & 0xff);
    }

    /** GS P x y */
    public void addSetHorAndVerMotionUnits(byte x, byte y) {
        add(0x1d, 0x50, x, y);
    }

    /** ESC ! n: font, then bold (bit 3), double height (bit 4), double width (bit 5), underline (bit 7). */
    public void addSelectPrintModes(FONT font, ENABLE emphasized, ENABLE doubleHeight, ENABLE doubleWidth, ENABLE underline) {
        int mode = font.value
                | (emphasized.getValue() << 3)
                | (doubleHeight.getValue() << 4)
                | (doubleWidth.getValue() << 5)
                | (underline.getValue() << 7);
        add(0x1b, 0x21, mode);
    }

    /** GS H n */
    public void addSelectPrintingPositionForHRICharacters(HRI_POSITION position) {
        add(0x1d, 0x48, position.value);
    }

    /** GS h n */
    public void addSetBarcodeHeight(byte height) {
        add(0x1d, 0x68, height);
    }

    /** GS w n */
    public void addSetBarcodeWidth(byte width) {
        add(0x1d, 0x77, width);
    }

    /** The CODE128 data for code set B: "{B" and the content. */
    public String genCodeB(String content) {
        return "{B" + content;
    }

    /** GS k 73 n data */
    public void addCODE128(String content) {
        byte[] data = content.getBytes();
        add(0x1d, 0x6b, 73, data.length);
        add(data);
    }

    /** GS ( k 3 0 49 69 n */
    public void addSelectErrorCorrectionLevelForQRCode(byte level) {
        add(0x1d, 0x28, 0x6b, 3, 0, 49, 69, level);
    }

    /** GS ( k 3 0 49 67 n */
    public void addSelectSizeOfModuleForQRCode(byte size) {
        add(0x1d, 0x28, 0x6b, 3, 0, 49, 67, size);
    }

    /** GS ( k pL pH 49 80 48 data */
    public void addStoreQRCodeData(String content) {
        byte[] data = content.getBytes();
        int len = data.length + 3;
        add(0x1d, 0x28, 0x6b, len & 0xff, (len >> 8) & 0xff, 49, 80, 48);
        add(data);
    }

    /** GS ( k 3 0 49 81 48 */
    public void addPrintQRCode() {
        add(0x1d, 0x28, 0x6b, 3, 0, 49, 81, 48);
    }

    /** ESC p m t1 t2: a pulse on the cash drawer pin. */
    public void addGeneratePlus(LabelCommand.FOOT foot, byte t1, byte t2) {
        add(0x1b, 0x70, foot.getValue(), t1, t2);
    }

    /** DLE EOT 1: the printer answers its status. */
    public void addQueryPrinterStatus() {
        add(0x10, 0x04, 0x01);
    }

    /** GS V 1 */
    public void addCutPaper() {
        add(0x1d, 0x56, 0x01);
    }

    /**
     * GS v 0 m xL xH yL yH data: the bitmap scaled to width dots, one bit per dot, 1 for a dark
     * dot. A null bitmap adds nothing.
     */
    public void addRastBitImage(Bitmap bitmap, int width, int mode) {
        if (bitmap == null || width <= 0 || bitmap.getWidth() == 0) {
            return;
        }
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int widthBytes = (width + 7) / 8;
        add(0x1d, 0x76, 0x30, mode, widthBytes & 0xff, (widthBytes >> 8) & 0xff, height & 0xff, (height >> 8) & 0xff);
        add(rasterize(scaled, widthBytes));
    }

    /** Packs the bitmap row by row, 8 dots a byte, the leftmost dot in the high bit; 1 for a dark dot. */
    static byte[] rasterize(Bitmap bitmap, int widthBytes) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        byte[] data = new byte[widthBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                int gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                if (Color.alpha(pixel) > 127 && gray < 128) {
                    data[y * widthBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }
}
