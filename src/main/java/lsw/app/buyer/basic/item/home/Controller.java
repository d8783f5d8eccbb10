/*
 * Pairs the home screen presenter's requests with the view's callbacks. No request returns a
 * value: home data, whether freshly fetched or read from cache, reaches the view through
 * onHomeData, and the cart count reaches it through onCartTotal.
 */
package lsw.app.buyer.basic.item.home;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.home.HomeResBean;

/**
 * 应用首页UI控制接口描述
 */
public interface Controller
{

    interface Presenter
    {
        /**
         * 获取首页数据的方法
         */
        void getHomeData();

        /**
         * 获取首页数据缓存数据的方式
         */
        void getHomeCache();

        /**
         * 获取购物车数据总数
         */
        void getCartTotal();
    }

    interface View extends AppView
    {
        /**
         * 成功返回首页数据的方法
         */
        void onHomeData(HomeResBean data);

        /**
         * 返回购物车数据总数
         */
        void onCartTotal(String totalCartNum);
    }

}
