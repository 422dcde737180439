/*
 * Opens a SKU's label from the label list and checks the name, price, colour, size and stock codes
 * against the server store. It then adjusts a quantity with the plus and minus buttons and adds it
 * to the application's label cart. The same SKU is ticked in the list and sent to print, which
 * reopens the label screen in print mode with a preview and print action. A second test checks
 * that minus does not go below zero and that a zero quantity reaches the print screen as "0件".
 */
package com.meltara.onefox.labels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.ui.Lable;
import com.meltara.onefox.ui.Storage.buyLable.ChooseBuyLableActivity;
import com.meltara.onefox.ui.Storage.lable_info.LableInfoActivity;
import com.meltara.onefox.ui.Storage.nowPrint.NowPrintActivity;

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

/** A SKU's label from the label list: its details and codes, a quantity, the label cart, preview, print. */
@RunWith(RobolectricTestRunner.class)
public class LabelInfoTest {

    @Test
    @SuppressWarnings("unchecked")
    public void labelDetailShowsTheSkuTakesAQuantityIntoTheCartAndOnToPrint() {
        ShopServer server = AppDriver.server();
        AppDriver.login("13800000001", "owner123");
        final Store.Sku jeans = server.store().sku(2);
        // The codes are read from the server store; the screen should show one line per code.
        final List<String> codes = server.store().stockCodes(jeans.id);
        ChooseBuyLableActivity list = Screens.labelList();
        final LableInfoActivity info = Screens.openLabel(list, jeans.name);

        // The codes load after the screen opens, so the other fields are read only once the first
        // code shows.
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.text(info, R.id.tv_pro_codes).contains(codes.get(0));
            }
        });
        assertEquals(jeans.name, Screens.text(info, R.id.tv_name));
        assertEquals("￥199.00", Screens.text(info, R.id.tv_unit_price));
        assertEquals(jeans.color, Screens.text(info, R.id.tv_pro_color));
        assertEquals(jeans.size, Screens.text(info, R.id.tv_pro_size));
        // One line per stock code, after trimming a trailing newline.
        assertEquals(codes.size(), Screens.text(info, R.id.tv_pro_codes).trim().split("\n").length);

        Screens.type(info, R.id.edit_number, "4");
        AppDriver.click(info, R.id.btn_add);
        AppDriver.click(info, R.id.btn_subtract);
        AppDriver.click(info, R.id.btn_subtract);
        // 4, plus one, minus two gives 3.
        assertEquals("3", Screens.text(info, R.id.edit_number));
        AppDriver.click(info, R.id.btn_add_to_cart);
        assertEquals("加入购物车成功，请到购物车查看", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Screens.text(info, R.id.tv_shop_cart_num));
        AppRequestInfo app = (AppRequestInfo) RuntimeEnvironment.getApplication();
        assertEquals(1, app.getShoppinglables().size());
        assertEquals(jeans.id, app.getShoppinglables().get(0).getSkuId());
        // The cart entry keeps the chosen quantity, 3, against the jeans' SKU id.
        assertEquals(3, app.getShoppinglables().get(0).getChooseNum());

        // ticked in the list and printed from there, the label opens as a print label: preview and print
        Screens.row(list, R.id.swipe_target, jeans.name).findViewById(R.id.re_edit_check).performClick();
        AppDriver.click(list, R.id.btn_print_to_cart);
        NowPrintActivity print = AppDriver.follow(list, NowPrintActivity.class);
        // The print screen receives the ticked labels as a serialized "list" extra, here only the
        // jeans.
        assertEquals(1, ((List<Lable>) print.getIntent().getSerializableExtra("list")).size());
        Screens.row(print, R.id.listview, jeans.name).findViewById(R.id.re_lable).performClick();
        LableInfoActivity printLabel = AppDriver.follow(print, LableInfoActivity.class);
        assertEquals("标签信息", Screens.text(printLabel, R.id.tvTitle));
        // Opened from the print list, the label screen shows its print section.
        assertEquals(View.VISIBLE, printLabel.findViewById(R.id.re_print).getVisibility());
        AppDriver.click(printLabel, R.id.btn_preview_lable);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        preview.findViewById(R.id.btn_close).performClick();
        AppDriver.click(printLabel, R.id.btn_print);
        // Printing from the label screen leads back to a print screen.
        AppDriver.follow(printLabel, NowPrintActivity.class);
    }

    @Test
    public void minusStopsAtZeroSoNoNegativeCountGoesToPrint() {
        ShopServer server = AppDriver.server();
        AppDriver.login("13800000001", "owner123");
        Store.Sku jeans = server.store().sku(2);
        LableInfoActivity info = Screens.openLabel(Screens.labelList(), jeans.name);
        Screens.type(info, R.id.edit_number, "0");
        // At 0, minus leaves the quantity unchanged.
        AppDriver.click(info, R.id.btn_subtract);
        assertEquals("0", Screens.text(info, R.id.edit_number));
        AppDriver.click(info, R.id.btn_print_to_cart);
        NowPrintActivity print = AppDriver.follow(info, NowPrintActivity.class);
        // The zero quantity is carried to the print screen as is.
        assertEquals("0件", Screens.text(print, R.id.tv_num));
    }
}
