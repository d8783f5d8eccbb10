/*
 * Shows the goods passed in from the cart or from a single buy-now action, grouped by store under
 * an address header, with their running total. onCreate reads the intent and builds the list.
 * onResume and the address picker's result both load a shipping address into the header, and the
 * id stored from that load is what lets the settle button post the order. A voucher code entered
 * in a dialog lowers the shown total and travels with the order. A successful cart order is
 * reported back to the caller with RESULT_OK when the screen closes.
 */
package com.lz.lswbuyer.ui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.OrderAdapter;
import com.lz.lswbuyer.common.Constants;
import com.lz.lswbuyer.entity.ConfirmOrderTotleBean;
import com.lz.lswbuyer.entity.ShippingAddressEntity;
import com.lz.lswbuyer.entity.ShoppingGoodsBean;
import com.lz.lswbuyer.entity.StoreBean;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.ui.my.manager.ReceiveAddress;
import com.lz.lswbuyer.utils.CollectionUtil;
import com.lz.lswbuyer.utils.StringUtil;
import com.lz.lswbuyer.utils.ToastUtil;

import java.util.ArrayList;

public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ivOrderList)
    ExpandableListView ivOrderList;
    @Bind(R.id.tvTotalPirce)
    TextView tvTotalPirce;
    @Bind(R.id.btn_coupon)
    TextView btn_coupon;
    @Bind(R.id.tvSettlement)
    TextView tvSettlement;
    private OrderAdapter orderAdapter;
    /**
     * Stores with their goods, taken from the "extra_data" parcelable list of the starting intent;
     * the adapter, the total and the order request all read it.
     */
    private ArrayList<StoreBean> list;
    /**
     * Total currently shown: the original total minus the last accepted voucher, never below zero.
     */
    private Double goodsTotlePirce;
    /**
     * Sum of goods_num × goods_price before any voucher.
     */
    private Double goodsOriginalPirce;
    /**
     * Id last chosen in the address picker, or "" for the default address.
     */
    private String pickedAddressId = "";

    private RelativeLayout rlNoArrivalAddress;
    private TextView tvDistrbutlo;
    private TextView tvArrivalPhone;
    private TextView tvArrivalAddress;
    private TextView tvArrivalPerson;
    private TextView tvFreight;
    private ImageView ivEditAddress;
    private RelativeLayout rlArrivalAddress;
    private TextView tvPostalcode;
    /**
     * Taken from the first good of the first store and used as the unit for every displayed total.
     */
    private String priceUnit;
    /**
     * When true, the voucher button is hidden, so no voucher code can be entered.
     */
    private boolean isMldh;
    /**
     * Set only by setAddressData; the settle button refuses to post the order while it is empty.
     */
    private String shoppingCartAddressId;
    private boolean isCartConfirmOrder;
    /**
     * Set after a successful order post; together with isCartConfirmOrder it decides whether
     * leaving the screen returns RESULT_OK.
     */
    private boolean isSuccessConfirmOrder;
    /**
     * Cart row ids of every good in every store, filled only for cart orders and sent as cart_ids.
     */
    private ArrayList<String> goodIdList = new ArrayList<>();
    private double couponPrice;
    /**
     * Voucher code sent with the order. It is null until a code is entered, holds the last typed
     * code, and is reset to "" when the server rejects that code.
     */
    private String SN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        Intent intent = getIntent();
        // getExtras() must be non-null, so the starting intent has to carry extras.
        isCartConfirmOrder = intent.getExtras().getBoolean("is_car_confirmorder");
        list = intent.getExtras().getParcelableArrayList("extra_data");
        isMldh = intent.getBooleanExtra("isMldh", false);
        // Binding has to follow setContentView so the views exist, and it has to precede initView,
        // which uses the bound list and buttons.
        ButterKnife.bind(this);
        initTitle();
        // initView adds the header before initData sets the adapter, which is the order
        // ExpandableListView requires for header views.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front. It requests the address last picked,
        // or the default address when none has been picked.
        getShoppingCartAddress(pickedAddressId);
    }

    private void initView() {
        // The header is inflated without a parent and passed as a non-selectable header. The
        // address views are looked up in it, not in the activity layout.
        View headerView = LayoutInflater.from(this).inflate(R.layout.order_list_header, null);
        rlNoArrivalAddress = (RelativeLayout) headerView.findViewById(R.id.rlNoArrivalAddress);
        tvDistrbutlo = (TextView) headerView.findViewById(R.id.tvDistrbutlo);
        rlArrivalAddress = (RelativeLayout) headerView.findViewById(R.id.rlArrivalAddress);
        tvArrivalPerson = (TextView)headerView.findViewById(R.id.tvArrivalPerson);
        tvArrivalPhone = (TextView)headerView.findViewById(R.id.tvArrivalPhone);
        ivEditAddress = (ImageView)headerView.findViewById(R.id.ivEditAddress);
        tvArrivalAddress = (TextView)headerView.findViewById(R.id.tvArrivalAddress);
        tvPostalcode = (TextView) headerView.findViewById(R.id.tvPostalcode);
        ivOrderList.addHeaderView(headerView,null, false);
        rlNoArrivalAddress.setOnClickListener(this);
        tvSettlement.setOnClickListener(this);
        ivEditAddress.setOnClickListener(this);
        btn_coupon.setOnClickListener(this);
        // Hiding the button is the only way the voucher dialog is blocked for this mode.
        if(isMldh){
            btn_coupon.setVisibility(View.GONE);
        }
    }

    /**
     * Sums goods_num × goods_price over every good; each value must parse as a double. For
     * example, 2 × 15.5 plus 1 × 9 gives 40.0, which is shown as the total and kept as the
     * original total.
     */
    private void initData() {
        tvTitle.setText("确认订单");
        ivLeft.setOnClickListener(this);
        goodsTotlePirce = 0D;
        for(StoreBean store:list){
            for(ShoppingGoodsBean good:store.getGoods()){
                goodsTotlePirce += Double.parseDouble(good.getGoods_num())*Double.parseDouble(good.getGoods_price());
            }
        }
        goodsOriginalPirce = goodsTotlePirce;
        if(!CollectionUtil.isEmpty(list)){
            priceUnit = list.get(0).getGoods().get(0).getPrice_unit();
            // A half-width yen unit is shown with the full-width ￥ sign; any other unit is
            // prefixed as it is.
            if(priceUnit.equals("¥")){
                tvTotalPirce.setText("￥"+Constants.df.format(goodsTotlePirce));
            }else {
                tvTotalPirce.setText(priceUnit+Constants.df.format(goodsTotlePirce));
            }
        }
        ivOrderList.setGroupIndicator(null);
        orderAdapter = new OrderAdapter(this, list);
        ivOrderList.setAdapter(orderAdapter);
        for (int i = 0; list != null && i < list.size(); i++) {
            // 设置默认所有的Group展开
            ivOrderList.expandGroup(i);
            // Only cart orders need the row ids; a buy-now order sends the first good's own fields
            // instead.
            if(isCartConfirmOrder){
                for(int j = 0;list.get(i).getGoods() != null && j < list.get(i).getGoods().size();j++){
                    goodIdList.add(list.get(i).getGoods().get(j).getId());
                }
            }

        }
        // 点击Group不会收缩
        ivOrderList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true consumes the click, so the expanded groups stay open.
                return true;
            }
        });


    }

    /**
     * Posts uid, token and the address id; an empty id asks for the default address. A success
     * with an empty data object shows the "no address" panel. Otherwise the data is parsed into an
     * entity and shown. A non-zero errCode or a network failure also reveals the "no address"
     * panel.
     */
    private void getShoppingCartAddress(String addressId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", dataManager.readTempData("id"));
        params.addBodyParameter("token", dataManager.readTempData("token"));
        params.addBodyParameter("id", addressId);
        XUtilsHttp.getInstance().httpPost(this, "https://api.shop.example/user/get-address",
                params, new HttpListeners() {
                    @Override
                    public void onResponseJson(JSONObject response,int errCode) {
                        super.onResponseJson(response, errCode);
                        if (errCode == 0) {
                            if (response.getJSONObject("data").size() == 0) {
                                rlArrivalAddress.setVisibility(View.GONE);
                                rlNoArrivalAddress.setVisibility(View.VISIBLE);
                            }else{
                                rlArrivalAddress.setVisibility(View.VISIBLE);
                                rlNoArrivalAddress.setVisibility(View.GONE);
                                ShippingAddressEntity addressEntity = JSON.parseObject(response.getString("data"),ShippingAddressEntity.class);
                                setAddressData(addressEntity);
                            }
                        }else{
                            rlNoArrivalAddress.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                        rlNoArrivalAddress.setVisibility(View.VISIBLE);
                    }
                }, true);
    }

    /**
     * Sends the address id stored by setAddressData and the voucher code, then the goods. On
     * success it marks the order as placed and opens the success screen with request code 3,
     * carrying the parsed order totals. The server's message is toasted either way.
     */
    private void confirmOrder() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", dataManager.readTempData("id"));
        params.addBodyParameter("token", dataManager.readTempData("token"));
        params.addBodyParameter("address_id", shoppingCartAddressId);
        params.addBodyParameter("voucher_sn", SN);
        if (!CollectionUtil.isEmpty(list)) {
            if(isCartConfirmOrder){//是购物车的确认订单
                params.addBodyParameter("cart_ids", StringUtil.formatStringFromList(goodIdList));
            }else{//单个商品的立即购买
                // A buy-now order holds one good, so only the first good of the first store is
                // read. The value of getShop_id is sent as goods_id.
                ShoppingGoodsBean shoppingGoodsBean = list.get(0).getGoods().get(0);
                params.addBodyParameter("goods_id", shoppingGoodsBean.getShop_id());
                // color_id is added only when the good has a colour; type and num are always sent.
                if(shoppingGoodsBean.getColor()!=null)
                    params.addBodyParameter("color_id", shoppingGoodsBean.getColor().getId()+"");
                params.addBodyParameter("type", shoppingGoodsBean.getBuy_type()+"");
                params.addBodyParameter("num", shoppingGoodsBean.getGoods_num());
            }
        }
        XUtilsHttp.getInstance().httpPost(this, "https://api.shop.example/order/add-order", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int errCode) {
                super.onResponseJson(response, errCode);
                if (errCode == 0) {
                    isSuccessConfirmOrder = true;
                    ConfirmOrderTotleBean orderTotleBean = JSON.parseObject(response.getString("data"),ConfirmOrderTotleBean.class);
                    Intent intent = new Intent(ConfirmOrderActivity.this, ConfirmOrderSuccessActivity.class);
                    intent.putExtra("extra_data",orderTotleBean);
                    startActivityForResult(intent, 3);
                    showToast(response.getString("msg"));
                }else{
                    showToast(response.getString("msg"));
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                showToast(R.string.connect_server_exception);
            }
        },true);
    }
    
    /**
     * Storing the id here is what unlocks the settle button. The postal code row is hidden when
     * the code is empty, so an earlier address's code is not left on screen.
     */
    private void setAddressData(ShippingAddressEntity addressData) {
        shoppingCartAddressId = addressData.getId();
        tvArrivalPerson.setText("收货人：" + addressData.getName());
        tvArrivalPhone.setText(addressData.getMobile());
        tvArrivalAddress.setText("收货人地址：" + addressData.getFull_address());
        if(TextUtils.isEmpty(addressData.getZcode())){
            tvPostalcode.setVisibility(View.GONE);
        }else{
            tvPostalcode.setVisibility(View.VISIBLE);
            tvPostalcode.setText(addressData.getZcode());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_coupon://输入代金券码
                showInputCouponDialog();
                break;
            case R.id.tvSettlement:
                // An empty id means no address has loaded yet, so the buyer is told to fill one in
                // rather than posting.
                if(TextUtils.isEmpty(shoppingCartAddressId)){
                    showToast("亲，你还没填收货地址哦");
                }else{
                    confirmOrder();
                }
                break;
            case R.id.ivLeft:
                // A cart order that was placed tells the caller through RESULT_OK with extra_data
                // true; the back key does the same in onKeyDown.
                if(isCartConfirmOrder&&isSuccessConfirmOrder){
                    Intent intent = new Intent();
                    intent.putExtra("extra_data", true);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.ivEditAddress:
            	// Both the edit icon and the "no address" panel open the address screen in picking
            	// mode with request code 6, handled in onActivityResult.
            	Intent intent = new Intent(this, ReceiveAddress.class);
    			intent.putExtra("address", true);
    			startActivityForResult(intent, 6);
    			break;
            case R.id.rlNoArrivalAddress:// 无配送地址
            	Intent intentAdd = new Intent(this, ReceiveAddress.class);
    			intentAdd.putExtra("address", true);
    			startActivityForResult(intentAdd, 6);
                break;
        }
    }

    private void showInputCouponDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("兑换码");
        final AppCompatEditText view = new AppCompatEditText(this);
        view.setHint("请输入兑换码");
        alertDialog.setView(view);
        alertDialog.setNegativeButton("取消", null);
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // SN takes the typed text before addCoupon checks it, so an empty entry also
                // replaces the previous code.
                String sn = view.getText().toString();
                SN = sn;
                addCoupon(sn);
            }
        });
        alertDialog.show();
    }

    /**
     * Posts only the code and reads the raw response as JSON. On errCode 0, data.price is the
     * voucher value, and the total is recomputed from the original one: 40 with a 15 voucher shows
     * 25, and with a 50 voucher shows 0. On any other errCode, the server's message is toasted and
     * SN is cleared, so the rejected code is not sent with the order.
     */
    private void addCoupon(String sn) {
        if (TextUtils.isEmpty(sn)) {
            ToastUtil.showToast("兑换码不能为空");
            return;
        }


        RequestParams params = new RequestParams();

        params.addBodyParameter("sn", sn);

        XUtilsHttp.getInstance().httpPost(this, "https://api.shop.example/vouchers/get-price-by-sn", params, new HttpListeners() {

            @Override
            public void onResponse(String response, int errCode) {
                super.onResponse(response, errCode);


                JSONObject jsonObject = JSONObject.parseObject(response);
                if (errCode == 0) {
                    String price = jsonObject.getJSONObject("data").getString("price");
                    couponPrice = Double.valueOf(price);
                    // The voucher is subtracted from the total before any voucher, so only the
                    // last accepted code counts, and the result is floored at zero.
                    goodsTotlePirce = goodsOriginalPirce - couponPrice;
                    if (goodsTotlePirce < 0) {
                        goodsTotlePirce = 0D;
                    }
                    if (priceUnit.equals("¥")) {
                        tvTotalPirce.setText("￥"
                                + Constants.df.format(goodsTotlePirce));
                    } else {
                        tvTotalPirce.setText(priceUnit
                                + Constants.df.format(goodsTotlePirce));
                    }
                } else {
                    String msg = jsonObject.getString("msg");
                    ToastUtil.showToast(msg);
                    SN = "";

                }
            }
        }, false);
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker or success screen leaves the
        // state as it is.
        if(resultCode==RESULT_OK){
            switch (requestCode) {
                case 3:
                    // The success screen asks this screen to close, and the RESULT_OK with
                    // extra_data true is passed on to this screen's own caller.
                    if(data.getBooleanExtra("extra_data", false)){
                        Intent intent = new Intent();
                        intent.putExtra("extra_data", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                case 6:// 选择收货地址
                    if (data.getBooleanExtra("extra_data",false)) {
                        String addressId = data.getStringExtra("address_id");
                        // Remembering the id makes the onResume that follows request this address
                        // instead of the default one.
                        pickedAddressId = addressId;
                        getShoppingCartAddress(addressId);
                    }
                    break;

            }
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(KeyEvent.KEYCODE_BACK == keyCode) {
            // Only sets the result; the back key still reaches super, which closes the screen with
            // that result in place.
            if(isCartConfirmOrder&&isSuccessConfirmOrder){
                Intent intent = new Intent();
                intent.putExtra("extra_data", true);
                setResult(RESULT_OK, intent);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
