/*
 * Requests the category list from CategoryActionModel through getCategoryData and receives it in
 * DemandTypeCallback. getCategoryData is the only method here that sends a request, and the
 * callback passes nothing on to the view.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.catetory.CategoryBean;
import com.lz.lswbuyer.mvp.model.CategoryActionModel;
import com.lz.lswbuyer.mvp.view.IDemandTypeView;

import java.util.List;

public class DemandTypePresenter implements IDemandTypePresenter {

    private final IDemandTypeView mDemandTypeView;
    private final CategoryActionModel mCategoryActionModel;

    public DemandTypePresenter(IDemandTypeView demandTypeView) {
        mDemandTypeView = demandTypeView;
        mCategoryActionModel = new CategoryActionModel();
    }

    /**
     * Each call creates a fresh DemandTypeCallback; the view stored at construction is not called
     * from here.
     */
    public void getCategoryData() {
        mCategoryActionModel.getList(new DemandTypeCallback());
    }

    @Override
    public void getMlCategoryData(long rootCategoryId) {

    }

    @Override
    public void getFlCategoryData(long rootCategoryId) {

    }

    class DemandTypeCallback extends Callback<List<CategoryBean>> {
        @Override
        public void onSuccess(BaseModel baseModel, List<CategoryBean> bean) {

        }
    }
}
