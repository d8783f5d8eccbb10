/*
 * Shows one category page: a ListView of second-level categories on the left and a GridView of the
 * selected entry's sons on the right. The page type comes from the fragment arguments. setDataRes
 * fills the list, checks its first entry and shows that entry's sons in the grid. A left click
 * moves the checked mark and swaps the grid's data. A right click opens FindItemActivity for the
 * tapped category. The selection state lives in the isChecked flags of the CategoryBean objects
 * themselves.
 */
package com.lz.lswbuyer.ui.view.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.category.ThreeCategoryAdapter;
import com.lz.lswbuyer.adapter.category.TwoCategoryAdapter;
import com.lz.lswbuyer.model.entity.catetory.CategoryBean;
import com.lz.lswbuyer.model.entity.shop.ShopCategoryBean;
import com.lz.lswbuyer.ui.view.find.FindItemActivity;

import java.util.List;

public class CategoryPageFragment extends BaseCategoryPageFragment {
    private int type;
    private ListView mListView;
    private GridView mGridView;
    private TwoCategoryAdapter mTwoCategoryAdapter;
    private ThreeCategoryAdapter mThreeCategoryAdapter;

    /**
     * The type travels in the arguments Bundle, which Android keeps when it recreates the
     * fragment, so onCreate can always read it back.
     */
    public static Fragment newInstance(int type) {
        CategoryPageFragment f = new CategoryPageFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Missing arguments and a missing "type" key both fall back to type 1.
        if (arguments != null) {
            type = arguments.getInt("type", 1);
        } else {
            type = 1;
        }
    }

    @Override
    protected int getLayoutID(Bundle savedInstanceState) {
        return R.layout.category_page;
    }

    @Override
    protected void initView() {
        mListView = (ListView) findView(R.id.listView);
        mGridView = (GridView) findView(R.id.gridView);
        // Both adapters start with no data. setDataRes fills them later, so it needs initView to
        // have run first.
        mTwoCategoryAdapter = new TwoCategoryAdapter(mContext, null, R.layout.category_two_item);
        mThreeCategoryAdapter = new ThreeCategoryAdapter(mContext, null, R.layout.category_three_item);
        mListView.setAdapter(mTwoCategoryAdapter);
        mGridView.setAdapter(mThreeCategoryAdapter);
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(leftItemClickListener);
        mGridView.setOnItemClickListener(rightItemClickListener);
    }

    AdapterView.OnItemClickListener leftItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onLeftItemClick(position);
        }
    };

    void onLeftItemClick(int position) {
        List<CategoryBean> data = mTwoCategoryAdapter.getData();
        // Every flag is cleared before the tapped entry is checked, so only one left item stays
        // checked. Each entry's category must be non-null.
        for (CategoryBean s : data) {
            s.category.isChecked = false;
        }
        CategoryBean sons = data.get(position);
        sons.category.isChecked = true;
        mTwoCategoryAdapter.notifyDataSetChanged();
        // The grid switches to the tapped entry's sons; for example, tapping position 2 shows
        // data.get(2).sons.
        mThreeCategoryAdapter.setData(sons.sons);
        mThreeCategoryAdapter.notifyDataSetChanged();
        // The event name combines position and name; position 3 gives "BtnCategory3_" followed by
        // the category name. The page code is written literally and matches CategoryFragment's
        // PAGE_CODE.
        ViewEventManager.getInstance().clickEvent("BtnCategory" + position + "_" + sons.category.name, "100007");
    }

    AdapterView.OnItemClickListener rightItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onRightItemClick(position);
        }
    };

    void onRightItemClick(int position) {
        // The event is logged before any checks, so it is recorded even when no navigation
        // follows.
        ViewEventManager.getInstance().clickEvent("BtnGoDetail", "100007");
        List<CategoryBean> data = mThreeCategoryAdapter.getData();
        // A null list, entry or category stops here without opening anything.
        if (data != null) {
            CategoryBean categoryBean = data.get(position);
            if (categoryBean != null) {
                CategoryBean.Category category = categoryBean.category;
                if (category != null) {
                    Bundle bundle = new Bundle();
                    long categoryId = category.categoryId;
                    // FindItemActivity receives the category id under "id" and this page's type
                    // under "t".
                    bundle.putLong("id", categoryId);
                    bundle.putInt("t", type);
                    startActivity(FindItemActivity.class, bundle);
                }
            }
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setDataRes(List<CategoryBean> dataRes) {
        // A null or empty list leaves both adapters showing their previous data.
        if (dataRes != null && !dataRes.isEmpty()) {
            // The first entry is checked and its sons fill the grid, so the page opens with that
            // item selected. Flags on the other entries are not reset here.
            CategoryBean sons = dataRes.get(0);
            sons.category.isChecked = true;
            mTwoCategoryAdapter.setData(dataRes);
            mTwoCategoryAdapter.notifyDataSetChanged();
            List<CategoryBean> threeCategory = sons.sons;
            mThreeCategoryAdapter.setData(threeCategory);
            mThreeCategoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setShopDataRes(List<ShopCategoryBean> dataRes) {

    }
}
