/*
 * Backs an expandable shopping-cart list in which each group is a store and each child is one cart
 * item, both read from and changed in the shared storeList. Checkbox clicks on stores or items
 * change their buy flags and then call updateShoppingCarData, which recomputes the select-all box,
 * the selected count and the total shown in the views passed to setListener. The delete button
 * removes the item from the local lists and posts a delete request to the cart service. The colour
 * button opens a bottom sheet where colour and quantity are chosen and checked by swithId.
 * updateCartData then posts them and writes them back into the item only when the server returns
 * code 0.
 */
package com.lz.lswbuyer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.common.Constants;
import com.lz.lswbuyer.common.DataManager;
import com.lz.lswbuyer.entity.GoodsColorBean;
import com.lz.lswbuyer.entity.OptionsBean;
import com.lz.lswbuyer.entity.ShoppingGoodsBean;
import com.lz.lswbuyer.entity.StoreBean;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.goods.ShopHomeActivity;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.utils.CollectionUtil;
import com.lz.lswbuyer.utils.ImageLoadUtil;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.utils.ViewHolder;
import com.lz.lswbuyer.widget.BottomView;
import com.lz.lswbuyer.widget.FlowRadioGroup;
import com.lz.lswbuyer.widget.PlusAndMinusLayout;

import java.util.ArrayList;

/**
 * 购物车的适配器
 */
public class ShoppingCarAdapters extends BaseExpandableListAdapter {
    /**
     * Used for inflating layouts, reading drawables, starting the shop screen and as the context
     * for HTTP calls.
     */
    private Activity context;
    /**
     * Shared with the caller and changed in place by the delete button, so the caller's list
     * shrinks too.
     */
    private ArrayList<StoreBean> storeList;
    private LayoutInflater layoutInflater;
    private DataManager dataManager;
    /**
     * These three views stay null until setListener runs, and updateShoppingCarData writes to all
     * of them, so setListener must be called before any checkbox, delete or update callback can
     * fire.
     */
    private CheckBox cbAllSelect;
    private TextView tvSettlement, tvShoppingTotal;

