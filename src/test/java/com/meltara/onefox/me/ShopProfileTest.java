/*
 * Drives the owner's app through Robolectric against the shop server from AppDriver, and checks
 * both the screens and the server's Store.Shop. One test reads the Me tab summary. One edits every
 * profile field through its own edit screen, then checks the result on the server, on the info
 * screen and back on the Me tab. One shows that each edit screen refuses empty or malformed input
 * and leaves the shop unchanged. Each test may change the shared shop, so its fields are
 * snapshotted into seed and written back afterwards; meTab and myView find the Me tab's view and
 * are reused by StaffTest.
 */
package com.meltara.onefox.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.ShopInfo.ShopInfoActivity;
import com.meltara.onefox.ui.ShopInfo.editLoaction.EditLoactionActivity;
import com.meltara.onefox.ui.ShopInfo.edit_email.EditEmailActivity;
import com.meltara.onefox.ui.ShopInfo.edit_phone.EditPhoneActivity;
import com.meltara.onefox.ui.ShopInfo.edit_shopname.EditShopnameActivity;
import com.meltara.onefox.ui.ShopInfo.edit_signature.EditSignatureActivity;
import com.meltara.onefox.ui.my.MyFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import shopserver.ShopServer;
import shopserver.Store;

/** The shop summary on the Me tab; the shop profile and its edit screens. */
@RunWith(RobolectricTestRunner.class)
public class ShopProfileTest {
    /**
     * JUnit builds a new instance for each test, so these fields, seed included, are read again
     * just before every test starts.
     */
    private final ShopServer server = AppDriver.server();
    private final Store.Shop shop = server.store().shop;
    /**
     * The order of this array is relied on by index: restoreShop writes it back in the same order,
     * and the tests compare against seed[0] name, seed[2] phone, seed[3] email, seed[7] area and
     * seed[9] description.
     */
    private final String[] seed = {shop.shopName, shop.shopLogo, shop.phone, shop.email, shop.provinceId, shop.cityId,
            shop.areaId, shop.area, shop.address, shop.ps};

    /** The server lives for the whole run: put the shop back as the seed has it. */
    @After
    public void restoreShop() {
        shop.shopName = seed[0];
        shop.shopLogo = seed[1];
        shop.phone = seed[2];
        shop.email = seed[3];
        shop.provinceId = seed[4];
        shop.cityId = seed[5];
        shop.areaId = seed[6];
        shop.area = seed[7];
        shop.address = seed[8];
        shop.ps = seed[9];
        // Clears the GalleryFinal photo property that a camera test may have set, so it does not
        // reach the next test.
        System.clearProperty(GalleryFinal.PHOTO_PROPERTY);
    }

    @Test
    public void meTabShowsTheShopSummary() {
        MainActivity main = meTab();
        View me = myView(main);
        // An owner gets the edit label here; StaffTest checks that a staff account gets "查看"
        // instead.
        assertEquals("编辑", ((TextView) me.findViewById(R.id.shopEdit)).getText().toString());
        assertEquals(shop.ps, ((TextView) me.findViewById(R.id.shopDescribe)).getText().toString());
    }

