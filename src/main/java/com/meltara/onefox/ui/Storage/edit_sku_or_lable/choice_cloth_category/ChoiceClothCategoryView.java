/*
 * Receives category lists to display and notice that a custom category was added.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_category;

import com.meltara.onefox.base.view.BaseView;

import java.util.List;

public interface ChoiceClothCategoryView extends BaseView {
    void setCategorys(List<Category> result);
    void setCustomerAdd();
}