    public ShoppingCarAdapters(Activity context, ArrayList<StoreBean> storeList, DataManager dataManagers) {
        super();
        this.context = context;
        this.storeList = storeList;
        this.dataManager = dataManagers;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setListener(CheckBox cbAllSelect, TextView tvShoppingTotal, TextView tvSettlement) {
        this.cbAllSelect = cbAllSelect;
        this.tvSettlement = tvSettlement;
        this.tvShoppingTotal = tvShoppingTotal;
    }

    @Override
    public int getGroupCount() {
        return storeList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each store must carry a non-null goods list, since the child count is read straight from
        // it.
        return storeList.get(groupPosition).getGoods().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return storeList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return storeList.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so after a delete the remaining groups and children take over
        // the ids of the rows that were removed.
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
    public View getGroupView(final int section, boolean isExpanded, View convertView, ViewGroup parent) {
        // Listeners below capture this bean and the section index at bind time; because rows are
        // recycled, they are reattached on every call so a reused view never acts on the store it
        // showed before.
        final StoreBean storeBean = storeList.get(section);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.shopping_car_store_item, null);
        }
        TextView view1 = ViewHolder.get(convertView, R.id.view1);
        CheckBox cbStoreSelect = ViewHolder.get(convertView, R.id.cbStoreSelect);
        TextView tvShopName = ViewHolder.get(convertView, R.id.tvShopName);
        TextView tvShopAddress = ViewHolder.get(convertView, R.id.tvShopAddress);
        final CheckBox tvEdit = ViewHolder.get(convertView, R.id.tvEdit);
        tvShopName.setText(storeBean.getShop_name());
        tvShopAddress.setText(storeBean.getShop_city());
        // Both branches are set explicitly because a recycled view may still hold the other label.
        if (storeBean.isClickEdit()) {
            tvEdit.setText("完成");
        } else {
            tvEdit.setText("编辑");
        }
        cbStoreSelect.setChecked(storeBean.isWillBuy());
        // Only the first store hides view1, so it shows above every later store; the else branch
        // restores it on views recycled from section 0.
        if (section == 0) {
            view1.setVisibility(View.GONE);
        } else {
            view1.setVisibility(View.VISIBLE);
        }
        // 跳转到店铺
        tvShopName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopHomeActivity.class);
                intent.putExtra("extra_data", storeBean.getShop_id());
                context.startActivity(intent);
            }
        });
        // A click listener is used here rather than a checked-change listener, so the programmatic
        // setChecked above does not trigger a recount.
        cbStoreSelect.setOnClickListener(new CheckBox.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store flag is changed first so the recount in updateShoppingCarData sees it,
                // and notifyDataSetChanged then redraws the checkboxes from the beans.
                storeBean.changeChecked();
                updateShoppingCarData();
                notifyDataSetChanged();
            }
        });
        tvEdit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Edit mode is stored on the store and on each of its goods whose shop_id equals
                // the store's, because getChildView decides between the edit and non-edit layouts
                // from the item's own flag.
                storeBean.setIsClickEdit(isChecked);
                for (ShoppingGoodsBean goodsBeans : storeList.get(section).getGoods()) {
                    if (storeList.get(section).getShop_id().equals(goodsBeans.getShop_id())) {
                        goodsBeans.setIsClickEdit(isChecked);
                    }
                }
                if (isChecked) {
                    tvEdit.setText("完成");
                } else {
                    tvEdit.setText("编辑");
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int section, final int position, boolean isLastChild, View convertView, ViewGroup parent) {
        // shopList is the store's own goods list, so the delete button's removal changes storeList
        // directly.
        final ShoppingGoodsBean goodsBean = (ShoppingGoodsBean) getChild(section, position);
        final ArrayList<ShoppingGoodsBean> shopList = storeList.get(section).getGoods();
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.shopping_car_goods_item, null);
        }
        CheckBox mCheckBox = ViewHolder.get(convertView, R.id.cbSelect);
        ImageView imageView = ViewHolder.get(convertView, R.id.ivShopImg);
        TextView textViewLine = ViewHolder.get(convertView, R.id.textViewLine);
        RelativeLayout rlGoodsNoEdit = ViewHolder.get(convertView, R.id.rlGoodsNoEdit);
        TextView tvShopName = ViewHolder.get(convertView, R.id.tvShopName);
        ImageView ivSampleImg = ViewHolder.get(convertView, R.id.ivSampleImg);
        ImageView ivSspotGoodsImg = ViewHolder.get(convertView, R.id.ivSspotGoodsImg);
        TextView tvGoodsPrice = ViewHolder.get(convertView, R.id.tvGoodsPrice);
        TextView tvGoodsColor = ViewHolder.get(convertView, R.id.tvGoodsColor);
        TextView tvBillNum = ViewHolder.get(convertView, R.id.tvBillNum);
        RelativeLayout rlGoodsEdit = ViewHolder.get(convertView, R.id.rlGoodsEdit);
        TextView tvEditGoodsPrice = ViewHolder.get(convertView, R.id.tvEditGoodsPrice);
        TextView tvEditGoodsNum = ViewHolder.get(convertView, R.id.tvEditGoodsNum);
        TextView tvColor = ViewHolder.get(convertView, R.id.tvColor);
        RelativeLayout rlColor = ViewHolder.get(convertView, R.id.rlColor);
        Button btnDelete = ViewHolder.get(convertView, R.id.btnDelete);
        ImageLoadUtil.loadHttpImage(imageView, goodsBean.getGoods_img());
        tvShopName.setText(goodsBean.getGoods_name());
        // Buy types 1, 2 or 4, and 3 or 5 each choose a different badge; any other type sets no
        // drawable, so a recycled row keeps the badge it showed before.
        if (goodsBean.getBuy_type() == 1) {
            ivSampleImg.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_sample_card));
        } else if (goodsBean.getBuy_type() == 2 || goodsBean.getBuy_type() == 4) {
            ivSampleImg.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_samplecloth));
        } else if (goodsBean.getBuy_type() == 3 || goodsBean.getBuy_type() == 5) {
            ivSampleImg.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_large));
        }
        // getCharactor must not return null here; the value "1" picks one icon and every other
        // value picks the other.
        if (goodsBean.getCharactor().equals("1")) {
            ivSspotGoodsImg.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_spot_goods));
        } else {
            ivSspotGoodsImg.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_futures));
        }
        // The price in bold colour is the price unit followed by the price, then a slash and the
        // quantity unit, for example "￥12.5/米" when the units are "￥" and "米".
        tvGoodsPrice.setText(Html.fromHtml("<b><font color='#E74c3c'>" + goodsBean.getPrice_unit() + goodsBean.getGoods_price() + "</b>"
                + "/" + goodsBean.getNum_unit()));
        tvBillNum.setText("x" + goodsBean.getGoods_num());
        // getColor must be non-null for every item; an empty or null name shows the "none" colour
        // text in both the normal and the edit layout.
        if (TextUtils.isEmpty(goodsBean.getColor().getName())) {
            tvGoodsColor.setText("颜色：无");
            tvColor.setText("颜色：无");
        } else {
            tvGoodsColor.setText("颜色：" + goodsBean.getColor().getName());
            tvColor.setText("颜色：" + goodsBean.getColor().getName());
        }
        tvEditGoodsPrice.setText("单价：" + goodsBean.getPrice_unit() + goodsBean.getGoods_price() + "/" + goodsBean.getNum_unit());
        tvEditGoodsNum.setText("数量：" + goodsBean.getGoods_num());
        // The item's own edit flag, set from the store header, decides which of the two layouts is
        // visible.
        if (goodsBean.isClickEdit()) {
            rlGoodsNoEdit.setVisibility(View.GONE);
            rlGoodsEdit.setVisibility(View.VISIBLE);
        } else {
            rlGoodsNoEdit.setVisibility(View.VISIBLE);
            rlGoodsEdit.setVisibility(View.GONE);
        }
        // The divider line is hidden under the last item of each store, so stores are not split by
        // an extra line.
        if (position == (storeList.get(section).getGoods().size() - 1)) {
            textViewLine.setVisibility(View.GONE);
        } else {
            textViewLine.setVisibility(View.VISIBLE);
        }
        rlColor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shopEditColorDialog(goodsBean);
            }
        });
        mCheckBox.setOnClickListener(new CheckBox.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the store checkbox, the bean is changed before the totals are recounted
                // and the rows redrawn.
                goodsBean.changeChecked();
                updateShoppingCarData();
                notifyDataSetChanged();
            }
        });
        mCheckBox.setChecked(goodsBean.isWillBuy());
        btnDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and section are the values captured when this row was bound. Removing
                // the last item of a store also removes the store, so no empty group stays in the
                // list.
                shopList.remove(position);
                if (shopList.size() == 0) {
                    storeList.remove(section);
                }
                // The local lists are changed before the request is sent. The server result only
                // shows a toast and does not restore the item if the call fails.
                deleteCartData(goodsBean.getId());
                updateShoppingCarData();
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 更新购物车的数据
     */
    public void updateShoppingCarData() {
        // 判断是否全选
        boolean flag = false;
        // Worked example: store A is not marked for buying and holds two items. One item is
        // marked, with num "2" and price "3.5"; the other is not marked. Then selectNum is 1 and
        // the total is 7.0, and the select-all box is unchecked because A is not marked.
        int selectNum = 0;
        double goodsTotlePirce = 0;
        // flag becomes true as soon as any store is not marked for buying; the loop stops at the
        // first such store.
        for (StoreBean strBean : storeList) {
            if (!strBean.isWillBuy()) {
                flag = true;
                break;
            }
        }
        // An empty list leaves flag false, so the size check is what keeps select-all unchecked
        // when the cart is empty.
        if (storeList.size() <= 0) {
            cbAllSelect.setChecked(false);
        } else if (flag) {
            cbAllSelect.setChecked(false);
        } else {
            cbAllSelect.setChecked(true);
        }
        // 更新要买的商品数和总价
        for (StoreBean bean : storeList) {
            // When the store is marked, all its goods are counted whatever their own flags are;
            // otherwise only the marked goods count. Quantity and price are parsed as doubles, so
            // a non-numeric string throws NumberFormatException.
            if (bean.isWillBuy()) {
                selectNum += bean.getGoods().size();
                for (ShoppingGoodsBean goodsBean : bean.getGoods()) {
                    goodsTotlePirce += Double.parseDouble(goodsBean.getGoods_num()) * Double.parseDouble(goodsBean.getGoods_price());
                }
            } else {
                for (ShoppingGoodsBean goodsBean : bean.getGoods()) {
                    if (goodsBean.isWillBuy()) {
                        selectNum += 1;
                        goodsTotlePirce += Double.parseDouble(goodsBean.getGoods_num()) * Double.parseDouble(goodsBean.getGoods_price());
                    }
                }
            }
        }
        // With nothing selected the settle button is both deselected and made unclickable; the
        // count in its label is shown either way.
        if (selectNum <= 0) {
            tvSettlement.setSelected(false);
            tvSettlement.setClickable(false);
        } else {
            tvSettlement.setSelected(true);
            tvSettlement.setClickable(true);
        }
        tvSettlement.setText("去结算(" + selectNum + ")");
        tvShoppingTotal
                .setText(Html.fromHtml("总计：<b><font color='#E74c3c'>￥" + Constants.df.format(goodsTotlePirce) + "</b>"));
    }

    /**
     * 编辑购物车商品数量或颜色的Dialog
     */
    private void shopEditColorDialog(final ShoppingGoodsBean goodsBean) {
        // A new bottom sheet is built on every click, so the controls are filled fresh from the
        // bean each time.
        final BottomView mBottomView = new BottomView(context, R.style.BottomViewTheme_Defalut,
                R.layout.now_buy_popwindow);
        mBottomView.setAnimation(R.style.BottomToTopAnim);
        mBottomView.showBottomView(false);
        View view = mBottomView.getView();
        ImageView ivGoodsImage = (ImageView) view.findViewById(R.id.ivGoodsImage);
        FlowRadioGroup hsColor = (FlowRadioGroup) view.findViewById(R.id.hsColor);
        TextView color = (TextView) view.findViewById(R.id.color);
        TextView tvGoodsIntroduce = (TextView) view.findViewById(R.id.tvGoodsIntroduce);
        View rlNoEditShoppingCar = view.findViewById(R.id.rlNoEditShoppingCar);
        PlusAndMinusLayout countLayout = (PlusAndMinusLayout) view.findViewById(R.id.countLayout);
        ImageView btnCancel = (ImageView) view.findViewById(R.id.btnCancel);
        Button btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
        // The counter is filled from the bean and bounded by its options before the sheet's
        // controls are set.
        countLayout.initData(goodsBean);
        countLayout.setMInOrMax(goodsBean.getOptions(), true);
        btnConfirm.setSelected(true);
        // rlNoEditShoppingCar is hidden so the shared popup layout shows only the edit controls.
        rlNoEditShoppingCar.setVisibility(View.GONE);
        tvGoodsIntroduce.setText(goodsBean.getGoods_name());
        ImageLoadUtil.loadHttpImage(ivGoodsImage, goodsBean.getGoods_img());
        // 设置颜色
        if (CollectionUtil.isEmpty(goodsBean.getColors())) {
            color.setVisibility(View.GONE);
        } else {
            for (final GoodsColorBean colorBean : goodsBean.getColors()) {
                RadioButton tempButton = (RadioButton) LayoutInflater.from(context).inflate(
                        R.layout.tabmenu_radiobutton, null);
                // Colour id 8 gets a drawable instead of a background parsed from its value; every
                // other id needs a value that Color.parseColor accepts.
                if (colorBean.getId() != 8) {
                    tempButton.setBackgroundColor(Color.parseColor(colorBean.getValue()));
                    hsColor.addView(tempButton);
                } else {
                    tempButton.setButtonDrawable(R.drawable.bg_goods_color_customize_sel);
                    hsColor.addView(tempButton);
                }
                // The colour whose value matches the item's current colour is preselected. The
                // flags live on the item's own GoodsColorBean objects, so they are reset on each
                // opening of the dialog.
                colorBean.setIsSelect(goodsBean.getColor().getValue().equals(colorBean.getValue()));
                tempButton.setChecked(colorBean.isSelect());
                tempButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click clears the select flag on all of the item's colours and sets it
                        // on this one, so at most one flag is set when the confirm button reads
                        // them.
                        for (GoodsColorBean bean : goodsBean.getColors()) {
                            bean.setIsSelect(false);
                        }
                        colorBean.setIsSelect(true);
                    }
                });
            }
        }
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // flagColor stays true only while no colour is selected; an item with no colour
                // list clears it, since then nothing can be chosen.
                boolean flagColor = true;
                GoodsColorBean colorBeans = null;
                for (GoodsColorBean colorBean : goodsBean.getColors()) {
                    if (colorBean.isSelect()) {
                        flagColor = false;
                        colorBeans = colorBean;
                        break;
                    }
                }
                if (CollectionUtil.isEmpty(goodsBean.getColors())) {
                    flagColor = false;
                }
                if (flagColor) {
                    ToastUtil.showToast("亲，请选择颜色");
                } else if (goodsBean.getGoods_num().equals("0")) {
                    ToastUtil.showToast("亲，输入或添加商品数");
                } else {
                    // A non-empty getGoodsNum is preferred over the stored quantity; either one
                    // must parse as an int, or Integer.parseInt throws.
                    String goodsNum = goodsBean.getGoodsNum();
                    if (TextUtils.isEmpty(goodsNum)) {
                        goodsNum = goodsBean.getGoods_num();
                    }
                    // swithId returns true after showing its own toast, so on a failed check the
                    // sheet stays open for the user to change the values.
                    boolean isflag = swithId(goodsBean.getOptions(), Integer.parseInt(goodsNum));
                    if (!isflag) {
                        updateCartData(goodsBean, goodsBean.getId(), colorBeans, goodsNum);
                        mBottomView.dismissBottomView();
                    }
                }
            }
        });
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomView.dismissBottomView();
            }
        });
    }

    /**
     * 校验购买数量，不合规时提示并返回true
     */
    private boolean swithId(OptionsBean optionsBean, int goodsNum) {
        // Dispatches on the option type and returns true, after a toast, when goodsNum breaks one
        // of its limits; any type not listed below passes.
        switch (optionsBean.getType()) {
            case 1:
                // For type 1 a max_num of zero means no purchase limit. Example: max 10, already
                // bought 7, init_num non-zero, stock 100, goodsNum 4. Then 4 passes the stock
                // check, but 4 > 10 - 7 = 3, so the limit toast is shown and true is returned.
                if (optionsBean.getMax_num() != 0) {
                    if (optionsBean.getInit_num() == 0) {
                        if (goodsNum > (optionsBean.getMax_num() - optionsBean.getBuy_num())) {
                            ToastUtil.showToast("亲，该商品限购");
                            return true;
                        }
                    } else {
                        if (goodsNum > optionsBean.getNum()) {
                            ToastUtil.showToast("亲，购买数量不能超过库存");
                            return true;
                        }
                        if (goodsNum > (optionsBean.getMax_num() - optionsBean.getBuy_num())) {
                            ToastUtil.showToast("亲，该商品限购");
                            return true;
                        }
                    }
                } else {
                    // With no limit and init_num zero, the stock is not checked either, so any
                    // quantity passes.
                    if (optionsBean.getInit_num() == 0) {
                        return false;
                    } else {
                        if (goodsNum > optionsBean.getNum()) {
                            ToastUtil.showToast("亲，购买数量不能超过库存");
                            return true;
                        }
                    }
                }
                return false;
            case 2:
            case 4:
                // Types 2 and 4 check the range only when both min_num and max_num are non-zero.
                // Example: min 5, max 50, goodsNum 3 gives the minimum-order toast.
                if (optionsBean.getMin_num() == 0 || optionsBean.getMax_num() == 0) {
                    return false;
                } else {
                    if (goodsNum < optionsBean.getMin_num()) {
                        ToastUtil.showToast("亲，购买数量不能低于起订量");
                        return true;
                    }
                    if (goodsNum > optionsBean.getMax_num()) {
                        ToastUtil.showToast("亲，购买数量不能超过最大购买数量");
                        return true;
                    }
                }
                return false;
            case 3:
            case 5:
                // Types 3 and 5 always check the minimum, and check the stock field num only when
                // init_num is non-zero.
                if (goodsNum < optionsBean.getMin_num()) {
                    ToastUtil.showToast("亲，购买数量不能低于起订量");
                    return true;
                }
                if (optionsBean.getInit_num() != 0) {
                    if (goodsNum > optionsBean.getNum()) {
                        ToastUtil.showToast("亲，购买数量不能超过最大购买数量");
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    /**
     * 删除购物车数据
     */
    private void deleteCartData(String cartGoodsId) {
        // Sends the user id and token read from CacheUtil together with the cart item id; the ids
        // field carries one id here.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", CacheUtil.getUserId());
        params.addBodyParameter("token", CacheUtil.getUserToken());
        params.addBodyParameter("ids", cartGoodsId);
        XUtilsHttp.getInstance().httpPost(context, "https://app.cartservice.example/cart/delete-cart", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                // Only code 0 gives user feedback; other codes and failures go no further than the
                // superclass handlers.
                if (code == 0) {
                    ToastUtil.showToast("商品已从购物车移除");
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
            }
        }, true);
    }

    /**
     * 更新购物车数据
     */
    private void updateCartData(final ShoppingGoodsBean goodsBean, String cartGoodsId, final GoodsColorBean colorBeans, final String goodsNum) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", CacheUtil.getUserId());
        params.addBodyParameter("token", CacheUtil.getUserToken());
        params.addBodyParameter("id", cartGoodsId);
        // color_id is sent only when a colour was selected and its id is non-zero; otherwise the
        // request carries only the item id and quantity.
        if (colorBeans != null) {
            if (colorBeans.getId() != 0) {
                params.addBodyParameter("color_id", String.valueOf(colorBeans.getId()));
            }
        }
        params.addBodyParameter("num", goodsNum);
        XUtilsHttp.getInstance().httpPost(context, "https://app.cartservice.example/cart/update-cart", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                // The bean's quantity and colour name and value are overwritten only after the
                // server returns code 0, so on failure the row keeps showing its old values.
                if (code == 0) {
                    ToastUtil.showToast("更新商品属性成功");
                    goodsBean.setGoods_num(goodsNum);
                    if (colorBeans != null) {
                        goodsBean.getColor().setName(colorBeans.getName());
                        goodsBean.getColor().setValue(colorBeans.getValue());
                    }
                    notifyDataSetChanged();
                    // The recount runs after the update because the changed quantity feeds the
                    // total in updateShoppingCarData.
                    updateShoppingCarData();
                } else {
                    ToastUtil.showToast("更新商品属性失败");
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                // A transport failure shows the string resource for a server connection error on
                // top of whatever the superclass does.
                ToastUtil.showToast(R.string.connect_server_exception);
            }
        }, true);
    }
}
