/*
 * Binds one ItemListBean per grid cell through the shared ViewHolder. It sets the text fields and
 * a red HTML price, loads the images from URLs, and toggles the negotiable tag, certificate icon
 * and colour-card button. The button's click reads the listener field at click time, so a listener
 * set after binding still receives the item id.
 */
package com.lz.lswbuyer.adapter.goods;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.entity.item.ItemListBean;
import com.lz.lswbuyer.utils.LoadImgUtil;

import java.util.List;

/**
 * Item grid (GridView) of the item search screens: picture, name, price, shop, and a "一键加色卡"
 * button for items that sell colour cards, reported to {@link OneKeyAddColorStandListener}.
 */
public class GoodsItemAdapter extends AbsBaseAdapter<ItemListBean> {
    /**
     * Optional; while it is null, colour-card taps do nothing.
     */
    private OneKeyAddColorStandListener mOneKeyAddColorStandListener;

    public GoodsItemAdapter(Context context, List<ItemListBean> list, int layoutID) {
        super(context, list, layoutID);
    }

    public void setOneKeyAddColorStandListener(OneKeyAddColorStandListener oneKeyAddColorStandListener) {
        mOneKeyAddColorStandListener = oneKeyAddColorStandListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final ItemListBean item, int position) {
        vh.setText(R.id.tv_itemName, item.name);
        TextView tvItemPrice = vh.getView(R.id.tv_itemPrice);
        // For example, unit ¥, price 12.5 and measurement 米 become a red "¥12.5/米" with the price
        // bold and enlarged twice; a null field is concatenated as the text null.
        tvItemPrice.setText(Html.fromHtml("<font color=red>" + item.minPriceUnit + "<big><big><b>"
                + item.minPrice + "</b></big></big></font>" + "/" + item.minMeasurementUnit));
        vh.getView(R.id.Negotiable).setVisibility(item.negotiation ? View.VISIBLE : View.GONE);
        LoadImgUtil.loadHttpImage((ImageView) vh.getView(R.id.iv_itemImg), item.mainPic);
        ImageView authIcon = vh.getView(R.id.authIcon);
        // Hidden when certificateUrl is null or empty, and in that case no image load is started.
        authIcon.setVisibility(TextUtils.isEmpty(item.certificateUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.certificateUrl)) {
            LoadImgUtil.loadHttpImage(authIcon, item.certificateUrl);
        }
        // A null or empty shop name is shown as an empty string.
        vh.setText(R.id.company, TextUtils.isEmpty(item.shopName) ? "" : item.shopName);
        View addColorStand = vh.getView(R.id.btn_addColorStand);
        addColorStand.setVisibility(item.hasColorStand ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind, replacing the one from the cell's previous item, so
        // a recycled button reports its current item's id.
        addColorStand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOneKeyAddColorStandListener != null) {
                    mOneKeyAddColorStandListener.onOneKeyAddColorStand(item.itemId);
                }
            }
        });
    }

    public interface OneKeyAddColorStandListener {
        void onOneKeyAddColorStand(long itemId);
    }
}
