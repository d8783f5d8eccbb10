/*
 * Drives a bank-card quick-pay flow over HTTP: checking a card, fetching bank info, sending and
 * confirming an SMS code, and paying with a password and validation code. KPayStore builds a JSON
 * body for each call by putting the arguments into the data field of its base model and
 * serializing that model. It posts the body through the Retrofit interface KPayApi and hands the
 * reply to an AbsSubscriber. Each presenter owns one store and one view, and shows a loading
 * dialog before every request. In the callback it parses the data string with Gson on code 200,
 * sends code -115 to the view's onFail where that code is handled, and otherwise toasts the
 * message. The store and presenters are inner classes, so they can only be created through an
 * enclosing KPayController instance.
 */
package com.fenbelix.buyer.pay.kpay;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbelix.buyer.model.kpay.KPayReqBankInfoBean;
import com.fenbelix.buyer.model.kpay.KPayReqVerifySmsBean;
import com.fenbelix.buyer.model.kpay.KPayResBindCardBean;
import com.fenbelix.buyer.model.kpay.KPayResSmsCodeBean;
import com.fenbelix.buyer.model.kpay.KPayResSupportBankBean;
import com.fenbelix.buyer.model.kpay.KPayResVerifySmsBean;
import com.fenbelix.buyer.model.kpay.KPayTipBean;
import com.fenbelix.data.AbsSubscriber;
import com.fenbelix.data.Store;
import com.fenbelix.model.BaseModel;
import com.fenbelix.view.HintView;
import com.lz.lswbuyer.pay.platform.PayQuickPaymentSmsPresenter;
import com.lz.lswbuyer.pay.platform.PayQuickPaymentSmsView;

import java.util.HashMap;
import java.util.List;

import lsw.data.model.res.pay.PayReturnBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Holds no state of its own; it only encloses the store, the Retrofit API, and the presenter and
 * view contracts, so the presenters can reach the store's private constructor.
 */
public class KPayController {

    /**
     * Request layer for the quick-pay endpoints. Every method except the tips and bank-list calls
     * writes its payload into mBaseModel.data, serializes the whole model with Gson and posts the
     * resulting string, so data must be set before toJson runs.
     */
    public class KPayStore extends Store {

        /**
         * Built once per store from the Retrofit instance that Store provides; Retrofit generates
         * the implementation from the annotations on KPayApi.
         */
        private final KPayApi mKPayApi = sRetrofit.create(KPayApi.class);
        /**
         * One base model per store, reused by every request: each call replaces its data field, so
         * a body carries only the payload of the call that set it, plus the model's other fields
         * as getBaseModel returned them.
         */
        private final BaseModel mBaseModel;

        /**
         * Private, yet callable by the presenters below because they are nested in the same
         * top-level class; the base model is fetched once here, not once per request.
         */
        private KPayStore() {
            mBaseModel = getBaseModel();
        }

        /**
         * The tips string is placed into the URL path segment unchanged, so the caller must
         * already have joined several tip ids into one string; no body is sent.
         */
        public void reqKPayTips(AbsSubscriber subscriber, String tips) {
            Observable<String> observable = mKPayApi.reqTips(tips);
            postRequest(observable, subscriber);
        }

        /**
         * Sends a POST with no body and no arguments, so the base model is not touched.
         */
        public void reqSupportBankList(AbsSubscriber subscriber) {
            Observable<String> observable = mKPayApi.reqSupportBankList();
            postRequest(observable, subscriber);
        }

        /**
         * The payload is built as a map; for example, card "c1", amount 12.5 and sign "s1" become
         * data {cardNumber: "c1", tradeAmount: 12.5, sn: "s1"}, and Gson writes the boxed float as
         * a JSON number.
         */
        public void reqBindCard(String cardNumber, float tradeAmount, String sign, AbsSubscriber subscriber) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("cardNumber", cardNumber);
            data.put("tradeAmount", tradeAmount);
            data.put("sn", sign);
            // This must come before toJson on the next line, because the body is read from the
            // model at serialization time.
            mBaseModel.data = data;
            String body = new Gson().toJson(mBaseModel);
            Observable<String> observable = mKPayApi.reqBindCard(body);
            postRequest(observable, subscriber);
        }

