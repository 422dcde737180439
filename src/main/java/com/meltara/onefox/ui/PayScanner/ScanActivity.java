/*
 * Opens a camera scanner once the camera permission is granted, and ends with RESULT_OK and the
 * read code as soon as ZxingHelper reports one. The permission is checked on every resume,
 * requested when missing, and a refusal closes the screen. The helper's camera is closed on every
 * pause.
 */
package com.meltara.onefox.ui.PayScanner;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.base.BaseActivity;
import com.meltara.onefox.ui.HomePage.Bill.ZxingHelper;

/**
 * Scans the customer's payment code with the camera and returns it in the extra "QR_CODE" as soon
 * as one is read. Going back returns no data.
 */
public class ScanActivity extends BaseActivity {
    /**
     * Any value unique to this screen works; it only has to match the check in
     * onRequestPermissionsResult.
     */
    private static final int CAMERA_REQUEST_CODE = 101;
    private ZxingHelper zxingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // The helper is given the crop frame, the preview container and the scan line from
        // activity_scan, so it has to be created after setContentView.
        zxingHelper = new ZxingHelper(this, (RelativeLayout) findViewById(R.id.capture_crop_view),
                (FrameLayout) findViewById(R.id.capture_preview), (ImageView) findViewById(R.id.capture_scan_line));
        zxingHelper.setOnbackLisenter(new ZxingHelper.ResultCallback() {
            @Override
            public void backCode(String code) {
                Intent intent = new Intent();
                intent.putExtra("QR_CODE", code);
                setResult(RESULT_OK, intent);
                // finish() returns the intent to the caller's onActivityResult.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume rather than once, because the permission can be revoked while the
        // screen is away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            zxingHelper.imageData();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without the camera there is nothing to scan, so the screen closes.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                zxingHelper.imageData();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        zxingHelper.closeCamera();
    }

    /**
     * Leaving here sets no result, so the caller receives RESULT_CANCELED with a null intent.
     */
    @OnClick(R.id.relativeBack)
    public void onViewClicked() {
        finish();
    }
}
