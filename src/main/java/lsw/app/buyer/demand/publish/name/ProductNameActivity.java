/*
 * Lets the user pick or type a product name for a demand and returns the choice to the caller. On
 * start, the presenter fetches candidate names for the category id in the intent.
 * onBindData2Adapter stores that list, fills the single-choice list and adds any name passed in as
 * a tag. Typing into the tag field narrows the list by substring. Completing a tag restores the
 * full list and looks for an exact match, falling back to a custom entry with valueId -1. Saving,
 * or confirming on back, returns valueId and name as the result.
 */
package lsw.app.buyer.demand.publish.name;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import lsw.app.buyer.demand.R;
import lsw.basic.core.app.AppBaseActivity;
import lsw.data.model.res.demand.ProductPropertyBean;

import ui.view.CompatViewHolder;
import ui.view.SimpleAdapter;
import ui.view.TagsEditText;

/**
 * <p>商品多级名称选择</p>
 */
public class ProductNameActivity extends AppBaseActivity
        implements AdapterView.OnItemClickListener, ProductNameView {
    //标签控件
    private TagsEditText mFlowTag;
    private ListView mListView;
    private String mRootCategoryId;
    //属性适配器
    private MyAdapter mAdapter;
    //所有子产品
    private ProductPropertyBean mProductPropertyBean;
    //选中的产品属性
    private ProductPropertyBean.ProductProperty mSelectProductProperty;
    private ProductNamePresenter mProductNamePresenter;
    /**
     * True from a completed tag until the field is emptied; while it is set, text changes no
     * longer filter the list.
     */
    private boolean isComplete;
    /**
     * Tracks whether the tag field holds any text; onBackPressed reads it to decide whether to ask
     * about saving.
     */
    private boolean isHasTag;
    /**
     * The caller's name is only added as a tag after the list is bound, so the loaded entries
     * exist when it is shown.
     */
    private String mIntentProductName;

    @Override
    protected void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        //已经填入的产品名称
        mIntentProductName = intent.getStringExtra("productName");
        //一级名称的ID
        mRootCategoryId = String.valueOf(intent.getIntExtra("categoryId", 1));
        // The presenter keeps this activity as its view and delivers the loaded list to
        // onBindData2Adapter.
        mProductNamePresenter = new ProductNamePresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_demand_product_name);
        mFlowTag = (TagsEditText) getViewById(R.id.flow_tag);
        mListView = (ListView) getViewById(R.id.list_view);
        mListView.setOnItemClickListener(this);
        mAdapter = new MyAdapter(this);
        mListView.setAdapter(mAdapter);
        // Each text change narrows the list to names containing the text, unless a tag is
        // complete. For example, typing "cot" with entries "cotton", "cotton twill" and "linen"
        // leaves the first two.
        mFlowTag.setInputWatcher(new TagsEditText.InputWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                isHasTag = !TextUtils.isEmpty(s);
                if (!isComplete) {
                    List<ProductPropertyBean.ProductProperty> data = filterData(s);
                    mAdapter.setData(data);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        // Completion turns the typed text into the selection: a listed entry when a name matches
        // exactly, otherwise a custom one.
        mFlowTag.setOnTagCompleteCallback(new TagsEditText.OnTagCompleteCallback() {

            @Override
            public void onTagComplete(String tags) {
                // Set first, so the text watcher stops filtering while the completed tag is shown.
                isComplete = true;
                // If the list has not loaded, restoring it is skipped and the typed name is kept
                // as a custom name.
                try {
                    if (mProductPropertyBean != null) {
                        mAdapter.setData(mProductPropertyBean.product.propertyList);
                        mAdapter.notifyDataSetChanged();
                    }
                    ProductPropertyBean.ProductProperty data = equalsData(tags);
                    mSelectProductProperty = data;
                    if (data == null) {
                        mSelectProductProperty = new ProductPropertyBean.ProductProperty();
                        //如果是自定义的产品名称,那么valueId为-1
                        mSelectProductProperty.valueId = -1L;
                        mSelectProductProperty.name = tags;
                    } else {
                        // The index in the full list equals the adapter position, because the
                        // adapter was just reset to that same list. This lets the matching row be
                        // checked and scrolled into view.
                        int i = mProductPropertyBean.product.propertyList.indexOf(data);
                        mListView.setItemChecked(i, true);
                        mListView.setSelection(i);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onEmpty() {
                // Clearing the field drops the selection, so back no longer prompts and commit
                // sends no name.
                isComplete = false;
                isHasTag = false;
                mSelectProductProperty = null;
                mListView.clearChoices();
            }
        });
        // The result arrives asynchronously through onBindData2Adapter; until then filterData and
        // equalsData find nothing.
        mProductNamePresenter.getProductNameList(mRootCategoryId);
    }

    //过滤数据
    private List<ProductPropertyBean.ProductProperty> filterData(CharSequence s) {
        // Keeps entries whose name contains the text, case-sensitive. If the list has not loaded,
        // the loop throws and the empty list is returned, so the list shows no rows.
        List<ProductPropertyBean.ProductProperty> data = new ArrayList<>();
        try {
            for (ProductPropertyBean.ProductProperty color :
                    mProductPropertyBean.product.propertyList) {
                if (color.name.contains(s)) {
                    data.add(color);
                }
            }
        } catch (Exception e) {
        }
        return data;
    }

    //查询数据
    private ProductPropertyBean.ProductProperty equalsData(CharSequence s) {
        // Returns the first entry whose name equals the text, or null when none matches or the
        // list is not loaded.
        try {
            for (ProductPropertyBean.ProductProperty color :
                    mProductPropertyBean.product.propertyList) {
                if (color.name.equals(s)) {
                    return color;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The selection comes from the adapter's current (possibly filtered) data, so the position
     * maps to the visible row, not the full list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //用户选择了某个属性,那么自动显示到输入
        mSelectProductProperty = mAdapter.getItem(position);
        mFlowTag.addTag(mSelectProductProperty.name);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.demand_product_name_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.menu_save) {
            // The tag field is told to finish its input before commit reads
            // mSelectProductProperty.
            mFlowTag.notifyComplete();
            commit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only prompts when the field holds text; the positive button saves and finishes, and the
        // negative button leaves through normal back handling.
        if (isHasTag) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("是否保存");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    commit();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ProductNameActivity.super.onBackPressed();
                }
            });
            builder.show();
        } else {
            super.onBackPressed();
        }
    }

    //提交数据
    private void commit() {
        // With no selection the result is still RESULT_OK but carries no valueId or name, so
        // callers must handle missing extras.
        Intent intent = new Intent();
        if (mSelectProductProperty != null) {
            intent.putExtra("valueId", mSelectProductProperty.valueId);
            intent.putExtra("name", mSelectProductProperty.name);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * These view callbacks do nothing, so a failed load leaves the list empty without any message.
     */
    @Override
    public void onShowMessage(String message) {

    }

    @Override
    public void onServiceResponseResult(int requestCode, String resultCode, Object extern) {

    }

    @Override
    public void onRxJavaTaskCompleted() {

    }

    @Override
    public void onException(Throwable e) {

    }

    @Override
    public void onBindData2Adapter(ProductPropertyBean data) {
        // Stores the full list that filterData, equalsData and onTagComplete all read.
        mProductPropertyBean = data;
        mAdapter.setData(mProductPropertyBean.product.propertyList);
        mAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(mIntentProductName)) {
            mFlowTag.addTag(mIntentProductName);
        }
    }

    /**
     * Shows each entry's name in a platform single-choice row, so the list's checked row marks the
     * chosen entry.
     */
    private class MyAdapter extends SimpleAdapter<ProductPropertyBean.ProductProperty> {

        MyAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        public int getItemLayout(int viewType) {
            return android.R.layout.simple_list_item_single_choice;
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            holder.setText(android.R.id.text1, mData.get(position).name);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }
}
