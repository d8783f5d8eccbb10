/*
 * Fetches the child areas of a parent area and forwards them to an IAreaView. getAreaList ignores
 * negative parent IDs. AreaCallback reports the list only when the server code is 200 and passes
 * null otherwise, so the view must treat null as a failed load.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.BaseModel;
import lsw.data.model.res.area.AreaBean;
import com.lz.lswbuyer.mvp.model.AreaActionModel;
import com.lz.lswbuyer.mvp.view.IAreaView;

import java.util.List;

public class AreaPresenter implements IAreaPresenter {

    private final IAreaView mAreaView;
    private final AreaActionModel mAreaActionModel;

    public AreaPresenter(IAreaView areaView) {
        this.mAreaView = areaView;
        this.mAreaActionModel = new AreaActionModel();
    }

    @Override
    public void getAreaList(int parentID) {
        // A parentID of 0 is accepted. With -1 no request is sent, and the view gets no callback
        // at all.
        if (parentID >= 0) {
            mAreaActionModel.getAreaList(parentID, new AreaCallback());
        }

    }

    class AreaCallback extends Callback<List<AreaBean>> {

        @Override
        public void onSuccess(BaseModel baseModel, List<AreaBean> bean) {
            if (200 != baseModel.code) {
                mAreaView.onGetAreaData(null);
            } else {
                mAreaView.onGetAreaData(bean);
            }
        }
    }
}
