/*
 * Lets the buyer enter a bank card number and start binding it to the current payment. As the user
 * types, the field is reformatted into groups of four digits. Tapping next strips the spaces,
 * reads trade data from the arguments and asks RequestSignService for a signature; its delegate
 * then calls saveBindBankCards. A successful save opens KPayBankInfoActivity with the bind result
 * plus the card and trade details. Tips and the supported-bank list are fetched on first tap and
 * cached for later taps.
 */
package com.fenbelix.buyer.pay.kpay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbelix.buyer.pay.kpay.p.PayBindController;
import com.fenbelix.buyer.pay.kpay.p.PayBindPresenter;
import com.fenbelix.buyer.pay.kpay.widget.SupportBankView;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.widget.ClearEditText;

import java.util.HashMap;
import java.util.List;

import lsw.basic.core.app.AppSimpleFragment;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.res.pay.PayBankBindBean;
import lsw.data.model.res.pay.PaySupportBankBean;
import lsw.data.model.res.pay.PayTipBean;

/**
 * 添加银行卡
 */

public class KPayAddBankFragment extends AppSimpleFragment<PayBindPresenter> implements PayBindController.View {

    /**
     * Extras key for the PayBankBindBean handed to KPayBankInfoActivity, which reads it back with
     * the same key.
     */
    public static final String BIND_CARD_BEAN = "bindCardBean";

    private TextView mSupportBankList, mSafeguard;
    private ClearEditText mBankNo;
    private Button mAddNext;
    private PaySupportBankBean mSupportBankBean;
    private RequestSignService mSignService;

    /**
     * The card number without spaces and the trade data read from the arguments on each next tap;
     * onSaveBankCard copies all of them into the bind result.
     */
    private String mCardNumber;
    private String[] mTradeIds;
    private float mTradeAmount = 0f;
    private PayTipBean payTipBean;
    private String mPaymentId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.kpay_add_bank_layout, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mSafeguard = getViewById(R.id.safeguard);
        mBankNo = getViewById(R.id.et_bankNo);
        mAddNext = getViewById(R.id.addCardNext);
        mSupportBankList = getViewById(R.id.supportBankList);

