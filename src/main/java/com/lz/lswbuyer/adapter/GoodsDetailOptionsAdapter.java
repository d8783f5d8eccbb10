/*
 * Renders each purchase option of a goods detail as a row with a name, an info line and a price
 * line. Both lines are built as SpannableStringBuilders whose text and colours depend on the
 * option's numeric type, matched against the private constants at the bottom. An unknown type
 * leaves both builders empty, and setting them still overwrites whatever a recycled row showed.
 */
package com.lz.lswbuyer.adapter;

import android.support.annotation.LayoutRes;
import android.text.SpannableStringBuilder;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.GoodsDetailEntity;
import com.lz.lswbuyer.entity.GoodsDetailEntity.GoodsEntity.OptionsEntity;
import com.lz.lswbuyer.utils.MoneyUtil;
import com.lz.lswbuyer.utils.SpannableStringUtil;

import java.util.List;

/**
 * brief:商品详情页options子页
 */
public class GoodsDetailOptionsAdapter extends AbsRecyclerViewAdapter<GoodsDetailEntity.GoodsEntity.OptionsEntity> {

    public GoodsDetailOptionsAdapter(List<OptionsEntity> itemDatas, @LayoutRes int layoutResId) {
        super(itemDatas, layoutResId);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        OptionsEntity item = items.get(position);
        viewHolder.setText(R.id.tv_optionsName, item.getName());
        SpannableStringBuilder ssbOptionsInfo = new SpannableStringBuilder();
        SpannableStringBuilder ssbOptionsPrice = new SpannableStringBuilder();
        switch (item.getType()) {//不同类型对应不同的数据长和不同的颜色
            case OPTIONS_TYPE_MLYK:
                // Type 1 (sample card) shows the stock, for example "库存：50张", in the theme colour.
                // A max_num of 0 means no purchase limit. Otherwise the price line shows a
                // per-person limit, for example max_num 2 gives "每人限购2张".
                ssbOptionsInfo.append(SpannableStringUtil.buildTextColorSpan("库存：" + item.getNum() + item.getUnit(), R.color.app_theme_color));
                if (item.getMax_num() == 0) {
                    ssbOptionsPrice.append("不限购");
                } else {
                    ssbOptionsPrice.append("每人限购" + item.getMax_num() + "张");
                }
                break;
            case OPTIONS_TYPE_MLYB:
            case OPTIONS_TYPE_FLYP:
                // Types 2 and 4 show the allowed quantity range in green, for example min 1, max
                // 10 and unit "m" give "1m<=N=<10m". The price line is the price unit followed by
                // MoneyUtil.formatByDefault of the price, in the theme colour.
                ssbOptionsInfo.append(SpannableStringUtil.buildTextColorSpan(item.getMin_num() + item.getUnit() + "<=N=<" + item.getMax_num() + item.getUnit(), R.color.c_27ae60));
                ssbOptionsPrice.append(SpannableStringUtil.buildTextColorSpan(item.getPrice_unit() + MoneyUtil.formatByDefault(item.getPrice()), R.color.app_theme_color));
                break;
            case OPTIONS_TYPE_MLDH:
            case OPTIONS_TYPE_FLDH:
                // Types 3 and 5 show only the minimum order quantity: plain "起订量" followed by a
                // green part. For example, min 100 and unit "m" give ">=100m".
                ssbOptionsInfo.append("起订量");
                ssbOptionsInfo.append(SpannableStringUtil.buildTextColorSpan(">=" + item.getMin_num() +item.getUnit(), R.color.c_27ae60));
                ssbOptionsPrice.append(SpannableStringUtil.buildTextColorSpan(item.getPrice_unit() + MoneyUtil.formatByDefault(item.getPrice()), R.color.app_theme_color));
                break;

            default:
                break;
        }
        viewHolder.setText(R.id.tv_optionsInfo, ssbOptionsInfo);
        viewHolder.setText(R.id.tv_optionsPrice, ssbOptionsPrice);
    }

    /**
     * These are the codes item.getType() is switched on. A case label whose value is not listed
     * here falls through to default and leaves the row empty.
     */
    private static final int
            OPTIONS_TYPE_MLYK = 1,//面辅料样卡
            OPTIONS_TYPE_MLYB = 2,//面辅料样布
            OPTIONS_TYPE_MLDH = 3,//面辅料大货
            OPTIONS_TYPE_FLYP = 4,//服辅料样品
            OPTIONS_TYPE_FLDH = 5;//服辅料大货
}
