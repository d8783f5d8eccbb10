/*
 * Callbacks that deliver search history strings and hot search labels, plus a no-argument signal
 * once the history is cleared.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.entity.search.SearchLabelBean;

import java.util.List;

public interface ISearchView {
    void onGetHistorySearch(List<String> list);

    void onGetHotSearchComplete(List<SearchLabelBean> list);

    void onClearSearchHistory();
}
