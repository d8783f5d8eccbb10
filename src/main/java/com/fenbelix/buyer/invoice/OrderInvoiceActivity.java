/*
 * Lets the buyer choose no invoice, a normal invoice or a VAT invoice for one shop's order, and
 * returns the choice to its caller as JSON. The shop id arrives as an intent extra. initViews asks
 * a presenter which invoice types that shop supports, and getShopInvoiceType shows or hides the
 * two invoice options from the answer. Those two options open a detail screen for a result under
 * PT_INVOICE or ZZS_INVOICE, and onActivityResult passes the returned bean on. Each exit path puts
 * the bean's Gson JSON under "invoice_json" and finishes with RESULT_OK.
 */
package com.fenbelix.buyer.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenbelix.model.buyer.invoice.InvoiceBean;
import com.fenbelix.model.buyer.invoice.TradeInvoicesBean;
import com.fenbelix.presenter.buyer.trade.ShopInvoiceTypePresenter;
import com.fenbelix.view.buyer.ShopInvoiceTypeView;
import com.lz.lswbuyer.R;

import lsw.basic.core.app.AppBaseActivity;
import lsw.basic.core.listener.AppOnClickListener;

/**
 * 类说明：选择开票类型, 1.不开发票，2.普通发票，3.增值税
 */
public class OrderInvoiceActivity extends AppBaseActivity implements ShopInvoiceTypeView {

    /**
     * Extra key under which the detail screens return their TradeInvoicesBean as a parcelable.
     */
    public final static String KYE_BEAN = "bean";

    private String shopId;
    private TextView mOrderPtInvoice, mOrderZzInvoice;
    private TradeInvoicesBean mTradeInvoicesBean;//发票数据

    /**
     * 普通发票
     */
    public static final int PT_INVOICE = 100;
    /**
     * 增值税发票
     */
    public static final int ZZS_INVOICE = 200;
    /**
     * Handles all three options by view id. The normal and VAT options forward the shop id and
     * wait for a result, while the no-invoice option answers at once.
     */
    private AppOnClickListener mAppOnClickListener = new AppOnClickListener(getClass()) {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            switch (v.getId()) {
                case R.id.orderPtInvoice:
                    Intent orderPtIntent = new Intent(OrderInvoiceActivity.this, OrderPtInvoiceActivity.class);
                    orderPtIntent.putExtra("shopId", shopId);
                    startActivityForResult(orderPtIntent, PT_INVOICE);
                    break;
                case R.id.orderZzInvoice:
                    Intent orderZzIntent = new Intent(OrderInvoiceActivity.this, OrderZzsInvoiceActivity.class);
                    orderZzIntent.putExtra("shopId", shopId);
                    startActivityForResult(orderZzIntent, ZZS_INVOICE);
                    break;
                case R.id.orderNoInvoice:
                    // No invoice is returned as the JSON of a freshly constructed bean whose
                    // fields keep their default values.
                    mTradeInvoicesBean = new TradeInvoicesBean();
                    Intent intent = new Intent();
                    intent.putExtra("invoice_json", new Gson().toJson(mTradeInvoicesBean));
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void initVariables() {
        super.initVariables();
        shopId = getIntent().getStringExtra("shopId");
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.order_invoice_activity);
        getViewById(R.id.orderNoInvoice).setOnClickListener(mAppOnClickListener);
        mOrderPtInvoice = (TextView) getViewById(R.id.orderPtInvoice);
        mOrderZzInvoice = (TextView) getViewById(R.id.orderZzInvoice);
        mOrderPtInvoice.setOnClickListener(mAppOnClickListener);
        mOrderZzInvoice.setOnClickListener(mAppOnClickListener);

        ShopInvoiceTypePresenter mShopInvoiceTypePresenter = new ShopInvoiceTypePresenter(this);
        // Long.valueOf throws NumberFormatException if the shopId extra is absent or not a number,
        // so callers must pass a numeric string.
        mShopInvoiceTypePresenter.shopInvoiceType(Long.valueOf(shopId));
    }

    @Override
    public void getShopInvoiceType(InvoiceBean invoiceBean) {
        if (invoiceBean == null) {
            return;
        }
        int normalInvoice = invoiceBean.normalInvoice;
        int vatInvoice = invoiceBean.vatInvoice;
        if (normalInvoice == 1) {
            mOrderPtInvoice.setVisibility(View.VISIBLE);
        } else {
            mOrderPtInvoice.setVisibility(View.GONE);
        }
        if (vatInvoice == 1) {
            mOrderZzInvoice.setVisibility(View.VISIBLE);
        } else {
            mOrderZzInvoice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, or results without data, are ignored and the screen stays open for
        // another choice.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // Both cases do the same work; the request code only tells which detail screen
                // answered.
                case PT_INVOICE:
                    mTradeInvoicesBean = data.getParcelableExtra(KYE_BEAN);
                    Intent intent = new Intent();
                    intent.putExtra("invoice_json", new Gson().toJson(mTradeInvoicesBean));
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case ZZS_INVOICE:
                    mTradeInvoicesBean = data.getParcelableExtra(KYE_BEAN);
                    Intent intent1 = new Intent();
                    intent1.putExtra("invoice_json", new Gson().toJson(mTradeInvoicesBean));
                    setResult(RESULT_OK, intent1);
                    finish();
                    break;
            }
        }
    }

    /**
     * The view callbacks below are empty, so presenter success, failure, toasts and loading states
     * show nothing on this screen.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onToast(CharSequence msg) {

    }

    @Override
    public void onShowLoadingDialog() {

    }

    @Override
    public void onDismissLoadingDialog() {

    }

    @Override
    public void onDebugToast(CharSequence msg) {

    }
}
