/*
 * Drives a camera preview for barcode scanning. imageData opens the camera and adds a SurfaceView,
 * and surfaceCreated starts the preview on that surface. Each preview frame goes to
 * onPreviewFrame, which throttles frames, decodes the luminance plane with ZXing and passes any
 * text to the ResultCallback. closeCamera undoes imageData and must run before the camera can be
 * opened again. nextDecodeTime is the only state carried from one frame to the next.
 */
package com.meltara.onefox.ui.HomePage.Bill;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.meltara.onefox.Utils.UiUtils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 摄像头扫条码/二维码：预览放进 capturePreview，扫描线在取景框（captureCropView）里上下移动，
 * 整帧预览（NV21）用 ZXing 识别，识别到后回调 backCode，并停顿一会再继续识别。
 */
public class ZxingHelper implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * 两次识别之间的最短间隔（毫秒），其间的帧直接丢弃
     */
    private static final long DECODE_INTERVAL = 200;
    /**
     * 识别成功后停顿的时间（毫秒）
     */
    private static final long PAUSE_AFTER_HIT = 1000;

    private final Context context;
    private final FrameLayout capturePreview;
    private final ImageView captureScanLine;
    /**
     * One reader is reused for every frame; its hints are set once in the constructor.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    private ResultCallback callback;
    private Camera camera;
    private Camera.Size previewSize;
    private SurfaceView surfaceView;
    private long nextDecodeTime;

    public ZxingHelper(Context context, RelativeLayout captureCropView, FrameLayout capturePreview, ImageView captureScanLine) {
        this.context = context;
        this.capturePreview = capturePreview;
        this.captureScanLine = captureScanLine;
        // Limiting POSSIBLE_FORMATS to these linear codes and QR means other symbologies are never
        // reported, and fewer decoders run per frame.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.CODE_39);
        formats.add(BarcodeFormat.CODE_93);
        formats.add(BarcodeFormat.EAN_13);
        formats.add(BarcodeFormat.EAN_8);
        formats.add(BarcodeFormat.UPC_A);
        formats.add(BarcodeFormat.UPC_E);
        formats.add(BarcodeFormat.ITF);
        formats.add(BarcodeFormat.QR_CODE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // Byte-mode QR content is read as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        multiFormatReader.setHints(hints);
    }

    public void setOnbackLisenter(ResultCallback callback) {
        // Until a callback is set, every frame is ignored.
        this.callback = callback;
    }

    /**
     * 打开摄像头开始预览和识别（需已有相机权限）
     */
    public void imageData() {
        // If the camera is already open, a second call does nothing.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open throws RuntimeException when the camera is in use or access is refused,
            // and returns null when there is no back-facing camera. Both cases leave camera null.
            camera = Camera.open();
        } catch (RuntimeException e) {
            UiUtils.loge("打开摄像头失败：" + e.getMessage());
            camera = null;
            return;
        }
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is used only if supported. If setting it fails, scanning continues
            // with the default focus.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            UiUtils.loge("设置对焦失败：" + e.getMessage());
        }
        // Read after any parameter change; every frame is decoded using this size.
        previewSize = camera.getParameters().getPreviewSize();
        // Portrait screens rotate only the displayed preview by 90 degrees. Frames still arrive in
        // sensor orientation, and decode rotates them itself.
        camera.setDisplayOrientation(isPortrait() ? 90 : 0);
        camera.setPreviewCallback(this);
        // 0 lets the first frame be decoded straight away.
        nextDecodeTime = 0;

        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        // Index 0 places the preview beneath the other children of capturePreview. The preview
        // itself starts in surfaceCreated, once the surface exists.
        capturePreview.addView(surfaceView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        startScanLine();
    }

    /**
     * 停止预览并释放摄像头
     */
    public void closeCamera() {
        if (captureScanLine != null) {
            captureScanLine.clearAnimation();
        }
        if (surfaceView != null) {
            // Removing the callback before the view means surfaceDestroyed is not called back into
            // this object during removal.
            surfaceView.getHolder().removeCallback(this);
            capturePreview.removeView(surfaceView);
            surfaceView = null;
        }
        if (camera != null) {
            // The frame callback is cleared before stopping, so no frame reaches onPreviewFrame
            // for a released camera. camera is set to null so that imageData can open it again.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            // This also runs when the surface is recreated after surfaceDestroyed, which restarts
            // the preview on the new surface.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            UiUtils.loge("摄像头预览失败：" + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The preview stops with the surface, but the camera stays open until closeCamera.
            camera.stopPreview();
        }
    }

    /**
     * 一帧预览（NV21，大小为相机的预览尺寸）。竖屏时先顺时针转 90° 再识别。
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Without a callback, no frame is decoded.
        if (data == null || previewSize == null || callback == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Frames arriving before nextDecodeTime are dropped without decoding.
        if (now < nextDecodeTime) {
            return;
        }
        // A miss allows the next attempt 200 ms later. A hit at now = 5000 pushes the next attempt
        // to 6000, so the same code is not reported again at once.
        nextDecodeTime = now + DECODE_INTERVAL;
        String code = decode(data, previewSize.width, previewSize.height);
        if (code != null) {
            nextDecodeTime = now + PAUSE_AFTER_HIT;
            callback.backCode(code);
        }
    }

    private String decode(byte[] data, int width, int height) {
        // NV21 stores the full-size Y plane first, so at least width*height bytes are needed; only
        // that plane is read.
        if (data.length < width * height) {
            return null;
        }
        byte[] luminance = data;
        if (isPortrait()) {
            // Rotates the Y plane 90 degrees clockwise into a new buffer: source pixel (x, y)
            // lands at row x, column height-1-y of an image that is height pixels wide. For
            // example, with width 4 and height 2, pixel (0,0) goes to index 1, the top-right
            // corner.
            luminance = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    luminance[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            // The dimensions swap to match the rotated buffer.
            int tmp = width;
            width = height;
            height = tmp;
        }
        // In landscape the NV21 array is passed as it is, and the source reads only its first
        // width*height bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        try {
            // decodeWithState keeps the hints from the constructor instead of setting them again
            // on each call.
            Result result = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            // Frames without a readable code end here and return null.
            return null;
        } finally {
            // reset clears the reader's state after every attempt, hit or miss.
            multiFormatReader.reset();
        }
    }

    private boolean isPortrait() {
        // Any orientation other than landscape, undefined included, counts as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 扫描线在取景框内上下移动
     */
    private void startScanLine() {
        if (captureScanLine == null) {
            return;
        }
        // The Y position moves from 0 to 0.9 of the parent's height, keeping the line inside the
        // frame. Each pass takes 2 s and then jumps back to the top.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        captureScanLine.startAnimation(animation);
    }

    /**
     * 识别结果
     */
    public interface ResultCallback {
        /**
         * Receives the decoded text. Because of the pause after a hit, it fires at most once per
         * second.
         */
        void backCode(String code);
    }
}
