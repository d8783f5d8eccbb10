/*
 * Lets the user pick origins or warehouses from a list of city beans. A RecyclerView shows every
 * city with a check box, and tapping a row flips that bean's isChecked flag. A FlexboxLayout
 * mirrors each checked city as a removable chip tagged with its cityId. The beans' isChecked
 * fields are the shared state: the list adapter, the chip delete buttons and the result builder
 * all read or write the same bean objects. The keyboard's search action scrolls to the first city
 * whose name contains the query. Confirm returns the checked beans under the "areaListData" extra
 * with RESULT_OK, and cancel just finishes.
 */
package lsw.app.buyer.search.origin;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import lsw.app.buyer.search.R;
import lsw.basic.core.app.AppBaseActivity;
import lsw.data.model.res.search.SearchResultInitBean;

import ui.view.CompatClearEditText;
import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;

/**
 * @描述 产地/仓库
 */
public class ProductAreaActivity extends AppBaseActivity implements View.OnClickListener {

    private TextView mBtnCancel;
    private CompatClearEditText mEditQuery;
    private FlexboxLayout mFlexLayout;
    private CompatRecyclerView mRecyclerArea;

    /**
     * Wraps the same list that the chips and saveResultData work on. It stays null until
     * initBindData builds it, which is why every handler checks it first.
     */
    private ProductAreaAdapter mProductAreaAdapter;

    @Override
    protected void initViews() {
        // setContentView comes before the lookups so that the views exist to be found, and the
        // listeners are attached only once the fields are assigned.
        super.initViews();
        setContentView(R.layout.activity_product_area_layout);
        mBtnCancel = (TextView) getViewById(R.id.btn_cancel);
        mEditQuery = (CompatClearEditText) getViewById(R.id.edit_query);
        mFlexLayout = (FlexboxLayout) getViewById(R.id.flex_layout);
        mRecyclerArea = (CompatRecyclerView) getViewById(R.id.recycler_area);
        mBtnCancel.setOnClickListener(this);
        mRecyclerArea.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerArea.setOnItemClickListener(mOnItemClickListener);
        mEditQuery.setOnEditorActionListener(mOnEditorActionListener);
    }

