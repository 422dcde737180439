/*
 * Callbacks the presenter invokes with shop data, logo update results and uploaded image content.
 */
package com.meltara.onefox.ui.ShopInfo;

import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.view.BaseView;

public interface ShopInfoView extends BaseView {


   public void setShopInfo(BaseData<ShopInfo> mBaseData);
   public void upataShopLogoOK(BaseData baseData);
   public void uploadImage(String url);

}
