/*
 * Receives the property list of a root category, plus plain success signals for adding or deleting
 * a custom value.
 */
package com.fenbelix.view.buyer;

import com.fenbelix.model.buyer.demand.res.DemandCategoryBean;
import com.fenbelix.view.HintView;

import java.util.List;

/**
 * 新建需求--品类属性列表
 */
public interface DemandCategoryView extends HintView {

    void onDataGet(List<DemandCategoryBean> list);

    void onAddSuccess();

    void onDeleteSuccess();
}
