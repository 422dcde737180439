/*
 * Callbacks the presenter makes with the loaded colour groups and with a newly added custom
 * colour.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_color;

import com.meltara.onefox.base.view.BaseView;

import java.util.List;

public interface ChoiceClothColorView extends BaseView {
    void setcolors(List<ColorType> data);
    void setCustomerAddColor(ColorType data);
}
