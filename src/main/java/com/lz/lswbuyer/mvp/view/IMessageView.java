/*
 * Callbacks that deliver the message list and a boolean flag after a delete succeeds.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.entity.msg.MessageBaseBean;

import java.util.List;

public interface IMessageView {
    void onGetMsgList(List<MessageBaseBean> list);

    void onDeleteSuccess(boolean isReset);
}
