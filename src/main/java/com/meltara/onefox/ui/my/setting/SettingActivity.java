/*
 * Shows the settings screen: a title, the current cache size, and rows that open the account,
 * language and about screens, clear the cache, or log out. onCreate binds the views through
 * ButterKnife and fills the cache label. Every row tap then reaches onViewClicked, which switches
 * on the tapped view's id. Clearing the cache and logging out both open a confirmation dialog from
 * showWarning and act only when its confirm button is pressed. Logging out resets the session in
 * AppRequestInfo's static fields and the same keys in the private preferences file, then opens the
 * login screen and closes this one.
 */
package com.meltara.onefox.ui.my.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.DataCleanManager;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.BaseActivity;
import com.meltara.onefox.ui.Login.LoginActivity;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.shopIamge)
    ImageView shopIamge;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.cashTitle)
    TextView cashTitle;
    @BindView(R.id.settingAccountBack)
    ImageView settingAccountBack;
    @BindView(R.id.settingAccount)
    RelativeLayout settingAccount;
    @BindView(R.id.settingLanguageBack)
    ImageView settingLanguageBack;
    @BindView(R.id.settingLanguage)
    RelativeLayout settingLanguage;
    @BindView(R.id.settingCacheBack)
    ImageView settingCacheBack;
    @BindView(R.id.settingCache)
    RelativeLayout settingCache;
    @BindView(R.id.settingAboutBack)
    ImageView settingAboutBack;
    @BindView(R.id.settingAbout)
    RelativeLayout settingAbout;
    @BindView(R.id.settingLogOut)
    RelativeLayout settingLogOut;
    /**
     * Opened in onCreate on the file named by Constant.FILE_NAME; the logout handler writes the
     * reset session keys into it.
     */
    private SharedPreferences preferences;
    /**
     * Shared by every navigation branch, but each branch builds a new Intent before starting an
     * activity, so no extras carry over between taps.
     */
    private Intent intent;
    /**
     * The application object, cast in onCreate; in this class it is used only to clear the cache.
     */
    private AppRequestInfo appRequestInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.my_setting);
        // The cast throws ClassCastException unless the app's Application class is AppRequestInfo.
        appRequestInfo = (AppRequestInfo) getApplicationContext();
        preferences = getSharedPreferences(Constant.FILE_NAME, Context.MODE_PRIVATE);

        // If reading the size fails, the stack trace is printed and the label keeps its previous
        // text.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            cashTitle.setText("" + totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves all six rows, and ButterKnife attaches click listeners only to the ids
     * listed here, so a new row needs both an id here and a case below.
     */
    @OnClick({R.id.relativeBack, R.id.settingAccount, R.id.settingLanguage, R.id.settingCache, R.id.settingAbout, R.id.settingLogOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.settingAccount:
                intent = new Intent(this, AccountActivity.class);
                startActivity(intent);
                break;
            case R.id.settingLanguage:
                intent = new Intent(this, SettingLanguageActivity.class);
                startActivity(intent);
                break;
            case R.id.settingCache:
                // The dialog's buttons report to this listener. Only R.id.queding triggers the
                // clear; any other button id falls through with no action.
                showWarning(this, getResources().getString(R.string.clean_cache), getResources().getString(R.string.submit), getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.queding:
                                appRequestInfo.deleteCash();
                                String totalCacheSize;
                                try {
                                    // The size is read again after deleteCash so the label shows
                                    // what remains. A failure here is ignored, and the old size
                                    // stays shown.
                                    totalCacheSize = DataCleanManager.getTotalCacheSize(SettingActivity.this);
                                    cashTitle.setText("" + totalCacheSize);
                                } catch (Exception e) {

                                }
                                break;
                        }
                    }
                });
                break;
            case R.id.settingAbout:
                intent = new Intent(this, AboutAppActivity.class);
                startActivity(intent);
                break;
            case R.id.settingLogOut:
                showWarning(this, getResources().getString(R.string.exit_account), getResources().getString(R.string.submit), getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.queding:
                                // Static session fields are reset first, so code reading
                                // AppRequestInfo in this process sees the logged-out values, for
                                // example shopId "0" and an empty token.
                                AppRequestInfo.shopId = "0";
                                AppRequestInfo.empid = "0";
                                AppRequestInfo.token = "";
                                AppRequestInfo.userType = 0;
                                AppRequestInfo.shopName = "";
                                AppRequestInfo.shopImg = "";
                                // The same six keys are overwritten in preferences; userType is
                                // stored as the string "0", while the static field gets the int 0.
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("shopId", "0");
                                editor.putString("empid", "0");
                                editor.putString("userType", "0");
                                editor.putString("token", "");
                                editor.putString("shopName", "");
                                editor.putString("shopImg", "");
                                // commit writes synchronously, so the values are stored before the
                                // login screen starts.
                                editor.commit();

                                intent = new Intent(SettingActivity.this, LoginActivity.class);
                                intent.putExtra("type", 0);
                                startActivity(intent);
                                // finish removes this screen, so going back from login does not
                                // return to it.
                                finish();
                                break;
                        }
                    }
                });
                break;
        }
    }
}
