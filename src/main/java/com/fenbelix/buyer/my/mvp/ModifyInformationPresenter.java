/*
 * Connects a profile-editing screen to two back-end operations: saving a new user name and avatar
 * through ModifyInformationStore, and uploading pictures through an UploadPicCase. Both operations
 * report back only through the ModifyInformationView given to the constructor. The save result
 * arrives as a boolean, and the upload result as a list of strings, or null when the upload fails.
 */
package com.fenbelix.buyer.my.mvp;

import android.text.TextUtils;

import com.fenbelix.data.AbsSubscriber;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.data.ResponseCallback;
import com.lz.lswbuyer.data.store.UploadPicCase;
import com.lz.lswbuyer.utils.ToastUtil;

import java.util.List;

public  class ModifyInformationPresenter {
    private ModifyInformationView view;
    private ModifyInformationStore store;
    private UploadPicCase mUploadPicCase;

    public ModifyInformationPresenter(ModifyInformationView view) {
        this.view = view;
        store = ModifyInformationStore.newInstance();
    }

    public void onModifyInformation(String userName,String realAvatar){
        // The server message is toasted before the code is checked, so the user sees it on success
        // and on failure.
        store.onModifyInformation(userName,realAvatar, new AbsSubscriber<String>() {
            @Override
            public void onResponse(int code, String message, String data) {
                view.onToast(message);
                // Only code 200 counts as success. Any other code goes to this subscriber's own
                // onError so that the view receives false.
                if (code == 200) {
                    view.onModifyInformation(true);
                } else {
                    onError(message);
                }
            }


            @Override
            public void onError(String error) {
                view.onModifyInformation(false);
            }

            @Override
            public void onCompleted() {

            }
        });
    }
    public void uploadPictures(List<String> picture) {
        // The upload case is built on the first call and reused afterwards. Each call replaces its
        // parameters before executing it again.
        if (mUploadPicCase == null) {
            mUploadPicCase = new UploadPicCase(new UploadPicCallback());
        }
        mUploadPicCase.setPrams(picture);
        mUploadPicCase.execute();
    }

    class UploadPicCallback implements ResponseCallback<List<String>> {

        @Override
        public void onResponse(List<String> stringList) {
            view.onUploadPictures(stringList);
        }

        @Override
        public void onMessage(String message) {
        }

        @Override
        public void onError(int code, String msg) {
            // An empty or null message skips the centred toast, but the view is still told about
            // the failure.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showCenter(App.getContext(), msg);
            }
            // Null tells the view the upload failed, as opposed to a list of results.
            view.onUploadPictures(null);
        }

        @Override
        public void onCompleted() {

        }
    }

}
