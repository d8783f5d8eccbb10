/*
 * Collects the company name and content for a normal invoice and hands them back as a
 * TradeInvoicesBean. initVariables reads the shop id extra and initViews binds the two text
 * fields. The confirm menu item builds the bean, sets it as the RESULT_OK result under
 * OrderInvoiceActivity.KYE_BEAN, and finishes.
 */
package com.fenbelix.buyer.invoice;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.fenbelix.model.buyer.invoice.TradeInvoicesBean;
import com.lz.lswbuyer.R;

import lsw.basic.core.app.AppBaseActivity;

/**
 * 类说明：普通发票
 */
public class OrderPtInvoiceActivity extends AppBaseActivity {

    public static final String SHOP_ID = "shopId";
    private String shopId;
    private EditText etNoInvoiceName, etNoInvoiceContent;

    /**
     * 初始化参数
     */
    @Override
    protected void initVariables() {
        super.initVariables();
        shopId = getIntent().getStringExtra(SHOP_ID);
    }

    /**
     * 获取开票信息
     */
    private void getInvoice() {
        TradeInvoicesBean tradeInvoicesBean = new TradeInvoicesBean();
        // Long.valueOf throws NumberFormatException if the shopId extra is absent or not numeric.
        tradeInvoicesBean.shopId = Long.valueOf(shopId);
        tradeInvoicesBean.invoiceContent = etNoInvoiceContent.getText().toString();
        // invoiceType is fixed to 1 for every bean built here. Both text fields are copied as
        // typed, with no check for empty input.
        tradeInvoicesBean.invoiceType = 1;
        tradeInvoicesBean.companyName = etNoInvoiceName.getText().toString();
        //返回数据
        Intent intent = new Intent();
        intent.putExtra(OrderInvoiceActivity.KYE_BEAN, tradeInvoicesBean);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.order_invoice_pt);
        etNoInvoiceName = (EditText) findViewById(R.id.et_NoInvoiceName);
        etNoInvoiceContent = (EditText) findViewById(R.id.et_NoInvoiceContent);
    }

    /**
     * 确定保存
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added as a sub menu carrying the menu_ok id, so onOptionsItemSelected can
        // match it.
        menu.addSubMenu(-1, R.id.menu_ok, 0, "确定");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items keep the base class's answer; menu_ok sets the result, finishes and always
        // reports the event as consumed.
        boolean consumed = super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.menu_ok:
                getInvoice();
                finish();
                consumed = true;
                break;
        }
        return consumed;
    }
}
