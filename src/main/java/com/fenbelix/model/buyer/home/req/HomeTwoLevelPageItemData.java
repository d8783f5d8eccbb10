/*
 * Request fields posted together: pageNo picks which page of items to fetch for the tab index and
 * query given.
 */
package com.fenbelix.model.buyer.home.req;

/**
 * Request of the second-level page items (home/second/item/v1): top tab index, sub tab query and page.
 */
public class HomeTwoLevelPageItemData {
    public int index;
    public String query;
    public int pageNo;
}
