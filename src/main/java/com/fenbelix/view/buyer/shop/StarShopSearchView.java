package com.fenbelix.view.buyer.shop;

import com.fenbelix.model.buyer.shop.res.StarShopSearchListBean;
import com.fenbelix.view.HintView;

import java.util.List;

/**
 * 店铺内商品搜索结果.
 */
public interface StarShopSearchView extends HintView {

    /**
     * @param items one page of results; null when the reply could not be read
     */
    void resShopProduct(List<StarShopSearchListBean> items);
}
