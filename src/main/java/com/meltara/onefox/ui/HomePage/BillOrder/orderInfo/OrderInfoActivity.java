/*
 * Shows the detail screen for one order. onCreate reads the order id from the launching intent's
 * "order_id" extra, and each onResume asks the presenter to load that order, so coming back to the
 * screen reloads it. The presenter replies through setOrderInfo, which fills the amount, time,
 * code, member and staff views and hands the SKU list to OrderInfoProductAdapter. Tapping a
 * product opens ProductInfoActivity, and its look action shows the product's code list in a popup.
 * A token failure leads to a fresh login, while messages and loading states produce no visible
 * change here.
 */
package com.meltara.onefox.ui.HomePage.BillOrder.orderInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.HomePage.productInfo.ProductInfoActivity;
import com.meltara.onefox.ui.Product_SKU;

public class OrderInfoActivity extends MvpActivity<OrderInfoPresenter> implements OrderInfoView, OrderInfoProductAdapter.OnItemClickListener {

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
    @BindView(R.id.img)
    TextView img;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.title_text_riginal)
    TextView titleTextRiginal;
    @BindView(R.id.tv_riginal)
    TextView tvRiginal;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.re_member_check)
    RelativeLayout reMemberCheck;
    @BindView(R.id.tv_member_discount)
    TextView tvMemberDiscount;
    @BindView(R.id.tv_integral_discount)
    TextView tvIntegralDiscount;
    @BindView(R.id.tv_emp_name)
    TextView tvEmpName;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.btn_pay_confirm)
    TextView btnPayConfirm;
    @BindView(R.id.shopIamge)
    ImageView shopIamge;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.title_text_money)
    TextView titleTextMoney;


    /**
     * Created in initViews and filled only by setOrderInfo.
     */
    private OrderInfoProductAdapter adapter;

    /**
     * Becomes 0 when the intent carries no "order_id" extra, and that 0 is still sent to the
     * presenter.
     */
    private int order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind because initViews touches bound views; it also sets
        // order_id before the first onResume reads it.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one right after onCreate, so this call is also the
        // initial load.
        mvpPresenter.getOrderInfo(order_id);
    }

    @Override
    protected OrderInfoPresenter createPresenter() {
        return new OrderInfoPresenter(this);
    }

    private void initViews() {
        tvTitle.setText(R.string.order_info);
        // setOrderInfo never shows this view again, so the order time stays hidden.
        tvOrderTime.setVisibility(View.GONE);
        order_id = getIntent().getIntExtra("order_id", 0);

        UiUtils.loge("订单id：" + order_id);

        listview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderInfoProductAdapter(this);
        listview.setAdapter(adapter);
        listview.setHasFixedSize(true);
        listview.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(this);
    }

    @OnClick(R.id.relativeBack)
    public void onViewClicked() {
        finish();
        // Called after finish() so the ac_out/ac_in animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.ac_out, R.anim.ac_in);
    }

    @Override
    public void onItemClickListener(Product_SKU po) {

        Intent intent = new Intent(this, ProductInfoActivity.class);
        // The product screen receives the SKU serial number under "id" and the goods id under
        // "goods_id".
        intent.putExtra("id", po.getSku_serial_number());
        intent.putExtra("goods_id", po.getGoods_id());
        startActivity(intent);
    }

    @Override
    public void onLookClickListener(Product_SKU po) {
        showPopupWindowCodes(this, po.getGoodCodeList());
    }

    @Override
    public void setOrderInfo(OrderInfo orderInfo) {

        //实际支付金额不等于实际金额显示原价
        tvPayMoney.setText("￥" + UiUtils.getTwoDecimal(orderInfo.getActually_paid()));
        // Exact double comparison. For example, paid 90 against an actual amount of 100 shows the
        // original-price label with "￥" plus 100 formatted by getTwoDecimal. Equal values hide the
        // label and empty the amount text, but do not hide the amount view.
        if (orderInfo.getActually_paid() != orderInfo.getActual_amount()) {
            titleTextRiginal.setVisibility(View.VISIBLE);
            tvRiginal.setText("￥" + UiUtils.getTwoDecimal(orderInfo.getActual_amount()));
        } else {
            titleTextRiginal.setVisibility(View.GONE);
            tvRiginal.setText("");
        }
        // Any value StringUtils.isEmpty treats as empty is shown as "".
        tvPayTime.setText(StringUtils.isEmpty(orderInfo.getPayment_time()) ? "" : orderInfo.getPayment_time());
        tvOrderCode.setText(StringUtils.isEmpty(orderInfo.getSale_order_code()) ? "" : orderInfo.getSale_order_code());
        String com_name = StringUtils.isEmpty(orderInfo.getName()) ? "" : orderInfo.getName();
        String com_phonNumber = StringUtils.isEmpty(orderInfo.getPhone()) ? "" : orderInfo.getPhone();
        // Name and phone are joined with nothing between them, so "Ann" and "5550100" show as
        // "Ann5550100".
        tvMemberName.setText(com_name + com_phonNumber);
        tvEmpName.setText(StringUtils.isEmpty(orderInfo.getCreate_name()) ? "" : orderInfo.getCreate_name());
        tvMemberDiscount.setText(orderInfo.getDiscount() + "%");
        tvIntegralDiscount.setText("￥" + UiUtils.getTwoDecimal(orderInfo.getDeduction()));
        // Replaces the list contents on every load; the list passed in can be null when the
        // response lacked it.
        adapter.setData(orderInfo.getSkuInfoList(), false);
    }

    @Override
    public void loginTokenFailure() {
        // The presenter calls this when the server returns code 2.
        againLogin();
    }

    /**
     * Left empty, so error and server messages from the presenter are not shown on this screen.
     */
    @Override
    public void showMgs(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
