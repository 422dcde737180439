/*
 * Sets the latest and minimum version in the shared server store, logs in, and looks for the
 * update dialog that MainActivity shows. With latest above the app's version and the minimum met,
 * the update is optional and cancel is visible. With the minimum above it, cancel is hidden. With
 * latest equal to it, no dialog is shown. The seed versions are read when the test instance is
 * made and put back after each test.
 */
package com.meltara.onefox.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.Main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

/** MainActivity asks the server whether the app's version (1.0) is current. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private final ShopServer server = AppDriver.server();
    /**
     * Captured before any test changes them, so restoreVersion can put the seed values back.
     */
    private final String latest = server.store().latestVersion;
    private final String minimum = server.store().minimumVersion;

    @After
    public void restoreVersion() {
        server.store().setAppVersion(latest, minimum);
    }

    @Test
    public void newerVersionOffersTheUpdateAndOpensTheDownload() {
        // Latest 1.2 is above 1.0 while the minimum 1.0 is met, so the update is optional.
        server.store().setAppVersion("1.2", "1.0");
        MainActivity main = AppDriver.login("13800000001", "owner123");
        Dialog dialog = AppDriver.until(updateDialog());
        assertEquals(server.store().versionContent, text(dialog, R.id.content));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancle).getVisibility());

        // The update button opens the store's versionLink with an ACTION_VIEW intent.
        dialog.findViewById(R.id.upvesion).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.store().versionLink, download.getDataString());
    }

    @Test
    public void versionBelowTheMinimumForcesTheUpdateAndACurrentOneShowsNothing() throws Exception {
        // Minimum 1.1 is above 1.0, so the update is forced and cancel is gone.
        server.store().setAppVersion("1.2", "1.1");
        AppDriver.login("13800000001", "owner123");
        Dialog forced = AppDriver.until(updateDialog());
        assertEquals(View.GONE, forced.findViewById(R.id.cancle).getVisibility());

        // Dismissed so that the search below cannot find this dialog again.
        forced.dismiss();
        // Latest 1.0 equals the app's version. An absence cannot be waited for, so the test idles
        // 1.5 s and then checks once.
        server.store().setAppVersion("1.0", "0.9");
        AppDriver.login("13800000001", "owner123");
        AppDriver.idle(1500);
        assertNull(updateDialog().call());
    }

    /** The update dialog on screen, if any (the login screen's loading dialog is one too). */
    private static Callable<Dialog> updateDialog() {
        return new Callable<Dialog>() {
            @Override
            public Dialog call() {
                // isShowing drops dismissed dialogs, such as the forced one above, and the
                // upvesion button tells the update dialog apart from other shown dialogs.
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d.isShowing() && d.findViewById(R.id.upvesion) != null) {
                        return d;
                    }
                }
                return null;
            }
        };
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
