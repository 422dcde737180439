/*
 * Callbacks the presenter uses to hand the screen a first page, a following page, or a finished
 * delete.
 */
package com.meltara.onefox.ui.customer.discount_rules;

import com.meltara.onefox.base.view.BaseView;

public interface DiscountRulesView extends BaseView {
    void getDiscountRulesData(DiscountRulesBean discountRulesBean);
    //下一页优惠规则数据
    void getMoreDiscountRulesData(DiscountRulesBean discountRulesBean);
    void getDeleteDiscountRulesData();
}
