/*
 * Contract for loading a filtered message list and deleting one message by id.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.entity.msg.MsgRequestBean;

public interface IMessagePresenter {
    int TYPE_ALL = 0;
    void getMessageList(MsgRequestBean msgRequestBean);
    void delMessage(long id);
}
