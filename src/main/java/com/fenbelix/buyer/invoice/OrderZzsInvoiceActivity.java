/*
 * Collects the details of a VAT special invoice (company, tax ID, registered address, bank,
 * account and the recipient's name, phone and mailing address) on the order confirmation screen
 * and returns them to the caller as a TradeInvoicesBean. The shop id arrives through the SHOP_ID
 * extra of the starting intent. The mailing region comes either from an area picker (LOCATION) or
 * from a saved user address (ADDRESS). Both results are handled in onActivityResult and fill the
 * shared mTradeInvoiceAddressBean. Pressing the confirm menu item runs getInvoice, which validates
 * the fields, decides whether the saved address id (vatId) still applies and then finishes with
 * RESULT_OK.
 */
package com.fenbelix.buyer.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbelix.base.area.AreaListActivity;
import com.fenbelix.model.buyer.invoice.AddressDtoEntity;
import com.fenbelix.model.buyer.invoice.TradeInvoicesBean;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.model.entity.address.AddressBean;
import com.lz.lswbuyer.ui.view.user.UserAddressActivity;

import lsw.basic.core.app.AppBaseActivity;
import lsw.basic.core.listener.AppOnClickListener;

/**
 * 确认订单 - 增值税专用发票
 *
 */

public class OrderZzsInvoiceActivity extends AppBaseActivity {

    private EditText etCompanyName;//公司名称
    private EditText etIdentificationCode;//纳税人识别码
    private EditText etRegisteredAddress;//注册地址
    private EditText etBank;//开户银行
    private EditText etBankAccount;//银行账户
    private EditText etCollectorName;//收票人姓名
    private EditText etCollectorPhone;//收票人手机
    private EditText etDetailedAddress;//详细地址
    private EditText etInvoiceContent;//可开票服务

    /**
     * Label views beside the inputs. initViews sets each one to its field name followed by a small
     * red asterisk.
     */
    private TextView companyName;
    private TextView identificationCode;
    private TextView bank;
    private TextView bankAccount;
    private TextView collectorName;
    private TextView collectorPhone;
    private TextView collectorAddress;
    private TextView detailedAddress;
    private TextView registeredAddress;
    /**
     * Shows "province city area" and is filled only by the two pickers, never typed. Tapping it
     * opens AreaListActivity.
     */
    private TextView tvCollectorAddress;

    /**
     * Snapshot of the region text taken right after a saved address is chosen. getInvoice compares
     * the current text against it to detect an edit.
     */
    private String mCollectorAddress;
    private String shopId;

    public static final String SHOP_ID = "shopId";

    /**
     * Request codes that tell onActivityResult which child screen returned.
     */
    public final static int LOCATION = 100;
    public final static int ADDRESS = 200;
    /**
     * Used both as the menu group id and as the fallback province id when the "pro" extra is
     * missing.
     */
    public final static int DEFAULT_LOCATION = -1;

    /**
     * The result object. A nonzero vatId means it refers to the saved address picked in the
     * ADDRESS flow.
     */
    private TradeInvoicesBean mTradeInvoicesBean = new TradeInvoicesBean();
    /**
     * Filled by whichever picker returned last, and attached to the result as addressDto.
     */
    private AddressDtoEntity mTradeInvoiceAddressBean = new AddressDtoEntity();

    @Override
    protected void initVariables() {
        super.initVariables();
        // getInvoice later parses this with Long.valueOf, so it must be a decimal string;
        // otherwise confirming throws NumberFormatException.
        shopId=getIntent().getStringExtra(SHOP_ID);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.order_invoice_zzs);

        companyName=(TextView)findViewById(R.id.companyName);
        etCompanyName=(EditText)findViewById(R.id.etCompanyName);

        identificationCode=(TextView)findViewById(R.id.identificationCode);
        etIdentificationCode=(EditText)findViewById(R.id.etIdentificationCode);

        registeredAddress=(TextView)findViewById(R.id.registeredAddress);
        etRegisteredAddress=(EditText)findViewById(R.id.etRegisteredAddress);

        bank=(TextView)findViewById(R.id.bank);
        etBank=(EditText)findViewById(R.id.etBank);

        bankAccount=(TextView)findViewById(R.id.bankAccount);
        etBankAccount=(EditText)findViewById(R.id.etBankAccount);

        collectorName=(TextView)findViewById(R.id.collectorName);
        etCollectorName=(EditText)findViewById(R.id.etCollectorName);

        collectorPhone=(TextView)findViewById(R.id.collectorPhone);
        etCollectorPhone=(EditText)findViewById(R.id.etCollectorPhone);

        collectorAddress=(TextView)findViewById(R.id.collectorAddress);
        tvCollectorAddress=(TextView)findViewById(R.id.tvCollectorAddress);

        detailedAddress=(TextView)findViewById(R.id.detailedAddress);
        etDetailedAddress=(EditText)findViewById(R.id.etDetailedAddress);

        etInvoiceContent=(EditText)findViewById(R.id.etInvoiceContent);

