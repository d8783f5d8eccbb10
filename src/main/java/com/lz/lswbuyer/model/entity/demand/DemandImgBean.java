/*
 * Pairs an image path string with a boolean flag and has no behavior of its own.
 */
package com.lz.lswbuyer.model.entity.demand;

public class DemandImgBean {
    public String imagPath;
    public boolean isNetWork;
}
