/*
 * An int type, which reads 0 when unset, plus its list of buttons, which is null until assigned.
 */
package com.lz.lswbuyer.model.entity.home;

import java.util.List;

/**
 * A block of the home page; type 1 is the business circle, 3 the "like" grid, 4 the recommendations.
 */
public class HomeButtonGroupBean {
    public int type;
    public List<HomeButtonsBean> buttons;
}