    @Test
    public void profileChangesShowOnReturnAndInTheMeTab() throws Exception {
        // Set before the info screen opens, because that screen asks for the camera on start.
        MeScreens.allowCamera();
        MainActivity main = meTab();
        myView(main).findViewById(R.id.shopEdit).performClick();
        ShopInfoActivity info = AppDriver.follow(main, ShopInfoActivity.class);
        MeScreens.shows(info, R.id.edit_name, seed[0]);
        // The account row shows the owner's login account.
        assertEquals("13800000001", MeScreens.text(info, R.id.edit_user));

        // Each field goes through its own edit screen; the server values are all checked together
        // at the end of the test.
        MeScreens.edit(info, R.id.edit_name, EditShopnameActivity.class, "新潮服装旗舰店");

        MeScreens.edit(info, R.id.edit_phone, EditPhoneActivity.class, "13912345678");

        MeScreens.edit(info, R.id.edit_emil, EditEmailActivity.class, "hello@newshop.cn");

        AppDriver.click(info, R.id.edit_location);
        EditLoactionActivity location = AppDriver.follow(info, EditLoactionActivity.class);
        // The location screen opens showing the stored area text.
        assertEquals(seed[7], MeScreens.text(location, R.id.area));
        AppDriver.pickRegion(location, R.id.area, 0, 1);                 // 广东省 深圳市 南山区
        // The picker's own label has no space between city and district, while the stored area at
        // the end of the test keeps all three parts separated.
        assertEquals("广东省 深圳市南山区", MeScreens.text(location, R.id.area));
        MeScreens.type(location, R.id.location, "科技园8号");
        AppDriver.click(location, R.id.relactiveRegistered);
        MeScreens.finished(location);
        // The area id is saved on the server before the screen is left, so it can be checked here
        // rather than after returning.
        assertEquals("440305", shop.areaId);
        MeScreens.back(info);
        // Back on the info screen, the row shows the spaced area followed directly by the street
        // address.
        MeScreens.shows(info, R.id.edit_location, "广东省 深圳市 南山区科技园8号");

        AppDriver.click(info, R.id.edit_signature);
        EditSignatureActivity signature = AppDriver.follow(info, EditSignatureActivity.class);
        MeScreens.type(signature, R.id.signature, "新品上市，欢迎选购");
        // The counter is characters typed over the limit: "新品上市，欢迎选购" is 4 + 1 + 4 = 9 characters,
        // so "9/100".
        assertEquals("9/100", MeScreens.text(signature, R.id.size));
        AppDriver.click(signature, R.id.relactiveRegistered);
        MeScreens.finished(signature);
        MeScreens.back(info);
        MeScreens.shows(info, R.id.edit_signature, "新品上市，欢迎选购");

        MeScreens.cameraSees("logo", 0);
        AppDriver.click(info, R.id.img_pic);
        MeScreens.takePhoto();
        // The logo only holds a '/' once the upload has finished and the server has saved its URL,
        // so this waits for the asynchronous upload.
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shop.shopLogo != null && shop.shopLogo.contains("/");
            }
        });
        // The text after the last '/' is the key the upload is stored under.
        String logo = shop.shopLogo.substring(shop.shopLogo.lastIndexOf('/') + 1);
        assertTrue(server.store().uploads.get(logo).data.length > 0);

        MeScreens.back(main);
        final View me = myView(main);
        // The Me tab reloads asynchronously after returning, so the name is polled before the
        // other fields are read once.
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "新潮服装旗舰店".equals(((TextView) me.findViewById(R.id.shopName)).getText().toString());
            }
        });
        assertEquals("新品上市，欢迎选购", ((TextView) me.findViewById(R.id.shopDescribe)).getText().toString());
        assertEquals("13912345678", shop.phone);
        assertEquals("hello@newshop.cn", shop.email);
        assertEquals("广东省 深圳市 南山区", shop.area);
    }

    @Test
    public void emptyOrMalformedEntriesAreCaughtOnTheEditScreens() {
        // Logs in directly and starts each edit screen with an intent, without going through the
        // info screen.
        AppDriver.login("13800000001", "owner123");
        EditShopnameActivity name = AppDriver.start(EditShopnameActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                        EditShopnameActivity.class).putExtra("type", 0));
        AppDriver.click(name, R.id.relactiveRegistered);
        // An empty name is refused before any length rule applies.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        MeScreens.type(name, R.id.name, "小店");
        AppDriver.click(name, R.id.relactiveRegistered);
        // "小店" is only two characters, which the length rule refuses.
        assertEquals("输入长度有误，请重新输入", ShadowToast.getTextOfLatestToast());

        EditPhoneActivity phone = AppDriver.start(EditPhoneActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                        EditPhoneActivity.class).putExtra("type", 0));
        MeScreens.type(phone, R.id.name, "12345");
        AppDriver.click(phone, R.id.relactiveRegistered);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        EditEmailActivity email = AppDriver.start(EditEmailActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                        EditEmailActivity.class).putExtra("type", 0));
        MeScreens.type(email, R.id.name, "shop.example.com");
        AppDriver.click(email, R.id.relactiveRegistered);
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());

        EditLoactionActivity location = AppDriver.start(EditLoactionActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                        EditLoactionActivity.class));
        AppDriver.click(location, R.id.relactiveRegistered);
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());

        EditSignatureActivity signature = AppDriver.start(EditSignatureActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                        EditSignatureActivity.class));
        AppDriver.click(signature, R.id.relactiveRegistered);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        // Gives any request that might still be sent time to arrive, before checking that no
        // screen closed and the server kept its seed values.
        AppDriver.idle(300);
        assertFalse(name.isFinishing() || phone.isFinishing() || email.isFinishing() || location.isFinishing()
                || signature.isFinishing());
        assertEquals(seed[0], shop.shopName);
        assertEquals(seed[2], shop.phone);
        assertEquals(seed[3], shop.email);
        assertEquals(seed[9], shop.ps);
    }

    /** Logs in as the owner and opens the Me tab; returns once it shows the shop's name. */
    private MainActivity meTab() {
        final MainActivity main = AppDriver.login("13800000001", "owner123");
        AppDriver.click(main, R.id.btn_my);
        // Polls because MyFragment is attached and filled in asynchronously; its view may be null
        // at first.
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View me = myView(main);
                return me != null && shop.shopName.equals(((TextView) me.findViewById(R.id.shopName)).getText().toString());
            }
        });
        return main;
    }

    /**
     * Returns the view of the first MyFragment attached to MainActivity, or null when none is
     * attached yet or its view is not created.
     */
    static View myView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        return null;
    }
}
