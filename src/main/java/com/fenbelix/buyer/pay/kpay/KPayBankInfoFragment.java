/*
 * Binds a debit or credit card to quick pay: it collects the holder's details, validates them,
 * signs the request and submits it through the presenter, then opens SMS verification. initViews
 * finds the views, wires the listeners and calls requestGetData, which reads the card arguments
 * into isCreditCard, the request bean and the trade fields. Next runs saveCardInfo, then
 * signRequest, then the signing callback, which calls the presenter's saveBindBankCards. The
 * presenter answers through onSaveBankCard, onTips or onServiceResponseResult. Without a
 * "bindCardBean" argument, mBankInfoBean stays null and Next does nothing past its base click
 * handling.
 */
package com.fenbelix.buyer.pay.kpay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbelix.buyer.pay.kpay.p.PayInfoBindController;
import com.fenbelix.buyer.pay.kpay.p.PayInfoBindPresenter;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.pay.platform.CreditCardValidityPickerDialog;
import com.lz.lswbuyer.widget.ClearEditText;

import java.util.HashMap;
import java.util.List;

import lsw.app.content.WebViewIntentManager;
import lsw.basic.core.app.AppSimpleFragment;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.req.pay.PayBankInfoBindReqBean;
import lsw.data.model.res.pay.PayBankBindBean;
import lsw.data.model.res.pay.PayBankInfoBindResBean;
import lsw.data.model.res.pay.PayTipBean;

/**
 * 绑卡界面
 * 借记卡和信用卡
 */

public class KPayBankInfoFragment extends AppSimpleFragment<PayInfoBindPresenter> implements PayInfoBindController.View {
    private TextView mCardInfo;
    private ClearEditText mUserName;
    private ImageView mUserNameTip;
    private TextView mPapersType;
    private ClearEditText mPapersNum;
    private ClearEditText mMobilePhone;
    private ImageView mMobileTip;
    private LinearLayout mValidityGroup;
    private TextView mValidity;
    private ImageView mValidityTip;
    private AppCompatCheckBox mCheckDeal;
    private TextView mProtocol;
    private LinearLayout mCv2Group;
    private ClearEditText mCv2;
    private ImageView mCv2Tip;
    private Button mNext;
    private TextView mHint;
    /**
     * Copied from the arguments and passed on unchanged to the SMS verification screen in
     * onSaveBankCard.
     */
    private String mPaymentId;
    /**
     * Stays 0.0f unless the arguments supply a trade amount; it is forwarded with the save result.
     */
    private float mTradeAmount = 0.0f;
    private String mAgreementUrl;//协议
    private String[] mTradeIds;// 订单号
    /**
     * Request built in requestGetData with card type and number; saveCardInfo fills the holder
     * fields and the signing callback fills sn. Null means no card data arrived.
     */
    private PayBankInfoBindReqBean mBankInfoBean;

    boolean isCreditCard = false;//是否是信用卡

