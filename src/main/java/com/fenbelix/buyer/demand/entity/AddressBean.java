/*
 * Plain holder for a postal address with contact details, plus region names and ids at country,
 * province, city and area levels; every field is public and has no logic attached.
 */
package com.fenbelix.buyer.demand.entity;

public class AddressBean {

    public String address;
    public String areaId;
    public String mobile;
    public String AreaName;
    public String tel;
    public String countryName;
    public String name;
    public String countryId;
    public boolean isDefault;
    public String cityId;
    public String zip;
    public int addressId;
    public String email;
    public String cityName;
    public String provinceId;
    public String provinceName;
}
