/*
 * Binds each reply item of a demand into a list row and turns taps on the row's parts into calls
 * on an OnBtnClickListener. The chat area, buy button and item area share one BtnClickListener
 * class, which picks the callback from the tapped view's id; the shop header uses its own listener
 * that passes the shop's chat user id. Binding also rebuilds the row's shop-flag icons, shows or
 * hides the futures and spot labels, and picks the shop-type icon.
 */
package com.fenbelix.buyer.demand;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenbelix.buyer.model.DemandGrabBean;
import com.fenbelix.widget.LsImageView;
import com.fenbelix.widget.LsRecyclerView;
import com.fenbelix.widget.LsViewHolder;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.utils.LoadImgUtil;
import com.lz.lswbuyer.utils.SizeUtil;

import java.util.List;

@SuppressWarnings("ALL")
public class DemandReceivingListAdapter extends LsRecyclerView.AbsAdapter<DemandGrabBean.ListBean> {
    /**
     * Receives every row tap; when it is null, taps are ignored.
     */
    private OnBtnClickListener listener;

    /**
     * Callbacks carry the row position where the receiver reads the row back from the adapter, and
     * an id whose meaning depends on the tapped view.
     */
    public interface OnBtnClickListener {
        void onImClickListener(int position, long id);

        void onBuyClickListener(long id);

        void onShopClickListener(String shopImId);

        void onGoodsClickListener(int position, long id);
    }

    public DemandReceivingListAdapter(List<DemandGrabBean.ListBean> itemData, @LayoutRes int layoutId, OnBtnClickListener listener) {
        super(itemData, layoutId);
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(LsViewHolder holder, DemandGrabBean.ListBean itemData, int position) {
        // A null item leaves the recycled row showing whatever it held before.
        if (itemData != null) {
            // Final copy captured by the anonymous shop listener below.
            final DemandGrabBean.ListBean itemData_ = itemData;
            holder.setImageUri(R.id.img_item, itemData.mainPic);
            holder.setText(R.id.tv_company_name, itemData.shopName);
            // The chat area carries the demand id, while the item area and buy button below carry
            // the item id.
            holder.getView(R.id.ll_im).setOnClickListener(new BtnClickListener(position, itemData.demandId));
            holder.getView(R.id.layout_group_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onShopClickListener(itemData_.imUserId);
                    }
                }
            });
            // tv_buy uses the one-argument constructor, so position stays 0 for it.
            holder.getView(R.id.tv_buy).setOnClickListener(new BtnClickListener(itemData.itemId));
            holder.getView(R.id.rl).setOnClickListener(new BtnClickListener(position, itemData.itemId));
            holder.setText(R.id.tv_item_name, itemData.name);
            holder.setText(R.id.tv_time, itemData.replyTimeText);
            ImageView img = (ImageView) holder.getView(R.id.company_type);
            LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_company_type);
            List<DemandGrabBean.ListBean.ShopFlagListBean> sf = itemData.shopFlagList;
            // Rows are recycled, so flag icons from an earlier item are cleared before this item's
            // flags are added.
            linearLayout.removeAllViews();
            for (DemandGrabBean.ListBean.ShopFlagListBean sfs : sf) {
                LsImageView image = new LsImageView(linearLayout.getContext());
                // Each flag is 53 by 15 dp; the right padding of 5 is in pixels, not dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtil.dip2px(image.getContext(), 53f), SizeUtil.dip2px(image.getContext(), 15f));
                LoadImgUtil.loadHttpImage(image,sfs.shopFlagIcon);
                image.setLayoutParams(params);
                image.setPadding(0, 0, 5, 0);
                linearLayout.addView(image);
            }
            holder.setText(R.id.tv_item_state, "状态:");
            // Futures and spot labels are set independently, so a row can show both, either or
            // neither; GONE lets the remaining label close up.
            if (itemData.hasFutures) {
                holder.setText(R.id.tv_item_state_type1, "期货");
                holder.getView(R.id.tv_item_state_type1).setVisibility(View.VISIBLE);
            } else
                holder.getView(R.id.tv_item_state_type1).setVisibility(View.GONE);
            if (itemData.hasSpot) {
                holder.setText(R.id.tv_item_state_type, "现货");
                holder.getView(R.id.tv_item_state_type).setVisibility(View.VISIBLE);
            } else
                holder.getView(R.id.tv_item_state_type).setVisibility(View.GONE);
            holder.setText(R.id.tv_item_simple, itemData.swatchPriceTitle);
            holder.setText(R.id.tv_item_large_cargo, itemData.largeCargoPriceTitle);
            holder.setText(R.id.tv_item_large_cargo_Price, itemData.largeCargoPriceText);
            holder.setText(R.id.tv_item_simple_Price, itemData.swatchMaxPriceText);
            // A shop type of 0 takes its icon from the base module's resources; any other value
            // uses this module's icon.
            if (0 == itemData.shopType) {
                img.setImageDrawable(img.getContext().getResources().getDrawable(com.fenbelix.base.R.mipmap.ic_geren));
            } else img.setImageDrawable(img.getContext().getResources().getDrawable(R.mipmap.ic_per));
        }

    }

    /**
     * One listener per bound view, holding that view's id and row position; onClick uses the view
     * id to decide which callback gets them.
     */
    class BtnClickListener implements View.OnClickListener {
        private long id;
        private int position;

        /**
         * Used for the buy button, whose callback needs no position.
         */
        public BtnClickListener(long id) {
            this.id = id;
        }

        public BtnClickListener(int position, long id) {
            this.id = id;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // Views other than the three listed here trigger no callback.
                switch (view.getId()) {
                    case R.id.ll_im:
                        listener.onImClickListener(position, id);
                        break;
                    case R.id.tv_buy:
                        listener.onBuyClickListener(id);
                        break;
                    case R.id.rl:
                        listener.onGoodsClickListener(position, id);
                        break;
                }
            }

        }
    }
}
