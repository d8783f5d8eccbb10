/*
 * Holds one shipping address as Serializable fields, so the whole object, including every String
 * and the extra isDefault flag, can be written and restored by standard Java serialization. All
 * values, including ids, times and status, are Strings set and returned unchanged. The default
 * flag exists twice, as the String is_default and the boolean isDefault, and the two are
 * independent.
 */
package com.lz.lswbuyer.entity;

import java.io.Serializable;

public class ShippingAddressEntity implements Serializable {

    private String address;
    private String create_time;
    private String mobile;
    /**
     * full_address is stored on its own; nothing here builds it from the address, area, city,
     * province or country fields, so changing those parts leaves it as it was.
     */
    private String full_address;
    private String area_id;
    /**
     * is_default is the String form of the default flag; setIs_default(String) writes only this
     * field and never touches isDefault.
     */
    private String is_default;
    private String province_name;
    private String uid;
    private String update_time;
    private String city_name;
    private String province_id;
    private String name;
    private String country_name;
    private String tel;
    private String id;
    private String country_id;
    private String email;
    private String city_id;
    private String status;
    private String area_name;
    private String zcode;

    /**
     * isDefault is the boolean form, false until setIsDefault is called; isDefault() reads only
     * this field, so a set is_default String does not change it.
     */
    private boolean isDefault;


    public boolean isDefault() {
        return isDefault;
    }

    /**
     * setIsDefault and setIs_default differ in name only by the underscore and in parameter type,
     * so which field a call changes depends on that spelling.
     */
    public void setIsDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setZcode(String zcode) {
        this.zcode = zcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setFull_address(String full_address) {
        this.full_address = full_address;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    /**
     * status is a String here, so a caller comparing it to a number must parse it and handle null.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getZcode() {
        return zcode;
    }

    public String getAddress() {
        return address;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFull_address() {
        return full_address;
    }

    public String getArea_id() {
        return area_id;
    }

    /**
     * Returns the String flag exactly as set, or null if it never was.
     */
    public String getIs_default() {
        return is_default;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getName() {
        return name;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getTel() {
        return tel;
    }

    public String getId() {
        return id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getEmail() {
        return email;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getStatus() {
        return status;
    }
}
