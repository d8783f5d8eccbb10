/*
 * Shop listing record: id, name, url and logo, company city, nature code and name, business names,
 * auth status and type, certificate url and level.
 */
package com.lz.lswbuyer.model.app.search.shop;

public class ShopListBean {
    public long shopId;
    public String shopName;
    public String shopUrl;
    public String shopLogo;
    public String companyCity;
    public int companyNature;
    public String companyNatureName;
    public String companyBusinessNames;
    public int authStatus;
    public int authType;
    public String certificateUrl;
    public int shopLevel;
}
