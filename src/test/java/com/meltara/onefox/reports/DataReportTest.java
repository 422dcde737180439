/*
 * Sells three T-shirts to one new member and a pair of jeans to another in a month 26 months back.
 * It then opens the sales report and the member report for that month through the period picker.
 * It checks the totals, the category slices, the SKU order under each sort and the member ranking.
 * Both reports are DataReportActivity screens opened from different statement buttons. The sales
 * screen is finished before the member screen is opened.
 */
package com.meltara.onefox.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.HomePage.statement.StatementActivity;
import com.meltara.onefox.ui.HomePage.statement.dataReport.DataReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.YearMonth;
import java.util.Arrays;

/** The sales and member reports of a month picked in the period picker, with their sorts. */
@RunWith(RobolectricTestRunner.class)
public class DataReportTest {

    @Test
    public void reportsOfAPickedMonthSortTheSkusAndRankTheMembersBySpending() {
        final StatementActivity statement = Reports.statement();
        // A month long past, in which only this test sells: 3 x 59 to one member, later 199 to another.
        YearMonth month = YearMonth.now().minusMonths(26);
        // Both members join before any sale and inside the month, which is what the member
        // report's 新增2人 counts.
        int small = Reports.member(month.atDay(1).atTime(9, 0), "月报甲");
        int big = Reports.member(month.atDay(2).atTime(9, 0), "月报乙");
        // 3 x 59 = 177 plus 199 gives the 4 units and 376.0 checked in the pie centre below.
        Reports.sell(month.atDay(5).atTime(10, 0), small, Reports.TEE, 3);
        Reports.sell(month.atDay(6).atTime(10, 0), big, Reports.JEANS, 1);
        final String tee = AppDriver.server().store().sku(Reports.TEE).name;
        final String jeans = AppDriver.server().store().sku(Reports.JEANS).name;

        AppDriver.click(statement, R.id.re_sale);
        final DataReportActivity sales = AppDriver.follow(statement, DataReportActivity.class);
        // pickMonth sets only the year and month wheels, so the label reads as a month rather than
        // a day range.
        Reports.pickMonth(sales, month);
        final RecyclerView skus = sales.findViewById(R.id.listview);
        AppDriver.until(() -> Reports.rows(skus, R.id.name).equals(Arrays.asList(jeans, tee))); // last sold first
        assertEquals(String.format("%d年%02d月", month.getYear(), month.getMonthValue()), Reports.text(sales, R.id.tv_time));
        assertEquals("4件\n¥376.0", Reports.centre(sales));
        // One slice per category: 上装 with 3 units and 177, 下装 with 1 unit and 199.
        assertEquals(Arrays.asList("上装\n\r3.0件\n\r¥177.0", "下装\n\r1.0件\n\r¥199.0"), Reports.slices(sales));
        // The count column follows the default order, jeans then T-shirt.
        assertEquals(Arrays.asList("X1", "X3"), Reports.rows(skus, R.id.count));
        AppDriver.click(sales, R.id.sort_by_count);
        AppDriver.until(() -> Reports.rows(skus, R.id.name).equals(Arrays.asList(tee, jeans))); // most units first
        AppDriver.click(sales, R.id.sort_by_price);
        // The jeans took 199 against the T-shirts' 177, so the jeans lead.
        AppDriver.until(() -> Reports.rows(skus, R.id.name).equals(Arrays.asList(jeans, tee))); // most paid first
        sales.finish();

        AppDriver.click(statement, R.id.re_member);
        final DataReportActivity members = AppDriver.follow(statement, DataReportActivity.class);
        Reports.pickMonth(members, month);
        final RecyclerView vips = members.findViewById(R.id.listview);
        AppDriver.until(() -> Reports.rows(vips, R.id.userName).equals(Arrays.asList("月报甲", "月报乙")));
        // Before sorting, the member who bought the T-shirts comes first.
        assertEquals(Arrays.asList("消费：3件", "消费：1件"), Reports.rows(vips, R.id.consumptionNum));
        assertEquals(Arrays.asList("¥177.0", "¥199.0"), Reports.rows(vips, R.id.consumptionMoney));
        // Only the end of the centre text is asserted; the full text is passed as the failure
        // message.
        assertTrue(Reports.centre(members), Reports.centre(members).endsWith("人\n新增2人"));
        AppDriver.click(members, R.id.sort_customer_list);
        // Sorting by spending puts the 199 buyer above the 177 buyer, ranked 1 and 2.
        AppDriver.until(() -> Reports.rows(vips, R.id.userName).equals(Arrays.asList("月报乙", "月报甲")));
        assertEquals(Arrays.asList("1", "2"), Reports.rows(vips, R.id.userNum));
    }
}
