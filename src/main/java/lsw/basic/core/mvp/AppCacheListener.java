/*
 * Passes cache results on to subclasses only when they are non-empty. Each onSuccess overload
 * drops null data or an empty JSON string and hands the rest to the matching onComplete hook. Both
 * hooks do nothing until a subclass overrides them.
 */
package lsw.basic.core.mvp;

import android.text.TextUtils;

import lsw.data.hub.CacheListener;

public abstract class AppCacheListener<T> extends CacheListener<T> {
    private final AppView mvpView;

    public AppCacheListener(AppView mvpView){
        this.mvpView  = mvpView;
    }

    @Override
    public void onSuccess(T data) {
        if (data != null) {
            onComplete(data);
        }
    }

    @Override
    public void onSuccess(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            onComplete(jsonString);
        }
    }

    public void onComplete(T data) {
        
    }

    public void onComplete(String jsonString){

    }
}
