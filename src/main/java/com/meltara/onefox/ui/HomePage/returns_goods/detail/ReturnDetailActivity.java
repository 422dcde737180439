/*
 * Shows a return or exchange order and, for a new one, lets staff pick a reason and settle the
 * difference. onResume either asks the presenter to load a saved order by the "order_id" extra or
 * renders an "orderInfo" bean passed in the intent. Both routes end in updataUI, which fills the
 * views, keeps the bean in orderBean and derives money in cents. Submitting picks a presenter
 * payOK code from money's sign, the trade type and the checked radio button; for the two scan
 * options it fetches merchant keys, opens the scanner, sends the scanned code and polls payment
 * status on a Timer until a final status arrives. The activity is the shared print helper's
 * callback between onCreate and onDestroy, and opens product details when a row in either goods
 * list is clicked.
 */
package com.meltara.onefox.ui.HomePage.returns_goods.detail;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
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
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.HomePage.pay.PaySuccess;
import com.meltara.onefox.ui.HomePage.pay.PaySuecces;
import com.meltara.onefox.ui.HomePage.pay.PaymentSuccessActivity;
import com.meltara.onefox.ui.HomePage.productInfo.ProductInfoActivity;
import com.meltara.onefox.ui.HomePage.returns_goods.ReturnBaseBean;
import com.meltara.onefox.ui.HomePage.returns_goods.Returnoeder;
import com.meltara.onefox.ui.HomePage.returns_goods.detail.return_saler_reason.ReturnSalerReasonActivity;
import com.meltara.onefox.ui.PayScanner.ScanActivity;
import com.meltara.onefox.ui.Product_SKU;
import com.meltara.onefox.ui.ShopBuyInfor;
import com.meltara.onefox.ui.Storage.nowPrint.PrintHelper;
import com.meltara.onefox.ui.my.hardware.Bluetooth.BluetoothActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the presenter's view, as the printer status callback and as the row-click listener for
 * both ReturnGoosAdapter lists.
 */
