/*
 * Lets the user pay pending orders with Alipay or WeChat Pay. The bundle supplies either order IDs
 * or a payment ID, plus a display price. A tap on a payment row asks mPayPresenter for either a
 * signed Alipay order string or WeChat parameters, and the presenter answers through the IPayView
 * callbacks, which drive the matching SDK. Alipay's blocking pay call runs on a worker thread and
 * posts its result to mHandler, which checks the status code on the main thread. On success it
 * fetches a confirmation bean and opens SubmitOrderSuccess. Order IDs take precedence over the
 * payment ID whenever both exist.
 */
package com.lz.lswbuyer.pay;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.sdk.app.PayTask;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.model.entity.confirm.ConfirmResultBean;
import com.lz.lswbuyer.model.entity.pay.PayBean;
import com.lz.lswbuyer.mvp.presenter.IPayPresenter;
import com.lz.lswbuyer.mvp.presenter.PayPresenter;
import com.lz.lswbuyer.mvp.view.IPayView;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.ui.view.order.OrderListActivity;
import com.lz.lswbuyer.ui.view.order.SubmitOrderSuccess;
import com.lz.lswbuyer.utils.LogUtil;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.TextViewLayout;
import com.mcxiaoke.bus.Bus;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PayPlatformActivity extends BaseActivity implements View.OnClickListener, IPayView {
    /**
     * Bundle keys a caller must use: KEY_ORDER_ID holds a long array, KEY_PAYMENT_ID holds a long,
     * and KEY_PRICE holds the price text that is shown as is.
     */
    public static final String KEY_PRICE = "price";
    public static final String KEY_ORDER_ID = "od";
    public static final String KEY_PAYMENT_ID = "md";
    private static final String TAG = PayPlatformActivity.class.getSimpleName();
    /**
     * Message.what codes that mHandler switches on.
     */
    private static final int SDK_PAY_ALIPAY = 0;
    private static final int SDK_PAY_WXPAY = 1;

    private RelativeLayout llAliPay, weiXinPay, KjPay;
    private TextViewLayout yfJe;//待付款金额
    private String price;//待付款金额
    /**
     * Starts as an empty array, and onGetBundle replaces it with the bundle's array.
     * Bundle.getLongArray returns null when the key is absent, and a null here routes payment
     * through mMentId instead.
     */
    private long[] mOrderId = new long[]{};
    /**
     * Payment ID from the bundle, or -1 when absent; -1 means the payment-ID path sends no
     * request.
     */
    private long mMentId;
    private IPayPresenter mPayPresenter;
    private IWXAPI mApi;
    /**
     * Request body that carries mOrderId as tradeIds; it is built only in onGetBundle and is sent
     * to the presenter whenever order IDs exist.
     */
    private PayBean pay;//订单信息实体

    private WXUtil mWXUtil;//微信支付封装类
    private Toolbar toolbar;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 支付宝支付回调
                case SDK_PAY_ALIPAY:
                    onAliPayComplete((String) msg.obj);
                    break;
                // 微信支付回调
                case SDK_PAY_WXPAY:
                    // Same WeChat send as onGetWXPayParameter, except that an empty response or a
                    // missing API is ignored without a toast.
                    String baseResponse = (String) msg.obj;
                    if (!TextUtils.isEmpty(baseResponse) && mApi != null) {
                        mWXUtil.sendWXPay(mMentId, baseResponse, new WXUtil.WXPayCallback() {
                            @Override
                            public void onError() {
                                ToastUtil.showCenter(PayPlatformActivity.this, "支付出现错误");
                            }
                        });
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void setContentView() {
        Bus.getDefault().register(this);
        // mApi has to exist before initView, because initView builds mWXUtil from it.
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mApi.registerApp("YOUR_WX_APP_ID");//将该app注册到微信
        setContentView(R.layout.pay_payment_management);
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon,getResources().getColor(R.color.c_666));
        // Navigating up opens the order list instead of only closing this screen, matching
        // onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(OrderListActivity.class);
            }
        });
        yfJe = (TextViewLayout) findView(R.id.yfJe);//待付款
        llAliPay = (RelativeLayout) findView(R.id.llAliPay);
        weiXinPay = (RelativeLayout) findView(R.id.weiXinPay);
        KjPay = (RelativeLayout) findView(R.id.KjPay);

        mWXUtil = WXUtil.newInstance(mApi);

        llAliPay.setOnClickListener(this);
        weiXinPay.setOnClickListener(this);
        KjPay.setOnClickListener(this);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            mOrderId = bundle.getLongArray(KEY_ORDER_ID);
            pay = new PayBean();
            pay.tradeIds = mOrderId;
            mMentId = bundle.getLong(KEY_PAYMENT_ID, -1);//支付id
            price = bundle.getString(KEY_PRICE);
            // Writes to yfJe, so this relies on initView having already found that view.
            yfJe.setRightText(price);//待付款
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first; the order list is then started on top.
        super.onBackPressed();
        startActivity(OrderListActivity.class);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initPresenter() {
        // Passing this as the view lets the presenter answer through the IPayView callbacks below.
        mPayPresenter = PayPresenter.newInstance(this, this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llAliPay://支付宝
                aliPay();//用支付宝支付
                return;
            case R.id.weiXinPay://微信
                wxPay();
                return;
        }
    }


    /**
     * 判断是否支持微信支付
     */
    private void wxPay() {
        // The parameter request is sent only after WXUtil confirms that the installed WeChat
        // supports payment; otherwise a toast says the version is too old.
        mWXUtil.isCheckWxPayVersion(new WXUtil.WXSupportAPICallback() {
            @Override
            public void onSupportAPI() {
                // Order IDs win over the payment ID; with neither an order array nor a payment ID
                // other than -1, the tap does nothing.
                if (mOrderId != null) {
                    mPayPresenter.getWXPayParameter(pay);
                } else {
                    if (mMentId != -1) {
                        mPayPresenter.getWXPayParameter(mMentId);
                    }
                }
            }

            @Override
            public void noSupportAPI() {
                ToastUtil.showCenter(PayPlatformActivity.this, "当前微信版本过低，不支持微信支付");
            }
        });
    }

    /**
     * 支付宝签名
     */
    private void aliPay() {
        // Same choice as for WeChat: the order-ID sign request is used when order IDs exist,
        // otherwise the payment-ID request, and with neither nothing is sent.
        if (mOrderId != null) {
            mPayPresenter.getAliPaySign4OrderId(pay);
        } else {
            if (mMentId != -1) {
                mPayPresenter.getAliPaySign4PaymentId(mMentId);
            }
        }


    }

    /**
     * 支付宝支付
     */
    private void aliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.pay blocks until the user finishes in Alipay, so it runs here off the
                // main thread and hands its raw result string to mHandler.
                PayTask alipay = new PayTask(PayPlatformActivity.this);
                String result = alipay.pay(orderInfo);

                Message msg = new Message();
                msg.what = SDK_PAY_ALIPAY;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 支付宝支付回调
     */
    private void onAliPayComplete(String re) {
        // Splits the raw SDK result string into the result info, the memo and the status code read
        // below.
        AliPayResult aliPayResult = new AliPayResult(re);
        String resultInfo = aliPayResult.getResult();// 同步返回需要验证的信息
        String memo = aliPayResult.getMemo();// 支付宝同步返回的描述
        LogUtil.d(TAG, "resultInfo<aliPay> = " + resultInfo);
        String resultStatus = aliPayResult.getResultStatus();// 支付宝同步返回的状态码
        // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考支付宝接口文档
        switch (resultStatus) {
            // 支付成功
            case "9000":
                // Only status 9000 goes back to the server, which returns the confirmation bean
                // through onGetReturnUrl. For example, "8000" only toasts that the result is being
                // confirmed, and any unlisted code does nothing.
                mPayPresenter.getReturnUrl(resultStatus, resultInfo, memo);
                break;
            case "8000":
                showToast("支付结果确认中");
                break;
            case "4000":
                showToast("支付失败");
                break;
            case "6001":
                // 取消支付
                break;
            case "6002":
                showToast("网络连接出错");
                break;
        }
    }

    /**
     * 获取支付宝支付签名
     */
    @Override
    public void onGetAliPaySign(String result) {
        // An empty sign means the server returned nothing usable, so a busy toast is shown instead
        // of opening Alipay.
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showCenter(mContext, "服务器繁忙,请稍后再试");
        } else {
            aliPay(result);
        }
    }

    @Override
    public void onGetReturnUrl(ConfirmResultBean confirmResultBean) {
        // A null bean leaves the user on this screen; otherwise the bean is passed under the key
        // "bean" to SubmitOrderSuccess.
        if (confirmResultBean != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", confirmResultBean);
            startActivity(SubmitOrderSuccess.class, bundle);
        }
    }

    /**
     * 获取微信支付参数
     */
    @Override
    public void onGetWXPayParameter(String baseResponse) {
        if (TextUtils.isEmpty(baseResponse)) {
            ToastUtil.showCenter(this, "支付出现错误");
        } else {
            if (mApi != null) {
                // Passes mMentId even on the order-ID path, where it is -1 if the bundle had no
                // payment ID. WXUtil's error callback shows the same toast as an empty response.
                mWXUtil.sendWXPay(mMentId, baseResponse, new WXUtil.WXPayCallback() {
                    @Override
                    public void onError() {
                        ToastUtil.showCenter(PayPlatformActivity.this, "支付出现错误");
                    }
                });
            }
        }
    }
}
