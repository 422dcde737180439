// Stand-in for the Gprinter SDK's LabelCommand (com.gprinter.command), a vendor SDK that no registry
// serves. Builds the TSC (TSPL) label commands that its method names say, one text line each
// ending in CR LF (text in GBK); getCommand returns their bytes in order.
package com.gprinter.command;

import android.graphics.Bitmap;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Each add method appends its command's bytes to one shared byte vector, so the printer gets them
 * in call order, and getCommand returns that same vector rather than a copy. No method here clears
 * it, so each label job needs a fresh instance. When GBK is unavailable, addLine falls back to the
 * platform charset. addBitmap scales the picture so the height keeps the aspect ratio: a 200 by
 * 100 bitmap at width 100 becomes 100 by 50, and its rows take (100 + 7) / 8 = 13 bytes.
 */
public class LabelCommand {
    private static final String CHARSET = "GBK";

    public enum DIRECTION {
        FORWARD(0), BACKWARD(1);

        private final int value;

        DIRECTION(int value) {
            this.value = value;
        }
    }

    public enum MIRROR {
        NORMAL(0);

        private final int value;

        MIRROR(int value) {
            this.value = value;
        }
    }

    public enum RESPONSE_MODE {
        ON
    }

    public enum DENSITY {
        DNESITY1(1);

        private final int value;

        DENSITY(int value) {
            this.value = value;
        }
    }

    public enum BITMAP_MODE {
        OVERWRITE(0);

        private final int value;

        BITMAP_MODE(int value) {
            this.value = value;
        }
    }

    public enum FONTTYPE {
        SIMPLIFIED_CHINESE("TSS24.BF2");

        private final String value;

        FONTTYPE(String value) {
            this.value = value;
        }
    }

    public enum ROTATION {
        ROTATION_0(0);

        private final int value;

        ROTATION(int value) {
            this.value = value;
        }
    }

    public enum FONTMUL {
        MUL_1(1);

        private final int value;

        FONTMUL(int value) {
            this.value = value;
        }
    }

    public enum BARCODETYPE {
        CODE128("128");

        private final String value;

        BARCODETYPE(String value) {
            this.value = value;
        }
    }

    public enum READABEL {
        EANBEL(1);

        private final int value;

        READABEL(int value) {
            this.value = value;
        }
    }

    public enum EEC {
        LEVEL_L("L");

        private final String value;

        EEC(String value) {
            this.value = value;
        }
    }

    /** The cash drawer pin, also used by EscCommand.addGeneratePlus. */
    public enum FOOT {
        F5(1);

        private final int value;

        FOOT(int value) {
            this.value = value;
        }

        int getValue() {
            return value;
        }
    }

    private final Vector<Byte> mCommand = new Vector<>();

    private void add(byte[] bytes) {
        for (byte b : bytes) {
            mCommand.add(b);
        }
    }

    private void addLine(String line) {
        try {
            add((line + "\r\n").getBytes(CHARSET));
        } catch (UnsupportedEncodingException e) {
            add((line + "\r\n").getBytes());
        }
    }

    public Vector<Byte> getCommand() {
        return mCommand;
    }

    public void addSize(int width, int height) {
        addLine("SIZE " + width + " mm," + height + " mm");
    }

    public void addGap(int gap) {
        addLine("GAP " + gap + " mm,0 mm");
    }

    public void addDirection(DIRECTION direction, MIRROR mirror) {
        addLine("DIRECTION " + direction.value + "," + mirror.value);
    }

    public void addReference(int x, int y) {
        addLine("REFERENCE " + x + "," + y);
    }

    public void addTear(EscCommand.ENABLE enable) {
        addLine("SET TEAR " + (enable == EscCommand.ENABLE.ON ? "ON" : "OFF"));
    }

    public void addCls() {
        addLine("CLS");
    }

    /** Asks the printer to answer after each printed label, which continuous printing waits for. */
    public void addQueryPrinterStatus(RESPONSE_MODE mode) {
        addLine("SET RESPONSE " + mode.name());
    }

    public void addDensity(DENSITY density) {
        addLine("DENSITY " + density.value);
    }

    /**
     * BITMAP x,y,widthBytes,height,mode,data: the bitmap scaled to width dots, one bit per dot,
     * 0 for a dark dot as TSPL takes it. A null bitmap adds nothing.
     */
    public void addBitmap(int x, int y, BITMAP_MODE mode, int width, Bitmap bitmap) {
        if (bitmap == null || width <= 0 || bitmap.getWidth() == 0) {
            return;
        }
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int widthBytes = (width + 7) / 8;
        byte[] data = EscCommand.rasterize(scaled, widthBytes);
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) ~data[i];
        }
        try {
            add(("BITMAP " + x + "," + y + "," + widthBytes + "," + height + "," + mode.value + ",").getBytes(CHARSET));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        add(data);
        add(new byte[]{'\r', '\n'});
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xScale, FONTMUL yScale, String text) {
        addLine("TEXT " + x + "," + y + ",\"" + font.value + "\"," + rotation.value + "," + xScale.value + ","
                + yScale.value + ",\"" + text + "\"");
    }

    /** A barcode with narrow and wide bars of 2 dots. */
    public void add1DBarcode(int x, int y, BARCODETYPE type, int height, READABEL readable, ROTATION rotation, String content) {
        add1DBarcode(x, y, type, height, readable, rotation, 2, 2, content);
    }

    public void add1DBarcode(int x, int y, BARCODETYPE type, int height, READABEL readable, ROTATION rotation,
                             int narrow, int wide, String content) {
        addLine("BARCODE " + x + "," + y + ",\"" + type.value + "\"," + height + "," + readable.value + ","
                + rotation.value + "," + narrow + "," + wide + ",\"" + content + "\"");
    }

    public void addQRCode(int x, int y, EEC level, int cellWidth, ROTATION rotation, String data) {
        addLine("QRCODE " + x + "," + y + "," + level.value + "," + cellWidth + ",A," + rotation.value + ",\"" + data + "\"");
    }

    public void addPrint(int sets, int copies) {
        addLine("PRINT " + sets + "," + copies);
    }

    public void addSound(int level, int interval) {
        addLine("SOUND " + level + "," + interval);
    }

    public void addCashdrwer(FOOT foot, int t1, int t2) {
        addLine("CASHDRAWER " + foot.value + "," + t1 + "," + t2);
    }
}
