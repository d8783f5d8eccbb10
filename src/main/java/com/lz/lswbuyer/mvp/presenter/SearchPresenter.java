/*
 * Keeps the search history through SearchActionModel and shows it in the ISearchView. Saving
 * writes the text. Clearing wipes the history and then reloads it, so the view redraws. getHistory
 * turns the returned array into a list for the view.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.mvp.model.SearchActionModel;
import com.lz.lswbuyer.mvp.view.ISearchView;

import java.util.Arrays;
import java.util.List;

/**
 * <功能描述> 搜索中心
 */
public class SearchPresenter implements ISearchPresenter {

    private final ISearchView mSearchView;
    private final SearchActionModel mSearchActionModel;

    public SearchPresenter(ISearchView searchView) {
        mSearchView = searchView;
        mSearchActionModel = new SearchActionModel();
    }

    @Override
    public void clearHistory() {
        mSearchActionModel.clearHistory();
        // Reloading right after clearing lets the view show the emptied history without a separate
        // call.
        getHistory();
    }

    @Override
    public void getItemList(String queryStr) {

    }

    @Override
    public void getShopList(String queryStr) {

    }

    @Override
    public void saveHistory(String text) {
        mSearchActionModel.saveSearchHistory(text);
    }

    @Override
    public void getHistory() {
        mSearchActionModel.getHistory(new HistoryCallback());
    }

    class HistoryCallback extends Callback<String[]> {
        @Override
        public void onSuccess(BaseModel baseModel, String[] bean) {
            // A null array reaches the view as null, not as an empty list.
            if (bean == null) {
                mSearchView.onGetHistorySearch(null);
            } else {
                // Arrays.asList gives a fixed-size list backed by the array, so adding or removing
                // items through it throws.
                List<String> strings = Arrays.asList(bean);
                mSearchView.onGetHistorySearch(strings);
            }
        }
    }
}
