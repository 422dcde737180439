/*
 * Runs the checkout screen for an already created sale order: it lists the scanned items, shows
 * the totals, and lets the cashier pick a member, apply a points deduction, enter a final price
 * and choose a payment method. For cash, a confirmation dialog goes straight to paySaleOrder. For
 * WeChat or Alipay, the presenter first returns merchant keys through getShopBuyOrder, which opens
 * ScanActivity. The scanned code goes to payOrderTest, and a timer then polls the presenter until
 * PaySuecces reports a status. On success, paySaleOrder settles the order and saveOrderOK opens
 * the success screen. The fields vip, Deduction, actually_paid and payType carry the cashier's
 * choices across these callbacks.
 */
package com.meltara.onefox.ui.HomePage.pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.BaseActivity;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.HomePage.Bill.CreateOrder;
import com.meltara.onefox.ui.HomePage.Bill.ScanProductListAdapter;
import com.meltara.onefox.ui.HomePage.productInfo.ProductInfoActivity;
import com.meltara.onefox.ui.PayScanner.ScanActivity;
import com.meltara.onefox.ui.ProductCode;
import com.meltara.onefox.ui.Product_SKU;
import com.meltara.onefox.ui.ShopBuyInfor;
import com.meltara.onefox.ui.customer.Customer;
import com.meltara.onefox.ui.customer.CustomerActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class OrderPayActivity extends MvpActivity<OrderPayPresenter> implements OrderPayView, ScanProductListAdapter.OnItemClickListener {

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_member_discount)
    TextView tvMemberDiscount;
    @BindView(R.id.tv_integral_discount)
    TextView tvIntegralDiscount;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_emp_name)
    TextView tvEmpName;
    @BindView(R.id.btn_pay_confirm)
    TextView btnPayConfirm;
    @BindView(R.id.error)
    TextView error;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    /**
     * Taken from the second string of the points dialog and sent to paySaleOrder and subtracted in
     * the scan amount; reset to 0 whenever a member is picked or a deduction is rejected.
     */
    private float Deduction = 0;//积分抵扣

    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.btn_pay_wechat)
    RadioButton btnPayWechat;
    @BindView(R.id.btn_pay_alipay)
    RadioButton btnPayAlipay;
    @BindView(R.id.btn_pay_cash)
    RadioButton btnPayCash;
    @BindView(R.id.title_hint)
    TextView titleHint;
    ArrayList<Product_SKU> listdata;
    private ScanProductListAdapter adapter;

    private CreateOrder data;
    /**
     * Overwritten in PaySuecces from payType just before settlement; the cash path passes its own
     * constant instead of this field.
     */
    private int paymentTypeId = 1;//支付类型（1：微信、0：支付宝）
    /**
     * Set when the confirm button is clicked; stays empty for cash, is forwarded to payOrderTest
     * and is read back in PaySuecces.
     */
    private String payType = "";//支付类型
    /**
     * Pairs the ScanActivity launch in getShopBuyOrder with its result in onActivityResult.
     */
    private int scanRequestCode = 11112;
    private Customer vip;
    private Intent intent;
    /**
     * Final price typed through the tv_end dialog; 0 means none was entered, so the computed total
     * is used.
     */
    private double actually_paid = 0;
    private AppRequestInfo appRequestInfo;
    /**
     * Merchant keys copied from the getShopBuyOrder response and consumed by payOrderTest after
     * the scan.
     */
    private String mchId = "";
    private String reqKey = "";
    private String resKey = "";
    @BindView(R.id.imageView1)
    ImageView imageView1;
    /**
     * A new timer and task for each scan result; the timer is cancelled by the first final poll
     * reply or in onDestroy.
     */
    private Timer timer = new Timer();
    private TimerTask newTask() { return new TimerTask() {
        @Override
        public void run() {
            // TimerTask runs on the timer's own thread, so the presenter call and the payok check
            // are moved to the UI thread, where PaySuecces also sets payok.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Skips ticks that fire after a reply has already arrived but before the
                    // cancel takes effect.
                    if (!payok) {
                        mvpPresenter.getPaySuecces(data.getSale_order_code() + "");
                        UiUtils.log("轮询支付结果--------------------" + data.getSale_order_code());
                    }
                }
            });
        }
    }; }

    @BindView(R.id.re_member_check)
    RelativeLayout reMemberCheck;

    @BindView(R.id.li_qr)
    LinearLayout liQr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);
        appRequestInfo = (AppRequestInfo) getApplication();
        // initViews reads the "list" extra; the "data" extra must also be present, because
        // updataUI dereferences it at once.
        initViews();
        data = (CreateOrder) getIntent().getSerializableExtra("data");
        updataUI();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the shop bitmap on every resume; an empty URL is passed when no image is set,
        // and onDestroy clears the bitmap.
        Glide.with(this).load(StringUtils.isEmpty(appRequestInfo.shopImg)?"":appRequestInfo.shopImg)
                .asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                appRequestInfo.shopIMG_bitmap=resource;
            }
        });

    }

    /**
     * Fills the header from the order before any member discount applies.
     */
    private void updataUI() {
        btnPayConfirm.setText("扫码收款");

        // The starting total is the non-concessional plus the concessional price, e.g. 80 + 20
        // shows ￥ followed by getTwoDecimal(100).
        tvPayMoney.setText("￥" + UiUtils.getTwoDecimal(data.getNon_concessional_price() + data.getConcessional_price()));
        tvOrderCode.setText(StringUtils.isEmpty(data.getSale_order_code()) ? "" : data.getSale_order_code());
        tvPayTime.setText(StringUtils.isEmpty(data.getCreate_time())?"":data.getCreate_time());
        tvOriginalPrice.setText("￥" + UiUtils.getTwoDecimal(data.getOrigin_price()));

        // Builds the staff line as the user name, then a space and the account when one exists.
        String s1 = "";
        if (!StringUtils.isEmpty(data.getUser_name())) {

            s1 = data.getUser_name();
        }
        if (!StringUtils.isEmpty(data.getAccount())) {

            s1 += " " + (StringUtils.isEmpty(data.getAccount()) ? "" : data.getAccount());
        }
        tvEmpName.setText(s1);
    }

    private void initViews() {
        // The same list feeds the adapter and is later sent to paySaleOrder.
        listdata = (ArrayList<Product_SKU>) getIntent().getSerializableExtra("list");

        listview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ScanProductListAdapter(this);
        listview.setAdapter(adapter);
        listview.setHasFixedSize(true);
        listview.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(OrderPayActivity.this);
        adapter.setData(listdata, false);
        tvTitle.setText(R.string.order_pay);


        // The radio listeners only change the hint and button label; the method actually used is
        // decided at click time from isChecked.
        btnPayWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    titleHint.setText(R.string.pay_hint_wechat);
                    btnPayConfirm.setText("扫码收款");
                }

            }
        });
        btnPayAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    titleHint.setText(R.string.pay_hint_alipay);
                    btnPayConfirm.setText("扫码收款");
                }

            }
        });
        btnPayCash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    titleHint.setText(R.string.pay_hint_cash);
                    btnPayConfirm.setText("确定收款");
                }

            }
        });

    }

    @Override
    protected OrderPayPresenter createPresenter() {
        return new OrderPayPresenter(this);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showMgs(String msg) {
        toastShow(msg);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @OnClick({R.id.relativeBack, R.id.re_integral_discount, R.id.tv_end, R.id.re_member_check, R.id.btn_pay_confirm, R.id.relactiveRegistered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.re_member_check:
                intent = new Intent(this, CustomerActivity.class);
                startActivityForResult(intent, 65530);
                break;
            case R.id.re_integral_discount:
                // The points dialog opens only when a member is chosen and has positive
                // contribution.
                if (vip != null && vip.getContribution() > 0) {
                    inputIntegralDiscount("抵扣积分数", vip, new BaseActivity.InputStrCallBack() {
                        @Override
                        public void backStr(String discount, String deduction) {
                            Deduction = Float.parseFloat(deduction);
                            // The first string counts points worth one hundredth each, e.g. 250
                            // gives 2.50.
                            float money = Integer.parseInt(discount) * 0.01f;
                            tvIntegralDiscount.setText("￥" + UiUtils.getTwoDecimal(money));
                            // Member discount percent as a two-decimal factor, e.g. 95 becomes
                            // 0.95.
                            float dis = Float.parseFloat(UiUtils.getTwoDecimal(vip.getDiscount() / 100f));// 自身折扣
                            if (data.getNon_concessional_price() > 0) {
                                // Points reduce only the non-concessional part, e.g. 100 × 0.95 −
                                // 2.50 = 92.50, plus the concessional price; a negative result is
                                // rejected.
                                if ((data.getNon_concessional_price() * dis - money) >= 0) {
                                    tvPayMoney.setText("￥" + UiUtils.getTwoDecimal(data.getNon_concessional_price() * dis - money + data.getConcessional_price()));
                                } else {
                                    toastShow("积分抵扣不能大于商品价格，请重新输入");
                                    // On rejection, the deduction is cleared and the discounted
                                    // total without points is shown again.
                                    Deduction = 0;
                                    tvIntegralDiscount.setText("￥0.00");
                                    tvPayMoney.setText("￥" + UiUtils.getTwoDecimal(data.getNon_concessional_price() * dis + data.getConcessional_price()));
                                }
                            } else {//商品已优惠，无法使用积分优惠
                                toastShow("商品已优惠，无法使用积分优惠");
                                Deduction = 0;
                                tvIntegralDiscount.setText("￥0.00");
                                tvPayMoney.setText("￥" + UiUtils.getTwoDecimal(data.getNon_concessional_price() * dis + data.getConcessional_price()));
                            }
                        }
                    });
                } else if (vip != null && vip.getContribution() == 0) {
                    toastShow("积分为0！");
                } else
                    toastShow("暂无会员信息，无法使用积分，请选择会员后重试！");

                break;
            case R.id.tv_end:
                editRulesPriceDialog("最终价格", tvEnd.getText() == null ? "" : tvEnd.getText().toString(), new BaseActivity.InputStrCallBack() {
                    @Override
                    public void backStr(String discount, String deduction) {
                        tvEnd.setText(deduction);
                        // An empty entry clears the final price, so the computed amount applies
                        // again.
                        if (deduction.length() > 0) {
                            actually_paid = Double.parseDouble(deduction);//最终价格 支付
                        } else {
                            actually_paid = 0;
                        }
                    }
                });
                break;
            case R.id.btn_pay_confirm:
                // Wallet payments first fetch merchant keys; scanning starts only in the
                // getShopBuyOrder callback.
                if (btnPayWechat.isChecked()) {//微信支付
                    payType = "WX_MICROPAY";
                    mvpPresenter.getShopBuyOrder();
                } else if (btnPayAlipay.isChecked()) {
                    payType = "ALIPAY_BAR";//支付宝
                    mvpPresenter.getShopBuyOrder();
                } else {

                    // The cash dialog shows the displayed total, or the final price when one was
                    // entered.
                    String dialogString = tvPayMoney.getText().toString();
                    if (actually_paid == 0) {
                        UiUtils.log("需要支付：" + dialogString);
                    } else {
                        dialogString = actually_paid + "";
                        UiUtils.log("最终价格 支付：" + actually_paid);
                    }
                    showWarning(this, String.format(getResources().getString(R.string.pay_toast), dialogString), getResources().getString(R.string.submit), getResources().getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {

                                case R.id.queding://确定收款
                                    UiUtils.log("确定收款！");
                                    //专柜支付确定收款接口调用
                                    mvpPresenter.paySaleOrder(vip == null ? 0 : vip.getId(), data.getOrder_id(), 4, vip == null ? 100 : vip.getDiscount(), Deduction, actually_paid, listdata);
                                    break;

                            }

                        }
                    });//注意确定和取消的顺序
                }


                break;
        }
    }

    @Override
    public void onItemClickListener(Product_SKU product_sku) {
        // Opens product details with the SKU serial and the comma-joined code ids, e.g. ids 3 and
        // 7 give "3,7" once the trailing comma is cut.
        Intent intent = new Intent(this, ProductInfoActivity.class);
        intent.putExtra("id", product_sku.getSku_serial_number());
        StringBuffer strbuf = new StringBuffer();
        for (ProductCode code : product_sku.getGoodCodeList()) {
            strbuf.append(code.getId() + ",");
        }
        intent.putExtra("goods_id", strbuf.toString().substring(0, strbuf.length() - 1));
        startActivity(intent);
    }

    @Override
    public void onLookClickListener(Product_SKU product_sku) {
        showPopupWindowCodes(this, product_sku.getGoodCodeList());
    }

    /**
     * Handles three independent results: member selection, scanner return, and the result code
     * passed back from launched screens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked member replaces vip and resets any earlier points deduction, because that
        // deduction was computed against the previous member.
        if (requestCode == 65530 && resultCode == 65531 && data.getSerializableExtra("data") != null) {
            Customer vip2 = (Customer) data.getSerializableExtra("data");
            if (vip2 != null) {
                vip=vip2;
                tvMemberName.setText(vip2.getName());


                tvIntegralDiscount.setText("");
                Deduction = 0;
                float dis = Float.parseFloat(UiUtils.getTwoDecimal(vip.getDiscount() / 100f));
                // The total is recomputed with the new member's discount applied only to the
                // non-concessional price.
                tvPayMoney.setText("￥" + UiUtils.getTwoDecimal(this.data.getNon_concessional_price() * dis + this.data.getConcessional_price()));
                tvMemberDiscount.setText(vip.getDiscount() + "%");
                // With no points, the points label is hidden and the deduction field says none are
                // available.
                if (vip.getContribution() == 0) {
                    tvJifen.setVisibility(View.GONE);
                    tvIntegralDiscount.setText("无积分可用");
                } else {
                    tvJifen.setVisibility(View.VISIBLE);
                    tvJifen.setText("积分：" + vip.getContribution());
                }
            }
        }

        //扫一扫支付
        if (requestCode == scanRequestCode && data != null) {
            //计算需要支付的金额

            double dis2 = vip == null ? 1 : vip.getDiscount() / 100;// 自身折扣
            // The amount is sent in cents, e.g. non-concessional 100, factor 1, concessional 20
            // and deduction 0 give 12000.
            int pay = (int) Math.round((this.data.getNon_concessional_price() * dis2 + this.data.getConcessional_price() - Deduction) * 100);
            if (actually_paid == 0) {
                UiUtils.log("需要支付：" + pay+"分");
            } else {
                // An entered final price replaces the computed amount.
                pay = (int) Math.round(actually_paid * 100);
                UiUtils.log("最终价格 支付："+pay+"分");
            }

            // Charges the scanned QR_CODE with the merchant keys saved earlier.
            payOrderTest(payType, data.getStringExtra("QR_CODE"), pay, this.data.getSale_order_code(), mchId, reqKey, resKey);
            // Polls every 1.5 s, starting 1.5 s after the charge is sent.
            timer.cancel();
            timer = new Timer();
            payok = false;
            timer.schedule(newTask(), 1500, 1500);

        }
        // A 3254 result from any launched screen is passed up as 3255 and this screen closes.
        if (resultCode == 3254) {
            setResult(3255);
            finish();
        }
    }


    /**
     * Called after paySaleOrder succeeds; marks the trade type and opens the success screen for a
     * result, which is handled at the end of onActivityResult.
     */
    @Override
    public void saveOrderOK(PaySuccess data) {
        data.setTrade_type(2);
        intent = new Intent(this, PaymentSuccessActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("data", data);
        startActivityForResult(intent, 3255);
        overridePendingTransition(R.anim.ac_out, R.anim.ac_in);
    }

    /**
     * Set by the first final poll reply and read by the timer task to stop further polls; a new
     * scan clears it.
     */
    boolean payok = false;

    /**
     * A reply with status 2, -1 or -2 stops polling; only status 2 settles, -1 and -2 show a
     * message, and any other status keeps polling.
     */
    @Override
    public void PaySuecces(BaseData<PaySuecces> data) {
        if (payok) {
            return;
        }
        int status = data.getContent().getStatus();
        if (status == 2 || status == -1 || status == -2) {
            payok = true;
            timer.cancel();
        }
        if (data.getContent().getStatus() == 2) {
            // Maps the wallet chosen at click time to the payment type sent to paySaleOrder.
            if (payType.equals("WX_MICROPAY")) {
                paymentTypeId = 1;
            } else if (payType.equals("ALIPAY_BAR")) {
                paymentTypeId = 0;
            }
            mvpPresenter.paySaleOrder(vip != null ? vip.getId() : 0, this.data.getOrder_id(), paymentTypeId, vip == null ? 100 : vip.getDiscount(), Deduction, actually_paid, listdata);
        } else if (data.getContent().getStatus() == -1) {
            toastShow("交易失败，重新扫码或更换支付方式");

        } else if (data.getContent().getStatus() == -2) {
            toastShow("交易关闭或过期，重新扫码或更换支付方式");
        }
    }

    @Override
    public void getShopBuyOrder(ShopBuyInfor data) {
        // An empty merchant id blocks scanning and points the cashier to cash.
        if (!StringUtils.isEmpty(data.getMchId())) {
            mchId = data.getMchId() + "";
            reqKey = data.getReqKey() + "";
            resKey = data.getResKey() + "";

            startActivityForResult(new Intent(this, ScanActivity.class), scanRequestCode);
        } else {
            toastShow("获取商户id出错，请使用现金支付");
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared shop bitmap and stops any polling still pending.
        super.onDestroy();
        appRequestInfo.shopIMG_bitmap = null;
        timer.cancel();
    }
}
