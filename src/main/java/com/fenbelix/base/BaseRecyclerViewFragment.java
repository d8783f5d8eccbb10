/*
 * Everything is set up in initWidget, which BaseFragment runs from onViewCreated. mReView,
 * getAdapter and the forwarding methods can be used only after that.
 */
package com.fenbelix.base;

import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenbelix.widget.LsRecyclerView;

/**
 * A page holding one {@link LsRecyclerView}: the subclass sets it up, gives the adapter and handles
 * item clicks; load-more listeners and the loading state are forwarded to the list.
 */
public abstract class BaseRecyclerViewFragment<A extends RecyclerView.Adapter> extends BaseFragment
        implements LsRecyclerView.OnItemClickListener {

    protected LsRecyclerView mReView;
    private A mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.fenbelix_base_recycler_view_fragment;
    }

    @Override
    protected void initWidget() {
        mReView = getViewByID(R.id.ls_recycler_view);
        // Runs before the adapter is attached, so the list's own settings are in place before the
        // first bind.
        initRecyclerView(mReView);
        // onGetAdapter is called once, and getAdapter returns that same instance.
        mAdapter = onGetAdapter();
        mReView.setAdapter(mAdapter);
        // This fragment is its own item-click listener, and subclasses override onItemClick.
        mReView.addOnItemClickListener(this);
    }

    protected void initRecyclerView(LsRecyclerView rv) {
    }

    public abstract A onGetAdapter();

    @Override
    public void onItemClick(LsRecyclerView rv, RecyclerView.Adapter adapter, View view, int position) {
    }

    public A getAdapter() {
        return mAdapter;
    }

    public void addOnLoadingListener(LsRecyclerView.OnLoadingListener listener) {
        mReView.addOnLoadingListener(listener);
    }

    public void setLoading(boolean loading) {
        mReView.setLoading(loading);
    }

    public void toast(@StringRes int text) {
        // getString needs an attached fragment, so the text is dropped while detached.
        if (isAdded()) {
            toast(getString(text));
        }
    }
}
