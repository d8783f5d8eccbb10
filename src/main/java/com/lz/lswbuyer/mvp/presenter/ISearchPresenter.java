package com.lz.lswbuyer.mvp.presenter;

/**
 * <功能描述> 搜索
 */
public interface ISearchPresenter {

    //获取商品列表
    void getItemList(String queryStr);

    //获取店铺列表
    void getShopList(String queryStr);

    /**
     * Returns stored history; clearHistory reloads it afterwards.
     */
    void getHistory();

    //存储搜索历史
    void saveHistory(String str);

    //清空搜索历史
    void clearHistory();
}
