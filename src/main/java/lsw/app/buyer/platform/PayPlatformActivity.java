/*
 * Lets the buyer pick a payment platform for one or more orders and then drives the chosen payment
 * through the presenter. initViews reads the order ids, order type and price from the launching
 * intent, and initializeData asks the presenter for the platform list, which returns in
 * onPayPlatform and preselects one entry. The pay button dispatches by the selected id through
 * goPay. Quick pay chains a sign-token request, the bound card list, an SMS code and a signed
 * payment, sharing mTradeIds, mQuickPaymentId and the mSmsCode flag across these callbacks. Alipay
 * runs on a worker thread and comes back through mHandler, and both Alipay and quick pay results
 * open the pay result screen.
 */
package lsw.app.buyer.platform;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lsw.app.buyer.util.CachePayActivityUtil;
import lsw.app.buyer.util.PaySignService;
import lsw.app.buyer.util.WeChatPayUtil;
import lsw.app.buyer.widget.QuickPayBottomSheetView;
import lsw.app.content.PayIntentManager;
import lsw.basic.core.AppUserManager;
import lsw.basic.core.app.AppActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.basic.core.listener.RecyclerViewOnItemClickListener;
import lsw.data.entity.AppUserInfo;
import lsw.data.model.req.pay.KJPayBean;
import lsw.data.model.req.pay.ReturnUrlBean;
import lsw.data.model.res.pay.BindBankCardBean;
import lsw.data.model.res.pay.PayPlatformBean;
import lsw.data.model.res.pay.PayReturnBean;
import lsw.data.model.res.pay.PaySmsCodeBean;
import lsw.data.model.res.pay.WeChatBean;

import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;
import ui.view.CountdownTimerCompatButton;
import ui.view.RecyclerAdapter;
import ui.view.SemiCircleTextView;

/**
 * 支付平台选择
 */
public class PayPlatformActivity extends AppActivity<Presenter> implements Controller.View {
    private CompatRecyclerView mRecyclerViewList;
    private PayPlatformAdapter mAdapter;
    private AppCompatButton mPay;
    private CountdownTimerCompatButton mCountDownBtn;
    private TextView mAmount;
    /**
     * Id of the selected platform, 0 until onPayPlatform or a row click sets it; the pay button
     * only toasts an error while it is 0.
     */
    private int mPayType;
    private WeChatPayUtil mWeChatPayUtil;
    /**
     * The first entry of the order array when one was passed, otherwise the single order id;
     * startBindBankCard parses it as a long.
     */
    private String mPaymentId;
    /**
     * Payment id returned by the SMS request in onSendSms; requestSignPay signs and sends it, so
     * it stays null until a code has been requested.
     */
    private String mQuickPaymentId;
    private String mTempId;
    private String[] mTradeIds; // 多个 总订单Id
    private int mOrderType;//订单类型
    /**
     * Chooses the cache stack in initViews and is passed on to offline pay, the order manager
     * intent and the result bean.
     */
    private boolean mSkipFlag;
    /**
     * True while an SMS code request is in flight so a second tap is refused; cleared by onSendSms
     * and by every onServiceResponseResult.
     */
    private boolean mSmsCode;//验证码请求中

    private AlertDialog mAlertPayRiskTipDialog;

    /**
     * Response code that makes onServiceResponseResult fetch a fresh sign token.
     */
    private final int SIGN_ERROR = -115;
    /**
     * Value put into the "passwordSet" extra when opening the set-password screen.
     */
    private final int SET_PASSWORD = 1;

