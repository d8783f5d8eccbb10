/*
 * RecyclerView adapter for a goods list that inflates new_goods_list_item for every row. Each row
 * shows the item name, an HTML-styled minimum price with its currency and measurement units, a
 * negotiable tag, the main picture, an optional certificate icon and the shop name. A tap on the
 * store area passes the item's shopId to the OneKeyAddColorStandListener's onSkipStartShop when a
 * listener is set. The list can be null, and getItemCount then reports 0.
 */
package com.lz.lswbuyer.adapter.goods;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.model.entity.item.ItemListBean;
import com.lz.lswbuyer.utils.LoadImgUtil;
import com.lz.lswbuyer.widget.NetImageView;

import java.util.List;

import ui.view.CompatViewHolder;

public class ItemListAdapter extends RecyclerView.Adapter<CompatViewHolder>{
    private List<ItemListBean> mItemListBeans ;
    private OneKeyAddColorStandListener mOneKeyAddColorStandListener;
    public ItemListAdapter(List<ItemListBean> listBeen) {
        mItemListBeans = listBeen;
    }

    /**
     * 回调
     * @param view
     * @param itemId
     */
    private void onOneKeyAddColorStand(View view , long itemId){
        if(mOneKeyAddColorStandListener != null) {
            mOneKeyAddColorStandListener.onOneKeyAddColorStand(itemId);
        }
    }

    /**
     * The listener is read at click time, so setting it after rows are bound still takes effect.
     */
    public void setOneKeyAddColorStandListener(OneKeyAddColorStandListener oneKeyAddColorStandListener) {
        mOneKeyAddColorStandListener = oneKeyAddColorStandListener;
    }

    @Override
    public CompatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_goods_list_item, parent, false);
        CompatViewHolder compatViewHolder = new CompatViewHolder(itemView);
        return compatViewHolder;
    }

    @Override
    public void onBindViewHolder(final CompatViewHolder holder, final int position) {
        // Binding happens only when the list exists and the element is non-null. Otherwise the
        // recycled view keeps its previous content.
        if(mItemListBeans != null && mItemListBeans.size() >= position) {
            final ItemListBean itemBean = mItemListBeans.get(position);
            if(itemBean != null) {
                holder.setText(R.id.tv_itemName , itemBean.name);
                RelativeLayout rlStore = (RelativeLayout) holder.getView(R.id.rl_store);
                ImageView itemImg = (ImageView) holder.getView(R.id.iv_itemImg);
                final TextView tvItemPrice = (TextView) holder.getView(R.id.tv_itemPrice);
                TextView negotiable = (TextView) holder.getView(R.id.Negotiable);
                NetImageView authIcon = (NetImageView) holder.getView(R.id.authIcon);
                TextView company = (TextView) holder.getView(R.id.company);

                // For example, minPriceUnit "¥", minPrice 12.5 and minMeasurementUnit "米" render
                // as red text: "¥", then "12.5" bold and enlarged twice by the nested big tags,
                // then "/米".
                tvItemPrice.setText(Html.fromHtml("<font color=red>" + itemBean.minPriceUnit + "<big><big><b>"
                        + itemBean.minPrice + "</tt></b></big></big></font>" + "/" + itemBean.minMeasurementUnit));
                // Both branches set visibility, so a recycled row does not inherit the previous
                // item's tag.
                if (itemBean.negotiation) {
                    negotiable.setVisibility(View.VISIBLE);
                } else {
                    negotiable.setVisibility(View.GONE);
                }


                LoadImgUtil.loadHttpImage(itemImg , itemBean.mainPic);

                String certificateUrl = itemBean.certificateUrl;
                int authStatus = itemBean.authStatus;
                // The certificate icon is loaded only for a non-empty URL. Otherwise it is GONE
                // and takes no layout space.
                if (!TextUtils.isEmpty(certificateUrl)) {
                    authIcon.setVisibility(View.VISIBLE);
                    LoadImgUtil.loadHttpImage(authIcon,certificateUrl);
                } else {
                    authIcon.setVisibility(View.GONE);
                }
                String shopName = itemBean.shopName;
                // An empty name is written as "" instead of being skipped, clearing any shop name
                // left in a recycled row.
                if (!TextUtils.isEmpty(shopName)) {
                    company.setText(shopName);
                } else {
                    company.setText("");
                }



                // itemBean is the element captured at bind time, so the shopId sent is the one
                // this row was bound with.
                rlStore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOneKeyAddColorStandListener != null) {
                            mOneKeyAddColorStandListener.onSkipStartShop(itemBean.shopId);
                        }
                    }
                });
            }
        }


    }

    @Override
    public int getItemCount() {
        return mItemListBeans == null ? 0 : mItemListBeans.size();
    }

    /**
     * Replaces the list reference without notifying the RecyclerView. The caller must refresh the
     * view.
     */
    public void setData(List<ItemListBean> itemListBeans){
        mItemListBeans = itemListBeans;
    }

    public List<ItemListBean> getData(){
        return mItemListBeans;
    }

    public interface OneKeyAddColorStandListener{
        void onOneKeyAddColorStand(long itemId);

        void onSkipStartShop(long shopId);
    }
}
