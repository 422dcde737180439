/*
 * Adds one callback to BaseView; it receives the full create-account response when the server
 * returns code 0.
 */
package com.meltara.onefox.ui.empAccount.empCreate;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.empAccount.empList.Emp;

public interface EmpCreateView extends BaseView {


    void creatOK(BaseData<Emp> data);
}
