/*
 * Shows the payee company's name, bank account and opening bank, lets the user copy each one to
 * the clipboard, explains payment matters in a dialog and leads on to the remit voucher screen.
 * initViews wires every button and registers the activity as a clipboard listener through
 * getCopyManager, so each copy triggers onPrimaryClipChanged and its success toast. The next
 * button passes the id, tradeIds and skipFlag query parameters of the launching Uri unchanged to
 * PayIntentManager. onStop dismisses any open matters dialog, and onDestroy unregisters the
 * clipboard listener.
 */
package lsw.app.buyer.quick;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import lsw.app.buyer.platform.R;
import lsw.app.content.PayIntentManager;
import lsw.basic.core.app.AppBaseActivity;
import lsw.basic.core.listener.AppOnClickListener;

import ui.view.TextViewLayout;

public class PayCompanyActivity extends AppBaseActivity
        implements ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * Looked up lazily by getCopyManager and then reused; onDestroy checks it for null before
     * unregistering.
     */
    private ClipboardManager mClipboardManager;

    private TextViewLayout mCompanyName;       // 收款单位
    private TextViewLayout mBankAccount;       // 银行帐户
    private TextViewLayout mOpenBankName;      // 开户行

    private TextView       mCompanyNameCopy;   // copy company name.
    private TextView       mBankAccountCopy;   // copy bank account.
    private TextView       mOpenBankCopy;      // copy open bank name.
    private TextView       mPaymentMatters;    // payment matters

    private AlertDialog    mMattersDialog;

    private Button         mBtnNext;          // 汇款凭证

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_pay_company);

        mCompanyName = getViewById(R.id.text_company_name);
        mBankAccount = getViewById(R.id.text_bank_account);
        mOpenBankName = getViewById(R.id.text_open_bank);

        mCompanyNameCopy = getViewById(R.id.btn_company_name_copy);
        mBankAccountCopy = getViewById(R.id.btn_bank_account_copy);
        mOpenBankCopy = getViewById(R.id.btn_open_bank_copy);

        mPaymentMatters = getViewById(R.id.text_payment_matters);

        mBtnNext = getViewById(R.id.btn_next);

        // The listener fires on every change of the primary clip while it is registered, including
        // changes made by other apps, so the toast is not limited to these copy buttons.
        getCopyManager().addPrimaryClipChangedListener(this);

        mCompanyNameCopy.setOnClickListener(new AppOnClickListener(
                PayCompanyActivity.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                String companyName = mCompanyName.getEditContent().trim();
                if (TextUtils.isEmpty(companyName)) {
                    companyName = "";
                }
                ClipData clipName = ClipData.newPlainText("simple text",
                        companyName);

                getCopyManager().setPrimaryClip(clipName);
            }
        });

        mBankAccountCopy.setOnClickListener(new AppOnClickListener(
                PayCompanyActivity.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                String bankCode = mBankAccount.getEditContent().trim();

                // Spaces inside the account are dropped as well, so a displayed "6222 0200 1234"
                // is copied as "622202001234".
                char[] chars = bankCode.toCharArray();
                StringBuilder sb = new StringBuilder();

                for (char text : chars) {
                    if (text != ' ') {
                        sb.append(text);
                    }
                }

                ClipData clipBankCode = ClipData.newPlainText(
                        "simple text", TextUtils.isEmpty(sb) ? "" : sb);

                getCopyManager().setPrimaryClip(clipBankCode);
            }
        });

        mOpenBankCopy.setOnClickListener(new AppOnClickListener(
                PayCompanyActivity.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                String openBankName = mOpenBankName.getEditContent().trim();
                if (TextUtils.isEmpty(openBankName)) {
                    openBankName = "";
                }
                ClipData clipName = ClipData.newPlainText("simple text",
                        openBankName);

                getCopyManager().setPrimaryClip(clipName);
            }
        });

        mPaymentMatters.setOnClickListener(new AppOnClickListener(
                PayCompanyActivity.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // A new dialog is built on each click and kept in mMattersDialog so that onStop
                // can dismiss the latest one.
                mMattersDialog = createMattersDialog();
                mMattersDialog.show();
            }
        });

        mBtnNext.setOnClickListener(new AppOnClickListener(
                PayCompanyActivity.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                Uri data = getIntent().getData();

                // Without launch data the click does nothing; a missing query parameter is passed
                // on as null.
                if (data != null) {
                    String paymentId = data.getQueryParameter("id");
                    String tradeId = data.getQueryParameter("tradeIds");
                    String skipFlag = data.getQueryParameter("skipFlag");

                    startActivity(PayIntentManager.buildCompanyRemitIntent(
                            paymentId, tradeId, skipFlag));
                }
            }
        });
    }

    /**
     * Returns the system clipboard service, looking it up only on first use.
     */
    private ClipboardManager getCopyManager() {
        if (mClipboardManager == null) {
            mClipboardManager = (ClipboardManager)
                    getSystemService(CLIPBOARD_SERVICE);
        }
        return mClipboardManager;
    }

    @Override
    public void onPrimaryClipChanged() {
        toast(R.string.pay_copy_success);
    }

    private AlertDialog createMattersDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.pay_matters_title);
        builder.setMessage(R.string.pay_matters_tip);
        // A null listener means the positive button just closes the dialog.
        builder.setPositiveButton(R.string.pay_roger, null);
        return builder.create();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mMattersDialog != null) {
            mMattersDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener was added in initViews; removing it here stops clipboard callbacks reaching
        // a destroyed activity.
        if (mClipboardManager != null) {
            mClipboardManager.removePrimaryClipChangedListener(this);
        }
        super.onDestroy();
    }
}
