/*
 * Starts loading the child areas of one parent id.
 */
package com.fenbelix.base.area.mvp;

public interface IAreaPresenter {
    void getAreaList(int parentID);
}
