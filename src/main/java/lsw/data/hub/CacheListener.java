/*
 * Callback for cached data, delivered either as raw JSON text or as a typed object.
 */
package lsw.data.hub;

public abstract class CacheListener<T> {

    public abstract void onSuccess(String dataJson);

    public abstract void onSuccess(T data);

}
