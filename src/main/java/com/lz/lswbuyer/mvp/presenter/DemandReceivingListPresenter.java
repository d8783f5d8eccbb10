/*
 * Serves the screen listing supplier replies to one demand. Three requests are posted as JSON
 * bodies through Http.post: the reply list, a one-item cart add for a sample, and a status check
 * on whether the demand can take more. Each request wraps a typed callback, created once per
 * presenter, in an anonymous JsonCallback. That wrapper turns the raw data JSON into the typed
 * value, or into a Boolean from code 200, and forwards it; the typed callbacks then update the
 * view or show a toast.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.http.Http;
import com.lz.lswbuyer.http.JsonCallback;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.app.DemandReplyListBean;
import com.lz.lswbuyer.mvp.view.IReceivingView;
import com.lz.lswbuyer.utils.JsonUtil;
import com.lz.lswbuyer.utils.ToastUtil;

public class DemandReceivingListPresenter implements IDemandReceivingListPresenter {
    /**
     * Each callback is a single instance reused for every call, so it must hold no per-request
     * state.
     */
    private final ListCallback listCallback = new ListCallback();
    private final AddColorStandCallback addColorStandCallback = new AddColorStandCallback();
    private final HasMoreCallback hasMoreCallback = new HasMoreCallback();
    private final IReceivingView mReceivingView;

    public DemandReceivingListPresenter(IReceivingView iReceivingView) {
        this.mReceivingView = iReceivingView;
    }

    public static IDemandReceivingListPresenter newInstance(IReceivingView iReceivingView) {
        return new DemandReceivingListPresenter(iReceivingView);
    }

    /**
     * 获取供应商对应的商品列表
     * 请求参数:
     * demandId 需求ID
     * 返回值:
     * DemandReplyListBean demandReplyListBean
     */
    @Override
    public void getReceivingList(long demandId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("demandId", demandId);
        Http.post("http://api.buyer.example/demand/reply/list/v2", jsonObject.toString(), new JsonCallback(listCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // The data JSON is parsed into a DemandReplyListBean before forwarding, even for a
                // non-200 code; ListCallback then swaps it for null in that case.
                DemandReplyListBean demandReplyListBean = JsonUtil.json2Object(dataJson, DemandReplyListBean.class);
                listCallback.onSuccess(baseModel, demandReplyListBean);
            }
        });
    }

    /**
     * 点击调样按钮的回调
     * 请求参数:
     * itemId 商品Id
     * skuId 商品sku Id
     * 返回值:
     * isAdd 加入列表结果
     */
    @Override
    public void onKeyAddColorStand(long itemId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("itemId", itemId);
        // Only the item id varies; the sku 0, item type 1 and quantity 1 are the same in every
        // request.
        jsonObject.addProperty("skuId", 0);
        jsonObject.addProperty("itemTypeId", 1);
        jsonObject.addProperty("quantity", 1);
        String url = "http://api.buyer.example/cart/add";
        Http.post(url, jsonObject.toString(), new JsonCallback(addColorStandCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // The data body is ignored; the Boolean passed on only records whether the code
                // was 200.
                addColorStandCallback.onSuccess(baseModel, baseModel.code == 200);
            }
        });
    }

    /**
     * 延期回调
     */
    @Override
    public void doGetIsMore(long demandId) {
        String url = "http://api.buyer.example/demand/requiremore/v2";
        JsonObject request = new JsonObject();
        request.addProperty("demandId", demandId);
        Http.post(url, request.toString(), new JsonCallback(hasMoreCallback) {
            @Override
            public void onSuccess(BaseModel baseModel, String dataJson) {
                // As with the cart request, only code 200 matters; the server message travels on
                // in baseModel for HasMoreCallback to use.
                hasMoreCallback.onSuccess(baseModel, baseModel.code == 200);
            }
        });
    }

    private class HasMoreCallback extends Callback<Boolean> {

        @Override
        public void onSuccess(BaseModel baseModel, Boolean apiData) {
            // On code 200 the view receives the server message; otherwise a fixed toast says the
            // demand has ended and must be extended or republished, and the view is not called.
            if (apiData) {
                mReceivingView.onGetMore(baseModel.msg);
            } else {
                ToastUtil.showCenter(App.getContext(), "此需求已结束，请去延期或者重新发布！");
            }
        }
    }

    private class AddColorStandCallback extends Callback<Boolean> {

        @Override
        public void onSuccess(BaseModel baseModel, Boolean apiData) {
            String msg = baseModel.msg;
            // The literal string "null" counts as an empty message, so the fallback text picked
            // from the Boolean is shown instead.
            if (TextUtils.isEmpty(msg) || TextUtils.equals("null", msg)) {
                if (apiData) {
                    msg = "~调样成功~";
                } else {
                    msg = "~调样失败,请联系客服~";
                }
            }

            ToastUtil.showCenter(App.getContext(), msg);
        }
    }

    private class ListCallback extends Callback<DemandReplyListBean> {

        @Override
        public void onSuccess(BaseModel baseModel, DemandReplyListBean apiData) {
            // Any code other than 200 gives the view null, so onGetList must handle null.
            if (baseModel.code != 200) {
                mReceivingView.onGetList(null);
            } else {
                mReceivingView.onGetList(apiData);
            }
        }
    }
}
