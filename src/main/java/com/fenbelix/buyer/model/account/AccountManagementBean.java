/*
 * Plain holder pairing a display title with a target URL; it has no behaviour of its own.
 */
package com.fenbelix.buyer.model.account;

public class AccountManagementBean {

    public String title;
    public String targetUrl;

}
