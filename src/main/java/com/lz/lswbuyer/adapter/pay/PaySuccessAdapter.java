/*
 * Binds each paid trade entry to one list row, writing its trade id and payment amount into the
 * right-hand text of two TextViewLayout rows; the base adapter supplies the holder and the item.
 */
package com.lz.lswbuyer.adapter.pay;

import android.content.Context;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.widget.TextViewLayout;

import java.util.List;

import lsw.data.model.res.pay.PayReturnBean;

public class PaySuccessAdapter extends AbsBaseAdapter<PayReturnBean.TradeListEntity> {


    public PaySuccessAdapter(Context context, List<PayReturnBean.TradeListEntity> items, int itemLayoutID) {
        super(context, items, itemLayoutID);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, PayReturnBean.TradeListEntity cartList, int position) {
        // A null entry leaves both rows untouched; the empty-string prefix turns each value into
        // text before it is set.
        if (cartList != null) {
            TextViewLayout tvOrderCode = holder.getView(R.id.tvOrderCode);
            tvOrderCode.setRightText("" + cartList.tradeId);

            TextViewLayout tvOrderMoney = holder.getView(R.id.tvOrderMoney);
            tvOrderMoney.setRightText("" + cartList.paymentAmount);
        }
    }
}
