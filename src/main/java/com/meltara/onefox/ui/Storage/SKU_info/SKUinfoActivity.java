/*
 * Shows the detail screen for one SKU: onCreate sets the layout, binds views, sets up the banner
 * and reads the SKU id passed in the starting intent. The presenter created by createPresenter
 * reports back through setData, which fills the banner with pictures. The back area closes the
 * screen, and the loading and message callbacks do nothing here.
 */
package com.meltara.onefox.ui.Storage.SKU_info;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.HomePage.productInfo.BannerView;
import com.meltara.onefox.ui.HomePage.productInfo.Picture;

import java.util.List;

public class SKUinfoActivity extends MvpActivity<SKUinfoPresenter> implements SKUinfoView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.banner)
    BannerView banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pro_code)
    TextView tvProCode;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.tv_inventory)
    TextView tvInventory;
    @BindView(R.id.tv_sale_count)
    TextView tvSaleCount;
    @BindView(R.id.tv_sale_price_count)
    TextView tvSalePriceCount;
    @BindView(R.id.tv_pro_style)
    TextView tvProStyle;
    @BindView(R.id.tv_pro_color)
    TextView tvProColor;
    @BindView(R.id.tv_pro_size)
    TextView tvProSize;
    @BindView(R.id.top_pro_codes)
    TextView topProCodes;
    @BindView(R.id.tv_pro_codes)
    TextView tvProCodes;
    @BindView(R.id.tv_pro_type)
    TextView tvProType;
    @BindView(R.id.tv_pro_classes)
    TextView tvProClasses;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.scrollView)
    ScrollView scrollView;


    private int sku_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binding looks its views up in the
        // window's content.
        setContentView(R.layout.activity_sku_info);

        ButterKnife.bind(this);
        banner.setPointParams(24, 24);
        banner.setTIME_INTERVAL(5);
        tvTitle.setText(R.string.SKU_info);
        // Holds 0 when the starting intent has no "sku_id" extra.
        sku_id=getIntent().getIntExtra("sku_id",0);
        UiUtils.loge("sku-id==="+sku_id);
    }

    @Override
    protected SKUinfoPresenter createPresenter() {
        // The presenter attaches this activity as its view in its constructor, so setData can be
        // called on it right away.
        return new SKUinfoPresenter(this);
    }

    @Override
    public void loginTokenFailure() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMgs(String msg) {

    }

    @OnClick(R.id.relativeBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setData(List<Picture> data) {
        // The picture list is handed to the banner unchanged.
        banner.setData(data);
    }
}
