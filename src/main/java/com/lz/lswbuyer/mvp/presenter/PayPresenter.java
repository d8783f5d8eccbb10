/*
 * Requests payment data for Alipay and WeChat Pay and reports it to the IPayView. Both Alipay
 * methods share AliPaySignCallback and both WeChat methods share WXPayCallback; each pair differs
 * only in whether a payment id or a PayBean is sent. getReturnUrl sends the payment result and
 * passes the confirmation back only on code 200 with a body. Instances come only from newInstance,
 * because the constructor is private.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.confirm.ConfirmResultBean;
import com.lz.lswbuyer.model.entity.pay.PayBean;
import com.lz.lswbuyer.mvp.model.PayActionModel;
import com.lz.lswbuyer.mvp.view.IPayView;
import com.lz.lswbuyer.utils.ToastUtil;

/**
 * <功能描述> 支付
 */
public class PayPresenter implements IPayPresenter {

    /**
     * Context for the WeChat Pay error toasts.
     */
    private Context mContext;
    private final IPayView mPayView;
    private final PayActionModel mPayModel;


    private PayPresenter(Context context, IPayView payView) {
        mContext = context;
        mPayView = payView;
        mPayModel = new PayActionModel();
    }

    public static IPayPresenter newInstance(Context context, IPayView payView) {
        return new PayPresenter(context, payView);
    }

    //支付宝
    @Override
    public void getAliPaySign4PaymentId(long paymentID) {
        mPayModel.aliPaySign4PaymentID(paymentID, new AliPaySignCallback());
    }

    @Override
    public void getAliPaySign4OrderId(PayBean pay) {
        mPayModel.aliPaySign4OrderID(pay, new AliPaySignCallback());
    }

    //微信支付
    @Override
    public void getWXPayParameter(long mentID) {
        mPayModel.wxPayRequest(mentID, new WXPayCallback());
    }

    @Override
    public void getWXPayParameter(PayBean payBean) {
        mPayModel.wxPayRequest(payBean, new WXPayCallback());
    }

    @Override
    public void getReturnUrl(String result_code, String paymentId, String return_msg) {
        mPayModel.returnurl(result_code, paymentId, return_msg, new ReturnUrlCallback());
    }

    //返回支付成功
    class ReturnUrlCallback extends Callback<ConfirmResultBean> {
        @Override
        public void onSuccess(BaseModel baseModel, ConfirmResultBean apiData) {
            int code = baseModel.code;
            // A non-200 code or a missing body ends here with no view call and no toast.
            if (code == 200) {
                if (apiData == null) {
                    return;
                }
                mPayView.onGetReturnUrl(apiData);
            }
        }
    }

    //微信支付回调success
    class WXPayCallback extends Callback<String> {
        @Override
        public void onSuccess(BaseModel baseModel, String apiData) {
            int code = baseModel.code;
            if (code == 200) {
                mPayView.onGetWXPayParameter(apiData);
            } else {
                // On failure the server text is toasted when present, else a fixed fallback
                // message; the view is not called.
                String msg = baseModel.msg;
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showCenter(mContext, msg);
                } else {
                    ToastUtil.showCenter(mContext, "支付出现错误");
                }
            }
        }
    }

    class AliPaySignCallback extends Callback<String> {
        @Override
        public void onSuccess(BaseModel baseModel, String apiData) {
            // The sign string is passed on without checking the code, so the view must handle the
            // payload of a failed response.
            mPayView.onGetAliPaySign(apiData);
        }
    }
}
