/*
 * Robolectric tests of staff accounts, seen both from the owner's side and from a staff login,
 * against AppDriver's server. One long test runs the whole life of an account in order. It is
 * created (a short password is refused), logs in and must reset its first password, is found again
 * in the owner's list, and is written off after a wrong then a right owner password; after that
 * its login is refused. Another edits a staff member's details, avatar and price permission. The
 * third logs in as staff and finds the profile and staff screens read-only. staffAccount puts
 * accounts straight into the server's Store, and loginScreen fills a fresh login form.
 */
package com.meltara.onefox.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.Login.ChangePSW.ResetPasswordActivity;
import com.meltara.onefox.ui.Login.LoginActivity;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.ShopInfo.ShopInfoActivity;
import com.meltara.onefox.ui.ShopInfo.edit_email.EditEmailActivity;
import com.meltara.onefox.ui.ShopInfo.edit_phone.EditPhoneActivity;
import com.meltara.onefox.ui.ShopInfo.edit_shopname.EditShopnameActivity;
import com.meltara.onefox.ui.empAccount.empCreate.EmpCreateActivity;
import com.meltara.onefox.ui.empAccount.empInfo.EmpInfoActivity;
import com.meltara.onefox.ui.empAccount.empList.EmpListActivity;
import com.meltara.onefox.ui.my.employees.EmployeesActivity;
import com.meltara.onefox.ui.my.employees.LookEmployees.CancleEmployeesActivity;
import com.meltara.onefox.ui.my.employees.pasverify.PasVerifyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import shopserver.MoreState;
import shopserver.ShopServer;
import shopserver.Store;

