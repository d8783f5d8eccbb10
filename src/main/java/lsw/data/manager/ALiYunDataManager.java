/*
 * Fetches ALiOssArgs for one upload category from the image token endpoint. getALiYunInitArgument
 * checks the listener, checks the category against the six constants, and then hands the Retrofit
 * observable to TaskExecutor.
 */
package lsw.data.manager;

import android.text.TextUtils;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.res.ali.ALiOssArgs;
import lsw.util.CheckUtils;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public class ALiYunDataManager {

    public static final String AVATAR = "avatar";   // 头像
    public static final String ITEM = "item";   // 商品
    public static final String DEMAND = "demand";   // 需求
    public static final String SHOP = "shop";   // 商铺
    public static final String VOICE = "voice";   // 语音
    public static final String GENERIC = "generic";   // 通用

    private final Api mApiService;

    private ALiYunDataManager() {
        mApiService = ApiServiceGenerator.createService(Api.class);
    }

    public static ALiYunDataManager getInstance() {
        // Each call builds a new manager with a new Api service, so no instance is shared.
        return new ALiYunDataManager();
    }

    public void getALiYunInitArgument(String type, TaskListener<ALiOssArgs> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Rejects anything but the six category constants before any request is made; null also
        // fails, because TextUtils.equals(null, constant) is false.
        checkTypeArgs(type);
        Observable<AppResponse<ALiOssArgs>> observable = mApiService.getALiYunInitArgument(type);
        TaskExecutor.execute(observable, taskListener);
    }

    private void checkTypeArgs(String type) {
        if (!TextUtils.equals(type, AVATAR)
                && !TextUtils.equals(type, ITEM)
                && !TextUtils.equals(type, DEMAND)
                && !TextUtils.equals(type, SHOP)
                && !TextUtils.equals(type, VOICE)
                && !TextUtils.equals(type, GENERIC)) {
            throw new IllegalArgumentException("无效的类型 type");
        }
    }

    interface Api {
        /**
         * The type string becomes the category query parameter: for example, avatar gives
         * image/token/v1?category=avatar.
         */
        @GET("image/token/v1")
        Observable<AppResponse<ALiOssArgs>> getALiYunInitArgument(@Query("category") String type);
    }

}