        // Html.fromHtml renders the font tag, so the asterisk shows small and red.
        // etInvoiceContent gets no label here and is not checked in getInvoice.
        companyName.setText(Html.fromHtml("公司名称"+ "<font color='#E74C3C'><small>*</small></font>"));
        identificationCode.setText(Html.fromHtml("纳税人识别码"+ "<font color='#E74C3C'><small>*</small></font>"));
        registeredAddress.setText(Html.fromHtml("注册地址"+ "<font color='#E74C3C'><small>*</small></font>"));
        bank.setText(Html.fromHtml("开户银行"+ "<font color='#E74C3C'><small>*</small></font>"));
        bankAccount.setText(Html.fromHtml("银行账户"+ "<font color='#E74C3C'><small>*</small></font>"));
        collectorName.setText(Html.fromHtml("收票人姓名"+ "<font color='#E74C3C'><small>*</small></font>"));
        collectorPhone.setText(Html.fromHtml("收票人手机"+ "<font color='#E74C3C'><small>*</small></font>"));
        collectorAddress.setText(Html.fromHtml("收票人地址"+ "<font color='#E74C3C'><small>*</small></font>"));
        detailedAddress.setText(Html.fromHtml("详细地址"+ "<font color='#E74C3C'><small>*</small></font>"));

