/*
 * Callbacks through which CustomerPresenter delivers grade and member lists to the screen.
 */
package com.meltara.onefox.ui.customer;

import com.meltara.onefox.base.view.BaseView;

import java.util.List;

public interface CustomerView  extends BaseView {
    void setvipLevelList(List<MemberGrade> list);
    void setvipList(List<Customer> list);
}
