/*
 * Binds favourited goods into rows showing image, name, order count, bulk price and sample price.
 * Tapping a row's heart icon removes the favourite through a POST request. onBindViewHolder wires
 * each click to delCollCet with that row's goods type, id and icon. On a success code the icon is
 * reset, the matching entry is removed from the shared items list, and the whole list is refreshed
 * so the remaining rows rebind with new positions.
 */
package com.lz.lswbuyer.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.GoodsEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.utils.MoneyUtil;
import com.lz.lswbuyer.utils.SpannableStringUtil;
import com.lz.lswbuyer.utils.ToastUtil;

import java.util.List;

/**
 * @期望的功能：收藏列表
 */
public class CollcetListAdapter extends AbsRecyclerViewAdapter<GoodsEntity> {
    private static final int QH = 0;
    /**
     * Read only by delCollCet, as the context for the HTTP call.
     */
    private Context context;
    private static final int COLLCET = 0;

    public CollcetListAdapter(Context context, List<GoodsEntity> items, @LayoutRes int layoutRes) {
        super(items, layoutRes);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final GoodsEntity item = this.items.get(position);
        final int goods_type = item.getGoods_type();
        final String id = item.getId();
        item.getFavorite_flag();
        // Declared final so the click listener can hand it to delCollCet, which swaps its image
        // when the delete succeeds.
        final ImageView ivSc = (ImageView) viewHolder.getView(R.id.ivSc);
        TextView tvYbPrice = (TextView) viewHolder.getView(R.id.tvYbPrice);
        TextView tvDhPrice = (TextView) viewHolder.getView(R.id.tvDhPrice);

        // A zero has_large_cargo flag shows a dash. Otherwise the text is the price unit, then the
        // MoneyUtil-formatted price, then "/" and the cargo unit in an f_999 coloured span.
        if (item.getHas_large_cargo() == 0) {
            tvDhPrice.setText("-");
        } else {
            String dhp = item.getLarge_cargo_price_unit() + MoneyUtil.formatByDefault(item.getLarge_cargo_price());
            SpannableStringBuilder spannableStringBuilder = SpannableStringUtil.getInstance(dhp);
            spannableStringBuilder.append(SpannableStringUtil.buildTextColorSpan("/" + item.getLarge_cargo_unit(), R.color.f_999));
            tvDhPrice.setText(spannableStringBuilder);
        }

        // The sample price follows the same rule, using the swatch flag, unit and price fields.
        if (item.getHas_swatch() == 0) {
            tvYbPrice.setText("-");
        } else {
            String ybp = item.getSwatch_price_unit() + MoneyUtil.formatByDefault(item.getSwatch_price());
            SpannableStringBuilder spannableStringBuilder = SpannableStringUtil.getInstance(ybp);
            spannableStringBuilder.append(SpannableStringUtil.buildTextColorSpan("/" + item.getSwatch_unit(), R.color.f_999));
            tvYbPrice.setText(spannableStringBuilder);
        }

        // Goods type 1 labels the sample price 样布价 and any other type 样品价. A charactor of 0 picks
        // the futures icon, and any other value the spot-goods icon. The heart is always set to
        // the selected image here, whatever favorite_flag holds.
        viewHolder.setNetImageUri(R.id.nivGoodsImg, item.getImg_path())
                  .setText(R.id.tvGoodsName, item.getName())
                  .setText(R.id.tvYb, goods_type == 1 ? "样布价：" : "样品价：")
                  .setDrawableRight(R.id.tvGoodsName, item.getCharactor() == 0 ? R.drawable.ic_futures : R.drawable.ic_spotgoods)
                  .setText(R.id.tvOrderNum, item.getOrder_num() + "")
                  .setImageResource(R.id.ivSc, R.drawable.ic_collect_sel)
                  .getView(R.id.ivSc)
                  .setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          // The user id and token are read from CacheUtil when the heart is
                          // tapped, not when the row is bound.
                          delCollCet(CacheUtil.getUserId(), CacheUtil.getUserToken(), goods_type, id, ivSc, position);
                      }
                  });
    }


    /**
     * Sends uid, token, type and id as form body parameters of a POST to the favourite delete
     * endpoint.
     */
    private void delCollCet(String uid, String token, int type, final String id, final ImageView ivSc, final int position) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("token", token);
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("id", id);
        XUtilsHttp.getInstance().httpPost(context, "https://app.shop.example/favorite/delete", params, new HttpListeners() {

            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                // Code 0 means success, 1 a failed delete and 2 a parameter error; any other code
                // does nothing.
                if (code == 0) {
                    ivSc.setImageResource(R.drawable.ic_collection_som_nol);
                    // The row is looked up by id when the response arrives, since the position
                    // captured at bind time may be stale after an earlier removal.
                    int index = -1;
                    for (int i = 0; i < items.size(); i++) {
                        if (TextUtils.equals(items.get(i).getId(), id)) {
                            index = i;
                            break;
                        }
                    }
                    // If no item has the id, for example after an earlier response already removed
                    // it, index stays -1 and the list is left as is.
                    if (index >= 0) {
                        items.get(index).setFavorite_flag(0);
                        items.remove(index);
                        // Rebinding every row gives each remaining row a listener with its new
                        // position; removing index 1 of three items turns the old index 2 into 1.
                        notifyDataSetChanged();
                    }
                } else if (code == 1) {
                    ToastUtil.show("删除失败");
                } else if (code == 2) {
                    ToastUtil.show("参数错误");
                }
            }
        }, true);
    }
}
