/*
 * Shows the app name and installed version, and shows or hides the update rows according to an
 * UpVesion result. onCreate fills the fixed text and then calls getTopData on the MainPresenter.
 * The getUpVesion callback stores the result and sets row visibility. The update row later passes
 * that stored result to showVesion, so upVesion stays null until the callback has run.
 */
package com.meltara.onefox.ui.my.setting;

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
import com.meltara.onefox.Utils.DeviceUtils;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.Main.MainActivtyView;
import com.meltara.onefox.ui.Main.MainPresenter;
import com.meltara.onefox.ui.Main.UpVesion;

/**
 * 版本信息
 *
 */
public class AboutAppActivity extends MvpActivity<MainPresenter> implements MainActivtyView {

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
    @BindView(R.id.upDataTitle)
    TextView upDataTitle;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.aboutAppVersion)
    TextView aboutAppVersion;
    @BindView(R.id.upDataLog)
    RelativeLayout upDataLog;
    @BindView(R.id.upDataApp)
    RelativeLayout upDataApp;
    /**
     * Written only by getUpVesion and read by the update-row click.
     */
    private UpVesion upVesion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        // Must follow setContentView so that the views to bind already exist.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.about_appName);
        String string = DeviceUtils.getVersionName(this);
        // The version line is the app_version resource text, then a space, then the version name
        // from DeviceUtils.
        aboutAppVersion.setText(getResources().getString(R.string.app_version) + " " + string);
        mvpPresenter.getTopData();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void loginTokenFailure() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMgs(String mgs) {

    }

    @Override
    public void getUpVesion(UpVesion upVesion) {
        this.upVesion = upVesion;
        // Status 0 hides both update rows; any other value shows them.
        if (upVesion.getStatus() == 0) {
            upDataLog.setVisibility(View.GONE);
            upDataApp.setVisibility(View.GONE);
        } else {
            upDataLog.setVisibility(View.VISIBLE);
            upDataApp.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.relativeBack, R.id.upDataLog, R.id.upDataApp})
    public void onViewClicked(View view) {
        // A click on upDataLog also arrives here and matches no case.
        switch (view.getId()) {
            case R.id.relativeBack: //返回
                finish();
                break;
            case R.id.upDataApp: //立即更新
                showVesion(upVesion);
                break;
        }
    }
}
