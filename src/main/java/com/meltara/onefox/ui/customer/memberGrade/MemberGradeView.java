/*
 * The contract the grade presenter reports to; it adds one callback that delivers a fetched list
 * of membership grades.
 */
package com.meltara.onefox.ui.customer.memberGrade;

import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.customer.MemberGrade;

import java.util.List;

public interface MemberGradeView extends BaseView {


    void setvipLevelList(List<MemberGrade> data);
}
