/*
 * Shows the details of one label, and of the SKU behind it, that arrives as the serialized "lable"
 * extra. The intent action decides which controls appear: the cart bar, the print bar or the sales
 * figures. On every resume and on every pull-to-refresh the presenter is asked for the SKU info by
 * the label's serial number, and it answers through setSKUinfo, which fills the views. A quantity
 * field with minus and plus buttons feeds the add-to-cart and print-to-cart actions, which write
 * the chosen number onto the same label object before handing it on.
 */
package com.meltara.onefox.ui.Storage.lable_info;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.base.LoadMoreView;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.base.RefreshHeadView;
import com.meltara.onefox.ui.HomePage.productInfo.BannerView;
import com.meltara.onefox.ui.HomePage.productInfo.SKUInfo;
import com.meltara.onefox.ui.Lable;
import com.meltara.onefox.ui.ProductCode;
import com.meltara.onefox.ui.Storage.buyLable.shoppingCart.ShoppingCartActivity;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.EditSKUorLableActivity;
import com.meltara.onefox.ui.Storage.nowPrint.NowPrintActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the view half of the presenter pair and also the refresh listener of the swipe
 * layout, so both data paths end in setSKUinfo.
 */
public class LableInfoActivity extends MvpActivity<LableInfoPresenter> implements LableInfoView, OnRefreshListener {

    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.tv_shop_cart_num)
    TextView tvShopCartNum;
    @BindView(R.id.img_shop_cart)
    ImageView imgShopCart;
    @BindView(R.id.re_shop_cart1)
    RelativeLayout reShopCart1;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.re_shop_cart)
    RelativeLayout reShopCart;
    @BindView(R.id.btn_preview_lable)
    TextView btnPreviewLable;
    @BindView(R.id.re_print)
    RelativeLayout rePrint;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeadView swipeRefreshHeader;
    @BindView(R.id.banner)
    BannerView banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pro_code)
    TextView tvProCode;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id._price)
    TextView Price;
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
    @BindView(R.id.tv_pro_type)
    TextView tvProType;
    @BindView(R.id.tv_pro_classes)
    TextView tvProClasses;
    @BindView(R.id.top_pro_codes)
    TextView topProCodes;
    @BindView(R.id.tv_pro_codes)
    TextView tvProCodes;
    @BindView(R.id.tv_cretime)
    TextView tvCretime;
    @BindView(R.id.swipe_target)
    RelativeLayout swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.re_edit_number)
    RelativeLayout reEditNumber;
    @BindView(R.id.btn_subtract)
    ImageView btnSubtract;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.btn_add)
    ImageView btnAdd;
    @BindView(R.id.btn_print)
    TextView btnPrint;
    @BindView(R.id.btn_add_to_cart)
    TextView btnAddToCart;
    @BindView(R.id.time)
    TextView time;

    /**
     * Read once from the intent in onCreate; its SKU serial number keys every fetch, and this same
     * object is changed and passed to the cart and print screens.
     */
    private Lable lable;
    /**
     * The application object, which holds the shopping cart and its item count that the badge
     * shows.
     */
    private AppRequestInfo appRequestInfo;
    private Intent intent;
    /**
     * Keeps the most recent SKU info delivered by the presenter.
     */
    private SKUInfo skuInfo;
    /**
     * Scratch value for the minus and plus buttons, which re-read it from the text field on each
     * click so that typed edits are never lost.
     */
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lable);
        ButterKnife.bind(this);
        // This cast works only when the app's Application class is AppRequestInfo.
        appRequestInfo = (AppRequestInfo) getApplicationContext();
        // Only pull-down refresh is used, and it leads to onRefresh, which fetches the SKU again.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        UiUtils.loge("标签详情页的action===" + getIntent().getAction());
        lable = (Lable) getIntent().getSerializableExtra("lable");
        // Shows the cart count at open; add-to-cart updates it again afterwards.
        tvShopCartNum.setText(appRequestInfo.getShopCartCountNUm() + "");

        // The action picks one of four layouts, and the two purchase actions set the same views.
        // An action that matches none keeps the layout's default visibility, but the title and the
        // edit button still get no text.
        if ("标签购买意图".equals(getIntent().getAction())) {
            tvTitle.setText(R.string.lable_info);
            tvRight.setText(R.string.edit);
            reShopCart.setVisibility(View.VISIBLE);
            btnPreviewLable.setVisibility(View.GONE);
        } else if ("标签打印意图".equals(getIntent().getAction())) {
            tvTitle.setText(R.string.qr_info);
            rePrint.setVisibility(View.VISIBLE);
            tvRight.setText(R.string.edit);
        } else if ("SKU详情".equals(getIntent().getAction())) {
            tvRight.setText("");
            tvTitle.setText(R.string.sku_info);
            tvRight.setText(R.string.edit);
            tvInventory.setVisibility(View.VISIBLE);
            tvSaleCount.setVisibility(View.VISIBLE);
            tvSalePriceCount.setVisibility(View.VISIBLE);
        } else if ("标签打印购买意图".equals(getIntent().getAction())) {
            tvTitle.setText(R.string.lable_info);
            tvRight.setText(R.string.edit);
            reShopCart.setVisibility(View.VISIBLE);
            btnPreviewLable.setVisibility(View.GONE);
        }

        // Runs after the action-specific setup, so the banner and the quantity watcher are in
        // place before onResume asks for data.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here and not in onCreate means the screen shows fresh data again after
        // returning, for example from the edit screen.
        mvpPresenter.getSKUinfo(lable.getSku_serial_number(), "");
    }

    private void initViews() {
        // Sets the banner's point size and its rotation interval before any images arrive in
        // setSKUinfo.
        banner.setPointParams(24, 24);
        banner.setTIME_INTERVAL(5);
        editNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the quantity field from staying empty, so parseInt in the click handlers
                // reads "0" rather than failing on "". The setText call fires this watcher once
                // more, and it then stops, because the length is 1.
                if (s.length() == 0) {
                    editNumber.setText("0");
                }
            }
        });
    }

    // 创建Presenter
    @Override
    protected LableInfoPresenter createPresenter() {
        return new LableInfoPresenter(this);
    }

    @Override
    public void loginTokenFailure() {
        // When the presenter reports that the login token has expired, the user is sent to log in
        // again.
        againLogin();
    }

    @OnClick({R.id.relativeBack, R.id.relactiveRegistered, R.id.btn_preview_lable, R.id.btn_print, R.id.btn_subtract,
            R.id.btn_add, R.id.btn_add_to_cart, R.id.re_shop_cart1, R.id.btn_print_to_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_preview_lable:
                previewLableDialog(this);
                break;
            case R.id.relactiveRegistered:
                // The edit screen gets the label's SKU serial number as "id", together with a
                // "from" marker, so it knows it came from a label.
                intent = new Intent(this, EditSKUorLableActivity.class);
                intent.putExtra("from", "标签");
                intent.putExtra("id", lable.getSku_serial_number());
                startActivity(intent);
                break;
            case R.id.re_shop_cart1:
                intent = new Intent(this, ShoppingCartActivity.class);
                startActivity(intent);
                break;
            case R.id.relativeBack:
                finish();
                break;
            case R.id.btn_subtract:
                // Adds or takes away one from the number that is shown right now. For example, "3"
                // becomes 2 on minus and 4 on plus, and the result is written back as text.
                count = Integer.parseInt(editNumber.getText().toString());
                if (count > 0) {
                    count--;
                }
                editNumber.setText(count + "");
                break;
            case R.id.btn_add:
                count = Integer.parseInt(editNumber.getText().toString());
                count++;
                editNumber.setText(count + "");
                break;
            case R.id.btn_add_to_cart:
                // User type 2 is turned away with a toast before anything in the cart changes.
                if (AppRequestInfo.userType == 2) {
                    toastShow("店员不可以购买标签");
                    return;
                }

                // The typed quantity and a checked flag are stored on the label before it goes to
                // the cart, so the cart gets the amount along with the item.
                int chooseNum = Integer.parseInt(editNumber.getText().toString());
                lable.setChooseNum(chooseNum);
                lable.setCheck(true);
                appRequestInfo.shopCartAddOne(lable);
                // Reads the count back from the application after the add, so the badge matches
                // the cart's own total.
                tvShopCartNum.setText(appRequestInfo.getShopCartCountNUm() + "");
                toastShow("加入购物车成功，请到购物车查看");
                break;
            case R.id.btn_print:
                // Reuses the incoming intent, so its action and extras, "lable" included, travel
                // on to NowPrintActivity, with "list" added as a one-item list.
                intent = getIntent();
                List<Lable> list = new ArrayList<>();
                list.add(lable);
                intent.setClass(this, NowPrintActivity.class);
                intent.putExtra("list", (Serializable) list);
                startActivity(intent);
                break;
            case R.id.btn_print_to_cart:
                // Unlike btn_print, this path first stores the typed quantity on the label, so the
                // print screen receives the chosen amount.
                chooseNum = Integer.parseInt(editNumber.getText().toString());
                intent = getIntent();
                list = new ArrayList<>();
                lable.setChooseNum(chooseNum);
                list.add(lable);
                intent.setClass(this, NowPrintActivity.class);
                intent.putExtra("list", (Serializable) list);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Runs the same fetch as onResume; setSKUinfo then ends the refresh spinner.
        mvpPresenter.getSKUinfo(lable.getSku_serial_number(), "");
    }

    @Override
    public void setSKUinfo(SKUInfo skuInfo) {
        // Stops the pull-to-refresh spinner first, so it also ends when the fetch came from
        // onResume.
        swipeToLoadLayout.setRefreshing(false);
        this.skuInfo = skuInfo;
        banner.setData(skuInfo.getImgList());
        // Each text field falls back to "" when StringUtils reports the value as empty, so missing
        // fields show as blank.
        tvName.setText(StringUtils.isEmpty(skuInfo.getName()) ? "" : skuInfo.getName());
        tvProCode.setText(StringUtils.isEmpty(skuInfo.getCode()) ? "" : skuInfo.getCode());

        //设置价格
        if (skuInfo.isIs_concessional()) {   //普通折扣价
            // With a discount, the discounted price is the main price and the normal selling price
            // is shown struck through beside it.
            tvUnitPrice.setText("￥" + UiUtils.getTwoDecimal(skuInfo.getConcessional_price()));
            Price.setVisibility(View.VISIBLE);
            Price.setPaintFlags(Price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            Price.setText("￥" + UiUtils.getTwoDecimal(skuInfo.getSelling_price()));
        } else {        //正常销售价
            tvUnitPrice.setText("￥" + UiUtils.getTwoDecimal(skuInfo.getSelling_price()));
            // INVISIBLE rather than GONE keeps the slot, so the layout around the price does not
            // shift between the two cases.
            Price.setVisibility(View.INVISIBLE);
        }

        //设置库存
        tvInventory.setText("库存" + skuInfo.getTotal_count() + "件");
        tvSaleCount.setText("已销售" + skuInfo.getSale_count() + "件");
        tvSalePriceCount.setText("已销售总额 ¥" + UiUtils.getTwoDecimal(skuInfo.getSale_price()));


        //设置属性
        tvProStyle.setText(StringUtils.isEmpty(skuInfo.getSku_style()) ? "" : skuInfo.getSku_style());
        tvProColor.setText(StringUtils.isEmpty(skuInfo.getSku_color()) ? "" : skuInfo.getSku_color());
        tvProSize.setText(StringUtils.isEmpty(skuInfo.getSku_size()) ? "" : skuInfo.getSku_size());
        tvProType.setText(StringUtils.isEmpty(skuInfo.getClothesCategoryName()) ? "" : skuInfo.getClothesCategoryName());
        tvProClasses.setText(StringUtils.isEmpty(skuInfo.getStatisticsCategoryName()) ? "" : skuInfo.getStatisticsCategoryName());
        tvCretime.setText(StringUtils.isEmpty(skuInfo.getUpdateTime()) ? "" : skuInfo.getUpdateTime());
        //商品条码
        StringBuffer stringBuffer = new StringBuffer();
        List<ProductCode> codes = skuInfo.getGoodCodeList();
        if (codes != null) {
            for (int i = 0; i < codes.size(); i++) {
                stringBuffer.append(codes.get(i).getCode() + "\n");
            }
        }
        tvProCodes.setText("" + stringBuffer.toString());
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void showMgs(String msg) {
        toastShow(msg);
    }
}
