/*
 * Builds one confirm-order card per shop: a header with shop name, bracketed city and freight
 * type, then one child row inflated for each cart item, then the logistics and invoice lines. The
 * item rows are rebuilt inside confirmItem on every bind. Taps on the logistics or invoice text go
 * to an OnLogisticsClickListener per view, which passes the shop id, the highest item type in the
 * shop and the adapter position to the OnLogisticsCheck given at construction.
 */
package com.lz.lswbuyer.adapter.confirm;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbelix.base.helper.FabricTypeHelper;
import com.fenbelix.model.buyer.invoice.TradeInvoicesBean;
import com.fenbelix.model.buyer.logistics.res.ShopLogisticsBean;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.app.cart.CartItemBean;
import com.lz.lswbuyer.model.app.cart.CartListBean;
import com.lz.lswbuyer.utils.LoadImgUtil;
import com.lz.lswbuyer.utils.SizeUtil;
import com.lz.lswbuyer.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderAdapter extends AbsBaseAdapter<CartListBean> {


    /**
     * Receiver of logistics and invoice taps, shared by every listener this adapter creates.
     */
    private OnLogisticsCheck onLogisticsCheck;

    public ConfirmOrderAdapter(Context context, List<CartListBean> datas, int layoutID, OnLogisticsCheck onLogisticsCheck) {
        super(context, datas, layoutID);
        this.onLogisticsCheck = onLogisticsCheck;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, CartListBean obj, int position) {
        if (obj != null) {
            String shopCity = obj.shopCity;
            vh.setText(R.id.shopName, obj.shopName);
            // Wraps a non-empty city in parentheses, so "Hangzhou" becomes "(Hangzhou)"; an empty
            // or null city clears the label.
            vh.setText(R.id.shopLocation, !TextUtils.isEmpty(shopCity) ? "(" + obj.shopCity + ")" : "");
            vh.setText(R.id.shopFeeType, "运费：" + obj.shopFeeType);

            LinearLayout mConfirmItem = (LinearLayout) vh.getView(R.id.confirmItem);
            // Clears rows left from an earlier bind of this card; without it, each rebind would
            // append another copy of every item.
            if (mConfirmItem.getChildCount() > 0) {
                mConfirmItem.removeAllViews();
            }

            ArrayList<CartItemBean> items = obj.items;
             // Thumbnail size is 80 dp converted to pixels for this device, used as both the width
             // and the height of each item image.
             int width=SizeUtil.dip2px(mContext,80);
            for (CartItemBean item : items) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.order_confirm_item_item, null);
                NetImageView netImageView = (NetImageView) itemView.findViewById(R.id.netImageView);
                TextView itemName = (TextView) itemView.findViewById(R.id.itemName);
                TextView tv_itemPrice = (TextView) itemView.findViewById(R.id.tv_itemPrice);
                TextView tv_itemNum = (TextView) itemView.findViewById(R.id.tv_itemNum);
                ImageView itemType = (ImageView) itemView.findViewById(R.id.itemType);
                TextView itemCode = (TextView) itemView.findViewById(R.id.itemCode);
                TextView itemAttr = (TextView) itemView.findViewById(R.id.itemAttr);
                LoadImgUtil.loadHttpImage(netImageView, item.shopPic,width,width);
                itemCode.setText(!TextUtils.isEmpty(item.itemCode)?"货号："+item.itemCode:"");
                itemName.setText(item.name);
                // Concatenates unit, price and measure unit, so "¥", "12.5" and "m" give
                // "¥12.5/m".
                tv_itemPrice.setText(item.priceUnit + item.price + "/" + item.measureUnit);
                tv_itemNum.setText("x" + String.valueOf(item.quantity));
                itemAttr.setText(!TextUtils.isEmpty(item.propertyList) ? item.propertyList : "");
                // Chooses the item-type icon from the root category id and the item type id.
                FabricTypeHelper.newInstance().filterShowPicture(item.rootCategoryId, item.itemTypeId, itemType);

                mConfirmItem.addView(itemView);
            }

            TextView mTvLogistics = (TextView) vh.getView(R.id.logistic);
            TextView mInvoice = (TextView) vh.getView(R.id.invoice);
            LinearLayout mInvoiceL = (LinearLayout) vh.getView(R.id.invoiceL);
            ShopLogisticsBean bean = obj.shopLogisticsBean;
            if (bean != null) {
                mTvLogistics.setText(bean.logisticsCompanyName);
            } else {
                mTvLogistics.setText("");
            }

            // Takes the largest itemTypeId in this shop, starting from -1: types 0, 2 and 1 give
            // 2, and a shop with no items keeps -1. Both click callbacks receive this value.
            int itemType = -1;
            for (CartItemBean item : obj.items) {
                int type = item.itemTypeId;
                if (itemType < type) {
                    itemType = type;
                }
            }

            // Hidden first so that a card bound again for a shop without invoice support does not
            // stay visible.
            mInvoiceL.setVisibility(View.GONE);
            if (obj.invoice) {
                mInvoiceL.setVisibility(View.VISIBLE);
            }
            mInvoice.setOnClickListener(new OnLogisticsClickListener(obj.shopId, itemType, position));
            TradeInvoicesBean tradeInvoicesBean = obj.tradeInvoicesBean;
            // Invoice types 1 and 2 map to two invoice labels; any other value, including 0, shows
            // the no-invoice text.
            int invoiceType = tradeInvoicesBean.invoiceType;
            if (invoiceType == 1) {
                mInvoice.setText("普通发票");
            } else if (invoiceType == 2) {
                mInvoice.setText("增值税发票");
            } else {
                mInvoice.setText("不开发票");
            }
            mTvLogistics.setOnClickListener(new OnLogisticsClickListener(obj.shopId, itemType, position));
        }
    }

    /**
     * Captures the shop id, aggregated item type and position at bind time. One instance is
     * attached to each clickable view, and the view id decides which callback runs.
     */
    class OnLogisticsClickListener implements View.OnClickListener {

        private final long shopId;
        private final int itemType;
        private final int position;

        public OnLogisticsClickListener(long shopId, int itemType, int position) {
            this.itemType = itemType;
            this.shopId = shopId;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Views other than logistic and invoice fall through without calling anything.
            switch (v.getId()) {
                case R.id.logistic:
                    onLogisticsCheck.onLogisticsCheck(shopId, itemType, position);
                    break;
                case R.id.invoice:
                    onLogisticsCheck.onInvoiceCheck(shopId, itemType, position);
                    break;
            }
        }
    }

    /**
     * Implemented by the adapter's owner: logistic taps call onLogisticsCheck and invoice taps
     * call onInvoiceCheck, each with the shop id, the shop's highest item type and the card
     * position.
     */
    public interface OnLogisticsCheck {
        void onLogisticsCheck(long shopId, int itemType, int position);

        void onInvoiceCheck(long shopId, int itemType, int position);
    }
}
