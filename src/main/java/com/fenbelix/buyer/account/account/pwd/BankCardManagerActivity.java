/*
 * Lists the user's bound bank cards and deletes one after a long-press and a confirmation. Each
 * server call first goes through RequestSignService. For the list, a signature over paymentId 0 is
 * requested, and its sn is passed to BankCardPresenter.bankCardList. The result arrives in
 * onBankCardList. For a delete, the long-press stores the card and its bindId. After the user
 * confirms, a signature over bindId is requested and delBankCard is called. onDelBankCard then
 * removes the stored card from the list. failCount counts failed calls. It is reset before each
 * flow and reported to the sign service from onFail.
 */
package com.fenbelix.buyer.account.account.pwd;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.fenbelix.base.BaseActivity;
import com.fenbelix.base.widget.GradientView;
import com.fenbelix.buyer.account.account.pwd.mvp.BankCardListView;
import com.fenbelix.buyer.account.account.pwd.mvp.BankCardPresenter;
import com.fenbelix.buyer.model.account.BankCardBaseBean;
import com.fenbelix.buyer.model.account.BankCardBean;
import com.fenbelix.buyer.pay.kpay.RequestSignDelegate;
import com.fenbelix.buyer.pay.kpay.RequestSignService;
import com.fenbelix.data.log.ViewEventManager;
import com.fenbelix.widget.LsRecyclerView;
import com.fenbelix.widget.LsViewHolder;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.utils.LoadingDialog;
import com.lz.lswbuyer.utils.SizeUtil;
import com.lz.lswbuyer.utils.TintHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 银行卡管理
* */
public class BankCardManagerActivity extends BaseActivity implements BankCardListView, LsRecyclerView.OnItemLongClickListener {
    private Toolbar mToolbar;
    private LsRecyclerView mLsReView;
    private GradientView mEmptyView;
    private BankCardManagerListAdapter mBankCardAdapter;
    private LoadingDialog loadingDialog;
    private BankCardPresenter bankCardPresenter;
    private RequestSignService signService;
    /**
     * Card chosen by the last long-press. onDelBankCard removes this instance, so it must still
     * refer to the card being deleted when the result arrives.
     */
    private BankCardBean bankCardBean;
    /**
     * bindId of the chosen card. It stays 0 until a card is long-pressed, and requestDelSign does
     * nothing while it is 0.
     */
    private long bindId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PAGE_CODE = "100204";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.bank_card_manager_activity;
    }

    @Override
    protected void initWidget() {
        mToolbar = (Toolbar) getViewByID(io.rong.imkit.R.id.toolbar);
        Drawable navigationIcon = mToolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(com.fenbelix.base.R.color.c_666));
        mEmptyView = (GradientView) getViewByID(R.id.tv_normal_card);
        mLsReView = (LsRecyclerView) getViewByID(R.id.lsReView);
        mLsReView.setLayoutManager(new LinearLayoutManager(this));
        mBankCardAdapter = new BankCardManagerListAdapter(new ArrayList<BankCardBean>(), R.layout.withdraw_item);
        mLsReView.setAdapter(mBankCardAdapter);
    }

    @Override
    protected void initEvent() {
        mLsReView.addOnItemLongClickListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void init() {
        bankCardPresenter = new BankCardPresenter(this);
        // Resets the failure count so the list request's retries are counted from zero.
        failCount = 0;
        // The sign service is created only once and is then shared by the list and delete flows.
        if (signService == null) {
            signService = new RequestSignService(this);
        }
        requestGetBankListSign();
    }

    private void requestGetBankListSign() {
        Map<String, Object> reqMap = new HashMap<>();
        // The list request is signed over a single entry, paymentId 0.
        reqMap.put("paymentId",0);
        signService.requestSign(reqMap, new RequestSignDelegate() {
            @Override
            public void requestPresenter(String sn) {
                if (null != bankCardPresenter){
                    // The card list is requested with an empty id array and the returned sign
                    // value.
                    bankCardPresenter.bankCardList(new long[0],sn);
                }
            }
            @Override
            public void requestAgainDataMethod() {
                // A retry rebuilds the request map and asks for a fresh signature, rather than
                // reusing the old sn.
                requestGetBankListSign();
            }
        });
    }

    /*
    * 银行卡列表集合
    * */
    @Override
    public void onBankCardList(BankCardBaseBean bankCardBaseBean) {
        if (bankCardBaseBean != null) {
            List<BankCardBean> bindCardList = bankCardBaseBean.bindCardList;
            // Shows the empty-state view when there are no cards. The adapter is still given the
            // list, so earlier rows are cleared.
            if (bindCardList.size() != 0) {
                mEmptyView.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
            }
            mBankCardAdapter.setData(bindCardList);
            mBankCardAdapter.notifyDataSetChanged();
        }
    }

    /*
    * 删除银行卡
    * */
    @Override
    public void onDelBankCard(boolean isSuccess) {
        if (isSuccess) {
            List<BankCardBean> data = mBankCardAdapter.getData();
            // Removes the card held in bankCardBean from the adapter's own list, then refreshes
            // the view.
            data.remove(bankCardBean);
            mBankCardAdapter.notifyDataSetChanged();
            // After the delete, the empty view is shown once the last card is gone.
            if (data.size() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }


    /*
    * 银行卡删除
     */
    void delCard() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除银行卡");
        // The dialog cannot be dismissed by tapping outside it, so only the two buttons close it.
        // "取消" has no listener and just closes the dialog.
        builder.setMessage("删除银行卡不可恢复，请谨慎删除。").setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        ViewEventManager.getInstance().clickEvent("BtnDelete", PAGE_CODE);
                        // Resets the failure count so the delete flow's retries start from zero.
                        failCount = 0;
                        requestDelSign();
                    }
                }).setNegativeButton("取消", null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void requestDelSign() {
        // When bindId is 0, no signature is requested and no delete is sent.
        if (0 != bindId) {
            Map<String, Object> reqMap = new HashMap<>();
            reqMap.put("bindId", bindId);
            signService.requestSign(reqMap, new RequestSignDelegate() {
                @Override
                public void requestPresenter(String sn) {
                    if (null != bankCardPresenter){
                        bankCardPresenter.delBankCard(bindId,sn);
                    }
                }

                @Override
                public void requestAgainDataMethod() {
                    // A retry re-checks bindId and signs again with the bindId current at that
                    // moment.
                    requestDelSign();
                }
            });
        }
    }

    /**
     * Number of failures in the current flow, passed to the sign service on each onFail.
     */
    private int failCount = 0;

    @Override
    public void onFail() {
        super.onFail();
        if (signService != null) {
            // The pre-increment reports 1 for the first failure, 2 for the second, and so on.
            signService.requestSignFail(++failCount);
        }
    }

    @Override
    public void onShowLoadingDialog() {
        super.onShowLoadingDialog();
        // A new dialog is created each time it is shown. loadingDialog holds the latest one so
        // that the dismiss paths can close it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    public void onDismissLoadingDialog() {
        super.onDismissLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Dismisses the dialog and drops the reference before the window goes away, so the dialog
        // does not stay open after it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onItemLongClick(LsRecyclerView lsRecyclerView, RecyclerView.Adapter adapter, View view, int position) {
        // Stores both the card and its bindId for requestDelSign and onDelBankCard before showing
        // the confirmation dialog.
        bankCardBean = mBankCardAdapter.getData().get(position);
        bindId = bankCardBean.bindId;
        delCard();
        return false;
    }

    /*
    * 银行卡集合适配器
    * */
    class BankCardManagerListAdapter extends LsRecyclerView.AbsAdapter<BankCardBean> {

        public BankCardManagerListAdapter(List<BankCardBean> itemData, @LayoutRes int layoutId) {
            super(itemData, layoutId);
        }

        @Override
        protected void onBindViewHolder(LsViewHolder lsViewHolder, BankCardBean bankCardBean, int position) {
            if (bankCardBean != null) {
                lsViewHolder.setText(R.id.bankName, bankCardBean.bankName);
                lsViewHolder.setText(R.id.bankType, bankCardBean.cardTypeName);
                lsViewHolder.setImageUri(R.id.bankLogo, bankCardBean.bankIcon);
                lsViewHolder.setText(R.id.bankNum, bankCardBean.cardNumber);
                GradientView gradientView = (GradientView) lsViewHolder.getView(R.id.gradientView);
                // Each bgColor entry must be a string that Color.parseColor accepts, such as
                // "#3366CC"; otherwise it throws IllegalArgumentException. A null list leaves the
                // gradient view as it was.
                List<String> bgColor = bankCardBean.bgColor;
                if (bgColor != null) {
                    int bgColorLen = bgColor.size();
                    int[] colors = new int[bgColorLen];
                    for (int i = 0; i < bgColorLen; i++) {
                        colors[i] = Color.parseColor(bgColor.get(i));
                    }
                    // The gradient is given the parsed colors in list order, together with 8 dp
                    // converted to pixels for this device.
                    gradientView.setGradientDrawable(colors, SizeUtil.dip2px(lsViewHolder.itemView.getContext(),8));
                }
            }
        }
    }
}
