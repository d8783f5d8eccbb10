/*
 * Shows a two-tab category browser. The radio group switches between two top-level categories, a
 * vertical list shows the chosen one's subcategories, and a grid shows the children of the
 * highlighted subcategory. onCreate binds views, builds both adapters over lists the class owns,
 * attaches listeners and then requests the category tree with an HTTP POST. Tab changes, list taps
 * and the server reply all funnel into showData, which refills both lists in place. The tab index
 * doubles as the index into the top-level categories, and each tab remembers its own list
 * position.
 */
package com.lz.lswbuyer.ui.goods;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.adapter.GoodsFinalSortAdatper;
import com.lz.lswbuyer.adapter.GoodsSortListAdapter;
import com.lz.lswbuyer.entity.GoodsCategoryEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.SearchActivity;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.widget.GridRecyclerView;
import com.lz.lswbuyer.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GoodsCategoryActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, TextView.OnEditorActionListener {

    /**
     * Bundle key under which goodsType is passed to the goods list screen.
     */
    public static final String KEY_GOODS_TYPE = "goods_type";

    @Bind(R.id.ivSearchLeft)
    ImageView ivSearchLeft;
    @Bind(R.id.rbLeft)
    RadioButton rbLeft;
    @Bind(R.id.rbRight)
    RadioButton rbRight;
    @Bind(R.id.rgSortTab)
    RadioGroup rgSortTab;
    @Bind(R.id.vrvSortList)
    VerticalRecyclerView vrvSortList;
    @Bind(R.id.grvSortData)
    GridRecyclerView grvSortData;
    @Bind(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    /**
     * Both adapters hold these list objects, so they are cleared and refilled rather than
     * replaced.
     */
    private List<GoodsCategoryEntity> goodsSortList = new ArrayList<>();
    private List<GoodsCategoryEntity> goodsFinalSortList = new ArrayList<>();
    private GoodsFinalSortAdatper goodsFinalSortAdatper;
    private GoodsSortListAdapter goodsSortListAdapter;

    /**
     * Replaced by each successful reply; index 0 backs the left tab and index 1 the right.
     */
    private List<GoodsCategoryEntity> goodsCategoryEntities = new ArrayList<>();
    /**
     * Starts as "1" with CURRENT_TAB at 0, which matches the left tab before any tab change.
     */
    private String goodsType = "1";
    //当前点击tab
    private int CURRENT_TAB;
    //一级目录点击位置
    private int leftTabCategoryPosition;
    /**
     * Right tab's own list position, so switching back to that tab restores its last pick.
     */
    private int rightTabCategoryPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_category);
        ButterKnife.bind(this);
        initView();
        setViewListener();
        // Requested last, after the adapters and listeners exist, because the reply calls
        // showData, which uses both adapters.
        getDoGoodsCategory();
    }

    private void initView() {
        rgSortTab.setOnCheckedChangeListener(this);
        ivSearchLeft.setOnClickListener(this);
        findViewById(R.id.etSearch).setOnClickListener(this);
        goodsSortListAdapter = new GoodsSortListAdapter(goodsSortList, R.layout.item_goods_category_list);
        vrvSortList.setAdapter(goodsSortListAdapter);
        goodsFinalSortAdatper = new GoodsFinalSortAdatper(goodsFinalSortList, R.layout.item_goods_category_table);
        grvSortData.setAdapter(goodsFinalSortAdatper);
    }


    private void setViewListener() {

        goodsSortListAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Unticks the previously checked row before the new position is shown.
                CheckedTextView currentCheckedItem = goodsSortListAdapter.getCurrentCheckedItem();
                if (currentCheckedItem != null) {
                    currentCheckedItem.setChecked(false);
                }
                goodsSortListAdapter.setCurrentCheckedItem(currentCheckedItem);
                //标记当前位置
                if (CURRENT_TAB == 0) {
                    leftTabCategoryPosition = position;
                } else {
                    rightTabCategoryPosition = position;
                }
                showData(position);
            }
        });

        goodsFinalSortAdatper.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens the goods list with the cell's parent id, its own id and the current tab's
                // goods type.
                GoodsCategoryEntity subcategoryEntity = goodsFinalSortList.get(position);
                String id = subcategoryEntity.getId();
                Bundle bundle = new Bundle();
                bundle.putString("category_parent", subcategoryEntity.getParent_id());//点击去请求商品列表接口的id(父id)
                bundle.putString("category_son_id", id);//点击去请求商品列表接口的id(子id)
                bundle.putString(KEY_GOODS_TYPE, goodsType);//点击去请求商品列表接口的goodsType
                openActivity(GoodsListActivity.class, bundle);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSearchLeft:
                finish();
                break;
            case R.id.etSearch:
                //搜索的跳转
                openActivity(SearchActivity.class);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Returning false leaves the editor action unhandled, so the widget's default behaviour
        // applies.
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Each tab sets its own index and goods type and redraws with its own remembered position,
        // so the tabs never share a selection.
        switch (checkedId) {
            case R.id.rbLeft:
                CURRENT_TAB = 0;
                goodsType = "1";
                showData(leftTabCategoryPosition);
                break;
            case R.id.rbRight:
                CURRENT_TAB = 1;
                goodsType = "2";
                showData((rightTabCategoryPosition));
                break;
            default:
                break;
        }
    }


    private void getDoGoodsCategory() {
        RequestParams params = new RequestParams();
        XUtilsHttp.getInstance().httpPost(this, "http://app.example/goods/category", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int code) {
                // Only code 0 is handled; any other code leaves the previous tree and lists as
                // they were.
                if (code == 0) {
                    // A null parse result skips the redraw and leaves goodsCategoryEntities null,
                    // which showData treats like an empty tree.
                    goodsCategoryEntities = JSON.parseArray(response.getString("data"), GoodsCategoryEntity.class);
                    if (goodsCategoryEntities != null) {
                        showData(CURRENT_TAB == 0 ? leftTabCategoryPosition : rightTabCategoryPosition);
                    }
                }
            }
        }, true);
    }


    /**
     * @param position 待显示数据的左列的索引
     */
    private void showData(int position) {
        // Nothing is drawn until a non-empty reply has arrived.
        if (goodsCategoryEntities == null || goodsCategoryEntities == null || goodsCategoryEntities.size() <= 0) {
            return;
        }
        try {
            // For example, on the right tab with position 2, the left list gets the subcategories
            // of top-level entry 1, and the grid gets the subcategories of that list's entry 2.
            GoodsCategoryEntity goodsCategoryEntity = goodsCategoryEntities.get(CURRENT_TAB);
            goodsSortList.clear();
            goodsSortList.addAll(goodsCategoryEntity.getSubcategory());
            goodsSortListAdapter.setCurrentItem(position);
            goodsSortListAdapter.notifyDataSetChanged();

            goodsFinalSortList.clear();
            // Any exception here, such as a position past the end of the subcategory list, is
            // caught and printed, and whatever was already changed stays as it is.
            goodsFinalSortList.addAll(goodsCategoryEntity.getSubcategory().get(position).getSubcategory());
            goodsFinalSortAdatper.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