public class ReturnDetailActivity extends MvpActivity<ReturnDetailPresenter> implements ReturnDetailView, PrintHelper.CallBack, ReturnGoosAdapter.OnItemClickListener {
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.submitButton)
    TextView submitButton;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.icon)
    TextView icon;
    @BindView(R.id.sucessImage)
    ImageView sucessImage;
    @BindView(R.id.sucessTitle)
    TextView sucessTitle;
    @BindView(R.id.sucessTime)
    TextView sucessTime;
    @BindView(R.id.returnMoney1)
    TextView returnMoney1;
    @BindView(R.id.orederNumText)
    TextView orederNumText;
    @BindView(R.id.orederNum)
    TextView orederNum;
    @BindView(R.id.returnTimeText)
    TextView returnTimeText;
    @BindView(R.id.returnTime)
    TextView returnTime;
    @BindView(R.id.change_reason)
    TextView changeReason;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.change_reason_Layout)
    RelativeLayout changeReasonLayout;
    @BindView(R.id.change_reason1)
    TextView changeReason1;
    @BindView(R.id.reason1)
    TextView reason1;
    @BindView(R.id.change_reason_Layout1)
    RelativeLayout changeReasonLayout1;
    @BindView(R.id.returnRecList)
    RecyclerView returnRecList;
    @BindView(R.id.returnTotalAmount)
    TextView returnTotalAmount;
    @BindView(R.id.replaceRecList)
    RecyclerView replaceRecList;
    @BindView(R.id.replaceTotalAmount)
    TextView replaceTotalAmount;
    @BindView(R.id.li_return_back)
    LinearLayout liReturnBack;
    @BindView(R.id.member)
    TextView member;
    @BindView(R.id.employees)
    TextView employees;
    @BindView(R.id.originalSalesList)
    RecyclerView originalSalesList;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.tv_money_title)
    TextView tvMoneyTitle;
    @BindView(R.id.returnMoney2)
    TextView returnMoney2;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.replaceTitle)
    TextView replaceTitle;
    @BindView(R.id.li_pay)
    LinearLayout liPay;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.btn_pay_wechat)
    RadioButton btnPayWechat;
    @BindView(R.id.btn_pay_alipay)
    RadioButton btnPayAlipay;
    @BindView(R.id.btn_pay_cash)
    RadioButton btnPayCash;
    @BindView(R.id.dotted_line)
    View dottedLine;
    @BindView(R.id.li_pay_layout_must)
    LinearLayout liPayLayoutMust;
    @BindView(R.id.returnMoneyText2)
    TextView returnMoneyText2;
    @BindView(R.id.re_no_pay)
    RelativeLayout reNoPay;

    private SharedPreferences preferences;
    /**
     * Set only by updataUI; the submit handler and the reason result both dereference it, so they
     * rely on an order having been rendered first.
     */
    private ReturnBaseBean orderBean;
    /**
     * Reused for the reason picker and the payment result screen; getShopBuyOrder and the row
     * click build their own local intents instead.
     */
    private Intent intent;

    /**
     * returnGoosAdapter shows the return list and returnGoosAdapter1 the barter list; their
     * getMoneyCount totals feed the two amount labels.
     */
    private ReturnGoosAdapter returnGoosAdapter;
    private ReturnGoosAdapter returnGoosAdapter1;
    private OriginalSalesAdapter originalSalesAdapter;

    /**
     * orderId stays 0 when the intent has no "order_id", and 0 selects the create-and-pay mode in
     * onResume and updataUI. payType is written by the radio listeners and by updataUI.
     */
    private int orderId, payType = 0;
    /**
     * Holds one of two channel strings chosen at submit; it is passed to payOrderTest and read
     * again by PaySuecces to choose payOK code 1 or 0.
     */
    private String paytypestr = "";
    private AppRequestInfo appRequestInfo;
    /**
     * Request code for ScanActivity, matched in onActivityResult to start a payment.
     */
    private int scanRequestCode = 11113;

    /**
     * Sale order code copied in updataUI; sent with the payment and used as the key for every
     * status poll.
     */
    private String orderCode = "";
    /**
     * Amount in cents. It is only meaningful after updataUI, which overwrites this starting value
     * of 1.
     */
    private int money = 1;
    /**
     * Copied from ShopBuyInfor in getShopBuyOrder and handed to payOrderTest with the scanned
     * code.
     */
    private String mchId = "", reqKey = "", resKey = "";
    /**
     * Guards the poll task: set to true once PaySuecces sees a final reply, and reset to false
     * each time a new poll starts.
     */
    boolean payok = false;

    @Override
    protected ReturnDetailPresenter createPresenter() {
        return new ReturnDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrun_detail);
        ButterKnife.bind(this);
        // An absent extra yields 0, which selects the mode where the order comes from the
        // serialized "orderInfo" extra instead.
        orderId = getIntent().getIntExtra("order_id", 0);
        initView();
        // Default label before any radio button is checked; the radio listeners and updataUI
        // replace it later.
        submitButton.setText(R.string.pay_hint_wechat);
        appRequestInfo = (AppRequestInfo) getApplication();
        // Makes this activity receive the STATE_* and connection callbacks below; onDestroy swaps
        // in PrintHelper.NO_CALLBACK.
        appRequestInfo.printHelper.setBack(this);
        preferences = getSharedPreferences(Constant.FILE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onActivityResult before onResume, so this reload or re-render also runs
        // after the reason picker and the scanner return, and it replaces orderBean each time.
        if (orderId != 0) {
            UiUtils.log("订单详情 退换货订单id：" + orderId);
            mvpPresenter.getReturnOrderInfo(orderId);
        } else {
            UiUtils.log("生成退货单 ----");
            ReturnBaseBean returnBaseBean = (ReturnBaseBean) getIntent().getSerializableExtra("orderInfo");
            if (returnBaseBean != null) {
                updataUI(returnBaseBean);
            }
        }

        //下载小票头像
        Glide.with(this).load(StringUtils.isEmpty(appRequestInfo.shopImg) ? "" : appRequestInfo.shopImg).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap shopIMG_bitmap, GlideAnimation<? super Bitmap> arg1) {
                appRequestInfo.shopIMG_bitmap = shopIMG_bitmap;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer field is created at declaration and replaced only with new Timers, so it is
        // never null here; cancelling stops any poll still running.
        timer.cancel();
        appRequestInfo.shopIMG_bitmap = null;
        appRequestInfo.printHelper.setBack(PrintHelper.NO_CALLBACK);
    }

    private void initView() {
        returnRecList.setLayoutManager(new LinearLayoutManager(this));
        replaceRecList.setLayoutManager(new LinearLayoutManager(this));


        originalSalesList.setLayoutManager(new LinearLayoutManager(this));
        returnRecList.setNestedScrollingEnabled(false);
        replaceRecList.setNestedScrollingEnabled(false);
        originalSalesList.setNestedScrollingEnabled(false);

        // Only the original-sales list gets the divider.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider));
        // 添加分割线
        originalSalesList.addItemDecoration(itemDecoration);

        // Both goods adapters report row clicks to this activity through onItemClickListener.
        returnGoosAdapter = new ReturnGoosAdapter(this);
        returnRecList.setAdapter(returnGoosAdapter);
        returnGoosAdapter.setOnItemClickListener(this);

        returnGoosAdapter1 = new ReturnGoosAdapter(this);
        replaceRecList.setAdapter(returnGoosAdapter1);
        returnGoosAdapter1.setOnItemClickListener(this);

        originalSalesAdapter = new OriginalSalesAdapter(this);
        originalSalesList.setAdapter(originalSalesAdapter);

        // Each listener acts only when its button becomes checked, updating the submit label and
        // payType; unchecking changes nothing.
        btnPayWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    submitButton.setText(R.string.pay_hint_wechat);
                    payType = 1;
                }
            }
        });

        btnPayAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    submitButton.setText(R.string.pay_hint_alipay);
                    payType = 0;
                }
            }
        });

        // For cash, payType follows money's sign: for example 500 cents gives 4 and -500 gives 6,
        // while 0 leaves payType as it was.
        btnPayCash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (money > 0) {
                        payType = 4;
                    } else if (money < 0) {
                        payType = 6;
                    }

                    submitButton.setText("退换完成");
                }
            }
        });
    }

    /**
     * The view callbacks below pass straight through to the base activity's progress, toast and
     * re-login helpers.
     */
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

    @OnClick({R.id.reason1, R.id.relativeBack, R.id.submitButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                ReturnDetailActivity.this.finish();
                break;
            case R.id.reason1:
                intent = new Intent(this, ReturnSalerReasonActivity.class);
                startActivityForResult(intent, Constant.REQUEST_RETURN_RESSION);
                break;
            case R.id.submitButton:
                // A change_reason_id of 0 means no reason was picked; the id is filled in from the
                // reason picker's result in onActivityResult.
                if (orderBean.getReturnMap().getChange_reason_id() == 0) {
                    toastShow("退换货理由必须填写！");
                    return;
                }

                //等于0不用支付
                if (money == 0) {
                    mvpPresenter.payOK(5, orderBean);
                }
                //金额小于0，向顾客退款
                else if (money < 0) {
                    mvpPresenter.payOK(6, orderBean);
                }
                //支付
                else {
                    switch (orderBean.getReturnMap().getTrade_type()) {
                        // Trade type 0 sends code 6 even when money is positive; trade types other
                        // than 0 and 1 fall through and nothing happens.
                        case 0: {
                            mvpPresenter.payOK(6, orderBean);
                             break;
                        }
                        case 1: {
                            // The scan options first request merchant keys, and the reply arrives
                            // in getShopBuyOrder(ShopBuyInfor); otherwise cash is settled at once
                            // with code 4.
                            if (btnPayWechat.isChecked()) {
                                paytypestr = "WX_MICROPAY";
                                mvpPresenter.getShopBuyOrder();
                            } else if (btnPayAlipay.isChecked()) {
                                paytypestr = "ALIPAY_BAR";
                                mvpPresenter.getShopBuyOrder();
                            } else {
                                mvpPresenter.payOK(4, orderBean);
                            }
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so onActivityResult builds a new Timer
     * for every scan.
     */
    private Timer timer = new Timer();

    @Override
    public void setInfo(ReturnBaseBean bean) {
        updataUI(bean);
    }

    @Override
    public void payOK(PaySuccess bean) {
        // Opens the result screen with request 3261; a result code of 3254 from it makes
        // onActivityResult pass 3255 back and finish.
        intent = new Intent(this, PaymentSuccessActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("data", bean);
        startActivityForResult(intent, 3261);
    }

    @Override
    public void PaySuecces(BaseData<PaySuecces> baseData) {
        // Returns early while the call succeeds (code 0) but the status is not 2, -1 or -2, so
        // polling continues; for example code 0 with status 1 keeps the timer running.
        if (baseData.getCode() == 0 && baseData.getContent().getStatus() != 2
                && baseData.getContent().getStatus() != -1 && baseData.getContent().getStatus() != -2) {
            return;
        }
        // From here on the reply is final: a non-zero code also stops polling and sets payok, but
        // shows nothing.
        timer.cancel();
        payok = true;
        if (baseData.getCode() == 0) {
            if (baseData.getContent().getStatus() == 2) {
                // Status 2 settles the order with code 1 or 0, depending on which scan channel was
                // chosen at submit.
                if (paytypestr.equals("WX_MICROPAY"))
                    mvpPresenter.payOK(1, orderBean);
                else if (paytypestr.equals("ALIPAY_BAR"))
                    mvpPresenter.payOK(0, orderBean);
            } else if (baseData.getContent().getStatus() == -1) {
                toastShow("交易失败，重新扫码或更换支付方式");
            } else if (baseData.getContent().getStatus() == -2) {
                toastShow("交易关闭或过期，重新扫码或更换支付方式");
            }
        }
    }

    @Override
    public void getShopBuyOrder(ShopBuyInfor inf) {
        // An empty merchant id stops the flow with a toast, so the scanner is never opened and no
        // polling starts.
        if (!StringUtils.isEmpty(inf.getMchId())) {
            mchId = "" + inf.getMchId();
            reqKey = "" + inf.getReqKey();
            resKey = "" + inf.getResKey();
            Intent intent = new Intent(this, ScanActivity.class);
            startActivityForResult(intent, scanRequestCode);
        } else {
            toastShow("获取商户id出错，请使用现金支付");
        }
    }

    private void updataUI(ReturnBaseBean returnBaseBean) {
        // Every later submit, reason result and payment step reads this bean, so it always
        // reflects the last render.
        orderBean = returnBaseBean;
        Returnoeder returnoeder = returnBaseBean.getReturnMap();

        orderCode = returnoeder.getSaleOrder_code();
        // These return code and time values are overwritten below when orderId is 0.
        orederNum.setText(StringUtils.isEmpty(returnoeder.getReturn_order_code()) ? "" : returnoeder.getReturn_order_code());
        returnTime.setText(StringUtils.isEmpty(returnoeder.getReturn_time()) ? "" : returnoeder.getReturn_time());
        sucessTime.setText(StringUtils.isEmpty(returnoeder.getReturn_time()) ? "" : returnoeder.getReturn_time());
        member.setText(StringUtils.isEmpty(returnoeder.getVip_detail()) ? "" : returnoeder.getVip_detail());
        employees.setText(StringUtils.isEmpty(returnoeder.getUser_name()) ? "" : returnoeder.getUser_name());

        // The adapters must get their data before getMoneyCount is read for the two totals.
        originalSalesAdapter.setData(returnBaseBean.getOriginalList(), false);
        returnGoosAdapter.setData(returnBaseBean.getReturnList(), false);
        returnGoosAdapter1.setData(returnBaseBean.getBarterList(), false);

        returnTotalAmount.setText("￥" + UiUtils.getTwoDecimal(returnGoosAdapter.getMoneyCount()));
        replaceTotalAmount.setText("￥" + UiUtils.getTwoDecimal(returnGoosAdapter1.getMoneyCount()));

        // An empty barter list hides the exchange section and its icon; they are never made
        // visible again here.
        if (returnBaseBean.getBarterList().size() == 0) {
            liReturnBack.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
        }


        // Amount is rounded to integer cents: 12.34 yields 1234, -5.00 yields
        // -500. Its sign drives everything below: above 0 the customer pays the difference, 0
        // means nothing is paid, below 0 the customer is refunded.
        money = (int) Math.round(orderBean.getReturnMap().getActual_amount() * 100);
        UiUtils.log("需要支付金额：" + money);

        // Create mode: shows actual_amount, the sale order code and the trade time, and exposes
        // the clickable reason1 row in place of the read-only reason row.
        if (orderId == 0) {
            returnMoney1.setText("￥" + UiUtils.getTwoDecimal(returnoeder.getActual_amount()));
            returnMoney2.setText("￥" + UiUtils.getTwoDecimal(returnoeder.getActual_amount()));
            orederNum.setText(StringUtils.isEmpty(returnoeder.getSaleOrder_code()) ? "" : returnoeder.getSaleOrder_code());
            returnTime.setText(StringUtils.isEmpty(returnoeder.getTrade_time()) ? "" : returnoeder.getTrade_time());
            sucessTime.setText(StringUtils.isEmpty(returnoeder.getTrade_time()) ? "" : returnoeder.getTrade_time());
            changeReasonLayout1.setVisibility(View.VISIBLE);
            changeReasonLayout.setVisibility(View.GONE);

            sucessImage.setImageResource(R.mipmap.return_money);
            switch (returnoeder.getTrade_type()) {
                case 0:
                    tvTitle.setText("退货");
                    sucessTitle.setText("向顾客退款");
                    orederNumText.setText("退货单编号");
                    returnTimeText.setText("退货时间");
                    submitButton.setText(getResources().getString(R.string.submit_sales_return));
                    changeReason.setText(getResources().getString(R.string.reasons_return));
                    tvMoneyTitle.setText("工作人员向顾客退款");
                    replaceTitle.setText("退货商品");
                    returnMoneyText2.setText("退款金额");
                    break;
                case 1:
                    tvTitle.setText("换货");
                    orederNumText.setText("换货单编号");
                    returnTimeText.setText("换货时间");
                    // A positive amount shows the payment choices and checks btnPayWechat, whose
                    // listener sets payType to 1 and the matching label.
                    if (money > 0) {
                        liPay.setVisibility(View.VISIBLE);
                        btnPayWechat.setChecked(true);
                        tvMoneyTitle.setText("补款金额");
                        returnMoneyText2.setText("补款金额");
                        sucessTitle.setText("向商家补款");
                    } else if (money == 0) {
                        // Zero difference hides both payment layouts and sets payType to 5, the
                        // same code the submit handler sends when money is 0.
                        liPayLayoutMust.setVisibility(View.GONE);
                        reNoPay.setVisibility(View.GONE);
                        sucessTitle.setText( "换货");
                        tvMoneyTitle.setText("");
                        submitButton.setText(getResources().getString(R.string.submit_sales_change));
                        returnMoneyText2.setText("退款金额");
                        payType = 5;
                    } else {
                        tvTitle.setText("退款");
                        tvMoneyTitle.setText("退款金额");
                        sucessTitle.setText("向顾客退款");
                        submitButton.setText(getResources().getString(R.string.submit_sales_money));
                        changeReason1.setText(getResources().getString(R.string.reasons_return));
                        returnMoneyText2.setText("退款金额");
                    }
                    break;
            }
        } else {
            submitButton.setVisibility(View.GONE);
            changeReasonLayout1.setVisibility(View.GONE);
            changeReasonLayout.setVisibility(View.VISIBLE);
            sucessTime.setVisibility(View.GONE);
            sucessImage.setImageResource(R.mipmap.submit_success);
            tvTitle.setText("退换货详情");

            returnMoney1.setText("￥" + UiUtils.getTwoDecimal(returnoeder.getDifference_amount()));
            returnMoney2.setText("￥" + UiUtils.getTwoDecimal(returnoeder.getDifference_amount()));
            reason.setText(StringUtils.isEmpty(returnoeder.getReturn_change_reason()) ? "" : returnoeder.getReturn_change_reason());

            switch (returnoeder.getTrade_type()) {
                case 0:
                    sucessTitle.setText("退货成功");
                    orederNumText.setText("退货单编号");
                    returnTimeText.setText("退货时间");
                    changeReason.setText("退货理由");
                    returnMoneyText2.setText("退款金额");
                    replaceTitle.setText("退货商品");
                    break;
                case 1:
                    sucessTitle.setText("换货成功");
                    orederNumText.setText("换货单编号");
                    returnTimeText.setText("换货时间");
                    changeReason.setText("换货理由");
                    break;
            }

            // The money labels follow payment_type: below 5 the customer paid extra, 5 hides the
            // payment block, and above 5 staff refunded the customer.
            if (returnoeder.getPayment_type() < 5) {
                tvMoneyTitle.setText("顾客向商家补款");
                returnMoneyText2.setText("补款金额");
            } else if (returnoeder.getPayment_type() == 5) {
                liPayLayoutMust.setVisibility(View.GONE);
                tvMoneyTitle.setText("");
                returnMoneyText2.setText("退款金额");
            } else {
                tvMoneyTitle.setText("工作人员向顾客退款");
                returnMoneyText2.setText("退款金额");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked here, so a result carrying RESULT_RETURN_RESSION from any
        // launched screen updates the reason id and text on orderBean.
        if (resultCode == Constant.RESULT_RETURN_RESSION) {
            orderBean.getReturnMap().setChange_reason_id(data.getIntExtra("id", 0));
            orderBean.getReturnMap().setReturn_change_reason(data.getStringExtra("str"));
            // Appending "" turns a missing string into the text "null" rather than passing null to
            // setText.
            reason1.setText(data.getStringExtra("str") + "");
        }
        // Any child screen that returns 3254 ends this screen too, passing 3255 to its caller.
        if (resultCode == 3254) {
            setResult(3255);
            this.finish();
        }

        // This also fires when requestCode matches a non-OK result that carries data. The amount
        // sent is money, in cents.
        if (requestCode == scanRequestCode && data != null) {
            UiUtils.log("需要支付：" + money + "分");
            payOrderTest(paytypestr, data.getStringExtra("QR_CODE"), money, orderCode, mchId, reqKey, resKey);
            // Drops the poll from an earlier scan before a new one is scheduled.
            if (task != null) {
                task.cancel();
            }
            // 定时轮询支付结果
            task = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Ticks that were already queued before a final reply skip the request
                            // once payok is true.
                            if (!payok) {
                                UiUtils.log("轮询支付结果--------------------" + orderCode);
                                mvpPresenter.getPaySuecces("" + orderCode);
                            }
                        }
                    });
                }
            };
            // Polls every 1.5 s, starting after 1.5 s, on a new timer for each scan (a final
            // reply cancels it). Each run hops to the UI thread because payok and mvpPresenter
            // are used from there.
            timer.cancel();
            timer = new Timer();
            payok = false;
            timer.schedule(task, 1500, 1500);
        }
    }

    /**
     * Latest poll task, kept so a later scan can cancel it.
     */
    private TimerTask task;

    /**
     * Each printer fault is reported through printDialog with its own message.
     */
    @Override
    public void STATE_OFFLINE() {
        printDialog(this, "脱机");
    }

    @Override
    public void STATE_PAPER_ERR() {
        printDialog(this, "打印机无打印纸");
    }

    @Override
    public void STATE_COVER_OPEN() {
        printDialog(this, "打印机开盖");
    }

    @Override
    public void STATE_ERR_OCCURS() {
        printDialog(this, "打印机出错");
    }

    /**
     * With no printer address known, opens BluetoothActivity with type 0 under request 15202.
     */
    @Override
    public void ADDRESS_NO() {
        Intent intent = new Intent(this, BluetoothActivity.class);
        intent.putExtra("type", 0);
        startActivityForResult(intent, 15202);
    }

    /**
     * Print timeouts are ignored.
     */
    @Override
    public void STATE_TIMES_OUT() {
    }

    @Override
    public void connected() {
        // Wrapped in runOnUiThread so the connection progress is hidden on the UI thread whatever
        // thread reports the event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideConnectionProgress();
            }
        });
    }

    @Override
    public void connection() {

    }


    @Override
    public void onItemClickListener(Product_SKU product_sku) {
        Intent intent = new Intent(this, ProductInfoActivity.class);
        intent.putExtra("id", product_sku.getSku_serial_number());
        intent.putExtra("goods_id", product_sku.getGoods_id());
        startActivity(intent);
    }
}
