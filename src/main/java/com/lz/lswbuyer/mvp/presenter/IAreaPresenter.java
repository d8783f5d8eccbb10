/*
 * Contract for requesting the areas under a given parent area id.
 */
package com.lz.lswbuyer.mvp.presenter;

/**
 * <功能描述> 地区
 */
public interface IAreaPresenter {
    void getAreaList(int parentId);
}
