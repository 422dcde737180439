/*
 * Takes the statement's week figures as a baseline. It then sells 59 + 199 on Monday to one new
 * member and 2 x 59 now to another. It switches to the month view and back so the week reloads. It
 * checks that units, total paid, each category slice and the curve's points grew by exactly those
 * sales. Comparing before and after lets sales already in the week pass through unchanged. The
 * nested Figures class parses the pie's centre text, slice labels and line-chart points into
 * numbers.
 */
package com.meltara.onefox.reports;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.Utils.TimeUtil;
import com.meltara.onefox.ui.HomePage.statement.StatementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The statement's week view (from the Home tab's sales curve) after sales on two days of the week. */
@RunWith(RobolectricTestRunner.class)
public class StatementTest {

    @Test
    public void weekViewAddsTwoDaysSalesToTheTotalsTheCategoriesAndTheCurve() {
        final StatementActivity statement = Reports.statement();
        // The statement first loads the day view; waiting for it lets the week tap below act on a
        // loaded screen.
        AppDriver.until(() -> Reports.centre(statement).startsWith("今日销售"));
        AppDriver.click(statement, R.id.radio_week);
        AppDriver.until(() -> Reports.centre(statement).startsWith("本周销售"));
        final Figures before = new Figures(statement);

        // Monday and today (the same day on a Monday): 59 + 199 to one member, then 2 x 59 to another.
        LocalDate monday = LocalDate.parse(TimeUtil.getFirstDayOfWeek());
        // The first member joins at Monday's midnight and the Monday sales come one second later,
        // so both fall inside Monday and after the join.
        int first = Reports.member(monday.atStartOfDay(), "周报甲");
        int second = Reports.member(LocalDateTime.now(), "周报乙");
        Reports.sell(monday.atTime(0, 0, 1), first, Reports.TEE, 1);
        Reports.sell(monday.atTime(0, 0, 1), first, Reports.JEANS, 1);
        Reports.sell(LocalDateTime.now(), second, Reports.TEE, 2);

        // Going to the month view and back makes the week figures load again; the second wait also
        // requires the centre to differ from the baseline, which the 4 new units guarantee.
        AppDriver.click(statement, R.id.radio_month);
        AppDriver.until(() -> Reports.centre(statement).startsWith("本月销售"));
        AppDriver.click(statement, R.id.radio_week);
        AppDriver.until(() -> Reports.centre(statement).startsWith("本周销售")
                && !Reports.centre(statement).equals(before.centre));
        Figures after = new Figures(statement);

        assertEquals("本周销售曲线", Reports.text(statement, R.id.tv_time_title));
        // 1 + 1 + 2 units = 4, and 59 + 199 + 118 = 376.
        assertEquals(before.units + 4, after.units);
        assertEquals(before.paid + 376, after.paid, 0.001);
        // 上装 gains 3 units and 59 + 118 = 177; 下装 gains one pair of jeans at 199.
        assertEquals(before.slice("上装", 0) + 3, after.slice("上装", 0), 0.001);
        assertEquals(before.slice("上装", 1) + 177, after.slice("上装", 1), 0.001);
        assertEquals(before.slice("下装", 0) + 1, after.slice("下装", 0), 0.001);
        assertEquals(before.slice("下装", 1) + 199, after.slice("下装", 1), 0.001);
        // Curve x counts days from 1 on Monday: on a Wednesday the gap from Monday is 2 days, so
        // today is 3.
        int today = (int) ChronoUnit.DAYS.between(monday, LocalDate.now()) + 1;
        // On a Monday both sales days are the same point, which gains all 376; otherwise Monday
        // gains 258 and today 118.
        if (today == 1) {
            assertEquals(before.day(1) + 376, after.day(1), 0.001);
        } else {
            assertEquals(before.day(1) + 258, after.day(1), 0.001);
            assertEquals(before.day(today) + 118, after.day(today), 0.001);
        }
    }

    /** What the statement shows: the pie's centre, its slices by category and the curve's points by day. */
    private static final class Figures {
        /**
         * Both patterns must match whole labels; slice labels separate their parts with a newline
         * followed by a carriage return.
         */
        private static final Pattern CENTRE = Pattern.compile("本周销售\n(\\d+)件\n¥([\\d.]+)");
        private static final Pattern SLICE = Pattern.compile("(.+)\n\r([\\d.]+)件\n\r¥([\\d.]+)");

        final String centre;
        final int units;
        final double paid;
        final Map<String, double[]> slices = new HashMap<>();
        final Map<Integer, Double> curve = new HashMap<>();

        Figures(StatementActivity statement) {
            centre = Reports.centre(statement);
            Matcher m = CENTRE.matcher(centre);
            // Fails with the actual centre text as the message when it is not a week total.
            assertEquals(centre, true, m.matches());
            units = Integer.parseInt(m.group(1));
            paid = Double.parseDouble(m.group(2));
            for (String label : Reports.slices(statement)) {
                Matcher s = SLICE.matcher(label);
                // Labels that do not match are skipped, so a category absent from the pie reads as
                // 0 through slice.
                if (s.matches()) {
                    slices.put(s.group(1), new double[]{Double.parseDouble(s.group(2)), Double.parseDouble(s.group(3))});
                }
            }
            LineChart chart = statement.findViewById(R.id.chart);
            // The curve is read only when the chart is shown with data; otherwise it stays empty
            // and day returns 0.
            if (chart.getVisibility() == View.VISIBLE && chart.getData() != null) {
                for (Entry e : chart.getData().getDataSetByIndex(0).getValues()) {
                    curve.put((int) e.getX(), (double) e.getY());
                }
            }
        }

        /**
         * Field 0 is units and field 1 is money paid.
         */
        double slice(String category, int field) {
            return slices.containsKey(category) ? slices.get(category)[field] : 0;
        }

        double day(int x) {
            return curve.containsKey(x) ? curve.get(x) : 0;
        }
    }
}
