/*
 * Manages the user's addresses on the server: list, fetch one, add, edit, delete and set the
 * default. add and edit send the whole AddressItemBean as the body, setDefault and delete send
 * only a map holding its id, and getAddress sends the id it is given. Every call ends by handing a
 * Retrofit observable and the listener to TaskExecutor.execute.
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.AddressItemBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class AddressDataManager {

    private final Api mServiceApi;

    private AddressDataManager() {
        mServiceApi = ApiServiceGenerator.createService(Api.class);
    }

    public static AddressDataManager getInstance() {
        return new AddressDataManager();
    }

    public void add(AddressItemBean addressItem, TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(addressItem, "AddressItemBean == null");
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Observable<AppResponse<Object>> observable = mServiceApi.addAddress(addressItem);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * The list request carries an empty Object as its body.
     */
    public void getList(TaskListener<List<AddressItemBean>> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Observable<AppResponse<List<AddressItemBean>>> observable = mServiceApi.getList(new Object());
        TaskExecutor.execute(observable, taskListener);
    }

    public void setDefault(AddressItemBean addressItem, TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(addressItem, "AddressItemBean == null");
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // The address is identified by its id alone, so a bean whose id is null or empty throws
        // IllegalArgumentException before any request.
        String addressId = addressItem.id;
        if (TextUtils.isEmpty(addressId)) {
            throw new IllegalArgumentException("非法参数: AddressItemBean.id = " + addressId);
        }
        Map<String, String> data = new HashMap<>();
        data.put("id", addressId);
        Observable<AppResponse<Object>> observable = mServiceApi.setDefault(data);
        TaskExecutor.execute(observable, taskListener);
    }

    public void delete(AddressItemBean addressItem, TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(addressItem, "AddressItemBean == null");
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Same id rule as setDefault: only the id is sent, and an empty one throws.
        String addressId = addressItem.id;
        if (TextUtils.isEmpty(addressId)) {
            throw new IllegalArgumentException("非法参数: AddressItemBean.id = " + addressId);
        }
        Map<String, String> data = new HashMap<>();
        data.put("id", addressId);
        Observable<AppResponse<Object>> observable = mServiceApi.deleteAddress(data);
        TaskExecutor.execute(observable, taskListener);
    }

    public void edit(AddressItemBean addressItem, TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(addressItem, "AddressItemBean == null");
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Unlike setDefault and delete, this sends the whole bean to address/update.
        Observable<AppResponse<Object>> observable = mServiceApi.editAddress(addressItem);
        TaskExecutor.execute(observable, taskListener);
    }

    public void getAddress(String addressID, TaskListener<AddressItemBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Map<String, Object> data = new HashMap<>();
        // The id is placed under key id exactly as passed in, and the AddressItemBean in the reply
        // goes to the listener through TaskExecutor.
        data.put("id", addressID);
        Observable<AppResponse<AddressItemBean>> observable = mServiceApi.getAddress(data);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * Each method POSTs its argument as the body; list and get return typed beans, and the others
     * return an untyped Object result.
     */
    interface Api {
        @POST("address/list")
        Observable<AppResponse<List<AddressItemBean>>> getList(@Body Object object);

        @POST("address/get")
        Observable<AppResponse<AddressItemBean>> getAddress(@Body Object object);

        @POST("address/set-default")
        Observable<AppResponse<Object>> setDefault(@Body Object object);

        @POST("address/save")
        Observable<AppResponse<Object>> addAddress(@Body Object object);

        @POST("address/delete")
        Observable<AppResponse<Object>> deleteAddress(@Body Object object);

        @POST("address/update")
        Observable<AppResponse<Object>> editAddress(@Body Object object);
    }
}
