/*
 * Runs the launch screen: it goes fullscreen, stores the app version, asks for location,
 * Bluetooth, camera and phone-state permissions on API 23 and above when coarse location is not
 * yet granted, and only then starts one of two java.util.Timer countdowns. When the saved open
 * flag is false, a 200 ms timer opens the guide after about 2.2 s. Otherwise a 1 s timer ticks
 * through mHandler. Each tick either counts down an ad set up by getWelcomeSuccess or goes
 * straight to login. Timer threads hand every tick to the UI thread, so the countdown counters are
 * decremented there.
 */
package com.meltara.onefox.ui.welcome;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ConfigureUtil;
import com.meltara.onefox.Utils.DeviceUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.Login.LoginActivity;
import com.meltara.onefox.ui.welcome.guide.GuideUIActivity;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends MvpActivity<WelcomePresenter> implements View.OnClickListener, WelcomeView   {


    /**
     * 广告图片
     */
    private ImageView welcomImager;
    /**
     * Read in onCreate; false sends goon down the guide branch, true down the one-second ad or
     * login countdown.
     */
    private boolean isOpenMainPager;
    /**
     * Each branch has its own timer so it can be cancelled on its own; onDestroy cancels both,
     * including the one that was never scheduled.
     */
    private Timer timer = new Timer();
    private Timer timer2 = new Timer();
    /**
     * tim is the ad length in seconds and recLena the remaining count; getWelcomeSuccess sets both
     * to open_seconds, and message 1 loads the image only on the tick where recLena still equals
     * tim.
     */
    private int tim = 6;
    private int recLena = 8;
    private TextView tv_time;
    private RelativeLayout re_time;

    /**
     * Tick budget for the first-run timer: tick n leaves recLen at 10 - n, so it first drops below
     * zero on the 11th tick, about 2.2 s after goon.
     */
    private int recLen = 10;
    private int startNum = 0;
    private SharedPreferences preferences;

    /**
     * Key passed to ConfigureUtil.putBoolean when the guide branch finishes.
     */
    public static final String is_open_main_pager = "";

    private Intent intent;

    /**
     * Request code matched in onRequestPermissionsResult to resume with goon.
     */
    private final int PERMISSION_REQUEST_COARSE = 2817;
    private AppRequestInfo appRequestInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏设置，隐藏窗口所有装饰
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Same preferences file that goon writes the version into and initUserData reads the login
        // fields from.
        preferences = getSharedPreferences(Constant.FILE_NAME, MODE_PRIVATE);
        // The cast throws ClassCastException unless the application object is an AppRequestInfo.
        appRequestInfo = (AppRequestInfo) getApplicationContext();

        setContentView(R.layout.activity_weclcom);
        try {
            // Stored in a static field of AppRequestInfo; on NameNotFoundException the previous
            // value stays in place.
            AppRequestInfo.app_version=getPackageManager().getPackageInfo(getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        initView();
        // getWelcomeSuccess is the callback that can switch type on; until it does, every
        // one-second tick sends message 2.
        mvpPresenter.getWelcomeData();
        isOpenMainPager = ConfigureUtil.getBoolean(this, "", false);
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            // The check is for coarse location, which is requested along with the other
            // permissions. If location is still not granted, every launch shows the request again.
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_COARSE);
                // Returning here defers goon until onRequestPermissionsResult, so no timer starts
                // while the permission dialog is up.
                return;
            } else {
                goon();
            }
        } else {
            goon();
        }

    }

    /**
     * Starts the timer for the branch chosen by isOpenMainPager; it is reached either directly
     * from onCreate or after the permission result.
     */
    private void goon() {
        //第一次使用系统,进入引导页面
        //不需要漏出那个广告
        if (!isOpenMainPager) {
            //将当前版本编号存入
            SharedPreferences.Editor editor = preferences.edit();
            // Resets pinfennum to 0 and records the current version code; commit writes
            // synchronously before the timer is scheduled.
            editor.putInt("pinfennum", 0);
            editor.putInt("vesionCode", DeviceUtils.getVersionCode(this));
            editor.commit();

            // First tick after 200 ms, then every 200 ms; recLen decides when it leaves.
            timer.schedule(task, 200, 200);
        } else {
            //不是第一次使用系统, 按开屏数据倒计时
            timer2.schedule(task2, 1000, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops further timer ticks and drops messages still queued on mHandler before the
        // activity goes away.
        timer.cancel();
        timer2.cancel();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Any result for PERMISSION_REQUEST_COARSE continues with goon, whether or not the
        // permissions were granted.
        switch (requestCode) {
            case PERMISSION_REQUEST_COARSE:
                goon();
                break;

        }
    }

    /**
     * Runs on the Timer thread and moves the work to the UI thread; cancelling the timer once
     * recLen is below zero stops further ticks before the guide opens.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    recLen--;
                    if (recLen < 0) {
                        timer.cancel();

                        ConfigureUtil.putBoolean(WelcomeActivity.this, is_open_main_pager, true);
                        intent = new Intent(WelcomeActivity.this, GuideUIActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }

    };


    private String imagepath = "http://a3.topitme.com/d/a6/d1/1128846419dd1d1a6do.jpg";
    private String is_redirects = ""; //重定向类型
    private String redirects_url = "";
    /**
     * Chooses the message task2 sends: true gives 1, an ad countdown tick, and false gives 2, go
     * to login at once.
     */
    private boolean type = false;   //true：显示开屏广告倒计时

    @Override
    protected WelcomePresenter createPresenter() {
        return new WelcomePresenter(this);
    }

    private void initView() {

        re_time = (RelativeLayout) findViewById(R.id.re_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        welcomImager = (ImageView) findViewById(R.id.welcomimag);

        re_time.setOnClickListener(this);
        welcomImager.setOnClickListener(this);
    }

    /**
     * Created during field initialisation on the main thread, so its messages are handled there;
     * message 1 is one ad countdown tick, and message 2 leaves for login.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv_time.setText(recLena + "秒");
                    if (recLena == tim) {
                        Glide.with(WelcomeActivity.this).load(imagepath).into(welcomImager);
                        re_time.setVisibility(View.VISIBLE);
                    }
                    // With tim=5 the ticks show 5..0 and leave on the seventh tick, when recLena
                    // is -1, for the login screen as message 2 does.
                    if (recLena < 0) {
                        timer2.cancel();
                        re_time.setVisibility(View.GONE);
                        // Loads the saved login fields into AppRequestInfo before LoginActivity
                        // starts.
                        initUserData();
                        intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                        intent.putExtra("type",0);
                        startActivity(intent);
                        finish();
                    }
                    // Decremented after the checks, so the label shows the value from before this
                    // tick's decrement.
                    recLena--;
                    break;
                case 2:

                    // Message 2 can come from task2, the skip area or an image tap; it cancels
                    // timer2 first so no later tick follows.
                    timer2.cancel();
                    initUserData();
                    // Both branches start LoginActivity with extra type 0, whatever empid holds.
                    if (AppRequestInfo.empid.equals("0")) {   //未登录
                        intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                        intent.putExtra("type",0);
                        startActivity(intent);

                    } else { //不需要进入引导页面
                        intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                        intent.putExtra("type",0);
                        startActivity(intent);
                    }

                    finish();
                    break;
            }

            return false;
        }
    });

    @Override
    public void hideLoading() {

    }



    @Override
    public void showMgs(String msg) {

    }

    @Override
    public void loginTokenFailure() {

    }

    @Override
    public void showLoading() {

    }


    /**
     * Ticks every second and only posts messages, leaving all counting to mHandler.
     */
    TimerTask task2 = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {

                    if (type) {
                        Message msg = new Message();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        mHandler.sendMessage(msg);

                    }

                }
            });
        }

    };

    @Override
    public void getWelcomeSuccess(WelcomeBean bean) {
        // Only code 0 with non-empty data and url turns the ad on; every other case sets type
        // false, so ticks go straight to login.
        if (bean.getCode() == 0) { //获取数据成功

            if (bean.getData() == null || "null".equals(bean.getData()) || "".equals(bean.getData())) {
                type = false;
            } else {
                if (bean.getData().getUrl() == null || "".equals(bean.getData().getUrl()) || "null".equals(bean.getData().getUrl())) {
                    type = false;
                } else {

                    // is_redirects keeps its previous value when the response value is null, empty
                    // or the text "null".
                    if (bean.getData().getIs_redirects() == null || "".equals(bean.getData().getIs_redirects()) || "null".equals(bean.getData().getIs_redirects())) {

                    } else {
                        is_redirects = bean.getData().getIs_redirects();
                    }

                    imagepath = bean.getData().getUrl();
                    redirects_url = bean.getData().getRedirects_url();
                    //广告倒计时
                    tim = bean.getData().getOpen_seconds();
                    recLena = tim;
                    type = true;
                }

            }
        } else { //没有获取到广告信息

            type = false;
        }
    }



    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_time:
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessage(msg);
                break;
            case R.id.welcomimag:

                // An image tap leaves for login only when is_redirects is 1, 2 or 3; any other
                // value, including the empty default, ignores the tap.
                if (is_redirects != null && !"".equals(is_redirects)) {
                    if ("1".equals(is_redirects)) {
                        mHandler.sendEmptyMessage(2);
                    } else if ("2".equals(is_redirects)) {
                        mHandler.sendEmptyMessage(2);

                    } else if ("3".equals(is_redirects)) {
                        mHandler.sendEmptyMessage(2);
                    }

                }
                break;
        }
    }

    /**
     * Copies the saved login into AppRequestInfo static fields; a missing or "0" empid counts as
     * logged out and leaves the other fields untouched, and nothing happens if preferences is
     * null.
     */
    private void initUserData() {
        if (preferences != null) {
            String empid = preferences.getString("empid", "0");


            if (empid.equals("0")) {
                AppRequestInfo.empid = "0";
                Log.i("jlj", "初始化用户信息  未登陆 empid==" + empid);
            } else {
                Log.i("jlj", "初始化用户信息empid==" + empid + "   empname=" + preferences.getString("empname", ""));
                AppRequestInfo.empid = empid;
                AppRequestInfo.empname = preferences.getString("empname", "0");
                AppRequestInfo.userType = preferences.getInt("userType", 0);
                AppRequestInfo.shopId = preferences.getString("shopId", "0");
                AppRequestInfo.token = preferences.getString("token", "");
                AppRequestInfo.shopName = preferences.getString("shopName", "");
                AppRequestInfo.shopImg = preferences.getString("shopImg", "");
            }
        }
    }

}
