/*
 * Product SKU detail screen. onCreate binds the views, styles the chart and banner, and reads the
 * id and goods_id extras. Each onResume asks the presenter for the SKU, and the presenter calls
 * back setSKUinfo. That call fills the banner, the text fields, the prices and the monthly sales
 * chart. The entries list goes to the chart setup in onCreate and is refilled on each load.
 */
package com.meltara.onefox.ui.HomePage.productInfo;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ChartManager;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.TimeUtil;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.HomePage.MyData;

import java.util.ArrayList;
import java.util.List;

public class ProductInfoActivity extends MvpActivity<ProductInfoPresenter> implements ProductInfoInterface {

    @BindView(R.id.banner)
    BannerView banner;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.pro_code)
    TextView proCode;
    @BindView(R.id.unit_price)
    TextView unitPrice;
    @BindView(R.id._price)
    TextView originalPrice;
    @BindView(R.id.inventory)
    TextView inventory;
    @BindView(R.id.sale_count)
    TextView saleCount;
    @BindView(R.id.sale_price_count)
    TextView salePriceCount;
    @BindView(R.id.pro_style)
    TextView proStyle;
    @BindView(R.id.pro_color)
    TextView proColor;
    @BindView(R.id.pro_size)
    TextView proSize;
    @BindView(R.id.top_pro_codes)
    TextView topProCodes;
    @BindView(R.id.pro_codes)
    TextView proCodes;
    @BindView(R.id.pro_type)
    TextView proType;
    @BindView(R.id.pro_classes)
    TextView proClasses;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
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
    @BindView(R.id.eeeee)
    TextView monthSalesTitle;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.li_empty)
    LinearLayout liEmpty;
    @BindView(R.id.include)
    LinearLayout include;
    @BindView(R.id.tv_cretime)
    TextView tvCretime;
    private String id = "";
    private String goods_id = "";
    /**
     * Points for the sales chart, cleared and refilled on every load that has sales data.
     */
    List<Entry> entries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, and ButterKnife.bind needs the
        // layout to be set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_product_info);
        ButterKnife.bind(this);
        ChartManager.initDataStyle(chart, entries, ProductInfoActivity.this);
        // Dot size (24 by 24 pixels) and the 8-second interval must be set before setData runs in
        // setSKUinfo. The banner reads them only when it builds dots and starts its scheduler.
        banner.setPointParams(24, 24);
        banner.setTIME_INTERVAL(8);
        tvTitle.setText(R.string.product_info);
        // getStringExtra returns null for a missing extra, which replaces the empty default and is
        // passed on to the presenter as is.
        id = getIntent().getStringExtra("id");
        goods_id = getIntent().getStringExtra("goods_id");
        time.setText(TimeUtil.strToMothFormat(TimeUtil.getStringNowMoth()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the data each time the screen returns to
        // the foreground, and each load rebuilds the banner.
        mvpPresenter.getSKUinfo(id, goods_id);
    }

    @Override
    protected ProductInfoPresenter createPresenter() {
        return new ProductInfoPresenter(this);
    }

    @OnClick(R.id.relativeBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMgs(String mgs) {
        // Server and network messages from the presenter appear as a toast.
        toastShow(mgs);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @Override
    public void setSKUinfo(SKUInfo info) {
        banner.setData(info.getImgList());
        // Empty fields show as blank text.
        name.setText(StringUtils.isEmpty(info.getName()) ? "" : info.getName() + "");
        proCode.setText(StringUtils.isEmpty(info.getCode()) ? "" : info.getCode() + "");
        inventory.setText("库存" + info.getTotal_count() + "件");
        saleCount.setText("已销售" + info.getSale_count() + "件");
        salePriceCount.setText("已销售总额 ¥" + UiUtils.getTwoDecimal(info.getSale_price()));
        proStyle.setText(StringUtils.isEmpty(info.getSku_style()) ? "" : info.getSku_style());
        proColor.setText(StringUtils.isEmpty(info.getSku_color()) ? "" : info.getSku_color());
        proSize.setText(StringUtils.isEmpty(info.getSku_size()) ? "" : info.getSku_size() + "");
        proType.setText(StringUtils.isEmpty(info.getClothesCategoryName()) ? "" : info.getClothesCategoryName() + "");
        proClasses.setText(StringUtils.isEmpty(info.getStatisticsCategoryName()) ? "" : info.getStatisticsCategoryName() + "");
        tvCretime.setText(StringUtils.isEmpty(info.getUpdateTime()) ? "" : info.getUpdateTime() + "");
        // A discounted SKU shows its selling price struck through as the original price, with the
        // discounted price as the unit price. Otherwise the selling price is the unit price and
        // the original-price line is blank.
        if (info.isIs_concessional()) {
            originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            originalPrice.setText("￥" + UiUtils.getTwoDecimal(info.getSelling_price()));
            unitPrice.setText("￥" + UiUtils.getTwoDecimal(info.getConcessional_price()));
        } else {
            unitPrice.setText("￥" + UiUtils.getTwoDecimal(info.getSelling_price()));
            originalPrice.setText("");
        }
        proCodes.setText("");
        // Without sales points, the empty placeholder replaces the chart and the method stops
        // before touching entries.
        if (info.getTotalSku().size() == 0) {
            liEmpty.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
            return;
        } else {
            liEmpty.setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);
        }
        entries.clear();
        for (MyData data : info.getTotalSku()) {
            // Each point keeps its MyData as the Entry's data object.
            entries.add(new Entry(data.getValueX(), data.getValueY(), data));
        }
        // The single line is labeled as this month's sales curve; setData and invalidate then
        // redraw the chart with the new points.
        LineData lineData = ChartManager.initSingleLineChart(ProductInfoActivity.this, chart, entries, "本月销售曲线图", 0);
        chart.setData(lineData);
        chart.invalidate();
    }
}
