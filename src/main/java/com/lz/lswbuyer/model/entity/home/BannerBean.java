/*
 * Public fields only, with no methods; each of the three is null when absent.
 */
package com.lz.lswbuyer.model.entity.home;

/**
 * One home banner: its picture and the web page it opens.
 */
public class BannerBean {
    public String title;
    public String url;
    public String imgUrl;
}
