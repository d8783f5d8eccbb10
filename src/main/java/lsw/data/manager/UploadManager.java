/*
 * Turns file paths or File objects into multipart requests. It then hands each Retrofit
 * observable, with the caller's listener, to TaskExecutor. Multi-file uploads go to
 * public/upload-img-list and yield UploadFiles. Single-file uploads go to public/upload-img and
 * yield a String. Every request carries the files plus a trailing "type" form field with the
 * caller's value, and the files and listener are checked before any request is built.
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.io.File;
import java.util.List;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.res.UploadFiles;
import lsw.util.CheckUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public class UploadManager {
    private final Api mApiService = ApiServiceGenerator.createService(Api.class);

    interface Api {
        @Multipart
        @POST("public/upload-img")
        Observable<AppResponse<String>> uploadImage(@Part MultipartBody.Part... files);

        @Multipart
        @POST("public/upload-img-list")
        Observable<AppResponse<UploadFiles>> uploadFiles(@Part MultipartBody.Part... files);
    }

    /**
     * Value callers can pass as the type argument; it ends up as the "type" form field of the
     * request.
     */
    public final static String TYPE_AVATAR = "avatar";

    /**
     * Not a singleton: each call builds a fresh manager, which asks ApiServiceGenerator for its
     * Api service again.
     */
    public static UploadManager getInstance() {
        return new UploadManager();
    }

    private UploadManager() {

    }

    /**
     * Maps each path to a File in order and delegates to the File varargs overload; a null or
     * empty array fails first in checkArrayEmpty.
     */
    public void uploadImageFromUrl(String type, TaskListener<UploadFiles> listener, String... paths) {
        checkArrayEmpty(paths);
        int size = paths.length;
        File[] files = new File[size];
        for (int i = 0; i < size; i++) {
            files[i] = new File(paths[i]);
        }
        uploadImageFile(type, listener, files);
    }

    /**
     * Copies the list into a String array and reuses the path-based overload.
     */
    public void uploadImageFile(String type, TaskListener<UploadFiles> listener, List<String> pathList) {
        checkArrayEmpty(pathList);
        String[] paths = new String[pathList.size()];
        paths = pathList.toArray(paths);
        uploadImageFromUrl(type, listener, paths);
    }

    public void uploadImageFile(String type, TaskListener<UploadFiles> listener, File... files) {
        checkArrayEmpty(files);
        CheckUtils.checkNotNull(listener, "TaskListener == null");
        // The type value goes out under the form field name "type" and every file under the part
        // name "imgList"; a null listener has already thrown above.
        Observable<AppResponse<UploadFiles>> observable = uploadImageFromUrl("type", type, "imgList", files);
        TaskExecutor.execute(observable, listener);
    }

    /**
     * Same request as the varargs overload, with files taken in list order.
     */
    public void uploadImageFile(String type, List<File> files, TaskListener<UploadFiles> listener) {
        checkArrayEmpty(files);
        CheckUtils.checkNotNull(listener, "TaskListener == null");
        File[] f = new File[files.size()];
        f = files.toArray(f);
        Observable<AppResponse<UploadFiles>> observable = uploadImageFromUrl("type", type, "imgList", f);
        TaskExecutor.execute(observable, listener);
    }

    /**
     * An empty or null path throws NullPointerException rather than IllegalArgumentException.
     */
    public void uploadFile(String type, String filePath, TaskListener<String> listener) {
        if (TextUtils.isEmpty(filePath)) {
            throw new NullPointerException("filePath is empty");
        }
        uploadFile(type, new File(filePath), listener);
    }

    public void uploadFile(String type, File file, TaskListener<String> listener) {
        if (file == null || TextUtils.isEmpty(file.getAbsolutePath())) {
            throw new NullPointerException("files == null || file path is empty");
        }
        CheckUtils.checkNotNull(listener, "TaskListener == null");
        // The single file goes under the part name "img", with type again under "type".
        Observable<AppResponse<String>> observable = uploadFile("type", type, "img", file);
        TaskExecutor.execute(observable, listener);
    }

    private Observable<AppResponse<UploadFiles>> uploadImageFromUrl(String column, String columnValue, String name, File... files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart(column, columnValue);
        int size = files.length + 1;
        MultipartBody.Part[] parts = new MultipartBody.Part[size];
        int i = 0;
        for (File file : files) {
            if (file != null) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData(name, file.getName(), requestBody);
                parts[i] = part;
            }
            i++;
        }
        parts[files.length] = MultipartBody.Part.createFormData(column, columnValue);
        return mApiService.uploadFiles(parts);
    }

    /**
     * Same part layout as the list builder, but posted to the single-image endpoint.
     */
    private Observable<AppResponse<String>> uploadFile(String column, String columnValue, String name, File... files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart(column, columnValue);
        int size = files.length + 1;
        MultipartBody.Part[] parts = new MultipartBody.Part[size];
        int i = 0;
        for (File file : files) {
            if (file != null) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData(name, file.getName(), requestBody);
                parts[i] = part;
            }
            i++;
        }
        parts[files.length] = MultipartBody.Part.createFormData(column, columnValue);
        return mApiService.uploadImage(parts);
    }


    /**
     * A null array throws NullPointerException when its length is read, and an empty one throws
     * IllegalArgumentException; the catch only rethrows.
     */
    @SafeVarargs
    private static <T> void checkArrayEmpty(T... ts) {
        try {
            if (ts.length == 0) {
                throw new IllegalArgumentException("files.length == 0");
            }
        } catch (NullPointerException e) {
            throw e;
        }
    }

    /**
     * Same null and empty checks, for a List.
     */
    private static void checkArrayEmpty(List files) {
        try {
            if (files.size() == 0) {
                throw new IllegalArgumentException("files.size == 0");
            }
        } catch (NullPointerException e) {
            throw e;
        }
    }
}
