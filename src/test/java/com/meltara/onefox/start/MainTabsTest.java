/*
 * Logs in, steps through the four bottom tabs, then connects a KE003 reader and the printer to one
 * Bluetooth address and presses back. The tabs are clicked from last to first, so every click
 * moves the pager away from the page already shown. Back must close both devices, finish
 * MainActivity and broadcast Constant.APPLICATION_EXIT.
 */
package com.meltara.onefox.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import cn.com.talmenex.reader.CSReaderFactory;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.ui.HomePage.HomePageFragment;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.Storage.StorageFragment;
import com.meltara.onefox.ui.customer.CustomerFragment;
import com.meltara.onefox.ui.my.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The four main tabs, and the back key that closes the reader and the printer and leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Fixed Bluetooth address; the reader and the printer both connect to it.
     */
    private static final String MAC = "00:11:22:AA:BB:CD";

    @Test
    public void tabsShowTheirAreasAndBackClosesReaderAndPrinter() throws Exception {
        final MainActivity main = AppDriver.login("13800000001", "owner123");
        int[] tabs = {R.id.btn_homePage, R.id.btn_dhamma, R.id.btn_client, R.id.btn_my};
        final Class<?>[] areas = {HomePageFragment.class, StorageFragment.class, CustomerFragment.class,
                MyFragment.class};
        // tabs[i] and areas[i] line up by index, and i is also the expected ViewPager item. For
        // example, btn_client is i = 2, so CustomerFragment must be shown at pager item 2.
        for (int i = tabs.length - 1; i >= 0; i--) {
            AppDriver.click(main, tabs[i]);
            // Copied to a final local because the anonymous Callable can only capture final
            // values.
            final int tab = i;
            AppDriver.until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shown(main).getClass() == areas[tab];
                }
            });
            assertEquals(i, ((ViewPager) main.findViewById(R.id.main_views_container)).getCurrentItem());
        }

        // The reader and printer helpers are fields of the application object. The reader is made
        // by CSReaderFactory so there is a KE003 reader to connect, and both connections must be
        // open before back is pressed.
        AppRequestInfo app = (AppRequestInfo) main.getApplicationContext();
        app.helper.reader = CSReaderFactory.createReader(app, "KE003");
        app.helper.connectReader(MAC);
        app.printHelper.connection(MAC);
        assertTrue(app.helper.reader.isConnected());
        assertTrue(printerConnected(app));

        // A single ACTION_DOWN of back must disconnect the reader, drop every printer connection,
        // finish the activity and send the exit broadcast.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(app.helper.reader.isConnected());
        assertFalse(printerConnected(app));
        assertTrue(main.isFinishing());
        boolean exitSent = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            exitSent |= Constant.APPLICATION_EXIT.equals(sent.getAction());
        }
        assertTrue(exitSent);
    }

    /**
     * getConnectState gives one flag per connection; any true flag counts as connected, and an
     * empty array counts as not connected.
     */
    private static boolean printerConnected(AppRequestInfo app) {
        for (boolean open : app.printHelper.getConnectState()) {
            if (open) {
                return true;
            }
        }
        return false;
    }

    /** The page the user sees: the pager's primary item. */
    private static Fragment shown(MainActivity main) {
        // Takes the first fragment, in fragment-manager order, whose user-visible hint is set;
        // returns null when no fragment has it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                return f;
            }
        }
        return null;
    }
}
