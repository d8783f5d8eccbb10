/*
 * Contract for loading category data under a category id, in two variants.
 */
package com.lz.lswbuyer.mvp.presenter;

public interface IDemandTypePresenter {
    void getFlCategoryData(long categoryId);

    void getMlCategoryData(long categoryId);
}
