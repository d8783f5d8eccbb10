/*
 * Builds the quick-pay bottom sheet. The constructor inflates the dialog layout, preselects the
 * first bank card and wires the bank row, the verification-code button and the pay button to the
 * OnActivityListener callbacks. Tapping the bank row calls showBankList, which reveals an in-sheet
 * card list backed by BankListAdapter; tapping a row there replaces the shared bankCardBean field.
 * Both callback buttons read bankCardBean at click time, so they act on whatever card the field
 * holds then. Call show after construction to display the dialog.
 */
package lsw.app.buyer.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.List;

import lsw.app.buyer.platform.R;
import lsw.data.model.res.pay.BindBankCardBean.BankCardBean;

import ui.view.CompatClearEditText;
import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;
import ui.view.CountdownTimerCompatButton;
import ui.view.RecyclerAdapter;

/**
 * 快捷支付 弹窗内容View
 */
public class QuickPayBottomSheetView {

    private Context context;

    private LsBottomSheetDialog mBottomSheetDialog;

    private ImageView ivBankIcon;
    private TextView tvBankName;
    private TextView tvLinitInfo;

    private CompatClearEditText etVerificationCode;
    private CompatClearEditText etPayPwd;
    private OnActivityListener mOnActivityListener;

    /**
     * Held by reference; showBankList feeds this same list to the adapter and uses its size for
     * the ten-card limit.
     */
    private List<BankCardBean> mBankCardBeans;
    /**
     * The currently selected card, shared by the header views, the code button and the pay button;
     * starts as element 0.
     */
    private BankCardBean bankCardBean;
    private BankListAdapter bankListAdapter;

