/*
 * Binds shop search results into new_goods_list_item rows. Each row shows the name, the minimum
 * price with its unit, a negotiable tag, the main image, an optional certificate icon and the shop
 * name. Tapping the store area passes the row's shopId to an OnSkipStartShopListener set by the
 * caller. Each view is set on every bind, whether shown or cleared, so recycled rows show only the
 * current item's values.
 */
package com.fenbelix.buyer.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbelix.model.buyer.shop.res.StarShopSearchListBean;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.utils.LoadImgUtil;
import com.lz.lswbuyer.widget.NetImageView;

import ui.view.CompatViewHolder;
import ui.view.RecyclerAdapter;

/**
 * 明星店铺搜索适配器
 * 
 */
public class StarShopSearchAdapter extends
        RecyclerAdapter<StarShopSearchListBean> {

    private OnSkipStartShopListener mSkipStartShopListener;

    public void setOnSkipStartListener(OnSkipStartShopListener listener) {
        mSkipStartShopListener = listener;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.new_goods_list_item;
    }

    @Override
    public void onBindViewHolder(CompatViewHolder holder, int position) {
        // A null list binds nothing.
        if (data == null || data.size() < position) {
            return;
        }
        final StarShopSearchListBean itemBean = data.get(position);
        if (itemBean == null) {
            return;
        }
        holder.setText(R.id.tv_itemName, itemBean.name);

        RelativeLayout rlStore = (RelativeLayout) holder.getView(R.id.rl_store);
        ImageView itemImg = (ImageView) holder.getView(R.id.iv_itemImg);
        TextView tvItemPrice = (TextView) holder.getView(R.id.tv_itemPrice);
        TextView negotiable = (TextView) holder.getView(R.id.Negotiable);
        NetImageView authIcon = (NetImageView) holder.getView(R.id.authIcon);
        TextView company = (TextView) holder.getView(R.id.company);

        // The price unit and minimum price are shown red, enlarged and bold, followed by "/" and
        // the measurement unit.
        tvItemPrice.setText(Html.fromHtml("<font color=red>"
                + itemBean.minPriceUnit + "<big><big><b>" + itemBean.minPrice
                + "</tt></b></big></big></font>/"
                + itemBean.minMeasurementUnit));
        // Visibility is set both ways, so a recycled row never keeps the negotiable tag from an
        // earlier item.
        if (itemBean.negotiation) {
            negotiable.setVisibility(View.VISIBLE);
        } else {
            negotiable.setVisibility(View.GONE);
        }

        LoadImgUtil.loadHttpImage(itemImg, itemBean.mainPic);
        String certificateUrl = itemBean.certificateUrl;
        final int authStatus = itemBean.authStatus;
        // The auth icon is hidden and the shop name cleared when absent, so a recycled row does
        // not keep the previous row's values.
        if (!TextUtils.isEmpty(certificateUrl)) {
            authIcon.setVisibility(View.VISIBLE);
            LoadImgUtil.loadHttpImage(authIcon, certificateUrl);
        } else {
            authIcon.setVisibility(View.GONE);
        }
        String shopName = itemBean.shopName;
        if (!TextUtils.isEmpty(shopName)) {
            company.setText(shopName);
        } else {
            company.setText("");
        }
        // 跳转星店
        rlStore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mSkipStartShopListener != null) {
                    mSkipStartShopListener.onSkipStartShop(itemBean.shopId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 跳转明星店铺回调
     * 
     */
    public interface OnSkipStartShopListener {
        /**
         * Receives the tapped row's shopId.
         */
        public void onSkipStartShop(long storeId);
    }
}
