package com.meltara.onefox.sale;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.meltara.onefox.ui.HomePage.Bill.BillActivity;

import org.robolectric.util.ReflectionHelpers;

/** Camera preview frames for the barcode path: a Code 128 barcode drawn into an NV21 frame. */
final class BarcodeFrames {
    private BarcodeFrames() {
    }

    /** The camera that BillActivity's ZxingHelper opened. */
    static Camera camera(BillActivity bill) {
        Object helper = ReflectionHelpers.getField(bill, "zxingHelper");
        Camera camera = ReflectionHelpers.getField(helper, "camera");
        if (camera == null) {
            throw new AssertionError("the camera is not open");
        }
        return camera;
    }

    /**
     * A preview frame of the camera's preview size showing {@code code} as it would stand before a phone held
     * upright (the helper turns portrait frames a quarter turn before decoding).
     */
    static byte[] frame(Camera camera, String code, Context context) throws com.google.zxing.WriterException {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        boolean portrait = context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        int across = portrait ? h : w;
        BitMatrix bars = new Code128Writer().encode(code, BarcodeFormat.CODE_128, across, 1);
        byte[] nv21 = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int at = portrait ? h - 1 - y : x;
                nv21[y * w + x] = bars.get(at * bars.getWidth() / across, 0) ? (byte) 0 : (byte) 255;
            }
        }
        return nv21;
    }
}
