/*
 * Two public lists that stay null until assigned, so callers must check before iterating.
 */
package com.lz.lswbuyer.model.entity.home;

import java.util.List;

/**
 * The home page reply (home/index): the banners, then the button groups in the server's order.
 */
public class HomeBean {
    public List<BannerBean> banners;
    public List<HomeButtonGroupBean> buttonGroups;
}
