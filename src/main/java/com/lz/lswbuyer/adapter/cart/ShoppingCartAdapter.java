/*
 * Expandable list adapter for a shopping cart: each group is a shop (CartListBean) and each child
 * is a cart item (CartItemBean). Rows are bound from the shared mCartListBeans list. Check, edit,
 * delete and quantity controls either mutate those beans in place and call notifyDataSetChanged,
 * or forward quantity and delete requests to the ICartPresenter. Each check change recomputes
 * whether every shop reports isChecked() and tells OnSelectAllListener. getSelectedData builds the
 * checkout subset from the same list.
 */
package com.lz.lswbuyer.adapter.cart;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbelix.base.helper.FabricTypeHelper;
import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.app.cart.CartItemBean;
import com.lz.lswbuyer.model.app.cart.CartListBean;
import com.lz.lswbuyer.mvp.presenter.ICartPresenter;
import com.lz.lswbuyer.utils.LoadImgUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends BaseExpandableListAdapter {
    /**
     * Kept so getGroupView can force each group open as it is drawn.
     */
    private final ExpandableListView mExpandableListView;
    private final LayoutInflater mInflater;
    private final Context mContext;
    private List<CartListBean> mCartListBeans;
    /**
     * Receives update and delete calls. It is looked up at click time, so setCartPresenter affects
     * rows that were already bound.
     */
    private ICartPresenter mCartPresenter;
    private int checkGroupCount;
    /**
     * Optional: checkIsAllSelect skips the callback while it is null.
     */
    private OnSelectAllListener mOnSelectAllListener;


    public ShoppingCartAdapter(Context c, ExpandableListView expandableListView, List<CartListBean> cartListBeans, ICartPresenter cartPresenter) {
        mContext = c;
        mInflater = LayoutInflater.from(mContext);
        mExpandableListView = expandableListView;
        mCartListBeans = cartListBeans;//购物车的数据源
        mCartPresenter = cartPresenter;
    }

    @Override
    public int getGroupCount() {
        // mCartListBeans must be non-null, which setData preserves by clearing instead of
        // assigning null.
        return mCartListBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null shop bean or null items list counts as zero children instead of throwing.
        CartListBean cartListBean = mCartListBeans.get(groupPosition);
        int size = 0;
        if (cartListBean != null) {
            List<CartItemBean> items = cartListBean.items;
            if(items != null){
                size = items.size();
            }
        }
        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mCartListBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, assumes both the shop bean and its items list are non-null.
        return mCartListBeans.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so child ids restart at 0 in every group and shift when earlier
        // rows are removed.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Expanding each collapsed group as soon as it is drawn keeps every shop's items visible,
        // so a shop can't stay collapsed.
        if (!isExpanded) {
            //需要通过expandableListView来初始化所有的组的可选项
            mExpandableListView.expandGroup(groupPosition);
        }

        ViewHolder vh;
        // The ViewHolder lives in the recycled view's tag, so child lookups are done once per
        // inflated row.
        if (convertView == null) {
            View view = mInflater.inflate(R.layout.cart_list_group_item, parent, false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        onGroupBindViewHolder(vh, mCartListBeans.get(groupPosition), groupPosition);

        return vh.itemView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            //new 一次就好了
            View view = mInflater.inflate(R.layout.cart_list_child_item, parent, false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // If the positions no longer exist, e.g. items shrank before the list redrew, the
        // exception is swallowed and the recycled row is returned with whatever it last showed.
        try{
            onChildBindViewHolder(vh, mCartListBeans.get(groupPosition).items.get(childPosition), groupPosition, childPosition);
        }catch (IndexOutOfBoundsException ie){}

        return vh.itemView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 设置数据源
     */
    public void setData(List<CartListBean> cartListBeans) {
        // null empties the current list in place. Otherwise the caller's list is kept by
        // reference, so its later changes show here. Neither path calls notifyDataSetChanged.
        if(cartListBeans == null){
            mCartListBeans.clear();
            return;
        }
        mCartListBeans = cartListBeans;
    }

    /**
     * 通过数据源得到选择所有商品
     */
    public List<CartListBean> getSelectedData() {
        // A shop whose isChecked() is true is added as the same object. For any other shop, a new
        // bean copies the shop fields and only the checked items, and is dropped if none are
        // checked. E.g. shop A checked with 3 items and shop B with 1 of 2 checked gives [A with
        // 3, copy of B with 1].
        List<CartListBean> mSelectedCartListBeans = new ArrayList<CartListBean>();
        for (CartListBean bean : mCartListBeans) {
            if (bean.isChecked()) {
                mSelectedCartListBeans.add(bean);
            } else {
                CartListBean temp = new CartListBean();
                temp.shopId = bean.shopId;
                temp.shopName = bean.shopName;
                temp.shopCity = bean.shopCity;
                temp.shopFeeType = bean.shopFeeType;
                temp.logisticsName = bean.logisticsName;
                temp.invoice = bean.invoice;
                for (int i = 0; i < bean.items.size(); i++) {
                    if (bean.items.get(i).isChecked) {
                        temp.items.add(bean.items.get(i));
                    }
                }
                if(temp.items.size() > 0){
                    mSelectedCartListBeans.add(temp);
                }
            }
        }
        return mSelectedCartListBeans;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<CartListBean> getData(){
        return mCartListBeans;
    }
    /**
     * 对子条目中的控件进行绑定
     */
    private void onChildBindViewHolder(ViewHolder vh, final CartItemBean cartItemBean, final int groupPosition, final int childPosition) {
        ImageView ivItemImg = (ImageView)vh.getView(R.id.iv_itemImg);
        LoadImgUtil.loadHttpImage(ivItemImg,cartItemBean.shopPic);
        vh.setText(R.id.tv_itemName,cartItemBean.name);
        ImageView iv_type = (ImageView)vh.getView(R.id.iv_type);
        // Clears the icon a recycled row may still hold before FabricTypeHelper decides which
        // icon, if any, to show.
        iv_type.setImageResource(0);
        FabricTypeHelper.newInstance().filterShowPicture(cartItemBean.rootCategoryId,cartItemBean.itemTypeId,iv_type);
        TextView tvItemPrice = (TextView)vh.getView(R.id.tv_itemPrice);
        // Concatenated without spacing, e.g. priceUnit "¥", price 12.5 and measureUnit "m" show
        // "¥12.5/m".
        tvItemPrice.setText(cartItemBean.priceUnit + cartItemBean.price + "/" + cartItemBean.measureUnit);

        vh.setText(R.id.tv_buyCount,"x "+cartItemBean.quantity);


        View cbChild = vh.getView(R.id.cb_child);
        // Selected state is only the box's look. The click listener flips the bean, and the redraw
        // brings the look in line.
        cbChild.setSelected(cartItemBean.isChecked);
        cbChild.setOnClickListener(new OnChildClickListener(groupPosition, childPosition));

        View editView = vh.getView(R.id.editView);
        // Edit mode swaps the goods info for the edit panel. INVISIBLE rather than GONE keeps both
        // in the layout, so the row height doesn't jump.
        editView.setVisibility(cartItemBean.isEdit ? View.VISIBLE : View.INVISIBLE);
        View rlGoods = vh.getView(R.id.rlGoods);
        rlGoods.setVisibility(cartItemBean.isEdit ? View.INVISIBLE : View.VISIBLE);
        Button btnDelete = (Button)vh.getView(R.id.btn_delete);
        // The listener captures cartId and positions at bind time, and the presenter's delete
        // receives them as they were then.
        btnDelete.setOnClickListener(new OnDeleteBtnClickListener(cartItemBean.cartId, groupPosition, childPosition));

        onChangeBuyCount(vh,cartItemBean, groupPosition, childPosition);

    }

    /**
     * Asks for a quantity in a numeric-only EditText. OK writes the clamped value to the row's
     * count view and sends it to the presenter, while Cancel changes nothing.
     */
    private void showInputBuyCountDialog( final TextView v,final CartItemBean cartItemBean, final int groupPosition, final int childPosition) {
        final EditText et = new EditText(mContext);
        et.setInputType(InputType.TYPE_CLASS_NUMBER);

        new AlertDialog.Builder(mContext).setTitle("请输入购买数量")
                .setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String editText = et.getText().toString();
                        // Empty text, or text Integer.valueOf rejects (including numbers beyond
                        // int range), falls back to minLimit.
                        int buyCount = cartItemBean.minLimit;
                        if (!TextUtils.isEmpty(editText)) {
                            try {
                                buyCount = Integer.valueOf(editText);
                            } catch (NumberFormatException e) {
                                buyCount = cartItemBean.minLimit;
                            }
                        }
                        // Clamped in order: cap at maxLimit unless that is 0, then raise to
                        // minLimit, then to at least 1. E.g. min 5 and max 20: 30 becomes 20, 2
                        // becomes 5. If maxLimit is below minLimit, minLimit wins because it is
                        // applied last. With min 0, an input of 0 becomes 1.
                        if (buyCount > cartItemBean.maxLimit && cartItemBean.maxLimit != 0) {
                            buyCount = cartItemBean.maxLimit;
                        }
                        if (buyCount < cartItemBean.minLimit) {
                            buyCount = cartItemBean.minLimit;
                        }
                        if (buyCount <= 0){
                            buyCount = 1;
                        }
                        v.setText(String.valueOf(buyCount));
                        updateBuyCount(cartItemBean.cartId, buyCount, groupPosition, childPosition);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    public void setCartPresenter(ICartPresenter cartPresenter){
        this.mCartPresenter = cartPresenter;
    }
    /**
     * 修改数量
     */
    private void onChangeBuyCount(ViewHolder vh,final CartItemBean cartItemBean, final int groupPosition, final int childPosition) {

        // Each handler starts from the count view's current text, not cartItemBean.quantity, so
        // repeated taps before a data refresh build on each other.
        final View tvMinus = vh.getView(R.id.tv_minus);
        final TextView etInCount =  (TextView)vh.getView(R.id.et_inCount);
        etInCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputBuyCountDialog((TextView)v,cartItemBean, groupPosition, childPosition);
            }
        });
        View tvPlus = vh.getView(R.id.tv_plus);
        int quantity = cartItemBean.quantity;
        etInCount.setText(String.valueOf(quantity));

        tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //减少
                ViewEventManager.getInstance().clickEvent("BtnChangeAmount_-", "100015");
                String editText = etInCount.getText().toString();
                int buyCount = cartItemBean.minLimit;
                if (!TextUtils.isEmpty(editText)) {
                    buyCount = Integer.valueOf(editText);
                }
                // Decrements only while above minLimit and above 1, e.g. with min 3: 4 becomes 3,
                // and 3 stays 3. The presenter is called even when the count didn't change.
                if (buyCount > cartItemBean.minLimit) {
                    if(buyCount > 1){
                        buyCount--;
                    }
                }
                etInCount.setText( String.valueOf(buyCount));
                updateBuyCount(cartItemBean.cartId, buyCount, groupPosition, childPosition);
            }
        });

        tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加
                ViewEventManager.getInstance().clickEvent("BtnChangeAmount_+", "100015");
                String editText = etInCount.getText().toString();
                int buyCount = cartItemBean.minLimit;
                if (!TextUtils.isEmpty(editText)) {
                    buyCount = Integer.valueOf(editText);
                }
                int itemCounts = buyCount;//当前购买数量
                int surplusCounts = cartItemBean.maxLimit;//剩余数量
                // maxLimit 0 means no upper bound. Otherwise it increments only while below the
                // limit, e.g. with max 10: 9 becomes 10, and 10 stays with no update sent.
                if (surplusCounts == 0 || itemCounts < surplusCounts) {
                    buyCount++;
                    etInCount.setText(String.valueOf(buyCount));
                    mCartPresenter.update(cartItemBean.cartId, buyCount, groupPosition, childPosition, buyCount);
                }
            }
        });
    }
    private void updateBuyCount(long itemId, int buyCount, int goupPosition, int childPosition) {
        // buyCount fills both the quantity argument and the presenter's last argument.
        mCartPresenter.update(itemId,buyCount,goupPosition,childPosition,buyCount);
    }

    /**
     * 组的相关元素进行绑定
     */
    private void onGroupBindViewHolder(ViewHolder vh, CartListBean cartListBean, int groupPosition) {
        vh.setText(R.id.tv_shopName, cartListBean.shopName)
        .setText(R.id.tv_shopArea,cartListBean.shopCity);

        TextView tvEdit = (TextView)vh.getView(R.id.tv_edit);
        // The label and the mode come from CartListBean.isEdit(), while the edit listener toggles
        // the items' own isEdit flags.
        tvEdit.setText(cartListBean.isEdit() ? "完成" : "编辑");
        View chGroup = vh.getView(R.id.cb_group);
        chGroup.setSelected(cartListBean.isChecked());
        chGroup.setOnClickListener(new OnGroupClickListener(groupPosition));
        // The listener holds the bean itself, not a position, so it keeps pointing at the same
        // shop after the list shifts.
        tvEdit.setOnClickListener(new OnGroupEditBtnClickListener(cartListBean));

    }

    /**
     * 检查是否全选
     */
    private void checkIsAllSelect() {
        // An empty cart counts as all selected.
        boolean isSelect = true;

        for (CartListBean cartListBean : mCartListBeans) {
            if (!cartListBean.isChecked()) {
                isSelect = false;
                break;
            }
        }
        if (mOnSelectAllListener != null) {
            mOnSelectAllListener.isSelectAll(isSelect);
        }
    }

    public void setOnSelectAllListener(OnSelectAllListener listener) {
        mOnSelectAllListener = listener;
    }

    public interface OnSelectAllListener {
        void isSelectAll(boolean isSelectAll);
    }

    /**
     * 组编辑按钮监听
     */
    class OnGroupEditBtnClickListener implements View.OnClickListener {

        private final CartListBean mCartListBean;

        public OnGroupEditBtnClickListener(CartListBean cartListBean) {
            this.mCartListBean = cartListBean;
        }

        @Override
        public void onClick(View v) {
            ViewEventManager.getInstance().clickEvent("BtnEdit", "100015");
            List<CartItemBean> items = mCartListBean.items;
            for (CartItemBean item : items) {
               item.isEdit = !item.isEdit;
            }
            if(!mCartListBean.isEdit()){

            }
            notifyDataSetChanged();
        }
    }

    /**
     * 删除按钮监听
     */
    class OnDeleteBtnClickListener implements View.OnClickListener {
        private final long itemId;
        private final int groupPosition;
        private final int childPosition;

        public OnDeleteBtnClickListener(long itemId, int groupPosition, int childPosition) {
            this.itemId = itemId;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {
            ViewEventManager.getInstance().clickEvent("BtnRemove", "100015");
            // The positions were captured at bind time and must still match the presenter's list
            // when the button is clicked.
            mCartPresenter.delete(itemId,groupPosition,childPosition);
        }
    }

    /**
     * 组按钮监听
     */
    class OnGroupClickListener implements View.OnClickListener {
        private final int groupPosition;

        public OnGroupClickListener(int groupPosition) {
            this.groupPosition = groupPosition;
        }

        @Override
        public void onClick(View v) {
            ViewEventManager.getInstance().clickEvent("ChkSelectBatch", "100015");
            // The new state is the opposite of the box's current look and is applied to every item
            // of that shop.
            onGroupItemChecked(!v.isSelected());
        }

        private void onGroupItemChecked(boolean isChecked) {
            List<CartItemBean> items = mCartListBeans.get(groupPosition).items;
            for (CartItemBean item : items) {
                item.isChecked = isChecked;
            }
            // Select-all is recomputed before the redraw, so the listener sees the state that the
            // redraw will show.
            checkIsAllSelect();
            notifyDataSetChanged();
        }
    }


    /**
     * 子条目按钮监听
     */
    class OnChildClickListener implements View.OnClickListener {
        private final int groupPosition;
        private final int childPosition;

        public OnChildClickListener(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {
            ViewEventManager.getInstance().clickEvent("ChkSelectProduct", "100015");
            // Flips one item to the opposite of its box's look, then rechecks select-all and
            // redraws so both group and item boxes update.
            onChildItemChecked(!v.isSelected());
        }


        private void onChildItemChecked(boolean isChecked) {
            CartListBean cartListBean = mCartListBeans.get(groupPosition);
            CartItemBean item = cartListBean.items.get(childPosition);
            item.isChecked = isChecked;
            checkIsAllSelect();
            notifyDataSetChanged();
        }
    }

}
