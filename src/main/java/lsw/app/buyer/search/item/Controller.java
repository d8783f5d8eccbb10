/*
 * Declares the contract between the search-results screen and its presenter. The presenter fetches
 * filter conditions and result pages, and hands each result back to the view through the matching
 * callback.
 */
package lsw.app.buyer.search.item;

import java.util.List;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.req.search.SearchItemReqBean;
import lsw.data.model.res.search.SearchFilterResBean;
import lsw.data.model.res.search.SearchItemResBean;

/**
 * 文件名： Controller
 */
public interface Controller {

    interface View extends AppView {

        /**
         * Receives the per-category filter data: name, id, sort options, usage and storage
         * options.
         */
        void onSearchCondition(List<SearchFilterResBean> filterResBeen);

        void onSearchItem(List<SearchItemResBean.ItemBean> resBean);
    }

    interface Presenter {

        void getSearchCondition();

        void getSearchItem(SearchItemReqBean reqBean);
    }
}
