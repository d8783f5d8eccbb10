/*
 * Drives the search screen: an action-bar spinner picks item or shop search, an edit field feeds
 * the presenter, and a two-group flow list shows history and hot words. Hot words are fetched when
 * data is initialized. When they arrive, onBindHotWord reads history and builds the adapter, so
 * history clicks, recording and clearing only take effect after that. Typing asks the presenter
 * for association words, which are shown in a fragment laid over the content. Confirming a search
 * records a new word in history and starts the item or shop result screen chosen by the spinner.
 */
package lsw.app.buyer.search;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

import lsw.app.content.CategoryPageManager;
import lsw.app.content.SearchIntentManager;
import lsw.basic.core.app.AppActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.basic.core.listener.AppOnEditorActionListener;
import lsw.util.EditTextUtils;
import lsw.veni.log.VeniLogManager;

import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;
import ui.view.GroupRecyclerView;

public class SearchActivity extends AppActivity<Presenter> implements Controller.View {
    private static final int SEARCH_TYPE_ITEM = 0;
    private static final int SEARCH_TYPE_SHOP = 1;
    private EditText mEditSearchView;
    private GroupRecyclerView mGroupRecyclerView;
    private SearchAssociationFragment mSearchAssociationFragment;
    /**
     * Holds the spinner position directly: 0 is item search and 1 is shop search. It starts at 0,
     * so item search is used until the spinner reports a selection. Any other value makes a search
     * do nothing beyond recording history.
     */
    private int mSearchType;
    private SearchGroupAdapter mSearchGroupAdapter;

    @Override
    protected void ensurePresenter() {
        // Creates the presenter lazily. Every method that talks to the presenter calls this first,
        // so none of them depends on initializeData having run before it.
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initializeData() {
        ensurePresenter();
        // The hot-word response arrives in onBindHotWord, which is where the group adapter is
        // first created.
        mPresenter.getSearchHotWord();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_search);
        setTitle(null);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.action_bar_search_custom_view);
            actionBar.setDisplayShowCustomEnabled(true);

