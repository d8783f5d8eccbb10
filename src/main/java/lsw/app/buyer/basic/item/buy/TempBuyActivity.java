/*
 * Shows a product's property groups as a grouped, wrapping list of checkboxes, with a header
 * holding the product image and a close button, and a footer holding a quantity stepper. Once
 * onItemBuy receives the ItemBuyBean, the activity and its adapter share that one instance. The
 * child click listener rewrites the checkStatus fields on it, calls matchSkuStatus,
 * selectedSampleCard or selectedOthers as needed, and then asks the adapter to redraw from the
 * changed values. A group whose propertyId is 0 works apart from the rest: its value 1 disables
 * every other group, and the isSelectedSampleCard flag records that so a later pick in the same
 * group can enable them again.
 */
package lsw.app.buyer.basic.item.buy;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lsw.app.buyer.basic.R;
import lsw.basic.core.app.AppActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.res.item.ItemBuyBean;
import lsw.lib.image.view.FrescoImageView;

import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;
import ui.view.GroupRecyclerView;

/**
 * 选择商品 -> 规格类目
 */
public class TempBuyActivity extends AppActivity<Presenter> implements Controller.View {

    /**
     * The four footer views below stay null until inflaterGroupFooterView runs from onItemBuy.
     */
    private ImageButton mBtnReduce;  // 减
    private ImageButton mBtnAdd;  // 加
    private AppCompatEditText mBuyCount;  // 商品数量
    private TextView mUnit; // 单位
    private GroupRecyclerView mGroupRecyclerView;
    private ItemBuyGroupAdapter mBuyGroupAdapter;


