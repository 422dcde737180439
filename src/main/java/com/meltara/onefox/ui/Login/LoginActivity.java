/*
 * Drives the login screen: it puts the saved account and password back into the fields, enables
 * the login button only while both hold text, and passes the typed credentials to LoginPresenter.
 * The presenter calls back loginSuc. On code 0 it writes the returned shop and user details to
 * SharedPreferences and to the application-wide AppRequestInfo. It then opens the password reset
 * screen, opens MainActivity, or broadcasts and closes, depending on the first-login flag and the
 * launch type. A receiver registered in onCreate and removed in onDestroy closes the screen when
 * the app_exit action arrives.
 */
package com.meltara.onefox.ui.Login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.Login.ChangePSW.ResetPasswordActivity;
import com.meltara.onefox.ui.Login.findBack.FindBackActivity;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.WEB.WebActivity;

/**
 * 登录
 */

public class LoginActivity extends MvpActivity<LoginPresenter> implements LoginView{

    @BindView(R.id.login_text)
    TextView loginText;
    @BindView(R.id.shop_Name)
    TextView shopName;
    @BindView(R.id.txtshopId)
    EditText txtshopId;
    @BindView(R.id.useAccout)
    EditText useAccout;
    @BindView(R.id.txtPas)
    EditText txtPas;
    @BindView(R.id.lookPas)
    ImageView lookPas;
    @BindView(R.id.loginButton)
    Button loginButton;
    @BindView(R.id.findBack)
    TextView findBack;
    @BindView(R.id.shopClause)
    TextView shopClause;

    /**
     * Broadcast action this screen listens for from onCreate; receiving it finishes the activity.
     */
    public static String APPLICATION_EXIT = "app_exit";
    /**
     * Latest text of the account and password fields, written by the text watchers so each watcher
     * can check both fields when deciding the button state.
     */
    private String account;
    private String psw;
    /**
     * Application object cast in onCreate; loginSuc and onDisplaySettingButton write session
     * values into it so they outlive this screen.
     */
    private AppRequestInfo appRequestInfo;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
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

    /**
     * Finishes on any intent it gets; the filter built in onCreate limits delivery to
     * APPLICATION_EXIT.
     */
    BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // The app's Application class must be AppRequestInfo, otherwise this cast throws
        // ClassCastException.
        appRequestInfo = (AppRequestInfo) getApplicationContext();

        IntentFilter filter = new IntentFilter();
        filter.addAction(APPLICATION_EXIT);
        // A missing extra gives 0, a normal launch that opens MainActivity after login; any other
        // value makes loginSuc send a broadcast and close instead.
        type=getIntent().getIntExtra("type",0);
        registerReceiver(broadcastReceiver, filter);

        // Underlines the terms text so it reads as a link.
        shopClause.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        shopClause.getPaint().setAntiAlias(true);

