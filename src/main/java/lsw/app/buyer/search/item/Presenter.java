/*
 * Adapts SearchDataManager's asynchronous calls to the search-results view. Each presenter method
 * forwards its request to the shared data manager with an AppTaskListener bound to the view. On
 * success that listener passes the result straight to the matching view callback. getSearchItem
 * unwraps the response to its item list first. Only onSuccess is overridden here, so any other
 * outcome is left to AppTaskListener.
 */
package lsw.app.buyer.search.item;

import java.util.List;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.manager.SearchDataManager;
import lsw.data.model.req.search.SearchItemReqBean;
import lsw.data.model.res.search.SearchFilterResBean;
import lsw.data.model.res.search.SearchItemResBean;

/**
 * 文件名： Presenter
 */

public class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {

    private final SearchDataManager mDataManager;

    public Presenter(Controller.View view) {
        super(view);
        // One data manager instance, obtained from the singleton accessor, serves every request
        // this presenter makes.
        mDataManager = SearchDataManager.getInstance();
    }

    @Override
    public void getSearchCondition() {
        mDataManager.getSearchCondition(new AppTaskListener<List<SearchFilterResBean>>(mvpView) {
            @Override
            public void onSuccess(String message, List<SearchFilterResBean> filterResBeen) {
                // Passes the list on unchanged; the view itself ignores null or empty lists.
                mvpView.onSearchCondition(filterResBeen);
            }
        });
    }

    @Override
    public void getSearchItem(SearchItemReqBean reqBean) {
        mDataManager.getSearchItem(reqBean, new AppTaskListener<SearchItemResBean>(mvpView) {
            @Override
            public void onSuccess(String message, SearchItemResBean resBean) {
                // Only the items list reaches the view; the rest of the response bean is dropped
                // here.
                mvpView.onSearchItem(resBean.items);
            }
        });
    }
}
