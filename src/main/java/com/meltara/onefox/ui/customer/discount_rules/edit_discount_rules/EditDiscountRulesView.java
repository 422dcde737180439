/*
 * Callback the edit-discount presenter calls once the server accepts the edit.
 */
package com.meltara.onefox.ui.customer.discount_rules.edit_discount_rules;

import com.meltara.onefox.base.view.BaseView;

/**
 * 功    能: 编辑优惠规则
 */
public interface EditDiscountRulesView extends BaseView {
    void geteditDiscountRulesData();
}
