/*
 * Callbacks through which the presenter hands the activity the type list, the save result, and
 * each uploaded image's url with its position.
 */
package com.meltara.onefox.ui.my.customerService.opinion;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;

import java.util.List;

/**
 * 意见反馈view
 */

public interface OpinionBackView extends BaseView {
    void getBackType(BaseData<List<OptionBackType>> bean);
    void saveOk(BaseData bean);
    void uploadImage(String pathSb,int pos);
}
