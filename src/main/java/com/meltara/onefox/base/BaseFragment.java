/*
 * Base for the app's fragments. It tints the status bar on create, inflates the layout whose id
 * the subclass gives, binds views with ButterKnife, and then calls the subclass's initView once
 * the activity exists. Subscriptions added through addSubscription are gathered in one composite,
 * which is disposed in onDestroy. Shared helpers show a toast, open a dialog of product codes
 * sorted by number, show or hide the soft keyboard after a short delay, and clear the stored login
 * before opening the login screen.
 */
package com.meltara.onefox.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StatusBarUtil;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.ui.HomePage.ProductCodesAdapter;
import com.meltara.onefox.ui.Login.LoginActivity;
import com.meltara.onefox.ui.ProductCode;

import io.reactivex.internal.subscriptions.ArrayCompositeSubscription;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.reactivestreams.Subscription;

public abstract class BaseFragment extends Fragment {
    /**
     * Rebuilt one slot larger on every addSubscription, and stays null until the first call.
     */
    private ArrayCompositeSubscription mCompositeSubscription;
    private Dialog shareDialog;
    private CountTimer countTimer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setColor2(getActivity(), getResources().getColor(R.color.colorAccent));
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate;
        // A non-positive id falls back to Fragment's default view, so subclasses that build their
        // own view can return 0.
        if (getContentResId() > 0) {
            inflate = inflater.inflate(getContentResId(), container, false);
        } else {
            inflate = super.onCreateView(inflater, container, savedInstanceState);
        }
        // Binding here, before onActivityCreated, means every annotated view field is set when
        // initView runs.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the view made in onCreateView, so initView gets the bound layout.
        initView(getView());
    }

    protected abstract int getContentResId();

    protected abstract void initView(View view);

    @Override
    public void onDestroy() {
        super.onDestroy();
        onUnsubscribe();

    }

    /**
     * 销毁时取消注册
     */
    public void onUnsubscribe() {
        // Null when nothing was ever added, so there is nothing to dispose.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.dispose();
        }
    }

    public void toastShow(String content) {
        Toast.makeText(getActivity(), content + "", Toast.LENGTH_SHORT).show();
    }

    public void addSubscription(Subscription s) {

        // Copies the existing entries into a new composite with one extra slot and puts the new
        // subscription last. For example, with 2 held, the new size is 3, entries 0 and 1 are
        // copied, and s goes to index 2. Each call copies every entry, so the cost grows with the
        // count.
        ArrayCompositeSubscription old = this.mCompositeSubscription;
        int size = old == null ? 0 : old.length();
        this.mCompositeSubscription = new ArrayCompositeSubscription(size + 1);
        for (int i = 0; i < size; i++) {
            this.mCompositeSubscription.setResource(i, old.get(i));
        }
        this.mCompositeSubscription.setResource(size, s);
    }


    public void showPopupWindowCodes(final Context context, List<ProductCode> data) {
        // Sorts the caller's list in place by the numeric value of each code. For example, "9"
        // comes before "10", the reverse of plain string order. A code that is not a valid long
        // makes Long.parseLong throw NumberFormatException.
        Collections.sort(data, new Comparator<ProductCode>() {
            @Override
            public int compare(ProductCode peopleInfo, ProductCode desPeople) {
                //比较出大小，返回的是int类型的值
                if (Long.parseLong(peopleInfo.getCode()) > Long.parseLong(desPeople.getCode())) {
                    return 1;
                }
                if (Long.parseLong(peopleInfo.getCode()) == Long.parseLong(desPeople.getCode())) {
                    return 0;
                }
                return -1;
            }
        });
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        // Inflated with a null root because the dialog, not a parent view, holds the layout.
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_pro_codes, null);
        RecyclerView listview = (RecyclerView) view.findViewById(R.id.listview);
        TextView btnClose = (TextView) view.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        listview.setLayoutManager(new LinearLayoutManager(context));
        ProductCodesAdapter adapter = new ProductCodesAdapter(context);
        listview.setAdapter(adapter);
        adapter.setData(data, false);
        dialog.setContentView(view);
        // A tap outside the dialog closes it, as well as the close button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void onFocusChange(final boolean isFocus, final EditText edittext) {
        // The Handler is tied to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the UI thread. The 100 ms delay runs the keyboard call after the
        // focus change has settled.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) edittext
                        .getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isFocus) {
                    // toggleSoftInput flips the keyboard's current state rather than forcing it
                    // open.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
                }
            }
        }, 100);
    }

    /**
     * Countdown whose ticks do nothing. On finish it dismisses the fragment's shareDialog and
     * cancels the fragment's countTimer field.
     */
    class CountTimer extends CountDownTimer {

        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            shareDialog.dismiss();
            countTimer.cancel();

        }
    }

    public void againLogin() {
        // Runs only when a shop is logged in, that is, when shopId is not "0". A second call after
        // the reset does nothing, so the login screen is not opened twice.
        if (!AppRequestInfo.shopId.equals("0")) {
            AppRequestInfo.shopId = "0";
            AppRequestInfo.empid = "0";
            AppRequestInfo.token = "";
            AppRequestInfo.userType = 0;
            AppRequestInfo.shopName = "";
            AppRequestInfo.shopImg = "";
            // Mirrors the in-memory reset in saved preferences. userType is stored as the string
            // "0" while the field holds int 0.
            SharedPreferences sp = getActivity().getSharedPreferences(Constant.FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("shopId", "0");
            editor.putString("empid", "0");
            editor.putString("userType", "0");
            editor.putString("token", "");
            editor.putString("shopName", "");
            editor.putString("shopImg", "");
            // commit writes synchronously, so the cleared values are saved before the login screen
            // starts.
            editor.commit();
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("type", 1);
            getActivity().startActivity(intent);
        }
    }

}
