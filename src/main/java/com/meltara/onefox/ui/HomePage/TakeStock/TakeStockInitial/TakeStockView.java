/*
 * Callbacks that hand either a first page or a further page of products to the screen.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.TakeStockInitial;

import com.meltara.onefox.base.view.BaseView;
import com.meltara.onefox.ui.Product_SKU;

import java.util.List;

public interface TakeStockView extends BaseView {
    //初始化数据
    void initialTakeStock(List<Product_SKU> data);

    //加载更多数据
    void initialTakeStockMore(List<Product_SKU> data);
}
