/*
 * Supplies the home tab. getHomeData and getCartTotal each post an empty body through a
 * Retrofit-generated Api and hand the Observable with the listener to TaskExecutor.execute.
 * getCacheData and putCacheData read and replace the home data that MainCache stores under one
 * alias. getInstance returns a new manager each time, but every instance uses the same alias and
 * so the same cache entry.
 */
package lsw.data.manager;

import lsw.data.ApiServiceGenerator;
import lsw.data.cache.activity.MainCache;
import lsw.data.entity.AppResponse;
import lsw.data.hub.CacheListener;
import lsw.data.hub.TaskListener;
import lsw.data.model.CartTotalBean;
import lsw.data.model.res.home.HomeResBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class MainTabDataManager {
    /**
     * A fixed key that selects the MainCache instance; both cache methods rely on using this same
     * value.
     */
    private final String CACHE_ALIAS = "cacheHome";
    private final Api mApiService;

    private MainTabDataManager() {
        mApiService = ApiServiceGenerator.createService(Api.class);
    }

    public static MainTabDataManager getInstance() {
        return new MainTabDataManager();
    }

    /**
     * 获取主界面的首页数据
     */
    public void getHomeData(TaskListener<HomeResBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Observable<AppResponse<HomeResBean>> observable = mApiService.getHomeData(new Object());
        TaskExecutor.execute(observable, taskListener);
    }

    public HomeResBean getCacheData(CacheListener<HomeResBean> cacheListener) {
        CheckUtils.checkNotNull(cacheListener, "TaskListener == null");
        Object object = MainCache.getCacheInstance(CACHE_ALIAS).getCacheData(HomeResBean.class);
        // The listener is called only when the cached value is a HomeResBean; on a miss or a value
        // of another type nothing is invoked, so callers must not wait for a callback.
        if (object != null && object instanceof HomeResBean) {
            cacheListener.onSuccess((HomeResBean) object);
        }
        return null;
    }

    public void putCacheData(HomeResBean cacheData) {
        boolean existCacheData = MainCache.getCacheInstance(CACHE_ALIAS).isExistCacheData();
        // When an entry already exists it is cleared first, then cacheData is written; a null
        // cacheData is not checked here.
        if (existCacheData) {
            MainCache.getCacheInstance(CACHE_ALIAS).clearCacheData();
        }
        MainCache.getCacheInstance(CACHE_ALIAS).putCacheData(cacheData);
    }

    /**
     * 获取购物车的总数量
     */
    public void getCartTotal(TaskListener<CartTotalBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "taskListener == null");
        Observable<AppResponse<CartTotalBean>> observable = mApiService.getCartTotal(new Object());
        TaskExecutor.execute(observable, taskListener);
    }

    interface Api {
        /**
         * 获取主界面的首页数据
         */
        @POST("buyerHome/index/v1.5")
        Observable<AppResponse<HomeResBean>> getHomeData(@Body Object object);

        /**
         * 获取购物车的总数量
         */
        @POST("cart/total")
        Observable<AppResponse<CartTotalBean>> getCartTotal(@Body Object object);
    }
}
