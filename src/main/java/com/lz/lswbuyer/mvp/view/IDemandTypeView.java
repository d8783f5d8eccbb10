/*
 * Callbacks that deliver demand categories as two separate lists, one of MLCategoryBean and one of
 * FLCategoryBean.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.app.FLCategoryBean;
import com.lz.lswbuyer.model.app.MLCategoryBean;

import java.util.List;

public interface IDemandTypeView {

    void onGetMlDemandType(List<MLCategoryBean> mdata);

    void onGetFlDemandType(List<FLCategoryBean> fdata);
}
