/*
 * Response wrapper: the order list as OrderInfoBean entries in the list field.
 */
package com.lz.lswbuyer.model.api.response.order.list;

import java.util.List;

public class OrderListData {
    public List<OrderInfoBean> list;
}
