/*
 * ListView adapter over a list given to setData. With no list the count is zero, and getItem reads
 * the list directly by position.
 */
package ui.view;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * 持有一个数据列表的 ListView Adapter。数据变化后由调用者通知刷新
 */
public abstract class SimpleAdapter<T> extends BaseAdapter {

    protected List<T> mData;

    public SimpleAdapter(@NonNull Context context) {
        super(context);
    }

    public void setData(List<T> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }
}
