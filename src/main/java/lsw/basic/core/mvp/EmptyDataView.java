package lsw.basic.core.mvp;

/**
 * 当返回null Data的时候的view callback
 */
public interface EmptyDataView {

    /**
     * This does not extend AppView, so a view must implement it separately.
     */
    void onResponseDataIsNull(String msg);

}
