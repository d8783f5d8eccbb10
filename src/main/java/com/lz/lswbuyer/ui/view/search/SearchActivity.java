/*
 * Lets the user type a keyword, choose between item search and shop search, and open the matching
 * result screen with that keyword. A SearchPresenter loads, saves and clears the search history,
 * and reports back through the ISearchView callbacks, where onGetHistorySearch fills the history
 * list or shows the empty view. mSearchType is the shared state: the popup menu sets it, and it is
 * read when a keyword is submitted from the keyboard or the toolbar action and when a history row
 * is tapped. Each submitted keyword is saved before the result screen starts, and onRestart
 * reloads the history so the new keyword appears on return.
 */
package com.lz.lswbuyer.ui.view.search;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.search.SearchHistoryAdapter;
import com.lz.lswbuyer.model.entity.search.SearchLabelBean;
import com.lz.lswbuyer.mvp.presenter.SearchPresenter;
import com.lz.lswbuyer.mvp.view.ISearchView;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.ui.view.find.FindShopActivity;
import com.lz.lswbuyer.ui.view.goods.ItemListActivity;
import com.lz.lswbuyer.utils.TintHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ISearchView {
    private static final int TYPE_SEARCH_ITEM = 0;
    private static final int TYPE_SEARCH_SHOP = 1;
    /**
     * Starts as item search; only the popup menu built in showPopupMenu changes it.
     */
    private int mSearchType = TYPE_SEARCH_ITEM;
    private SearchPresenter mSearchPresenter;
    private EditText mEtSearchWord;
    private ListView mLvHisSearch;
    private TextView mTvSearchType;
    private Button mBtnClearSearch;
    private SearchHistoryAdapter mHistoryAdapter;
    private List<SearchLabelBean> mHistoryLabels;

    /**
     * Built on first use in showPopupMenu and reused on every later call.
     */
    private PopupMenu searchTypePopup;

    private Toolbar toolbar;
    private View emptyView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the page code is in place while the base class runs its
        // creation steps; every click and search event logged here is tagged with it.
        PAGE_CODE = "100020";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.search_activity);
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        // The navigation icon is tinted with the c_666 colour resource before the toolbar becomes
        // the action bar.
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.c_666));

        setSupportActionBar(toolbar);


        mTvSearchType = (TextView) findView(R.id.search_type);
        mEtSearchWord = (EditText) findView(R.id.et_searchWord);
        mBtnClearSearch = (Button) findView(R.id.btn_clearSearch);
        mLvHisSearch = (ListView) findView(R.id.lv_historySearch);

        // Starts with no data; rows arrive later through onGetHistorySearch.
        mHistoryAdapter = new SearchHistoryAdapter(mContext, null, R.layout.search_history_item);
        mLvHisSearch.setAdapter(mHistoryAdapter);

        emptyView = findViewById(R.id.emptyView);
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvSearchType.setOnClickListener(this);
        mBtnClearSearch.setOnClickListener(this);
        mLvHisSearch.setOnItemClickListener(this);

        mEtSearchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false so
                // the editor's default handling still applies.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClickSearchBtn(v.getText().toString());
                    flag = true;
                }
                return flag;
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A new presenter is made and the history reloaded each time the activity comes back to
        // the front, so a keyword saved just before a result screen opened shows up on return.
        mSearchPresenter = new SearchPresenter(this);
        mSearchPresenter.getHistory();
    }

    @Override
    protected void initPresenter() {
        mSearchPresenter = new SearchPresenter(this);
        mSearchPresenter.getHistory();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_options_menu, menu);
        // Only the first item's icon is tinted, so the order of items in the menu resource decides
        // which icon that is.
        MenuItem item = menu.getItem(0);
        Drawable icon = item.getIcon();

        Drawable wrapD = DrawableCompat.wrap(icon);
        DrawableCompat.setTint(wrapD, getResources().getColor(R.color.icon_gray));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean result = false;

        if (R.id.search == id) {
            // The toolbar search action submits whatever is in the text field, taking the same
            // path as the keyboard search key.
            String searchWord = mEtSearchWord.getText().toString();
            ViewEventManager.getInstance().clickEvent("BtnSearch", PAGE_CODE);
            onClickSearchBtn(searchWord);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    void onClickSearchBtn(String keyWord){
        // A keyword that is empty or only whitespace, such as three spaces, trims to empty and
        // only shows a prompt toast.
        if(TextUtils.isEmpty(keyWord) || TextUtils.isEmpty(keyWord.trim())){
            showToast("请输入搜索关键字");
        } else {
            // The keyword is logged, saved and passed on as typed, without trimming, so " shoes "
            // keeps its spaces.
            ViewEventManager.getInstance().searchEvent(keyWord, PAGE_CODE);

            // 保存关键字
            mSearchPresenter.saveHistory(keyWord);

            // 首先判断搜索类型
            Bundle bundle = new Bundle();
            // Both branches pass the keyword under the bundle key "String"; only the target screen
            // differs.
            switch (mSearchType) {
                case TYPE_SEARCH_ITEM: // 标准商品
                    bundle.putString("String", keyWord);
                    startActivity(ItemListActivity.class, bundle);
                    break;
                case TYPE_SEARCH_SHOP: // 店铺
                    bundle.putString("String", keyWord);
                    startActivity(FindShopActivity.class, bundle);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_type:
                showPopupMenu(v);
                break;
            case R.id.btn_clearSearch:
                clearHisSearch();
                break;
        }
    }

    private void clearHisSearch() {
        // The list on screen changes only when the presenter calls back, not here.
        mSearchPresenter.clearHistory();
    }

    private void showPopupMenu(View v) {
        // 切换类型
        ViewEventManager.getInstance().clickEvent("BtnSwitch", PAGE_CODE);
        if (searchTypePopup == null) {
            // The popup is anchored to the view passed on the first call.
            searchTypePopup = new PopupMenu(mContext, v);
            searchTypePopup.getMenuInflater().inflate(R.menu.search_type_menu, searchTypePopup.getMenu());
            searchTypePopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int id = item.getItemId();
                    CharSequence title = item.getTitle();
                    // The label is updated from the chosen item's title before its id is checked.
                    mTvSearchType.setText(title + " ◢");
                    if (id == R.id.searchGoods) {// 标准商品
                        ViewEventManager.getInstance().clickEvent("BtnItem", PAGE_CODE);
                        mSearchType = TYPE_SEARCH_ITEM;
                    } else if (id == R.id.searchShop) {// 网店
                        ViewEventManager.getInstance().clickEvent("BtnShop", PAGE_CODE);
                        mSearchType = TYPE_SEARCH_SHOP;
                    }
                    // Returning true marks the menu click as handled.
                    return true;
                }
            });
        }

        if (searchTypePopup != null) {
            searchTypePopup.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle;
        // The position indexes straight into the adapter's current list, so it must match the rows
        // last set by onGetHistorySearch.
        List<String> data = mHistoryAdapter.getData();

        String searchKey = data.get(position);

        bundle = new Bundle();
        // Unlike onClickSearchBtn, a history tap logs no search event and does not save the
        // keyword again; it only opens the screen for the current search type.
        switch (mSearchType) {
            case TYPE_SEARCH_ITEM: // 标准商品
                bundle.putString("String", searchKey);
                startActivity(ItemListActivity.class, bundle);
                break;
            case TYPE_SEARCH_SHOP: // 店铺
                bundle.putString("String", searchKey);
                startActivity(FindShopActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onGetHotSearchComplete(List<SearchLabelBean> labels) {

    }

    @Override
    public void onGetHistorySearch(List<String> labels) {
        // A null or empty list shows the empty view and clears the adapter's rows.
        if(labels == null || labels.size() == 0){
            emptyView.setVisibility(View.VISIBLE);

            mHistoryAdapter.setData(new ArrayList<String>());
            mHistoryAdapter.notifyDataSetChanged();
        } else {
            // Hiding the empty view lets the filled list show.
            emptyView.setVisibility(View.GONE);

            mHistoryAdapter.setData(labels);
            mHistoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClearSearchHistory() {

    }
}
