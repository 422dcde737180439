/*
 * Robolectric tests of the member add and edit screen, AddCustomerActivity, against AppDriver's
 * server. One creates a member with a grade and finds it in the customers list, and one edits a
 * phone while keeping the avatar. One survives leaving and returning to the app mid-edit, and one
 * uploads a picked photo as the avatar. The last is refused for a missing name, a short phone or
 * another member's phone. Members are seeded with Shop.member and checked on the server's
 * Store.Vip objects. save taps save and waits for the screen to close with its success message.
 */
package com.meltara.onefox.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.PhotoBean;
import com.meltara.onefox.ui.choosePhoto.ChoosePhotoActivity;
import com.meltara.onefox.ui.customer.CustomerDetail.CustomerDetailAcitivity;
import com.meltara.onefox.ui.customer.addCustomer.AddCustomerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import shopserver.ShopServer;
import shopserver.Store;

/** Create or edit a member: name, phone, email, grade and avatar, saved on the server and shown in the list. */
@RunWith(RobolectricTestRunner.class)
public class AddMemberTest {

    @Test
    public void newMemberIsSavedWithItsGradeAndShowsInTheCustomersList() {
        ShopServer server = AppDriver.server();
        MainActivity main = AppDriver.login("13800000001", "owner123");
        // The list is taken before the add screen opens so it can be checked after returning.
        RecyclerView members = Ui.customers(main).getView().findViewById(R.id.customerList);
        Ui.customers(main).getView().findViewById(R.id.relactiveRegistered).performClick();
        AddCustomerActivity add = AppDriver.follow(main, AddCustomerActivity.class);
        assertEquals("新增会员", Ui.text(add, R.id.tvTitle));
        // A new member starts on the default grade.
        Ui.shows(add, R.id.editGrade, "普通会员");

        String phone = Shop.phone();
        AppDriver.click(add, R.id.editName);
        Ui.enter("Nora New");
        AppDriver.click(add, R.id.editPhone);
        Ui.enter(phone);
        AppDriver.click(add, R.id.editEmail);
        Ui.enter("nora@example.com");
        AppDriver.click(add, R.id.editGrade);
        // Tapping the grade field opens a dialog with the grade list.
        Dialog grades = ShadowDialog.getLatestDialog();
        Ui.row((RecyclerView) grades.findViewById(R.id.listview), R.id.title, "金卡会员")
                .findViewById(R.id.adapterLayout).performClick();
        Ui.tapInDialog(R.id.submit);
        assertEquals("金卡会员", Ui.text(add, R.id.editGrade));
        // Adding and editing share the same save button and success message.
        save(add);

        Store.Vip nora = byPhone(server, phone);
        assertEquals("Nora New", nora.name);
        assertEquals("nora@example.com", nora.email);
        // Choosing "金卡会员" stores level 3 on the server.
        assertEquals(3, nora.levelId);
        // The add screen is closed first, then the customers list is checked for the new row.
        AppDriver.close(add);
        Ui.row(members, R.id.userName, "Nora New");
    }

    @Test
    public void editingAMemberChangesItsPhoneAndKeepsItsAvatar() {
        ShopServer server = AppDriver.server();
        Store.Vip eva = Shop.member("Eva Edit", 2);
        // A stored avatar URL on this server, to show that an edit without a new photo leaves it
        // as it was.
        eva.avatar = server.url() + ShopServer.FILES + "eva.png";
        AppDriver.login("13800000001", "owner123");
        CustomerDetailAcitivity detail = AppDriver.start(CustomerDetailAcitivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerDetailAcitivity.class).putExtra("vipId", eva.id));
        Ui.shows(detail, R.id.userName, "Eva Edit");
        AppDriver.click(detail, R.id.customerEdit);
        AddCustomerActivity edit = AppDriver.follow(detail, AddCustomerActivity.class);
        // Opened for an existing member, the screen shows "会员信息" instead of "新增会员".
        assertEquals("会员信息", Ui.text(edit, R.id.tvTitle));
        Ui.shows(edit, R.id.editPhone, eva.phone);

