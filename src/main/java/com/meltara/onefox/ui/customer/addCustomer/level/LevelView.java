/*
 * Lets LevelPresenter hand the loaded member grade list to its screen.
 */
package com.meltara.onefox.ui.customer.addCustomer.level;

import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.customer.MemberGrade;

import java.util.List;

interface LevelView extends BaseView {
    void setvipLevelList(List<MemberGrade> list);
}