        tvCollectorAddress.setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                // The chosen region comes back under LOCATION with id and name extras.
                Intent intent=new Intent(OrderZzsInvoiceActivity.this, AreaListActivity.class);
                startActivityForResult(intent, LOCATION);

            }
        });

        findViewById(R.id.changeAddress).setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                Bundle bundle=new Bundle();
                bundle.putBoolean("isClick", true);

                // The chosen saved address comes back under ADDRESS as a parcelable "address"
                // extra.
                Intent intent=new Intent(OrderZzsInvoiceActivity.this, UserAddressActivity.class);
                intent.putExtras(bundle);

                startActivityForResult(intent, ADDRESS);

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the confirm item using the menu_ok id from the io.rong.imkit resources.
        // onOptionsItemSelected matches that same id, so the two must stay in step.
        menu.addSubMenu(DEFAULT_LOCATION, io.rong.imkit.R.id.menu_ok, 0, "确定");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The superclass sees the item first. The confirm item then forces true to mark it
        // consumed.
        boolean result = super.onOptionsItemSelected(menuItem);
        if (menuItem.getItemId() ==  io.rong.imkit.R.id.menu_ok) {
            getInvoice();
            result = true;
        }
        return result;
    }

    /**
     * 获取发票
     */

    private void getInvoice() {
        // The checks run in screen order and stop at the first empty field, so each press shows at
        // most one toast. TextUtils.isEmpty is true only for zero length, so a field holding only
        // spaces passes.
        if (TextUtils.isEmpty(etCompanyName.getText().toString())) {
            toast("请输入公司名称");
        } else if (TextUtils.isEmpty(etIdentificationCode.getText().toString())) {
            toast("请输入纳税人识别码");
        } else if (TextUtils.isEmpty(etRegisteredAddress.getText().toString())) {
            toast("请输入注册地址");
        } else if (TextUtils.isEmpty(etBank.getText().toString())) {
            toast("请输入开户银行");
        } else if (TextUtils.isEmpty(etBankAccount.getText().toString())) {
            toast("请输入银行账户");
        } else if (TextUtils.isEmpty(etCollectorName.getText().toString())) {
            toast("请输入姓名");
        } else if (TextUtils.isEmpty(etCollectorPhone.getText().toString())) {
            toast("请输入手机");
        } else if (TextUtils.isEmpty(tvCollectorAddress.getText().toString())) {
            toast("请选择地址");
        } else if (TextUtils.isEmpty(etDetailedAddress.getText().toString())) {
            toast("请输入详细地址");
        } else {
            if (mTradeInvoicesBean == null) {
                mTradeInvoicesBean = new TradeInvoicesBean();
            }
            mTradeInvoicesBean.companyName=etCompanyName.getText().toString();
            mTradeInvoicesBean.bank=etBank.getText().toString();
            mTradeInvoicesBean.bankAccount=etBankAccount.getText().toString();
            mTradeInvoicesBean.invoiceType=2;//专票
            mTradeInvoicesBean.invoiceContent=etInvoiceContent.getText().toString();
            mTradeInvoicesBean.payIdentifier=etIdentificationCode.getText().toString();
            mTradeInvoicesBean.regAddress=etRegisteredAddress.getText().toString();
            mTradeInvoicesBean.shopId=Long.valueOf(shopId);
            // vatId is nonzero only after a saved address was picked. If any of the four recipient
            // values differ from what was loaded, vatId drops to 0. For example, pick saved
            // address 57 and then edit the phone: vatId becomes 0.
            if (mTradeInvoicesBean.vatId != 0) {
                //判断保存的地址信息是否改变
                if (!TextUtils.equals(mTradeInvoiceAddressBean.name, etCollectorName.getText().toString())) {
                    mTradeInvoicesBean.vatId = 0;
                }
                if (!TextUtils.equals(mTradeInvoiceAddressBean.mobile, etCollectorPhone.getText().toString())) {
                    mTradeInvoicesBean.vatId = 0;
                }
                if (!TextUtils.equals(mCollectorAddress, tvCollectorAddress.getText().toString())) {
                    mTradeInvoicesBean.vatId = 0;
                }
                if (!TextUtils.equals(mTradeInvoiceAddressBean.address, etDetailedAddress.getText().toString())) {
                    mTradeInvoicesBean.vatId = 0;
                }
            }
            // When no saved address applies, the typed text overwrites name, mobile and address.
            // Region ids and names keep whatever the last picker set.
            if (mTradeInvoicesBean.vatId == 0) {
                mTradeInvoiceAddressBean.address = etDetailedAddress.getText().toString();
                mTradeInvoiceAddressBean.name = etCollectorName.getText().toString();
                mTradeInvoiceAddressBean.mobile = etCollectorPhone.getText().toString();
            }
            mTradeInvoicesBean.addressDto=mTradeInvoiceAddressBean;

            // The caller reads the result from the "bean" extra.
            Intent intent = new Intent();
            intent.putExtra("bean", mTradeInvoicesBean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so every field keeps its current value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LOCATION:
                    if (data != null) {
                        // Each id falls back to the given default when its extra is absent.
                        mTradeInvoiceAddressBean.countryId = data.getIntExtra("co", 1);
                        mTradeInvoiceAddressBean.cityId = data.getIntExtra("ci", -1);
                        mTradeInvoiceAddressBean.provinceId = data.getIntExtra("pro", DEFAULT_LOCATION);
                        mTradeInvoiceAddressBean.areaId = data.getIntExtra("a", -1);

                        mTradeInvoiceAddressBean.countryName = data.getStringExtra("");
                        mTradeInvoiceAddressBean.cityName = data.getStringExtra("cn");
                        mTradeInvoiceAddressBean.areaName = data.getStringExtra("an");
                        mTradeInvoiceAddressBean.provinceName = data.getStringExtra("pn");

                        // Joined with single spaces; a missing name shows as "null" through string
                        // concatenation. vatId and mCollectorAddress are not touched here. If a
                        // saved address was chosen earlier, the new text no longer matches the
                        // snapshot, and getInvoice clears vatId.
                        tvCollectorAddress.setText(mTradeInvoiceAddressBean.provinceName + " " + mTradeInvoiceAddressBean.cityName + " " + mTradeInvoiceAddressBean.areaName);
                    }
                    break;
                case ADDRESS:
                    if (data != null) {
                        AddressBean bean = data.getParcelableExtra("address");
                        if (bean != null) {
                            // Copies every field of the saved address, so the address bean mirrors
                            // it exactly.
                            mTradeInvoiceAddressBean.id = bean.id;
                            mTradeInvoiceAddressBean.name = bean.name;
                            mTradeInvoiceAddressBean.mobile = bean.mobile;
                            mTradeInvoiceAddressBean.tel = bean.tel;
                            mTradeInvoiceAddressBean.countryId = bean.countryId;
                            mTradeInvoiceAddressBean.provinceId = bean.provinceId;
                            mTradeInvoiceAddressBean.cityId = bean.cityId;
                            mTradeInvoiceAddressBean.areaId = bean.areaId;
                            mTradeInvoiceAddressBean.address = bean.address;
                            mTradeInvoiceAddressBean.postCode = bean.postCode;
                            mTradeInvoiceAddressBean.isDefault = bean.isDefault;
                            mTradeInvoiceAddressBean.email = bean.email;
                            mTradeInvoiceAddressBean.countryName = bean.countryName;
                            mTradeInvoiceAddressBean.cityName = bean.cityName;
                            mTradeInvoiceAddressBean.provinceName = bean.provinceName;
                            mTradeInvoiceAddressBean.areaName = bean.areaName;


                            data.getBooleanExtra("isDelete", false);
                            // Links the invoice to the saved address id. getInvoice keeps the link
                            // only while the four recipient values stay unchanged.
                            mTradeInvoicesBean.vatId = mTradeInvoiceAddressBean.id;
                            etCollectorName.setText(mTradeInvoiceAddressBean.name);
                            // Shows mobile if present, else tel, else a single space.
                            etCollectorPhone.setText(TextUtils.isEmpty(mTradeInvoiceAddressBean.mobile) ? TextUtils.isEmpty(mTradeInvoiceAddressBean.tel) ? " " : mTradeInvoiceAddressBean.tel : mTradeInvoiceAddressBean.mobile);
                            etDetailedAddress.setText(mTradeInvoiceAddressBean.address);
                            tvCollectorAddress.setText(mTradeInvoiceAddressBean.provinceName + " " + mTradeInvoiceAddressBean.cityName + " " + mTradeInvoiceAddressBean.areaName);
                            // Taken after setText, so it matches exactly the text getInvoice reads
                            // back.
                            mCollectorAddress = tvCollectorAddress.getText().toString();

                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

}
