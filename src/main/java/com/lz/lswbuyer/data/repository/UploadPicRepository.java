/*
 * Uploads image files to a fixed endpoint, either compressed or as-is with a size limit, and
 * reports the outcome to the given NetCallback. A lazily created shared instance serves all
 * callers.
 */
package com.lz.lswbuyer.data.repository;

import com.lz.lswbuyer.http.NetCallback;
import com.lz.lswbuyer.http.NetHelper;
import com.lz.lswbuyer.utils.BitmapCompress;

import java.io.File;

import okhttp3.Response;

/**
 * 图片上传请求
 */
public class UploadPicRepository {
    private static UploadPicRepository sInstance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static UploadPicRepository newInstance() {
        if (sInstance == null) {
            sInstance = new UploadPicRepository();
        }
        return sInstance;
    }

    /**
     * @param filePath 压缩图片上传
     */
    public void uploadPic(File[] filePath, NetCallback callback) {
        try {
            final int N = filePath.length;
            File[] tempFile = new File[N];
            BitmapCompress bc = new BitmapCompress();
            for (int i = 0; i < N; i++) {
                // Each file is compressed with the argument 800; the first file that fails to
                // compress aborts the whole upload with an error.
                File file = bc.compressBitmap(filePath[i].getPath(), 800);
                if (file == null) {
                    callback.onError(new NullPointerException("图片上传失败"));
                    return;
                }
                tempFile[i] = file;
            }
            // All compressed files go in one request; a null response is reported as an error,
            // otherwise the raw response is passed on.
            Response response = NetHelper.postFile("https://mapi.upload.example/public/upload-img-list", "type", "avatar", "imgList", tempFile, callback);
            if (response == null) {
                callback.onError(new NullPointerException("图片上传失败"));
            } else {
                callback.onResponse(response);
            }
        } catch (OutOfMemoryError error) {
            callback.onError(new NullPointerException("图片上传失败"));
        }
    }

    /**
     * @param filePath 不压缩原图上传
     */

    public void originalPicture(File[] filePath, NetCallback callback) {
        double total = 0;
        try {
            for (int i = 0; i < filePath.length; i++) {
                long length = filePath[i].length();
                // Each size is truncated to whole KiB before summing, so files under 1 KiB add
                // nothing; dividing the total by 1024 then gives MiB.
                long l = length / 1024;
                total += l;
            }
            if (total == 0) {
                total = 0;
            } else {
                total = (total / 1024);
            }
            // Example: three files of 6 MiB sum to 18432 KiB, which is 18 MiB, above 15, so the
            // upload is refused.
            if (total > 15) {
                callback.onError(new Exception("您上传的图片过大,请重新选择图片"));
            } else {
                Response response = NetHelper.postFile("https://mapi.upload.example/public/upload-img-list", "type", "avatar", "imgList", filePath, callback);
                if (response == null) {
                    callback.onError(new NullPointerException("图片上传失败"));
                } else {
                    callback.onResponse(response);
                }
            }
        } catch (OutOfMemoryError error) {
            callback.onError(new NullPointerException("图片上传失败"));
        }
    }
}
