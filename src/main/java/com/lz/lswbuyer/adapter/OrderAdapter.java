/*
 * Shows an order as a read-only two-level list, with one group row per store and one child row per
 * goods item in that store. Counts and items are read from the shared storeList on every call, so
 * the list's contents are what the ExpandableListView sees when it next asks. Both row kinds reuse
 * the shopping-cart layouts but hide the selection check boxes and the edit control. Child rows
 * build their price, quantity, color and badge images from each ShoppingGoodsBean.
 */
package com.lz.lswbuyer.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.ShoppingGoodsBean;
import com.lz.lswbuyer.entity.StoreBean;
import com.lz.lswbuyer.intefances.AdapterListener;
import com.lz.lswbuyer.utils.ImageLoadUtil;
import com.lz.lswbuyer.utils.MoneyUtil;
import com.lz.lswbuyer.utils.ViewHolder;

import java.util.ArrayList;

/**
 * @desc 订单的适配器
 */
public class OrderAdapter extends BaseExpandableListAdapter {
    private AdapterListener adapterListener;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The caller's list itself, assigned in the constructor without copying, so changes made by
     * the caller show up here once the adapter is told to redraw.
     */
    private ArrayList<StoreBean> storeList;

    public OrderAdapter(Context context, ArrayList<StoreBean> storeList) {
        this.context = context;
        this.storeList = storeList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public int getGroupCount() {
        return this.storeList.size();
    }

    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the store's goods list, so a store with an empty goods
        // list appears as a group with no children.
        return ((StoreBean) this.storeList.get(groupPosition)).getGoods().size();
    }

    public Object getGroup(int groupPosition) {
        return this.storeList.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return ((StoreBean) this.storeList.get(groupPosition)).getGoods().get(childPosition);
    }

    public long getGroupId(int groupPosition) {
        // IDs are the positions themselves.
        return (long) groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    public boolean hasStableIds() {
        return true;
    }

    public View getGroupView(int section, boolean isExpanded, View convertView, ViewGroup parent) {
        StoreBean storeBean = this.storeList.get(section);
        if (convertView == null) {
            // Inflates only when there is no recycled row. A reused row is fully rebound below, so
            // every visibility is set on each call.
            convertView = this.layoutInflater.inflate(R.layout.shopping_car_store_item, null);
        }
        // Child views are looked up on the row through ViewHolder.get by their layout ids.
        TextView view1 = (TextView) ViewHolder.get(convertView, R.id.view1);
        CheckBox cbStoreSelect = (CheckBox) ViewHolder.get(convertView, R.id.cbStoreSelect);
        TextView tvShopName = (TextView) ViewHolder.get(convertView, R.id.tvShopName);
        TextView tvShopAddress = (TextView) ViewHolder.get(convertView, R.id.tvShopAddress);
        CheckBox tvEdit = (CheckBox) ViewHolder.get(convertView, R.id.tvEdit);
        tvShopName.setText(storeBean.getShop_name());
        tvShopAddress.setText(storeBean.getShop_city());
        // Shows the view1 element and hides the store check box and edit toggle. They are set on
        // every bind so a recycled cart row cannot keep them visible.
        view1.setVisibility(View.VISIBLE);
        cbStoreSelect.setVisibility(View.GONE);
        tvEdit.setVisibility(View.GONE);
        return convertView;
    }

    public View getChildView(final int section, final int position, boolean isLastChild, View convertView, ViewGroup parent) {
        ShoppingGoodsBean goodsBean = (ShoppingGoodsBean) getChild(section, position);
        storeList.get(section).getGoods();
        if (convertView == null) {
            convertView = this.layoutInflater.inflate(R.layout.shopping_car_goods_item, null);
        }
        final CheckBox cbSelect = (CheckBox) ViewHolder.get(convertView, R.id.cbSelect);
        ImageView ivShopImg = (ImageView) ViewHolder.get(convertView, R.id.ivShopImg);
        TextView textViewLine = (TextView) ViewHolder.get(convertView, R.id.textViewLine);
        RelativeLayout layout = (RelativeLayout) ViewHolder.get(convertView, R.id.rlGoodsNoEdit);
        TextView tvShopName = (TextView) ViewHolder.get(convertView, R.id.tvShopName);
        ImageView ivSampleImg = (ImageView) ViewHolder.get(convertView, R.id.ivSampleImg);
        ImageView ivSspotGoodsImg = (ImageView) ViewHolder.get(convertView, R.id.ivSspotGoodsImg);
        TextView tvGoodsPrice = (TextView) ViewHolder.get(convertView, R.id.tvGoodsPrice);
        TextView tvGoodsColor = (TextView) ViewHolder.get(convertView, R.id.tvGoodsColor);
        TextView tvBillNum = (TextView) ViewHolder.get(convertView, R.id.tvBillNum);
        // Goods rows cannot be selected in this view, so the per-item check box is always hidden.
        cbSelect.setVisibility(View.GONE);
        // Hides the separator under the last goods item of a store. For a store with 3 goods,
        // positions 0 and 1 show the line and position 2 hides it.
        if (position == ((StoreBean) this.storeList.get(section)).getGoods().size() - 1) {
            textViewLine.setVisibility(View.GONE);
        } else {
            textViewLine.setVisibility(View.VISIBLE);
        }
        ImageLoadUtil.loadHttpImage(ivShopImg, goodsBean.getGoods_img());
        tvShopName.setText(goodsBean.getGoods_name());
        // buy_type values 1, 2 and 3 each choose their own badge drawable; any other value sets no
        // drawable here.
        if (goodsBean.getBuy_type() == 1) {
            ivSampleImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_sample_card));
        } else if (goodsBean.getBuy_type() == 2) {
            ivSampleImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_samplecloth));
        } else if (goodsBean.getBuy_type() == 3) {
            ivSampleImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_large));
        }
        // A charactor of exactly "1" gets the spot-goods icon; every other value gets the futures
        // icon.
        if (goodsBean.getCharactor().equals("1")) {
            ivSspotGoodsImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_spot_goods));
        } else {
            ivSspotGoodsImg.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_futures));
        }
        // goods_price is a string parsed with Double.valueOf, which throws NumberFormatException
        // on non-numeric text, then formatted by MoneyUtil.formatByDefault. The unit and amount
        // are wrapped in a colored bold HTML span, followed by "/" and the quantity unit, e.g.
        // unit "¥", price "12.5", num unit "米" gives bold "¥" plus the formatted 12.5, then "/米".
        tvGoodsPrice.setText(Html.fromHtml("<b><font color='#E74c3c'>" + goodsBean.getPrice_unit() + MoneyUtil.formatByDefault(Double.valueOf(goodsBean.getGoods_price()).doubleValue()) + "</b>/" + goodsBean.getNum_unit()));
        // Quantity is shown with an "x" prefix, e.g. goods_num 3 shows "x3".
        tvBillNum.setText("x" + goodsBean.getGoods_num());
        // An empty or null color name falls back to the fixed no-color label, so the field is
        // never left blank.
        if (TextUtils.isEmpty(goodsBean.getColor().getName())) {
            tvGoodsColor.setText("颜色：无");
        } else {
            tvGoodsColor.setText("颜色：" + goodsBean.getColor().getName());
        }
        return convertView;
    }

    /**
     * Every child is selectable, so child-click listeners on the list receive taps on goods rows.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
