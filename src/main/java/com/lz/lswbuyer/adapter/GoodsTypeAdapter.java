/*
 * Lists a product's purchase options and keeps track of which one is selected by storing a select
 * flag on each OptionsBean in the shared list. getView fills each row from its bean and, in popup
 * mode, shows the radio button and makes the whole row clickable. A click goes through
 * updatedData, which leaves only the tapped bean selected, redraws the list and reports that bean
 * to the AdapterListener. The report also carries the button and buy-mode flag that setListener
 * stored, so setListener must run before clicks are reported.
 */
package com.lz.lswbuyer.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.common.Constants;
import com.lz.lswbuyer.entity.OptionsBean;
import com.lz.lswbuyer.intefances.AdapterListener;
import com.lz.lswbuyer.utils.ViewHolder;

import java.util.ArrayList;

/**
 * 商品属性(规格)
 */
public class GoodsTypeAdapter extends BaseAdapter {

    /**
     * Held by reference and never copied, so the select flags written here are visible to whoever
     * owns the list.
     */
    private ArrayList<OptionsBean> optionsList;
    private Context context;
    private LayoutInflater layoutInflater;
    private boolean isPopupWindow;// 是否是弹出的属性框
    private Button button;// 立即购买的BUTTON 或者 加入到购物车的BUTTON
    private boolean isNowBuy;// 是否是点击立即购买进来的Popwindow
    private AdapterListener adapterListener;

    public GoodsTypeAdapter(ArrayList<OptionsBean> optionsList, Context context, boolean isPopupWindow) {
        this.optionsList = optionsList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.isPopupWindow = isPopupWindow;
    }

    /**
     * Besides storing the listener, button and mode, this pushes any bean that is already selected
     * to the listener at once, so the button reflects a preselected option before any click. If
     * several beans are preselected, each one is reported in list order.
     */
    public void setListener(AdapterListener adapterListeners, Button buttons, boolean isNowBuys) {
        adapterListener = adapterListeners;
        button = buttons;
        isNowBuy = isNowBuys;
        for (OptionsBean optionsBean : optionsList) {
            if (optionsBean.isSelect() && null != adapterListener) {
                adapterListener.updateAdapter(button, optionsBean, isNowBuy);
            }
        }
    }

    @Override
    public int getCount() {
        return optionsList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OptionsBean bean = optionsList.get(position);
        // Recycled rows are reused as they are; every field below is set again on each bind so no
        // stale state leaks from the previous position.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.goods_type_item, null);
        }
        RelativeLayout rlGoodsType = ViewHolder.get(convertView, R.id.rlGoodsType);
        TextView tvGoodsTypeName = ViewHolder.get(convertView, R.id.tvGoodsTypeName);
        TextView tvGoodsType = ViewHolder.get(convertView, R.id.tvGoodsType);
        TextView tvOptionsPrice = ViewHolder.get(convertView, R.id.tvOptionsPrice);
        RadioButton ivPriceSel = ViewHolder.get(convertView, R.id.ivPriceSel);
        // Visibility is set in both branches because a recycled row may come from the other mode.
        if (isPopupWindow) {// 是否是弹出的属性框
            ivPriceSel.setVisibility(View.VISIBLE);
        } else {
            ivPriceSel.setVisibility(View.GONE);
        }
        ivPriceSel.setChecked(bean.isSelect());
        rlGoodsType.setSelected(bean.isSelect());
        tvGoodsTypeName.setText(bean.getName());
        // The limit and price text depend on the option type. A zero limit shows as unlimited. For
        // example, type 2 with min 10, max 100 and unit "m" shows "10~100(m)". An unknown type
        // sets neither text, so a recycled row keeps what it last showed.
        switch (bean.getType()) {
            case 1:// 赠品
                if (bean.getMax_num() == 0) {
                    tvGoodsType.setText("不限购");
                } else {
                    tvGoodsType.setText("每人限购" + bean.getMax_num() + "张");
                }
                tvOptionsPrice.setText(Html.fromHtml("<b><font color='#E74c3c'>免费</b>"));
                break;
            case 2://大宗价
            case 4://当面付
                if (bean.getMin_num() == 0 && bean.getMax_num() == 0) {
                    tvGoodsType.setText("可购范围：不限购");
                } else {
                    tvGoodsType.setText("可购范围：" + bean.getMin_num() + "~" + bean.getMax_num() + "(" + bean.getUnit() + ")");
                }
                tvOptionsPrice.setText(Html.fromHtml("<b><font color='#E74c3c'>" + bean.getPrice_unit() + Constants.df.format(Double.parseDouble(bean.getPrice())) + "</b>"));
                break;
            case 3:// 现货价
            case 5:// 代收款
                if (bean.getMin_num() == 0) {
                    tvGoodsType.setText("不限购");
                } else {
                    tvGoodsType.setText("起批量：" + bean.getMin_num() + "(" + bean.getUnit() + ")");
                }
                tvOptionsPrice.setText(Html.fromHtml("<b><font color='#E74c3c'>" + bean.getPrice_unit() + Constants.df.format(Double.parseDouble(bean.getPrice())) + "</b>"));
                break;
            default:
                break;
        }
        // Whole-row clicks select only in popup mode. The radio button always gets a listener, but
        // it is hidden outside popup mode.
        if (isPopupWindow) {
            rlGoodsType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatedData(bean);
                }
            });
        }
        ivPriceSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatedData(bean);
            }
        });
        return convertView;
    }

    /**
     * Clears every selected flag, then sets the tapped one, so afterwards only that bean is
     * selected. notifyDataSetChanged redraws the checked states before the listener is told.
     */
    private void updatedData(OptionsBean bean) {
        for (OptionsBean beans : optionsList) {
            if (beans.isSelect()) {
                beans.setIsSelect(false);
            }
        }
        bean.setIsSelect(true);
        notifyDataSetChanged();
        if (null != adapterListener) {
            adapterListener.updateAdapter(button, bean, isNowBuy);
        }
    }
}
