/*
 * Uses the shared RFID reader helper kept on the application object. onCreate fills the SKU's
 * picture, name, style, colour, size and piece count from the extra and registers the callbacks.
 * Start then stops a running search, refuses with no codes, connects the reader, or loads the
 * codes and searches. Each tag read comes back through the callbacks to found, which updates the
 * result line, and onDestroy stops any search and detaches the callbacks.
 */
package com.meltara.onefox.ui.Storage.findGoods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.talmenex.reader.CSReader;
import cn.com.talmenex.reader.CSReaderFactory;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.EpcUtil;
import com.meltara.onefox.Utils.ImageLoadUtil;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.base.BaseActivity;
import com.meltara.onefox.ui.HomePage.Bill.CSReaderHelper;
import com.meltara.onefox.ui.Lable;
import com.meltara.onefox.ui.ProductCode;
import com.meltara.onefox.ui.my.hardware.RFID.RFIDScanActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the pieces of the SKU passed in the extra "lable" with the RFID reader: its goods codes
 * in stock go to the reader's search list, the reader searches, and each tag read whose goods
 * code is one of them counts as found. Without a connected reader, Start connects one first (the
 * reader picker opens when none is known), as the scanning screens do.
 */
public class FindGoodsActivity extends BaseActivity {
    /**
     * Request code of the reader picker; its result 200 carries the chosen address.
     */
    private static final int REQUEST_READER = 100;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.goodsImage)
    ImageView goodsImage;
    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.goodsArg)
    TextView goodsArg;
    @BindView(R.id.goodsCodes)
    TextView goodsCodes;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.btnStart)
    TextView btnStart;

    private AppRequestInfo appRequestInfo;
    /**
     * The goods codes of the SKU's pieces in stock, and those found so far.
     */
    private List<String> codes = new ArrayList<>();
    private List<String> foundCodes = new ArrayList<>();
    /**
     * True between a started search and stopSearch; it decides what Start does next and whether
     * onDestroy has a search to stop.
     */
    private boolean searching = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_goods);
        appRequestInfo = (AppRequestInfo) getApplication();
        tvTitle.setText(R.string.cls_find_goods_title);
        Lable lable = (Lable) getIntent().getSerializableExtra("lable");
        // The extra must hold a Lable with a goods code list; each code is copied, duplicates
        // included, and the count shown is this list's size.
        for (ProductCode code : lable.getGoodCodeList()) {
            codes.add(code.getCode());
        }
        goodsName.setText(StringUtils.isEmpty(lable.getName()) ? "" : lable.getName());
        goodsArg.setText(String.format(getResources().getString(R.string.home_sku_age_text1),
                StringUtils.isEmpty(lable.getSku_style()) ? "" : lable.getSku_style(),
                StringUtils.isEmpty(lable.getSku_color()) ? "" : lable.getSku_color(),
                StringUtils.isEmpty(lable.getSku_size()) ? "" : lable.getSku_size()));
        goodsCodes.setText(String.format(getResources().getString(R.string.cls_find_goods_count), codes.size()));
        ImageLoadUtil.loadImageError(this, lable.getMain_img(), goodsImage, R.mipmap.foxcode_default);
        tvResult.setText(R.string.cls_find_goods_none);
        btnStart.setText(R.string.cls_find_goods_start);
        // Registering here makes connection and tag events from the helper reach this screen from
        // the start.
        readerBack();
    }

    /**
     * Reader callbacks: connection progress, the reader picker, and the tags read.
     */
    private void readerBack() {
        appRequestInfo.helper.setCallBack(new CSReaderHelper.HelperCallBack() {
            @Override
            public void show() {
                showConnectionProgress();
            }

            @Override
            public void hind() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideConnectionProgress();
                    }
                });
                // When progress ends and the helper still reports no connection, the reader picker
                // opens so one can be chosen.
                if (!appRequestInfo.helper.getStauts()) {
                    openReaderPicker();
                }
            }

            @Override
            public void connectBuletooth() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideConnectionProgress();
                    }
                });
                // The helper asks for a reader to be picked, so the picker opens right after the
                // progress is hidden.
                openReaderPicker();
            }

            @Override
            public void TagReceived(CSReader.TagInfo tag) {
                found(tag.getEpc());
            }
        });
    }

    private void openReaderPicker() {
        Intent intent = new Intent(this, RFIDScanActivity.class);
        intent.putExtra("type", 0);
        startActivityForResult(intent, REQUEST_READER);
    }

    /**
     * Counts a tag as found when its goods code (the EPC cut to 20 characters as the scanning
     * screens do) is one of the SKU's codes.
     */
    private void found(String epc) {
        String code = epc;
        // An EPC of exactly 20 characters is used as is. Any other length is decoded, and a
        // decoded value longer than 20 keeps only its first 20 while a shorter one is kept whole.
        if (code.length() != 20) {
            code = EpcUtil.decodeEpc(code);
            if (code.length() > 20) {
                code = code.substring(0, 20);
            }
        }
        // foundCodes keeps each code once, so reading the same tag again does not raise the count;
        // with 5 codes and 3 different matches the result line is formatted with 3 and 5.
        if (codes.contains(code) && !foundCodes.contains(code)) {
            foundCodes.add(code);
            tvResult.setText(String.format(getResources().getString(R.string.cls_find_goods_found), foundCodes.size(), codes.size()));
        }
    }

    @OnClick({R.id.relativeBack, R.id.btnStart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.btnStart:
                // The checks run in this order: a running search is stopped, an empty code list
                // only warns, and a missing connection starts the connect flow without searching,
                // so Start must be pressed again once connected.
                if (searching) {
                    stopSearch();
                } else if (codes.size() == 0) {
                    toastShow(R.string.cls_find_goods_no_code);
                } else if (!appRequestInfo.helper.getStauts()) {
                    // Callbacks are set again before initReader so the connection events it causes
                    // come to this screen.
                    readerBack();
                    appRequestInfo.helper.initReader();
                } else {
                    try {
                        appRequestInfo.helper.reader.addToSearchList(codes);
                    } catch (UnsupportedOperationException e) {
                        toastShow(e.getMessage());
                        // A reader that cannot search throws here; its message is shown and
                        // searching stays false.
                        break;
                    }
                    appRequestInfo.helper.startSearch();
                    searching = true;
                    btnStart.setText(R.string.cls_find_goods_stop);
                }
                break;
        }
    }

    private void stopSearch() {
        // foundCodes is kept, so the count carries over to the next search on this screen.
        appRequestInfo.helper.stopSearch();
        searching = false;
        btnStart.setText(R.string.cls_find_goods_start);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_READER) {
            // Cleared whatever the picker returns, including a cancel.
            appRequestInfo.helper.isSelectBluetooth = false;
            if (resultCode == 200) {
                appRequestInfo.helper.readerAddress = data.getStringExtra("address");
                // A reader is made from the saved reader name only when the helper has none; then
                // callbacks are set and the connection starts with progress shown.
                if (appRequestInfo.helper.reader == null) {
                    appRequestInfo.helper.reader = CSReaderFactory.createReader(this, AppRequestInfo.getmSetting().getReaderName());
                }
                readerBack();
                appRequestInfo.helper.connectReaderWithProgress();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (searching) {
            stopSearch();
        }
        // Detaching stops the helper from calling into this finished screen, and it runs after any
        // search is stopped.
        appRequestInfo.helper.setCallBack(CSReaderHelper.NO_CALLBACK);
        super.onDestroy();
    }
}
