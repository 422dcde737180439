/*
 * Adds to BaseView the callback that gives the loaded member grades to the screen.
 */
package com.meltara.onefox.ui.customer.customerIntegral;

import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.customer.MemberGrade;

import java.util.List;

public interface CustomerIntegralView extends BaseView {

    void getIntegralList(List<MemberGrade> memberGrades);

}
