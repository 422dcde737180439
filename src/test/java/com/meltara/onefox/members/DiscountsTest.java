/*
 * Robolectric tests of the shop's discount list and the screens that add a discount, against
 * AppDriver's server. Each test logs in fresh, and the scarf SKU is taken off discount after every
 * test, so the seed's other discounts are left as they were. The tests cover adding a discount to
 * the scarf with price and period, and deleting it in edit mode without touching others. They also
 * check that deleting still works on rows that shifted up, that search offers only SKUs without a
 * discount, and that a missing period or too high a price is refused. openDiscounts, editScarf,
 * pickToday and submit are the steps the tests share; discounted counts the expected discounts
 * from the store.
 */
package com.meltara.onefox.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.chooseTime.ChooseTimeActivity;
import com.meltara.onefox.ui.customer.discount_rules.DiscountRulesActivity;
import com.meltara.onefox.ui.customer.discount_rules.SeachDiscountRulesActivity;
import com.meltara.onefox.ui.customer.discount_rules.add_discount_rules.AddDiscountRulesActivity;
import com.meltara.onefox.ui.customer.discount_rules.edit_discount_rules.EditDiscountRulesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.Callable;

import shopserver.ShopServer;
import shopserver.Store;

/** The discounts and their removal; choosing a SKU to discount, by list or search; its price and period. */
@RunWith(RobolectricTestRunner.class)
public class DiscountsTest {
    /** 羊毛围巾, selling at 129.00, with no discount in the seed. */
    private static final int SCARF = 4;

    /**
     * Set again before each test in logIn.
     */
    private ShopServer server;
    private MainActivity main;
    private Store.Sku scarf;

    @Before
    public void logIn() {
        server = AppDriver.server();
        scarf = server.store().sku(SCARF);
        synchronized (server.store()) {
            // Gives the scarf an update time of the server's current time, written under the store
            // lock.
            scarf.updateTime = Store.time(server.store().now());
        }
        main = AppDriver.login("13800000001", "owner123");
    }

    @After
    public void scarfWithoutDiscount() {
        synchronized (server.store()) {
            // -1 means no discount price: discounted counts only values of 0 or more, and a
            // deleted discount reads -1.
            scarf.concessionalCents = -1;
            scarf.concessionBeginDate = null;
            scarf.concessionEndDate = null;
        }
    }

    @Test
    public void skuChosenFromTheListGetsAPriceAndPeriodAndShowsAmongTheDiscounts() {
        DiscountRulesActivity rules = openDiscounts();
        EditDiscountRulesActivity edit = editScarf(rules);
        assertEquals("羊毛围巾", Ui.text(edit, R.id.pro_title));
        // The edit screen shows the selling price as a decimal number with no currency sign.
        assertEquals("129.0", Ui.text(edit, R.id.pro_now_price));
        AppDriver.click(edit, R.id.edit_money);
        Ui.enter("99");
        // The price field shows the typed amount behind a "¥" sign.
        assertEquals("¥99", Ui.text(edit, R.id.edit_money));
        pickToday(edit);
        String day = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
        // pickToday picks today as both ends, so the period reads the same day twice, e.g.
        // "2025.03.14-2025.03.14".
        assertEquals(day + "-" + day, Ui.text(edit, R.id.edit_time));
        submit(edit);
        String today = LocalDate.now().toString();
        // 99 entered as a price is stored in cents: 99 × 100 = 9900.
        assertEquals(9900, scarf.concessionalCents);
        assertEquals(today, scarf.concessionBeginDate);
        assertEquals(today, scarf.concessionEndDate);
        // With today inside the period, the server prices the scarf at its discount.
        assertEquals(9900, server.store().priceCents(scarf));

        DiscountRulesActivity again = openDiscounts();
        View row = Ui.row((RecyclerView) again.findViewById(R.id.swipe_target), R.id.pro_title, "羊毛围巾");
        // The list shows prices with a full-width "￥" and one decimal, unlike the edit screen.
        assertEquals("￥99.0", Ui.text(row, R.id.pro_now_price));
        assertEquals("￥129.0", Ui.text(row, R.id.pro_original_price));
        assertEquals("优惠时间：" + today + "--" + today, Ui.text(row, R.id.rulesTime));
        // The total is compared with a count taken from the store, since the seed may discount
        // other SKUs too.
        assertEquals("优惠商品：" + discounted(), Ui.text(again, R.id.rulesAllNum));
    }

