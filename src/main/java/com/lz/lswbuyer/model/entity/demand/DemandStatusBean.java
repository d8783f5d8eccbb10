/*
 * One request status: its code, display text and red-dot flag.
 */
package com.lz.lswbuyer.model.entity.demand;

/**
 * 求购状态
 */

public class DemandStatusBean {
    public int status;
    public String statusText;
    public boolean showRedDot;
}
