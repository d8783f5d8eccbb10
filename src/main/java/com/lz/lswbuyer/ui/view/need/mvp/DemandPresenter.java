/*
 * Turns the screen's actions on buyer demands into store requests and sends each result back to
 * the view. Every method passes the store a PSubscriber built around the view; on success the JSON
 * data string is parsed with Gson into the bean the view expects. On error the view gets the
 * message as a toast and a null bean or false flag, so the matching view callback runs whichever
 * way the request ends.
 */
package com.lz.lswbuyer.ui.view.need.mvp;

import com.google.gson.Gson;
import com.fenbelix.presenter.subscriber.PSubscriber;
import com.lz.lswbuyer.model.entity.demand.DemandDetailsBean;
import com.lz.lswbuyer.model.entity.demand.DemandEntryBean;
import com.lz.lswbuyer.model.entity.demand.DemandRequestBean;

public class DemandPresenter {

    private DemandView view;
    /**
     * Shared instance from DemandStore.newInstance, so all presenters send requests through the
     * same store object.
     */
    private DemandStore store;

    public DemandPresenter(DemandView view) {
        this.view = view;
        store = DemandStore.newInstance();
    }

    /**
     * 获取需求列表
     */
    public void getNeedList(DemandRequestBean requestBean) {
        store.getNeedList(requestBean, new PSubscriber<String>(view) {
            @Override
            public void onSuccess(String msg, String data) {
                // The data argument is the response payload as JSON; Gson maps its fields onto
                // DemandEntryBean.
                DemandEntryBean bean = new Gson().fromJson(data, DemandEntryBean.class);
                view.onGetDemandList(bean);
            }

            @Override
            public void onError(String message) {
                view.onToast(message);
                // A null bean tells the view the list request failed.
                view.onGetDemandList(null);
            }
        });
    }

    /**
     * 关闭需求
     */
    public void onCloseDemand(long demandId) {
        store.closeDemandItem(demandId, new PSubscriber<String>(view) {
            @Override
            public void onSuccess(String msg) {
                // Only a true flag is passed here; no payload is read on success for closing.
                view.onCloseDemand(true);
                view.onToast(msg);
            }

            @Override
            public void onError(String message) {
                view.onToast(message);
                view.onCloseDemand(false);
            }
        });
    }

    /**
     * 跳转编辑页面(查询需求详情)
     */
    public void onEditDemand(long demandId) {
        store.getDemandDetails(demandId, new PSubscriber<String>(view) {
            @Override
            public void onSuccess(String msg, String data) {
                DemandDetailsBean bean = new Gson().fromJson(data, DemandDetailsBean.class);
                view.onEditDemand(bean);
            }

            @Override
            public void onError(String message) {
                // A null bean means the details could not be loaded, so the edit page gets nothing
                // to fill in.
                view.onEditDemand(null);
                view.onToast(message);
            }
        });
    }

    /**
     * 删除需求
     */
    public void onDeleteDemand(long demandId) {
        store.deleteListItem(demandId, new PSubscriber<String>(view) {
            @Override
            public void onSuccess(String msg, String data) {
                // Deletion succeeds without parsing the data string; the view only learns the
                // outcome and the server's message.
                view.onDeleteDemand(true);
                view.onToast(msg);
            }

            @Override
            public void onError(String message) {
                view.onDeleteDemand(false);
                view.onToast(message);
            }
        });
    }
}
