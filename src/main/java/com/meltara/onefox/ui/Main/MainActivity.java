/*
 * Hosts the main screen: a four-page pager whose pages are selected through a radio group of tab
 * buttons, plus a version check started on creation. onCreate binds the views, asks the presenter
 * for version data, wires the pager and the tab listener, and checks the home tab. The presenter
 * later calls back into getUpVesion, loginTokenFailure or showMgs. Pressing back releases the
 * reader and the print port held by the application object, finishes the activity and broadcasts
 * an exit action.
 */
package com.meltara.onefox.ui.Main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.base.MvpFragment;
import com.meltara.onefox.ui.HomePage.HomePageFragment;
import com.meltara.onefox.ui.Storage.StorageFragment;
import com.meltara.onefox.ui.customer.CustomerFragment;
import com.meltara.onefox.ui.my.MyFragment;
import com.meltara.onefox.widget.ZGViewPager;

public class MainActivity extends MvpActivity<MainPresenter> implements MainActivtyView {

    private AppRequestInfo appRequestInfo;
    private SharedPreferences preferences;
    private Intent intent;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    // 主界面视图容器
    private ZGViewPager mainViewsContainer;
    // 主界面标签控件的组
    private RadioGroup radioMainPagesTabs;

    private String isGuanggao = "";
    private String redirects_url = "";

    //版本号
    private int vesionCode = 0;
    private int startNum = 0;
    private int pinfennum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This must run before the radio group is checked below, because the tab listener sets the
        // text colours of the four bound buttons.
        ButterKnife.bind(this);

        preferences = getSharedPreferences(Constant.FILE_NAME, MODE_PRIVATE);
        // 检测版本
        mvpPresenter.getTopData();

        mainViewsContainer = (ZGViewPager) findViewById(R.id.main_views_container);
        radioMainPagesTabs = (RadioGroup) findViewById(R.id.radios_main_pages_tabs);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mainViewsContainer.setAdapter(mSectionsPagerAdapter);
        // With 4 pages the limit is 3, so every page stays alive whichever page is current, and
        // switching tabs does not rebuild them.
        mainViewsContainer.setOffscreenPageLimit(mSectionsPagerAdapter.getCount() - 1);
        mainViewsContainer.setNoScroll(true);

        // 设置tab的点击事件
        radioMainPagesTabs.setOnCheckedChangeListener(mOnTabButtonCheckedListener);
        // 默认选中首页
        radioMainPagesTabs.check(R.id.btn_homePage);
    }

    /**
     * Maps each of the four fixed positions to a new fragment. Each position is the same index
     * that the tab listener passes to setCurrentItem.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            MvpFragment fragment = null;
            switch (position) {
                case 0:
                    // Every page fragment is built with the same two arguments, "0" and an empty
                    // string.
                    fragment = HomePageFragment.newInstance("0", "");
                    break;
                case 1:
                    fragment = StorageFragment.newInstance("0", "");
                    break;
                case 2:
                    fragment = CustomerFragment.newInstance("0", "");
                    break;
                case 3:
                    fragment = MyFragment.newInstance("0", "");
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Show 4 total pages.
            return 4;
        }
    }

    // 处理四个标签点击事件
    private RadioGroup.OnCheckedChangeListener mOnTabButtonCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        // Each case shows the page index for its button, gives that button the fox_999 colour and
        // gives the other three fox_666. Any id not listed leaves the page and the colours
        // unchanged.
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            switch (checkedId) {
                case R.id.btn_homePage:
                    mainViewsContainer.setCurrentItem(0);
                    btnHomePage.setTextColor(getResources().getColor(R.color.fox_999));
                    btnDhamma.setTextColor(getResources().getColor(R.color.fox_666));
                    btnMy.setTextColor(getResources().getColor(R.color.fox_666));
                    btnClient.setTextColor(getResources().getColor(R.color.fox_666));
                    break;
                case R.id.btn_dhamma:
                    mainViewsContainer.setCurrentItem(1);
                    btnHomePage.setTextColor(getResources().getColor(R.color.fox_666));
                    btnDhamma.setTextColor(getResources().getColor(R.color.fox_999));
                    btnMy.setTextColor(getResources().getColor(R.color.fox_666));
                    btnClient.setTextColor(getResources().getColor(R.color.fox_666));
                    break;
                case R.id.btn_client:
                    mainViewsContainer.setCurrentItem(2);
                    btnHomePage.setTextColor(getResources().getColor(R.color.fox_666));
                    btnDhamma.setTextColor(getResources().getColor(R.color.fox_666));
                    btnMy.setTextColor(getResources().getColor(R.color.fox_666));
                    btnClient.setTextColor(getResources().getColor(R.color.fox_999));
                    break;
                case R.id.btn_my:
                    mainViewsContainer.setCurrentItem(3);
                    btnHomePage.setTextColor(getResources().getColor(R.color.fox_666));
                    btnDhamma.setTextColor(getResources().getColor(R.color.fox_666));
                    btnClient.setTextColor(getResources().getColor(R.color.fox_666));
                    btnMy.setTextColor(getResources().getColor(R.color.fox_999));
                    break;
            }
        }

    };

    /**
     * These fields are set by the generated binding when ButterKnife.bind runs. They are null
     * before that and again after unbinding.
     */
    @BindView(R.id.btn_homePage)
    RadioButton btnHomePage;
    @BindView(R.id.btn_dhamma)
    RadioButton btnDhamma;
    @BindView(R.id.btn_my)
    RadioButton btnMy;
    @BindView(R.id.btn_client)
    RadioButton btnClient;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The application object is stored here and read by onKeyDown, so that handler depends on
        // onResume having run at least once.
        appRequestInfo = (AppRequestInfo) getApplicationContext();
    }


    /**
     * 账号或token过期
     */
    @Override
    public void loginTokenFailure() {
        // againLogin is inherited from the base activity. It is reached when the presenter
        // receives response code 2.
        againLogin();
    }

    /**
     * 版本判断
     */
    @Override
    public void getUpVesion(UpVesion vesion) {
        // A status of 0 shows nothing. Any other status passes the data to showVesion.
        if (vesion.getStatus() != 0) {
            showVesion(vesion);
        }
    }

    /**
     * These three view callbacks do nothing in this activity, so the presenter's calls to them end
     * here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMgs(String error) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // A repeat count of 0 limits this to the first event of a held key. The reader and the
            // print port are closed before the activity finishes and the exit broadcast is sent.
            appRequestInfo.helper.closeReader();
            appRequestInfo.printHelper.closePortParam();
            finish();
            sendBroadcast(new Intent().setAction(Constant.APPLICATION_EXIT));
        }
        // After the cleanup the event still goes on to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
