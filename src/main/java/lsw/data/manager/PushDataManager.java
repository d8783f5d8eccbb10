/*
 * Reports a received push to the server with a GET request, sending the notification id as
 * "sendId" and the platform code as "type" query parameters, and attaches no listener to the
 * result.
 */
package lsw.data.manager;

import lsw.data.ApiServiceGenerator;
import lsw.data.hub.TaskListener;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public class PushDataManager {

    public static PushDataManager getInstance() {
        return new PushDataManager();
    }

    private final Api mApiService;

    private PushDataManager() {
        mApiService = ApiServiceGenerator.createService(Api.class);
    }

    interface Api {
        @GET("push-success")
        Observable<Object> notifyPushSuccess(@Query("sendId") String sendId, @Query("type") int type);
    }

    public void notifyPushSuccess(String notifyId, int pushPlatform) {
        Observable<Object> objectObservable = mApiService.notifyPushSuccess(notifyId, pushPlatform);
        // The cast gives the null a TaskListener type for this execute call; the caller gets no
        // callback for this request.
        TaskExecutor.execute(objectObservable, (TaskListener) null);
    }
}