    @SuppressLint("StringFormatMatches")
    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_pay_platform);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mTempId = bundle.getString("md", null); // 单个 总订单ID
                mOrderType = bundle.getInt("orderType", 1); // 订单类型
                // The single id is the default payment id; an order array, when present, overrides
                // it just below.
                mPaymentId = mTempId;
                String[] orders = bundle.getStringArray("order"); // 多个订单数组
                if (null != orders && orders.length > 0) {
                    // All ids are kept for the presenter calls, and the first one becomes
                    // mPaymentId.
                    mTradeIds = orders;
                    mPaymentId = orders[0];
                }
                // 支付定单最终价格
                mOrderAmount = bundle.getString("price", "0.00").replaceAll(",", "").replace("¥", "");
                mSkipFlag = bundle.getBoolean("skipFlag", false);
                // Registers this activity in the shop cart stack when skipFlag is true, otherwise
                // in the item detail stack; it joins the cloth stack in both cases.
                if (mSkipFlag) {
                    CachePayActivityUtil.getInstance().addShopCartCacheStack(this);
                } else {
                    CachePayActivityUtil.getInstance().addItemDetailCacheStack(this);
                }
                CachePayActivityUtil.getInstance().addClothCacheStack(this);
            }
        }
        mAmount = (TextView) getViewById(R.id.text_view_amount);
        mPay = (AppCompatButton) getViewById(R.id.btn_pay);

        mRecyclerViewList = (CompatRecyclerView) getViewById(R.id.recycler_view_list);
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PayPlatformAdapter();
        // One object supplies both the paint and the visibility rule, and it never hides a
        // divider.
        DividerPaintProvider dividerPaintProvider = new DividerPaintProvider();
        mRecyclerViewList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .paintProvider(dividerPaintProvider)
                        .visibilityProvider(dividerPaintProvider)
                        .build()
        );

        mRecyclerViewList.setAdapter(mAdapter);
        // Walks the whole list, marks only the clicked row as checked and stores its id in
        // mPayType, then redraws every row so the radio buttons show a single selection.
        mRecyclerViewList.setOnItemClickListener(new RecyclerViewOnItemClickListener(getClass()) {
            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                super.onItemClick(parent, itemView, position, id);
                if (mAdapter != null) {
                    List<PayPlatformBean> data = mAdapter.getData();
                    if (data != null) {
                        int size = data.size();
                        for (int i = 0; i < size; i++) {
                            if (size >= position) {
                                PayPlatformBean platformBean = data.get(i);
                                if (i == position) {
                                    mPayType = platformBean.id;
                                    platformBean.isChecked = true;
                                } else {
                                    platformBean.isChecked = false;
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        mPay.setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                // Before super.onClick runs, the button's id is replaced by one per platform, so
                // the base listener sees that id; any other type leaves the id unchanged.
                switch (mPayType) {
                    case 1:// 阿里支付
                        v.setId(R.id.btn_alipay);
                        break;
                    case 2:// 微信支付
                        v.setId(R.id.btn_wechat_pay);
                        break;
                    case 5:// 离线支付
                        v.setId(R.id.btn_remit_pay);
                        break;
                    case 8:// 快捷支付
                        v.setId(R.id.btn_kj_pay);
                        break;
                }
                super.onClick(v);
                // Zero means no platform has been selected yet.
                if (mPayType != 0) {
                    goPay(mPayType);
                } else {
                    toast(R.string.pay_error);
                }
            }
        });

        String newOrderAmount;
        if (mOrderAmount.contains("¥")) {
            newOrderAmount = mOrderAmount.replace("¥", "");
        } else {
            newOrderAmount = mOrderAmount;
        }
        // Example: a "price" extra of "1,234.567" is cleaned to "1234.567" and rounds half up to
        // 1234.57 for display; a non-numeric price makes BigDecimal throw NumberFormatException.
        double doubleValue = new BigDecimal(newOrderAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        mAmount.setText(getString(R.string.pay_platform_payment_amount, doubleValue));
    }

    @Override
    protected void initializeData() {
        // The platform list arrives later in onPayPlatform.
        ensurePresenter();
        mPresenter.getPayPlatform(mOrderType);
    }

    @Override
    protected void ensurePresenter() {
        // Creates the presenter lazily; most callbacks call this first because they may run before
        // initializeData has.
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    public void onPayPlatform(List<PayPlatformBean> platformBean) {
        showContentView();
        // A null or empty list leaves the adapter and mPayType unchanged.
        if (platformBean != null && mAdapter != null && platformBean.size() > 0) {
            // The first bean flagged recommand wins; with ids [1, 2, 8] and only 8 recommended,
            // mPayType becomes 8 and only that row is checked.
            for (PayPlatformBean bean : platformBean) {
                if (bean != null && bean.recommand) {
                    this.mPayType = bean.id;
                    bean.isChecked = true;
                    mAdapter.setData(platformBean);
                    return;
                }
            }
            // With no recommended bean, the first entry is preselected.
            PayPlatformBean bean = platformBean.get(0);
            if (bean != null) {
                this.mPayType = bean.id;
                bean.isChecked = true;
                mAdapter.setData(platformBean);
            }
        }
    }

    @Override
    public void onBindBankList(BindBankCardBean bankCardBean) {
        if (bankCardBean != null) {
            List<BindBankCardBean.BankCardBean> bindCardList = bankCardBean.bindCardList;
            int errCode = bankCardBean.errCode;
            String errMsg = bankCardBean.errMsg;
            String errTitle = bankCardBean.errTitle;
            // Code 1 starts card binding, 0 and -1 show an error dialog, 3 opens the set-password
            // screen, and 200 opens the quick pay sheet, or card binding if the list is empty; any
            // other code does nothing.
            switch (errCode) {
                case 1: // 用户未绑卡
                    startBindBankCard();
                    break;
                case 0:
                case -1:// 错误提示
                    showErrCodeDialog(errTitle, errMsg);
                    break;
                case 3://  用户未设置交易密码
                    Intent intent = new Intent("lsw.intent.action.ACTION_PAY_SET_PASSWORD");
                    Bundle bundle = new Bundle();
                    bundle.putInt("passwordSet", SET_PASSWORD);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 200: // 有已绑定银行卡时显示快捷支付
                    if (bindCardList != null && bindCardList.size() != 0) {
                        showQuickPayBottomSheetDialog(mOrderAmount, bindCardList);
                    } else {
                        startBindBankCard();
                    }
                    break;
            }
        }
    }

    private void showQuickPayBottomSheetDialog(String payAmount, List<BindBankCardBean.BankCardBean> bankCardBeans) {
        // The sheet reports three actions back here: a code request, a payment commit and adding a
        // new card.
        new QuickPayBottomSheetView(this, payAmount, bankCardBeans, new QuickPayBottomSheetView.OnActivityListener() {
            @Override
            public void onGetVerificationCodeButtonClick(String bindId, CountdownTimerCompatButton countDownBtn) {
                if (TextUtils.isEmpty(bindId)) {
                    toast(R.string.pay_choose_bank);
                    return;
                }

                // Only one SMS request is allowed at a time; the flag clears when a reply or
                // response result arrives.
                if (!mSmsCode) {
                    requestSignValidate(bindId);
                    // Kept so that onSendSms can start the countdown with the timeout the server
                    // returns.
                    mCountDownBtn = countDownBtn;
                    mSmsCode = true;
                } else {
                    toast("验证码已发送,请稍后");
                }
            }

            @Override
            public void onCommitPay(BindBankCardBean.BankCardBean bankCardBean, String verificationCode, String payPwd) {
                if (TextUtils.isEmpty(verificationCode)) {
                    toast(R.string.pay_input_verify_code);
                    return;
                }
                if (TextUtils.isEmpty(payPwd)) {
                    toast(R.string.pay_input_pwd);
                    return;
                }
                int length = payPwd.length();
                // Accepts passwords of 6 to 20 characters: a length of 5 gets the length toast,
                // while 20 is sent.
                if (length > 5 && length < 21) {
                    requestSignPay(verificationCode, payPwd);
                } else {
                    toast(R.string.pay_pwd_length);
                }
            }

            @Override
            public void onAddNewBank() {
                startBindBankCard();
            }
        }).show();
    }

    private void requestSignValidate(final String bindId) {
        // Signs the bindId, then has the presenter send the SMS for all trade ids; the reply lands
        // in onSendSms.
        Map<String, Object> reqMap = new HashMap<>();
        if (!TextUtils.isEmpty(bindId)) {
            reqMap.put("bindId", bindId);
        }

        // Success continues the request, a risk tip shows a dialog, a failure asks the presenter
        // for a new token (handled in onSignToken), and the recursion callback re-runs this method
        // with the same bindId.
        PaySignService.newInstance().getSignToken(reqMap, new PaySignService.PaySignCallback() {
            @Override
            public void onSignTokenSuccess(String signToken) {
                ensurePresenter();
                mPresenter.sendSms(mTradeIds, bindId, signToken);
            }

            @Override
            public void onPayRiskTip(String title, String describe) {
                showPayRiskTipDialog(title, describe);
            }

            @Override
            public void onSignTokenFail() {
                ensurePresenter();
                mPresenter.getSignToken();
            }

            @Override
            public void onSignTokenRecursion() {
                requestSignValidate(bindId);
            }
        });
    }

    private void requestSignPay(final String verificationCode, final String payPwd) {
        // Signs the payment id, password and code together; on success the presenter's kjPay sends
        // them, and the reply lands in onKJPay.
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("paymentId", mQuickPaymentId);
        if (!TextUtils.isEmpty(payPwd)) {
            reqMap.put("payPassword", payPwd);
        }
        if (!TextUtils.isEmpty(verificationCode)) {
            reqMap.put("validateCode", verificationCode);
        }
        // Captured now, so the bean carries the id that was signed even if a later SMS reply
        // replaces mQuickPaymentId.
        final String finalPaymentId = mQuickPaymentId;
        PaySignService.newInstance().getSignToken(reqMap, new PaySignService.PaySignCallback() {
            @Override
            public void onSignTokenSuccess(String signToken) {
                ensurePresenter();
                KJPayBean kjPayBean = new KJPayBean();
                kjPayBean.sn = signToken; // Sign Code
                kjPayBean.payPassword = payPwd;
                kjPayBean.paymentId = finalPaymentId;
                kjPayBean.validateCode = verificationCode;
                mPresenter.kjPay(kjPayBean);
            }

            @Override
            public void onPayRiskTip(String title, String describe) {
                showPayRiskTipDialog(title, describe);
            }

            @Override
            public void onSignTokenFail() {
                ensurePresenter();
                mPresenter.getSignToken();
            }

            @Override
            public void onSignTokenRecursion() {
                requestSignPay(verificationCode, payPwd);
            }
        });
    }

    /**
     * 开启绑卡
     */
    private void startBindBankCard() {
        Intent intent = new Intent("lsw.intent.action.ACTION_PAY_BIND_BANK_CARD");
        Bundle bundle = new Bundle();
        // Long.valueOf throws NumberFormatException when mPaymentId is null or not numeric;
        // tradeIds may be null when dataTypeConvert fails.
        bundle.putLong("tradeId", Long.valueOf(mPaymentId));
        bundle.putString("price", mOrderAmount);
        bundle.putLongArray("tradeIds", dataTypeConvert(mTradeIds));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    void goPay(int payType) {
        // Types other than the four listed do nothing.
        switch (payType) {
            case 1:// 阿里支付
                alipay();
                break;
            case 2:// 微信支付
                weChatPay();
                break;
            case 5:// 离线支付
                offlinePay();
                break;
            case 8:// 快捷支付
                kjPay();
                break;
        }
    }

    void alipay() {
        // The order array takes priority over the single id; with neither present, only a toast is
        // shown.
        if (null != mTradeIds) {
            mPresenter.aliPay(mTradeIds);
        } else if (!TextUtils.isEmpty(mTempId)) {
            mPresenter.aliPay(mTempId);
        } else {
            toast(R.string.pay_alipay_error);
        }
    }

    void weChatPay() {
        // The API object is created and registered every time before the version check.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        mWeChatPayUtil = WeChatPayUtil.getInstance(wxapi);
        // The presenter is asked for payment data only when the installed WeChat supports the pay
        // API; its reply in onWeChatPay needs the mWeChatPayUtil set here.
        mWeChatPayUtil.checkWxPayVersion(new WeChatPayUtil.WXSupportAPICallback() {
            @Override
            public void onSupportAPI() {
                ensurePresenter();
                if (null != mTradeIds) {
                    mPresenter.weChatPay(mTradeIds);
                } else if (!TextUtils.isEmpty(mTempId)) {
                    mPresenter.weChatPay(mTempId);
                } else {
                    toast(R.string.pay_wechat_error);
                }
            }

            @Override
            public void noSupportAPI() {
                toast(R.string.pay_wechat_version_low);
            }
        });
    }

    void kjPay() {
        Map<String, Object> signMap = new HashMap<>();
        signMap.put("paymentId", 0); // 获取签名令牌前尚无paymentId
        // On success the bound cards for all trade ids are fetched, with the reply in
        // onBindBankList; a single-order payment without an array only gets a toast.
        PaySignService.newInstance().getSignToken(signMap, new PaySignService.PaySignCallback() {
            @Override
            public void onSignTokenSuccess(String signToken) {
                if (null != mTradeIds) {
                    ensurePresenter();
                    mPresenter.getBindBankList(mTradeIds, signToken);
                } else {
                    toast(R.string.pay_quick_error);
                }
            }

            @Override
            public void onPayRiskTip(String title, String describe) {
                showPayRiskTipDialog(title, describe);
            }

            @Override
            public void onSignTokenFail() {
                ensurePresenter();
                mPresenter.getSignToken();
            }

            @Override
            public void onSignTokenRecursion() {
                kjPay();
            }
        });
    }

    private void showPayRiskTipDialog(@NonNull String title, @NonNull String describe) {
        // A single button closes the dialog without further action.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(describe);
        builder.setPositiveButton(R.string.pay_roger, null);
        mAlertPayRiskTipDialog = builder.create();
        mAlertPayRiskTipDialog.show();
    }

    void offlinePay() {
        Intent intent = null;
        // The single id takes priority, otherwise the order array is sent as JSON; skipFlag
        // travels as "true" or "false".
        if (!TextUtils.isEmpty(mTempId)) {
            intent = PayIntentManager.buildCompanyPayIntent(mTempId, null, String.valueOf(mSkipFlag));
        } else if (null != mTradeIds && mTradeIds.length > 0) {
            intent = PayIntentManager.buildCompanyPayIntent(null, new Gson().toJson(mTradeIds), String.valueOf(mSkipFlag));
        }
        startActivity(intent);
    }


    @Override
    public void onAlipay(final String sign) {
        // An empty sign is ignored; PayTask.pay blocks, so it runs on a new thread and posts its
        // result string to mHandler under HANDLER_ALIPAY_CODE.
        if (!TextUtils.isEmpty(sign)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(PayPlatformActivity.this);
                    String result = alipay.pay(sign, true);
                    Message msg = new Message();
                    msg.what = HANDLER_ALIPAY_CODE;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(runnable);
            payThread.start();
        }
    }

    @Override
    public void onWeChatPay(WeChatBean response) {
        if (null != response && null != mWeChatPayUtil) {
            // Passes the single order id and the order type; only errors are handled here.
            mWeChatPayUtil.sendWXPay(mTempId, response, new WeChatPayUtil.WXPayCallback() {
                @Override
                public void onError() {
                    toast(R.string.pay_wechat_error);
                }
            }, mOrderType);
        }
    }

    @Override
    public void onReturnUrl(PayReturnBean returnBean) {
        if (null != returnBean) {
            Intent intent = new Intent("lsw.intent.action.ACTION_PAY_RESULT");
            Bundle bundle = new Bundle();
            // The bean is tagged with skipFlag and order type before the result screen receives
            // it.
            returnBean.skipFlag = mSkipFlag;
            returnBean.tradeType = mOrderType;
            bundle.putParcelable("bean", returnBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onKJPay(PayReturnBean returnBean) {
        if (null != returnBean) {
            Intent intent = new Intent("lsw.intent.action.ACTION_PAY_RESULT");
            Bundle bundle = new Bundle();
            // Same tagging as onReturnUrl, so both payment paths reach the result screen the same
            // way.
            returnBean.skipFlag = mSkipFlag;
            returnBean.tradeType = mOrderType;
            bundle.putParcelable("bean", returnBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onSignToken(String signToken) {
        // Stores the new token in the user info, then asks PaySignService to repeat its pending
        // sign-token request.
        if (!TextUtils.isEmpty(signToken)) {
            AppUserManager appUserManager = AppUserManager.getInstance();
            if (appUserManager != null) {
                AppUserInfo appUserInfo = appUserManager.getAppUserInfo();
                if (appUserInfo != null) {
                    appUserInfo.setSignToken(signToken);
                    appUserManager.setAppUserInfo(appUserInfo);
                    PaySignService.newInstance().getRepeatSignToken();
                }
            }
        }
    }

    @Override
    public void onSendSms(PaySmsCodeBean smsCodeBean) {
        // Clearing the flag first lets a new code be requested even when the bean is null.
        mSmsCode = false;
        if (smsCodeBean != null) {
            mQuickPaymentId = smsCodeBean.paymentId;
            int smsTimeout = smsCodeBean.smsTimeout;
            if (mCountDownBtn != null) {
                // Counts down smsTimeout with a step of 1.
                mCountDownBtn.start(smsTimeout, 1);//步长
            }
        }
    }

    @Override
    public void onServiceResponseResult(int code, String message, Object data) {
        // Every response result clears mSmsCode, so a failed SMS request does not block later
        // ones; SIGN_ERROR also refreshes the token.
        super.onServiceResponseResult(code, message, data);
        if (code == SIGN_ERROR) {
            ensurePresenter();
            mPresenter.getSignToken();
        }
        mSmsCode = false;
    }

    private final int HANDLER_ALIPAY_CODE = 0;
    /**
     * Default until initViews reads the "price" extra.
     */
    private String mOrderAmount = "0.00";
    /**
     * Created with the activity on the main thread, so onAliPayCallback runs there and may touch
     * views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_ALIPAY_CODE:
                    Object result = msg.obj;
                    // Only string results are passed on; anything else is dropped.
                    if (null != result && result instanceof String) {
                        String alipayResult = (String) msg.obj;
                        onAliPayCallback(alipayResult);
                    }
                    break;
            }
        }
    };

    private void onAliPayCallback(String result) {
        // "9000" asks the presenter for the return URL, whose reply opens the result screen via
        // onReturnUrl; "6001" and unlisted statuses do nothing, and a null status would throw in
        // the switch.
        ReturnUrlBean returnBean = new ReturnUrlBean(result);
        String resultStatus = returnBean.getResultStatus();
        switch (resultStatus) {
            case "9000":
                ensurePresenter();
                mPresenter.returnUrl(returnBean);
                break;
            case "8000":
                toast(R.string.pay_result_confirm);
                break;
            case "6001":
                break;
            case "4000":
                toast(R.string.pay_fail);
                break;
            case "6002":
                toast(R.string.pay_network_error);
                break;
        }
    }

    void showErrCodeDialog(String errTitle, String errMsg) {
        // Not cancelable; a null or empty title or message is shown as an empty string.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.PhoneAlertDialogStyle);
        builder.setTitle(TextUtils.isEmpty(errTitle) ? "" : errTitle);
        builder.setMessage(TextUtils.isEmpty(errMsg) ? "" : errMsg).setCancelable(false).setPositiveButton(R.string.pay_confirm, null);
        builder.show();
    }

    private long[] dataTypeConvert(String[] datas) {
        // Empty entries stay 0 and any unparsable entry makes the whole call return null: ["12",
        // ""] gives [12, 0], while ["12", "x"] gives null, as does a null array.
        if (datas != null) {
            try {
                int length = datas.length;
                long[] ls = new long[length];
                for (int i = 0; i < length; i++) {
                    String data = datas[i];
                    if (!TextUtils.isEmpty(data)) {
                        ls[i] = Long.parseLong(data);
                    }
                }
                return ls;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Binds icon, title, subtitle, recommend mark and info, and a radio button that mirrors
     * isChecked, which the click listener and onPayPlatform maintain.
     */
    private class PayPlatformAdapter extends RecyclerAdapter<PayPlatformBean> {

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.pay_platform_item;
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            ImageView pic = (ImageView) holder.getView(R.id.image_view_pic);
            TextView title = (TextView) holder.getView(R.id.text_view_title);
            TextView subTitle = (TextView) holder.getView(R.id.text_view_sub_title);
            TextView recommend = (TextView) holder.getView(R.id.text_view_recommend);
            RadioButton radioCheck = (RadioButton) holder.getView(R.id.radio_button_check);
            SemiCircleTextView mark = (SemiCircleTextView) holder.getView(R.id.semi_text_view_mark);
            if (data != null && data.size() >= position) {
                final PayPlatformBean platformBean = data.get(position);
                if (null != platformBean) {
                    Glide.with(PayPlatformActivity.this).load(platformBean.icon).centerCrop().into(pic);
                    title.setText(platformBean.title);
                    subTitle.setText(platformBean.subTitle);
                    subTitle.setText(platformBean.subTitle);
                    if (platformBean.recommand) {
                        mark.setVisibility(View.VISIBLE);
                    } else {
                        mark.setVisibility(View.GONE);
                    }
                    recommend.setText(platformBean.recommandInfo);
                    radioCheck.setChecked(platformBean.isChecked);
                }
            }
        }

        @Override
        public long getItemId(int position) {
            if (data != null && data.size() >= position) {
                PayPlatformBean payPlatformBean = data.get(position);
                if (payPlatformBean != null) {
                    return payPlatformBean.id;
                }
            }
            return 0;
        }
    }

    private class DividerPaintProvider implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider {
        @Override
        public Paint dividerPaint(int position, RecyclerView parent) {
            // Builds a new anti-aliased 1-pixel paint in the divider color on every call.
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.pay_divider_line_color_ccc));
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(1.0f);
            return paint;
        }

        @Override
        public boolean shouldHideDivider(int position, RecyclerView parent) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Opens the order manager, carrying skipFlag, unless the activity is already finishing,
        // then continues the normal back handling.
        if (!isFinishing()) {
            startActivity(PayIntentManager.buildOrderManagerIntent(String.valueOf(mSkipFlag)));
        }
        super.onBackPressed();
    }
}