    //软键盘确定按钮
    TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        // Handles only IME_ACTION_SEARCH. It hides the keyboard, scrolls to a match and returns
        // true to consume the action; any other action returns false, so default handling still
        // runs.
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean actionChanged = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {//隐藏软键盘
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // 根据搜索到的内容定位焦点
                String queryContent = mEditQuery.getText().toString().trim();
                if (mProductAreaAdapter != null) {
                    List<SearchResultInitBean.ShopCityListBean> shopCityListBeen = mProductAreaAdapter.getData();
                    if (shopCityListBeen != null) {
                        int size = shopCityListBeen.size();
                        for (int i = 0; i < size; i++) {
                            SearchResultInitBean.ShopCityListBean cityListBean = shopCityListBeen.get(i);
                            String cityName = cityListBean.cityName;
                            // The match is a case-sensitive substring test, and the first match
                            // wins. With names ["Hangzhou", "Suzhou"], the query "zhou" scrolls to
                            // 0. An empty query matches every name, so a blank search scrolls to
                            // position 0.
                            if (cityName.contains(queryContent)) {
                                mRecyclerArea.scrollToPosition(i);
                                break;
                            }
                        }
                    }
                }
                actionChanged = true;
            }
            return actionChanged;
        }
    };

    /**
     * 单击监听器
     */
    CompatRecyclerView.OnItemClickListener mOnItemClickListener = new CompatRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
            // Toggles the tapped bean, lets notifyFlexLayoutChildView add or drop its chip to
            // match, then redraws the list so the row's check box follows the bean.
            if (mProductAreaAdapter != null) {
                List<SearchResultInitBean.ShopCityListBean> shopCityListBeen = mProductAreaAdapter.getData();
                if (shopCityListBeen != null && shopCityListBeen.size() >= position) {
                    SearchResultInitBean.ShopCityListBean listBean = shopCityListBeen.get(position);
                    if (listBean != null) {
                        listBean.isChecked = !listBean.isChecked;
                        notifyFlexLayoutChildView(shopCityListBeen, position);
                        mProductAreaAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    /**
     * 第一次绑定数据加载
     */
    private void initBindData(List<SearchResultInitBean.ShopCityListBean> bindData) {
        // Creates chips for beans that arrive already checked, then builds the adapter over this
        // very list, so later toggles edit the same bean objects. A null list leaves the adapter
        // null.
        if (bindData != null) {
            int size = bindData.size();
            for (int i = 0; i < size; i++) {
                SearchResultInitBean.ShopCityListBean listBean = bindData.get(i);
                boolean isChecked = listBean.isChecked;
                if (isChecked) {
                    notifyFlexLayoutChildView(bindData, i);
                }
            }
            mProductAreaAdapter = new ProductAreaAdapter(bindData);
            mRecyclerArea.setAdapter(mProductAreaAdapter);
        }
    }

    /**
     * 通知
     */
    private void notifyFlexLayoutChildView(final List<SearchResultInitBean.ShopCityListBean> cityBeans, int position) {
        // Brings one bean's chip in line with its isChecked flag. A new chip view is inflated on
        // every call, but it is added only when the bean is checked and no child carries its
        // cityId tag. In every other case, removeView is called with whatever child the tag lookup
        // found.
        final SearchResultInitBean.ShopCityListBean cityBean = cityBeans.get(position);
        View itemView = getLayoutInflater().inflate(R.layout.product_flex_item, null);
        ImageButton btnDelete = (ImageButton) itemView.findViewById(R.id.btn_delete);
        TextView textFlexArea = (TextView) itemView.findViewById(R.id.text_flex_area);
        textFlexArea.setText(cityBean.cityName);
        // The cityId tag is the only link from a chip back to its bean. isSelectedStatus and the
        // delete handler both find chips by comparing it as a String.
        itemView.setTag(cityBean.cityId);
        // 条目删除监听器
        final View finalItemView = itemView;
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the chip up again by tag rather than removing finalItemView directly. It
                // then clears isChecked on the first bean with that cityId and refreshes the list
                // so the row's check box unticks as well.
                String id = (String) finalItemView.getTag();
                View itemView = isSelectedStatus(id);
                mFlexLayout.removeView(itemView);
                // 更新数据
                for (SearchResultInitBean.ShopCityListBean listBean : cityBeans) {
                    if (TextUtils.equals(id, listBean.cityId)) {
                        listBean.isChecked = false;
                        if (mProductAreaAdapter != null) {// 通知一下
                            mProductAreaAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            }
        });
        View flexChildView = isSelectedStatus(cityBean.cityId);
        boolean isSelected = false;// 当前状态
        if (cityBean.isChecked && flexChildView == null) {// 选中 且 状态改变了 才添加
            isSelected = true;
        }
        if (!cityBean.isChecked && flexChildView != null) {// 未选中 且 状态改变了 移除
            isSelected = false;
        }
        if (isSelected) {
            mFlexLayout.addView(itemView);
        } else {
            mFlexLayout.removeView(flexChildView);
        }
    }

    /**
     * 是否存在
     */
    private View isSelectedStatus(String cityId) {
        // Linear scan of the flex children for the first one whose String tag equals cityId; it
        // returns null when none match. TextUtils.equals also treats a null tag and a null id as
        // equal.
        int childCount = mFlexLayout.getChildCount();
        View itemView = null;// 当前状态
        for (int i = 0; i < childCount; i++) {
            View childAt = mFlexLayout.getChildAt(i);
            String tag = (String) childAt.getTag();
            if (TextUtils.equals(tag, cityId)) {
                itemView = childAt;
                break;
            }
        }
        return itemView;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The confirm item is added with Menu.NONE as its id, which is what onOptionsItemSelected
        // tests for. It is always shown as an action button.
        MenuItem menuItem = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "确定");
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 保存数据
     */
    private ArrayList<SearchResultInitBean.ShopCityListBean> saveResultData() {
        // Returns null when no adapter was built. Otherwise it returns a new list of the checked
        // beans in list order, which is empty if none are checked.
        ArrayList<SearchResultInitBean.ShopCityListBean> listBeanArrayList = null;
        if (mProductAreaAdapter != null) {
            listBeanArrayList = new ArrayList<>();
            List<SearchResultInitBean.ShopCityListBean> shopCityListBeen = mProductAreaAdapter.getData();
            for (SearchResultInitBean.ShopCityListBean listBean : shopCityListBeen) {
                boolean isChecked = listBean.isChecked;
                if (isChecked) {
                    listBeanArrayList.add(listBean);
                }
            }
        }
        return listBeanArrayList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean selected;
        // Any item whose id equals Menu.NONE (0) counts as confirm. Every other item goes to the
        // base class.
        if (item.getItemId() == Menu.NONE) {
            // 确定 保存已选数据 返回结果
            ArrayList<SearchResultInitBean.ShopCityListBean> shopCityListBeen = saveResultData();// 数据保存
            Intent intent = new Intent();
            // The extra may hold null when no data was ever bound. It carries the same bean
            // objects the list used.
            intent.putParcelableArrayListExtra("areaListData", shopCityListBeen);
            setResult(RESULT_OK, intent);
            finish();
            selected = true;
        } else {
            selected = super.onOptionsItemSelected(item);
        }
        return selected;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.btn_cancel) {
            finish();
        }
    }

    /**
     * Keeps the list reference it is given instead of copying it, so isChecked changes made by the
     * handlers show up after notifyDataSetChanged.
     */
    private class ProductAreaAdapter extends RecyclerView.Adapter<CompatViewHolder> {

        // 绑定数据
        private List<SearchResultInitBean.ShopCityListBean> mShopCityListBeen;

        private ProductAreaAdapter(List<SearchResultInitBean.ShopCityListBean> shopCityListBeen) {
            mShopCityListBeen = shopCityListBeen;
        }

        @Override
        public CompatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater().inflate(R.layout.product_area_item, parent, false);
            CompatViewHolder viewHolder = new CompatViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            if (mShopCityListBeen == null || mShopCityListBeen.size() < position) {
                return;
            }
            SearchResultInitBean.ShopCityListBean cityListBean = mShopCityListBeen.get(position);
            CheckBox btnStatus = (CheckBox) holder.getView(R.id.btn_status);
            TextView textCity = (TextView) holder.getView(R.id.text_city);
            textCity.setText(cityListBean.cityName);
            // The check box only mirrors the bean. Toggling happens in the row click listener, not
            // through the box itself.
            btnStatus.setChecked(cityListBean.isChecked);
        }

        @Override
        public int getItemCount() {
            return mShopCityListBeen != null ? mShopCityListBeen.size() : 0;
        }

        /**
         * Returns the live list, not a copy; the click, search, delete and save paths all read or
         * mutate beans through it.
         */
        public List<SearchResultInitBean.ShopCityListBean> getData() {
            return mShopCityListBeen;
        }
    }
}
