/*
 * Shared base for screens. On creation it tints the status bar and builds three dialogs up front:
 * a loading overlay, a device-connection overlay and a print-status dialog. The show, hide and
 * print helpers then reuse these. Each setContentView overload binds views with ButterKnife and
 * records the activity in mActivity, which the toasts use as their context. The other helpers
 * build a fresh dialog on each call and return the user's input through InputStrCallBack, usually
 * widened to the display width by dialogFullScreen. The class also resets the login session and
 * posts a signed payment order off the main thread, and onDestroy releases the reactive resources
 * it tracks.
 */
package com.meltara.onefox.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ConfigureUtil;
import com.meltara.onefox.Utils.StatusBarUtil;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.ui.HomePage.ProductCodesAdapter;
import com.meltara.onefox.ui.Login.LoginActivity;
import com.meltara.onefox.ui.Main.UpVesion;
import com.meltara.onefox.ui.ProductCode;
import com.meltara.onefox.ui.customer.Customer;
import com.meltara.onefox.ui.customer.MemberGrade;
import com.meltara.onefox.ui.customer.addCustomer.level.CustomerLevelAdapter;
import com.meltara.onefox.widget.CustomProgressDialog;
import com.meltara.onefox.widget.DeviceProgressDialog;
import com.meltara.onefox.widget.EditDialog;
import com.meltara.onefox.widget.NOEmojiEditText;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.ArrayCompositeSubscription;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;
import org.xxpay.common.util.PayDigestUtil;
import org.xxpay.common.util.XXPayUtil;

public class BaseActivity extends AppCompatActivity {
    /**
     * Built once in onCreate and only toggled afterwards, so calling showProgress while it is
     * already showing does nothing.
     */
    private CustomProgressDialog mProgressView;//加载动画
    private DeviceProgressDialog dProgressView;//打印加载动画
    /**
     * A single print-status dialog that every printDialog call refills with a new content view.
     * hidePrintProgress dismisses it.
     */
    private Dialog Printdialog;
    /**
     * Held in a field so the click listeners created in showVesion can dismiss their own dialog.
     * Each showVesion call replaces it.
     */
    private Dialog upDataAppDialog;

    /**
     * Root of the payment API. payOrderTest appends the create-order path and the query string to
     * it.
     */
    public static final String baseUrl = "https://203.0.113.10:3020/api";
    /**
     * payOrderTest sends notifyUrl when AppRequestInfo.isonline is true and notifyUrltest
     * otherwise.
     */
    public static final String notifyUrl = "http://api.shop.example/api/shop-business/paymentrecord/sync";
    public static final String notifyUrltest = "http://testapi.shop.example/api/shop-business/paymentrecord/sync";
    public static final String notifyUrl1 = "http://api.shop.example/api/shop-business/paymentrecord/fakesync";
    public static final String notifyUrl1test = "http://testapi.shop.example/api/shop-business/paymentrecord/fakesync";
    /**
     * Assigned only in the setContentView overloads, so it stays null until the subclass sets a
     * layout. Both toastShow overloads pass it as the Toast context.
     */
    public Activity mActivity;
    /**
     * Replaced by a copy one slot larger on each addSubscription call, and disposed by
     * onUnsubscribe. It stays null until the first subscription is added.
     */
    private ArrayCompositeSubscription mCompositeSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setColor2(this, getResources().getColor(R.color.colorAccent));
        // The dialogs are created before any subclass code runs, so the show and hide helpers find
        // them non-null once onCreate has returned.
        mProgressView = new CustomProgressDialog(this);
        mProgressView.setCanceledOnTouchOutside(false);
        dProgressView = new DeviceProgressDialog(this);
        dProgressView.setCanceledOnTouchOutside(false);
        Printdialog = new Dialog(this, R.style.DialogStyle);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must come after super.setContentView, because the views ButterKnife looks up
        // exist only once the layout is attached. The same order holds in the other two overloads.
        ButterKnife.bind(this);
        this.mActivity = this;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
        this.mActivity = this;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
        this.mActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Cancels every held subscription first, then the payment request's disposable. A response
        // that arrives after destruction is therefore not delivered to the observer in
        // payOrderTest.
        onUnsubscribe();
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void onUnsubscribe() {
        // Does nothing when addSubscription was never called. Disposing cancels each subscription
        // stored in the container's slots.
        if (mCompositeSubscription != null) mCompositeSubscription.dispose();
    }