            View actionBarCustomView = actionBar.getCustomView();
            if (actionBarCustomView != null) {
                AppCompatSpinner spinner = (AppCompatSpinner) actionBarCustomView.findViewById(R.id.spinner_search_action);
                ArrayAdapter<CharSequence> mSpinnerAdapter = ArrayAdapter.createFromResource(
                        this,
                        R.array.search_action_spinner_list,
                        android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(mSpinnerAdapter);

                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        VeniLogManager.getInstance().onListItemClicked(SearchActivity.class, position, "" + id);
                        onSearchTypeChanged(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


                mEditSearchView = (EditText) actionBarCustomView.findViewById(R.id.search_view);
                EditTextUtils.disableEmojiInput(mEditSearchView);
                mEditSearchView.setOnEditorActionListener(new AppOnEditorActionListener(getClass()) {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the keyboard's search action is consumed. Other actions return
                        // false, so default handling still applies.
                        boolean result = false;

                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            // Typed words are passed as non-history, so onExecuteSearchAction can
                            // record them in history.
                            onExecuteSearchAction(false, v.getText().toString());
                            result = true;
                        }

                        return result;
                    }
                });

                mEditSearchView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Runs on every edit, including deletions. Clearing the field hides the
                        // association list instead of sending a query.
                        onSearchWordTextChange(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }

        mGroupRecyclerView = (GroupRecyclerView) getViewById(R.id.group_recycler_view);
        mGroupRecyclerView.setLayoutManager(new FlowLayoutManager());
        mGroupRecyclerView.setOnChildItemClickListener(new GroupRecyclerView.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(CompatRecyclerView parent, View itemView, int groupPosition, int childPosition, long id) {
                // Clicks that arrive before the hot words have loaded find no adapter and are
                // ignored. Group 0 lists history and any other group lists hot words.
                // childPosition indexes straight into that group's list, matching getChild.
                if (mSearchGroupAdapter != null) {
                    if (groupPosition == 0) {
                        List<String> historyWords = mSearchGroupAdapter.getHistoryWord();
                        if (historyWords != null) {
                            String historyWord = historyWords.get(childPosition);
                            // History words are searched with isHistoryWord true, so they are not
                            // appended to history again.
                            onExecuteSearchAction(true, historyWord);
                        }
                    } else {
                        List<String> hotWords = mSearchGroupAdapter.getHotWord();
                        if (hotWords != null) {
                            String hotWord = hotWords.get(childPosition);
                            // A hot word is searched as a new word, so it is added to history
                            // unless it is already there.
                            onExecuteSearchAction(false, hotWord);
                        }
                    }
                }
            }
        });
    }

    private void onSearchTypeChanged(int position) {
        mSearchType = position;
    }

    /**
     * Synchronized on the activity, as is onShowSearchAssociationWord. Empty text, for example
     * after deleting the last character, hides the fragment. Any other text requests association
     * words, and the presenter ignores that request while an earlier one is still pending.
     */
    private synchronized void onSearchWordTextChange(String newText) {
        if (TextUtils.isEmpty(newText)) {
            setSearchAssociationFragmentVisible(false);
        } else {
            ensurePresenter();
            mPresenter.getSearchAssociationWord(newText);
        }
    }

    /**
     * Clears the persisted history through the presenter, then empties the adapter's own history
     * list in place and redraws. Group 0 then falls back to its empty-history title without the
     * adapter being rebuilt.
     */
    private void onClearHistorySearch() {
        ensurePresenter();
        mPresenter.clearHistorySearch();

        if (mSearchGroupAdapter != null) {
            List<String> historyWord = mSearchGroupAdapter.getHistoryWord();
            if (historyWord != null) {
                historyWord.clear();
            }

            mSearchGroupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared entry point for typed words, tapped history or hot words, and tapped association
     * words. An empty word only shows a toast. Otherwise the word is recorded in history when it
     * is new and is not a history tap, the association list is hidden, and the result screen for
     * the current search type is started.
     */
    protected void onExecuteSearchAction(boolean isHistoryWord, String searchWord) {
        if (TextUtils.isEmpty(searchWord)) {
            toast(R.string.toast_please_input_search_word);
        } else {
            ensurePresenter();

            // Recording needs the adapter, so searches made before the hot words load are neither
            // added to history here nor saved.
            if (!isHistoryWord && mSearchGroupAdapter != null) {
                List<String> historyWord = mSearchGroupAdapter.getHistoryWord();
                if (historyWord != null) {
                    // History is capped at 10. At the cap the oldest entry, index 0, is dropped
                    // when a new word arrives, and new words are appended at the end.
                    if (historyWord.size() == 10 && !historyWord.contains(searchWord)) {
                        historyWord.remove(0);
                    }
                } else {
                    // With no history list yet, a fresh list is started and handed to the adapter
                    // below.
                    historyWord = new ArrayList<>();
                }


                // Duplicates are skipped entirely: a word already in history keeps its position
                // and is not saved again. Example: with history [a, b], a search for b leaves the
                // list and storage untouched, while a search for c gives [a, b, c].
                if (!historyWord.contains(searchWord)) {
                    historyWord.add(searchWord);
                    mSearchGroupAdapter.setHistoryWord(historyWord);
                    mSearchGroupAdapter.notifyDataSetChanged();

                    // Persists the word after the in-memory list is updated, so both the visible
                    // history and the stored history gain it.
                    mPresenter.saveSearchWord(searchWord);
                }
            }

            setSearchAssociationFragmentVisible(false);
            // Each case ends with a break. Only types 0 and 1 log a search event and launch a
            // screen.
            switch (mSearchType) {
                case SEARCH_TYPE_ITEM: {
                    VeniLogManager.getInstance().onSearchEvent(getClass(), searchWord);

                    Intent intent = CategoryPageManager.buildFindItemIntent(searchWord, "0");
                    startActivity(intent);
                }
                break;
                case SEARCH_TYPE_SHOP: {
                    VeniLogManager.getInstance().onSearchEvent(getClass(), searchWord);
                    Intent intent = SearchIntentManager.buildShopSearchResultIntent(searchWord);
                    startActivity(intent);
                }
                break;
                default:
                    break;
            }
        }
    }


    /**
     * Does nothing until the first association result has created the fragment. Showing and hiding
     * reuse that single instance.
     */
    private void setSearchAssociationFragmentVisible(boolean visible) {
        if (mSearchAssociationFragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (visible) {
                ft.show(mSearchAssociationFragment);
            } else {
                ft.hide(mSearchAssociationFragment);
            }

            ft.commit();
        }
    }

    @Override
    public void onBindHotWord(List<String> data) {
        showContentView();

        ensurePresenter();
        // History is read only here, and the adapter keeps that list. Later searches and clears
        // change the adapter's list rather than reading history again.
        List<String> historySearchWord = ((Presenter) mPresenter).getHistorySearchWord();
        // Each hot-word response replaces the adapter, so the flow list is rebuilt from scratch.
        mSearchGroupAdapter = new SearchGroupAdapter(data, historySearchWord);
        mGroupRecyclerView.setAdapter(mSearchGroupAdapter);
    }

    @Override
    public synchronized void onShowSearchAssociationWord(List<String> result) {
        // The first result creates the fragment and adds it over android.R.id.content. Later
        // results show it again if it was hidden, for example after the field was emptied or a
        // search ran.
        if (mSearchAssociationFragment == null) {
            mSearchAssociationFragment = new SearchAssociationFragment();
            addFragment(android.R.id.content, mSearchAssociationFragment);
        } else {
            if (!mSearchAssociationFragment.isVisible()) {
                setSearchAssociationFragmentVisible(true);
            }
        }

        // The fragment buffers this list if its view is not created yet, so the data from the very
        // first result is not lost.
        mSearchAssociationFragment.setData(result);

    }

    /**
     * Adapts two fixed groups for the flow list: group 0 is search history and group 1 is hot
     * words. Both lists are held by reference and exposed through getters, so the activity can
     * edit them in place.
     */
    class SearchGroupAdapter extends GroupRecyclerView.GroupAdapter {
        private static final int GROUP_ITEM_COUNT = 2;
        private List<String> mHotWord;
        private List<String> mHistoryWord;

        public SearchGroupAdapter(List<String> hotWord, List<String> historyWord) {
            this.mHotWord = hotWord;
            this.mHistoryWord = historyWord;
        }

        public void setHotWord(List<String> hotWord) {
            this.mHotWord = hotWord;
        }

        public void setHistoryWord(List<String> historyWord) {
            this.mHistoryWord = historyWord;
        }

        public List<String> getHotWord() {
            return mHotWord;
        }

        public List<String> getHistoryWord() {
            return mHistoryWord;
        }

        @Override
        public int getGroupViewLayout() {
            return R.layout.search_flow_group_item;
        }

        @Override
        public int getChildViewLayout() {
            return R.layout.search_flow_child_item;
        }

        @Override
        public void onBindGroupViewHolder(CompatViewHolder groupHolder, int groupPosition) {
            // The delete button is wired only on the history group. It is hidden for hot words and
            // for any empty group.
            View btnDeleteHistorySearch = groupHolder.getView(R.id.btn_delete_history_search);
            if (groupPosition == 0) {
                btnDeleteHistorySearch.setVisibility(View.VISIBLE);
                btnDeleteHistorySearch.setOnClickListener(new AppOnClickListener(SearchActivity.class) {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        onClearHistorySearch();
                    }
                });
            } else {
                btnDeleteHistorySearch.setVisibility(View.GONE);
            }

            String groupTitle = getGroup(groupPosition);
            // An empty group loses its delete button and shows a placeholder title instead of the
            // group name, so a cleared history still renders a header.
            if (getChildItemCount(groupPosition) == 0) {
                btnDeleteHistorySearch.setVisibility(View.GONE);
                groupTitle = "暂无历史搜索";
            }
            groupHolder.setText(R.id.text_group, groupTitle);
        }

        @Override
        public void onBindChildViewHolder(CompatViewHolder childHolder, int groupPosition, int childPosition) {
            childHolder.setText(R.id.text_tag, getChild(groupPosition, childPosition));
        }

        @Override
        public int getGroupItemCount() {
            return GROUP_ITEM_COUNT;
        }

        /**
         * Group 0 counts history words and every other position counts hot words. Both lists must
         * be set before the adapter is bound.
         */
        @Override
        public int getChildItemCount(int groupPosition) {
            return groupPosition == 0 ? mHistoryWord.size() : mHotWord.size();
        }

        @Override
        public String getGroup(int groupPosition) {
            return groupPosition == 0 ? "历史搜索" : "热门搜索";
        }

        @Override
        public String getChild(int groupPosition, int childPosition) {
            return groupPosition == 0 ? mHistoryWord.get(childPosition) : mHotWord.get(childPosition);
        }
    }
}
