/*
 * Fetches user page data from the user/mine/v3 endpoint through TaskExecutor and keeps a copy in a
 * MainCache instance chosen by CACHE_ALIAS. Reads and writes of the cache share that alias, so
 * what putCacheData stores is what getCacheData finds.
 */
package lsw.data.manager;

import lsw.data.ApiServiceGenerator;
import lsw.data.cache.activity.MainCache;
import lsw.data.entity.AppResponse;
import lsw.data.hub.CacheListener;
import lsw.data.hub.TaskListener;
import lsw.data.model.res.user.UserPageResBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class UserDataManager {
    private final String CACHE_ALIAS = "cacheUserPage";
    interface Api {
        @POST("user/mine/v3")
        Observable<AppResponse<UserPageResBean>> getUserPageData(@Body Object object);
    }

    private final Api mServiceApi = ApiServiceGenerator.createService(Api.class);

    private UserDataManager() {

    }

    public static UserDataManager getInstance() {
        return new UserDataManager();
    }


    public void getUserPageData(TaskListener<UserPageResBean> listener) {
        CheckUtils.checkNotNull(listener, "TaskListener == null");
        // The request body is a bare Object with no fields.
        Object object = new Object();
        Observable<AppResponse<UserPageResBean>> observable = mServiceApi.getUserPageData(object);
        TaskExecutor.execute(observable, listener);
    }

    /**
     * 从缓存中取用户页数据
     */
    public UserPageResBean getCacheData(CacheListener<UserPageResBean> listener) {
        CheckUtils.checkNotNull(listener, "TaskListener == null");
        // Calls onSuccess only when the cache holds a UserPageResBean; a miss or another type
        // calls nothing. The method always returns null, so results arrive only through the
        // listener.
        Object o = MainCache.getCacheInstance(CACHE_ALIAS).getCacheData(UserPageResBean.class);
        if (o != null && o instanceof UserPageResBean) {
            listener.onSuccess((UserPageResBean) o);
        }
        return null;
    }

    public void putCacheData(UserPageResBean value) {
        // A null value is ignored, leaving any cached entry in place.
        if (value != null) {
            MainCache.getCacheInstance(CACHE_ALIAS).putCacheData(value);
        }
    }
}
