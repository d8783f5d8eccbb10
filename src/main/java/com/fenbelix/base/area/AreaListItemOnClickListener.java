/*
 * Host callback for a tapped area, with its numeric id and its name.
 */
package com.fenbelix.base.area;

/**
 * A tap on an area of one level of the area picker.
 */
public interface AreaListItemOnClickListener {
    void onItemClick(int areaID, String areaName);
}
