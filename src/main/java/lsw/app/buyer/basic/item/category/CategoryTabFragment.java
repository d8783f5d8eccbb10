/*
 * Shows one category tree as a two-level picker: a single-choice list of property names and a
 * three-column grid of the selected property's values. initViews wires both click handlers first
 * and then reads the tree and option type from the arguments CategoryFragment set, so the
 * listeners exist before loadCategoryData fills the adapters. Choosing a name finds the matching
 * property and swaps its values into the shared ThreeSortAdapter; choosing a value opens the item
 * search for that value's name together with the tab's option type.
 */
package lsw.app.buyer.basic.item.category;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import lsw.app.buyer.basic.R;
import lsw.app.content.CategoryPageManager;
import lsw.basic.core.app.AppBaseFragment;
import lsw.basic.core.listener.AppAdapterViewOnItemClickListener;
import lsw.basic.core.listener.RecyclerViewOnItemClickListener;
import lsw.data.model.res.category.CategoryResBean;

import ui.view.BaseAdapter;
import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;
import ui.view.RecyclerAdapter;

public class CategoryTabFragment extends AppBaseFragment{

    private CompatRecyclerView mRecyclerThreeSort;
    private ListView mListSecondSort;
    private String mOptionType;
    private CategoryResBean mCategoryResBean;
    private ThreeSortAdapter mThreeSortAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category_tab_layout, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mListSecondSort=(ListView)getViewById(R.id.recycler_second_sort);
        mRecyclerThreeSort=(CompatRecyclerView)getViewById(R.id.recycler_three_sort);
        // Three columns per row; setHasFixedSize tells the RecyclerView that adapter changes do
        // not alter its own size, so it can skip relaying itself out.
        mRecyclerThreeSort.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerThreeSort.setHasFixedSize(true);
        // The margin dimension, already in pixels, is divided by density before being used as the
        // decoration offset; a 20px value at density 2.0 gives 10.
        mRecyclerThreeSort.addItemDecoration(new GridLayoutDecoration(px2dip(getResources().getDimension(R.dimen.basic_category_margin_20px))));

        mListSecondSort.setOnItemClickListener(new AppAdapterViewOnItemClickListener(getClass()) {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                super.onItemClick(parent, view, position, id);
                Adapter adapter=parent.getAdapter();
                // All three must be set: mThreeSortAdapter stays null until loadCategoryData finds
                // a non-null properties list, so clicks before that are ignored.
                if(mCategoryResBean!=null && adapter!=null && mThreeSortAdapter!=null){
                    if(adapter instanceof SecondSortAdapter){
                        SecondSortAdapter secondAdapter=(SecondSortAdapter)adapter;
                        List<String>propertyNames=secondAdapter.getData();
                        String propertyName=null;
                        if(propertyNames.size()>=position){
                            propertyName= propertyNames.get(position);
                            List<CategoryResBean.PropertiesBean> properties=mCategoryResBean.properties;
                            // Matches by name rather than by row index, so if two properties share
                            // a name the first one wins.
                            for(CategoryResBean.PropertiesBean propertiesBean:properties){
                                if(propertiesBean!=null && TextUtils.equals(propertyName, propertiesBean.propertyName)){
                                    // Swapping data on the existing adapter keeps the same
                                    // instance attached to the grid, which the grid click handler
                                    // reads back through parent.getAdapter().
                                    mThreeSortAdapter.setData(propertiesBean.propertyValues);
                                    mThreeSortAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }

                    }
                }
            }
        });

        mRecyclerThreeSort.setOnItemClickListener(new RecyclerViewOnItemClickListener(getClass()) {
            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                super.onItemClick(parent, itemView, position, id);

                RecyclerView.Adapter adapter=parent.getAdapter();
                if(adapter!=null && adapter instanceof ThreeSortAdapter){
                    ThreeSortAdapter threeSortAdapter=(ThreeSortAdapter)adapter;
                    // Reads the adapter's current list, so the value opened belongs to whichever
                    // property was last chosen in the left list.
                    List<CategoryResBean.PropertiesBean.PropertyValuesBean> propertyValuesBeen=threeSortAdapter.getData();
                    if(propertyValuesBeen!=null && propertyValuesBeen.size()>=position){
                        CategoryResBean.PropertiesBean.PropertyValuesBean propertyValueBean=propertyValuesBeen.get(position);
                        if(propertyValueBean!=null){
                            String itemCategoryName=propertyValueBean.propertyValueName;
                            // mOptionType is the tab's "1" or "2" from the arguments, passed along
                            // so the search targets the tree this tab shows.
                            startActivity(CategoryPageManager.buildFindItemIntent(itemCategoryName,mOptionType));
                        }
                    }
                }
            }
        });

