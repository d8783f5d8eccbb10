/*
 * Selectable option holding a name, an int id and an isChecked flag.
 */
package com.lz.lswbuyer.model.app.search.shop;

public class MapData {
    public String name;
    public int id;
    public boolean isChecked;
}
