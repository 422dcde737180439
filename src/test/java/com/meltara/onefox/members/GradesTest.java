/*
 * Drives the app from login into the Customers tab and checks two member screens by what they
 * show. The first is the grade list, with each grade's discount text and the recharge needed to
 * upgrade. The second is the points rules list, whose gold row opens an edit screen filled in with
 * that rule's numbers. Each test logs in afresh, clicks an entry in the tab's view and follows the
 * activity it starts before reading any views.
 */
package com.meltara.onefox.members;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.customer.customerIntegral.CustomerIntegralActivity;
import com.meltara.onefox.ui.customer.customerIntegral.editIntegral.EditIntegralActivity;
import com.meltara.onefox.ui.customer.memberGrade.MemberGradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The member grades; the points rules per grade and their edit screen. */
@RunWith(RobolectricTestRunner.class)
public class GradesTest {

    @Test
    public void gradesShowTheirDiscountAndTheRechargeThatReachesThem() {
        MainActivity main = AppDriver.login("13800000001", "owner123");
        Ui.customers(main).getView().findViewById(R.id.membership_grade).performClick();
        MemberGradeActivity grades = AppDriver.follow(main, MemberGradeActivity.class);
        assertEquals("会员等级", Ui.text(grades, R.id.tvTitle));
        RecyclerView list = grades.findViewById(R.id.mRecyList);
        // Ui.row waits and scrolls until a row's title matches, so this lookup also proves the
        // silver grade is listed; its percentage reads 95% and its intro names the recharge total
        // that reaches it.
        View silver = Ui.row(list, R.id.integralTitle, "银卡会员：全场95折");
        assertEquals("95%", Ui.text(silver, R.id.percentage));
        assertEquals("充值满￥1000.00可升级", Ui.text(silver, R.id.integralIntro));
        View plain = Ui.row(list, R.id.integralTitle, "普通会员：消费1元积1分");
        // The plain grade gives no discount, so its percentage slot holds the points text instead
        // of a percent.
        assertEquals("积分", Ui.text(plain, R.id.percentage));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void pointsRulesShowPerGradeAndOpenInTheEditScreen() {
        MainActivity main = AppDriver.login("13800000001", "owner123");
        Ui.customers(main).getView().findViewById(R.id.point_management).performClick();
        CustomerIntegralActivity rules = AppDriver.follow(main, CustomerIntegralActivity.class);
        View gold = Ui.row((RecyclerView) rules.findViewById(R.id.mRecyList), R.id.integralTitle,
                "金卡会员：100积分抵扣1元");
        assertEquals("金卡会员：消费1元积1分", Ui.text(gold, R.id.integralIntro));

        gold.findViewById(R.id.editIntegral).performClick();
        EditIntegralActivity edit = AppDriver.follow(rules, EditIntegralActivity.class);
        // The edit screen opens with the gold rule's numbers, 100 points to ¥1, read from the row
        // that was tapped.
        assertEquals("100", Ui.text(edit, R.id.interToMoney));
        assertEquals("¥1", Ui.text(edit, R.id.MoneyToIntegral));
    }
}