        // Tag 0 means the password is masked; the lookPas click flips it between 0 and 1.
        lookPas.setTag(0);
        // Starts grey; the watchers below switch it to black and clickable once both fields hold
        // text.
        loginButton.setBackgroundResource(R.color.fox_999);
        loginButton.setFocusable(false);
        loginButton.setFocusableInTouchMode(false);
        txtPas.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers run the same check, so the button follows whichever field changed
                // last; for example account "a" with an empty password keeps it grey and
                // unclickable.
                psw=s.toString();
                if (!StringUtils.isEmpty(account)&&!StringUtils.isEmpty(psw)){
                    loginButton.setBackgroundResource(R.color.black);
                    loginButton.setClickable(true);
                }else {
                    loginButton.setBackgroundResource(R.color.fox_999);
                    loginButton.setClickable(false);
                }
            }

        });
        useAccout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                account=s.toString();
                if (!StringUtils.isEmpty(account)&&!StringUtils.isEmpty(psw)){
                    loginButton.setBackgroundResource(R.color.black);
                    loginButton.setClickable(true);
                }else {
                    loginButton.setBackgroundResource(R.color.fox_999);
                    loginButton.setClickable(false);
                }
            }

        });
        // The watchers are attached before these setText calls, so restoring saved credentials
        // runs them and leaves the button enabled when both values were stored.
        preferences =getSharedPreferences(Constant.FILE_NAME,
                Context.MODE_PRIVATE);
        if (preferences != null) {
            account=preferences.getString("uname", "");
            useAccout.setText(StringUtils.isEmpty(account) ? "" : account);
            psw=preferences.getString("psw", "");
            txtPas.setText( StringUtils.isEmpty(psw) ? "" : psw);
        }
        // Defaults to true when the key has never been written; true is logged as production and
        // false as test.
        isOnline=preferences.getBoolean(onlingkey,true);
        appRequestInfo.isonline=isOnline;

        if (isOnline){
            UiUtils.log("正式环境"+isOnline);
        }else {
            UiUtils.log("测试环境"+isOnline);
        }

    }

    private Intent intent;
    /**
     * Launch mode taken from the "type" extra in onCreate and read by loginSuc.
     */
    private int type=0;

    @Override
    protected void onDestroy(){
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void loginSuc(BaseData<LoginBean> t) {
        if (t.getCode()==0){
            LoginBean loginBean=t.getContent();
            String uaccount=useAccout.getText().toString();
            String paspaord=txtPas.getText().toString();
            //保存
            Editor editor = preferences.edit();
            editor.putString("shopId", loginBean.getShopId());
            editor.putString("empid",loginBean.getUserId()); //用户编号
            editor.putInt("userType", loginBean.getType());
            editor.putString("shopName", loginBean.getShopName());
            editor.putString("shopImg", loginBean.getShopImg());
            editor.putString("uname", uaccount);
            editor.putString("psw", paspaord);
            editor.putString("token", loginBean.getToken()); // 保存token
            editor.commit();

            // Mirrors the same values in memory on the application object; empname is kept only
            // here and not in preferences.
            appRequestInfo.shopId = loginBean.getShopId();
            appRequestInfo.empid =loginBean.getUserId();
            appRequestInfo.empname = loginBean.getName();
            appRequestInfo.userType = loginBean.getType();
            appRequestInfo.token = loginBean.getToken();
            appRequestInfo.shopName=loginBean.getShopName();
            appRequestInfo.shopImg=loginBean.getShopImg();

            // "0" sends the user to ResetPasswordActivity; any other value goes on to the
            // launch-type check.
            if (loginBean.getIsFristLogin().equals("0")){
                intent=new Intent(LoginActivity.this,ResetPasswordActivity.class);
                startActivity(intent);

            }else {
                // With type 0 MainActivity is started and this activity is not finished here;
                // otherwise the com.foxcoat.updata broadcast is sent and this screen closes.
                if (type==0){
                    intent=new Intent(LoginActivity.this,MainActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent();
                    intent.setAction("com.foxcoat.updata");
                    sendBroadcast(intent);
                    LoginActivity.this.finish();
                }
            }
        }else {
            toastShow(t.getMsg());
        }
    }

    /**
     * 测试环境
     */
    private String onlingkey="online";
    /**
     * The last five call times of onDisplaySettingButton, oldest first; set back to null after
     * each toggle.
     */
    long[] mHits = null;
    private boolean isOnline=true;
    private SharedPreferences preferences;

    @OnClick({R.id.lookPas, R.id.loginButton,R.id.findBack,R.id.shopClause,R.id.foxCoatLog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopClause:
                Intent intent=new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("url","http://203.0.113.10:521/");
                startActivity(intent);
                break;
            case R.id.lookPas:
                // Switching the input type between plain text and text-password shows or masks the
                // characters, and the tag and icon track which state is current.
                int checTag= (int) lookPas.getTag();
                if (checTag==0){
                    lookPas.setTag(1);
                    lookPas.setImageResource(R.mipmap.visible_pas);
                    txtPas.setInputType(InputType.TYPE_CLASS_TEXT);
                }else {
                    lookPas.setTag(0);
                    lookPas.setImageResource(R.mipmap.invisible_pas);
                    txtPas.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.loginButton:
                // Reads the fields again instead of the cached values and checks each one, so an
                // empty field only shows a toast and never reaches the presenter.
                String account=useAccout.getText().toString();
                if (StringUtils.isEmpty(account)){
                    toastShow("帐号不能为空！");
                    break;
                }
                String psw=txtPas.getText().toString();
                if (StringUtils.isEmpty(psw)){
                    toastShow("密码不能为空！");
                    break;
                }
                // The presenter shows the loading indicator, then calls loginSuc on a reply or
                // showMgs on an error.
                mvpPresenter.loginData(account,psw);
               break;
            case R.id.findBack:
                // Empties the password so it is not left in the field when the user returns from
                // the recovery screen.
                txtPas.setText("");
                startActivity(new Intent(LoginActivity.this,FindBackActivity.class));

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loginTokenFailure() {

    }

    /**
     * Toggles the online flag when called five times within 1000 ms. Each call shifts the array
     * left one slot and stores the current uptime last. If the oldest stamp is at most 1000 ms
     * old, the flag flips, is committed and copied to AppRequestInfo, and the activity finishes.
     * For example, stamps 100, 300, 500, 700 and 900 checked at 900 give 800, which is at most
     * 1000, so the flag toggles. Unused slots hold 0, so before five calls the gap equals the
     * whole uptime.
     */
    public void onDisplaySettingButton() {
        if (mHits == null) {
            mHits = new long[5];
        }
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - mHits[0] <= 1000) {
            mHits = null;
            if (isOnline){
                isOnline=false;
                toastShow("测试环境");
            }else {
                isOnline=true;
                toastShow("正式环境");
            }
            Editor  editor = preferences.edit();
            editor.putBoolean(onlingkey,isOnline);
            editor.commit();
            appRequestInfo.isonline=isOnline;
            finish();
        }else {
            return;
        }

    }
    /**
     * Tests FLAG_DEBUGGABLE in the app's ApplicationInfo; any exception gives false.
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }
}
