/*
 * Contract between the attention list screens and their presenter: the presenter loads pages and
 * cancels follows, then reports back through the View callbacks.
 */
package com.fenbelix.buyer.my.attention;

import lsw.basic.core.mvp.AppView;
import lsw.basic.core.mvp.EmptyDataView;

import org.json.JSONObject;

interface Controller {


    interface View extends AppView, EmptyDataView {

        void setAttentionData(JSONObject jsonObject);

        void onCancelAttentionSuccess();
    }

    interface Presenter {

        void getAttentionList(int type, int pageNo);

        void cancelAttention(int type, String id);
    }

}
