/*
 * Adds to BaseView the one callback through which the return-reason presenter hands the loaded
 * reason list to its screen.
 */
package com.meltara.onefox.ui.HomePage.returns_goods.detail.return_saler_reason;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.my.customerService.opinion.OptionBackType;

import java.util.List;

public interface ReturnSalerReasonView extends BaseView {
    void getBackType(BaseData<List<OptionBackType>> bean);
}