    public void addSubscription(Subscription subscription) {

        // Copy-on-grow. For example, with two subscriptions held, a new container of size 3 is
        // made, slots 0 and 1 are copied from the old one, and the new subscription goes into slot
        // 2. The old container is not disposed; its entries are only carried over.
        ArrayCompositeSubscription old = mCompositeSubscription;
        int size = old == null ? 0 : old.length();
        mCompositeSubscription = new ArrayCompositeSubscription(size + 1);
        for (int i = 0; i < size; i++) {
            mCompositeSubscription.setResource(i, old.get(i));
        }
        mCompositeSubscription.setResource(size, subscription);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow behaves like the back key, and the event is reported as
            // handled.
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reused by toastShow(String), so rapid messages replace the text of one toast instead of
     * queuing several.
     */
    Toast toast;

    public void toastShow(int resId) {
        // This overload builds a new Toast every time and does not share the toast field.
        Toast.makeText(mActivity, resId, Toast.LENGTH_SHORT).show();
    }

    public void toastShow(String res) {
        // A string that StringUtils.isEmpty reports as empty shows nothing. Otherwise the first
        // call creates the shared toast and later calls only swap its text.
        if (!StringUtils.isEmpty(res)) {
            if (toast == null) {
                toast = Toast.makeText(mActivity, res, Toast.LENGTH_SHORT);
            } else {
                // 非第一次toast
                toast.setText(res);
            }
            toast.show();
        }

    }

    /**
     * 显示加载动画
     */
    public void showProgress() {
        // The isShowing check stops a second show. The window width is set to the display width
        // before show(), so the overlay covers the screen horizontally.
        if (mProgressView != null && !mProgressView.isShowing()) {
            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = mProgressView.getWindow().getAttributes();
            params.width = display.getWidth();
            mProgressView.getWindow().setAttributes(params); // 设置生效
            mProgressView.show();
            mProgressView.mySetVisibility();
        }

    }

    /**
     * 隐藏加载动画
     */
    public void hideProgress() {
        // Only dismisses when the dialog is showing, so calling hideProgress repeatedly is
        // harmless.
        if (mProgressView != null && mProgressView.isShowing()) {
            mProgressView.dismiss();
            mProgressView.mySetGone();
        }

    }

    /**
     * 显示打印动画
     */
    public void showConnectionProgress() {
        // Same pattern as showProgress, applied to the device-connection dialog.
        if (dProgressView != null && !dProgressView.isShowing()) {
            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = dProgressView.getWindow().getAttributes();
            params.width = display.getWidth();
            dProgressView.getWindow().setAttributes(params); // 设置生效
            dProgressView.show();
            dProgressView.mySetVisibility();
        }

    }

    /**
     * 隐藏打印动画
     */
    public void hideConnectionProgress() {
        UiUtils.loge("----------" + dProgressView.isShowing());
        // Mirrors hideProgress for the device-connection dialog.
        if (dProgressView != null && dProgressView.isShowing()) {
            dProgressView.dismiss();
            dProgressView.mySetGone();
        }
    }

    public void hidePrintProgress() {
        // Touches only the shared print dialog. The overlays above are unaffected.
        if (Printdialog != null && Printdialog.isShowing()) {
            Printdialog.dismiss();
        }
    }

    /****
     * 获取状态栏高度
     *
     * @param context
     * @return
     */

    protected int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's "status_bar_height" dimension by name in the "android" package.
        // The value is then returned in pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");

        result = context.getResources().getDimensionPixelSize(resourceId);

        return result;
    }

