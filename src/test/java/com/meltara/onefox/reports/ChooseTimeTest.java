/*
 * Drives the sales report's period picker into day mode, turns the start wheel to the 12th and
 * then the end wheel to the 10th of a month forty months back, and confirms the choice. It checks
 * that the picker keeps the days in the order they were picked. It checks that the report's period
 * label runs from the 10th to the 12th. It checks that only the T-shirt sold on the 11th is
 * listed. Sales are made through Reports with the server's clock set to each sale's moment.
 */
package com.meltara.onefox.reports;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.HomePage.statement.StatementActivity;
import com.meltara.onefox.ui.HomePage.statement.dataReport.DataReportActivity;
import com.meltara.onefox.ui.chooseTime.ChooseTimeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.YearMonth;
import java.util.Collections;

/** A day range picked end first in the period picker bounds the sales report, earlier day first. */
@RunWith(RobolectricTestRunner.class)
public class ChooseTimeTest {

    @Test
    public void dayRangePickedEndFirstIsTurnedRoundAndBoundsTheReport() {
        final StatementActivity statement = Reports.statement();
        // A month this far back is not used for sales by the other tests in these files, so the
        // report's totals count only the two sales below.
        YearMonth month = YearMonth.now().minusMonths(40);
        // Vip id 0 sells to no member; the 11th lies inside the range picked below, while the
        // jeans sold on the 13th fall outside it.
        Reports.sell(month.atDay(11).atTime(10, 0), 0, Reports.TEE, 1);
        Reports.sell(month.atDay(13).atTime(10, 0), 0, Reports.JEANS, 1);
        final String tee = AppDriver.server().store().sku(Reports.TEE).name;

        AppDriver.click(statement, R.id.re_sale);
        final DataReportActivity sales = AppDriver.follow(statement, DataReportActivity.class);
        AppDriver.click(sales, R.id.btn_time);
        ChooseTimeActivity choose = AppDriver.follow(sales, ChooseTimeActivity.class);
        // Day mode adds a day wheel, which is why the wheels calls below pass three values.
        AppDriver.click(choose, R.id.switchate);
        assertEquals("按日选择", Reports.text(choose, R.id.switchate));
        Reports.wheels(choose, month.getYear(), month.getMonthValue(), 12);
        // Selecting the end field makes the next wheel turn set the end date instead of the start.
        AppDriver.click(choose, R.id.endLayout);
        Reports.wheels(choose, month.getYear(), month.getMonthValue(), 10);
        String day = String.format("%d-%02d-", month.getYear(), month.getMonthValue());
        // The picker shows the start as the 12th and the end as the 10th, exactly as picked; only
        // the report puts them in order.
        assertEquals(day + "12", Reports.text(choose, R.id.startTime));
        assertEquals(day + "10", Reports.text(choose, R.id.endTime));
        AppDriver.click(choose, R.id.relactiveRegistered);
        AppDriver.result(choose, sales);

        String shown = String.format("%d.%02d.", month.getYear(), month.getMonthValue());
        assertEquals(shown + "10-" + shown + "12", Reports.text(sales, R.id.tv_time));
        final RecyclerView skus = sales.findViewById(R.id.listview);
        // The list fills asynchronously, so the test polls until the T-shirt alone is listed.
        AppDriver.until(() -> Reports.rows(skus, R.id.name).equals(Collections.singletonList(tee)));
        // One unit at 59.00 gives a centre of 1件 and ¥59.0.
        assertEquals("1件\n¥59.0", Reports.centre(sales));
    }
}
