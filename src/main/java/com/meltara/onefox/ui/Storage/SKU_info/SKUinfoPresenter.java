/*
 * Supplies the SKU detail screen with its banner pictures. After construction attaches the view,
 * getData builds a list of four Picture entries, each two strings with an image URL second, and
 * passes it to the view's setData in one call.
 */
package com.meltara.onefox.ui.Storage.SKU_info;

import com.meltara.onefox.base.presenter.BasePresenter;
import com.meltara.onefox.ui.HomePage.productInfo.Picture;

import java.util.ArrayList;
import java.util.List;

public class SKUinfoPresenter extends BasePresenter<SKUinfoView> {

    public SKUinfoPresenter(SKUinfoView mvpView) {
        // The view must be attached here because getData sends its result straight to mvpView.
        attachView(mvpView);
    }

    public void getData(int sku_id) {
        List<Picture> pictures = new ArrayList<>();
        pictures.add(new Picture("eeqweqwe", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1523620322440&di=5e2dcaa9fb64343fff67c4b1f6cb98eb&imgtype=0&src=http%3A%2F%2Fa.vpimg4.com%2Fupload%2Fmerchandise%2F80103%2FTNGT-TWE01B561WT-2.jpg"));
        pictures.add(new Picture("fsdgdg", "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2366164711,2938662055&fm=27&gp=0.jpg"));
        pictures.add(new Picture("jghkjljkl", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1523620376837&di=bb4575b445527eb33c86d57dbe36eb9e&imgtype=0&src=http%3A%2F%2Fimg14.360buyimg.com%2FpopWaterMark%2Fjfs%2Ft979%2F73%2F626685355%2F105062%2Fbf19daa4%2F55373ce2Nd2f51625.jpg"));
        pictures.add(new Picture("待发货发给哈", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1524215136&di=89c364db1f6b0a9275b084d90618dc43&imgtype=jpg&er=1&src=http%3A%2F%2Fimg3.redocn.com%2Ftupian%2F20150413%2Fxiajiyifutaobaocuxiaozhitongche_4138430.jpg"));
        // The whole list is delivered at once, so the banner gets all four pictures together.
        mvpView.setData(pictures);
    }
}
