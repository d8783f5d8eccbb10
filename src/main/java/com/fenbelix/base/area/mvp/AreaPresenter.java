/*
 * Asks AreaDataManager for the areas under one parent id and passes the resulting list, or null,
 * to its view.
 */
package com.fenbelix.base.area.mvp;

import java.util.ArrayList;

import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.manager.AreaDataManager;
import lsw.data.model.res.area.AreaBean;

/**
 * Loads the children of an area (public/area-list). Any answer other than 200, the last level's
 * -107 included, gives the view null.
 */
public class AreaPresenter implements IAreaPresenter {

    private final IAreaView mAreaView;

    public AreaPresenter(IAreaView areaView) {
        this.mAreaView = areaView;
    }

    @Override
    public void getAreaList(int parentID) {
        // A negative id sends no request, and the view is never called back.
        if (parentID >= 0) {
            AreaDataManager.getInstance().getAreaList(String.valueOf(parentID), new TaskListener<ArrayList<AreaBean>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(AppResponse<ArrayList<AreaBean>> result) {
                    // A code other than 200 and a leaf area both reach the view as null, so it
                    // cannot tell them apart.
                    mAreaView.onGetAreaData(result.code == 200 ? result.data : null);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onTaskMessage(String msg) {
                }
            });
        }
    }
}