/**
 * Staff accounts from the Me tab: listed, created (the new account logs in and sets its first password),
 * viewed and edited, written off (it can no longer log in); a staff account sees the userType 2 restrictions.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {
    /**
     * JUnit creates the test object anew for each test, so this is fetched per test.
     */
    private final ShopServer server = AppDriver.server();

    @After
    public void noCamera() {
        // Every test here allows the camera, so the photo property is cleared after each one.
        System.clearProperty(GalleryFinal.PHOTO_PROPERTY);
    }

    @Test
    public void staffAccountIsCreatedLogsInAndIsWrittenOffThenCannotLogIn() {
        MeScreens.allowCamera();                                          // the info screen asks on start
        MainActivity main = AppDriver.login("13800000001", "owner123");
        AppDriver.click(main, R.id.btn_my);
        // Gives the Me tab time to create MyFragment's view before it is searched.
        AppDriver.idle(200);
        ShopProfileTest.myView(main).findViewById(R.id.userManagement).performClick();
        EmployeesActivity staff = AppDriver.follow(main, EmployeesActivity.class);
        AppDriver.click(staff, R.id.relactiveRegistered);
        EmpCreateActivity create = AppDriver.follow(staff, EmpCreateActivity.class);
        MeScreens.type(create, R.id.create_emp_name, "13800000071");
        MeScreens.type(create, R.id.psw, "12345");
        // A password of 5 characters is refused on the screen; the server is checked for the
        // account after a pause to show nothing was sent.
        AppDriver.click(create, R.id.SubmitButton);                     // under 6 characters: not sent
        AppDriver.idle(300);
        assertNull(server.store().user("13800000071"));
        MeScreens.type(create, R.id.psw, "first1");
        AppDriver.click(create, R.id.SubmitButton);
        EmpInfoActivity info = AppDriver.follow(create, EmpInfoActivity.class);
        MeScreens.shows(info, R.id.edit_name, "13800000071");
        Store.User made = server.store().user("13800000071");
        // userTypeId 2 is the staff type, the one the staff-only test logs in with.
        assertEquals(2, made.userTypeId);
        // "0" marks a first login still due, which is why this account's login goes to the
        // password reset screen rather than MainActivity.
        assertEquals("0", made.isFristLogin);

        MeScreens.back(staff);                                            // the list shows the new account
        // The new account is only listed once the creation screens have been left and the list is
        // back in front.
        MeScreens.row(staff, R.id.listview, "13800000071");

        // Logging in as the new account with the password the owner set.
        LoginActivity login = loginScreen("13800000071", "first1");
        AppDriver.click(login, R.id.loginButton);
        ResetPasswordActivity reset = AppDriver.follow(login, ResetPasswordActivity.class);
        MeScreens.type(reset, R.id.new_psw, "mine22");
        MeScreens.type(reset, R.id.new_psw_again, "mine22");
        AppDriver.click(reset, R.id.SubmitButton);
        AppDriver.follow(reset, MainActivity.class);
        // made is the object the server holds, so the reset shows up on it directly.
        assertEquals("mine22", made.password);

        // Logs back in as the owner to reach the staff list again.
        main = AppDriver.login("13800000001", "owner123");
        AppDriver.click(main, R.id.btn_my);
        AppDriver.idle(200);
        ShopProfileTest.myView(main).findViewById(R.id.userManagement).performClick();
        staff = AppDriver.follow(main, EmployeesActivity.class);
        MeScreens.row(staff, R.id.listview, "13800000071").findViewById(R.id.itemLayout).performClick();
        info = AppDriver.follow(staff, EmpInfoActivity.class);
        // The owner's view of a staff member offers write-off; the staff-only test checks the same
        // slot is empty for the staff member's own view.
        assertEquals("注销", MeScreens.text(info, R.id.tvRight));
        AppDriver.click(info, R.id.relactiveRegistered);
        // The write-off screen changes its own intent and hands it on: start it with a copy of the one asked for.
        Intent toCancel = shadowOf(info).getNextStartedActivity();
        assertEquals(CancleEmployeesActivity.class.getName(), toCancel.getComponent().getClassName());
        // Only the next started intent was recorded, not launched, so the screen is started here
        // by hand.
        CancleEmployeesActivity cancel = AppDriver.start(CancleEmployeesActivity.class, new Intent(toCancel));
        AppDriver.click(cancel, R.id.submitButton);
        final PasVerifyActivity verify = AppDriver.follow(cancel, PasVerifyActivity.class);
        // A wrong owner password must be refused and leave the account untouched.
        MeScreens.type(verify, R.id.txtPas, "owner999");
        AppDriver.click(verify, R.id.submitButton);
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(made.writtenOff);
        MeScreens.type(verify, R.id.txtPas, "owner123");
        AppDriver.click(verify, R.id.submitButton);
        MeScreens.finished(verify);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(made.writtenOff);
        // Hands the verify screen's result back to the write-off screen, which then finishes.
        AppDriver.result(verify, cancel);
        assertTrue(cancel.isFinishing());
        // The info screen's launch was also done by hand, so the write-off result is delivered to
        // it with the same intent it asked with.
        shadowOf(info).receiveResult(toCancel, shadowOf(cancel).getResultCode(), shadowOf(cancel).getResultIntent());
        AppDriver.idle(50);
        assertTrue(info.isFinishing());
        MeScreens.back(staff);
        // The list reloads after returning; the pause lets the reload finish before the account is
        // looked for.
        AppDriver.idle(500);
        // find returns null when no row matches, unlike row, which is used where the row must be
        // there.
        assertNull(MeScreens.find(staff.findViewById(R.id.listview), "13800000071"));

        final LoginActivity again = loginScreen("13800000071", "mine22");
        AppDriver.click(again, R.id.loginButton);
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "该账号已注销".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refused login starts no screen.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void staffMemberIsViewedAndEdited() throws Exception {
        MeScreens.allowCamera();
        // Made on the server directly, with a password already set and the first login done.
        final Store.User emp = staffAccount("13800000072");
        AppDriver.login("13800000001", "owner123");
        ShopInfoActivity shopInfo = AppDriver.start(ShopInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class).putExtra("shopType", 0));
        AppDriver.click(shopInfo, R.id.edit_create_staff);
        EmpListActivity list = AppDriver.follow(shopInfo, EmpListActivity.class);
        MeScreens.row(list, R.id.listview, "13800000072").findViewById(R.id.itemLayout).performClick();
        final EmpInfoActivity info = AppDriver.follow(list, EmpInfoActivity.class);
        MeScreens.shows(info, R.id.edit_phone, "13800000072");
        // A fresh staff account starts with the price permission ticked.
        assertTrue(((CheckBox) info.findViewById(R.id.canLookPrice)).isChecked());

        MeScreens.edit(info, R.id.edit_name, EditShopnameActivity.class, "李小二");

        MeScreens.edit(info, R.id.edit_phone, EditPhoneActivity.class, "13900000072");

        MeScreens.edit(info, R.id.edit_emil, EditEmailActivity.class, "li@shop.cn");

        MeScreens.cameraSees("avatar", 0);
        AppDriver.click(info, R.id.img_pic);
        MeScreens.takePhoto();
        // The avatar only holds a '/' once the upload has finished and the server has saved its
        // URL.
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return emp.pic != null && emp.pic.contains("/");
            }
        });

        ((CheckBox) info.findViewById(R.id.canLookPrice)).setChecked(false);
        // A single submit saves the name, phone, email and price permission together and returns
        // to the list.
        AppDriver.click(info, R.id.SubmitButton);
        AppDriver.follow(info, EmpListActivity.class);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Unticking stores 0 for this staff member in the server's MoreState.
        assertEquals(0, MoreState.of(server.store()).canLook(emp.id));
        assertEquals("李小二", emp.name);
        assertEquals("13900000072", emp.phone);
        assertEquals("li@shop.cn", emp.email);
        // The text after the last '/' of the saved avatar is its upload key, and that upload must
        // hold data.
        assertTrue(server.store().uploads.get(emp.pic.substring(emp.pic.lastIndexOf('/') + 1)).data.length > 0);
    }

    @Test
    public void staffAccountOnlyViewsTheShopAndStaff() {
        MeScreens.allowCamera();
        Store.User emp = staffAccount("13800000073");
        // Marks the first login as done so the login goes straight to MainActivity.
        emp.isFristLogin = "1";
        MainActivity main = AppDriver.login("13800000073", "staff7");
        AppDriver.click(main, R.id.btn_my);
        AppDriver.idle(300);
        View me = ShopProfileTest.myView(main);
        // A staff account gets the view label instead of the owner's edit label.
        assertEquals("查看", ((TextView) me.findViewById(R.id.shopEdit)).getText().toString());

        me.findViewById(R.id.shopEdit).performClick();
        AppDriver.idle(50);
        ShopInfoActivity info = AppDriver.follow(main, ShopInfoActivity.class);
        MeScreens.shows(info, R.id.edit_name, server.store().shop.shopName);
        // The arrow that marks the name as editable is hidden for staff.
        assertEquals(View.GONE, info.findViewById(R.id.shopNameNext).getVisibility());
        AppDriver.click(info, R.id.edit_name);
        AppDriver.click(info, R.id.img_pic);
        // Neither the name row nor the picture starts an edit screen for staff.
        assertNull(shadowOf(info).getNextStartedActivity());

        EmployeesActivity staff = AppDriver.start(EmployeesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmployeesActivity.class));
        AppDriver.click(staff, R.id.relactiveRegistered);
        MeScreens.row(staff, R.id.listview, "13800000073").findViewById(R.id.itemLayout).performClick();
        EmpInfoActivity self = AppDriver.follow(staff, EmpInfoActivity.class);
        // On a staff member's own info screen the write-off action is blank and save is hidden.
        assertEquals("", MeScreens.text(self, R.id.tvRight));
        assertEquals(View.GONE, self.findViewById(R.id.SubmitButton).getVisibility());
        AppDriver.click(self, R.id.edit_name);
        AppDriver.click(self, R.id.relactiveRegistered);
        // The name row and the write-off button start no screen here.
        assertNull(shadowOf(self).getNextStartedActivity());
        assertFalse(self.findViewById(R.id.canLookPrice).isEnabled());
    }

    /** A staff account made on the server the way addPeracc makes one, already past its first login. */
    private Store.User staffAccount(String account) {
        // Reuses an account already on the server, so calling this twice with the same number adds
        // no second user.
        Store.User u = server.store().user(account);
        if (u != null) {
            return u;
        }
        u = new Store.User();
        // The id comes from the server's store so it cannot clash with a seeded user.
        u.id = server.store().newId();
        u.shopId = server.store().shop.id;
        u.userTypeId = 2;
        u.account = account;
        // The password the staff-only test logs in with.
        u.password = "staff7";
        u.name = account;
        u.phone = account;
        u.email = "";
        u.pic = "";
        u.isFristLogin = "1";
        // Adds under the store's lock, the same lock the tests hold when reading the store's
        // lists.
        synchronized (server.store()) {
            server.store().users.add(u);
        }
        return u;
    }

    /**
     * Starts a fresh login screen and fills both fields; callers click the login button
     * themselves.
     */
    private static LoginActivity loginScreen(String account, String password) {
        LoginActivity login = AppDriver.start(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", 0));
        MeScreens.type(login, R.id.useAccout, account);
        MeScreens.type(login, R.id.txtPas, password);
        return login;
    }
}
