/*
 * Holds the fields of a registration request body as public members: region ids are longs and
 * userCategory is an int.
 */
package com.fenbelix.buyer.model;

/**
 * 注册请求body
 */
public class RegisterBean {

    public String mobile;
    public String password;
    public String userName;
    public int userCategory;
    public String registerAddress;
    public String purchaseTag;
    public long provinceId;
    public long cityId;
    public long areaId;
    public String invitationCode;
    public String validateCode;

}