        /**
         * Gson writes the bean's fields under data, so the bean itself is the whole payload.
         */
        public void reqBankInfo(KPayReqBankInfoBean bindInfoBean, AbsSubscriber subscriber) {
            mBaseModel.data = bindInfoBean;
            String body = new Gson().toJson(mBaseModel);
            Observable<String> observable = mKPayApi.reqBankInfo(body);
            postRequest(observable, subscriber);
        }

        /**
         * bindId is a long, so Gson writes it as an integral JSON number next to the sn string.
         */
        public void reqSmsCode(long bindId, String sn, AbsSubscriber subscriber) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("bindId", bindId);
            data.put("sn", sn);
            mBaseModel.data = data;
            String body = new Gson().toJson(mBaseModel);
            Observable<String> observable = mKPayApi.reqSmsCode(body);
            postRequest(observable, subscriber);
        }

        /**
         * Follows the same pattern as reqBankInfo but posts to the SMS confirmation endpoint, with
         * the verify bean as the whole payload.
         */
        public void reqVerifySms(KPayReqVerifySmsBean verifySmsBean, AbsSubscriber subscriber) {
            mBaseModel.data = verifySmsBean;
            String body = new Gson().toJson(mBaseModel);
            Observable<String> observable = mKPayApi.reqVerifySms(body);
            postRequest(observable, subscriber);
        }

        /**
         * Posts the bean type that SMS verification returns, so every field it carries goes to the
         * password endpoint.
         */
        public void reqPasswordSet(KPayResVerifySmsBean verifySmsBean, AbsSubscriber subscriber) {
            mBaseModel.data = verifySmsBean;
            String body = new Gson().toJson(mBaseModel);
            Observable<String> observable = mKPayApi.reqPasswordSet(body);
            postRequest(observable, subscriber);
        }


        /**
         * Posts the full bean to the quick-pay endpoint, unlike reqValidatePayment, which sends
         * only four of its fields.
         */
        public void reqSetPasswordPay(KPayResVerifySmsBean payBean, AbsSubscriber absSubscriber){
            mBaseModel.data = payBean;
            String body = new Gson().toJson(mBaseModel);
            Observable<String> observable = mKPayApi.reqSetPasswordPay(body);
            postRequest(observable, absSubscriber);
        }


        /**
         * Copies just paymentId, payPassword, validateCode and sn into a fresh map, so no other
         * field of the bean reaches the server.
         */
        public void reqValidatePayment(KPayResVerifySmsBean payBean, AbsSubscriber absSubscriber){
            // With a null bean nothing is sent, and the subscriber receives no callback at all.
            if(payBean!=null){
                HashMap<String,Object> reqMap = new HashMap<>();
                String paymentId = payBean.paymentId;
                String payPassword = payBean.payPassword;
                String validateCode = payBean.validateCode;
                String sn = payBean.sn;
                reqMap.put("paymentId",paymentId);
                reqMap.put("payPassword",payPassword);
                reqMap.put("validateCode",validateCode);
                reqMap.put("sn",sn);
                mBaseModel.data = reqMap;
                String body = new Gson().toJson(mBaseModel);
                Observable<String> observable = mKPayApi.reqValidatePayment(body);
                postRequest(observable, absSubscriber);
            }
        }

    }

    interface KPayApi {
        //获取tips
        @GET("common/tip/v1/{tipIds}")
        Observable<String> reqTips(@Path("tipIds") String tipIds);

        //获取银行卡列表
        @POST("buyer/pay/quickpay/bindcard/get-quick-pay-bank-list/v1")
        Observable<String> reqSupportBankList();

        //绑定银行卡
        @POST("buyer/pay/quickpay/bindcard/check-card/v1")
        Observable<String> reqBindCard(@Body String reqBody);


        //绑定银行卡获取银行信息
        @POST("buyer/pay/quickpay/bindcard/request-bind-card/v1")
        Observable<String> reqBankInfo(@Body String reqBody);


        //获取验证码
        @POST("buyer/pay/quickpay/bindcard/send-bind-card-sms/v1")
        Observable<String> reqSmsCode(@Body String reqBody);

        //验证短信
        @POST("buyer/pay/quickpay/bindcard/confirm-bind-card-sms/v1")
        Observable<String> reqVerifySms(@Body String reqBody);


        //密码设置
        @POST("buyer/pay/quickpay/paypwd/bindSet")
        Observable<String> reqPasswordSet(@Body String reqBody);


        //设置密码支付
        @POST("buyer/pay/quickpay/pay/quick-pay/v1")
        Observable<String> reqSetPasswordPay(@Body String reqBody);


        //确定验证码和密码，发起支付
        @POST("buyer/pay/quickpay/pay/confirm-payment-sms/v1")
        Observable<String> reqValidatePayment(@Body String reqBody);

    }


    /**
     * Contract for the bank-info step; tip loading comes from ITipPresenter.
     */
    interface IBankInfoPresenter extends ITipPresenter{
        void reqBankInfo(KPayReqBankInfoBean bindInfoBean);
    }


    /**
     * Contract for the card-entry step: check a card number against an amount and sign, and list
     * the supported banks.
     */
    interface IBindCardPresenter extends ITipPresenter {
        void reqBindCard(String cardNumber, float tradeAmount, String sign);
        void reqSupportBankList();
    }

    /**
     * Contract for the SMS step: request a code for a bind id, then confirm it with the verify
     * bean.
     */
    interface IVerifyPresenter extends ITipPresenter {
        void reqSmsCode(long bindId, String sign);

        void reqVerifySms(KPayReqVerifySmsBean verifySmsBean);
    }



    /**
     * Payment contract with two calls: reqPayment posts to the quick-pay endpoint, and
     * reqValidatePayment confirms the SMS code and password.
     */
    interface IPaymentPresenter{
        void reqPayment(KPayResVerifySmsBean paymentBody);

        void reqValidatePayment(KPayResVerifySmsBean paymentBody);
    }


    /**
     * Adds a password-set request on top of the two payment calls.
     */
    interface IPasswordSetPresenter extends IPaymentPresenter{
        void reqPasswordSet(KPayResVerifySmsBean paymentBody);
    }

    /**
     * Base contract for loading tips by an id string; the bank-info, card-entry and SMS contracts
     * all extend it.
     */
    interface ITipPresenter {
        void reqKPayTips(String tips);
    }



    /**
     * Presenter for the bank-info step; it creates its own store and keeps one view for its whole
     * lifetime.
     */
    public class KPayBankInfoPresenter implements IBankInfoPresenter {
        private KPayBankInfoView mBankInfoView;
        private final KPayStore mKPayStore;

        public KPayBankInfoPresenter(KPayBankInfoView bankInfoView) {
            mBankInfoView = bankInfoView;
            mKPayStore = new KPayStore();
        }

        @Override
        public void reqBankInfo(KPayReqBankInfoBean bindInfoBean) {
            // Shown before the request; every branch of the callback below dismisses it, either
            // directly or through onError.
            mBankInfoView.onShowLoadingDialog();
            mKPayStore.reqBankInfo(bindInfoBean, new AbsSubscriber() {
                @Override
                public void onResponse(int code, String message, String data) {
                    if (code == 200) {
                        // On success the data is parsed as an SMS-code bean rather than a
                        // bank-info type, and onGetBankInfo takes that type.
                        KPayResSmsCodeBean authCodeBean = new Gson().fromJson(data, new TypeToken<KPayResSmsCodeBean>() {
                        }.getType());
                        mBankInfoView.onGetBankInfo(authCodeBean);
                        mBankInfoView.onDismissLoadingDialog();
                        // The server message is shown even on success, but only when it is
                        // non-empty.
                        if (!TextUtils.isEmpty(message)) mBankInfoView.onToast(message);
                    }  else if (code==-115) {
                        // Code -115 skips the toast and lets the view decide through onFail how a
                        // failure is shown.
                        mBankInfoView.onDismissLoadingDialog();
                        mBankInfoView.onFail();
                    }

                    else {
                        // Any other code takes the same path as a transport error: the dialog is
                        // dismissed, then the message is toasted if present.
                        onError(message);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(String s) {
                    // Shared failure path, also reached directly from onResponse; the empty check
                    // keeps a blank message from producing a blank toast.
                    mBankInfoView.onDismissLoadingDialog();
                    if (!TextUtils.isEmpty(s)) mBankInfoView.onToast(s);
                }
            });
        }

        @Override
        public void reqKPayTips(String tips) {
            mBankInfoView.onShowLoadingDialog();
            mKPayStore.reqKPayTips(new AbsSubscriber() {
                @Override
                public void onResponse(int code, String message, String data) {
                    if (code == 200) {
                        // A TypeToken is needed because the target is a generic List; with
                        // List.class, Gson would lose the element type and produce maps instead of
                        // KPayTipBean objects.
                        List<KPayTipBean> tipBean = new Gson().fromJson(data, new TypeToken<List<KPayTipBean>>() {
                        }.getType());
                        mBankInfoView.onGetTip(tipBean);
                        mBankInfoView.onDismissLoadingDialog();
                    } else {
                        onError(message);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(String s) {
                    mBankInfoView.onDismissLoadingDialog();
                    if (!TextUtils.isEmpty(s)) mBankInfoView.onToast(s);
                }
            }, tips);
        }
    }




    /**
     * Presenter for card entry; its view receives the card-check result and the supported-bank
     * list.
     */
    public class KPayBindCardPresenter implements IBindCardPresenter {
        private KPayAddCardView mKPayView;
        private final KPayStore mKPayStore;

        public KPayBindCardPresenter(KPayAddCardView payView) {
            mKPayView = payView;
            mKPayStore = new KPayStore();
        }


        @Override
        public void reqKPayTips(String tips) {
            mKPayView.onShowLoadingDialog();
            mKPayStore.reqKPayTips(new AbsSubscriber() {
                @Override
                public void onResponse(int code, String message, String data) {
                    if (code == 200) {
                        List<KPayTipBean> tipBean = new Gson().fromJson(data, new TypeToken<List<KPayTipBean>>() {
                        }.getType());
                        mKPayView.onGetTip(tipBean);
                        mKPayView.onDismissLoadingDialog();
                    } else {
                        // Tips have no -115 branch, so every code other than 200 is toasted.
                        onError(message);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(String s) {
                    mKPayView.onDismissLoadingDialog();
                    if (!TextUtils.isEmpty(s)) mKPayView.onToast(s);
                }
            }, tips);
        }

        /**
         * Sends the card number, amount and sign in one check request; on success the view
         * receives a bind-card bean.
         */
        @Override
        public void reqBindCard(String cardNumber, float tradeAmount, String sign) {
            mKPayView.onShowLoadingDialog();
            mKPayStore.reqBindCard(cardNumber, tradeAmount, sign, new AbsSubscriber() {
                @Override
                public void onResponse(int code, String message, String data) {
                    if (code == 200) {
                        KPayResBindCardBean bindCardBean = new Gson().fromJson(data, new TypeToken<KPayResBindCardBean>() {
                        }.getType());
                        mKPayView.onGetBindCard(bindCardBean);
                        mKPayView.onDismissLoadingDialog();
                    } else if (code==-115) {
                        // Same -115 handling as the bank-info step: the dialog is dismissed first,
                        // then onFail is called without a toast.
                        mKPayView.onDismissLoadingDialog();
                        mKPayView.onFail();
                    } else {
                        onError(message);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(String s) {
                    mKPayView.onDismissLoadingDialog();
                    if (!TextUtils.isEmpty(s)) mKPayView.onToast(s);
                }
            });
        }

        @Override
        public void reqSupportBankList() {
            mKPayView.onShowLoadingDialog();
            // There is no -115 branch here either, so any failure code becomes a toast.
            mKPayStore.reqSupportBankList(new AbsSubscriber() {
                @Override
                public void onResponse(int code, String message, String data) {
                    if (code == 200) {
                        KPayResSupportBankBean supportBankBean = new Gson().fromJson(data, new TypeToken<KPayResSupportBankBean>() {
                        }.getType());
                        mKPayView.onGetSupportBankList(supportBankBean);
                        mKPayView.onDismissLoadingDialog();
                    } else {
                        onError(message);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(String s) {
                    mKPayView.onDismissLoadingDialog();
                    if (!TextUtils.isEmpty(s)) mKPayView.onToast(s);
                }
            });
        }
    }


    /**
     * Presenter for the SMS step; its view extends HintView directly and declares onGetTip itself.
     */
    public class KPayVerifyPresenter implements IVerifyPresenter {
        private KPaySmsCodeView mSmsCodeView;
        private final KPayStore mKPayStore;

        public KPayVerifyPresenter(KPaySmsCodeView smsCodeView) {
            mSmsCodeView = smsCodeView;
            mKPayStore = new KPayStore();
        }

        @Override
        public void reqKPayTips(String tips) {
            mSmsCodeView.onShowLoadingDialog();
            mKPayStore.reqKPayTips(new AbsSubscriber() {
                @Override
                public void onResponse(int code, String message, String data) {
                    if (code == 200) {
                        List<KPayTipBean> tipBean = new Gson().fromJson(data, new TypeToken<List<KPayTipBean>>() {
                        }.getType());
                        mSmsCodeView.onGetTip(tipBean);
                        mSmsCodeView.onDismissLoadingDialog();
                    } else {
                        onError(message);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(String s) {
                    mSmsCodeView.onDismissLoadingDialog();
                    if (!TextUtils.isEmpty(s)) mSmsCodeView.onToast(s);
                }
            }, tips);
        }

        @Override
        public void reqSmsCode(long bindId, String sign) {
            mSmsCodeView.onShowLoadingDialog();
            mKPayStore.reqSmsCode(bindId, sign, new AbsSubscriber() {
                @Override
                public void onResponse(int code, String message, String data) {
                    if (code == 200) {
                        // The data string is forwarded raw, without Gson parsing, so the view
                        // receives whatever the server put in data.
                        mSmsCodeView.onGetSmsCode(data);
                        mSmsCodeView.onDismissLoadingDialog();
                    } else {
                        onError(message);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(String s) {
                    mSmsCodeView.onDismissLoadingDialog();
                    if (!TextUtils.isEmpty(s)) mSmsCodeView.onToast(s);
                }
            });
        }

        @Override
        public void reqVerifySms(KPayReqVerifySmsBean verifySmsBean) {
            mSmsCodeView.onShowLoadingDialog();
            mKPayStore.reqVerifySms(verifySmsBean, new AbsSubscriber() {
                @Override
                public void onResponse(int code, String message, String data) {
                    if (code == 200) {
                        // This local variable shadows the method parameter of the same name, so
                        // from here on the name refers to the server's response.
                        KPayResVerifySmsBean verifySmsBean = new Gson().fromJson(data, new TypeToken<KPayResVerifySmsBean>() {
                        }.getType());
                        mSmsCodeView.onGetVerifySms(verifySmsBean);
                        mSmsCodeView.onDismissLoadingDialog();
                    } else{
                        // Unlike the other binding presenters, this one dismisses the dialog once
                        // for every failure code, which is why onError below only toasts.
                        mSmsCodeView.onDismissLoadingDialog();
                        if(code==-115){
                            mSmsCodeView.onFail();
                        } else{
                            onError(message);
                        }
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(String s) {
                    // No dismiss here, because the failure branch in onResponse has already
                    // dismissed the dialog before calling this method.
                    if (!TextUtils.isEmpty(s)) mSmsCodeView.onToast(s);
                }
            });
        }
    }



    /**
     * View for the bank-info step. The show, dismiss, toast and onFail calls used by its presenter
     * come from HintView through TipView.
     */
    interface KPayBankInfoView extends TipView{
        void onGetBankInfo(KPayResSmsCodeBean bankInfoBean);
    }

    /**
     * View for card entry: it receives the check result and the supported-bank list.
     */
    interface KPayAddCardView extends TipView{
        void onGetBindCard(KPayResBindCardBean bindCardBean);
        void onGetSupportBankList(KPayResSupportBankBean supportBankBean);

    }


    /**
     * Declares onGetTip with the same signature as TipView but extends HintView directly, so it is
     * not a TipView.
     */
    interface KPaySmsCodeView extends HintView{
        void onGetVerifySms(KPayResVerifySmsBean verifySmsBean);
        void onGetSmsCode(String smsCode);
        void onGetTip(List<KPayTipBean> tip);
    }


    /**
     * Payment view: besides the platform SMS view it extends, it receives the message for code
     * -1120 and the parsed pay result.
     */
    interface KPayPaymentView extends PayQuickPaymentSmsView{
        void balanceLack(String message);

        void onGetPayResult(PayReturnBean resultBean);
    }

    /**
     * Adds a boolean callback for the password-set outcome to the payment view.
     */
    interface KPayPasswordSetView extends KPayPaymentView{
        void onGetPasswordSet(boolean isSetPassowrd);
    }


    /**
     * Shared by the bank-info and card-entry views, which both receive the parsed tip list.
     */
    interface TipView extends HintView{
        void onGetTip(List<KPayTipBean> tip);
    }


    /**
     * Payment presenter built on the platform's quick-payment SMS presenter; the superclass
     * receives the same view through super.
     */
    public class KPayPaymentPresenter extends PayQuickPaymentSmsPresenter implements IPaymentPresenter {


        private final KPayStore mKPayStore;
        private KPayPaymentView mPaymentView;


        /**
         * The view goes to the superclass and is also kept here for the two calls below.
         */
        public KPayPaymentPresenter(KPayPaymentView payPaymentView) {
            super(payPaymentView);
            mPaymentView = payPaymentView;
            mKPayStore = new KPayStore();
        }


        @Override
        public void reqPayment(KPayResVerifySmsBean paymentBean) {
            mPaymentView.onShowLoadingDialog();
            mKPayStore.reqSetPasswordPay(paymentBean, new AbsSubscriber() {
                @Override
                public void onResponse(int code, String message, String data) {
                    // The dialog is dismissed before any branch, so onError below only needs to
                    // toast.
                    mPaymentView.onDismissLoadingDialog();
                    if (code==200){
                        PayReturnBean resultBean = new Gson().fromJson(data, new TypeToken<PayReturnBean>() {
                        }.getType());
                        mPaymentView.onGetPayResult(resultBean);
                    }
                    else if(code==-115){
                        // In this method, -1120 gets no special handling and reaches onError like
                        // any other code except 200 and -115.
                        mPaymentView.onFail();
                    } else{
                        onError(message);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(String s) {
                    // Toasts the message as is, with no empty check, unlike the card-binding
                    // presenters.
                    mPaymentView.onToast(s);
                }
            });
        }



        /**
         * On code 200 it parses a PayReturnBean; -115 calls onFail, -1120 calls balanceLack, and
         * any other code is toasted.
         */
        @Override
        public void reqValidatePayment(KPayResVerifySmsBean paymentBean) {
            mPaymentView.onShowLoadingDialog();
            mKPayStore.reqValidatePayment(paymentBean, new AbsSubscriber() {
                @Override
                public void onResponse(int code, String message, String data) {
                    mPaymentView.onDismissLoadingDialog();
                    if (code==200){
                        PayReturnBean resultBean = new Gson().fromJson(data, new TypeToken<PayReturnBean>() {
                        }.getType());
                        mPaymentView.onGetPayResult(resultBean);
                    } else{
                        // This repeats the dismiss at the top of onResponse, so the view receives
                        // two dismiss calls on every failure.
                        mPaymentView.onDismissLoadingDialog();
                        if(code==-115){
                            mPaymentView.onFail();
                        } else if(code==-1120){
                            // Code -1120 hands the raw server message to balanceLack instead of
                            // toasting it.
                            mPaymentView.balanceLack(message);
                        }else{
                            onError(message);
                        }
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(String s) {
                    mPaymentView.onToast(s);
                }
            });
        }
    }


    /**
     * Same shape as KPayPaymentPresenter, but its reqPayment also routes -1120 to balanceLack. It
     * implements IPaymentPresenter, so reqPasswordSet is not part of it.
     */
    public class KPayPasswordSetPresenter extends PayQuickPaymentSmsPresenter implements IPaymentPresenter {


        private final KPayStore mKPayStore;
        private KPayPaymentView payPaymentView;


        public KPayPasswordSetPresenter(KPayPaymentView payPaymentView) {
            super(payPaymentView);
            this.payPaymentView = payPaymentView;
            mKPayStore = new KPayStore();
        }


        @Override
        public void reqPayment(KPayResVerifySmsBean paymentBean) {
            payPaymentView.onShowLoadingDialog();
            mKPayStore.reqSetPasswordPay(paymentBean, new AbsSubscriber() {
                @Override
                public void onResponse(int code, String message, String data) {
                    payPaymentView.onDismissLoadingDialog();
                    if (code==200){
                        PayReturnBean resultBean = new Gson().fromJson(data, new TypeToken<PayReturnBean>() {
                        }.getType());
                        payPaymentView.onGetPayResult(resultBean);
                    } else if(code==-115){
                        payPaymentView.onFail();
                    }else if(code==-1120){
                        // Here the quick-pay call itself, not only the validation, can end in
                        // balanceLack.
                        payPaymentView.balanceLack(message);
                    }
                    else{
                        onError(message);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(String s) {
                    payPaymentView.onToast(s);
                }
            });
        }



        /**
         * Branches exactly as KPayPaymentPresenter.reqValidatePayment does, including the second
         * dismiss on failure.
         */
        @Override
        public void reqValidatePayment(KPayResVerifySmsBean paymentBean) {
            payPaymentView.onShowLoadingDialog();
            mKPayStore.reqValidatePayment(paymentBean, new AbsSubscriber() {
                @Override
                public void onResponse(int code, String message, String data) {
                    payPaymentView.onDismissLoadingDialog();
                    if (code==200){
                        PayReturnBean resultBean = new Gson().fromJson(data, new TypeToken<PayReturnBean>() {
                        }.getType());
                        payPaymentView.onGetPayResult(resultBean);
                    } else{
                        payPaymentView.onDismissLoadingDialog();
                        if(code==-115){
                            payPaymentView.onFail();
                        } else if(code==-1120){
                            payPaymentView.balanceLack(message);
                        }else{
                            onError(message);
                        }
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(String s) {
                    // The message goes to the view unchanged and may be empty, since nothing is
                    // checked here.
                    payPaymentView.onToast(s);
                }
            });
        }
    }

}
