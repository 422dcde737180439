/*
 * Callback the password presenter uses when the server accepts a new password.
 */
package com.meltara.onefox.ui.Login.findBack.setNewPassWord;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;

public interface SetNewPSWView extends BaseView {
    void revisePas(BaseData baseData);
}
