/*
 * View callback that receives the loaded label style and pricing rule.
 */
package com.meltara.onefox.ui.Storage.buyLable.shoppingCart;

import com.meltara.onefox.base.view.BaseView;

public interface ShopCartView extends BaseView {
     void  setTagStyle(TagStyle content);
}
