/*
 * Callbacks that EmpInfoPresenter invokes on code-0 replies, one for each of its four requests:
 * detail load, info save, image upload and image update.
 */
package com.meltara.onefox.ui.empAccount.empInfo;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.empAccount.empList.Emp;

public interface EmpInfoView extends BaseView {
    void LoadEmpOK(BaseData<Emp> info);
    void UpdataEmpInfoOK(BaseData info);
    void uploadImage(String imageUrl);
    void lodeImage();

}