    public QuickPayBottomSheetView(Context context, String payAmount, @NonNull List<BankCardBean> bankCardBeans,
                                   OnActivityListener onActivityListener) {
        this.context = context;
        // An empty list would make get(0) fail anyway, so it is rejected up front with its own
        // message before any view is built.
        if (bankCardBeans.size() <= 0) {
            throw new IndexOutOfBoundsException("bankCardBeans size 为0");
        }

        mOnActivityListener = onActivityListener;
        mBankCardBeans = bankCardBeans;
        bankCardBean = bankCardBeans.get(0);
        mBottomSheetDialog = new LsBottomSheetDialog(context, true);

        mBottomSheetDialog.setContentView(R.layout.pay_include_kjpay_layout);
        View contentView = mBottomSheetDialog.getContentView();

        // 银行卡logo
        ivBankIcon = contentView.findViewById(R.id.ivBankIcon);
        Glide.with(context).load(bankCardBean.bankIcon).centerCrop().into(ivBankIcon);

        tvBankName = contentView.findViewById(R.id.tvBankName);
        tvBankName.setText(bankCardBean.cardAlias);
        tvLinitInfo = contentView.findViewById(R.id.tvLimitInfo);
        // The limit line shows the reason a card is unusable instead of its limit, so the header
        // explains why the preselected card cannot be used.
        boolean canUse = bankCardBean.canUse;
        if (!canUse) {
            tvLinitInfo.setText(bankCardBean.canNotUseReason);
        } else {
            tvLinitInfo.setText(bankCardBean.limitInfo);
        }

        etVerificationCode = contentView.findViewById(R.id.et_verification_code);
        etPayPwd = contentView.findViewById(R.id.et_pay_pwd);
        // 银行列表
        final View bankList = contentView.findViewById(R.id.bankList);

        contentView.findViewById(R.id.bankView).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 显示列表
                        showBankList(bankList);
                    }
                });

        // 验证码按钮
        final CountdownTimerCompatButton verifyCode = contentView.findViewById(R.id.btn_verification_code);
        verifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActivityListener != null) {
                    // Passes the button itself so the listener can drive its countdown once a code
                    // is requested.
                    mOnActivityListener.onGetVerificationCodeButtonClick(bankCardBean.bindId, verifyCode);
                }
            }
        });

        // 提交支付 按钮
        contentView.findViewById(R.id.btn_commit_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActivityListener != null) {
                    // Both fields are read only when the pay button is tapped, so their text at
                    // that moment is sent, possibly empty.
                    String verificationCode = etVerificationCode.getText().toString();
                    String payPwd = etPayPwd.getText().toString();
                    mOnActivityListener.onCommitPay(bankCardBean, verificationCode, payPwd);
                }
            }
        });
        TextView tvBottomViewAmountPrice = contentView.findViewById(R.id.tv_bottom_view_amount_price);
        // The amount string is inserted as given, for example "12.50" becomes "¥12.50"; no number
        // formatting happens here.
        tvBottomViewAmountPrice.setText(String.format("¥%s", payAmount));
    }

    /**
     * Runs on every tap of the bank row, so it installs a new adapter and new listeners each time
     * the list opens.
     */
    private void showBankList(final View bankList) {
        bankList.setVisibility(View.VISIBLE);
        CompatRecyclerView recyclerView = bankList.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        bankListAdapter = new BankListAdapter();
        bankListAdapter.setData(mBankCardBeans);
        recyclerView.setAdapter(bankListAdapter);
        recyclerView.setOnItemClickListener(new CompatRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                // The field is reassigned for any tapped row; the header text, logo and hiding of
                // the list only follow when that card is usable.
                bankCardBean = bankListAdapter.getData().get(position);
                // 是否可用
                boolean canUse = bankCardBean.canUse;
                if (canUse) {
                    tvBankName.setText(bankCardBean.cardAlias);
                    tvLinitInfo.setText(bankCardBean.limitInfo);
                    bankList.setVisibility(View.INVISIBLE);
                    // 刷新银行logo显示
                    Glide.with(context).load(bankCardBean.bankIcon).centerCrop().into(ivBankIcon);
                }
            }
        });

        // 返回按钮
        bankList.findViewById(R.id.back).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bankList.setVisibility(View.INVISIBLE);
                    }
                });

        // 新增银行
        bankList.findViewById(R.id.ivAddBank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Size 9 still reaches onAddNewBank, while size 10 or more shows the toast
                // instead.
                if (mBankCardBeans.size() < 10) { // 最多可添加10张
                    mOnActivityListener.onAddNewBank();
                } else {
                    Toast.makeText(context, "您最多可添加10张银行卡", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The dialog was fully built in the constructor, so this only displays it.
     */
    public void show() {
        mBottomSheetDialog.show();
    }

    class BankListAdapter extends RecyclerAdapter<BankCardBean> {

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.pay_include_kjpay_bank_list_item;
        }

        /**
         * Recycled holders may have shown the other state, so each branch resets size, enabled
         * flag, tip visibility, icon alpha and colour.
         */
        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            final View itemView = holder.itemView;
            BankCardBean bankCardBean = data.get(position);
            Context context = itemView.getContext();
            final ImageView bankIcon = holder.getView(R.id.ivBankIcon);
            final TextView bankName = holder.getView(R.id.tvBankName);
            final TextView tvBankTip = holder.getView(R.id.tvBankTip);

            Glide.with(context).load(bankCardBean.bankIcon).centerCrop().into(bankIcon);
            bankName.setText(bankCardBean.cardAlias);

            // 是否可用
            boolean canUse = bankCardBean.canUse;

            if (!canUse) {
                bankName.setTextSize(12);

                // A disabled row is greyed out, with the icon at 127 of 255 alpha, roughly half
                // opacity, and the unusable reason shown beneath the name.
                itemView.setEnabled(false);
                tvBankTip.setVisibility(View.VISIBLE);
                tvBankTip.setText(bankCardBean.canNotUseReason);

                bankIcon.setAlpha(127);
                bankName.setTextColor(context.getResources().getColor(R.color.pay_color_999));
                tvBankTip.setTextColor(context.getResources().getColor(R.color.pay_color_999));


            } else {
                bankIcon.setAlpha(255);
                bankName.setTextSize(13);
                itemView.setEnabled(true);
                tvBankTip.setVisibility(View.GONE);
                bankName.setTextColor(context.getResources().getColor(R.color.pay_color_333));
            }
        }

        @Override
        public long getItemId(int position) {
            // Every row reports the same id 0.
            return 0;
        }
    }


    public interface OnActivityListener {
        // 获取验证码按钮被点击
        void onGetVerificationCodeButtonClick(String bindId, CountdownTimerCompatButton verifyCode);

        // 新增银行卡
        void onAddNewBank();

        // 提交支付
        void onCommitPay(BankCardBean bankCardBean, String verificationCode, String payPwd);
    }
}
