/*
 * Single callback that delivers the OrderDetailsBean for an order.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.app.order.details.OrderDetailsBean;

public interface IOrderDetailsView {
    void onGetDetails(OrderDetailsBean detailsBean);
}
