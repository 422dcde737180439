/*
 * View contract adding one callback that receives an UpVesion result.
 */
package com.meltara.onefox.ui.my.setting;

import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.Main.UpVesion;

public interface AboutAppView extends BaseView {
    void getAboutApp(UpVesion upVesion);
}
