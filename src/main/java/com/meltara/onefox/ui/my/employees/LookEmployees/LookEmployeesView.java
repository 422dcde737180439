/*
 * Callback through which LookEmployeesPresenter delivers a fetched employee-details response.
 */
package com.meltara.onefox.ui.my.employees.LookEmployees;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.my.employees.Employees;

public interface LookEmployeesView extends BaseView{

    void getEmployees(BaseData<Employees> baseData);
}
