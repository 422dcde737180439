/*
 * Success callback that EmpListPresenter uses to hand a code-0 list reply to the screen.
 */
package com.meltara.onefox.ui.empAccount.empList;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;

import java.util.List;

public interface EmpListView extends BaseView {
    void perListOK(BaseData<List<Emp>> info);
}
