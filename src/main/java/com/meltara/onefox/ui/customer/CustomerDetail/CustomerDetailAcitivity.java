/*
 * Shows one member customer's profile and a list of their orders, switchable between consumption
 * records and return records. The vipId from the launching intent drives every presenter call.
 * onResume reloads the profile and the list for the current tab, and the presenter answers through
 * customerDeatail, setVipConsumeHis or setvipRefundable. histortType is the shared state that
 * picks which list request is sent, which summary string is shown and which detail screen an item
 * click opens. The summary totals come from the profile response, so the summary text is rewritten
 * whenever either kind of response arrives.
 */
package com.meltara.onefox.ui.customer.CustomerDetail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.meltara.onefox.Utils.ImageLoadUtil;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.HomePage.BillOrder.history.OrderHistoryAdapter;
import com.meltara.onefox.ui.HomePage.BillOrder.orderInfo.OrderInfoActivity;
import com.meltara.onefox.ui.HomePage.pay.Order;
import com.meltara.onefox.ui.HomePage.returns_goods.detail.ReturnDetailActivity;
import com.meltara.onefox.ui.customer.Customer;
import com.meltara.onefox.ui.customer.addCustomer.AddCustomerActivity;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

public class CustomerDetailAcitivity extends MvpActivity<CustomerDetailPresenter> implements CustomerDetailView, OrderHistoryAdapter.OnItemClickListener {
    @BindView(R.id.userImage)
    ImageView userImage;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.customerEdit)
    TextView customerEdit;
    @BindView(R.id.editGrade)
    TextView editGrade;
    @BindView(R.id.editPhone)
    TextView editPhone;
    @BindView(R.id.editEmail)
    TextView editEmail;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.integral_information)
    TextView integralInformation;
    @BindView(R.id.consumedTitle)
    TextView consumedTitle;
    @BindView(R.id.consumedLine)
    TextView consumedLine;
    @BindView(R.id.returnsTitle)
    TextView returnsTitle;
    @BindView(R.id.returnsLine)
    TextView returnsLine;
    @BindView(R.id.orederCount)
    TextView orederCount;
    @BindView(R.id.shopCount)
    TextView shopCount;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.consumedLayout)
    RelativeLayout consumedLayout;
    @BindView(R.id.returnsLayout)
    RelativeLayout returnsLayout;
    @BindView(R.id.sale_AllNum_Or_AllMoney)
    TextView saleAllNumOrAllMoney;
    /**
     * One adapter serves both tabs; each list response is handed to it with false as the second
     * setData argument.
     */
    private OrderHistoryAdapter adapter;
    private int histortType = 0;//0:消费记录，1：退货记录
    /**
     * Reused for every screen launched from here, including from inside the permission callback.
     */
    private Intent intent;
    /**
     * Stays 0 when the intent carries no "vipId" extra; the edit click treats 0 as a failed
     * lookup.
     */
    private int vipId = 0;
    /**
     * KDCount and KDAmount are cached from the profile so the consumption summary can be redrawn
     * when the list arrives; they are zero until the profile loads.
     */
    private int KDCount = 0;
    /**
     * Cached from the profile for the returns summary, which shows only this count.
     */
    private int RefundableCount = 0;
    private double KDAmount = 0;
    /**
     * Latest profile content; null until the first customerDeatail call, which the phone click
     * checks for.
     */
    Customer bean;

    @Override
    protected CustomerDetailPresenter createPresenter() {
        return new CustomerDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
        ButterKnife.bind(this);
        listview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderHistoryAdapter(this);
        listview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        vipId = getIntent().getIntExtra("vipId", 0);
        UiUtils.log("vipId:" + vipId);
        // Consumption is the default tab, so its summary is shown at once with the zero totals,
        // before any response has arrived.
        saleAllNumOrAllMoney.setText(String.format(getResources().getString(R.string.customer_history_text1), "" + KDCount, "" + UiUtils.getTwoDecimal(KDAmount)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the profile and list are reloaded after coming
        // back from any screen opened here.
        mvpPresenter.getCustomerDeatail(vipId);
        // Only the list for the tab kept in histortType is reloaded, so the selected tab survives
        // a pause.
        if (histortType == 0) {
            mvpPresenter.getvipConsumehistory(vipId);
        } else {
            mvpPresenter.getvipRefundable(vipId);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMgs(String mgs) {
        toastShow(mgs);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @Override
    public void customerDeatail(BaseData<Customer> bean) {
        this.bean = bean.getContent();
        // Empty name, level, phone or email values are shown as empty text.
        userName.setText(StringUtils.isEmpty(this.bean.getName()) ? "" : this.bean.getName());
        editGrade.setText(StringUtils.isEmpty(this.bean.getLevelName()) ? "" : this.bean.getLevelName());
        editPhone.setText(StringUtils.isEmpty(this.bean.getPhone()) ? "" : this.bean.getPhone());
        editEmail.setText(StringUtils.isEmpty(this.bean.getEmail()) ? "" : this.bean.getEmail());
        integralInformation.setText(this.bean.getContribution() + "分");
        ImageLoadUtil.loadImageSetDEFULT(this, this.bean.getVipAvatar(), userImage, R.mipmap.foxcode_default);
        // Totals are cached because the list response may arrive before or after this one.
        // Whichever arrives last writes the summary; if the consumption list comes first it shows
        // zero totals until this method rewrites them.
        KDCount = this.bean.getKDCount();
        KDAmount = this.bean.getKDAmount();
        RefundableCount = this.bean.getRefundableCount();
        if (histortType == 0) {
            saleAllNumOrAllMoney.setText(String.format(getResources().getString(R.string.customer_history_text1), "" + KDCount, "" + UiUtils.getTwoDecimal(KDAmount)));
        } else {
            saleAllNumOrAllMoney.setText(String.format(getResources().getString(R.string.customer_history_text2), "" + RefundableCount));
        }
    }

    @Override
    public void setVipConsumeHis(List<Order> list) {
        adapter.setData(list, false);
        // Redraws the consumption summary with the totals last cached by customerDeatail.
        saleAllNumOrAllMoney.setText(String.format(getResources().getString(R.string.customer_history_text1), "" + KDCount, "" + UiUtils.getTwoDecimal(KDAmount)));
    }

    @Override
    public void setvipRefundable(List<Order> list) {
        adapter.setData(list, false);
        saleAllNumOrAllMoney.setText(String.format(getResources().getString(R.string.customer_history_text2), "" + RefundableCount));
    }


    @Override
    public void onItemClickListener(Order order) {
        // The tab at click time picks the target: consumption rows open OrderInfoActivity, return
        // rows open ReturnDetailActivity, both with the order id under "order_id".
        if (histortType == 0) {
            intent = new Intent(this, OrderInfoActivity.class);
            intent.putExtra("order_id", order.getId());
            startActivity(intent);
        } else {
            intent = new Intent(this, ReturnDetailActivity.class);
            intent.putExtra("order_id", order.getId());
            startActivity(intent);
        }
    }

    /**
     * One handler for all the listed views, dispatched by view id.
     */
    @OnClick({R.id.relativeBack, R.id.customerEdit, R.id.orederCount, R.id.shopCount, R.id.editPhone, R.id.consumedLayout, R.id.returnsLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.customerEdit:
                // vipId 0 means no id came with the intent, so editing is refused with a toast;
                // otherwise the id goes to AddCustomerActivity as the "type" extra.
                if (vipId != 0) {
                    intent = new Intent(this, AddCustomerActivity.class);
                    intent.putExtra("type", vipId);
                    startActivity(intent);
                } else {
                    toastShow("会员信息获取失败，无法编辑");
                }
                break;
            case R.id.editPhone:
                // A call is offered only once the profile has loaded and has a phone number.
                if (bean != null && !StringUtils.isEmpty(bean.getPhone())) {
                    showWarning(this, "是否拨打客户电话\n" + bean.getPhone(), getResources().getString(R.string.submit), getResources().getString(R.string.cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The dialog listener receives its button clicks; only the
                                    // view with id queding places the call, and any other id does
                                    // nothing here.
                                    switch (view.getId()) {
                                        case R.id.queding:
                                            intentToCall(CustomerDetailAcitivity.this, bean.getPhone());
                                            break;

                                    }
                                }
                            });
                }
                break;

            case R.id.consumedLayout:
                // Tapping the tab that is already selected returns early, so no duplicate request
                // is sent.
                if (histortType == 0) {
                    return;
                }
                // State is switched first so the response and later item clicks use the
                // consumption tab; then its title and underline are highlighted and the returns
                // tab is dimmed.
                histortType = 0;
                consumedTitle.setTextColor(getResources().getColor(R.color.fox_333));
                consumedLine.setVisibility(View.VISIBLE);
                returnsTitle.setTextColor(getResources().getColor(R.color.fox_666));
                returnsLine.setVisibility(View.GONE);
                // The summary text changes only when setVipConsumeHis runs with the response.
                mvpPresenter.getvipConsumehistory(vipId);
                break;
            case R.id.returnsLayout:
                if (1 == histortType) {
                    return;
                }
                // Mirror of the consumption branch: switch state, highlight the returns tab, dim
                // the other, then request the return list, whose response redraws the summary.
                histortType = 1;
                consumedTitle.setTextColor(getResources().getColor(R.color.fox_666));
                consumedLine.setVisibility(View.GONE);
                returnsTitle.setTextColor(getResources().getColor(R.color.fox_333));
                returnsLine.setVisibility(View.VISIBLE);
                mvpPresenter.getvipRefundable(vipId);
                break;
        }
    }

    /**
     * 拨打电话 需要android.permission.CALL_PHONE
     *
     * @param context     上下文
     * @param phoneNumber 手机号
     */
    public boolean intentToCall(Context context, final String phoneNumber) {
        // Returns true as soon as the permission request is made, not when the call starts; the
        // call is placed later, only in onGranted.
        if (context == null || cn.finalteam.toolsfinal.StringUtils.isEmpty(phoneNumber)) {
            return false;
        }
        Acp.getInstance(context).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.CALL_PHONE)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                // ACTION_CALL dials the number directly, which is why the CALL_PHONE permission is
                // requested first.
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            }

            @Override
            public void onDenied(List<String> permissions) {
                // A denial is only logged; the user sees no message.
                UiUtils.loge("onDenied");
            }
        });
        return true;
    }


}