    /**
     * The same instance is handed to the adapter, so the status changes made by the click listener
     * are what the adapter draws.
     */
    private ItemBuyBean mItemBuyBean;

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.item_detail_buy_item);

        mGroupRecyclerView = getViewById(R.id.recycler_sku_group);
        // FlowLayoutManager places the checkboxes in rows that wrap, not in a single column.
        mGroupRecyclerView.setLayoutManager(new FlowLayoutManager());
    }

    @Override
    protected void initializeData() {

        // The presenter has to exist before the request, because the request goes through
        // mPresenter.
        ensurePresenter();
        mPresenter.getItemBuy("148906");
    }

    @Override
    protected void ensurePresenter() {
        // Creates the presenter only once, so calling this again keeps the existing one.
        if (mPresenter == null)
            setPresenter(new Presenter(this));
    }

    @Override
    public void onItemBuy(ItemBuyBean model) {

        // The content view is shown before the null checks, so it appears even when no data
        // arrived.
        showContentView();
        if (model == null || mGroupRecyclerView == null)
            return;

        // Stored before the header is inflated, because inflaterGroupHeadView reads mainImage from
        // this field.
        mItemBuyBean = model;
        // test
        List<ItemBuyBean.VisualPropertyListBean> visualPropertyList = mItemBuyBean.visualPropertyList;
        if (visualPropertyList != null) {

            for (ItemBuyBean.VisualPropertyListBean groupListBean : visualPropertyList) {

                int groupId = groupListBean.propertyId;
            }
        }

        mBuyGroupAdapter = new ItemBuyGroupAdapter(mItemBuyBean);

        mGroupRecyclerView.addHeaderView(inflaterGroupHeadView());
        mGroupRecyclerView.addFooterView(inflaterGroupFooterView());
        mGroupRecyclerView.setAdapter(mBuyGroupAdapter);

        // The listener reads mBuyGroupAdapter and mItemBuyBean, both set above, so it is attached
        // last.
        mGroupRecyclerView.setOnChildItemClickListener(mChildItemClickListener);
    }

    //扩展规格...

    GroupRecyclerView.OnChildItemClickListener mChildItemClickListener = new
            GroupRecyclerView.OnChildItemClickListener() {
                @Override
                public void onChildItemClick(CompatRecyclerView parent, View itemView, int groupPosition,
                                             int childPosition, long id) {

                    // Clicks that come before the data and adapter are ready are ignored.
                    if (mBuyGroupAdapter == null || mItemBuyBean == null)
                        return;

                    // The adapter builds its groups from this same list, so the clicked
                    // groupPosition is also an index into it.
                    ItemBuyBean.VisualPropertyListBean visualPropertyListBean = mItemBuyBean.visualPropertyList.get(groupPosition);
                    if (visualPropertyListBean != null) {

                        int groupId = 0;
                        int childId = 0;

                        String groupName = "";
                        String childName = "";

                        // GroupRecyclerView 的某一组
                        List<ItemBuyBean.VisualPropertyListBean.PropertyValueListBean> availableSkuListBean
                                = visualPropertyListBean.propertyValueList;

                        // Each pass changes one value of the clicked group. The clicked index is
                        // handled below, and every other value is set to 2 (unselected), so at
                        // most one value in a group stays selected.
                        for (int i = 0; i < availableSkuListBean.size(); i++) {

                            ItemBuyBean.VisualPropertyListBean.PropertyValueListBean
                                    propertyValueListBean = availableSkuListBean.get(i);

                            if (propertyValueListBean == null)
                                continue;

                            if (i == childPosition) { // 被点击的 SKU
                                groupId = visualPropertyListBean.propertyId;
                                groupName = visualPropertyListBean.propertyName;

                                childId = propertyValueListBean.valueId;
                                childName = propertyValueListBean.valueName;

                                // In ordinary groups the click toggles the value. Status 1 becomes
                                // 2, and any other status (2, 3 or 4) becomes 1.
                                if (visualPropertyListBean.propertyId != 0) {

                                    if (propertyValueListBean.checkStatus == 1) {
                                        propertyValueListBean.checkStatus = 2;
                                    } else {
                                        propertyValueListBean.checkStatus = 1;
                                    }

                                } else { // 特殊处理的 SKU


                                    // From here the group has propertyId 0, so groupId passed to
                                    // matchSkuStatus below is 0.
                                    int valueId = propertyValueListBean.valueId;

                                    // 选择样卡
                                    if (valueId == 1) {
                                        // With group id 0, selectedSampleCard skips this group and
                                        // sets every value of all the other groups to 4.
                                        selectedSampleCard(mItemBuyBean, 0);
                                    } else {
                                        // Values are set back to 3, and this group's to 2, only
                                        // when the sample card was the previous pick. Otherwise the
                                        // current statuses are kept.
                                        if (isSelectedSampleCard) {
                                            // selectedOthers also sets this group's values to 3,
                                            // which is why the loop after it puts them back to 2
                                            // before the clicked one becomes 1.
                                            selectedOthers(mItemBuyBean);
                                            for (ItemBuyBean.VisualPropertyListBean.PropertyValueListBean
                                                    valueBean : availableSkuListBean) {
                                                if (valueBean != null)
                                                    valueBean.checkStatus = 2;
                                            }
                                        }
                                    }

                                    // For any value other than the sample card, the other groups
                                    // are enabled or disabled by whether some SKU pairs them with
                                    // this value.
                                    if (valueId != 1)
                                        matchSkuStatus(groupId, childId);

                                    // Set last, so it wins over the 2 and 3 written above.
                                    propertyValueListBean.checkStatus = 1;
                                }
                            } else {

                                propertyValueListBean.checkStatus = 2;
                            }
                        }

                        toast("groupId  : " + groupId + "  groupValue  : " + groupName + "  --   childId  : " + childId + "  childValue : " + childName);

                        // One full refresh after every change, because a click can change statuses
                        // in all groups, not only the clicked one.
                        mBuyGroupAdapter.notifyDataSetChanged();
                    }
                }
            };

    /**
     * For each value of every group whose propertyId is not 0, scans the SKUs in order. A value
     * becomes 3 as soon as one SKU maps groupRegionId to childRegionId and the value's own group
     * to that value's id. A SKU that does not match sets it to 4 and the scan goes on. Example:
     * for a click on value 7 with SKUs {"0":7,"12":31} then {"0":7,"12":30}, value 30 of group 12
     * ends at 3 and value 31 ends at 4. With an empty skuList the statuses stay unchanged.
     */
    void matchSkuStatus(int groupRegionId, int childRegionId) {

        if (mItemBuyBean == null) {
            return;
        }

        List<ItemBuyBean.VisualPropertyListBean> groupItems = mItemBuyBean.visualPropertyList;
        List<ItemBuyBean.SkuListBean> skuItems = mItemBuyBean.skuList;

        // 遍历每个分区
        if (groupItems != null) {
            for (ItemBuyBean.VisualPropertyListBean groupItem : groupItems) {

                int gId = groupItem.propertyId;
                if (gId == 0) // 其他选项
                    continue;

                // 分区内的小项
                List<ItemBuyBean.VisualPropertyListBean.PropertyValueListBean> childItems
                        = groupItem.propertyValueList;
                for (ItemBuyBean.VisualPropertyListBean.PropertyValueListBean childItem : childItems) {

                    int cId = childItem.valueId;
                    for (ItemBuyBean.SkuListBean skuItem : skuItems) {

                        Map<String, Integer> map = skuItem.visualPropertyMap;

                        // The map keys are property ids written as strings. Both results are
                        // unboxed in the comparison below, so each SKU map needs both keys.
                        Integer gRegionId = map.get(String.valueOf(groupRegionId));
                        Integer region_GId = map.get(String.valueOf(gId));

                        boolean isMatched = (childRegionId == gRegionId) && (cId == region_GId);

                        Log.w("propertyId   > ", gId + "  ... .  " + "__ " + !isMatched);

                        if (isMatched) {
                            childItem.checkStatus = 3;
                            // 已有匹配的 SKU，不再被后面的 SKU 覆盖
                            break;
                        } else {
                            childItem.checkStatus = 4;
                        }
                    }
                }
            }
        }
    }

    /**
     * True from selectedSampleCard until selectedOthers runs, and the click listener reads it to
     * decide whether the other groups must be enabled again.
     */
    private boolean isSelectedSampleCard = false;

    // 智能选择样卡
    void selectedSampleCard(ItemBuyBean itemBuyBean, int groupRegionId) {
        if (itemBuyBean != null) {
            List<ItemBuyBean.VisualPropertyListBean> visualPropertyList = itemBuyBean
                    .visualPropertyList;
            if (visualPropertyList != null) {
                for (ItemBuyBean.VisualPropertyListBean groupListBean : visualPropertyList) {

                    // Goes on only for non-null groups whose propertyId differs from
                    // groupRegionId, so the group that was clicked keeps its values.
                    if (!(groupListBean != null && groupRegionId != groupListBean.propertyId))
                        continue;

                    List<ItemBuyBean.VisualPropertyListBean.PropertyValueListBean>
                            propertyValueListBeans = groupListBean.propertyValueList;
                    if (propertyValueListBeans != null) {
                        for (ItemBuyBean.VisualPropertyListBean.PropertyValueListBean
                                propertyValueListBean : propertyValueListBeans) {
                            propertyValueListBean.checkStatus = 4;
                        }
                    }
                }

                // Set only when the group list exists, even if no value was changed.
                isSelectedSampleCard = true;
            }
        }
    }

    // 智能选择除样卡以外
    void selectedOthers(ItemBuyBean itemBuyBean) {
        // Unlike selectedSampleCard, this sets every value to 3 (selectable) in every non-null
        // group, including the group with id 0, and then clears the flag.
        if (itemBuyBean != null) {
            List<ItemBuyBean.VisualPropertyListBean> visualPropertyList = itemBuyBean
                    .visualPropertyList;
            if (visualPropertyList != null) {
                for (ItemBuyBean.VisualPropertyListBean groupListBean : visualPropertyList) {

                    if (groupListBean == null)
                        continue;

                    List<ItemBuyBean.VisualPropertyListBean.PropertyValueListBean>
                            propertyValueListBeans = groupListBean.propertyValueList;
                    if (propertyValueListBeans != null) {
                        for (ItemBuyBean.VisualPropertyListBean.PropertyValueListBean
                                propertyValueListBean : propertyValueListBeans) {
                            propertyValueListBean.checkStatus = 3;
                        }
                    }
                }

                isSelectedSampleCard = false;
            }
        }
    }

    // 扩展-头布局
    View inflaterGroupHeadView() {

        // Inflated against the list without attaching it, so the list's layout params apply while
        // GroupRecyclerView adds the view as its header.
        View view = getLayoutInflater().inflate(R.layout.item_detail_buy_head_item, mGroupRecyclerView, false);
        FrescoImageView itemPic = (FrescoImageView) view.findViewById(R.id.fresco_item_pic); // 商品图片
        TextView textPrice = (TextView) view.findViewById(R.id.text_price); // 价格
        TextView textScope = (TextView) view.findViewById(R.id.text_scope); // 择类
        TextView textSku = (TextView) view.findViewById(R.id.text_sku); // sku
        ImageButton btnCloseBuy = (ImageButton) view.findViewById(R.id.btn_close_buy); // 返回


        if (mItemBuyBean != null) {
            String mainImage = mItemBuyBean.mainImage;
            // The image is left unset when the model has no main image URL.
            if (!TextUtils.isEmpty(mainImage)) {
                itemPic.setImageURI(mainImage);
            }
        }

        btnCloseBuy.setOnClickListener(new AppOnClickListener(TempBuyActivity.class) {
            @Override
            public void onClick(View v) {
                // Runs only the handling inherited from AppOnClickListener and adds no behaviour
                // of its own.
                super.onClick(v);
            }
        });

        return view;
    }

    // 扩展-脚布局
    View inflaterGroupFooterView() {

        View view = getLayoutInflater().inflate(R.layout.item_detail_buy_footer_item, mGroupRecyclerView, false);

        mBtnReduce = (ImageButton) view.findViewById(R.id.btn_reduce);
        mBtnAdd = (ImageButton) view.findViewById(R.id.btn_add);
        mBuyCount = (AppCompatEditText) view.findViewById(R.id.text_count);
        mUnit = (TextView) view.findViewById(R.id.text_unit);

        // 减
        mBtnReduce.setOnClickListener(new AppOnClickListener(TempBuyActivity.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                if (mBuyCount != null) {
                    String countStr = mBuyCount.getText().toString();
                    // Empty text is read as 0. A 0 is treated as 1, and values are
                    // only decremented above 1, so this button never takes the count below 1.
                    int countInt = TextUtils.isEmpty(countStr) ? 0 : Integer.parseInt(countStr);

                    // Example: "5" becomes 4, "1" stays 1, and empty text becomes 1 but is not
                    // written back, so the field stays empty.
                    countInt = countInt == 0 ? 1 : countInt;

                    if (countInt > 1) {
                        mBuyCount.setText(String.valueOf((countInt - 1)));
                    }

                    // Puts the cursor after the last digit, whether or not the text changed.
                    mBuyCount.setSelection(mBuyCount.getText().length());
                }
            }
        });

        // 加
        mBtnAdd.setOnClickListener(new AppOnClickListener(TempBuyActivity.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                if (mBuyCount != null) {
                    String countStr = mBuyCount.getText().toString();
                    // Empty text counts as 0, so a first tap shows 1, and "9" becomes 10. There is
                    // no upper limit.
                    int countInt = TextUtils.isEmpty(countStr) ? 0 : Integer.parseInt(countStr);

                    mBuyCount.setText(String.valueOf((countInt + 1)));
                    mBuyCount.setSelection(mBuyCount.getText().length());
                }
            }
        });

        return view;
    }

    /**
     * 适配器
     */
    class ItemBuyGroupAdapter extends GroupRecyclerView.GroupAdapter {

        private ItemBuyBean mItemBuyBean;

        ItemBuyGroupAdapter(ItemBuyBean itemBuyBean) {
            this.mItemBuyBean = itemBuyBean;
        }

        @Override
        public int getGroupViewLayout() {
            return R.layout.item_detail_buy_group_item;
        }

        @Override
        public int getChildViewLayout() {
            return R.layout.item_detail_buy_child_item;
        }

        @Override
        public void onBindGroupViewHolder(CompatViewHolder holder, int groupPosition) {
            TextView textGroup = holder.getView(R.id.text_group_title);

            ItemBuyBean.VisualPropertyListBean groupItem = mItemBuyBean != null &&
                    mItemBuyBean.visualPropertyList != null &&
                    mItemBuyBean.visualPropertyList.size() >= groupPosition ?
                    mItemBuyBean.visualPropertyList.get(groupPosition) : null;

            // The group name fills the title string resource. An empty string is used when no
            // group is found.
            textGroup.setText(getString(R.string.basic_item_detail_buy_group_title, groupItem != null ? groupItem.propertyName : ""));
        }

        @Override
        public void onBindChildViewHolder(CompatViewHolder holder, final int groupPos, final int childPos) {
            AppCompatCheckBox buyChild = holder.getView(R.id.text_buy_child);

            ItemBuyBean.VisualPropertyListBean.PropertyValueListBean propertyValueListBean
                    = mItemBuyBean != null
                    && mItemBuyBean.visualPropertyList != null
                    && mItemBuyBean.visualPropertyList.size() >= groupPos ?
                    mItemBuyBean.visualPropertyList.get(groupPos).propertyValueList.get(childPos)
                    : null;

            if (propertyValueListBean != null) {

                // The holder is enabled again first, so a view reused from a disabled value does
                // not stay disabled when its new status is 1 or 2.
                buyChild.setEnabled(true);
                buyChild.setText(propertyValueListBean.valueName);

                // 1 选中，2 未选中，3 可选，4 不可选
                switch (propertyValueListBean.checkStatus) {

                    case 1:
                        buyChild.setChecked(true);
                        break;
                    case 2:
                        buyChild.setChecked(false);
                        break;
                    case 3:
                        buyChild.setEnabled(true);
                        break;

                    case 4:
                        buyChild.setEnabled(false);
                        break;
                }

            }
        }

        @Override
        public int getGroupItemCount() {
            // Returns 0 when no data or no group list is present, so the list shows no groups.
            return mItemBuyBean != null && mItemBuyBean.visualPropertyList != null ?
                    mItemBuyBean.visualPropertyList.size() : 0;
        }

        @Override
        public int getChildItemCount(int groupPosition) {
            return mItemBuyBean != null && mItemBuyBean.visualPropertyList != null
                    && mItemBuyBean.visualPropertyList.size() >= groupPosition ?
                    mItemBuyBean.visualPropertyList.get(groupPosition).propertyValueList.size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mItemBuyBean != null && mItemBuyBean.visualPropertyList != null ?
                    mItemBuyBean.visualPropertyList.get(groupPosition) : null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mItemBuyBean != null && mItemBuyBean.visualPropertyList != null
                    && mItemBuyBean.visualPropertyList.size() >= groupPosition ?
                    mItemBuyBean.visualPropertyList.get(groupPosition).propertyValueList.get(childPosition)
                    : null;
        }

    }
}
