/*
 * Fills each message row: a fixed order heading, the message image loaded from its URL, the
 * message text, and a fixed label on the link widget at the bottom. Nothing depends on position or
 * on other rows.
 */
package com.lz.lswbuyer.adapter.masg;

import android.content.Context;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.entity.msg.MessageBaseBean;
import com.lz.lswbuyer.utils.LoadImgUtil;
import com.lz.lswbuyer.widget.NetImageView;
import com.lz.lswbuyer.widget.TextViewLayout;

import java.util.List;

public class MsgAdapter extends AbsBaseAdapter<MessageBaseBean> {

    public MsgAdapter(Context context, List list, int layoutID) {
        super(context, list, layoutID);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, MessageBaseBean obj, int position) {

        // A null item leaves the row as it was, including any text and image from a recycled row.
        if(obj==null)return;
        //交易状态
        vh.setText(R.id.tradingStatus,"您的订单");
        //替换成加载网图的IV
        NetImageView ivMsg = (NetImageView) vh.getView(R.id.ivMsg);
        LoadImgUtil.loadHttpImage(ivMsg,obj.img);
        vh.setText(R.id.tvMsgContent,obj.content);
        TextViewLayout tvSee = (TextViewLayout) vh.getView(R.id.tvSee);
        tvSee.setLeftText("查看订单详情");


    }
}
