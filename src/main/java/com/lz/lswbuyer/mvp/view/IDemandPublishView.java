package com.lz.lswbuyer.mvp.view;

import java.util.List;

/**
 * Upload results come back as URL strings or string lists; onAddSuccess reports whether the add succeeded.
 */
public interface IDemandPublishView {
    void onUploadVoiceSuccess(String result);

    void onUploadImgSuccess(List<String> imgList);

    void onUploadPicSuccess(List<String> strings);

    void onAddSuccess(Boolean isSuccess);

}
