/*
 * Shows the user's bound payment cards in a list and lets a long press delete one after
 * confirmation. Each server call first gets a per-request sign token from PaySignService. On
 * success the token goes to the presenter, on recursion the same request is signed again, and on
 * failure the presenter fetches a new sign token that onSignToken stores in the user info. The
 * presenter reports results through the Controller.View callbacks, which build the adapter or
 * remove the selected card. The long-pressed card stays in mAccountDetailBean and bindId until the
 * delete result arrives.
 */
package lsw.app.buyer.account;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lsw.app.buyer.platform.R;
import lsw.app.buyer.util.PaySignService;
import lsw.basic.core.AppUserManager;
import lsw.basic.core.app.AppActivity;
import lsw.data.entity.AppUserInfo;
import lsw.data.model.res.pay.PaymentAccountBean;
import lsw.data.model.res.pay.PaymentAccountDetailBean;

import ui.view.CircleImageView;
import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;
import ui.view.GradientView;

public class PaymentAccountActivity extends AppActivity<Presenter> implements Controller.View {
    private GradientView mEmptyView;
    private CompatRecyclerView mCompatRecyclerView;
    private BankCardManagerListAdapter mBankCardAdapter;
    /**
     * Last card data from the server; getItemCount reads its bindCardList, which is the same list
     * object the adapter holds and deletes from.
     */
    private PaymentAccountBean mAccountBean;
    /**
     * Card chosen by the latest long press and its bindId; both are set before the confirm dialog
     * and are read by the delete request and by onDeletePaymentCard.
     */
    private PaymentAccountDetailBean mAccountDetailBean;
    private String bindId;

    /**
     * Signs the card-list request, whose only parameter is paymentId 0, then asks the presenter to
     * load the cards with the returned token.
     */
    private void requestGetBankListSign() {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("paymentId", 0);
        PaySignService.newInstance().getSignToken(reqMap, new PaySignService.PaySignCallback() {

            @Override
            public void onSignTokenFail() {
                // ensurePresenter creates the presenter on first use, so mPresenter is non-null in
                // these callbacks.
                ensurePresenter();
                // Without a token, a new sign token is requested from the server; onSignToken
                // stores it in the user info.
                mPresenter.getSignToken();
            }

            @Override
            public void onSignTokenRecursion() {
                // Signs the list request again with a freshly built request map.
                requestGetBankListSign();
            }

            @Override
            public void onSignTokenSuccess(String signToken) {
                ensurePresenter();
                mPresenter.getPaymentCard(signToken);
            }

            @Override
            public void onPayRiskTip(String title, String describe) {
                // Only the description is shown; the title is not used.
                toast(describe);
            }
        });

    }

