/*
 * Fetches the buyer category navigation from the server and keeps a JSON copy in a local MainCache
 * under the alias cacheCategory. getCategoryData performs the network request, putCacheData
 * replaces the cached JSON, and getCacheData hands any stored JSON to a CacheListener.
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.util.List;

import lsw.data.ApiServiceGenerator;
import lsw.data.cache.activity.MainCache;
import lsw.data.entity.AppResponse;
import lsw.data.hub.CacheListener;
import lsw.data.hub.TaskListener;
import lsw.data.model.res.category.CategoryResBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class CategoryDataManager {

    private final String CACHE_ALIAS = "cacheCategory";  // 本地缓存名

    private final Api mServiceApi;

    private CategoryDataManager() {
        mServiceApi = ApiServiceGenerator.createService(Api.class);
    }

    public static CategoryDataManager getInstance() {
        return new CategoryDataManager();
    }

    public void getCategoryData(TaskListener<List<CategoryResBean>> taskListener) {
        CheckUtils.checkNotNull(taskListener, "taskListener == null");
        Observable<AppResponse<List<CategoryResBean>>> observable = mServiceApi.getCategoryData(new Object());
        TaskExecutor.execute(observable, taskListener);
    }

    public CategoryResBean getCacheData(CacheListener<CategoryResBean> cacheListener) {
        CheckUtils.checkNotNull(cacheListener, "TaskListener == null");
        String dataJson = MainCache.getCacheInstance(CACHE_ALIAS).getCacheData();
        // Non-empty cached JSON goes to onSuccess(String), and an empty cache produces no call.
        // The data reaches the caller only through the listener, because the method returns null.
        if (!TextUtils.isEmpty(dataJson)) {
            cacheListener.onSuccess(dataJson);
        }
        return null;
    }

    public void putCacheData(String dataJson) {
        boolean existCacheData = MainCache.getCacheInstance(CACHE_ALIAS).isExistCacheData();
        // Any existing entry is cleared before the new JSON is stored, so the alias holds only the
        // latest copy.
        if (existCacheData) {
            MainCache.getCacheInstance(CACHE_ALIAS).clearCacheData();
        }
        MainCache.getCacheInstance(CACHE_ALIAS).putCacheData(dataJson);
    }

    interface Api {
        /**
         * The leading slash makes Retrofit resolve this path from the host root rather than under
         * the base URL's path.
         */
        @POST("/public/buyer/navigation")
        Observable<AppResponse<List<CategoryResBean>>> getCategoryData(@Body Object data);
    }
}
