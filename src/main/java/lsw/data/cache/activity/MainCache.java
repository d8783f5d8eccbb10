/*
 * Persists one JSON-serialized object per alias in SharedPreferences. The alias is used both as
 * the preferences file name and as the key inside that file. One shared instance exists, and
 * getCacheInstance replaces its alias on every call. Every later put, get, check or clear
 * therefore acts on the most recently requested alias, even through references obtained earlier.
 * Objects are written with Gson and read back into a class the caller passes in.
 */
package lsw.data.cache.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import lsw.application.CoreApplication;

/**
 * 主页的缓存数据
 */
@SuppressWarnings("all")
public class MainCache<T> {

    private static MainCache mCache;

    private MainCache() {
    }

    //缓存数据的别名
    private String mCacheAlias = "homeCache";

    /**
     * 获取缓存实例
     *
     * @param cacheAlias 缓存数据的别名,不可以为null,并且不同缓存间此标识必须唯一
     * @return
     */
    public static MainCache getCacheInstance(String cacheAlias) {
        // Calling getCacheInstance("home") and then getCacheInstance("shop") gives the same object
        // both times. After the second call, reads through the first reference come from the
        // "shop" file.
        if (mCache == null) {
            mCache = new MainCache();
        }
        // A null alias is stored as given. The put and clear methods then do nothing, and the read
        // methods return false or null.
        mCache.setCacheAlias(cacheAlias);
        return mCache;
    }

    /**
     * 缓存数据的别名
     *
     * @param cacheAlias 别名
     */
    private void setCacheAlias(@NonNull String cacheAlias) {
        this.mCacheAlias = cacheAlias;
    }

    /**
     * 缓存主页的数据
     *
     * @param data 数据
     */
    public void putCacheData(T data) {
        //当data数据为空的时候不进行缓存
        if (data != null) {
            //将对象转换成json数据
            String dataJson = new Gson().toJson(data);
            //当dataJson或者mCacheAlias为空的时候不进行缓存
            if (!TextUtils.isEmpty(dataJson) && !TextUtils.isEmpty(mCacheAlias)) {
                //从sharedPreferences中获取缓存此数据的域
                CoreApplication application = CoreApplication.getInstance();
                SharedPreferences sharedPreferences = application.getSharedPreferences(mCacheAlias, Context.MODE_PRIVATE);
                //如果当前的SharedPreferences域不为空的话才进行数据的缓存
                if (sharedPreferences != null) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Writing under the same key replaces the previous entry, so each alias holds
                    // at most one value.
                    editor.putString(mCacheAlias, dataJson);
                    editor.apply();
                }
            }
        }
    }

    /**
     * 直接缓存json格式数据的方法
     *
     * @param dataJson
     */
    public void putCacheData(String dataJson) {
        //dataJson或者mCacheAlias为空的时候不进行缓存
        if (!TextUtils.isEmpty(dataJson) && !TextUtils.isEmpty(mCacheAlias)) {
            //从sharedPreferences中获取缓存此数据的域
            CoreApplication application = CoreApplication.getInstance();
            SharedPreferences sharedPreferences = application.getSharedPreferences(mCacheAlias, Context.MODE_PRIVATE);
            //如果当前的SharedPreferences域不为空的话才进行数据的缓存
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The string is stored without validation. Malformed JSON only shows up later,
                // when getCacheData(Class) fails to parse it and returns null.
                editor.putString(mCacheAlias, dataJson);
                editor.apply();
            }
        }
    }

    /**
     * 清除缓存的数据
     */
    public void clearCacheData() {
        if (!TextUtils.isEmpty(mCacheAlias)) {
            //从sharedPreferences中获取缓存此数据的域
            CoreApplication application = CoreApplication.getInstance();
            SharedPreferences sharedPreferences = application.getSharedPreferences(mCacheAlias, Context.MODE_PRIVATE);
            //如果当前的SharedPreferences域不为空的话才进行数据的清除
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Removes every key in the alias's file, not only the alias key.
                editor.clear();
                editor.apply();
            }
        }
    }

    /**
     * 是否有缓存的数据
     */
    public boolean isExistCacheData() {
        boolean result = false;
        if (!TextUtils.isEmpty(mCacheAlias)) {
            //从sharedPreferences中获取缓存此数据的域
            CoreApplication application = CoreApplication.getInstance();
            SharedPreferences sharedPreferences = application.getSharedPreferences(mCacheAlias, Context.MODE_PRIVATE);
            //如果当前的SharedPreferences域中存有非空的缓存数据则认为存在缓存
            if (sharedPreferences != null) {
                // An empty stored string counts as absent, as in getCacheData.
                result = !TextUtils.isEmpty(sharedPreferences.getString(mCacheAlias, null));
            }
        }
        return result;
    }

    /**
     * 获取缓存的数据
     *
     * @param cls 要转换的类型,不能为空
     * @return
     */
    public T getCacheData(Class cls) {
        // Stays null when cls is null, the alias is empty, nothing is stored, or the JSON does not
        // parse as cls.
        T cacheData = null;
        try {
            //要转换的类型不可以为空
            if (cls != null) {
                //当mCacheAlias不为空的时候才可以获取缓存数据
                if (!TextUtils.isEmpty(mCacheAlias)) {
                    //从sharedPreferences中获取缓存此数据的域
                    CoreApplication application = CoreApplication.getInstance();
                    SharedPreferences sharedPreferences = application.getSharedPreferences(mCacheAlias, Context.MODE_PRIVATE);
                    //如果当前的SharedPreferences域不为空的话才进行数据的获取
                    if (sharedPreferences != null) {
                        String cacheDataJson = sharedPreferences.getString(mCacheAlias, null);
                        if (!TextUtils.isEmpty(cacheDataJson)) {
                            // The cast to T is unchecked because of erasure. If cls does not match
                            // T, the ClassCastException appears at the caller's assignment, not
                            // here.
                            cacheData = (T) new Gson().fromJson(cacheDataJson, cls);
                        }
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            // Parse failures are printed and swallowed, so the method returns null instead of
            // throwing.
            e.printStackTrace();
        }
        return cacheData;
    }

    /**
     * 获取缓存的数据json格式
     *
     * @return
     */
    public String getCacheData() {
        // Returns the raw stored JSON, or null if it is absent or empty. No parsing happens on
        // this path.
        try {
            //当mCacheAlias不为空的时候才可以获取缓存数据
            if (!TextUtils.isEmpty(mCacheAlias)) {
                //从sharedPreferences中获取缓存此数据的域
                CoreApplication application = CoreApplication.getInstance();
                SharedPreferences sharedPreferences = application.getSharedPreferences(mCacheAlias, Context.MODE_PRIVATE);
                //如果当前的SharedPreferences域不为空的话才进行数据的获取
                if (sharedPreferences != null) {
                    String cacheDataJson = sharedPreferences.getString(mCacheAlias, null);
                    if (!TextUtils.isEmpty(cacheDataJson)) {
                        return cacheDataJson;
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }
}