    /**
     * 提示框
     *
     * @param context
     * @param warning
     */
    public void showWarning(Context context, String warning, String leftStr, String rightStr, View.OnClickListener listener) {
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.remind_dialog, null);

        ((TextView) v.findViewById(R.id.title)).setText("" + warning);
        final TextView quxiao = (TextView) v.findViewById(R.id.quxiao);
        final TextView queding = (TextView) v.findViewById(R.id.queding);
        // leftStr labels queding and rightStr labels quxiao. The listener receives whichever
        // TextView was tapped, so callers tell the buttons apart by view id.
        queding.setText("" + leftStr);
        quxiao.setText("" + rightStr);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(quxiao);
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(queding);
            }
        });
        dialog.setContentView(v);
        // Tapping outside closes the dialog without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 查看商品码
     *
     * @param context
     * @param lists
     */
    public void showPopupWindowCodes(Context context, List<ProductCode> lists) {
        // Sorts the caller's list in place. Each code is parsed as a long, so "9" sorts before
        // "10", which plain string order would reverse. A code that is not a number within long
        // range throws NumberFormatException before any dialog is built.
        Collections.sort(lists, new Comparator<ProductCode>() { // 按商品码从小到大排序
            @Override
            public int compare(ProductCode o1, ProductCode o2) {
                if (Long.parseLong(o1.getCode()) > Long.parseLong(o2.getCode())) {
                    return 1;
                } else if (Long.parseLong(o1.getCode()) == Long.parseLong(o2.getCode())) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.popupwindow_pro_codes, null);
        RecyclerView listView = (RecyclerView) v.findViewById(R.id.listview);
        TextView btn_close = (TextView) v.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(context));
        ProductCodesAdapter adapter = new ProductCodesAdapter(context);
        listView.setAdapter(adapter);
        adapter.setData(lists, false);
        dialog.setContentView(v);
        // Tapping outside or the close button dismisses the dialog; nothing is reported back.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }



    /**
     * Shows a fixed preview layout that only has a close button, and takes no data.
     */
    public void previewLableDialog(Context context) {

        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.popupwindow_preview_lable, null);
        TextView btn_close = (TextView) v.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void showChoosePhoto(Context context, View.OnClickListener listener) {
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.choose_phone_dialog, null);
        final TextView choosePhoto = (TextView) v.findViewById(R.id.choosePhoto);
        TextView chooseGallery = (TextView) v.findViewById(R.id.chooseGallery);
        TextView chooseCancel = (TextView) v.findViewById(R.id.chooseCancel);
        // Each of the three options dismisses the dialog first and then forwards the tapped view,
        // so the listener picks the action by view id. Cancel is forwarded too.
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(choosePhoto);
            }
        });
        chooseGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(chooseGallery);
            }
        });
        chooseCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(chooseCancel);
            }
        });
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The width is applied after show(), to the dialog's live window.
        dialogFullScreen(dialog);
    }

    public void printDialog(Context context, String warning) {
        try {
            // Dismisses any earlier status before swapping in the new content, so only the latest
            // message is visible.
            if (Printdialog.isShowing()) {
                Printdialog.dismiss();
            }
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.popupwindow_print, null);
            ImageView image = (ImageView) v.findViewById(R.id.image);
            TextView ic_status = (TextView) v.findViewById(R.id.ic_status);
            TextView tv_status = (TextView) v.findViewById(R.id.tv_status);
            tv_status.setText(warning);
            // The icon depends on an exact string match. "打印成功" shows the success icon, "正在打印"
            // shows dots and no icon, and any other text, including the two named error cases,
            // shows the error icon. A null warning throws here and ends up in the catch block.
            switch (warning) {
                case "正在打印":
                    ic_status.setText("......");
                    break;
                case "打印机无打印纸":
                    ic_status.setText("");
                    ic_status.setBackgroundResource(R.mipmap.icon_print_error);
                    break;
                case "打印机无油墨":
                    ic_status.setText("");
                    ic_status.setBackgroundResource(R.mipmap.icon_print_error);
                    break;
                case "打印成功":
                    ic_status.setText("");
                    ic_status.setBackgroundResource(R.mipmap.icon_print_ok);
                    break;
                default:
                    ic_status.setText("");
                    ic_status.setBackgroundResource(R.mipmap.icon_print_error);
                    break;
            }

            Printdialog.setContentView(v);
            Printdialog.setCanceledOnTouchOutside(true);
            Printdialog.show();
            // Window settings are applied after show(): centred, decor padding removed, full
            // width, and height wrapping the content.
            Window dialogWindow = Printdialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            View view = dialogWindow.getDecorView();
            view.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wl = dialogWindow.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(wl);

        } catch (Exception e) {
            // Any failure while building or showing the dialog is only printed, and the caller is
            // not told.
            e.printStackTrace();
        }
    }


    /**
     * 聚焦或取消聚焦时弹出/隐藏输入法
     *
     * @param edit        聚焦的EditText
     * @param hasFocus    是聚焦还是取消聚焦
     */
    public void onFocusChange(final boolean hasFocus, final EditText edit) {
        //这里使用带延迟的聚焦事件,延迟可以保证输入法弹出,否则可能无效
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取系统中的输入法管理实例
                InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current state when the delayed task runs.
                // It opens the keyboard only if the keyboard is hidden at that moment.
                if (hasFocus) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    // Uses the EditText's window token, so only the keyboard attached to that
                    // window is hidden.
                    imm.hideSoftInputFromWindow(edit.getWindowToken(), 0); //强制隐藏键盘
                }
            }

        }, 100);
    }


    /**
     * 获取输入优惠劵的价格
     *
     * @param title
     * @param p
     */
    public void editRulesPriceDialog(final String title, final String p, final InputStrCallBack inputStr) {
        final EditDialog dialog = new EditDialog(this, R.style.DialogStyleInput);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.edit_discount_rules_dialog, null);
        TextView submit = (TextView) v.findViewById(R.id.submit);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        final EditText editTextShow = (EditText) v.findViewById(R.id.editRulesPrice);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.layout);

        tv_title.setText(title);
        // Prefills only when p parses to a positive number. "0" or an empty value leave the field
        // blank. A non-numeric p makes Float.parseFloat throw before the dialog appears.
        if (!StringUtils.isEmpty(p) && Float.parseFloat(p) > 0) {
            editTextShow.setText(p);
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                String pri = editTextShow.getText().toString().trim();
                // The callback receives the title and the trimmed text, which may be empty.
                // Closing through the background layout or an outside tap sends no callback.
                inputStr.backStr(title, pri);
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        editTextShow.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editTextShow.setFocusable(true);
        editTextShow.setFocusableInTouchMode(true);
        // Focus is requested before the dialog is shown. The keyboard toggle from onFocusChange
        // runs 100 ms later, by which time the dialog's window is up.
        editTextShow.requestFocus();
        onFocusChange(true, editTextShow);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialogFullScreen(dialog);
    }


    /**
     * 输入备注信息
     *
     * @param title 输入类型
     * @param p
     */
    public void editTextDialog(final String title, final String p, final InputStrCallBack inputStr) {
        final EditDialog dialog = new EditDialog(this, R.style.DialogStyleInput);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.edit_discount_rules_dialog, null);
        TextView submit = (TextView) v.findViewById(R.id.submit);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        // Reuses the price dialog's layout, so the cast needs the editRulesPrice view in that
        // layout to be a NOEmojiEditText.
        final NOEmojiEditText editTextShow = (NOEmojiEditText) v.findViewById(R.id.editRulesPrice);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.layout);
        editTextShow.setHint("");
        tv_title.setText(title);
        // Unlike the price dialog, any non-empty p is prefilled as it is, and the input is plain
        // text.
        if (!StringUtils.isEmpty(p)) {
            editTextShow.setText(p);
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String pri = editTextShow.getText().toString().trim();
                inputStr.backStr(title, pri);
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        editTextShow.setInputType(InputType.TYPE_CLASS_TEXT);
        editTextShow.setFocusable(true);
        editTextShow.setFocusableInTouchMode(true);
        editTextShow.requestFocus();
        onFocusChange(true, editTextShow);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialogFullScreen(dialog);
    }

    /**
     * 积分抵现
     */
    private int money = 0;
    private int point = 0;

    public void inputIntegralDiscount(final String title, final Customer vip, final InputStrCallBack inputStr) {
        final EditDialog dialog = new EditDialog(this, R.style.DialogStyleInput);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.edit_intgeral_discount_dialog, null);
        final TextView MoneyToIntegral = (TextView) v.findViewById(R.id.MoneyToIntegral);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        final EditText editTextShow = (EditText) v.findViewById(R.id.editRulesPrice);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.layout);

        editTextShow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Typed digits too large for an int become Integer.MAX_VALUE and are then
                    // clamped below. Text with a non-digit, such as "1.5" (the decimal flag allows
                    // a dot), counts as 0 points.
                    point = s.length() > 0 ? Integer.parseInt(s.toString()) : 0;
                } catch (NumberFormatException e) {
                    point = s.toString().matches("\\d+") ? Integer.MAX_VALUE : 0;
                }
                // Clamping to the customer's contribution triggers afterTextChanged again through
                // setText. For example, with 500 available and 800 typed, the toast shows, the
                // text becomes "500", and the nested call recomputes with point = 500.
                if (vip.getContribution() < point) {
                    toastShow("积分不足！");
                    editTextShow.setText("" + vip.getContribution());
                }
                UiUtils.log("输入 " + point + "分=" + UiUtils.getTwoDecimal2(((double) point) / vip.getIntegralRules()) + "元");
                // Points are divided by the customer's integral rule, rounded with getTwoDecimal2,
                // scaled by 100 and cut to an int. For example, 250 points at a rule of 100 gives
                // 2.5 yuan, so money = 250.
                money = (int) (UiUtils.getTwoDecimal2(((double) point) / vip.getIntegralRules()) * 100);
                UiUtils.log("输入积分" + point + " 可折扣-" + money + "分");
                MoneyToIntegral.setText("抵扣金额：" + UiUtils.getTwoDecimal(money / 100.0) + "元");

            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_title.setText(title);
        editTextShow.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editTextShow.setFocusable(true);
        editTextShow.setFocusableInTouchMode(true);
        editTextShow.requestFocus();
        onFocusChange(true, editTextShow);
        // Fires on every dismissal, including an outside tap or a tap on the background layout. It
        // passes money in the first argument and point in the second, both as strings.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                inputStr.backStr(money + "", point + "");
            }
        });
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialogFullScreen(dialog);
    }

    public void customProjectType(final String warning, final InputStrCallBack inputStr) {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.addother_popwindow, null);
        TextView confirm = (TextView) v.findViewById(R.id.confirm);
        TextView cancel = (TextView) v.findViewById(R.id.cancel);
        TextView title = (TextView) v.findViewById(R.id.title);
        final EditText editTitle = (EditText) v.findViewById(R.id.editTitle);
        title.setText("" + warning);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or blank name keeps the dialog open with a toast. Otherwise the trimmed
                // name is passed as both callback arguments.
                String titl = editTitle.getText().toString().trim();
                if (cn.finalteam.toolsfinal.StringUtils.isEmpty(titl)) {
                    toastShow("请输入服务名称！");
                    return;
                } else {
                    dialog.dismiss();
                    inputStr.backStr(titl, titl);
                }
            }
        });
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialogFullScreen(dialog);
    }

    private void dialogFullScreen(Dialog dialog) {
        // Sets the dialog window's width to the current display width and leaves the height alone.
        // It works whether called before or after show(), since it updates the window attributes.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params); // 设置生效

    }

    /**
     * 回调接口
     */
    public interface InputStrCallBack {
        /**
         * What the two arguments mean depends on the caller: title and text, money and points,
         * name and name, an empty string and a value, or level name and level id.
         */
        public void backStr(String title, String price);
    }


    /**
     * 支付下单
     */
    Disposable disposable;

    public void payOrderTest(final String channelId, final String authCode, final int realtotal, String orderNO, final String mchId, String key, final String resKey) {

        // Request fields for the pay order. Every field must be added before the signature line,
        // because only fields present at that point are covered by the sign.
        JSONObject paramMap = new JSONObject();  //请求参数
        paramMap.put("mchId", mchId);  //商户ID
        paramMap.put("mchOrderNo", orderNO);
        paramMap.put("channelId", channelId);
        paramMap.put("amount", realtotal);
        paramMap.put("currency", "cny");
        paramMap.put("clientIp", "203.0.113.20");
        paramMap.put("device", "WEB");
        paramMap.put("subject", "iOS");
        paramMap.put("body", "iOS");
        if (AppRequestInfo.isonline) {
            paramMap.put("notifyUrl", notifyUrl);
        } else {
            paramMap.put("notifyUrl", notifyUrltest);
        }

        paramMap.put("authCode", authCode);
        paramMap.put("param1", "");
        paramMap.put("param2", "");
        paramMap.put("extra", "");
        // Signed with the merchant key over all fields added so far. The sign itself is added
        // afterwards, so it is not part of its own input.
        String sign = PayDigestUtil.getSign(paramMap, key);  //签名
        paramMap.put("sign", sign);
        //请求接口下单
        String reqData = "params=" + paramMap.toJSONString();
        final String url = baseUrl + "/pay/create_order" + "?" + reqData;
        Observable.create(new ObservableOnSubscribe<String>() {
            public void subscribe(ObservableEmitter<String> emitter) {
                // call4Post runs on the thread supplied by Schedulers.newThread, so the network
                // call stays off the main thread. onNext is then observed on the main thread.
                final String result = XXPayUtil.call4Post(url);
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroy can dispose the request if the activity is destroyed
                        // while the call is still running.
                        disposable = d;
                    }

                    @Override
                    public void onNext(String result) {
                        try {
                            Map retMap = JSON.parseObject(result);
                            // The response is checked only when retCode is "SUCCESS". Its
                            // signature is recomputed with resKey, passing the names of the sign
                            // and payParams fields, and compared with the returned sign.
                            if ("SUCCESS".equals(retMap.get("retCode"))) {
                                // 验签
                                String payResult = retMap.get("resCode").toString();
                                String signParam = "sign";
                                String payParam = "payParams";
                                String sign = PayDigestUtil.getSign(retMap, resKey, signParam, payParam);
                                String retSign = (String) retMap.get("sign");
                                if (sign.equals(retSign)) {
                                    //商户处理返回数据
                                    if ("SUCCESS".equalsIgnoreCase(payResult)) {
                                        JSONObject payParams = JSON.parseObject((String) retMap.get("payUrl"));
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * 版本更新提示
     *
     * @param upVesion
     */
    public void showVesion(final UpVesion upVesion) {
        upDataAppDialog = new Dialog(this, R.style.DialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.vision_popupwindow, null);
        TextView title = (TextView) v.findViewById(R.id.title);
        TextView content = (TextView) v.findViewById(R.id.content);
        TextView cancle = (TextView) v.findViewById(R.id.cancle);
        TextView upvesion = (TextView) v.findViewById(R.id.upvesion);
        content.setText("" + upVesion.getContent());
        // Status 2 hides the cancel button and uses the alternate button background, so the user
        // cannot dismiss the prompt.
        if (2 == upVesion.getStatus()) {
            upvesion.setBackground(getResources().getDrawable(R.drawable.bg_updata_sumbit_shape1));
            cancle.setVisibility(View.GONE);
        } else {
            upvesion.setBackground(getResources().getDrawable(R.drawable.bg_updata_sumbit_shape));
            cancle.setVisibility(View.VISIBLE);
        }
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upDataAppDialog.dismiss();
            }
        });
        upvesion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 keeps the dialog open after the update button is tapped. Any other
                // status closes it.
                if (upVesion.getStatus() != 0) {
                    upDataAppDialog.dismiss();
                }
                // The link must be non-null, non-empty, not the literal text "null", and end with
                // ".apk". Otherwise tapping the button opens nothing.
                if (upVesion.getAndroid_link() != null && !"".equals(upVesion.getAndroid_link()) && !"null".equals(upVesion.getAndroid_link())) {
                    if (upVesion.getAndroid_link().endsWith(".apk")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Html.fromHtml decodes HTML entities in the link, such as &amp;, before
                        // it is parsed as a Uri.
                        intent.setData(Uri.parse(Html.fromHtml(upVesion.getAndroid_link()).toString()));
                        intent.setPackage("com.google.android.browser");
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // First tries the named stock browser component. If it is missing,
                        // component and package are cleared and the intent is retried so any app
                        // that can view the link handles it.
                        intent.setComponent(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            intent.setComponent(null);
                            intent.setPackage(null);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        upDataAppDialog.setContentView(v);
        // Back and outside taps are both disabled, so only the dialog's buttons can close it.
        upDataAppDialog.setCanceledOnTouchOutside(false);
        upDataAppDialog.setCancelable(false);
        upDataAppDialog.show();
        dialogFullScreen(upDataAppDialog);
    }

    public void againLogin() {
        // Resets the in-memory session to the same defaults that are persisted below. userType is
        // an int here but is saved as the string "0".
        AppRequestInfo.shopId = "0";
        AppRequestInfo.empid = "0";
        AppRequestInfo.token = "";
        AppRequestInfo.userType = 0;
        AppRequestInfo.shopName = "";
        AppRequestInfo.shopImg = "";
        SharedPreferences sp = getSharedPreferences(Constant.FILE_NAME, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sp.edit();
        editor.putString("shopId", "0");
        editor.putString("empid", "0");
        editor.putString("userType", "0");
        editor.putString("token", "");
        editor.putString("shopName", "");
        editor.putString("shopImg", "");
        // commit writes synchronously, so the cleared session is on disk before the login screen
        // starts. This activity itself is not finished.
        editor.commit();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * 添加/编辑会员，修改电话，和修改名字
     *
     * @param type 1添加/编辑 2修改电话，3修改邮箱
     * @param str       提示
     * @param Callback
     */
    public void editCustomer(final int type, final String str, final InputStrCallBack Callback) {
        final EditDialog dialog = new EditDialog(this, R.style.DialogStyleInput);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.edit_customer_dialog, null);
        TextView submit = (TextView) v.findViewById(R.id.submit);
        final NOEmojiEditText editTextShow = (NOEmojiEditText) v.findViewById(R.id.editRulesPrice);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.layout);
        editTextShow.setHint("");
        // Hint priority: a non-empty str wins. Otherwise type 1 uses the edit_name text and any
        // other type uses not_filled.
        if (!StringUtils.isEmpty(str)) {
            editTextShow.setHint("" + str);
        } else if (1 == type) {
            editTextShow.setHint("" + getResources().getString(R.string.edit_name));
        } else {
            editTextShow.setHint("" + getResources().getString(R.string.not_filled));
        }
        if (2 == type) {
            editTextShow.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            editTextShow.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = editTextShow.getText().toString().trim();
                // Type 2 must pass the phone check and type 3 the email check. A failure shows a
                // toast and leaves the dialog open. Other types accept any text.
                if (2 == type) {
                    if (!ConfigureUtil.isPhoneNumber(s)) {
                        toastShow("请输入正确的手机号");
                        return;
                    }
                } else if (3 == type) {
                    if (!ConfigureUtil.isEmail(s)) {
                        toastShow("请输入正确的邮箱地址");
                        return;
                    }
                }
                dialog.dismiss();
                onFocusChange(false, editTextShow);
                // The first argument is always an empty string; the trimmed input comes second.
                // The keyboard is also hidden on submit.
                Callback.backStr("", s);
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onFocusChange(false, editTextShow);
            }
        });

        editTextShow.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action runs the same validation and submit path. Returning
                // false lets the default editor action run as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit.performClick();
                }
                return false;
            }
        });
        editTextShow.setFocusable(true);
        editTextShow.setFocusableInTouchMode(true);
        editTextShow.requestFocus();
        onFocusChange(true, editTextShow);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialogFullScreen(dialog);
    }

    /**
     * 编辑 会员等级数据。本地选择
     *
     * @param vipId
     * @param list
     * @param Callback
     */
    String vipId = "";
    String vipLevelName = "";

    public void editCustomerLevel(String vipId, List<MemberGrade> list, final InputStrCallBack Callback) {
        final EditDialog dialog = new EditDialog(this, R.style.DialogStyleInput);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.activity_customer_level, null);
        // Copied into fields so the item listener and the submit button, which run later, share
        // the current choice.
        this.vipId = vipId;
        this.vipLevelName = "";
        TextView submit = (TextView) v.findViewById(R.id.submit);
        TextView cancel = (TextView) v.findViewById(R.id.cancel);
        RelativeLayout allLayout = (RelativeLayout) v.findViewById(R.id.allLayout);
        RecyclerView listview = (RecyclerView) v.findViewById(R.id.listview);
        for (int i = 0; i < list.size(); i++) {
            // Inside the loop, vipId is the parameter, which shadows the field. The grade whose id
            // reads as equal to it is marked selected, for example "3" against id 3. With no
            // match, every item is cleared and the name stays empty.
            if (vipId.equals("" + list.get(i).getId())) {
                list.get(i).setSelected(true);
                vipLevelName = list.get(i).getName() + "";
            } else {
                list.get(i).setSelected(false);
            }
        }
        final CustomerLevelAdapter adapter = new CustomerLevelAdapter(this);
        adapter.setData(list, false);
        adapter.setOnItemClickListener(new CustomerLevelAdapter.OnItemClickListener() {
            @Override
            public void onMemberGradeItemClick(MemberGrade o) {
                // The field is named explicitly because the parameter of the same name would
                // otherwise shadow it.
                BaseActivity.this.vipId = o.getId() + "";
                vipLevelName = o.getName() + "";
                adapter.upData(o);
            }
        });
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.setAdapter(adapter);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Returns the level name first and its id second. If the user taps no row, these
                // are the values found when the dialog opened.
                Callback.backStr(vipLevelName, BaseActivity.this.vipId);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and background taps close the dialog without a callback, but any choice
                // made stays in the fields until the next call.
                dialog.dismiss();
            }
        });
        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialogFullScreen(dialog);
    }


    /**
     * 问题解决
     *
     * @param title 输入类型
     * @param p
     */
    public void editPrombelDialog( final String title, final String p, InputStrCallBack inputStr) {
        // Uses the DialogStyleInputAll style and no prefill. The send button dismisses the dialog
        // and passes the title with the trimmed text, which may be empty.
        final EditDialog dialog = new EditDialog(this, R.style.DialogStyleInputAll);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.edit_problem_dialog, null);
        TextView sendButton = (TextView) v.findViewById(R.id.sendButton);
        final EditText editTextShow = (EditText) v.findViewById(R.id.editContent);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.layout);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String pri = editTextShow.getText().toString().trim();
                inputStr.backStr(title, pri);
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        editTextShow.setFocusable(true);
        editTextShow.setFocusableInTouchMode(true);
        editTextShow.requestFocus();
        onFocusChange(true, editTextShow);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialogFullScreen(dialog);
    }

}
