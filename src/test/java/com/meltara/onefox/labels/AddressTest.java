/*
 * Manages the shop's delivery addresses through the address list and edit screens, checking each
 * change against the server's stored records. The first test adds two addresses, moves the default
 * flag, edits the detail line, then deletes the new default and checks that one remaining address
 * takes the flag. The second test submits a form with a region and detail but no name, then no
 * phone, and checks that a toast blocks each submit and nothing is stored. The address helper at
 * the end looks up a stored record by recipient name and is also used by BuyLabelsTest.
 */
package com.meltara.onefox.labels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.my.address.AddressActivity;
import com.meltara.onefox.ui.my.address.editaddress.EditAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import shopserver.ShopServer;
import shopserver.Store;

/** The shop's delivery addresses from "Me": add, make default, edit, delete; an incomplete form is caught. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Opens the list directly with a "type" extra of 0, skipping navigation through Me.
     */
    private static AddressActivity addressList() {
        return AppDriver.start(AddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("type", 0));
    }

    @Test
    public void addressesAreAddedMadeDefaultEditedAndDeleted() {
        final ShopServer server = AppDriver.server();
        AppDriver.login("13800000001", "owner123");
        final AddressActivity addresses = addressList();

        // The two integers are the province and city indices picked in the region dialog; the last
        // flag asks for the address to be the default.
        Screens.addAddress(addresses, "王一", "13900000011", 0, 1, "南山路1号", true);      // 广东省 深圳市 南山区
        Screens.addAddress(addresses, "王二", "13900000022", 1, 0, "浦东路2号", false);     // 上海市 浦东新区
        Store.Address first = address(server, "王一");
        Store.Address second = address(server, "王二");
        // The picker indices (0, 1) are checked through the city and area ids they store.
        assertEquals(440300, first.cityId);
        assertEquals(440305, first.areaId);
        assertEquals(310115, second.areaId);
        assertEquals(1, first.isDefault);
        assertEquals(0, second.isDefault);

        // Tapping the check area of the second row makes it the default on the server.
        Screens.row(addresses, R.id.list, "王二").findViewById(R.id.cheack_lay).performClick();
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return address(server, "王二").isDefault == 1;
            }
        });
        // first was fetched before the change; the assert depends on the store clearing the flag
        // on that same object.
        assertEquals(0, first.isDefault);

        Screens.row(addresses, R.id.list, "王一").findViewById(R.id.address_edit).performClick();
        final EditAddressActivity edit = AppDriver.follow(addresses, EditAddressActivity.class);
        assertEquals("13900000011", Screens.text(edit, R.id.addressPhone));
        // The city field shows the province, a space, then the city and area run together.
        assertEquals("广东省 深圳市南山区", Screens.text(edit, R.id.addressCity));
        Screens.type(edit, R.id.detailAddress, "南山路9号");
        AppDriver.click(edit, R.id.relactiveRegistered);
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        // Changing only the detail line leaves the region ids as they were.
        assertEquals("南山路9号", first.address);
        assertEquals(440305, first.areaId);
        // Returns to the list so its rows can be tapped again.
        Screens.back(addresses);

        Screens.row(addresses, R.id.list, "王二").findViewById(R.id.address_delete).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        // Delete waits for the confirm dialog's button.
        sure.findViewById(R.id.queding).performClick();
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return address(server, "王二") == null;
            }
        });
        // fallback is the shop's first address in store order; defaults counts the flags across
        // the shop's addresses.
        Store.Address fallback = null;
        int defaults = 0;
        for (Store.Address a : server.store().addresses) {
            if (a.shopId == server.store().shop.id) {
                fallback = fallback == null ? a : fallback;
                defaults += a.isDefault;
            }
        }
        // Deleting the default leaves exactly one default, and it falls to the first remaining
        // address.
        assertEquals(1, defaults);
        assertEquals(1, fallback.isDefault);
    }

    @Test
    public void aMissingNameOrPhoneIsCaughtOnTheForm() {
        ShopServer server = AppDriver.server();
        AppDriver.login("13800000001", "owner123");
        AddressActivity addresses = addressList();
        // Record count before the form, compared after both failed submits.
        int had = server.store().addresses.size();
        AppDriver.click(addresses, R.id.add_addressLay);
        EditAddressActivity form = AppDriver.follow(addresses, EditAddressActivity.class);
        AppDriver.pickRegion(form, R.id.addressCity, 0, 0);
        Screens.type(form, R.id.detailAddress, "天河路3号");

        AppDriver.click(form, R.id.relactiveRegistered);
        // The name is checked before the phone, so with both empty the name toast shows first.
        assertEquals("请填写收货人 姓名", ShadowToast.getTextOfLatestToast());
        Screens.type(form, R.id.addressName, "王三");
        AppDriver.click(form, R.id.relactiveRegistered);
        assertEquals("请填写收货人联系电话", ShadowToast.getTextOfLatestToast());
        // Gives any stray save request time to reach the server before the store is counted.
        AppDriver.idle(300);
        assertEquals(had, server.store().addresses.size());
        assertNull(address(server, "王三"));
        assertEquals(false, form.isFinishing());
    }

    /**
     * Returns the first address whose recipient name matches, or null when there is none; the name
     * must be non-null.
     */
    static Store.Address address(ShopServer server, String name) {
        for (Store.Address a : server.store().addresses) {
            if (name.equals(a.userName)) {
                return a;
            }
        }
        return null;
    }
}
