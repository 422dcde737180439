/*
 * Launches the app through the launcher intent the manifest declares and checks the permission
 * request and where the app goes next. The first launch, after permissions are granted, must pass
 * through the four-page guide to login. A second launch within the same test, so the first-run
 * state is kept, must go straight to LoginActivity with type 0. Each launcher screen must finish
 * once it hands on.
 */
package com.meltara.onefox.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.Login.LoginActivity;
import com.meltara.onefox.ui.welcome.guide.GuideUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The manifest's launcher asks for permissions, shows the guide on the first run and the login later. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunGoesThroughTheGuideLaterRunsStraightToLogin() throws Exception {
        AppDriver.server();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher class comes from the package manager, so the test follows whichever
        // activity the manifest marks as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        Activity welcome = AppDriver.start(launcher, launch);
        // The last permission request must include at least these four; other permissions may be
        // asked for as well.
        List<String> asked = Arrays.asList(shadowOf(welcome).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)));
        // The welcome screen only moves on once the permissions are granted.
        AppDriver.grantPermissions(welcome);
        GuideUIActivity guide = AppDriver.follow(welcome, GuideUIActivity.class);
        assertTrue(welcome.isFinishing());
        // The guide's pager has four pages, and re_pass skips them to open login.
        assertEquals(4, ((ViewPager) guide.findViewById(R.id.vp_guide)).getAdapter().getCount());
        AppDriver.click(guide, R.id.re_pass);
        AppDriver.follow(guide, LoginActivity.class);
        assertTrue(guide.isFinishing());

        // Same launcher and intent as before; this time no guide is expected.
        Activity again = AppDriver.start(launcher, launch);
        AppDriver.grantPermissions(again);
        LoginActivity login = AppDriver.follow(again, LoginActivity.class);
        assertEquals(0, login.getIntent().getIntExtra("type", -1));
        assertTrue(again.isFinishing());
    }
}