    @Test
    public void discountChosenInEditModeIsDeletedAndOthersStay() {
        // Gives the scarf a discount whose period covers today, so it is already listed.
        synchronized (server.store()) {
            scarf.concessionalCents = 9900;
            scarf.concessionBeginDate = "2024-01-01";
            scarf.concessionEndDate = "2099-12-31";
        }
        final DiscountRulesActivity rules = openDiscounts();
        final RecyclerView list = rules.findViewById(R.id.swipe_target);
        View row = Ui.row(list, R.id.pro_title, "羊毛围巾");
        assertEquals("优惠时间：2024-01-01--2099-12-31", Ui.text(row, R.id.rulesTime));
        assertEquals("优惠商品：" + discounted(), Ui.text(rules, R.id.rulesAllNum));

        // This button switches the list into edit mode, whose right-hand label becomes "完成".
        AppDriver.click(rules, R.id.relactiveRegistered);
        assertEquals("完成", Ui.text(rules, R.id.tvRight));
        Ui.row(list, R.id.pro_title, "羊毛围巾").findViewById(R.id.chooseLayout).performClick();
        AppDriver.idle(50);
        // The select-all label counts the rows chosen: one.
        assertEquals("全选(1)", Ui.text(rules, R.id.allChoiceText));
        AppDriver.click(rules, R.id.delChoiceLayout);
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Ui.shown(list, R.id.pro_title, "羊毛围巾") == null;
            }
        });
        assertEquals(-1, scarf.concessionalCents);
        // SKU 3 keeps its seeded discount, showing that only the chosen row was deleted.
        assertTrue(server.store().sku(3).concessionalCents > 0);
    }

    @Test
    public void rowChosenAfterADeleteIsTheOneDeletedNext() {
        // SKU 3 is "针织开衫", whose discount this test deletes; it is saved first and written back in
        // finally, because the @After step only resets the scarf.
        Store.Sku cardigan = server.store().sku(3);
        long cents;
        String begin, end;
        synchronized (server.store()) {
            cents = cardigan.concessionalCents;
            begin = cardigan.concessionBeginDate;
            end = cardigan.concessionEndDate;
            scarf.concessionalCents = 9900;
            scarf.concessionBeginDate = "2024-01-01";
            scarf.concessionEndDate = "2099-12-31";
        }
        try {
            DiscountRulesActivity rules = openDiscounts();
            final RecyclerView list = rules.findViewById(R.id.swipe_target);
            AppDriver.click(rules, R.id.relactiveRegistered);
            Ui.row(list, R.id.pro_title, "羊毛围巾").findViewById(R.id.chooseLayout).performClick();
            AppDriver.click(rules, R.id.delChoiceLayout);
            AppDriver.until(() -> Ui.shown(list, R.id.pro_title, "羊毛围巾") == null);

            // the rows below the deleted one moved up without being bound again
            Ui.row(list, R.id.pro_title, "针织开衫").findViewById(R.id.chooseLayout).performClick();
            AppDriver.idle(50);
            assertEquals("全选(1)", Ui.text(rules, R.id.allChoiceText));
            AppDriver.click(rules, R.id.delChoiceLayout);
            // The second delete must remove the row just chosen, not the row that sat in that
            // position before the first delete.
            AppDriver.until(() -> Ui.shown(list, R.id.pro_title, "针织开衫") == null);
            assertEquals(-1, cardigan.concessionalCents);
        } finally {
            synchronized (server.store()) {
                cardigan.concessionalCents = cents;
                cardigan.concessionBeginDate = begin;
                cardigan.concessionEndDate = end;
            }
        }
    }

    @Test
    public void searchOffersOnlySkusWithoutADiscount() {
        DiscountRulesActivity rules = openDiscounts();
        AppDriver.click(rules, R.id.rulesAdd);
        AddDiscountRulesActivity add = AppDriver.follow(rules, AddDiscountRulesActivity.class);
        AppDriver.click(add, R.id.edit_search);
        final SeachDiscountRulesActivity search = AppDriver.follow(add, SeachDiscountRulesActivity.class);
        ((EditText) search.findViewById(R.id.edit_search)).setText("围巾");
        RecyclerView list = search.findViewById(R.id.swipe_target);
        Ui.row(list, R.id.pro_title, "羊毛围巾");
        // Only one SKU matches "围巾" among those without a discount.
        assertEquals(1, list.getAdapter().getItemCount());

        ((EditText) search.findViewById(R.id.edit_search)).setText("开衫");
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return search.findViewById(R.id.li_empty).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void noPeriodOrAPriceAboveTheSellingPriceIsRefused() {
        EditDiscountRulesActivity edit = editScarf(openDiscounts());
        // Without a period, the screen refuses before it checks the price.
        AppDriver.click(edit, R.id.SubmitButton);
        assertEquals("请先填写优惠时间", ShadowToast.getTextOfLatestToast());

        AppDriver.click(edit, R.id.edit_money);
        // 150 is above the scarf's selling price of 129.0.
        Ui.enter("150");
        pickToday(edit);
        AppDriver.click(edit, R.id.SubmitButton);
        assertEquals("优惠价格要小于原价", ShadowToast.getTextOfLatestToast());
        AppDriver.idle(200);
        assertFalse(edit.isFinishing());
        // Neither refusal changed the scarf on the server.
        assertEquals(-1, scarf.concessionalCents);
    }

    private DiscountRulesActivity openDiscounts() {
        // The discounts are reached from the customers fragment on the main screen.
        Ui.customers(main).getView().findViewById(R.id.discount_rules).performClick();
        DiscountRulesActivity rules = AppDriver.follow(main, DiscountRulesActivity.class);
        assertEquals("商品折扣", Ui.text(rules, R.id.tvTitle));
        return rules;
    }

    /** From the discounts, adds one: the scarf chosen from the SKUs without a discount. */
    private static EditDiscountRulesActivity editScarf(DiscountRulesActivity rules) {
        AppDriver.click(rules, R.id.rulesAdd);
        AddDiscountRulesActivity add = AppDriver.follow(rules, AddDiscountRulesActivity.class);
        // The add screen lists the SKUs without a discount; tapping the scarf's row opens its edit
        // screen.
        Ui.row((RecyclerView) add.findViewById(R.id.swipe_target), R.id.pro_title, "羊毛围巾")
                .findViewById(R.id.itemLayout).performClick();
        return AppDriver.follow(add, EditDiscountRulesActivity.class);
    }

    /** Picks the period from today to today. */
    private static void pickToday(EditDiscountRulesActivity edit) {
        AppDriver.click(edit, R.id.edit_time);
        ChooseTimeActivity time = AppDriver.follow(edit, ChooseTimeActivity.class);
        AppDriver.click(time, R.id.endLayout);
        AppDriver.click(time, R.id.relactiveRegistered);
        // The time chooser's result is handed back to the edit screen, which fills in the period.
        AppDriver.result(time, edit);
    }

    private static void submit(final EditDiscountRulesActivity edit) {
        // Submitting calls the server, so the screen's closing is polled.
        AppDriver.click(edit, R.id.SubmitButton);
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
    }

    /** The number of the shop's SKUs with a discount price. */
    private int discounted() {
        int n = 0;
        synchronized (server.store()) {
            for (Store.Sku sku : server.store().skus) {
                // Counts SKUs that are not deleted, belong to the shop and have a discount price
                // of 0 cents or more.
                if (!sku.deleted && sku.shopId == server.store().shop.id && sku.concessionalCents >= 0) {
                    n++;
                }
            }
        }
        return n;
    }
}