        Bundle bundle=getArguments();
        // Defaults to "1" when the argument is missing.
        mOptionType=bundle.getString("optionType","1");
        Object object=bundle.get("CategoryTab");
        // The cast accepts null, so a missing CategoryTab argument simply leaves both lists empty.
        CategoryResBean categoryResBean=(CategoryResBean)object;
        if(categoryResBean!=null){
            loadCategoryData(categoryResBean);
        }
    }

    private void loadCategoryData(CategoryResBean categoryResBean) {
        // Stored even when properties is null; the list click handler tolerates that because
        // mThreeSortAdapter then stays null.
        mCategoryResBean=categoryResBean;
        if(categoryResBean!=null && categoryResBean.properties!=null){
            List<CategoryResBean.PropertiesBean> properties= categoryResBean.properties;
            List<String> propertyNames=new ArrayList<String>();
            // Names are collected in property order, so row i of the left list corresponds to
            // properties[i].
            for (CategoryResBean.PropertiesBean propertiesBean : properties) {
                propertyNames.add(propertiesBean.propertyName);
            }
            SecondSortAdapter secondSortAdapter=new SecondSortAdapter(getContext(),propertyNames);
            mListSecondSort.setAdapter(secondSortAdapter);
            mListSecondSort.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // Pre-selects row 0 so the highlighted name matches the grid, which is filled from the
            // first property below.
            mListSecondSort.setItemChecked(0,true);

            mThreeSortAdapter = new ThreeSortAdapter();
            // With an empty properties list the adapter is created but never attached, so the grid
            // stays without an adapter.
            if(properties.size() > 0){
                CategoryResBean.PropertiesBean propertiesBean=properties.get(0);
                List<CategoryResBean.PropertiesBean.PropertyValuesBean> propertyValuesBeen=propertiesBean.propertyValues;
                mThreeSortAdapter.setData(propertyValuesBeen);
                mRecyclerThreeSort.setAdapter(mThreeSortAdapter);
            }
        }
    }

    /**
     * Pads every item by the same offset on all four sides, so neighbouring cells end up two
     * offsets apart while the outer edge gets one offset.
     */
    public class GridLayoutDecoration extends RecyclerView.ItemDecoration {
        private int mItemOffset;
        public GridLayoutDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        /**
         * Alternative constructor that resolves a dimension resource straight to whole pixels.
         */
        public GridLayoutDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);


        }
    }

    private class SecondSortAdapter extends BaseAdapter {
        private List<String>mCategoryBeen;
        public SecondSortAdapter(@NonNull Context context,List<String>categoryBeen) {
            super(context);
            mCategoryBeen=categoryBeen;
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.category_second_item;
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            CheckedTextView textSecond=holder.getView(R.id.text_second);
            if(mCategoryBeen!=null && mCategoryBeen.size()>=position){
                String categoryBean=mCategoryBeen.get(position);
                textSecond.setText(categoryBean);
            }
        }

        @Override
        public int getCount() {
            // Expects a non-null list; loadCategoryData always passes a newly built ArrayList.
            return mCategoryBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return mCategoryBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are plain positions, so they do not follow an item when the data changes.
            return position;
        }

        public List<String> getData(){
            return mCategoryBeen;
        }

    }

    /**
     * Holds the values of the currently selected property in the inherited data field, which
     * setData replaces.
     */
    private class ThreeSortAdapter extends RecyclerAdapter<CategoryResBean.PropertiesBean.PropertyValuesBean>{
        @Override
        public int getItemLayout(int viewType) {
            return R.layout.category_three_item;
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            CheckedTextView categoryName=holder.getView(R.id.text_category_name);
            if(data!=null && data.size()>=position){
                CategoryResBean.PropertiesBean.PropertyValuesBean propertyValuesBeen=data.get(position);
                if(propertyValuesBeen!=null){
                    categoryName.setText(propertyValuesBeen.propertyValueName);
                }
            }
        }

        @Override
        public long getItemId(int position) {
            // Uses each value's propertyValueId as the item id when data is set, falling back to
            // the position.
            return (data!=null)?data.get(position).propertyValueId:position;
        }
    }


    /**
     * Converts pixels to density-independent units, adding 0.5 before the int cast so the result
     * rounds to nearest; 25px at density 2.0 gives 12.5 + 0.5 = 13.
     */
    private int px2dip(float pxValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

}
