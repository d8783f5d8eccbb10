/*
 * Groups company filter options into five lists of CompanyAttrEntity by category: class, nature,
 * business, city and sales destination. Each getter returns its field directly, so a list that was
 * never set comes back null and must be checked before iterating. Lists are handed over by
 * reference, so changing a returned list changes this object.
 */
package com.lz.lswbuyer.entity;

import java.util.List;

public class CompanyAttrListEntity {
    private List<CompanyAttrEntity> company_class;
    private List<CompanyAttrEntity> company_nature;
    private List<CompanyAttrEntity> business;
    private List<CompanyAttrEntity> city;
    private List<CompanyAttrEntity> sales_destination;

    public List<CompanyAttrEntity> getCompany_class() {
        return company_class;
    }

    public void setCompany_class(List<CompanyAttrEntity> company_class) {
        this.company_class = company_class;
    }

    public List<CompanyAttrEntity> getCompany_nature() {
        return company_nature;
    }

    public void setCompany_nature(List<CompanyAttrEntity> company_nature) {
        this.company_nature = company_nature;
    }

    public List<CompanyAttrEntity> getBusiness() {
        return business;
    }

    public void setBusiness(List<CompanyAttrEntity> business) {
        this.business = business;
    }

    public List<CompanyAttrEntity> getCity() {
        return city;
    }

    public void setCity(List<CompanyAttrEntity> city) {
        this.city = city;
    }

    public List<CompanyAttrEntity> getSales_destination() {
        return sales_destination;
    }

    public void setSales_destination(List<CompanyAttrEntity> sales_destination) {
        this.sales_destination = sales_destination;
    }
}
