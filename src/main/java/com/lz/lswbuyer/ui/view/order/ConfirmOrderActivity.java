/*
 * Runs the order confirmation screen. It takes the per-shop cart groups and the total from the
 * launch bundle, loads the user's addresses to fill the delivery address, and lets the user change
 * the address, coupon, per-shop logistics and invoice through child activities. Their results are
 * written back into the adapter's CartListBean rows, located by the remembered datePosition or
 * invoicesPosition. Submitting flattens those rows into one ConfirmOrderRequestBean and sends it
 * through the presenter. It is blocked while the address id is 0. On success the user is sent to a
 * success page or a payment page.
 */
package com.lz.lswbuyer.ui.view.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbelix.buyer.coupons.CouponActivity;
import com.fenbelix.buyer.delivery.OrderDeliveryActivity;
import com.fenbelix.buyer.invoice.OrderInvoiceActivity;
import com.fenbelix.data.log.ViewEventManager;
import lsw.data.model.res.coupon.CouponBean;
import com.fenbelix.model.buyer.invoice.TradeInvoicesBean;
import com.fenbelix.model.buyer.logistics.res.ShopLogisticsBean;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.confirm.ConfirmOrderAdapter;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.api.request.order.ConfirmOrderRequestBean;
import com.lz.lswbuyer.model.app.cart.CartItemBean;
import com.lz.lswbuyer.model.app.cart.CartListBean;
import com.lz.lswbuyer.model.entity.address.AddressBean;
import com.lz.lswbuyer.model.entity.confirm.ConfirmResultBean;
import com.lz.lswbuyer.mvp.presenter.ConfirmOrderPresenter;
import com.lz.lswbuyer.mvp.presenter.IConfirmOrderPresenter;
import com.lz.lswbuyer.mvp.presenter.IShopLogisticsListPresenter;
import com.lz.lswbuyer.mvp.presenter.IUserAddressPresenter;
import com.lz.lswbuyer.mvp.presenter.ShopLogisticsListPresenter;
import com.lz.lswbuyer.mvp.presenter.UserAddressPresenter;
import com.lz.lswbuyer.mvp.view.IAddressView;
import com.lz.lswbuyer.mvp.view.IConfirmOrderView;
import com.lz.lswbuyer.mvp.view.IShopLogisticsListView;
import com.lz.lswbuyer.pay.PayPlatformActivity;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.ui.view.user.EditUserAddressActivity;
import com.lz.lswbuyer.ui.view.user.UserAddressActivity;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.widget.ScrollListView;
import com.lz.lswbuyer.widget.TextViewLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderActivity extends BaseActivity implements
        View.OnClickListener, IAddressView, IConfirmOrderView, IShopLogisticsListView, ConfirmOrderAdapter.OnLogisticsCheck {
    /**
     * Bundle key for the incoming cart groups, and also the extra key under which child activities
     * return logistics and invoice beans.
     */
    public static final String KYE_BEAN = "bean";
    public static final String KYE_TOTALPRICE = "totalPrice";
    public static final int REQUEST_CODE_SELECT_ADDRESS = 200;//跳转地址页请求码
    private Toolbar mToolbar;
    private TextView mAddress;
    private RelativeLayout mAddressLl;
    private TextView mCouponPrice;
    private TextViewLayout mVoucher;
    private TextView mTablePrices;
    private ScrollListView mListView;
    private Button mCommitOrder;
    /**
     * One entry per shop, each with a shopId and its items; the adapter is the list actually read
     * when submitting.
     */
    private ArrayList<CartListBean> cartListBean;
    private IUserAddressPresenter userAddressPresenter;
    /**
     * First address from the loaded list; its id is passed to the address page so the current
     * choice can be identified there.
     */
    private AddressBean addressBean;
    /**
     * Set only from the address page result; while it stays null, onResume reloads the address
     * list.
     */
    private AddressBean selectedAddressBean;
    private List<AddressBean> mAddressList;
    private String address;
    private String tel;
    private double totalPrice;
    /**
     * Address id sent with the order; 0 means no usable address and makes commitOrder refuse to
     * submit.
     */
    private long id;
    private String[] string;
    private ConfirmOrderAdapter mConfirmOrderAdapter;
    private IShopLogisticsListPresenter iShopLogisticsListPresenter;
    private IConfirmOrderPresenter iConfirmOrderPresenter;
    private ConfirmOrderRequestBean mConfirmReqBean;

    /**
     * Adapter row that launched the logistics choice, read later when the logistics result or
     * dialog choice is written back.
     */
    private int datePosition;
    private String mobile;
    private String name;
    private String postCode;
    public static final String DELIVERY = "delivery";
    private int areaId;
    private int couponFee;
    /**
     * Sent with the order only when non-empty.
     */
    private String couponSn;
    public static final int ZT = 100;
    public static final int COUPON_CODE = 210;
    public static final int INVOICE = 300;
    /**
     * Adapter row that launched the invoice choice, read when an invoice result arrives.
     */
    private int invoicesPosition;
    private TradeInvoicesBean mTradeInvoicesBean;

    // Lifecycle  ----------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Page code sent with every click event logged in onClick.
        PAGE_CODE = "100016";

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.order_confirm_activity);
    }

    // Init Views & Event --------------------------------------------------------------------------
    @Override
    protected void onGetBundle(Bundle bundle) {
        // Uses mVoucher, mTablePrices and mConfirmOrderAdapter, so it relies on initView having
        // already created them.
        super.onGetBundle(bundle);

        if (bundle != null) {
            cartListBean = bundle.getParcelableArrayList(KYE_BEAN);
            totalPrice = bundle.getDouble(KYE_TOTALPRICE);
            // A zero total hides the coupon row, so no coupon can be picked for a free order.
            if (totalPrice == 0) {
                mVoucher.setVisibility(View.GONE);
            }
            // Grouped, two-decimal formatting; e.g. 12345.6 shows as 12,345.60 in a locale that
            // groups with commas.
            String mTotalPrice = String.format("%,.2f", totalPrice);
            mTablePrices.setText("¥" + mTotalPrice);
            mConfirmOrderAdapter.setData(cartListBean);
            mConfirmOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        mToolbar = (Toolbar) findView(R.id.toolbar);
        //处理NavigationIcon的颜色
        Drawable navigationIcon = mToolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.c_666));

        mListView = (ScrollListView) findView(R.id.listView);
        mAddressLl = (RelativeLayout) findView(R.id.addressLl);
        mCouponPrice = (TextView) findView(R.id.couponPrices);
        mVoucher = (TextViewLayout) findView(R.id.voucher);
        mAddress = (TextView) findView(R.id.address);
        mTablePrices = (TextView) findView(R.id.tablePrices);
        mCommitOrder = (Button) findView(R.id.commitOrder);
        // This activity is also the row callback, so logistics and invoice taps in the list come
        // back to onLogisticsCheck and onInvoiceCheck.
        mConfirmOrderAdapter = new ConfirmOrderAdapter(this, cartListBean, R.layout.order_confirm_item, this);
        mListView.setAdapter(mConfirmOrderAdapter);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Created once and reused, so each submit overwrites its fields rather than starting
        // fresh.
        mConfirmReqBean = new ConfirmOrderRequestBean();
        userAddressPresenter = new UserAddressPresenter(this);
        userAddressPresenter.getAddressList();
        iShopLogisticsListPresenter = new ShopLogisticsListPresenter(this);
        iConfirmOrderPresenter = new ConfirmOrderPresenter(this, this);
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mAddressLl.setOnClickListener(this);
        mVoucher.setOnClickListener(this);
        mCommitOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addressLl: //点击收货地址，跳转到收货地址页
                ViewEventManager.getInstance().clickEvent("BtnEditAddress", PAGE_CODE);
                // No list was ever received (empty or not loaded yet), so the user is sent to
                // create an address instead of picking one.
                if (mAddressList == null) {
                    startActivity(EditUserAddressActivity.class);
                    break;
                }
                Bundle bundle = new Bundle();
                if (addressBean != null) {
                    bundle.putLong("id", addressBean.id);
                }
                bundle.putBoolean("isClick", true);
                startActivityForResult(UserAddressActivity.class, bundle, REQUEST_CODE_SELECT_ADDRESS);
                break;
            case R.id.voucher: //点击优惠券，跳转到优惠券页
                ViewEventManager.getInstance().clickEvent("BtnCoupon", PAGE_CODE);
                startActivityForResult(CouponActivity.class, COUPON_CODE);
                break;
            case R.id.commitOrder:
                ViewEventManager.getInstance().clickEvent("BtnSubmit", PAGE_CODE);
                commitOrder();
                break;
        }
    }

    /**
     * 提交订单时需要注意，下订单时的商品明细不同，
     * 需要以逻辑区分
     */
    private void commitOrder() {
        // Without an address id nothing is sent; the user only gets a toast.
        if (id == 0) {
            showToast("请填写收货地址");
        } else {
            List<CartListBean> data = mConfirmOrderAdapter.getData();
            List<Long> tempCartIds = new ArrayList<>();
            List<ConfirmOrderRequestBean.OrderItem> tempOrderItems = new ArrayList<>();
            Map<Long, ShopLogisticsBean> tempShopLogistics = new HashMap<>();
            List<TradeInvoicesBean> tradeInvoices = new ArrayList<>();
            // Each shop contributes its logistics choice under its shopId and its invoice if one
            // was set. Each item becomes an OrderItem, and cart ids are collected only for items
            // whose cartId is non-zero.
            for (CartListBean bean : data) {
                ArrayList<CartItemBean> items = bean.items;
                tempShopLogistics.put(bean.shopId, bean.shopLogisticsBean);
                TradeInvoicesBean invoiceBean = bean.tradeInvoicesBean;//取发票信息
                if (invoiceBean != null) {
                    tradeInvoices.add(invoiceBean);
                }
                for (CartItemBean item : items) {
                    ConfirmOrderRequestBean.OrderItem orderItem = new ConfirmOrderRequestBean.OrderItem();
                    if (item.cartId != 0) {
                        tempCartIds.add(item.cartId);
                    }
                    orderItem.itemId = item.itemId;
                    orderItem.itemTypeId = item.itemTypeId;
                    orderItem.quantity = item.quantity;
                    orderItem.skuId = item.skuId;
                    tempOrderItems.add(orderItem);
                }
            }
            mConfirmReqBean.addressId = id;
            mConfirmReqBean.cartIds = tempCartIds;
            mConfirmReqBean.shopLogisticsCompanyMap = tempShopLogistics;
            mConfirmReqBean.orderItemList = tempOrderItems;
            mConfirmReqBean.tradeInvoices = tradeInvoices;
            // An empty coupon leaves couponSN as it was on the reused request bean.
            if (!TextUtils.isEmpty(couponSn)) {
                mConfirmReqBean.couponSN = couponSn;
            }
            iConfirmOrderPresenter.confirmOrder(mConfirmReqBean);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //默认地址
        if (selectedAddressBean == null) {
            // Reloading here picks up an address just created on the edit page, as long as the
            // user has not chosen one explicitly.
            userAddressPresenter.getAddressList();
        }
    }

    @Override
    public void onGetAddressList(BaseModel baseModel, List<AddressBean> addressBeans) {
        // A null or empty list leaves mAddressList null and keeps the current address display
        // unchanged.
        if (addressBeans == null || addressBeans.size() == 0) {
            return;
        }
        mAddressList = addressBeans;
        // The first entry is taken as the default address.
        addressBean = addressBeans.get(0);
        refreshAddressView(addressBean, false);
    }

    void refreshAddressView(AddressBean addressBean, boolean isRefresh) {
        // A deleted address (isRefresh true) or a missing one hides the text and resets id to 0,
        // so submitting stays blocked until another address is chosen.
        if (isRefresh || addressBean == null) {
            mAddress.setVisibility(View.GONE);
            id = 0;
        } else {
            id = addressBean.id;
            address = addressBean.address;
            areaId = addressBean.areaId;
            tel = addressBean.tel;
            name = addressBean.name;//用户名
            mobile = addressBean.mobile;//电话
            postCode = addressBean.postCode;//邮编
            StringBuffer sb = new StringBuffer();
            // The contact shows mobile if present, else tel, else a space; e.g. name "A", empty
            // mobile and tel "123" gives "A  123". Province, city, area and street are then joined
            // without separators.
            sb.append(name).append("  ").append(TextUtils.isEmpty(mobile) ? (TextUtils.isEmpty(tel) ? " " : tel) : mobile).append('\n')
                    .append(addressBean.provinceName + addressBean.cityName + addressBean.areaName + address);
            if (!TextUtils.isEmpty(postCode)) {
                sb.append('\n').append(postCode);
            }
            mAddress.setText(sb);
            mAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSetDefaultAddress(BaseModel baseModel) {

    }

    @Override
    public void onDelAddress(BaseModel baseModel) {

    }

    /**
     * 获取邮件方式成功
     */
    @Override
    public void onGetShopLogisticsListSuccess(String[] strings) {
        // A null list means the shop has no logistics options, so only a toast is shown.
        if (strings == null) {
            showToast("店铺没有指定物流");
        } else {
            string = strings;
            //显示弹出物流选择框
            showDialog(string);
        }
    }

    /**
     * 获取邮费方式请求
     *
     * @param shopID
     * @param itemTypeId
     */
    @Override
    public void onLogisticsCheck(long shopID, int itemTypeId, int position) {
        // Remembers the row so the delivery page's result (result codes 300 to 600) is written
        // into the right shop group.
        datePosition = position;
        int[] itemTypeIds = {itemTypeId};
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopID);
        bundle.putIntArray("itemTypeIds", itemTypeIds);
        startActivityForResult(OrderDeliveryActivity.class, bundle, ZT);
    }

    /**
     * 获取发票方式请求
     *
     * @param shopID
     * @param itemTypeId
     */
    @Override
    public void onInvoiceCheck(long shopID, int itemTypeId, int position) {
        // Remembers the row so the invoice page's result (result codes 700 to 900) lands in the
        // right shop group.
        invoicesPosition = position;
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopID);
        startActivityForResult(OrderInvoiceActivity.class, bundle, INVOICE);
    }

    /**
     * 显示dialog
     */
    private void showDialog(String[] string) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("选择您喜欢的物流");
        // Starts with no item checked (-1). Each tap immediately overwrites the logistics name on
        // the row at datePosition, but the list is redrawn only when the confirm button is
        // pressed.
        builder.setSingleChoiceItems(string, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String s = string[which];
                CartListBean cartListBean = mConfirmOrderAdapter.getData().get(datePosition);
                //显示选中的物流方式
                cartListBean.shopLogisticsBean.logisticsCompanyName = s;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mConfirmOrderAdapter.notifyDataSetChanged();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //地址页回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_ADDRESS:
                    // An address result without data clears the shown address and resets id to 0.
                    if (data == null) {
                        refreshAddressView(null, false);
                        return;
                    }
                    AddressBean addressBean = data.getParcelableExtra("address");
                    selectedAddressBean = addressBean;
                    // The address page reports a deletion through "isDelete", which makes
                    // refreshAddressView hide the address.
                    boolean isDelete = data.getBooleanExtra("isDelete", false);
                    refreshAddressView(addressBean, isDelete);
                    break;
                case COUPON_CODE:
                    if (data == null) {
                        return;
                    }
                    CouponBean mCouponBean = (CouponBean) data.getParcelableExtra("couponResult");
                    if (mCouponBean != null) {
                        onCouponSuccess(mCouponBean);
                    }
                    break;
                default:
                    break;
            }
        }
        //物流方式回调
        if (resultCode == 300) {
            if (data == null) {
                return;
            }

            CartListBean cartListBean = mConfirmOrderAdapter.getData().get(datePosition);
            ShopLogisticsBean mShopLogisticsBean = data.getParcelableExtra(KYE_BEAN);
            cartListBean.shopLogisticsBean = mShopLogisticsBean;
            mConfirmOrderAdapter.notifyDataSetChanged();
        }

        if (resultCode == 400) {
            if (data == null) {
                return;
            }

            ShopLogisticsBean mShopLogisticsBean = data.getParcelableExtra(KYE_BEAN);
            CartListBean cartListBean = mConfirmOrderAdapter.getData().get(datePosition);
            cartListBean.shopLogisticsBean = mShopLogisticsBean;
            mConfirmOrderAdapter.notifyDataSetChanged();
        }

        if (resultCode == 500) {
            if (data == null) {
                return;
            }

            ShopLogisticsBean mShopLogisticsBean = data.getParcelableExtra(KYE_BEAN);
            CartListBean cartListBean = mConfirmOrderAdapter.getData().get(datePosition);
            cartListBean.shopLogisticsBean = mShopLogisticsBean;
            mConfirmOrderAdapter.notifyDataSetChanged();
        }

        if (resultCode == 600) {
            if (data == null) {
                return;
            }
            CartListBean cartListBean = mConfirmOrderAdapter.getData().get(datePosition);
            ShopLogisticsBean mShopLogisticsBean = data.getParcelableExtra(KYE_BEAN);
            cartListBean.shopLogisticsBean = mShopLogisticsBean;
            mConfirmOrderAdapter.notifyDataSetChanged();
        }

        //发票
        if (resultCode == 700) {
            if (data == null) {
                return;
            }
            CartListBean cartListBean = mConfirmOrderAdapter.getData().get(invoicesPosition);
            TradeInvoicesBean mTradeInvoicesBean = data.getParcelableExtra(KYE_BEAN);
            cartListBean.tradeInvoicesBean = mTradeInvoicesBean;
            mConfirmOrderAdapter.notifyDataSetChanged();
        }

        //发票
        if (resultCode == 800) {
            if (data == null) {
                return;
            }
            TradeInvoicesBean mTradeInvoicesBean = data.getParcelableExtra(KYE_BEAN);
            CartListBean cartListBean = mConfirmOrderAdapter.getData().get(invoicesPosition);
            cartListBean.tradeInvoicesBean = mTradeInvoicesBean;
            mConfirmOrderAdapter.notifyDataSetChanged();
        }

        //发票
        if (resultCode == 900) {
            // Writes the returned invoice bean to the row at invoicesPosition, as the 700 and 800
            // branches do.
            TradeInvoicesBean mTradeInvoicesBean = data.getParcelableExtra(KYE_BEAN);
            CartListBean cartListBean = mConfirmOrderAdapter.getData().get(invoicesPosition);
            cartListBean.tradeInvoicesBean = mTradeInvoicesBean;
            mConfirmOrderAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onConfirmOrderSuccess(ConfirmResultBean confirmResultBean) {
        if (confirmResultBean != null) {
            // A paymentId of 0 means nothing is left to pay, so the success page gets the whole
            // result and this screen stays open. Otherwise the payment page gets the id under "md"
            // plus a price string, and this screen closes.
            if (confirmResultBean.paymentId == 0) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("bean", confirmResultBean);
                startActivity(SubmitOrderSuccess.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("md", confirmResultBean.paymentId);
                bundle.putString("price", "¥" + confirmResultBean.payableFee);
                startActivity(PayPlatformActivity.class, bundle);
                finish();
            }
        }
    }

    public void onCouponSuccess(CouponBean couponBean) {
        // Only a coupon with status 1 is applied; anything else leaves the prices unchanged.
        if (couponBean == null || couponBean.status != 1) {
            return;
        }
        couponFee = Integer.valueOf(couponBean.couponFee);
        couponSn = couponBean.couponSn;
        mVoucher.setRightText(couponSn);
        // The shown price is clamped at zero; e.g. total 50.00 with coupon 80 shows 0.0, while
        // coupon 20 shows 30.00. The coupon line appears in both cases.
        if (couponFee > totalPrice) {
            mTablePrices.setText("￥0.0");
            mCouponPrice.setVisibility(View.VISIBLE);
            mCouponPrice.setText("抵用劵：-¥" + String.format("%.2f", (double) couponFee));
        } else {
            double v = totalPrice - couponFee;
            mTablePrices.setText("￥" + String.format("%.2f", v));
            mCouponPrice.setText("抵用劵：-¥" + String.format("%.2f", (double) couponFee));
            mCouponPrice.setVisibility(View.VISIBLE);
        }
    }
}
