/*
 * Shows the order confirmation screen for cart items grouped by shop. It lets the buyer pick an
 * address, a coupon, and for each shop a delivery method, an invoice, cloth checking and a memo,
 * then builds a CommitOrderReqBean for the presenter. Intent extras fill mCartListArrays and the
 * total in initVariables, and the presenter returns the default address through onBindAddressData.
 * Each chooser screen is started with a request code, and onActivityResult writes its result into
 * the group picked via mClickGroupPosition, then refreshes the adapter. The inner Adapter reads
 * the same list and writes memos into mMemoMap, so whatever the footers edit is what commitOrder
 * later sends.
 */
package lsw.app.buyer.trade.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mcxiaoke.bus.Bus;

import debug.tool.DebugTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lsw.app.buyer.trade.R;
import lsw.app.buyer.util.CachePayActivityUtil;
import lsw.app.content.AddressIntentManager;
import lsw.app.content.CouponIntentManager;
import lsw.app.content.LogisticsIntentManager;
import lsw.app.content.bus.CartNumBus;
import lsw.application.AppConfig;
import lsw.basic.core.app.AppActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.AddressItemBean;
import lsw.data.model.req.order.CommitOrderReqBean;
import lsw.data.model.res.trade.AddOrderResultBean;
import lsw.data.model.res.trade.CartItem;
import lsw.data.model.res.trade.CartListBean;
import lsw.lib.image.view.FrescoImageView;

import org.json.JSONException;
import org.json.JSONObject;

