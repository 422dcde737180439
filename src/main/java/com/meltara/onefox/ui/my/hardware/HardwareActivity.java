/*
 * Shows the hardware-management screen, sets its title, and handles taps on three rows. The back
 * row closes the screen. The RFID and Bluetooth rows open RFIDScanActivity or BluetoothActivity,
 * each with a "type" extra of 1. ButterKnife binding supplies both the title view and the click
 * wiring.
 */
package com.meltara.onefox.ui.my.hardware;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.base.BaseActivity;
import com.meltara.onefox.ui.my.hardware.Bluetooth.BluetoothActivity;
import com.meltara.onefox.ui.my.hardware.RFID.RFIDScanActivity;

public class HardwareActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Shared by both navigation cases and overwritten on every tap, so it holds only the most
     * recently built intent.
     */
    private Intent intent;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardweare);
        // Must follow setContentView, because binding looks views up in the inflated layout;
        // tvTitle stays null until this runs.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.my_hardware_management);
    }

    @OnClick({R.id.relativeBack, R.id.RFIDLayout, R.id.bluetoothLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.RFIDLayout:
                intent = new Intent(HardwareActivity.this, RFIDScanActivity.class);
                // Both destinations receive the same type value of 1; how it is interpreted is up
                // to the started activity.
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.bluetoothLayout:
                intent = new Intent(HardwareActivity.this, BluetoothActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
        }
    }


}
