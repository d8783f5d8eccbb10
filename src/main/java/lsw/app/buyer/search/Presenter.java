/*
 * Forwards each search request from the view to a search data manager, which is created once in
 * the constructor, and pushes asynchronous results back to the view. Hot words and association
 * words arrive through listeners. History reads, saves and clears are passed straight through to
 * the manager. A flag allows only one association lookup at a time.
 */
package lsw.app.buyer.search;

import java.util.List;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.SearchDataManager;
import lsw.data.model.res.search.SearchAssociationBean;

class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {

    private final SearchDataManager mSearchDataManager;
    /**
     * True from the moment an association lookup is sent until its listener's onCompleted runs.
     * While it is set, further calls to getSearchAssociationWord return without making a request.
     */
    private boolean isSearching;

    Presenter(Controller.View mvpView) {
        super(mvpView);
        mSearchDataManager = DataManagerFactory.createSearchDataManager();
    }

    @Override
    public void getSearchHotWord() {
        mSearchDataManager.getSearchHotWord(new AppTaskListener<List<String>>(mvpView) {
            @Override
            public void onSuccess(String message, List<String> data) {
                mvpView.onBindHotWord(data);
            }
        });
    }

    @Override
    public List<String> getHistorySearchWord() {
        return mSearchDataManager.getHistorySearchWord();
    }

    @Override
    public void saveSearchWord(String word) {
        mSearchDataManager.saveSearchWord(word);
    }

    @Override
    public void getSearchAssociationWord(String word) {
        if (!isSearching) {
            isSearching = true;
            mSearchDataManager.getSearchAssociationWord(word, new AppTaskListener<SearchAssociationBean>(mvpView) {
                @Override
                public void onSuccess(String message, SearchAssociationBean data) {
                    // A null response leaves the association list as it is. Otherwise its result
                    // list is handed to the view, which may create or show the fragment.
                    if (data != null) {
                        mvpView.onShowSearchAssociationWord(data.result);
                    }
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    // Clearing the flag here, after the parent's completion handling, lets the
                    // next keystroke start a new lookup.
                    isSearching = false;
                }
            });
        }
    }

    @Override
    public void clearHistorySearch() {
        mSearchDataManager.clearHistorySearch();
    }
}
