/*
 * Abstract request callback: subclasses must implement onSuccess; onError prints the stack trace,
 * and onBefore and onAfter do nothing by default.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.BaseModel;

import okhttp3.Request;

public abstract class Callback<T> {
    public void onError( Exception e) {
       e.printStackTrace();
    }

    public void onBefore(Request request) {

    }

    public   void onAfter() {

    }
    public abstract  void onSuccess(BaseModel message,T apiData);
}
