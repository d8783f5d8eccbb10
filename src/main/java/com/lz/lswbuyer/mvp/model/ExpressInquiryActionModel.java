/*
 * Holds an express-inquiry method for this package's request models.
 */
package com.lz.lswbuyer.mvp.model;

public class ExpressInquiryActionModel {
    public void getLogistics(){

    }
}
