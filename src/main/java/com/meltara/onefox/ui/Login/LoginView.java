/*
 * Callback the presenter uses to hand the login reply to the screen.
 */
package com.meltara.onefox.ui.Login;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;

public interface LoginView extends BaseView {
    void loginSuc(BaseData<LoginBean> t);

}
