package com.fenbelix.base.ui.home;

import android.widget.GridView;

import com.fenbelix.base.R;
import com.fenbelix.base.adapter.HomeRecommendAdapter;
import com.fenbelix.model.HomeDetailsBean.ListEntity.ElementListEntity;

import java.util.List;

/**
 * Fills the recommend grid of the home page.
 */
public class HomeRecommend {
    private final GridView mGridView;
    private final String mTitle;
    private final List<ElementListEntity> mElements;

    public HomeRecommend(GridView gridView, String title, List<ElementListEntity> elements) {
        mGridView = gridView;
        mTitle = title;
        mElements = elements;
    }

    /**
     * Sets a new recommend adapter on the grid and returns it.
     */
    public HomeRecommendAdapter setAdapter() {
        HomeRecommendAdapter adapter = new HomeRecommendAdapter(mElements, R.layout.home_recommend_item);
        mGridView.setAdapter(adapter);
        return adapter;
    }

    public String getTitle() {
        return mTitle;
    }
}
