/*
 * Shows a two-column category picker in a popup: the left list holds top-level categories and the
 * right list holds the sons of the tapped one. The constructor inflates the layout, sizes the
 * window and asks a CategoryPresenter for data. The data arrives in onGetCategory as two lists,
 * and both are cached. showAsDropDown(anchor, type) picks which list to show, type 1 or 2, using
 * the cache or fetching again when that list is null. Tapping a right-hand item passes its
 * categoryId to the registered listener and dismisses the popup.
 */
package com.lz.lswbuyer.ui.popups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.popups.GoodsClassAdapter;
import com.lz.lswbuyer.model.entity.catetory.CategoryBean;
import com.lz.lswbuyer.model.entity.shop.ShopCategoryBean;
import com.lz.lswbuyer.mvp.presenter.CategoryPresenter;
import com.lz.lswbuyer.mvp.presenter.ICategoryPresenter;
import com.lz.lswbuyer.mvp.view.ICategoryView;
import com.lz.lswbuyer.utils.SizeUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsClassPopupWindow extends BasePopupWindow implements ICategoryView {

    private ListView mListViewLeft;
    private ListView mListViewRight;
    private OnCategoryItemClickListener categoryItemClickListener;
    private GoodsClassAdapter mLeftAdapter;
    private GoodsClassAdapter mRightAdapter;
    private List<CategoryBean> mlCategories;
    private List<CategoryBean> flCategories;
    private ICategoryPresenter mCategoryPresenter;
    /**
     * -1 means no type is chosen yet, so data arriving before showAsDropDown is only cached; 1 and
     * 2 select the two category lists.
     */
    private int mType = -1;

    public GoodsClassPopupWindow(Context context) {
        super(context);
        initView();
        setListener();
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_goods_class, null);
        setContentView(contentView);

        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup spans the full width.
        setWidth(-1);

        int screenHeight = SizeUtil.getScreenHeight(mContext);
        // Height is the screen height divided by 1.3: a 1920-pixel screen gives 1476 after
        // truncation.
        double v = screenHeight / 1.3;
        setHeight((int) v);
        setFocusable(true);

        mListViewLeft = (ListView) findView(R.id.listViewLeft);
        mListViewRight = (ListView) findView(R.id.listViewRight);

        // Both adapters start with null data and are filled by refreshAdapter or by the left click
        // handler.
        mLeftAdapter = new GoodsClassAdapter(mContext, null, R.layout.pop_goods_class_item_left);
        mListViewLeft.setAdapter(mLeftAdapter);
        mRightAdapter = new GoodsClassAdapter(mContext, null, R.layout.pop_goods_class_item_right);
        mListViewRight.setAdapter(mRightAdapter);

        mCategoryPresenter = new CategoryPresenter(this);
        // Starts the first fetch right away, before any type is known.
        onRefreshData();
    }

    private void setListener() {
        mListViewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    List<CategoryBean> data = mLeftAdapter.getData();
                    for (CategoryBean s : data) {
                        // Clears the checked flag on every left item before switching the right
                        // list.
                        s.category.isChecked = false;
                    }
                    CategoryBean categoryBean = data.get(position);
                    ArrayList<CategoryBean> sons = categoryBean.sons;

                    // The right list is replaced by the tapped item's sons; a bad position or a
                    // null category is caught and only printed.
                    mRightAdapter.setData(sons);
                    mRightAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mListViewRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, right-hand taps do nothing and the popup stays open.
                if (categoryItemClickListener != null) {
                    try {
                        List<CategoryBean> data = mRightAdapter.getData();
                        CategoryBean categoryBean = data.get(position);
                        long categoryId = categoryBean.category.categoryId;
                        categoryItemClickListener.onCategoryItemClick(categoryId);
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    public void setOnCategoryItemClickListener(OnCategoryItemClickListener listener) {
        this.categoryItemClickListener = listener;
    }

    /**
     * Receives the categoryId of the tapped right-hand item.
     */
    public interface OnCategoryItemClickListener {
        void onCategoryItemClick(long categoryId);
    }

    private void onRefreshData() {
        mCategoryPresenter.getCategoryData();
    }

    @Override
    public void onGetCategory(List<CategoryBean> mCategories, List<CategoryBean> fCategories) {
        // Both lists are cached whatever mType is, so a later showAsDropDown can switch type
        // without fetching again.
        mlCategories = mCategories;
        flCategories = fCategories;
        switch (mType) {
            case 1://物料
                if (mCategories != null) {
                    refreshAdapter(mCategories);
                }
                break;
            case 2://成品
                if (fCategories != null) {
                    refreshAdapter(fCategories);
                }
                break;
        }

    }

    @Override
    public void onGetShopCategory(List<ShopCategoryBean> mShopCategories, List<ShopCategoryBean> fShopCategories) {

    }

    public void showAsDropDown(View anchor, int type) {
        // The window is shown before mType is set. The refetch for an uncached list starts after
        // mType is assigned, so onGetCategory shows its result.
        showAsDropDown(anchor);
        this.mType = type;
        switch (mType) {
            case 1://物料
                if (mlCategories == null) {
                    onRefreshData();
                } else {
                    refreshAdapter(mlCategories);
                }

                break;
            case 2://成品
                if (flCategories == null) {
                    onRefreshData();
                } else {
                    refreshAdapter(flCategories);
                }

                break;
        }
    }

    private void refreshAdapter(List<CategoryBean> datas) {
        try {
            mLeftAdapter.setData(datas);
            // Shows the first item's sons on the right. An empty list throws at get(0); this is
            // caught and printed after the left adapter already holds the list but before either
            // notify call.
            CategoryBean categoryBean = datas.get(0);
            ArrayList<CategoryBean> sons = categoryBean.sons;
            mRightAdapter.setData(sons);
            mLeftAdapter.notifyDataSetChanged();
            mRightAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
