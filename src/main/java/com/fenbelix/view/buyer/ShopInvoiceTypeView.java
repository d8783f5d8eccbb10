/*
 * Receives a shop's invoice kinds, or null when the reply has no data.
 */
package com.fenbelix.view.buyer;

import com.fenbelix.model.buyer.invoice.InvoiceBean;
import com.fenbelix.view.HintView;

public interface ShopInvoiceTypeView extends HintView {
    void getShopInvoiceType(InvoiceBean bean);
}
