/*
 * Plain holder of a company's name, phone, location ids, address, buyer business modes and type,
 * main product, purchasing cycle with unit, processing-experience flag and registration time.
 */
package com.fenbelix.buyer.model;

import java.util.ArrayList;

public class UserCompanyInfoBean {

    public String companyName;
    public String companyTel;
    public int businessProvinceId;
    public int businessCityId;
    public int businessAreaId;
    public String businessAddress;
    public ArrayList<Integer> buyerBizModal;
    public int buyerBizType;
    public String buyerMainProduct;
    public int purchasingCycle;
    public String purchasingCycleUnit;
    // 是否有加工经验
    public boolean isProcessingExperience;
    public String regTime;
}
