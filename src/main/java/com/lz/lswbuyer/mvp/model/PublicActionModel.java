/*
 * Uploads images and voice files as multipart posts. Both methods call one upload endpoint and
 * tell the server the file kind through a "type" field. The reply's data string is returned
 * unparsed.
 */
package com.lz.lswbuyer.mvp.model;

import android.graphics.Bitmap;

import com.lz.lswbuyer.common.Constant;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.mvp.presenter.Callback;
import com.lz.lswbuyer.utils.ImageUtil;

import java.io.File;

public final class PublicActionModel {

    public void uploadImg(File img, final Callback<String> pCallback) {
        String url = "http://mapi.shopmall.example/public/upload-img";

        // The image is decoded and compressed from its absolute path before anything is written.
        Bitmap compressBm = ImageUtil.getCompressBm(img.getAbsolutePath());

        // The cache directory is created first, because saveBitmap writes into it.
        File file = new File(Constant.IMG_CACHE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The temp file keeps the source file name inside the cache directory, so a second upload
        // of the same name overwrites it.
        String tempPath = Constant.IMG_CACHE_DIR + img.getName();
        ImageUtil.saveBitmap(tempPath, compressBm);

        // Form fields: "type" is "avatar", and the file part is named "img".
        Http.post(url, "type", "avatar", "img", img, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel, dataJson);
            }
        }, pCallback);
    }

    public void uploadVoice(File file, final Callback<String> pCallback) {
        String url = "http://mapi.shopmall.example/public/upload-img";
        // This uses the same endpoint and "img" part name as uploadImg; only the "type" value
        // "voice" tells the two apart.
        Http.post(url, "type", "voice", "img", file, new JsonCallback(pCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                pCallback.onSuccess(baseModel, dataJson);
            }
        }, pCallback);
    }

}