        String phone = Shop.phone();
        AppDriver.click(edit, R.id.editPhone);
        Ui.enter(phone);
        save(edit);
        assertEquals(phone, eva.phone);
        assertEquals("Eva Edit", eva.name);
        assertEquals(2, eva.levelId);
        // The avatar URL is unchanged after saving an edit that never touched it.
        assertEquals(server.url() + ShopServer.FILES + "eva.png", eva.avatar);
    }

    @Test
    public void nameEditedBeforeLeavingTheAppAndComingBackIsSaved() {
        AppDriver.server();
        Store.Vip rita = Shop.member("Rita Resume", 1);
        AppDriver.login("13800000001", "owner123");
        // Built by hand and kept as a controller so the test can drive pause, stop and restart
        // itself; a "type" of the member's id opens it on that member, while 0 opens an empty
        // form.
        ActivityController<AddCustomerActivity> screen = Robolectric.buildActivity(AddCustomerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCustomerActivity.class).putExtra("type", rita.id)).setup();
        AddCustomerActivity edit = screen.get();
        Ui.shows(edit, R.id.editName, "Rita Resume");
        // Lets the member's data finish loading before the name is changed, so the later check is
        // about the typed name.
        AppDriver.idle(300);

        AppDriver.click(edit, R.id.editName);
        Ui.enter("Rita Renamed");
        screen.pause().stop().restart().start().resume(); // the user leaves the app and comes back
        AppDriver.idle(500);
        assertEquals("Rita Renamed", Ui.text(edit, R.id.editName));
        save(edit);
        assertEquals("Rita Renamed", rita.name);
    }

    @Test
    public void photoPickedForAMemberIsUploadedAndSavedAsItsAvatar() throws IOException {
        ShopServer server = AppDriver.server();
        Store.Vip ada = Shop.member("Ada Avatar", 1);
        AppDriver.login("13800000001", "owner123");
        // Granted up front so the gallery choice can go on to open the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        final AddCustomerActivity edit = AppDriver.start(AddCustomerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCustomerActivity.class).putExtra("type", ada.id));
        Ui.shows(edit, R.id.editName, "Ada Avatar");
        // A copy of the upload keys before picking, so the new upload can be found as the one key
        // added since.
        final Set<String> uploads = new HashSet<>(server.store().uploads.keySet());

        AppDriver.click(edit, R.id.chooseImageLay);
        Ui.tapInDialog(R.id.chooseGallery);
        Intent gallery = AppDriver.until(new Callable<Intent>() {
            @Override
            public Intent call() {
                Intent started = shadowOf(edit).getNextStartedActivity();
                // Intents with no component are skipped; the picker is the first started intent
                // that names a class.
                while (started != null && started.getComponent() == null) {
                    started = shadowOf(edit).getNextStartedActivity(); // the permission request
                }
                return started;
            }
        });
        assertEquals(ChoosePhotoActivity.class.getName(), gallery.getComponent().getClassName());
        PhotoBean photo = new PhotoBean();
        photo.setPhotoPath(photo().getPath());
        ArrayList<PhotoBean> picked = new ArrayList<>();
        picked.add(photo);
        // Answers the picker's launch with result code 27 and the picked photo list under
        // "mPhotoList".
        shadowOf(edit).receiveResult(gallery, 27, new Intent().putExtra("mPhotoList", picked));
        final ShopServer s = server;
        // Waits for a key that was not there before; returns null, so keeps polling, while the set
        // difference is empty.
        String id = AppDriver.until(new Callable<String>() {
            @Override
            public String call() {
                Set<String> now = new HashSet<>(s.store().uploads.keySet());
                now.removeAll(uploads);
                return now.isEmpty() ? null : now.iterator().next();
            }
        });
        final String url = server.url() + ShopServer.FILES + id;
        // the upload's answer reaches the screen on the main looper after the server has stored the file
        AppDriver.until(() -> url.equals(ReflectionHelpers.getField(edit, "customerImage")));
        save(edit);
        assertEquals(url, ada.avatar);
    }

    @Test
    public void missingNameBadPhoneAndAnotherMembersPhoneAreRefused() {
        ShopServer server = AppDriver.server();
        Store.Vip otto = Shop.member("Otto Other", 1);
        AppDriver.login("13800000001", "owner123");
        // The member count before trying, to show later that no member was added.
        int count = server.store().vips.size();
        AddCustomerActivity add = AppDriver.start(AddCustomerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCustomerActivity.class).putExtra("type", 0));

        // Saving an empty form is refused for the missing name first.
        AppDriver.click(add, R.id.relactiveRegistered);
        assertEquals("会员姓名是必填信息，请填写完整", ShadowToast.getTextOfLatestToast());
        AppDriver.click(add, R.id.editPhone);
        Ui.enter("1380000");
        // A 7-digit phone is refused as soon as it is entered, and the field is left empty.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("", Ui.text(add, R.id.editPhone));
        // Otto's phone passes the format check, so the refusal comes later, when saving.
        Ui.enter(otto.phone);
        AppDriver.click(add, R.id.editName);
        Ui.enter("Olga");
        AppDriver.click(add, R.id.relactiveRegistered);
        // The duplicate phone is refused by the server's answer, so the toast is waited for rather
        // than read at once.
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "该手机号已是会员".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(add.isFinishing());
        assertEquals(count, server.store().vips.size());
    }

    /** Taps save and waits until the screen closes with the saved message. */
    private static void save(final Activity add) {
        // Saving calls the server, so the screen closes asynchronously and is polled.
        AppDriver.click(add, R.id.relactiveRegistered);
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return add.isFinishing();
            }
        });
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    private static Store.Vip byPhone(ShopServer server, String phone) {
        // Searches under the store's lock; the first member with a matching phone is returned.
        synchronized (server.store()) {
            for (Store.Vip v : server.store().vips) {
                if (phone.equals(v.phone)) {
                    return v;
                }
            }
        }
        // Fails the test when no member has the phone.
        throw new AssertionError("no member with phone " + phone);
    }

    /** A small photo in the app's files, as the gallery would hand it over. */
    private static File photo() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avatar.png");
        // A 16x16 solid-colour bitmap written as PNG; the size only needs to give a non-empty
        // file.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 0);
        return file;
    }
}
