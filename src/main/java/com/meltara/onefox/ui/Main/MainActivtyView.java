/*
 * The main screen's view contract: the base view calls plus delivery of version data.
 */
package com.meltara.onefox.ui.Main;

import com.meltara.onefox.base.view.BaseView;

public interface MainActivtyView extends BaseView {

  /**
   * 获取版本
   */
  void getUpVesion(UpVesion vesion);
}
