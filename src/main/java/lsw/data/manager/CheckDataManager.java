/*
 * Sends a single parameterless POST that asks the server for application update information. The
 * constructor builds the Retrofit Api proxy, and checkApplicationUpdate posts through it and hands
 * the resulting observable and the caller's listener to TaskExecutor.
 */
package lsw.data.manager;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.res.demand.ApplicationUpdate;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class CheckDataManager {
    private final Api serviceApi;

    public static CheckDataManager getInstance() {
        return new CheckDataManager();
    }

    private CheckDataManager() {
        serviceApi = ApiServiceGenerator.createService(Api.class);
    }

    public void checkApplicationUpdate(TaskListener<ApplicationUpdate> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");

        // The endpoint takes no parameters, so a bare Object is posted as the JSON body.
        Observable<AppResponse<ApplicationUpdate>> observable = serviceApi.checkApplicationUpdate(new Object());
        TaskExecutor.execute(observable, taskListener);
    }

    interface Api {
        @POST("server/isServerAlive/v1")
        Observable<AppResponse<ApplicationUpdate>> checkApplicationUpdate(@Body Object data);
    }
}