import ui.view.CompatViewHolder;
import ui.view.GroupFooterRecyclerView;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends AppActivity<Presenter> implements Controller.View {

    /**
     * Request codes passed to startActivityForResult; onActivityResult branches on them, so each
     * value must stay distinct.
     */
    private static final int REQUEST_CODE_CHOOSE_COUPONS = 1;
    private static final int REQUEST_CODE_SELECT_ADDRESS = 2;
    private static final int REQUEST_CODE_INVOICE = 4;//发票选择
    private static final int REQUEST_CODE_DELIVERY_TYPE = 3;//发货方式选择

    /**
     * One entry per shop group, as the adapter binds them; read from the "item_list" extra and
     * changed in place by the delivery, invoice and cloth choices, which commitOrder then reads.
     */
    private ArrayList<CartListBean> mCartListArrays;//购买的商品列表
    private Adapter mAdapter;
    private View mHeaderView;
    /**
     * Total passed in by the caller; it is never changed here, and a coupon result only changes
     * the displayed amount derived from it.
     */
    private double mCurrentOrderTotalPrice;
    private TextView mTextCouponSn;
    private TextView mTextOrderTotalPrice;

    /**
     * Set only by onBindAddressData; commitOrder refuses to submit while it is empty.
     */
    private String mAddressId;//送货地址id
    /**
     * Filled from every cart row when the coupon chooser opens and as child rows are bound, and
     * each item type appears once. It is sent as JSON to the coupon chooser.
     */
    private List<Integer> mItemType;//选择的对应商品的种类
    /**
     * Sent back to the coupon chooser as the current pick and copied into the commit request;
     * stays null until a valid coupon result arrives.
     */
    private String mCouponSn;//选中的优惠券code
    /**
     * Set by a delivery or invoice click before the chooser opens, so its result is written to
     * that group; while it is -1 those results are ignored.
     */
    private int mClickGroupPosition = -1;//选择发货方式的项目对应的group

    private String mMemo;//买家留言描述
    /**
     * Buyer memo per shop id, filled by the footer TextWatchers and sent as shopMemoMap in
     * commitOrder.
     */
    private Map<String, String> mMemoMap = new HashMap<>();

    private Gson mGson = new Gson();

    /**
     * From the "skipFlag" extra; chooses which cache stack this activity joins and is forwarded to
     * the payment screen.
     */
    private boolean mSkipFlag;

    @Override
    protected void ensurePresenter() {
        if (null == mPresenter) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        mCartListArrays = intent.getParcelableArrayListExtra("item_list");
        // A missing "total_price" extra gives 0.
        mCurrentOrderTotalPrice = intent.getDoubleExtra("total_price", 0);
        mSkipFlag = intent.getBooleanExtra("skipFlag", false);
        // With skipFlag set the activity joins the shop-cart cache stack, otherwise the
        // item-detail stack; onBackPressed later calls clearAllCacheActivity on the same utility.
        if (mSkipFlag) {
            CachePayActivityUtil.getInstance().addShopCartCacheStack(this);
        } else {
            CachePayActivityUtil.getInstance().addItemDetailCacheStack(this);
        }
    }

    @Override
    protected void initializeData() {
        ensurePresenter();
        // The presenter reports the address back through onBindAddressData.
        mPresenter.getAddress();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // setContentView must run before the getViewById lookups below.
        setContentView(R.layout.activity_trade_confirm_order);
        mTextOrderTotalPrice = getViewById(R.id.text_order_total_price);
        // Shows the passed-in total until a coupon result recalculates the displayed amount.
        mTextOrderTotalPrice.setText(getString(R.string.format_amount, mCurrentOrderTotalPrice));
        GroupFooterRecyclerView recyclerView = getViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHeaderView = getLayoutInflater().inflate(R.layout.confirm_order_header_view, recyclerView, false);
        recyclerView.addHeaderView(mHeaderView);
        mAdapter = new Adapter();
        recyclerView.setAdapter(mAdapter);

        // 选择地址
        mHeaderView.findViewById(R.id.linear_layout_address_item).setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                Intent intent = AddressIntentManager.buildAddressListIntent(true);
                // The chosen address comes back under REQUEST_CODE_SELECT_ADDRESS as JSON in the
                // "addressJson" extra.
                startActivityForResult(intent, REQUEST_CODE_SELECT_ADDRESS);
            }
        });
        // 选择优惠券
        mTextCouponSn = (TextView) mHeaderView.findViewById(R.id.text_coupon_sn);
        mHeaderView.findViewById(R.id.linear_layout_coupons).setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The coupon chooser gets the item types of every cart row and the coupon currently
                // chosen.
                if (mCartListArrays != null) {
                    for (CartListBean listBean : mCartListArrays) {
                        if (listBean != null && listBean.cartItemList != null) {
                            for (CartItem cartItem : listBean.cartItemList) {
                                // addCouponItemType skips duplicates, so repeated clicks do not
                                // grow the list; starting empty, rows of types 1, 3, 1 give [1,
                                // 3].
                                mAdapter.addCouponItemType(cartItem.unit.itemType);
                            }
                        }
                    }
                }
                // mItemType is serialized as a JSON array; binding child rows also adds to it, so
                // it can already hold types before the first click.
                Intent intent = CouponIntentManager.buildCouponIntent(mGson.toJson(mItemType), mCouponSn);
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_COUPONS);
            }
        });
        // 提交订单按钮
        getViewById(R.id.btn_commit_order).setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                commitOrder();
            }
        });
    }

    /**
     * 提交订单
     */
    private void commitOrder() {
        // Guards run in order: a missing address gives a toast, then an empty or absent cart
        // returns silently.
        if (TextUtils.isEmpty(mAddressId)) {
            toast("请选择一个收货地址");
            return;
        }
        if (mCartListArrays == null || mCartListArrays.isEmpty()) {
            return;
        }
        ensurePresenter();
        // Each list and map is created fresh per call, so a repeated submit starts clean; the memo
        // map is the exception, being the live mMemoMap.
        CommitOrderReqBean bean = new CommitOrderReqBean();
        bean.addressId = mAddressId;
        bean.couponSN = mCouponSn; // 优惠券
        bean.orderItemList = new ArrayList<>();
        bean.cartIds = new ArrayList<>();
        bean.needClothCheckShopIds = new ArrayList<>();
        bean.tradeInvoices = new ArrayList<>();
        bean.shopLogisticsCompanyMap = new HashMap<>();
        bean.shopMemoMap = mMemoMap;
        // Each shop group adds its id to the cloth-check list when chosen, its invoice if one was
        // picked, and one logistics entry keyed by shopId; a later group with the same shopId
        // replaces that map entry.
        for (CartListBean itemBean : mCartListArrays) {
            if (itemBean == null) {
                continue;
            }
            // 是否验布
            if (itemBean.isClothReport) {
                bean.needClothCheckShopIds.add(itemBean.shopId);
            }
            // 发票
            if (itemBean.tradeInvoicesBean != null) {
                bean.tradeInvoices.add(itemBean.tradeInvoicesBean);
            }
            // 发货方式
            CommitOrderReqBean.ShopLogisticsBean logisticsCompany = new CommitOrderReqBean.ShopLogisticsBean();
            logisticsCompany.logisticsCompanyId = itemBean.logisticsCompanyId;
            logisticsCompany.logisticsCompanyName = itemBean.logisticsCompanyName;
            logisticsCompany.logisticsTypeId = itemBean.logisticsTypeId;
            bean.shopLogisticsCompanyMap.put(itemBean.shopId, logisticsCompany);

            ArrayList<CartItem> itemList = itemBean.cartItemList;
            if (itemList != null) {
                for (CartItem item : itemList) {
                    // cartId is added before the unit fields are read, so when unit or item is
                    // null the cart id stays in cartIds while no OrderItem is added; the exception
                    // is reported, the loop continues, and the order is still submitted.
                    try {
                        bean.cartIds.add(item.cartId);
                        CommitOrderReqBean.OrderItem orderItem = new CommitOrderReqBean.OrderItem();
                        orderItem.itemId = item.unit.item.itemId;
                        orderItem.itemTypeId = item.unit.itemType;
                        orderItem.quantity = item.unit.quantity;
                        orderItem.skuId = item.unit.skuId;
                        bean.orderItemList.add(orderItem);
                    } catch (NullPointerException e) {
                        toast(R.string.commit_order_fail);
                        DebugTools.logE(AppConfig.DEBUG, "AppActivity", e);
                        DebugTools.showExceptionDialog(AppConfig.DEBUG, this, e);
                    }
                }
            }
        }
        // The progress dialog is shown before the presenter call; the outcome arrives through
        // onCommitOrderSuccess.
        showProgressDialog();
        mPresenter.commitOrder(bean);
    }

    @Override
    public void onBindAddressData(AddressItemBean data) {
        showContentView();
        if (null == data)
            return;
        mAddressId = data.id;
        mHeaderView.findViewById(R.id.relative_layout_address).setVisibility(View.VISIBLE);
        TextView accountView = (TextView) mHeaderView.findViewById(R.id.text_address_account);
        accountView.setText(data.name);
        TextView mobileView = (TextView) mHeaderView.findViewById(R.id.text_address_mobile);
        // Falls back to the landline number when the mobile number is empty.
        mobileView.setText(TextUtils.isEmpty(data.mobile) ? data.tel : data.mobile);
        TextView addressView = (TextView) mHeaderView.findViewById(R.id.text_address_detail);
        addressView.setText(data.getFullAddress());
        TextView postCodeView = (TextView) mHeaderView.findViewById(R.id.text_address_postcode);
        if (TextUtils.isEmpty(data.postCode)) {
            postCodeView.setVisibility(View.GONE);
        } else {
            postCodeView.setText(data.postCode);
        }
    }

    @Override
    public void onCommitOrderSuccess(AddOrderResultBean data) {
        if (null != data) {
            if (data.payableFee <= 0) {
                Bundle bundle = new Bundle();
                bundle.putString("bean", new Gson().toJson(data));
                Intent intent2 = new Intent("lsw.intent.action.ACTION_PAY_RESULT");
                intent2.putExtras(bundle);
                startActivity(intent2);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("md", data.paymentId);
                // The fee is sent as text, so 12.5 becomes "12.5".
                bundle.putString("price", data.payableFee + "");
                bundle.putBoolean("skipFlag", mSkipFlag);
                bundle.putStringArray("order", data.tradeIds);
                Intent intent2 = new Intent("lsw.intent.action.ACTION_PAY_PLATFORM");
                intent2.putExtras(bundle);
                startActivity(intent2);

                CartNumBus bus = new CartNumBus();
                bus.action = 1;
                Bus.getDefault().post(bus);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (REQUEST_CODE_CHOOSE_COUPONS == requestCode) { // 选择优惠券
                if (data != null) {
                    onChooseCouponsResult(data);
                }
            } else if (REQUEST_CODE_SELECT_ADDRESS == requestCode) { // 选择地址
                if (data != null) {
                    String addressJson = data.getStringExtra("addressJson");
                    if (!TextUtils.isEmpty(addressJson)) {
                        // The parsed address is bound exactly like the presenter's, which also
                        // replaces mAddressId.
                        AddressItemBean obj = new Gson().fromJson(addressJson, AddressItemBean.class);
                        ConfirmOrderActivity.this.onBindAddressData(obj);
                    }
                }
            } else if (REQUEST_CODE_INVOICE == requestCode) { // 选择发票
                if (data != null) {
                    onChooseInvoiceResult(data);
                }
            } else if (REQUEST_CODE_DELIVERY_TYPE == requestCode) {
                if (data != null) {
                    onChooseDeliveryTypeResult(data);
                }
            }
        }
    }

    /**
     * 选择优惠券之后的回调
     * @param data
     */
    private void onChooseCouponsResult(Intent data) {
        String fee = data.getStringExtra("coupon_fee");
        if (!TextUtils.isEmpty(fee) && !TextUtils.equals("null", fee)) {
            double money = Double.valueOf(fee);
            mCouponSn = data.getStringExtra("coupon_sn");
            String couponName = data.getStringExtra("coupon_name");
            mTextCouponSn.setText(couponName);
            // The displayed total is floored at zero: total 100 with coupon 30 shows 70, with
            // coupon 120 shows 0.
            if (money < mCurrentOrderTotalPrice) {
                double tempPrice = mCurrentOrderTotalPrice - money;
                mTextOrderTotalPrice.setText(getString(R.string.format_amount, tempPrice));
            } else {
                double tempPrice = 0;
                mTextOrderTotalPrice.setText(getString(R.string.format_amount, tempPrice));
            }

            getViewById(R.id.linear_layout_coupons_fee).setVisibility(View.VISIBLE);
            TextView couponFeeView = getViewById(R.id.text_coupon_fee);
            couponFeeView.setText(getString(R.string.format_coupon_fee, money));
        }
    }

    /**
     * 选择发票之后的回调
     * @param data
     */
    private void onChooseInvoiceResult(Intent data) {
        String invoice_json = data.getStringExtra("invoice_json");
        if (mClickGroupPosition != -1) {
            CartListBean bean = mCartListArrays.get(mClickGroupPosition);
            Gson gson = new Gson();
            bean.tradeInvoicesBean = gson.fromJson(invoice_json, CommitOrderReqBean.TradeInvoicesBean.class);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 选择发货方之后的回调
     * @param data
     */
    private void onChooseDeliveryTypeResult(Intent data) {
        data.getStringExtra("delivery_json");
        String logisticsBeanStr = data.getStringExtra("logisticsBean");
        if (mClickGroupPosition != -1) {
            CartListBean cartListBean = mCartListArrays.get(mClickGroupPosition);
            try {
                JSONObject object = new JSONObject(logisticsBeanStr);
                cartListBean.logisticsCompanyId = object.optInt("logisticsCompanyId");
                cartListBean.logisticsCompanyName = object.optString("logisticsCompanyName");
                cartListBean.logisticsTypeId = object.optInt("logisticsTypeId");
                mAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the group, then sends the shop id and a JSON array of each item's type as text, one
     * per item with duplicates kept, so types 1 and 3 give ["1","3"]. A null group or empty item
     * list launches nothing, though mClickGroupPosition is already set.
     */
    private void onSelectDeliveryItemClick(int groupPosition) {
        mClickGroupPosition = groupPosition;
        CartListBean cartBean = mCartListArrays.get(groupPosition);
        if (cartBean != null) {
            ArrayList<CartItem> cartItemList = cartBean.cartItemList;
            if (cartItemList != null && !cartItemList.isEmpty()) {
                String[] itemType = new String[cartItemList.size()];
                int i = 0;
                for (CartItem item : cartItemList) {
                    itemType[i++] = String.valueOf(item.unit.itemType);
                }
                Intent intent = LogisticsIntentManager.buildLogisticsTypeIntent(cartBean.shopId, new Gson().toJson(itemType));
                startActivityForResult(intent, REQUEST_CODE_DELIVERY_TYPE);
            }
        }
    }

    /**
     * Records the group and opens the invoice screen by intent action with the shop id; the result
     * returns under REQUEST_CODE_INVOICE.
     */
    private void onSelectInvoiceItemClick(int groupPosition) {
        mClickGroupPosition = groupPosition;
        CartListBean cartBean = mCartListArrays.get(groupPosition);
        if (cartBean != null) {
            Intent intent = new Intent("lsw.intent.action.ACTION_ORDER_INVOICE");
            intent.putExtra("shopId", cartBean.shopId);
            startActivityForResult(intent, REQUEST_CODE_INVOICE);
        }
    }

    /**
     * Shows a dialog pinned to the bottom and as wide as the screen, to confirm cloth checking for
     * one shop group. Cancel always clears isClothReport; OK sets it only when the box is ticked,
     * otherwise it shows a toast and keeps the dialog open. Both paths refresh the adapter so the
     * footer label updates.
     */
    private void lsClothDialog(Context context, final CartListBean listBean) {
        if (null == listBean)
            return;
        final Dialog clothDialog = new Dialog(context, R.style.FullWidthDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.order_confirm_cloth_dialog, null, false);
        TextView clothContent = (TextView) v.findViewById(R.id.text_cloth_content);
        final AppCompatCheckBox clothChecked = (AppCompatCheckBox) v.findViewById(R.id.checkbox_cloth);
        AppCompatButton btnClothCancel = (AppCompatButton) v.findViewById(R.id.button_cancel);
        AppCompatButton btnClothOk = (AppCompatButton) v.findViewById(R.id.button_ok);
        SpannableStringBuilder spannable = new SpannableStringBuilder(
                getString(R.string.ls_cloth_report_content));
        spannable.setSpan(new ForegroundColorSpan(0), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        clothContent.setText(spannable);
        // The checkbox starts from the group's current choice.
        clothChecked.setChecked(listBean.isClothReport);

        btnClothCancel.setOnClickListener(new AppOnClickListener(ConfirmOrderActivity.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                clothDialog.dismiss();
                listBean.isClothReport = false;
                // 刷新Adapter
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        btnClothOk.setOnClickListener(new AppOnClickListener(ConfirmOrderActivity.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                boolean isChecked = clothChecked.isChecked();
                if (isChecked) {
                    clothDialog.dismiss();
                    listBean.isClothReport = clothChecked.isChecked();
                    // 刷新Adapter
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    toast(R.string.trade_selected_ls_cloth);
                }
            }
        });
        clothDialog.setContentView(v);
        Window dialogWindow = clothDialog.getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width is set to the screen width in pixels so the dialog spans the display.
            lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
            dialogWindow.setGravity(Gravity.BOTTOM);
            lp.x = 0; // 新位置X坐标
            lp.y = -20; //新位置Y坐标
            dialogWindow.setWindowAnimations(R.style.DialogBottomAnim);
            dialogWindow.setAttributes(lp);
            // Zeroing the decor view padding lets the content reach the window edges.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        }
        clothDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Besides the default back handling, this calls clearAllCacheActivity on the cache utility
        // this activity registered with in initVariables.
        super.onBackPressed();
        CachePayActivityUtil.getInstance().clearAllCacheActivity();
    }

    /**
     * Binds mCartListArrays as groups, their cartItemList as children and one footer per group;
     * the footers hold the delivery, invoice, cloth and memo controls that write back into the
     * group beans and mMemoMap.
     */
    class Adapter extends GroupFooterRecyclerView.GroupFooterAdapter {

        @Override
        public int getGroupViewLayout() {
            return R.layout.confirm_order_group_view_list_item;
        }

        @Override
        public int getChildViewLayout() {
            return R.layout.confirm_order_child_view_list_item;
        }

        @Override
        public int getGroupFooterViewLayout() {
            return R.layout.confirm_order_footer_view_list_item;
        }

        @Override
        public void onBindGroupViewHolder(CompatViewHolder holder, int groupPosition) {
            CartListBean bean = mCartListArrays.get(groupPosition);
            TextView shopNameView = (TextView) holder.getView(R.id.text_shop_name_and_city);
            shopNameView.setText(getString(R.string.format_confirm_order_shop_name, bean.shopName, bean.shopCity));
            TextView logisticView = (TextView) holder.getView(R.id.text_logistic);
            logisticView.setText(getString(R.string.format_confirm_order_yunfei, bean.shopFeeType));
        }

        @Override
        public void onBindChildViewHolder(CompatViewHolder holder, int groupPosition, int childPosition) {
            CartItem cartItem = mCartListArrays.get(groupPosition).cartItemList.get(childPosition);

            CartItem.Unit unit = cartItem.unit;
            CartItem.Item item = unit.item;
            holder.setText(R.id.text_item_name, item.name)
                    .setText(R.id.text_item_code, TextUtils.isEmpty(item.itemCode) ? "货号：无" : "货号：" + item.itemCode)
                    .setText(R.id.text_item_price, getString(R.string.format_confirm_order_item_price, cartItem.unit.price, unit.measurementUnit))
                    .setText(R.id.text_item_properties, cartItem.properties);
            FrescoImageView imageView = holder.getView(R.id.image_item_thumb);
            imageView.setImageURI(item.mainPic);
            // 设置商品种类标签
            TextView textItemType = holder.getView(R.id.text_item_type);
            setItemTypeViewStyle(textItemType, unit.itemType, item.rootCategoryId);
            holder.setText(R.id.text_buy_num, "x " + unit.quantity);
        }

        /**
         * 设置商品种类样式
         * @param textView
         * @param itemType
         * @param category
         */
        private void setItemTypeViewStyle(TextView textView, int itemType, int category) {
            // Binding a row also records its item type for the coupon chooser.
            addCouponItemType(itemType);
            switch (category) {
                case 1:
                    switch (itemType) {
                        case 1:
                            textView.setText("样卡");
                            textView.setBackgroundResource(R.color.cart_item_type_mianliao_yangka_bg);
                            break;
                        case 2:
                            textView.setText("样布");
                            textView.setBackgroundResource(R.color.cart_item_type_mianliao_yangbu_bg);
                            break;
                        case 3:
                            textView.setText("大货");
                            textView.setBackgroundResource(R.color.cart_item_type_mianliao_dahuo_bg);
                            break;
                    }
                    break;
                case 2:
                    switch (itemType) {
                        case 2:
                            textView.setText("样品");
                            textView.setBackgroundResource(R.color.cart_item_type_fuliao_yangpin_bg);
                            break;
                        case 3:
                            textView.setText("大货");
                            textView.setBackgroundResource(R.color.cart_item_type_fuliao_dahuo_bg);
                            break;
                    }
                    break;
            }
        }

        /**
         * 添加商品类型
         * @param productType
         */
        private void addCouponItemType(int productType) {
            if (mItemType == null) {
                mItemType = new ArrayList<>();
            }
            if (!mItemType.contains(productType)) {
                mItemType.add(productType);
            }
        }

        @Override
        public void onBindGroupFooterViewHolder(CompatViewHolder holder, final int groupPosition) {
            if (mCartListArrays != null && mCartListArrays.size() >= groupPosition) {
                final CartListBean cartListBean = mCartListArrays.get(groupPosition);
                if (cartListBean != null) {
                    // 发货方式
                    holder.setText(R.id.text_fahuo_fangshi, cartListBean.logisticsCompanyName);
                    // 验布
                    LinearLayout clothLayout = holder.getView(R.id.linear_layout_cloth);
                    // 发票
                    boolean invoice = cartListBean.invoice;
                    boolean supportClothCheck = cartListBean.supportClothCheck;
                    clothLayout.setVisibility(supportClothCheck ? View.VISIBLE : View.GONE);
                    LinearLayout invoiceLayout = holder.getView(R.id.linear_layout_invoice);
                    invoiceLayout.setVisibility(View.GONE);
                    holder.getView(R.id.view5).setVisibility(supportClothCheck ? View.VISIBLE : View.GONE);
                    if (invoice) {
                        invoiceLayout.setVisibility(View.VISIBLE);
                        holder.getView(R.id.view3).setVisibility(View.VISIBLE);
                        // 对应选择发票项
                        if (cartListBean.tradeInvoicesBean != null) {
                            // invoiceType 1 and 2 pick the two invoice labels, any other value
                            // shows the no-invoice label, and a group with no chosen invoice gets
                            // empty text.
                            int invoiceType = cartListBean.tradeInvoicesBean.invoiceType;
                            if (invoiceType == 1) {
                                holder.setText(R.id.text_invoice, "普通发票");
                            } else if (invoiceType == 2) {
                                holder.setText(R.id.text_invoice, "增值税发票");
                            } else {
                                holder.setText(R.id.text_invoice, "不开发票");
                            }
                        } else {
                            holder.setText(R.id.text_invoice, null);
                        }
                    } else {
                        holder.getView(R.id.view3).setVisibility(View.GONE);
                    }

                    // 发货方式选择
                    holder.getView(R.id.linear_layout_fahuo).setOnClickListener(new AppOnClickListener(ConfirmOrderActivity.class) {
                        @Override
                        public void onClick(View v) {
                            super.onClick(v);
                            onSelectDeliveryItemClick(groupPosition);
                        }
                    });
                    // 发票选择
                    holder.getView(R.id.linear_layout_invoice).setOnClickListener(new AppOnClickListener(ConfirmOrderActivity.class) {
                        @Override
                        public void onClick(View v) {
                            super.onClick(v);
                            onSelectInvoiceItemClick(groupPosition);
                        }
                    });
                    // 验布与取消
                    clothLayout.setOnClickListener(new AppOnClickListener(ConfirmOrderActivity.class) {
                        @Override
                        public void onClick(View v) {
                            super.onClick(v);
                            lsClothDialog(ConfirmOrderActivity.this, cartListBean);
                        }
                    });
                    if (cartListBean.isClothReport) {
                        holder.setText(R.id.text_cloth, "已选中");
                    } else {
                        holder.setText(R.id.text_cloth, " ");
                    }
                    // 买家留言
                    EditText mEditMessage = holder.getView(R.id.edit_buyer_message);
                    // Holders are recycled, so the watcher from an earlier bind is taken from the
                    // view tag and removed before setText; otherwise setText would store this
                    // shop's memo under the previous shop id, and watchers would pile up.
                    Object oldWatcher = mEditMessage.getTag(R.id.edit_buyer_message);
                    if (oldWatcher instanceof TextWatcher) {
                        mEditMessage.removeTextChangedListener((TextWatcher) oldWatcher);
                    }
                    // A shop with no memo gets null, which clears the field.
                    mEditMessage.setText(mMemoMap.get(cartListBean.shopId));
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                            mMemoMap.put(cartListBean.shopId, s.toString());
                        }
                    };
                    mEditMessage.addTextChangedListener(watcher);
                    // The new watcher is kept in the tag so the next bind of this holder can
                    // remove it.
                    mEditMessage.setTag(R.id.edit_buyer_message, watcher);
                }
            }
        }

        @Override
        public int getGroupItemCount() {
            // With no list there are zero groups, so nothing is bound.
            return mCartListArrays != null ? mCartListArrays.size() : 0;
        }

        @Override
        public int getChildItemCount(int groupPosition) {
            // A group whose item list is null has zero children.
            int childItemCount = 0;
            if (mCartListArrays != null) {
                CartListBean messageListBean = mCartListArrays.get(groupPosition);
                if (messageListBean.cartItemList != null) {
                    childItemCount = messageListBean.cartItemList.size();
                }
            }
            return childItemCount;
        }
    }
}
