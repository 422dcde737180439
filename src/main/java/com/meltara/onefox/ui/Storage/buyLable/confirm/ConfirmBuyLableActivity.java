/*
 * Confirms a purchase of labels. It lists the labels picked for buying, prices them by the
 * TagStyle passed in the intent, and asks the presenter for the delivery address and express cost.
 * A zero total submits the order at once. A positive total runs a payment chain first: the
 * presenter supplies merchant id and keys, a dialog picks the channel, and pay() fetches channel
 * parameters on a worker thread. mHandler then stores the app id and private key, payV2 creates a
 * pay order, and the Alipay PayTask runs. On a successful payment, buyLableSuccess posts the order
 * through the presenter. The steps share price, info, orderCode, payType and the merchant key
 * fields.
 */
package com.meltara.onefox.ui.Storage.buyLable.confirm;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.Lable;
import com.meltara.onefox.ui.ShopBuyInfor;
import com.meltara.onefox.ui.Storage.buyLable.confirm.pay.OrderInfoUtil2_0;
import com.meltara.onefox.ui.Storage.buyLable.confirm.pay.PayResult;
import com.meltara.onefox.ui.Storage.buyLable.shoppingCart.TagStyle;
import com.meltara.onefox.ui.Storage.lable_info.LableInfoActivity;
import com.meltara.onefox.ui.my.address.AddressActivity;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.xxpay.common.util.PayDigestUtil;
import org.xxpay.common.util.XXPayUtil;

/**
 * Serves as the view for ConfirmBuyLablePresenter, receiving address, merchant and order results
 * through the ConfirmBuyLableView callbacks, and as the click listener for rows of
 * BuyLableAdapter.
 */
