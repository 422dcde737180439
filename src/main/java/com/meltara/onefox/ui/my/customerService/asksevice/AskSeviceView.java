/*
 * Presenter-to-screen callbacks for a loaded chat history and a successful question send.
 */
package com.meltara.onefox.ui.my.customerService.asksevice;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;

import java.util.List;

public interface AskSeviceView extends BaseView{
    void setHistoryask(BaseData<List<AskChat>>  data);

    void sendOk(BaseData data);
}
