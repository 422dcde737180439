/*
 * Covers the account and settings screens reached from the Me tab. The tests cover changing one's
 * own password after the old one is checked, clearing the cache, picking a language, the about
 * screen's update offer, and logging out. Both tests change shared server state: the owner's
 * password and the app version. restore puts back the values captured when the test object was
 * built. settings logs in and opens the settings screen.
 */
package com.meltara.onefox.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.ui.Login.LoginActivity;
import com.meltara.onefox.ui.Login.findBack.setNewPassWord.SetNewPassWordActivity;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.my.employees.pasverify.PasVerifyActivity;
import com.meltara.onefox.ui.my.setting.AboutAppActivity;
import com.meltara.onefox.ui.my.setting.AccountActivity;
import com.meltara.onefox.ui.my.setting.SettingActivity;
import com.meltara.onefox.ui.my.setting.SettingLanguageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

/** Changing one's own password; settings: clear the cache, language, about and update, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final ShopServer server = AppDriver.server();
    /**
     * Captured at construction so restore can undo the version change made by the second test.
     */
    private final String latest = server.store().latestVersion;
    private final String minimum = server.store().minimumVersion;

    @After
    public void restore() {
        // The first test changes this password; the next test's login needs the original back.
        server.store().user("13800000001").password = "owner123";
        server.store().setAppVersion(latest, minimum);
    }

    @Test
    public void ownPasswordIsChangedAfterTheOldOneIsChecked() {
        SettingActivity settings = settings();
        AppDriver.click(settings, R.id.settingAccount);
        AccountActivity account = AppDriver.follow(settings, AccountActivity.class);
        assertEquals("13800000001", MeScreens.text(account, R.id.userId));
        AppDriver.click(account, R.id.ChangePas);
        PasVerifyActivity verify = AppDriver.follow(account, PasVerifyActivity.class);
        // A wrong password, one character short of the real one.
        MeScreens.type(verify, R.id.txtPas, "owner12");
        AppDriver.click(verify, R.id.submitButton);
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A failed check keeps the verify screen open.
        assertFalse(verify.isFinishing());

        MeScreens.type(verify, R.id.txtPas, "owner123");
        AppDriver.click(verify, R.id.submitButton);
        SetNewPassWordActivity setNew = AppDriver.follow(verify, SetNewPassWordActivity.class);
        MeScreens.type(setNew, R.id.new_psw, "owner456");
        AppDriver.click(setNew, R.id.SubmitButton);
        // A successful change sends the user back to the login screen.
        AppDriver.follow(setNew, LoginActivity.class);
        assertEquals("owner456", server.store().user("13800000001").password);
        // Logging in with the new password shows the change took effect in the app too.
        AppDriver.login("13800000001", "owner456");
    }

    @Test
    public void cacheIsClearedLanguagePickedVersionCheckedAndUserLoggedOut() throws Exception {
        // The latest version is 1.2, above the app's 1.0, so the about screen has an update to
        // offer.
        server.store().setAppVersion("1.2", "1.0");
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old-pictures.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 3072 bytes is 3072 / 1024 = 3 KB, which is shown as "3.00KB".
            out.write(new byte[3072]);
        }
        SettingActivity settings = settings();
        assertEquals("3.00KB", MeScreens.text(settings, R.id.cashTitle));
        AppDriver.click(settings, R.id.settingCache);
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        // After the confirm dialog the size shows "0K" and the file is deleted.
        assertEquals("0K", MeScreens.text(settings, R.id.cashTitle));
        assertFalse(junk.exists());

        AppDriver.click(settings, R.id.settingLanguage);
        SettingLanguageActivity language = AppDriver.follow(settings, SettingLanguageActivity.class);
        AppDriver.click(language, R.id.englishLanguage);
        assertEquals(View.VISIBLE, language.findViewById(R.id.chooseEnglish).getVisibility());
        // Only the English check mark is shown after the pick.
        assertEquals(View.GONE, language.findViewById(R.id.chooseChina).getVisibility());

        // The settings screen is still open under the language screen, so it can be clicked
        // directly.
        AppDriver.click(settings, R.id.settingAbout);
        final AboutAppActivity about = AppDriver.follow(settings, AboutAppActivity.class);
        assertTrue(MeScreens.text(about, R.id.aboutAppVersion).endsWith(" 1.0"));
        // The update button only appears after the version check returns.
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return about.findViewById(R.id.upDataApp).getVisibility() == View.VISIBLE;
            }
        });
        AppDriver.click(about, R.id.upDataApp);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(update.findViewById(R.id.upvesion) != null);

        AppDriver.click(settings, R.id.settingLogOut);
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        LoginActivity login = AppDriver.follow(settings, LoginActivity.class);
        // The login screen is opened with type 0.
        assertEquals(0, login.getIntent().getIntExtra("type", -1));
        assertTrue(settings.isFinishing());
        assertEquals("", AppRequestInfo.token);
        assertEquals("0", AppRequestInfo.empid);
        // Logging out empties the token both in memory and in the saved preferences, and resets
        // the employee id to "0".
        assertEquals("", settings.getSharedPreferences(Constant.FILE_NAME, Context.MODE_PRIVATE).getString("token", null));
    }

    /** Logs in as the owner and opens the settings from the Me tab. */
    private static SettingActivity settings() {
        MainActivity main = AppDriver.login("13800000001", "owner123");
        AppDriver.click(main, R.id.btn_my);
        AppDriver.idle(200);
        ShopProfileTest.myView(main).findViewById(R.id.mySetting).performClick();
        return AppDriver.follow(main, SettingActivity.class);
    }
}
