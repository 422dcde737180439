/*
 * Callback the presenter calls after the maximum numbers update succeeds.
 */
package com.meltara.onefox.ui.Storage.nowPrint;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;

public interface NowPrintView extends BaseView {
    void updataOK(BaseData baseData);
}
