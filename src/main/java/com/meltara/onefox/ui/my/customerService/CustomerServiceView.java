/*
 * Callbacks the presenter uses to hand successful (code 0) responses to the screen, alongside the
 * base view's loading and message methods.
 */
package com.meltara.onefox.ui.my.customerService;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;

import java.util.List;

public interface CustomerServiceView extends BaseView {
    void getCommonProblems(BaseData<List<Problems>> test);
    void getPhone(BaseData<ServicePhone> test);
    void setDetile(BaseData<String> test);
    void setIintroduce(BaseData<List<Iintroduce>> test);
}
