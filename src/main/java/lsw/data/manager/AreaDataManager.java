/*
 * Loads the list of areas for a given area id from public/area-list and passes it to the listener
 * through TaskExecutor.
 */
package lsw.data.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.res.area.AreaBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class AreaDataManager {

    private final Api mApiService;

    private AreaDataManager() {
        mApiService = ApiServiceGenerator.createService(Api.class);
    }

    public static AreaDataManager getInstance() {
        return new AreaDataManager();
    }

    public void getAreaList(String areaId, TaskListener<ArrayList<AreaBean>> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Map<String, Object> data = new HashMap<>();
        // The id is placed in the body map under key id, exactly as passed in.
        data.put("id", areaId);
        Observable<AppResponse<ArrayList<AreaBean>>> observable = mApiService.getAreaList(data);
        TaskExecutor.execute(observable, taskListener);
    }

    interface Api {
        /**
         * POSTs the map as the body and expects an AppResponse wrapping an ArrayList of AreaBean.
         */
        @POST("public/area-list")
        Observable<AppResponse<ArrayList<AreaBean>>> getAreaList(@Body Object object);
    }

}
