/*
 * Search screen whose scope is picked from a popup list and whose keyboard search action opens a
 * result list. onCreate runs findView before initSearchData, because initSearchData writes into
 * mTvScreen and creates belowView, which a tap on tvScreen then shows. Choosing a popup entry
 * stores its id in searchType and its name in the label. Scope 3 leads to the company list; any
 * other scope leads to the goods list.
 */
package com.lz.lswbuyer.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.SearchScreenAdapter;
import com.lz.lswbuyer.entity.SearchScreenBean;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.ui.goods.CompanyListActivity;
import com.lz.lswbuyer.ui.goods.GoodsListActivity;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.DrawableRightCenterRadioButton;
import com.lz.lswbuyer.widget.MyBeloView;
import com.lz.lswbuyer.widget.VerticalRecyclerView;
import com.lz.lswbuyer.widget.refresh.RefreshLayout;

import java.util.List;

/**
 * 搜索界面
 *
 */
public class SearchActivity extends BaseActivity {


    private ImageView mIvSearchLeft;
    private EditText mEtSearch;
    private TextView mTvScreen;
    private VerticalRecyclerView mVrv;
    private DrawableRightCenterRadioButton mRbPrice;
    private RadioButton mRbHot;
    private RadioButton mRbNew;
    private RadioButton mRbSale;
    private RadioGroup mRgGoodsOrder;
    private RefreshLayout mRefresh;
    private SearchScreenAdapter sreenAdapter;
    private List<SearchScreenBean> searchList = SearchScreenBean.createSearchList();
    /**
     * Starts at 1 and changes only when a popup entry is picked; setting the label from the first
     * list entry does not change it.
     */
    private int searchType = 1;
    /**
     * 搜索范围弹窗控件
     */
    private MyBeloView belowView;

    private void findView() {
        findViewById(R.id.ivSearchLeft).setOnClickListener(this);
        mEtSearch = (EditText) findViewById(R.id.etSearch);
        mTvScreen = (TextView) findViewById(R.id.tvScreen);
        mTvScreen.setOnClickListener(this);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is handled, but true is returned for every action, so
                // every editor action counts as consumed.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String searchTag = v.getText().toString();
                        // Empty text shows a hint toast and opens nothing, and the keyboard stays
                        // up.
                        if (TextUtils.isEmpty(searchTag)) {
                            ToastUtil.show(getString(R.string.hint_input_search_keywords));
                        } else {
                            // For example, searchType 1 sends the title plus goods_type "1" to
                            // GoodsListActivity, while 3 sends only the title to
                            // CompanyListActivity.
                            if (searchType != 3) {
                                Bundle bundle = new Bundle();
                                bundle.putString("title", searchTag);
                                bundle.putString("goods_type", String.valueOf(searchType));
                                openActivity(GoodsListActivity.class, bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("title", searchTag);
                                openActivity(CompanyListActivity.class, bundle);
                            }
                            hideKeyboard();
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        init();
    }

    private void init() {
        findView();
        initSearchData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSearchLeft:
                finish();
                break;
            case R.id.tvScreen:
                // belowView exists here because onCreate has already run initSearchData.
                belowView.showBelowView(v, false, 0, 0);
                break;
        }
    }

    private void initSearchData() {
        // An empty list leaves the label at its layout text.
        if (searchList.size() != 0) {
            mTvScreen.setText(searchList.get(0).getName());
        }

        belowView = new MyBeloView(this, R.layout.search_sreen_popuwindpw);
        ListView lvSearchSreen = (ListView) belowView.getBelowView().findViewById(R.id.lvSearchSreen);
        // The adapter and the click handler share searchList, so a clicked position indexes the
        // same entry that was drawn.
        sreenAdapter = new SearchScreenAdapter(searchList, this);
        lvSearchSreen.setAdapter(sreenAdapter);
        lvSearchSreen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchScreenBean temp = searchList.get(position);
                searchType = temp.getId();
                mTvScreen.setText(temp.getName());
                belowView.dismissBelowView();
            }
        });
    }


}
