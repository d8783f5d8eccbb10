/*
 * Receives WeChat payment results: onCreate and onNewIntent hand the incoming intent to the WeChat
 * API, which calls back onResp. A failed or cancelled payment shows a toast and closes the screen,
 * while a successful one parses the order id and type from the payment's extData and asks
 * WXPayPresenter for the return result. onReturnUrl then passes that result, tagged with the order
 * type, to the pay-result screen and finishes.
 */
package com.lz.lswbuyer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lz.lswbuyer.mvp.presenter.WXPayPresenter;
import com.lz.lswbuyer.mvp.view.WXPayView;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import lsw.data.model.res.pay.PayReturnBean;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, WXPayView {

    private IWXAPI api;

    private WXPayPresenter mWXPayPresenter;

    /**
     * Order type parsed from extData; it stays 1 if the parse fails or never runs.
     */
    private int        mOrderType    = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery when this activity instance
        // is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

        // Only payment responses are handled: errCode 0 is success, -1 is an error, -2 is a user
        // cancel, and any other code leaves the activity open with no message.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case -1:
                    Toast.makeText(this, "支付错误", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case -2:
                    Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case 0:
                    PayResp payResp = (PayResp) resp;
                    if (mWXPayPresenter == null) {
                        mWXPayPresenter = new WXPayPresenter(this);
                    }
                    // extData has the form "orderId/orderType"
                    String extData = payResp.extData;
                    // For example, extData "4021/2" gives orderId "4021" and mOrderType 2; without
                    // a slash nothing is requested and the activity stays open.
                    if (extData.contains("/")) {
                        String orderId = extData.substring(0, extData.indexOf("/"));
                        try {
                            mWXPayPresenter.doGetReturnUrl(Long.valueOf(orderId));
                            mOrderType = Integer.valueOf(extData.substring(extData.indexOf("/") + 1, extData.length()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

    }

    @Override
    public void onReturnUrl(PayReturnBean resultBean) {
        if (resultBean != null) {
            // A null result skips the launch, but the activity still finishes.
            Intent intent = new Intent("lsw.intent.action.ACTION_PAY_RESULT");
            Bundle bundle = new Bundle();
            resultBean.tradeType = mOrderType;
            bundle.putParcelable("bean", resultBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        finish();
    }
}
