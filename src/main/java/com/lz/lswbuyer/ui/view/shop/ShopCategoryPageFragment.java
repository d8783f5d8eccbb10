/*
 * Two-column category picker page used inside the shop category drawer. The parent passes shop
 * categories through setShopDataRes, which fills the left column, marks its first entry checked
 * and shows that entry's sons on the right. Tapping a left item moves the check and swaps the
 * right column's data. Tapping a right item posts that category's id on the default Bus. The type
 * read from the arguments lets the parent decide which list this page receives.
 */
package com.lz.lswbuyer.ui.view.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.shop.ShopGoodsClassAdapter;
import com.lz.lswbuyer.model.entity.catetory.CategoryBean;
import com.lz.lswbuyer.model.entity.shop.ShopCategoryBean;
import com.lz.lswbuyer.ui.view.category.BaseCategoryPageFragment;
import com.mcxiaoke.bus.Bus;

import java.util.List;

public class ShopCategoryPageFragment extends BaseCategoryPageFragment {

    /**
     * Page type, 1 or 2, read by the parent through getType to choose the list this page gets.
     */
    private int type;
    private ListView mListViewLeft;
    private ListView mListViewRight;
    private ShopGoodsClassAdapter mTwoCategoryAdapter;
    private ShopGoodsClassAdapter mThreeCategoryAdapter;


    public static Fragment newInstance(int type) {
        ShopCategoryPageFragment f = new ShopCategoryPageFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutID(Bundle savedInstanceState) {
        return R.layout.shop_home_class;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing argument bundle or key falls back to type 1.
            type = arguments.getInt("type", 1);
        } else {
            type = 1;
        }
    }


    @Override
    public void initView() {
        mListViewLeft = findView(R.id.listViewLeft);
        mListViewRight = findView(R.id.listViewRight);
        // Both adapters start without data and are filled by setShopDataRes, which therefore must
        // run after initView.
        mTwoCategoryAdapter = new ShopGoodsClassAdapter(mContext, null, R.layout.shop_home_class_item_left);
        mListViewLeft.setAdapter(mTwoCategoryAdapter);
        mThreeCategoryAdapter = new ShopGoodsClassAdapter(mContext, null, R.layout.shop_home_class_item_right);
        mListViewRight.setAdapter(mThreeCategoryAdapter);
    }


    @Override
    public void setListener() {
        mListViewLeft.setOnItemClickListener(leftItemClickListener);
        mListViewRight.setOnItemClickListener(rightItemClickListener);
    }

    AdapterView.OnItemClickListener leftItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onLeftItemClick(position);
        }
    };

    AdapterView.OnItemClickListener rightItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onRightItemClick(position);
        }
    };

    void onLeftItemClick(int p) {
        List<ShopCategoryBean> datas = mTwoCategoryAdapter.getData();
        // Clearing every flag before setting one keeps a single left item checked. Example:
        // tapping position 2 unchecks all items, checks item 2 and shows item 2's sons on the
        // right.
        for (ShopCategoryBean s : datas) {
            s.isChecked = false;
        }
        ShopCategoryBean sons = datas.get(p);
        sons.isChecked = true;
        mTwoCategoryAdapter.notifyDataSetChanged();
        mThreeCategoryAdapter.setData(sons.sons);
        mThreeCategoryAdapter.notifyDataSetChanged();
    }

    void onRightItemClick(int p) {

        List<ShopCategoryBean> datas = mThreeCategoryAdapter.getData();
        if (null !=datas){
            // The position comes from the ListView click, so it lies inside the list the right
            // adapter shows.
            ShopCategoryBean categoryBean = datas.get(p);
            if (null != categoryBean){
                // The id is wrapped in a one-element long array, so subscribers must listen for
                // long[] to receive it.
                long categoryId = categoryBean.id;
                // 通过事件总线发布选中的分类ID
                Bus.getDefault().post(new long[]{categoryId});
            }
        }
    }


    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setDataRes(List<CategoryBean> dataRes) {
    }

    @Override
    public void setShopDataRes(List<ShopCategoryBean> dataRes) {
        // A null or empty list leaves both columns as they were. Otherwise the first entry is
        // marked checked and its sons fill the right column, so a selection shows before any tap.
        if (null != dataRes && !dataRes.isEmpty()){
            ShopCategoryBean sons = dataRes.get(0);
            sons.isChecked = true;
            mTwoCategoryAdapter.setData(dataRes);
            mTwoCategoryAdapter.notifyDataSetChanged();
            List<ShopCategoryBean> threeCategory = sons.sons;
            mThreeCategoryAdapter.setData(threeCategory);
            mThreeCategoryAdapter.notifyDataSetChanged();
        }
    }
}
