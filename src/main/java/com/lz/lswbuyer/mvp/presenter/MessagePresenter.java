/*
 * Loads the message list and deletes single messages, passing each server response to the
 * IMessageView. The list callback gives the view the list on code 200 and null otherwise. The
 * delete callback reports success as a boolean taken from the code, and it toasts the server
 * message only when the delete succeeded.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.msg.MessageBaseBean;
import com.lz.lswbuyer.model.entity.msg.MsgRequestBean;
import com.lz.lswbuyer.mvp.model.MessageActionModel;
import com.lz.lswbuyer.mvp.view.IMessageView;
import com.lz.lswbuyer.utils.ToastUtil;

import java.util.List;

public class MessagePresenter implements IMessagePresenter {

    private Context mContext;
    private IMessageView messageView;
    private MessageActionModel messageActionModel;

    public MessagePresenter(Context context, IMessageView view){
        mContext = context;
        messageView = view;
        messageActionModel = new MessageActionModel();
    }

    @Override
    public void getMessageList(MsgRequestBean msg) {
        messageActionModel.getList(msg,new MessageList());
    }

    public class MessageList extends Callback<List<MessageBaseBean>> {

        @Override
        public void onSuccess(BaseModel baseModel, List<MessageBaseBean> bean) {
            int code = baseModel.code;
            // Any code other than 200 reaches the view as null rather than as an empty list.
            if ( 200 == code){
                messageView.onGetMsgList(bean);
            }else {
                messageView.onGetMsgList(null);
            }
        }
    }

    @Override
    public void delMessage(long id) {
        messageActionModel.delete(id,new DelMessage());
    }

    public class DelMessage extends Callback<Boolean> {

        @Override
        public void onSuccess(BaseModel baseModel, Boolean isSuccess) {
            // Success is judged by the code alone; the Boolean payload is never read.
            boolean messageInfo = (200 == baseModel.code);
            messageView.onDeleteSuccess(messageInfo);
            String info = baseModel.msg;
            // A failed delete shows no toast; the view only gets false.
            if (messageInfo && !TextUtils.isEmpty(info)) {
                ToastUtil.showCenter(App.getContext(),info);
            }
        }
    }
}
