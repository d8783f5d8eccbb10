/*
 * Callbacks that deliver a demand reply list bean and a URL string for loading more.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.app.DemandReplyListBean;

public interface IReceivingView {
     void onGetList(DemandReplyListBean listBean);

     void onGetMore(String url);
}
