/*
 * Defines the contract between the search screen and its presenter. The presenter loads hot words,
 * history and association words, and the view receives the asynchronous results through its two
 * callbacks.
 */
package lsw.app.buyer.search;

import java.util.List;

import lsw.basic.core.mvp.AppView;

interface Controller {

    interface View extends AppView {

        void onBindHotWord(List<String> data);

        void onShowSearchAssociationWord(List<String> result);

    }

    interface Presenter {

        void getSearchHotWord();

        List<String> getHistorySearchWord();

        void saveSearchWord(String word);

        void getSearchAssociationWord(String word);

        void clearHistorySearch();
    }

}
