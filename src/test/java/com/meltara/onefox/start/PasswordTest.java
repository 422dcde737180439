/*
 * Covers the two password flows: a first login that forces a new password before going on, and
 * recovery with a code the server sends. The ShopServer is shared across the whole run, and tests
 * change the seed accounts' password and isFristLogin. restoreAccounts puts them back after every
 * test. The recovery tests read the sent code straight from the server, drive FindBackActivity and
 * SetNewPassWordActivity, and then log in to prove which password the server now accepts.
 */
package com.meltara.onefox.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.ui.Login.ChangePSW.ResetPasswordActivity;
import com.meltara.onefox.ui.Login.LoginActivity;
import com.meltara.onefox.ui.Login.findBack.FindBackActivity;
import com.meltara.onefox.ui.Login.findBack.setNewPassWord.SetNewPassWordActivity;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.ShopInfo.ShopInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import shopserver.ShopServer;
import shopserver.Store;

/** Set one's own password on the first login; recover a forgotten password with a verification code. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private static final String OWNER = "13800000001";
    private static final String STAFF = "13800000002";

    private final ShopServer server = AppDriver.server();

    /** The server lives for the whole run: put the seed's accounts back as other tests expect them. */
    @After
    public void restoreAccounts() {
        // Seed state: the owner has isFristLogin "1" and goes straight on, while the staff has "0"
        // and is sent to set a password. Tests that flip these rely on this reset.
        Store.User owner = server.store().user(OWNER);
        owner.password = "owner123";
        owner.isFristLogin = "1";
        Store.User staff = server.store().user(STAFF);
        staff.password = "staff123";
        staff.isFristLogin = "0";
    }

    @Test
    public void staffSetsTheirPasswordOnFirstLoginAndGoesOnToMain() {
        // The staff's seed flag "0" makes this login open ResetPasswordActivity.
        LoginActivity login = loginScreen(STAFF, "staff123");
        AppDriver.click(login, R.id.loginButton);
        ResetPasswordActivity reset = AppDriver.follow(login, ResetPasswordActivity.class);

        // Mismatched entries are refused on screen: the toast shows and the server still holds the
        // seed password.
        setText(reset, R.id.new_psw, "staffNew1");
        setText(reset, R.id.new_psw_again, "staffNew2");
        AppDriver.click(reset, R.id.SubmitButton);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("staff123", server.store().user(STAFF).password);

        // Once both fields match, the password is saved, the flag turns "1" and the app goes on to
        // MainActivity.
        setText(reset, R.id.new_psw_again, "staffNew1");
        AppDriver.click(reset, R.id.SubmitButton);
        AppDriver.follow(reset, MainActivity.class);
        assertEquals("staffNew1", server.store().user(STAFF).password);
        assertEquals("1", server.store().user(STAFF).isFristLogin);

        // The old password must now fail and the new one must log in.
        loginFails(STAFF, "staff123");
        AppDriver.login(STAFF, "staffNew1");
    }

    @Test
    public void ownerGoesOnToTheShopProfileAfterTheFirstPassword() {
        // With its flag at "0" the owner also passes through the reset screen, but then goes on to
        // ShopInfoActivity with shopType 0.
        server.store().user(OWNER).isFristLogin = "0";
        LoginActivity login = loginScreen(OWNER, "owner123");
        AppDriver.click(login, R.id.loginButton);
        ResetPasswordActivity reset = AppDriver.follow(login, ResetPasswordActivity.class);
        setText(reset, R.id.new_psw, "ownerNew1");
        setText(reset, R.id.new_psw_again, "ownerNew1");
        AppDriver.click(reset, R.id.SubmitButton);
        ShopInfoActivity shopInfo = AppDriver.follow(reset, ShopInfoActivity.class);
        assertEquals(0, shopInfo.getIntent().getIntExtra("shopType", -1));
        assertEquals("ownerNew1", server.store().user(OWNER).password);
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeTheServerSent() {
        // Clearing the static token makes the recovery screens run as if logged out.
        AppRequestInfo.token = ""; // logged out, as on a fresh start
        // Only the account is filled; the login button is never pressed here, so the empty
        // password is not checked.
        LoginActivity login = loginScreen(OWNER, "");
        AppDriver.click(login, R.id.findBack);
        final FindBackActivity findBack = AppDriver.follow(login, FindBackActivity.class);

        // After sending, the button shows a countdown whose text ends with the suffix asserted
        // below.
        String code = sendCode(findBack);
        assertTrue(((TextView) findBack.findViewById(R.id.btn_send_verification)).getText()
                .toString().endsWith("s 后重新发送"));
        AppDriver.idle(1000); // the send-code answer carries the user id that the check sends
        // A wrong code (the real code with a digit appended) must keep the user on this screen;
        // the idle lets the check's answer arrive before asserting that nothing started.
        setText(findBack, R.id.u_code, code + "9");
        AppDriver.click(findBack, R.id.SubmitButton);
        AppDriver.idle(1000);
        assertNull(shadowOf(findBack).getNextStartedActivity());
        setText(findBack, R.id.u_code, code);
        AppDriver.click(findBack, R.id.SubmitButton);
        // The right code opens SetNewPassWordActivity, with the owner's emp id "1001" as the
        // "empId" extra.
        final SetNewPassWordActivity setNew = AppDriver.follow(findBack, SetNewPassWordActivity.class);
        assertEquals("1001", setNew.getIntent().getStringExtra("empId"));

        // "abc" has three characters, below the six-character minimum, so it is refused on screen.
        setText(setNew, R.id.new_psw, "abc");
        AppDriver.click(setNew, R.id.SubmitButton);
        assertEquals("输入至少6位数密码", ShadowToast.getTextOfLatestToast());
        setText(setNew, R.id.new_psw, "found123");
        AppDriver.click(setNew, R.id.SubmitButton);
        // Success is seen as the screen finishing; then come the success toast and the new
        // password on the server.
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return setNew.isFinishing();
            }
        });
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("found123", server.store().user(OWNER).password);
        // AppDriver.result hands setNew's result back to findBack, which must then finish too.
        AppDriver.result(setNew, findBack);
        assertTrue(findBack.isFinishing());

        // The recovered password must work for a real login.
        AppDriver.login(OWNER, "found123");
    }

    @Test
    public void aWrongCodeAfterTheCountdownLeavesSendingANewCodeOpen() {
        AppRequestInfo.token = "";
        LoginActivity login = loginScreen(OWNER, "");
        AppDriver.click(login, R.id.findBack);
        FindBackActivity findBack = AppDriver.follow(login, FindBackActivity.class);
        String code = sendCode(findBack);
        TextView send = findBack.findViewById(R.id.btn_send_verification);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62)); // the countdown runs out
        // Once the countdown is over, the button shows its first label again. A wrong code
        // submitted after that must not start anything or disable sending.
        assertEquals("获取验证码", send.getText().toString());
        setText(findBack, R.id.u_code, code + "9");
        AppDriver.click(findBack, R.id.SubmitButton);
        AppDriver.idle(1000);
        assertNull(shadowOf(findBack).getNextStartedActivity());
        assertTrue(send.isEnabled());
    }

    /**
     * Opens the login screen as an ordinary login (type 0) and fills both fields without pressing
     * login.
     */
    private static LoginActivity loginScreen(String account, String password) {
        LoginActivity login = AppDriver.start(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", 0));
        setText(login, R.id.useAccout, account);
        setText(login, R.id.txtPas, password);
        return login;
    }

    /**
     * Waits for the server's wrong-password toast, because the answer arrives asynchronously, then
     * checks that no screen was started.
     */
    private static void loginFails(String account, String password) {
        final LoginActivity login = loginScreen(account, password);
        AppDriver.click(login, R.id.loginButton);
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks the recovery screen to send the owner a code and returns the code the server sent. */
    private String sendCode(FindBackActivity findBack) {
        // The owner's number goes in the phone-or-mail field; until() polls the server until it
        // holds a code for that account and returns it.
        setText(findBack, R.id.u_phone_emil, OWNER);
        AppDriver.click(findBack, R.id.btn_send_verification);
        return AppDriver.until(new Callable<String>() {
            @Override
            public String call() {
                return server.verificationCode(OWNER);
            }
        });
    }
}
