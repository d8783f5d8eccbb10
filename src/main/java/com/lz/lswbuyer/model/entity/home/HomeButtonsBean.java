/*
 * Public fields only; contentId is a long and reads 0 when unset.
 */
package com.lz.lswbuyer.model.entity.home;

/**
 * One entry of a home block: picture, title and the id of what it opens.
 */
public class HomeButtonsBean {
    public String imgUrl;
    public String title;
    public long contentId;
}
