/*
 * Fetches the configuration from common/tip/config as a string and delivers it to the listener
 * through TaskExecutor.
 */
package lsw.data.manager;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;

import retrofit2.http.GET;

import rx.Observable;

public class AppConfigDataManager {

    private final Api mServiceApi;

    private AppConfigDataManager() {
        mServiceApi = ApiServiceGenerator.createService(Api.class);
    }

    /**
     * Returns a new manager, with a new Api service, on every call.
     */
    public static AppConfigDataManager getInstance() {
        return new AppConfigDataManager();
    }

    public void config(TaskListener<String> taskListener) {
        Observable<AppResponse<String>> observable = mServiceApi.configInfo();
        TaskExecutor.execute(observable, taskListener);
    }

    interface Api {
        @GET("common/tip/config")
        Observable<AppResponse<String>> configInfo();
    }

}
