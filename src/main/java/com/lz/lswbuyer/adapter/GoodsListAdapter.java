/*
 * Lists goods in a RecyclerView with an image, a name with a spot or futures icon, the order
 * count, swatch and bulk prices, and a favourite icon. Tapping the favourite icon changes nothing
 * here. It passes the goods type, id and position to the OnCollectListener given at construction,
 * so updating the data and refreshing the row are left to that listener.
 */
package com.lz.lswbuyer.adapter;

import android.support.annotation.LayoutRes;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.GoodsEntity;
import com.lz.lswbuyer.utils.MoneyUtil;
import com.lz.lswbuyer.utils.SpannableStringUtil;

import java.util.List;

public class GoodsListAdapter extends AbsRecyclerViewAdapter<GoodsEntity> {
    public GoodsListAdapter(List<GoodsEntity> items, @LayoutRes int layoutResId, OnCollectListener l) {
        super(items, layoutResId);
        mOnCollectListener = l;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final GoodsEntity item = items.get(position);

        final int goods_type = item.getGoods_type();
        final String id = item.getId();


        // Both price views are fetched directly because each one gets either a plain "-" or a
        // composed span.
        TextView tvYbPrice = (TextView) viewHolder.getView(R.id.tvYbPrice),
                tvDhPrice = (TextView) viewHolder.getView(R.id.tvDhPrice);

        // A has_large_cargo of 0 means no bulk offer, shown as "-". Otherwise the text is the bulk
        // price unit plus the formatted price, then "/" and the bulk unit in the f_999 colour, for
        // example "$12/m" with the "/m" greyed.
        if (item.getHas_large_cargo() == 0) {//该商品值支持样布类型
            tvDhPrice.setText("-");
        } else {
            SpannableStringBuilder dhPrice = SpannableStringUtil.getInstance(item.getLarge_cargo_price_unit() + MoneyUtil.formatByDefault( item.getLarge_cargo_price()));
            dhPrice.append(SpannableStringUtil.buildTextColorSpan("/" + item.getLarge_cargo_unit(), R.color.f_999));
            tvDhPrice.setText(dhPrice);
        }
        // The same rule applies to the swatch price: a has_swatch of 0 shows "-". Otherwise the
        // text is the swatch price unit and the formatted price, then "/" and the swatch unit in
        // the f_999 colour.
        if (item.getHas_swatch() == 0) {//该商品不支持样布类型
            tvYbPrice.setText("-");
        } else {
            SpannableStringBuilder ybPrice = SpannableStringUtil.getInstance(item.getSwatch_price_unit() + MoneyUtil.formatByDefault( item.getSwatch_price()));
            ybPrice.append(SpannableStringUtil.buildTextColorSpan("/" + item.getSwatch_unit(), R.color.f_999));
            tvYbPrice.setText(ybPrice);
        }

        // A goods_type of 1 labels the first price "样布价：" and any other type uses "样品价：". A
        // charactor of 0 picks the futures icon and any other value the spot goods icon. A
        // favorite_flag of 0 shows the unselected collection icon.
        viewHolder.setNetImageUri(R.id.nivGoodsImg, item.getImg_path()).setText(R.id.tvGoodsName, item.getName())
                .setText(R.id.tvYb, goods_type == 1 ? "样布价：" : "样品价：")
                .setDrawableRight(R.id.tvGoodsName, item.getCharactor() == 0 ? R.drawable.ic_futures : R.drawable.ic_spotgoods)
                .setText(R.id.tvOrderNum, String.valueOf(item.getOrder_num()))
                .setImageResource(R.id.ivSc, item.getFavorite_flag() == 0 ? R.drawable.ic_collection_som_nol : R.drawable.ic_collect_sel)
                .getView(R.id.ivSc).setOnClickListener(new View.OnClickListener() {//商品收藏/取消
            @Override
            public void onClick(View v) {
                // goods_type, id and position are the final values captured when this row was
                // bound.
                mOnCollectListener.onCollect(goods_type, id, position);
            }
        });
    }

    private static final int QH = 0;//期货标签

    private static final int COLLCET = 0;
    /**
     * onCollect is called on this listener without a null check, so the constructor argument has
     * to be non-null for taps to work.
     */
    private final OnCollectListener mOnCollectListener;

    /**
     * Receives the goods type, the goods id and the adapter position of the row whose favourite
     * icon was tapped.
     */
    public interface OnCollectListener {
        void onCollect(int goodsType, String id, int position);
    }

}
