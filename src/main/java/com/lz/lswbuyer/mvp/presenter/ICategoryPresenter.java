/*
 * Two category loads: one without parameters, one with a map of id lists.
 */
package com.lz.lswbuyer.mvp.presenter;

import java.util.List;
import java.util.Map;

/**
 * 分类
 */

public interface ICategoryPresenter {
    void getCategoryData();
    void getCategoryData( Map<String, List<Long>> param);
}
