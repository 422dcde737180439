package com.meltara.onefox;

import android.app.Activity;
import android.widget.EditText;

import com.meltara.onefox.ui.HomePage.Bill.BillActivity;
import com.meltara.onefox.ui.HomePage.pay.OrderPayActivity;
import com.meltara.onefox.ui.Login.LoginActivity;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.welcome.WelcomeActivity;
import com.meltara.onefox.ui.welcome.guide.GuideUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): starts the server stand-in and the app from the
 * manifest's launcher, answers the permission request, goes through the first-run guide to the login screen and,
 * with -Donefox.account and -Donefox.password, logs in and shows each main tab; with -Donefox.sell (goods codes,
 * comma-separated) it then types them into a sale from the Home tab and goes on to payment. A PNG of each screen goes
 * to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver.server();
        WelcomeActivity welcome = AppDriver.start(WelcomeActivity.class, null);
        AppDriver.grantPermissions(welcome);
        AppDriver.shot(welcome, "01-welcome");
        GuideUIActivity guide = AppDriver.follow(welcome, GuideUIActivity.class);
        AppDriver.shot(guide, "02-guide");
        AppDriver.click(guide, R.id.re_pass);
        LoginActivity login = AppDriver.follow(guide, LoginActivity.class);
        AppDriver.shot(login, "03-login");
        String account = System.getProperty("onefox.account");
        if (account == null) {
            return;
        }
        ((EditText) login.findViewById(R.id.useAccout)).setText(account);
        ((EditText) login.findViewById(R.id.txtPas)).setText(System.getProperty("onefox.password", ""));
        AppDriver.click(login, R.id.loginButton);
        MainActivity main = AppDriver.follow(login, MainActivity.class);
        int[] tabs = {R.id.btn_homePage, R.id.btn_dhamma, R.id.btn_client, R.id.btn_my};
        for (int i = 0; i < tabs.length; i++) {
            AppDriver.click(main, tabs[i]);
            AppDriver.idle(1500);
            AppDriver.shot(main, "04-main-tab" + i);
        }
        String sell = System.getProperty("onefox.sell");
        if (sell == null) {
            return;
        }
        AppDriver.click(main, R.id.btn_homePage);
        AppDriver.click(main, R.id.open_order);
        BillActivity bill = AppDriver.follow(main, BillActivity.class);
        AppDriver.click(bill, R.id.btn_scan);
        AppDriver.click(bill, R.id.btn_input);
        for (String code : sell.split(",")) {
            ((EditText) bill.findViewById(R.id.edit_bar_code)).setText(code.trim());
            AppDriver.idle(1000);
        }
        AppDriver.shot(bill, "05-sale");
        AppDriver.click(bill, R.id.btn_proceeds);
        OrderPayActivity pay = AppDriver.follow(bill, OrderPayActivity.class);
        AppDriver.idle(1000);
        AppDriver.shot(pay, "06-pay");
    }
}