    private RequestSignService mSignService;//验签
    /**
     * Count of signature failures for the current submission: reset to 0 by each new Next press
     * and incremented on every -150 response.
     */
    private int signNumber = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching, since the fragment framework adds the returned view to the
        // container itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.kpay_bank_info_layout, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mCardInfo = (TextView) getViewById(R.id.cardInfo);
        mUserName = (ClearEditText) getViewById(R.id.et_userName);
        mUserNameTip = (ImageView) getViewById(R.id.nameTip);
        mPapersType = (TextView) getViewById(R.id.papersType);
        mPapersNum = (ClearEditText) getViewById(R.id.et_papersNum);
        mMobilePhone = (ClearEditText) getViewById(R.id.et_mobile);
        mMobileTip = (ImageView) getViewById(R.id.mobileTip);
        mValidityGroup = (LinearLayout) getViewById(R.id.validity);
        mValidityTip = (ImageView) getViewById(R.id.validityTip);
        mCheckDeal = (AppCompatCheckBox) getViewById(R.id.checkDeal);
        mProtocol = (TextView) getViewById(R.id.protocol);
        mCv2Group = (LinearLayout) getViewById(R.id.cv2);
        mCv2 = (ClearEditText) getViewById(R.id.et_cv2);
        mCv2Tip = (ImageView) getViewById(R.id.cv2Tip);
        mValidity = (TextView) getViewById(R.id.et_validity);
        mNext = (Button) getViewById(R.id.next);
        mHint = (TextView) getViewById(R.id.hint);
        /* 事件 */
        mUserNameTip.setOnClickListener(new AppOnClickListener(KPayBankInfoFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The presenter is created lazily, so every tip click makes sure it exists before
                // use.
                ensurePresenter();
                // This tip id, like the other three below, is matched by id in onTips when the
                // tips come back.
                mPresenter.getTip("1003");
            }
        });
        mMobileTip.setOnClickListener(new AppOnClickListener(KPayBankInfoFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                ensurePresenter();
                mPresenter.getTip("1004");
            }
        });
        mValidityGroup.setOnClickListener(new AppOnClickListener(KPayBankInfoFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The picker reports month and year separately; they are shown as "month/year",
                // and saveCardInfo strips the slash again before sending.
                new CreditCardValidityPickerDialog(getContext(), new CreditCardValidityPickerDialog.ResultCallback() {
                    @Override
                    public void onChooseResult(String month, String year) {
                        mValidity.setText(String.format("%s/%s", month, year));
                    }
                }).show();
            }
        });
        mValidityTip.setOnClickListener(new AppOnClickListener(KPayBankInfoFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                ensurePresenter();
                mPresenter.getTip("1005");
            }
        });
        mCv2Tip.setOnClickListener(new AppOnClickListener(KPayBankInfoFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                ensurePresenter();
                mPresenter.getTip("1006");
            }
        });
        mProtocol.setOnClickListener(new AppOnClickListener(KPayBankInfoFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Uses whatever URL the arguments provided; before requestGetData runs, or with no
                // arguments, mAgreementUrl is null.
                Intent intent = WebViewIntentManager.buildIntent(mAgreementUrl);
                startActivity(intent);
            }
        });
        mNext.setOnClickListener(new AppOnClickListener(KPayBankInfoFragment.class) {
            @Override
            public void onClick(View v) {
                // The button id is swapped to reflect the card type before the base onClick runs,
                // so the base listener sees the type-specific id rather than the layout id.
                if (isCreditCard) {//信用卡
                    v.setId(R.id.btn_credit_card);
                } else {
                    v.setId(R.id.btn_debit_card);//借记卡
                }
                super.onClick(v);
                saveCardInfo();
            }
        });
        // Must run after the views are found, because it disables fields, fills text and shows the
        // credit-only groups.
        requestGetData();
        // Created after the arguments are read; onServiceResponseResult checks it for null before
        // reporting a signature failure.
        mSignService = new RequestSignService(getActivity());
    }

    /**
     * 从 arguments 获取绑卡数据
     */
    private void requestGetData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            PayBankBindBean bindCardBean = bundle.getParcelable("bindCardBean");
            if (bindCardBean != null) {
                boolean authorize = bindCardBean.authorize;
                // For an already authorized user, the name and ID number are prefilled and locked
                // so they cannot be edited.
                if (authorize) {
                    mUserName.setEnabled(false);
                    mPapersNum.setEnabled(false);
                    mUserName.setFocusableInTouchMode(false);
                    mPapersNum.setFocusableInTouchMode(false);
                    mUserName.setText(bindCardBean.userRealName);
                    mPapersNum.setText(bindCardBean.userIdCard);
                }
                mPaymentId = bindCardBean.paymentId;
                int cardType = bindCardBean.cardTypeId;
                // Any card type other than 2 keeps the debit layout, with the validity and CVV2
                // groups left as the layout defines them.
                if (cardType == 2) {//是信用卡
                    isCreditCard = true;
                    mValidityGroup.setVisibility(View.VISIBLE);
                    mCv2Group.setVisibility(View.VISIBLE);
                }
                mAgreementUrl = bindCardBean.agreementUrl;
                mCardInfo.setText(String.format("%s", bindCardBean.bankName + "\b" + bindCardBean.cardTypeName));
                mHint.setText(bindCardBean.tip);
                mBankInfoBean = new PayBankInfoBindReqBean();
                mBankInfoBean.cardType = cardType;
                mBankInfoBean.cardNumber = bindCardBean.cardNumber;
                mTradeIds = bindCardBean.tradeIds;
                // The trade data is not used for binding; it is kept only to forward to the next
                // screen.
                mTradeAmount = bindCardBean.tradeAmount;
            }
        }
    }

    /**
     * 下一步保存卡信息
     */
    private void saveCardInfo() {
        // Does nothing when no card data was passed in the arguments.
        if (mBankInfoBean != null) {
            String cvv2 = mCv2.getText().toString().trim();
            String userName = mUserName.getText().toString().trim();
            String papersNum = mPapersNum.getText().toString().trim();
            String mobilePhone = mMobilePhone.getText().toString().trim();
            String validity = mValidity.getText().toString().trim();

            // Checks stop at the first failure and show one toast, in order: name, ID presence, ID
            // length, phone, then validity and CVV2 for credit cards only, and last the agreement
            // box.
            if (TextUtils.isEmpty(userName)) {
                toast("请输入本人姓名");
            } else if (TextUtils.isEmpty(papersNum)) {
                toast("请输入证件号");
            } else if (papersNum.trim().length() != 15 && papersNum.trim().length() != 18) {
                toast("请输入15位或者18位有效证件号");
            } else if (TextUtils.isEmpty(mobilePhone)) {
                toast("请输入银行预留手机号");
            } else if (TextUtils.isEmpty(validity) && isCreditCard) {
                toast("请选择有效期");
            } else if (TextUtils.isEmpty(cvv2) && isCreditCard) {
                toast("请输入卡背面末三位数字");
            } else {
                boolean checked = mCheckDeal.isChecked();
                if (!checked) {
                    toast("请仔细阅读快捷用户协议");
                } else {
                    StringBuilder sb = new StringBuilder();
                    // Removes every '/' from the shown validity. For a debit card the field is
                    // normally empty, so expiredDate becomes "".
                    if (!TextUtils.isEmpty(validity)) {
                        char[] chars = validity.toCharArray();
                        for (char ch : chars) {
                            if (ch != '/') {
                                sb.append(ch);
                            }
                        }
                    }
                    //账户数据
                    mBankInfoBean.userRealName = userName;
                    mBankInfoBean.idCard = papersNum;
                    mBankInfoBean.cvv2 = cvv2;
                    mBankInfoBean.expiredDate = sb.toString().trim();
                    mBankInfoBean.mobile = mobilePhone;
                    // Each new submission restarts the failure count at zero, so earlier failed
                    // attempts do not carry over.
                    signNumber = 0;
                    signRequest();
                }
            }
        }
    }


    /**
     * 验签
     */
    private void signRequest() {
        // Only the fields sent to the server are signed. Card number, CVV2 and expiry are added
        // only when present, and the last two only for credit cards.
        HashMap<String, Object> reqMap = new HashMap<>();
        String cardNumber = mBankInfoBean.cardNumber;
        if (!TextUtils.isEmpty(cardNumber)) {
            reqMap.put("cardNumber", cardNumber);
        }
        reqMap.put("mobile", mBankInfoBean.mobile);
        reqMap.put("userRealName", mBankInfoBean.userRealName);
        reqMap.put("idCard", mBankInfoBean.idCard);
        String cvv2 = mBankInfoBean.cvv2;
        if (isCreditCard && !TextUtils.isEmpty(cvv2)) {
            reqMap.put("cvv2", cvv2);
        }
        String expiredDate = mBankInfoBean.expiredDate;
        if (isCreditCard && !TextUtils.isEmpty(expiredDate)) {
            reqMap.put("expiredDate", expiredDate);
        }
        mSignService.requestSign(reqMap, new RequestSignDelegate() {
            @Override
            public void requestPresenter(String sn) {
                // The signature is stored on the same bean that is submitted, so the presenter
                // sends the signed fields together with sn.
                mBankInfoBean.sn = sn;
                showProgressDialog(R.string.dialog_submit);
                ensurePresenter();
                mPresenter.saveBindBankCards(mBankInfoBean);
            }

            @Override
            public void requestAgainDataMethod() {
                // A retry rebuilds the map from mBankInfoBean, so it signs the same values again
                // rather than rereading the inputs.
                signRequest();
            }
        });
    }

    @Override
    public void onServiceResponseResult(int code, String message, Object data) {
        super.onServiceResponseResult(code, message, data);
        // Hides the progress dialog shown in requestPresenter, whatever the result code.
        dismissProgressDialog();
        // -150: 验签失败
        if (code == -150 && mSignService != null) {
            // Pre-increment passes the new count, so the first failure reports 1, the second 2,
            // and so on.
            mSignService.requestSignFail(++signNumber);
        }
    }

    /**
     * 银行提示
     */
    @Override
    public void onTips(List<PayTipBean> tipBean) {
        // Only tip ids 1003 to 1006 are shown; the first two use false and the last two true as
        // KPayHelper's flag, and any other id is ignored.
        for (PayTipBean payTipBean : tipBean) {
            if (payTipBean.id == 1003 || payTipBean.id == 1004) {
                KPayHelper.alertDialog(getContext(), payTipBean, false);
            } else if (payTipBean.id == 1005 || payTipBean.id == 1006) {
                KPayHelper.alertDialog(getContext(), payTipBean, true);
            }
        }
    }

    /**
     * 保存银行卡返回结果
     */
    @Override
    public void onSaveBankCard(PayBankInfoBindResBean bindResBean) {
        // mBankInfoBean is non-null here, because a save is only requested from saveCardInfo after
        // its null check. A null result opens nothing.
        if (bindResBean != null) {
            Bundle bundle = new Bundle();
            bindResBean.tradeAmount = mTradeAmount;
            bindResBean.tradeIds = mTradeIds;
            bindResBean.paymentId = mPaymentId;
            // Passes the phone number that was submitted, not the field's current text, which may
            // have been edited since.
            bindResBean.mobilePhone = mBankInfoBean.mobile;
            bundle.putParcelable("authCode", bindResBean);
            Intent intent = new Intent(getActivity(), KPayVerifySmsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    protected void ensurePresenter() {
        // Creates the presenter only once and reuses it on later calls.
        if (mPresenter == null) {
            setPresenter(new PayInfoBindPresenter(this));
        }
    }

}
