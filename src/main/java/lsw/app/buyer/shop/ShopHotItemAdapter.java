/*
 * Grid adapter for hot-recommend cells: each cell shows one leaderboard entry's picture, name and
 * two price lines. Bulk and swatch prices are formatted as min-max ranges with a unit prefix and a
 * measurement suffix, or as a placeholder when the entry lacks that price. The lines are built as
 * HTML so the price part carries a font color. ShopBindView reads the list back through getData to
 * map a tapped position to an entry.
 */
package lsw.app.buyer.shop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import lsw.data.model.res.shop.ShopHomeResBean;
import lsw.lib.image.view.FrescoImageView;

import ui.view.BaseAdapter;
import ui.view.CompatViewHolder;

public class ShopHotItemAdapter extends BaseAdapter {
    private List<ShopHomeResBean.ItemEntity.AppLeaderBoard> boardList;

    public ShopHotItemAdapter(@NonNull Context context, List<ShopHomeResBean.ItemEntity.AppLeaderBoard> boardList) {
        super(context);
        this.boardList = boardList;
    }


    /**
     * Returns the same list the adapter draws, so click positions index into what is shown.
     */
    public List<ShopHomeResBean.ItemEntity.AppLeaderBoard> getData() {
        return boardList;
    }


    @Override
    public int getCount() {
        return boardList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // itemId is parsed as a decimal long to serve as the row id.
        return Long.valueOf(boardList.get(position).itemId);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.shop_goods_list_item;
    }

    @Override
    public void onBindViewHolder(CompatViewHolder holder, int position) {

        ShopHomeResBean.ItemEntity.AppLeaderBoard appLeaderBoard = boardList.get(position);
        TextView textItemName = (TextView) holder.getView(R.id.text_item_name);
        TextView textItemPriceRange = (TextView) holder.getView(R.id.text_item_price_range);
        TextView textItemPrice = (TextView) holder.getView(R.id.text_item_price);
        FrescoImageView imageItemPic = (FrescoImageView) holder.getView(R.id.image_item_pic);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.linear_layout);

        imageItemPic.setImageURI(appLeaderBoard.mainPic);
        textItemName.setText(appLeaderBoard.name);
        String priceRange;
        String priceUnit;
        String itemPrice;
        String itemPriceUnit;
        // Null unit prefixes are replaced in the entry object itself. The concatenation below
        // therefore never prints null, and later binds of the same entry see empty strings.
        if (appLeaderBoard.largeCargoPriceUnit == null) {
            appLeaderBoard.largeCargoPriceUnit = "";
        }
        if (appLeaderBoard.swatchPriceUnit == null) {
            appLeaderBoard.swatchPriceUnit = "";
        }

        if (appLeaderBoard.hasLargeCargo) {
            // The bulk range uses plain two-decimal formatting, e.g. min 12.5 and max 30 give
            // 12.50-30.00 after the unit prefix. String.format here uses the device's default
            // locale.
            priceRange = appLeaderBoard.largeCargoPriceUnit + String.format("%.2f", Double.valueOf(appLeaderBoard.largeCargoMinPrice)) + "-" + String.format("%.2f", Double.valueOf(appLeaderBoard.largeCargoMaxPrice));
            priceUnit = "";
        } else {
            priceRange = "暂无";
            priceUnit = "";
        }
        if (appLeaderBoard.hasSwatch) {
            // The swatch range adds grouping separators, e.g. 1234.5 becomes 1,234.50 in an
            // English locale.
            itemPrice = appLeaderBoard.swatchPriceUnit + String.format("%,.2f", Double.valueOf(appLeaderBoard.swatchMinPrice)) + "-" + String.format("%,.2f", Double.valueOf(appLeaderBoard.swatchMaxPrice));
            itemPriceUnit = "";
        } else {
            itemPrice = "暂无";
            itemPriceUnit = "";
        }

        if (appLeaderBoard.hasLargeCargo) {
            // A measurement suffix is added only when the entry has that price, e.g. unit m gives
            // /m after the range.
            priceUnit = "/" + appLeaderBoard.largeCargoMeasurementUnit;
        } else if ("0".equals(appLeaderBoard.largeCargoMeasurementUnit)) {
            priceUnit = "";
        }
        if (appLeaderBoard.hasSwatch) {
            itemPriceUnit = "/" + appLeaderBoard.swatchMeasurementUnit;
        } else if ("0".equals(appLeaderBoard.swatchMeasurementUnit)) {
            itemPriceUnit = "";
        }
        // INVISIBLE hides this layout while keeping its space, so cells keep the same height.
        linearLayout.setVisibility(View.INVISIBLE);

        /** item category  price */
        if (appLeaderBoard.mainCategoryId == 2) {
            if (!TextUtils.isEmpty(itemPrice)) {
                textItemPriceRange.setText(Html.fromHtml("样品价：<font color='#E74C3C'>" + itemPrice + "</font>" + itemPriceUnit));
            } else {
                textItemPriceRange.setText("样品价：暂无");
            }
        } else {
            if (!TextUtils.isEmpty(itemPrice)) {
                textItemPriceRange.setText(Html.fromHtml("样布价：<font color='#E74C3C'>" + itemPrice + "</font>" + itemPriceUnit));
            } else {
                textItemPriceRange.setText("样布价：暂无");
            }
        }

        // The bulk line always uses the same label. priceRange is either the formatted range or
        // the placeholder set above.
        if (!TextUtils.isEmpty(priceRange)) {
            textItemPrice.setText(Html.fromHtml("大货价：<font color='#E74C3C'>" + priceRange + "</font>" + priceUnit));
        } else {
            textItemPrice.setText("大货价：暂无");
        }
    }
}
