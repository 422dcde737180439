/*
 * Drives the login screen against the in-process ShopServer that AppDriver.server() provides, and
 * covers four cases: a good login, rejected credentials, a token the server expires, and the terms
 * link. Each test reaches screens through AppDriver's start, click, follow and until. It then
 * checks what the app stored, in SharedPreferences and in AppRequestInfo's static fields, against
 * what the server's store holds.
 */
package com.meltara.onefox.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.EditText;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.ui.HomePage.HomePageFragment;
import com.meltara.onefox.ui.Login.LoginActivity;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.WEB.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

/** Log in with account and password; the shop terms from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void ownerLogsInAndTheSessionIsKept() {
        // The server handle is kept so the store can be checked against what the real
        // LoginActivity saved on its way to MainActivity.
        ShopServer server = AppDriver.server();
        MainActivity main = AppDriver.login("13800000001", "owner123");

        // The session has to be in two places, the preferences file named by Constant.FILE_NAME
        // and AppRequestInfo's statics. The stored token must equal the one the app sends, and the
        // server must map it back to user 1001.
        SharedPreferences prefs = main.getSharedPreferences(Constant.FILE_NAME, Context.MODE_PRIVATE);
        assertEquals("1001", prefs.getString("empid", ""));
        assertEquals("13800000001", prefs.getString("uname", ""));
        assertEquals(AppRequestInfo.token, prefs.getString("token", ""));
        assertEquals("1001", AppRequestInfo.empid);
        // The app keeps the shop id as a string, so the store's numeric id is converted before
        // comparing.
        assertEquals(String.valueOf(server.store().shop.id), AppRequestInfo.shopId);
        assertEquals(1001, server.store().userByToken(AppRequestInfo.token).id);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsAreCaughtOnScreen() {
        AppDriver.server();
        // Type 0 opens the login screen as an ordinary login; the stale-token test below expects
        // type 1 instead.
        final LoginActivity login = AppDriver.start(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", 0));
        EditText account = login.findViewById(R.id.useAccout);
        EditText password = login.findViewById(R.id.txtPas);

        account.setText("13800000001");
        password.setText("wrong-one");
        AppDriver.click(login, R.id.loginButton);
        // The server checks the password, so this toast only appears once the request returns;
        // until() keeps the looper running until the server's message is the latest toast.
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A failed login must neither start another screen nor close the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        // Empty fields are refused before any request, so each toast is there right after the
        // click with no waiting. An empty password is tried with the account filled, then an empty
        // account with the password filled.
        password.setText("");
        AppDriver.click(login, R.id.loginButton);
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        account.setText("");
        password.setText("owner123");
        AppDriver.click(login, R.id.loginButton);
        assertEquals("帐号不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aStaleTokenSendsTheUserToLogInAgainAndBack() {
        ShopServer server = AppDriver.server();
        MainActivity main = AppDriver.login("13800000001", "owner123");
        // Expiring every token makes the home page's next request come back as not logged in.
        server.store().expireTokens();
        // The home tab's pull-to-refresh layout is found through the fragment manager; setting it
        // refreshing starts the home page's load, the request that meets the stale token.
        SwipeToLoadLayout homeList = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                homeList = f.getView().findViewById(R.id.swipeToLoadLayout);
            }
        }
        homeList.setRefreshing(true);

        // The app answers the stale token by opening the login screen with type 1 and clearing the
        // token it held.
        final LoginActivity again = AppDriver.follow(main, LoginActivity.class);
        assertEquals(1, again.getIntent().getIntExtra("type", 0));
        assertEquals("", AppRequestInfo.token);
        AppDriver.click(again, R.id.loginButton); // account and password are still filled in
        // Success is seen as this login screen finishing, after which the new token must again
        // belong to user 1001.
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return again.isFinishing();
            }
        });
        assertEquals(1001, server.store().userByToken(AppRequestInfo.token).id);
        // Every broadcast sent so far is scanned, so a single "com.foxcoat.updata" broadcast
        // anywhere is enough.
        boolean refreshSent = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            refreshSent |= "com.foxcoat.updata".equals(sent.getAction());
        }
        assertTrue(refreshSent);
    }

    @Test
    public void termsOpenInTheWebScreen() {
        // This test does not ask for the server; the terms link is checked only for the screen it
        // opens.
        LoginActivity login = AppDriver.start(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", 0));
        AppDriver.click(login, R.id.shopClause);
        // The "url" extra must be an http(s) address and must be exactly what the WebView loaded.
        WebActivity web = AppDriver.follow(login, WebActivity.class);
        String url = web.getIntent().getStringExtra("url");
        assertTrue(url.startsWith("http"));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
