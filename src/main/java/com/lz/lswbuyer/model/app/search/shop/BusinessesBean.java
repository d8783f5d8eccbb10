/*
 * Selectable business entry with a long id, a name and an isChecked flag.
 */
package com.lz.lswbuyer.model.app.search.shop;

public class BusinessesBean {
    public long id;
    public String name;
    public boolean isChecked;
}
