package com.fenbelix.model.buyer.list;

import com.lz.lswbuyer.model.entity.item.ItemListBean;

/**
 * An item of a list (search results, second-level page): the same fields as {@link ItemListBean}.
 */
public class ItemBean extends ItemListBean {
}
