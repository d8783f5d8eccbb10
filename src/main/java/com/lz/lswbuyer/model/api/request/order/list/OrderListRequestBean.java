/*
 * Order-list paging request that adds an integer status filter.
 */
package com.lz.lswbuyer.model.api.request.order.list;

import com.lz.lswbuyer.model.api.request.PagingBean;

public class OrderListRequestBean extends PagingBean {
	public int status;
}
