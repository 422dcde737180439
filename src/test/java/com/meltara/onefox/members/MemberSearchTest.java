/*
 * Checks member search in its two uses. From the Customers tab, typing a member's phone lists only
 * that member, and tapping the row opens the detail screen. When search is started from the pick
 * screen, a match is handed back to that screen, which then finishes with the chosen member in its
 * result.
 */
package com.meltara.onefox.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.customer.Customer;
import com.meltara.onefox.ui.customer.CustomerActivity;
import com.meltara.onefox.ui.customer.CustomerDetail.CustomerDetailAcitivity;
import com.meltara.onefox.ui.customer.SeachCustomer.SeachCustomerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.Store;

/** Search members: from the Customers tab to the member's detail, and at checkout back to the payment. */
@RunWith(RobolectricTestRunner.class)
public class MemberSearchTest {

    @Test
    public void searchByPhoneFindsTheMemberAndOpensItsDetail() {
        Store.Vip sam = Shop.member("Sam Search", 2);
        MainActivity main = AppDriver.login("13800000001", "owner123");
        Ui.customers(main).getView().findViewById(R.id.edit_search).performClick();
        SeachCustomerActivity search = AppDriver.follow(main, SeachCustomerActivity.class);
        ((EditText) search.findViewById(R.id.edit_search)).setText(sam.phone);
        RecyclerView found = search.findViewById(R.id.recyList);
        Ui.row(found, R.id.userName, "Sam Search").findViewById(R.id.itemClick).performClick();
        assertEquals(1, found.getAdapter().getItemCount());

        CustomerDetailAcitivity detail = AppDriver.follow(search, CustomerDetailAcitivity.class);
        Ui.shows(detail, R.id.userName, "Sam Search");
        assertEquals("银卡会员", Ui.text(detail, R.id.editGrade));
        assertEquals(sam.phone, Ui.text(detail, R.id.editPhone));
    }

    @Test
    public void memberFoundBySearchWhilePickingGoesBackToThePayment() {
        Shop.member("Tess Pick", 1);
        AppDriver.login("13800000001", "owner123");
        // The pick screen is started directly, after login, with an intent that carries no extras.
        CustomerActivity pick = AppDriver.start(CustomerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerActivity.class));
        AppDriver.click(pick, R.id.search_bar);
        SeachCustomerActivity search = AppDriver.follow(pick, SeachCustomerActivity.class);
        ((EditText) search.findViewById(R.id.edit_search)).setText("tess");
        Ui.row((RecyclerView) search.findViewById(R.id.recyList), R.id.userName, "Tess Pick")
                .findViewById(R.id.itemClick).performClick();
        assertTrue(search.isFinishing());

        // Passing the search's result to the pick screen makes it finish too, with result code
        // 65531 and the chosen Customer serialized under the data extra.
        AppDriver.result(search, pick);
        assertTrue(pick.isFinishing());
        assertEquals(65531, shadowOf(pick).getResultCode());
        Customer chosen = (Customer) shadowOf(pick).getResultIntent().getSerializableExtra("data");
        assertEquals("Tess Pick", chosen.getName());
    }
}
