/*
 * Two int flags, one per invoice kind, taken from the shop's reply.
 */
package com.fenbelix.model.buyer.invoice;

/**
 * The invoice kinds a shop gives (shop/invoice): 1 means offered.
 */
public class InvoiceBean {
    public int normalInvoice;
    public int vatInvoice;
}
