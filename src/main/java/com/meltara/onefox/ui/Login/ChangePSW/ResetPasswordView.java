/*
 * Callbacks the reset presenter uses on its screen, adding a success callback to those of
 * BaseView.
 */
package com.meltara.onefox.ui.Login.ChangePSW;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;

public  interface ResetPasswordView extends BaseView
{
    void resetOK(BaseData baseData);
}
