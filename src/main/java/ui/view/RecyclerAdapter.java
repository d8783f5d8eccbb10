/*
 * Adapter that holds a list of items, whose size drives getItemCount. setData keeps the caller's
 * own list, so addData later appends to that same list, and callers must notify the adapter
 * themselves.
 */
package ui.view;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有一个数据列表的 Adapter。数据变化后由调用者通知刷新
 */
public abstract class RecyclerAdapter<T> extends BaseRecyclerAdapter {

    /**
     * 始终非空
     */
    protected List<T> data = new ArrayList<>();

    public List<T> getData() {
        return data;
    }

    /**
     * 传入 null 时清空数据
     */
    public void setData(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
    }

    /**
     * 追加数据
     */
    public void addData(List<T> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
