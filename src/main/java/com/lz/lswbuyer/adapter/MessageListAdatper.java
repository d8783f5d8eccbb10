/*
 * Binds message entries to a shared row layout through AbsCommonAdapter, choosing the label and
 * icon by message type and filling in the content and creation time.
 */
package com.lz.lswbuyer.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.MessageEntity;

import java.util.List;

public class MessageListAdatper extends AbsCommonAdapter<MessageEntity> {

    public MessageListAdatper(Context context, List<MessageEntity> itemDatas, @LayoutRes int layoutRes) {
        super(context, itemDatas, layoutRes);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, MessageEntity item) {
        // Only types 1 to 3 are handled. Any other type sets nothing, so a recycled row keeps the
        // texts and icon of the message it showed before.
        switch (item.getType()) {
            case 1:// 系统消息
                viewHolder.setText(R.id.tvMsgType, "系统消息")
                        .setText(R.id.tvMsgContent, item.getContent())
                        .setImageResource(R.id.ivMsg, R.drawable.msg_ic_system)
                        .setText(R.id.tvTime, item.getCreate_time());
                break;
            case 2:// 交易消息
                viewHolder.setText(R.id.tvMsgType, "交易消息")
                        .setText(R.id.tvMsgContent, item.getContent())
                        .setImageResource(R.id.ivMsg, R.drawable.msg_ic_business)
                        .setText(R.id.tvTime, item.getCreate_time());
                break;
            case 3:// 供求消息
                viewHolder.setText(R.id.tvMsgType, "供求消息")
                        .setText(R.id.tvMsgContent, item.getContent())
                        .setImageResource(R.id.ivMsg, R.drawable.msg_ic_supply)
                        .setText(R.id.tvTime, item.getCreate_time());
                break;
        }

    }
}
