/*
 * Fetches home screen data and the cart total through a MainTabDataManager and passes the results
 * to the bound view. After a successful fetch, the home data is written to the manager's cache
 * before the view receives it. A later getHomeCache call can therefore return the data from a
 * successful fetch, and both paths end in the same onHomeData callback.
 */
package lsw.app.buyer.basic.item.home;

import lsw.basic.core.mvp.AppCacheListener;
import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.MainTabDataManager;
import lsw.data.model.CartTotalBean;
import lsw.data.model.res.home.HomeResBean;

/**
 * 数据首页业务类
 */
public class Presenter
        extends AppPresenter<Controller.View>
        implements Controller.Presenter {


    /**
     * Single manager used for the network requests and for cache reads and writes, created once in
     * the constructor.
     */
    private final MainTabDataManager mMainTabDataManager;

    public Presenter(Controller.View view) {
        super(view);
        mMainTabDataManager = DataManagerFactory.createMainTabDataManager();
    }

    @Override
    public void getHomeData() {
        mMainTabDataManager.getHomeData(new AppTaskListener<HomeResBean>(mvpView) {
            @Override
            public void onSuccess(String message, HomeResBean data) {
                // The cache is written before the view is updated, so the cache already holds the
                // data the view is about to show.
                mMainTabDataManager.putCacheData(data);
                mvpView.onHomeData(data);
            }
        });
    }

    @Override
    public void getHomeCache() {
        mMainTabDataManager.getCacheData(new AppCacheListener<HomeResBean>(mvpView) {
            @Override
            public void onComplete(HomeResBean data) {
                // The cached result is passed to the view as it is, with no null check here.
                mvpView.onHomeData(data);
            }
        });

    }

    @Override
    public void getCartTotal() {
        mMainTabDataManager.getCartTotal(new AppTaskListener<CartTotalBean>(mvpView) {
            @Override
            public void onSuccess(String message, CartTotalBean data) {
                // A null cart result is dropped, so the view keeps whatever count it last showed.
                if(data != null){
                    mvpView.onCartTotal(data.totalCartNum);
                }
            }
        });
    }
}
