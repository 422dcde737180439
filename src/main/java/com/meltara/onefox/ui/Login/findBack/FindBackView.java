/*
 * Callbacks the recovery presenter invokes when a code is sent or when a code check succeeds.
 */
package com.meltara.onefox.ui.Login.findBack;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;

public interface FindBackView extends BaseView {

    void getSendCodeSuccess(BaseData<Integer> mobData);


    void verifyCodeOK(BaseData data);
}
