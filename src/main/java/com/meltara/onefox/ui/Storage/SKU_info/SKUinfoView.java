/*
 * Declares the callback through which the SKU detail screen receives its banner pictures.
 */
package com.meltara.onefox.ui.Storage.SKU_info;

import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.HomePage.productInfo.Picture;

import java.util.List;

public interface SKUinfoView extends BaseView {
    void setData(List<Picture> data);
}
