/*
 * Callbacks the employee list screen implements, adding delivery of the fetched employee list to
 * the base view callbacks.
 */
package com.meltara.onefox.ui.my.employees;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.empAccount.empList.Emp;

import java.util.List;

/**
 * 我的-员工
 */
public interface EmployeesView extends BaseView {

    void getEmployeesList(BaseData<List<Emp>> baseData);
}
