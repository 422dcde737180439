/*
 * Callbacks through which PasVerifyPresenter reports a finished write-off or a verified password
 * change.
 */
package com.meltara.onefox.ui.my.employees.pasverify;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;

public interface PasVerifyView extends BaseView{

    void getEmployeesCancel(BaseData baseData);

    void setNewPsw();
}
