/*
 * Screen contract that receives the loaded label styles from the presenter.
 */
package com.meltara.onefox.ui.Storage.buyLable.chooseStyle;

import com.meltara.onefox.base.view.BaseView;

import java.util.List;

public interface ChooseLableStyleView extends BaseView {
    void setStyles(List<Style> content);

}