        mSafeguard.setOnClickListener(new AppOnClickListener(KPayAddBankFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // onTips caches the first tip, so later taps show the dialog without a request.
                if (payTipBean != null) {
                    KPayHelper.alertDialog(getContext(), payTipBean, false);
                } else {
                    ensurePresenter();
                    mPresenter.getTip();
                }
            }
        });

        mAddNext.setOnClickListener(new AppOnClickListener(KPayAddBankFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                String cardNo = mBankNo.getText().toString().trim();
                if (cardNo.length() < 1) {
                    toast("请输入银行卡卡号");
                } else {
                    // Drops every space the card watcher inserted: "1234 5678 90" becomes
                    // "1234567890".
                    char[] temps = cardNo.toCharArray();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < temps.length; i++) {
                        if (temps[i] != ' ') {
                            sb.append(temps[i]);
                        }
                    }

                    Bundle bundle = getArguments();
                    // Trade data is read again on each tap; without arguments the fields keep
                    // their earlier values, and the amount starts at 0.
                    if (bundle != null) {
                        mPaymentId = String.valueOf(bundle.getLong("tradeId"));
                        mTradeAmount = Float.parseFloat(bundle.getString("price"));
                        mTradeIds = convertArray(bundle.getLongArray("tradeIds"));
                    }

                    mCardNumber = sb.toString().trim();
                    // Resets the sign-failure counter so each new bind attempt counts from zero.
                    signNumber = 0;
                    requestBindCard();
                }

            }
        });

        mSupportBankList.setOnClickListener(new AppOnClickListener(KPayAddBankFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (mSupportBankBean != null) {
                    new SupportBankView().getBottomShow(getContext(), mSupportBankBean);
                } else {
                    ensurePresenter();
                    mPresenter.getSupportBank();
                }
            }
        });

        mBankNo.addTextChangedListener(new TextWatcherCardNo(mBankNo));

        mSignService = new RequestSignService(getActivity());
    }

    private String[] convertArray(long[] trades) {
        String[] strTrades = new String[trades.length];
        for (int i = 0; i < trades.length; i++) {
            strTrades[i] = String.valueOf(trades[i]);
        }
        return strTrades;
    }

    /**
     * Signing failures reported by the server for the current attempt; the running count is passed
     * to requestSignFail.
     */
    private int signNumber = 0;
    private void requestBindCard() {
        HashMap<String, Object> reqMap = new HashMap<>();
        reqMap.put("cardNumber", mCardNumber);
        // The presenter call runs only once the sign service supplies the signature sn;
        // requestAgainDataMethod restarts the whole flow with the same card number.
        mSignService.requestSign(reqMap, new RequestSignDelegate() {
            @Override
            public void requestPresenter(String sn) {
                showProgressDialog(R.string.dialog_submit);
                ensurePresenter();
                mPresenter.saveBindBankCards(mCardNumber, mTradeAmount, sn);
            }

            @Override
            public void requestAgainDataMethod() {
                requestBindCard();
            }
        });
    }


    @Override
    public void onTips(List<PayTipBean> tipBean) {
        payTipBean = tipBean.get(0);
        KPayHelper.alertDialog(getContext(), tipBean.get(0), false);
    }

    @Override
    public void onSupportBank(PaySupportBankBean supportBankBean) {
        this.mSupportBankBean = supportBankBean;
        new SupportBankView().getBottomShow(getContext(), supportBankBean);
    }

    @Override
    public void onSaveBankCard(PayBankBindBean bankBindBean) {
        // A null result does nothing; otherwise the bean is filled with the locally held card and
        // trade data and then passed on as a parcelable.
        if (bankBindBean != null) {
            Bundle bundle = new Bundle();
            bankBindBean.cardNumber = mCardNumber;
            bankBindBean.tradeAmount = mTradeAmount;
            bankBindBean.tradeIds = mTradeIds;
            bankBindBean.paymentId = mPaymentId;
            bundle.putParcelable(BIND_CARD_BEAN, bankBindBean);
            Intent intent = new Intent(getActivity(), KPayBankInfoActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onServiceResponseResult(int code, String message, Object data) {
        super.onServiceResponseResult(code, message, data);
        dismissProgressDialog();
        // The progress dialog shown in requestPresenter is dismissed for every response; only the
        // signing error code increments signNumber and passes the new count to the sign service.
        if (code == ErrorCodeUtil.ERROR_PAY_SIGN_CODE) {
            signNumber++;
            mSignService.requestSignFail(signNumber);
        }
    }

    @Override
    protected void ensurePresenter() {
        if (mPresenter == null) setPresenter(new PayBindPresenter(this));
    }

    /**
     * 银行卡号 EditText 监听
     */
    class TextWatcherCardNo implements TextWatcher {
        /**
         * Formats the watched field into groups of four digits. beforeTextChanged clears the
         * buffer and counts spaces, onTextChanged copies the new text and decides whether to
         * reformat, and afterTextChanged rewrites the text and places the cursor.
         */
        private EditText mEditText;

        public TextWatcherCardNo(EditText editText) {
            this.mEditText = editText;
        }

        private int beforeTextLength = 0;
        private int onTextLength = 0;
        /**
         * Set when a reformat is due. It is still true when the watcher's own setText fires the
         * callbacks again, so that nested pass turns it false and skips formatting.
         */
        private boolean isChanged = false;

        private int location = 0;// 记录光标的位置
        private char[] tempChar;
        private StringBuffer buffer = new StringBuffer();
        /**
         * Spaces present before the edit; compared with the spaces inserted afterwards to shift
         * the cursor.
         */
        private int blankNumber = 0;// 计算空格位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeTextLength = s.length();
            if (buffer.length() > 0) {
                buffer.delete(0, buffer.length());
            }
            blankNumber = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ') {
                    blankNumber++;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onTextLength = s.length();
            buffer.append(s.toString());

            // Reformats only when the length changed and the text is longer than three characters;
            // for example, typing a fifth digit after "1234" gives length 5 against 4.
            if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
                isChanged = true;
            } else {
                isChanged = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (isChanged) {
                location = mEditText.getSelectionEnd();
                int index = 0;
                while (index < buffer.length()) {
                    if (buffer.charAt(index) == ' ') {
                        buffer.deleteCharAt(index);
                    } else {
                        index++;
                    }
                }

                index = 0;
                int spaceCount = 0;
                while (index < buffer.length()) {
                    // Spaces go at indexes 4, 9, 14 and so on: "1234567890" becomes "1234 5678
                    // 90". Exactly four digits get no trailing space because the loop stops at the
                    // buffer's end.
                    if ((index == 4 + spaceCount * 5)) {
                        buffer.insert(index, ' ');
                        spaceCount++;
                    }
                    index++;
                }

                // Moves the cursor past newly added spaces: typing "12345" gives "1234 5", and the
                // cursor goes from 5 to 6. Fewer spaces leave it alone; deleting the 5 from "1234
                // 5" leaves the cursor at 5, which is clamped below to length 4.
                if (spaceCount > blankNumber) {
                    location += (spaceCount - blankNumber);
                }
                tempChar = new char[buffer.length()];
                buffer.getChars(0, buffer.length(), tempChar, 0);
                String str = buffer.toString();
                if (location > str.length()) {
                    location = str.length();
                } else if (location < 0) {
                    location = 0;
                }
                // setText re-enters the watcher, and the nested pass does nothing because
                // isChanged is still true going in; the cursor is then restored.
                mEditText.setText(str);
                Editable etext = mEditText.getText();
                Selection.setSelection(etext, location);
                isChanged = false;
            }
        }
    }
}
