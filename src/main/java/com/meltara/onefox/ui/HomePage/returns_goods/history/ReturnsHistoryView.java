/*
 * View contract for the returns-history screen, adding nothing to BaseView.
 */
package com.meltara.onefox.ui.HomePage.returns_goods.history;

import com.meltara.onefox.base.view.BaseView;

public interface ReturnsHistoryView extends BaseView{
}