    /**
     * Asks for confirmation before deleting the long-pressed card; the dialog is not cancelable,
     * so the user must pick a button.
     */
    void delCard() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.pay_delete_card);

        builder.setMessage(R.string.pay_delete_card_tip)
                .setCancelable(false).setPositiveButton(R.string.pay_confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Confirm goes on to sign the delete request; Cancel has no listener and only
                // closes the dialog.
                requestDelSign();
            }
        }).setNegativeButton(R.string.pay_cancel, null);

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void requestDelSign() {
        // Nothing is sent when no card with a bindId has been long-pressed.
        if (TextUtils.isEmpty(bindId)) return;
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("bindId", bindId);
        // The signed payload is the bindId, and the same bindId is sent with the token on success.
        PaySignService.newInstance().getSignToken(reqMap, new PaySignService.PaySignCallback() {
            @Override
            public void onSignTokenFail() {
                ensurePresenter();
                mPresenter.getSignToken();
            }

            @Override
            public void onSignTokenRecursion() {
                // Signs the delete request again for the same bindId.
                requestDelSign();
            }

            @Override
            public void onSignTokenSuccess(String signToken) {
                ensurePresenter();
                mPresenter.deletePaymentCard(bindId, signToken);
            }

            @Override
            public void onPayRiskTip(String title, String describe) {
                toast(describe);
            }
        });

    }

    @Override
    protected void initializeData() {
        // Loading starts by signing the card-list request; rows appear only once onPaymentCard
        // runs.
        requestGetBankListSign();
    }

    @Override
    protected void ensurePresenter() {
        // Creates the presenter once, with this activity as its view.
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initViews() {
        // The view lookups below work only after setContentView has set the layout.
        super.initViews();
        setContentView(R.layout.activity_payment_account);
        mEmptyView = getViewById(R.id.tv_normal_card);
        mCompatRecyclerView = getViewById(R.id.recycler_bank);
        mCompatRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCompatRecyclerView.setOnItemLongClickListener(new CompatRecyclerView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(CompatRecyclerView parent, View itemView, int position, long id) {
                // Remembers the pressed card so the delete callbacks know which one to remove; the
                // adapter exists here because rows are only shown after onPaymentCard set it.
                mAccountDetailBean = mBankCardAdapter.getData().get(position);
                bindId = mAccountDetailBean.bindId;
                delCard();
                return false;
            }
        });

    }

    /**
     * Binds each card's bank name, card type, logo, number and optional gradient background into
     * payment_account_item rows.
     */
    private class BankCardManagerListAdapter extends RecyclerView.Adapter<CompatViewHolder> {
        private List<PaymentAccountDetailBean> mAccountBeans;

        private BankCardManagerListAdapter(List<PaymentAccountDetailBean> accountBeans) {
            mAccountBeans = accountBeans;
        }

        @Override
        public CompatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_account_item, parent, false);
            return new CompatViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            if (mAccountBeans == null || mAccountBeans.size() < position) {
                return;
            }
            PaymentAccountDetailBean detailBean = mAccountBeans.get(position);
            if (detailBean == null) return;
            holder.setText(R.id.bankName, detailBean.bankName);
            holder.setText(R.id.bankType, detailBean.cardTypeName);
            CircleImageView bankIcon = (CircleImageView) holder.getView(R.id.bankLogo);
            // Glide loads the bank logo asynchronously, center-cropped into the round image view.
            Glide.with(bankIcon.getContext()).load(detailBean.bankIcon).centerCrop().into(bankIcon);
            holder.setText(R.id.bankNum, detailBean.cardNumber);
            GradientView gradientView = (GradientView) holder.getView(R.id.gradientView);
            // Colors arrive as strings for Color.parseColor, such as "#FF0000"; a null list leaves
            // the gradient view untouched, and an entry it cannot parse throws
            // IllegalArgumentException.
            List<String> bgColor = detailBean.bgColor;
            if (bgColor != null) {
                int bgColorLen = bgColor.size();
                int[] colors = new int[bgColorLen];
                for (int i = 0; i < bgColorLen; i++) {
                    colors[i] = Color.parseColor(bgColor.get(i));
                }
                gradientView.setGradientDrawable(colors, 8f);
            }
        }

        @Override
        public int getItemCount() {
            // Counts the list that onPaymentCard passed to the constructor, so removals through
            // getData() lower the count; it is zero before any data arrives.
            return mAccountBean != null && mAccountBean.bindCardList != null ? mAccountBean.bindCardList.size() : 0;
        }

        public void setData(List<PaymentAccountDetailBean> accountBeans) {
            mAccountBeans = accountBeans;
        }

        public List<PaymentAccountDetailBean> getData() {
            return mAccountBeans;
        }
    }

    @Override
    public void onSignToken(String signToken) {
        // Ignores an empty token, which the presenter yields when the response has no signToken.
        if (TextUtils.isEmpty(signToken)) return;
        AppUserManager appUserManager = AppUserManager.getInstance();
        if (appUserManager == null) return;
        AppUserInfo appUserInfo = appUserManager.getAppUserInfo();
        if (appUserInfo == null) return;
        // Saves the token in the shared user info before calling getRepeatSignToken.
        appUserInfo.setSignToken(signToken);
        appUserManager.setAppUserInfo(appUserInfo);
        PaySignService.newInstance().getRepeatSignToken();
    }

    @Override
    public void onPaymentCard(PaymentAccountBean accountBean) {
        // A null result leaves the screen as it is.
        if (accountBean == null) return;
        showContentView();
        mAccountBean = accountBean;
        List<PaymentAccountDetailBean> bindCardList = accountBean.bindCardList;
        // The empty-state view is shown only when the user has no bound cards.
        if (bindCardList.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        // Each load builds a new adapter over the server's list instead of updating the existing
        // one.
        mBankCardAdapter = new BankCardManagerListAdapter(accountBean.bindCardList);
        mCompatRecyclerView.setAdapter(mBankCardAdapter);
    }

    @Override
    public void onDeletePaymentCard(boolean isDeleted) {
        // Only a successful delete changes the list. The selected card is removed by equals from
        // the shared list, so three cards become two, and the empty view appears once none remain.
        if (isDeleted) {
            List<PaymentAccountDetailBean> data = mBankCardAdapter.getData();
            data.remove(mAccountDetailBean);
            mBankCardAdapter.notifyDataSetChanged();
            if (data.size() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

}
