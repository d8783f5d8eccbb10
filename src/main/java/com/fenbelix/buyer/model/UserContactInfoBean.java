/*
 * Plain holder of a contact's name, phone numbers, position and messaging handles.
 */
package com.fenbelix.buyer.model;

public class UserContactInfoBean {

    public String contactName;
    public String mobile;
    public String tel;
    public String position;
    public String wechat;
    public String qq;
}