public class ConfirmBuyLableActivity extends MvpActivity<ConfirmBuyLablePresenter> implements ConfirmBuyLableView, BuyLableAdapter.OnItemClickLisenter {

    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.tv_emp_name)
    TextView tvEmpName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.re_location)
    RelativeLayout reLocation;
    @BindView(R.id.tv_all_count)
    TextView tvAllCount;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_send_order)
    TextView btnSendOrder;
    @BindView(R.id.re_big)
    RelativeLayout reBig;
    @BindView(R.id.re_bottom)
    RelativeLayout reBottom;

    /**
     * Taken from the application's buy list in onCreate and handed to the adapter, so the list,
     * the price and the presenter query all use the same entries.
     */
    private List<Lable> lables;
    AppRequestInfo appRequestInfo;
    private BuyLableAdapter adapter;
    /**
     * Running total shown to the user: the label cost from computeCount plus the express cost most
     * recently added by setAddressAndCost.
     */
    private float price = 0;
    /**
     * Total of chooseNum over all labels, passed to queryAddressAndCost.
     */
    int labcount = 0;
    private TagStyle tagStyle;
    private Intent intent;
    /**
     * Last reply from queryAddressAndCost; stays null until the first reply, which is why the send
     * button checks it before anything else.
     */
    private BuyLableAboutInfo info;
    /**
     * Channel id sent to the pay center; the dialog switches it between the two choices.
     */
    private String payType = "ALIPAY_MOBILE";
    /**
     * Order number from the presenter's reply, sent as mchOrderNo when the pay order is created.
     */
    private String orderCode = "";
    /**
     * Express cost currently included in price, kept so the next reply can remove it before adding
     * its own. Example: labels 10 plus express 5 gives 15; a later reply with express 8 gives 15 -
     * 5 = 10, then 10 + 8 = 18.
     */
    private float fristKudiPrice = 0;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg.what);
            switch (msg.what) {
                case QUERY_PARAMS_FLAG://调用支付
                    // msg.obj is the raw response string returned by XXPayUtil.call4Post in pay().
                    JSONObject returnObj = JSON.parseObject((String) msg.obj);
                    if (returnObj.getString("retCode") != null && !StringUtils.isEmpty(returnObj.getString("retCode")) && "FAIL".equals(returnObj.getString("retCode"))) {
                        if (!StringUtils.isEmpty(returnObj.getString("retMsg"))) {
                            toastShow("" + returnObj.getString("retMsg"));// 支付接口返回错误描述
                        } else {
                            toastShow("支付调用失败");
                        }
                    } else if (returnObj.getString("param") != null || !StringUtils.isEmpty(returnObj.getString("param"))) {
                        // 查询参数响应内容
                        JSONObject channelObject = JSON.parseObject(returnObj.getString("param"));
                        if (channelObject.getString("appid") == null || StringUtils.isEmpty(channelObject.getString("appid")) || channelObject.getString("private_key") == null || StringUtils.isEmpty(channelObject.getString("private_key"))) {
                            toastShow("请先联系销售人员进行商户支付注册");
                        }
                        // 发起支付
                        APPID = channelObject.getString("appid");
                        String signType = channelObject.getString("signType");
                        // Only a signType of exactly RSA2 fills RSA2_PRIVATE; any other value,
                        // including null, fills RSA_PRIVATE.
                        if (signType != null && signType.equals("RSA2")) {
                            RSA2_PRIVATE = channelObject.getString("private_key");
                        } else {
                            RSA_PRIVATE = channelObject.getString("private_key");
                        }
                        UiUtils.loge("支付的APPID==" + APPID);
                        payV2();
                    } else {
                        toastShow("支付调用失败");
                    }
                    break;
                case CREATE_PAY_ORDER://调用支付返回
                    final JSONObject returnJsonObject = JSON.parseObject((String) msg.obj);
                    if (returnJsonObject.getString("retCode") != null && !StringUtils.isEmpty(returnJsonObject.getString("retCode")) && "FAIL".equals(returnJsonObject.getString("retCode"))) {
                        if (!StringUtils.isEmpty(returnJsonObject.getString("retMsg"))) {
                            toastShow("" + returnJsonObject.getString("retMsg"));
                        } else {
                            toastShow("支付调用失败");
                        }
                    } else if (returnJsonObject.getString("payParams") != null || !StringUtils.isEmpty(returnJsonObject.getString("payParams"))) {
                        // 发起支付
                        final String payParams = returnJsonObject.getString("payParams");
                        // The key kind is chosen by which static key is non-empty, not by the
                        // signType in the latest response.
                        final boolean rsa2 = (RSA2_PRIVATE.length() > 0);
                        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(APPID, rsa2, payParams);
                        // The order string handed to the SDK is the encoded parameters, an
                        // ampersand, then the signature over the same map.
                        final String orderInfo = OrderInfoUtil2_0.buildOrderParam(params) + "&" + OrderInfoUtil2_0.getSign(params, rsa2 ? RSA2_PRIVATE : RSA_PRIVATE, rsa2);
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // payV2 blocks until the Alipay flow ends; its result map is sent
                                // back to mHandler as SDK_PAY_FLAG.
                                PayTask alipay = new PayTask(ConfirmBuyLableActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        toastShow("支付调用失败");
                    }
                    break;
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Payment went through, so the order is recorded on the server exactly as
                        // in the free case.
                        buyLableSuccess();
                    } else {
                        Toast.makeText(ConfirmBuyLableActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be inflated and bound before any field annotated with BindView is used below.
        setContentView(R.layout.activity_confirm_buy_lable);
        ButterKnife.bind(this);
        tvTitle.setText(getResources().getString(R.string.confirm_order));
        listview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BuyLableAdapter(this, false);
        listview.setAdapter(adapter);
        appRequestInfo = (AppRequestInfo) getApplication();
        // The labels come from the application object rather than the intent, so this screen shows
        // whatever the cart placed in the buy list.
        lables = appRequestInfo.getShoppinglablesbuy();
        adapter.setData(lables, false);
        adapter.setClickLisenter(this);
        // tagStyle may be null; then price stays 0 and onResume never asks for the address or
        // express cost.
        tagStyle = (TagStyle) getIntent().getSerializableExtra("tagStyle");
        // Runs once here, before onResume, so price starts from the label cost alone.
        computeCount();
    }

    @Override
    protected void onResume() {
        // Repeats the query each time the screen returns, which picks up an address chosen in
        // AddressActivity.
        super.onResume();
        if (tagStyle != null)
            mvpPresenter.queryAddressAndCost(tagStyle, lables, labcount);
    }

    /**
     * Counts the chosen labels and, when a TagStyle is present, adds the label cost to price,
     * which starts at 0 because this runs once.
     */
    private void computeCount() {
        int count = 0;
        for (Lable lable : lables) {
            count += lable.getChooseNum();
        }
        tvAllCount.setText("标签数  " + count + "个");
        labcount = count;
        if (null != tagStyle) {
            // Rule 1 charges only labels beyond the included amount. Example: num 100, price 0.5
            // and count 150 give (150 - 100) * 0.5 = 25; a count of 100 or less leaves price at 0.
            if (tagStyle.getPayRule() == 1) {
                if (count > tagStyle.getNum())
                    price = (count - tagStyle.getNum()) * tagStyle.getPrice();
            } else {
                // Any other rule charges every chosen label at the style price, summed per label.
                for (Lable lable : lables) {
                    price += lable.getChooseNum() * tagStyle.getPrice();
                }
            }
        }

        // Shown unformatted here; setAddressAndCost later rewrites it with two decimals.
        tvPrice.setText("￥" + price);
    }

    @Override
    protected ConfirmBuyLablePresenter createPresenter() {
        return new ConfirmBuyLablePresenter(this);
    }


    @OnClick({R.id.re_location, R.id.btn_send_order, R.id.relativeBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.re_location:
                intent = new Intent(this, AddressActivity.class);
                // Type 1 is passed to AddressActivity; the address chosen there arrives through
                // the onResume query.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.btn_send_order:
                // An address id of 0 counts as no address, the same as having no reply yet.
                if (info == null || info.getAddressId() == 0) {
                    toastShow("请选择收货地址！");
                } else {
                    // A positive total first fetches merchant data for payment; a zero total
                    // submits the order straight away.
                    if (price > 0) {
                        payMoneyType = 0;
                        mvpPresenter.getShopBuyLabel();
                    } else {
                        buyLableSuccess();
                    }
                }
                break;
        }
    }

    /**
     * Needs info to be non-null; both callers reach it only after the address check in
     * onViewClicked. The fields go inside try because JSONObject.put is wrapped defensively.
     */
    public void buyLableSuccess() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", info.getOrderId());
            jsonObject.put("receiving_address_id", info.getAddressId());
            jsonObject.put("pay_type", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        UiUtils.log("提交订单--支付成功 时的json："+jsonObject.toString());
        // The server's answer comes back through insertTagOrderOK.
        mvpPresenter.insertTagOrder(jsonObject.toString());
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

    @Override
    public void setAddressAndCost(BuyLableAboutInfo buyInfo) {
        // Status 0 means an address exists; each empty part becomes an empty string so the text
        // never shows null.
        if (buyInfo.getStatus() == 0) {
            tvEmpName.setText(StringUtils.isEmpty(buyInfo.getUserName()) ? "" : "收货人：" + buyInfo.getUserName());
            tvPhone.setText(StringUtils.isEmpty(buyInfo.getPhone()) ? "" : buyInfo.getPhone());
            tvLocation.setText((StringUtils.isEmpty(buyInfo.getProvinceName()) ? "" : buyInfo.getProvinceName()) + " " + (StringUtils.isEmpty(buyInfo.getCityName()) ? "" : buyInfo.getCityName()) + " " + (StringUtils.isEmpty(buyInfo.getAreaName()) ? "" : buyInfo.getAreaName()) + " " +
                    (StringUtils.isEmpty(buyInfo.getAddress()) ? "" : buyInfo.getAddress()));
            // Removes the express cost added by an earlier reply before the new one is added, so
            // repeated onResume calls do not stack it.
            if (price > 0)
                price -= fristKudiPrice;
            fristKudiPrice = buyInfo.getExpressCostPrice();
            tvExpressPrice.setText("￥" + UiUtils.getTwoDecimal(buyInfo.getExpressCostPrice()));
            tvExpressPrice.setText(StringUtils.isEmpty(buyInfo.getExpressCostPrice() + "") ? "￥0.00" : "￥" + buyInfo.getExpressCostPrice());
            price += buyInfo.getExpressCostPrice();
            tvPrice.setText("￥" + UiUtils.getTwoDecimal(price));
        } else {
            tvLocation.setText("请添加收货地址");
            tvEmpName.setText("");
            tvPhone.setText("");
            price += 0f;
        }

        // Stored even when status is not 0, so the send button relies on the address id to reject
        // that case.
        info = buyInfo;
        orderCode = buyInfo.getOrderCode();
    }

    @Override
    public void insertTagOrderOK(BaseData baseData) {
        // Code 0 means the order was saved: both cart lists in the application are emptied and
        // result code 9898 is returned to the caller.
        if (baseData.getCode() == 0) {
            if (appRequestInfo.getShoppinglables().size() > 0) {
                appRequestInfo.setClearShoppinglables();
            }
            if (appRequestInfo.getShoppinglablesbuy().size() > 0) {
                appRequestInfo.setClearShoppinglablesbuy();
            }
            showMgs("购买成功！");
            setResult(9898);
            finish();
        } else {
            showMgs(baseData.getMsg());
        }

    }

    /**
     * Keeps the merchant id and the request and response keys for the signed calls in pay() and
     * payV2, then opens the payment dialog only if a merchant id came back.
     */
    @Override
    public void getShopBuyLabel(ShopBuyInfor shopBuyInfor) {
        lableMachId = shopBuyInfor.getMchId();
        lableReqKey = shopBuyInfor.getReqKey();
        lableResKey = shopBuyInfor.getResKey();
        if (!StringUtils.isEmpty(shopBuyInfor.getMchId())) {
            payDialog();
        } else {
            toastShow("获取商户ID失败");
        }
    }

    @Override
    public void onItemclick(Lable lable) {
        Intent intent = new Intent(this, LableInfoActivity.class);
        intent.setAction("标签购买意图");
        intent.putExtra("lable", lable);
        startActivity(intent);
    }


    /**
     * Empty until getShopBuyLabel fills them; pay() and payV2 read them from worker threads.
     */
    private String lableMachId = "";
    private String lableReqKey = "";
    private String lableResKey = "";
    /**
     * Message codes for mHandler; each worker posts its result under one of them.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    public static final int QUERY_PARAMS_FLAG = 3;
    public static final int CREATE_PAY_ORDER = 4;


    /**
     * 0 for the first payment choice and 1 for the second; set to 0 before the dialog opens.
     */
    int payMoneyType = 0;//微信或者支付宝

    /**
     * Builds a dialog that shows the total and two payment choices. Each choice sets payMoneyType
     * and payType, moves the marker and shows paylayout1.
     */
    private void payDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogStyleInput);
        View view;
        view = LayoutInflater.from(this).inflate(R.layout.buy_lable_dialog, null);
        @SuppressLint("CutPasteId") final RelativeLayout paylayout1 = view.findViewById(R.id.paylayout1);
        final RelativeLayout paylayout2 = view.findViewById(R.id.paylayout2);

        final TextView title = view.findViewById(R.id.title);
        final TextView payMoney = view.findViewById(R.id.payMoney);
        final TextView choicePayWay = view.findViewById(R.id.choicePayWay);
        final ImageView choose_alipay_image = view.findViewById(R.id.choose_alipay_image);
        final ImageView choose_weiixin_image = view.findViewById(R.id.choose_weiixin_image);
        final ImageView backImage = view.findViewById(R.id.backImage);


        title.setText(getResources().getString(R.string.sumbit_pay));
        payMoney.setText("¥ " + price);

        // The dialog opens with the first choice marked, matching payType's starting value.
        if (payMoneyType == 0) {
            choose_alipay_image.setVisibility(View.VISIBLE);
            choose_weiixin_image.setVisibility(View.GONE);
            choicePayWay.setText(getResources().getString(R.string.Alipay_pay_way));
        }

        view.findViewById(R.id.choose_alipay_Layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMoneyType = 0;
                payType = "ALIPAY_MOBILE";
                choose_alipay_image.setVisibility(View.VISIBLE);
                choose_weiixin_image.setVisibility(View.GONE);

                paylayout2.setVisibility(View.GONE);
                paylayout1.setVisibility(View.VISIBLE);
                backImage.setImageResource(R.mipmap.ic_back3);
                title.setText(getResources().getString(R.string.sumbit_pay));

                choicePayWay.setText(getResources().getString(R.string.Alipay_pay_way));


            }
        });


        view.findViewById(R.id.choose_weixin_Layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMoneyType = 1;
                payType = "WX_APP";
                choose_alipay_image.setVisibility(View.GONE);
                choose_weiixin_image.setVisibility(View.VISIBLE);

                paylayout2.setVisibility(View.GONE);
                paylayout1.setVisibility(View.VISIBLE);
                backImage.setImageResource(R.mipmap.ic_back3);
                title.setText(getResources().getString(R.string.sumbit_pay));
                choicePayWay.setText(getResources().getString(R.string.weixin_pay_way));


            }
        });


        view.findViewById(R.id.backLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes from paylayout2 to paylayout1 first and closes the dialog only when
                // paylayout1 is already showing.
                if (paylayout2.getVisibility() == View.VISIBLE) {
                    paylayout2.setVisibility(View.GONE);
                    paylayout1.setVisibility(View.VISIBLE);
                    backImage.setImageResource(R.mipmap.ic_back3);
                    title.setText(getResources().getString(R.string.sumbit_pay));

                } else {
                    dialog.dismiss();
                }

            }
        });


        view.findViewById(R.id.payButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the dialog before payment starts, so only the channel chosen at this
                // moment is used.
                dialog.dismiss();
                pay();

            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true); //外部点击取消
        //设置宽度全屏，要设置在show的后面
        dialog.show();
        // Stretches the dialog to the display width.
        Display d = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);

    }


    /**
     * Asks the pay center for the channel's app parameters on a worker thread and posts the
     * response as QUERY_PARAMS_FLAG. If an exception is thrown, the stack trace is printed and no
     * message is posted.
     */
    public void pay() {
        Runnable queryRunnable = new Runnable() {
            public void run() {
                // 请求查询支付应用参数
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("mchId", lableMachId);//商户号
                    jsonObject.put("channelId", payType);//渠道
                    // The signature is computed with the merchant request key over the fields
                    // already put, so it must be added after them.
                    jsonObject.put("sign", PayDigestUtil.getSign(jsonObject, lableReqKey));//签名
                    String reqJson = JSON.toJSONString(jsonObject);
                    String url = "https://203.0.113.10:3020/api/pay/queryParam";
                    String param = "params=" + reqJson;
                    // The signed JSON travels as a single params value in the query string of the
                    // POST.
                    String result = XXPayUtil.call4Post(url + "?" + param);

                    Message msg = mHandler.obtainMessage(QUERY_PARAMS_FLAG, result);
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Thread queryThread = new Thread(queryRunnable);
        queryThread.start();
    }

    /**
     * Set by mHandler from the queryParam response and checked by payV2 before any order is
     * created.
     */
    public static String APPID = "";

    public static String RSA2_PRIVATE = "";
    public static String RSA_PRIVATE = "";

    public void payV2() {
        // Without an app id and at least one key, an alert is shown whose OK button closes the
        // activity.
        if (TextUtils.isEmpty(APPID) || (TextUtils.isEmpty(RSA2_PRIVATE) && TextUtils.isEmpty(RSA_PRIVATE))) {
            new AlertDialog.Builder(this).setTitle("警告").setMessage("需要配置APPID | RSA_PRIVATE")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {
                            finish();
                        }
                    }).show();
            return;
        }

        // Creates the pay order with the pay center off the main thread, then hands the response
        // to mHandler as CREATE_PAY_ORDER.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {


                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mchId", lableMachId);//商户号
                jsonObject.put("mchOrderNo", orderCode);//订单
                jsonObject.put("channelId", payType);//渠道

                // Logs price converted to fen, rounded to a whole number. Example: 25.5 gives
                // 2550.
                UiUtils.log("实际支付金额：" + Integer.parseInt(new DecimalFormat("0")
                        .format(price * 100)));

                jsonObject.put("amount",1);//支付金额
                jsonObject.put("currency", "cny");//货币
                jsonObject.put("device", "Android"); //终端设备号
                jsonObject.put("subject", "衣狐购买标签");// 商品描述
                jsonObject.put("body", "衣狐购买标签");//商品描述
                // AppRequestInfo.isonline picks which notify address the pay center calls back.
                if (AppRequestInfo.isonline) {
                    jsonObject.put("notifyUrl", "http://api.shop.example/api/shop-business/paymentrecord/fakesync");
                } else {
                    jsonObject.put("notifyUrl", "http://testapi.shop.example/api/shop-business/paymentrecord/fakesync");
                }

                // Signed last, over every field above, with the merchant request key.
                jsonObject.put("sign", PayDigestUtil.getSign(jsonObject, lableReqKey));//签名
                String reqData = "params=" + jsonObject.toJSONString();

                UiUtils.loge("请求支付中心下单接口,请求数据:" + reqData);


                String paybaseUrl = "https://203.0.113.10:3020/api/pay/create_order";
                String reqUrl = paybaseUrl + "?" + reqData;

                UiUtils.loge( reqUrl);

                String result = XXPayUtil.call4Post(reqUrl);
                Message msg = mHandler.obtainMessage(CREATE_PAY_ORDER, result);
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
