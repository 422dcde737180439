/*
 * Shows one RFID scanner's details and lets the user rename it, mark it as the default and set
 * four reader power levels. onCreate wires the views and seek bars and restores powers from the
 * stored settings. onResume asks the presenter for the device record, which arrives in
 * getRFIDDEtail and overwrites the views and the pending values held in fields. Pressing save runs
 * savadata, which builds two JSON payloads from those fields, also writes the powers to the local
 * settings, hands the payloads to the presenter and closes the screen.
 */
package com.meltara.onefox.ui.my.hardware.RFID;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.MSetting;
import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.my.hardware.HardwarePresenter;
import com.meltara.onefox.ui.my.hardware.HardwareView;
import com.meltara.onefox.ui.my.hardware.MathDevice;

import java.util.List;

import org.json.JSONObject;

public class RFIDDetailActivity extends MvpActivity<HardwarePresenter> implements HardwareView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.deviceName)
    TextView deviceName;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.deviceType)
    TextView deviceType;
    @BindView(R.id.deviceSerialNumber)
    TextView deviceSerialNumber;
    @BindView(R.id.deviceTime)
    TextView deviceTime;
    @BindView(R.id.defull_device)
    CheckBox defullDevice;
    @BindView(R.id.salesSeekBar)
    SeekBar salesSeekBar;
    @BindView(R.id.salesText)
    TextView salesText;
    @BindView(R.id.forTheSeekBar)
    SeekBar forTheSeekBar;
    @BindView(R.id.forTheText)
    TextView forTheText;
    @BindView(R.id.returnSeekBar)
    SeekBar returnSeekBar;
    @BindView(R.id.returnText)
    TextView returnText;
    @BindView(R.id.inventorySeekBar)
    SeekBar inventorySeekBar;
    @BindView(R.id.inventoryText)
    TextView inventoryText;
    /**
     * Device id from the launching intent; 0 if the extra is absent, and it is sent as "id" in the
     * device payload.
     */
    private int RFIDId = 0;
    /**
     * Set only from the fetched record and sent as "id" in the power payload, so it is 0 if saving
     * happens before the detail arrives.
     */
    private int scannerCategoryId = 0;
    /**
     * 1 when the default checkbox is checked, 0 otherwise; kept in step by the checkbox listener
     * and by getRFIDDEtail.
     */
    private int isDefault = 0;
    private int salesPross = 0;
    private int forThePross = 0;
    private int returnPross = 0;
    private int inventoryPross = 0;
    /**
     * Custom name to save; stays empty unless the fetched record has a custom name or the edit box
     * holds text at save time.
     */
    private String name = "";

    private int salesProssMin = 0;
    private int forTheProssMin = 0;
    private int returnProssMin = 0;
    private int inventoryProssMin = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfid_detail);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.RFIDScan_detail);
        tvRight.setText(getResources().getString(R.string.save));
        // Must be read before onResume, which uses this id to fetch the record.
        RFIDId = getIntent().getIntExtra("RFIDId", 0);

        defullDevice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isDefault = 1;
                    UiUtils.loge("选中");
                } else {
                    isDefault = 0;
                    UiUtils.loge("取消选中");
                }
            }
        });
        // Progress runs 0..25 and each listener adds 5, so the power a bar stands for runs 5..30.
        salesSeekBar.setMax(25);
        forTheSeekBar.setMax(25);
        returnSeekBar.setMax(25);
        inventorySeekBar.setMax(25);

        salesSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: progress 10 gives a sales power of 15, shown as "(15)".
                salesPross = progress+5;
                salesText.setText("(" + (salesPross) + ")");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });

        forTheSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                forThePross = progress+5;
                forTheText.setText("(" + (forThePross) + ")");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        returnSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                returnPross = progress+5;
                returnText.setText("(" + (returnPross) + ")");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        inventorySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                inventoryPross = progress+5;
                inventoryText.setText("(" + (inventoryPross) + ")");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });  salesSeekBar.setProgress(AppRequestInfo.getmSetting().getReaderPower() - 5);
        // The listeners are attached before these restores, so a changed progress passes through
        // onProgressChanged into the power fields and labels; a stored power P is progress P-5.
        forTheSeekBar.setProgress(AppRequestInfo.getmSetting().getPutStoragePower() - 5);
        returnSeekBar.setProgress(AppRequestInfo.getmSetting().getReturnPower() - 5);
        inventorySeekBar.setProgress(AppRequestInfo.getmSetting().getTakeStockPower() - 5);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so values shown after returning to the screen come from the
        // server record.
        mvpPresenter.getRFIDDEtail(RFIDId);
    }

    @Override
    protected HardwarePresenter createPresenter() {
        return new HardwarePresenter(this);
    }

    @Override
    public void getHardware(List<MathDevice> devices) {

    }

    /**
     * Fills the screen from the fetched record, preferring the custom name over the stock name and
     * showing the MAC address in the deviceTime view.
     */
    @Override
    public void getRFIDDEtail(MathDevice devices) {
        if (StringUtils.isEmpty(devices.getCustomeName())) {
            deviceName.setText(devices.getName());
        } else {
            deviceName.setText(devices.getCustomeName());
            name = devices.getCustomeName();
        }
        scannerCategoryId = devices.getScannerCategoryId();
        deviceType.setText("设备类型:" + (devices.getType()));
        deviceSerialNumber.setText("SN序列号:" + (devices.getSn()));
        deviceTime.setText("" + devices.getMacAddress());
        // setChecked also fires the checkbox listener when the state changes, which sets isDefault
        // to the same value.
        if (1 == devices.getIsDefault()) {
            isDefault = 1;
            defullDevice.setChecked(true);
        } else {
            isDefault = 0;
            defullDevice.setChecked(false);
        }

        // Maps power back to progress by subtracting 5, clamping at 0; for example 20 gives
        // progress 15, while 3 gives progress 0.
        if (devices.getSalePower() <= 5) {
            salesSeekBar.setProgress(0);
        } else {
            salesSeekBar.setProgress(devices.getSalePower() - 5);
        }
        salesText.setText("(" + (devices.getSalePower()) + ")");

        if (devices.getInOutPower() <= 5) {
            forTheSeekBar.setProgress(0);
        } else {
            forTheSeekBar.setProgress(devices.getInOutPower() - 5);
        }
        forTheText.setText("(" + (devices.getInOutPower()) + ")");

        if (devices.getReturnPower() <= 5) {
            returnSeekBar.setProgress(0);
        } else {
            returnSeekBar.setProgress(devices.getReturnPower() - 5);
        }
        returnText.setText("(" + (devices.getReturnPower()) + ")");

        if (devices.getCheckPower() <= 5) {
            inventorySeekBar.setProgress(0);
        } else {
            inventorySeekBar.setProgress(devices.getCheckPower() - 5);
        }
        inventoryText.setText("(" + (devices.getCheckPower()) + ")");

        // Runs after the setProgress calls, whose listeners store progress+5, so the raw record
        // values win; a power of 3 stays 3 here even though its bar reads as 5.
        salesPross = devices.getSalePower();
        forThePross = devices.getInOutPower();
        returnPross = devices.getReturnPower();
        inventoryPross = devices.getCheckPower();
    }


    @Override
    public void setDefulBluetooth() {

    }

    /**
     * A token failure sends the user back through the base class login flow.
     */
    @Override
    public void loginTokenFailure() {
        againLogin();

    }

    @Override
    public void showMgs(String msg) {

    }

    /**
     * Saves the current field values; called only from the save button.
     */
    private void savadata() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", RFIDId);
            // Typed text replaces the stored name; an empty box keeps the custom name from the
            // record.
            if (!StringUtils.isEmpty(editName.getText().toString())) {
                name = editName.getText().toString();
            }
            object.put("customeName", name);
            object.put("isDefault", isDefault);
        } catch (Exception e) {

        }

        // Power payload keyed by the scanner category id, separate from the device payload.
        JSONObject object1 = new JSONObject();
        try {

            object1.put("id", scannerCategoryId);
            object1.put("salePower", salesPross);
            object1.put("inOutPower", forThePross);
            object1.put("returnPower", returnPross);
            object1.put("checkPower", inventoryPross);
        } catch (Exception e) {

        }
        // Powers are also kept locally so the next onCreate can restore them before the server
        // record arrives.
        AppRequestInfo.getmSetting().setReaderPower(salesPross);
        AppRequestInfo.getmSetting().setPutStoragePower(forThePross);
        AppRequestInfo.getmSetting().setReturnPower(returnPross);
        AppRequestInfo.getmSetting().setTakeStockPower(inventoryPross);

        MSetting.saveSetting(AppRequestInfo.getPreferences(),AppRequestInfo.getmSetting());
        mvpPresenter.savaRFIDDEtail(object.toString(), object1.toString());

        // Closes right after handing the payloads to the presenter, without waiting for the save
        // to complete.
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.relativeBack, R.id.relactiveRegistered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                // Back leaves without saving; edits are lost.
                finish();
                break;

            case R.id.relactiveRegistered:
                ////保存
                savadata();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
