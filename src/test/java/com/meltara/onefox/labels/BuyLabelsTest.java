/*
 * Buys label stock for two SKUs and follows the order from the label list through the cart, style
 * choice, confirmation, address pick and an unpaid payment attempt. Quantities go into the
 * application's label cart. The cart screen prices them against the shop's remaining free labels,
 * and the confirm screen reads the server's newest tag order for the freight and the amount due.
 * Other tests check that unticking one row after check-all leaves the rest in the cart, and that a
 * staff login cannot add labels.
 */
package com.meltara.onefox.labels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.ui.Lable;
import com.meltara.onefox.ui.Storage.buyLable.ChooseBuyLableActivity;
import com.meltara.onefox.ui.Storage.buyLable.chooseStyle.ChooseLableStyleActivity;
import com.meltara.onefox.ui.Storage.buyLable.confirm.ConfirmBuyLableActivity;
import com.meltara.onefox.ui.Storage.buyLable.shoppingCart.ShoppingCartActivity;
import com.meltara.onefox.ui.Storage.lable_info.LableInfoActivity;
import com.meltara.onefox.ui.my.address.AddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import shopserver.ShopServer;
import shopserver.Store;

/** Label stock bought for two SKUs: cart, style, a delivery address, the freight, and payment left unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BuyLabelsTest {

    @Test
    public void twoSkusAreOrderedToAChosenAddressWithTheFreightAndTheOrderStaysUnpaid() {
        final ShopServer server = AppDriver.server();
        AppDriver.login("13800000001", "owner123");
        // SKU ids 1 and 2 from the seeded store; their names locate rows in the label list.
        Store.Sku tee = server.store().sku(1);
        Store.Sku jeans = server.store().sku(2);
        ChooseBuyLableActivity list = Screens.labelList();
        LableInfoActivity info = Screens.openLabel(list, tee.name);
        Screens.type(info, R.id.edit_number, "40");
        AppDriver.click(info, R.id.btn_add_to_cart);
        info = Screens.openLabel(list, jeans.name);
        Screens.type(info, R.id.edit_number, "30");
        AppDriver.click(info, R.id.btn_add_to_cart);
        // The badge counts SKUs in the cart, not labels.
        assertEquals("2", Screens.text(info, R.id.tv_shop_cart_num));

        AppDriver.click(info, R.id.re_shop_cart1);
        final ShoppingCartActivity cart = AppDriver.follow(info, ShoppingCartActivity.class);
        // 40 + 30 gives 70 labels across 2 kinds.
        assertEquals("共2种，70个标签", Screens.text(cart, R.id.tv_lable_count));
        // The unit price comes from the server, so the price fields are read only once it is
        // filled.
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.text(cart, R.id.tv_unit_price).length() > 0;
            }
        });
        // Free labels the shop still has, which the displayed price uses.
        int freeLeft = server.store().shop.freeLabels - server.store().shop.freeLabelsUsed;
        assertEquals("标签单价：￥0.50/个", Screens.text(cart, R.id.tv_unit_price));
        assertEquals("免费标签50个，剩余" + freeLeft + "个", Screens.text(cart, R.id.tv_price_test));
        // Only labels past the free ones are charged at 0.50: with 50 left, (70 − 50) × 0.5 gives
        // 10.
        assertEquals("￥" + UiUtils.getTwoDecimal((70 - freeLeft) * 0.5), Screens.text(cart, R.id.tv_price_count));

        AppDriver.click(cart, R.id.re_lable_style);
        ChooseLableStyleActivity styles = AppDriver.follow(cart, ChooseLableStyleActivity.class);
        Screens.rowAt(styles, R.id.listview, 1).findViewById(R.id.Image).performClick();    // the second, 加厚吊牌
        AppDriver.click(styles, R.id.btn_submit);
        // Hands the style screen's result back to the cart by hand, because Robolectric does not
        // deliver it on its own.
        shadowOf(cart).receiveResult(styles.getIntent(), shadowOf(styles).getResultCode(),
                shadowOf(styles).getResultIntent());
        assertEquals("加厚吊牌", Screens.text(cart, R.id.tv_lable_style));

        AppDriver.click(cart, R.id.btn_bill);
        final ConfirmBuyLableActivity confirm = AppDriver.follow(cart, ConfirmBuyLableActivity.class);
        assertEquals("标签数  70个", Screens.text(confirm, R.id.tv_all_count));
        AppDriver.click(confirm, R.id.re_location);
        final AddressActivity addresses = AppDriver.follow(confirm, AddressActivity.class);
        // Both addresses are created inside the picker opened from the confirm screen; the first
        // is added as the default.
        Screens.addAddress(addresses, "李收货", "13900000033", 0, 0, "天河路5号", true);   // 广东省 广州市 天河区
        Screens.addAddress(addresses, "赵收货", "13900000044", 1, 0, "浦东路6号", false);  // 上海市 浦东新区
        // Tapping a row picks it, which closes the list and makes it the default.
        Screens.row(addresses, R.id.list, "赵收货").performClick();
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return addresses.isFinishing();
            }
        });
        Store.Address chosen = AddressTest.address(server, "赵收货");
        assertEquals(1, chosen.isDefault);

        // Returning to the confirm screen reloads the address, and the wait lasts until the chosen
        // detail line shows.
        Screens.back(confirm);
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.text(confirm, R.id.tv_location).contains("浦东路6号");
            }
        });
        // The newest tag order is the one the confirm screen is showing; it already exists before
        // the order is sent.
        Store.TagOrder order = server.store().tagOrders.get(server.store().tagOrders.size() - 1);
        assertEquals(2, order.styleId);
        assertEquals(70, order.count);
        assertEquals(Integer.valueOf(40), order.skuCounts.get(tee.id));
        assertEquals(Integer.valueOf(30), order.skuCounts.get(jeans.id));
        assertEquals(chosen.id, order.addressId);
        assertEquals(1200, order.freightCents);      // one box of 1000 to outside Guangdong
        assertEquals("收货人：赵收货", Screens.text(confirm, R.id.tv_emp_name));
        assertEquals("￥12.0", Screens.text(confirm, R.id.tv_express_price));
        // The total shown is the order's due amount in cents divided by 100.
        assertEquals("￥" + UiUtils.getTwoDecimal(order.dueCents() / 100.0), Screens.text(confirm, R.id.tv_price));

        AppDriver.click(confirm, R.id.btn_send_order);
        // This form of until returns the first non-null value the callable yields, here the
        // dialog.
        Dialog pay = AppDriver.until(new Callable<Dialog>() {
            @Override
            public Dialog call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // The pay button tells the payment dialog apart from any other dialog still on
                // record.
                return d != null && d.isShowing() && d.findViewById(R.id.payButton) != null ? d : null;
            }
        });
        pay.findViewById(R.id.payButton).performClick();
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "支付服务不可用".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // With payment unavailable, the order stays at status 0 with money due, the confirm screen
        // stays open and the cart keeps both entries.
        assertEquals(0, order.status);
        assertTrue(order.dueCents() > 0);
        assertFalse(confirm.isFinishing());
        assertEquals(2, ((AppRequestInfo) RuntimeEnvironment.getApplication()).getShoppinglables().size());
    }

    @Test
    public void uncheckingOneRowAfterCheckingAllPutsTheOtherRowsInTheCart() {
        ShopServer server = AppDriver.server();
        AppDriver.login("13800000001", "owner123");
        Store.Sku tee = server.store().sku(1);
        ChooseBuyLableActivity list = Screens.labelList();
        // Looking up the tee's row first makes sure the list is loaded before its rows are
        // counted.
        Screens.row(list, R.id.swipe_target, tee.name);
        int rows = ((RecyclerView) list.findViewById(R.id.swipe_target)).getAdapter().getItemCount();
        AppDriver.click(list, R.id.re_check_all);
        // Unticking one row after check-all leaves every other row ticked.
        Screens.row(list, R.id.swipe_target, tee.name).findViewById(R.id.re_edit_check).performClick();
        AppDriver.click(list, R.id.btn_add_to_cart);
        List<Lable> cart = ((AppRequestInfo) RuntimeEnvironment.getApplication()).getShoppinglables();
        // Every row except the tee's is expected in the cart.
        assertEquals(rows - 1, cart.size());
        for (Lable lable : cart) {
            assertNotEquals(tee.id, lable.getSkuId());
        }
    }

    @Test
    public void staffMayNotPutLabelsInTheCart() {
        ShopServer server = AppDriver.server();
        Store.User staff = server.store().user("13800000002");
        String first = staff.isFristLogin;
        // The staff account's isFristLogin is set to "1" for the login only; finally puts the
        // seeded value back even if login throws.
        staff.isFristLogin = "1";
        try {
            AppDriver.login("13800000002", "staff123");
        } finally {
            staff.isFristLogin = first;
        }
        LableInfoActivity info = Screens.openLabel(Screens.labelList(), server.store().sku(1).name);
        AppDriver.click(info, R.id.btn_add_to_cart);
        // The add is refused with a toast, and the cart badge stays at 0.
        assertEquals("店员不可以购买标签", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Screens.text(info, R.id.tv_shop_cart_num));
    }
}
