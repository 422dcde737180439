/*
 * View contract for the welcome screen, adding a callback that delivers the loaded welcome data.
 */
package com.meltara.onefox.ui.welcome;

import com.meltara.onefox.base.view.BaseView;

public interface WelcomeView extends BaseView {
    void getWelcomeSuccess(WelcomeBean data);
}
