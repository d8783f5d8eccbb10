/*
 * Banner block data: each Element pairs a picture with its targetUrl, kept in list order. Any
 * other type value has no meaning defined here.
 */
package com.fenbelix.model.buyer.home.res;

import java.util.List;

/**
 * A banner block of a second-level page: type 1 is an auto-turning banner, 11 a manual horizontal list.
 */
public class HomeTwoBannerBean {
    public int type;
    public String title;
    public List<Element> elementList;

    public static class Element {
        public String pic;
        public String targetUrl;
    }
}
