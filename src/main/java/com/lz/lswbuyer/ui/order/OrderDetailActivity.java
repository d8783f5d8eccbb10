/*
 * Shows one order's details and lets the buyer confirm receipt. onCreate inflates the layout and
 * binds the views, then initView posts an order-detail request and wires the clicks. A successful
 * response refills goodsInofList, which the GoodsPropertyAdapter shares, and initData copies the
 * parsed OrderInfoBean into the text views, hiding the logistics and button rows according to the
 * order status. Confirming receipt posts the uid, token and order_id saved by the last detail
 * request, sets isChanged and fetches the details again. The back button returns isChanged to the
 * caller as the activity result.
 */
package com.lz.lswbuyer.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.GoodsPropertyAdapter;
import com.lz.lswbuyer.entity.KuaiDiEntity;
import com.lz.lswbuyer.entity.OrderInfoBean;
import com.lz.lswbuyer.entity.SubOrderGoodsBean;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.ui.goods.GoodsDetailsActivity;
import com.lz.lswbuyer.ui.goods.ShopHomeActivity;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.utils.ImageLoadUtil;
import com.lz.lswbuyer.utils.LogUtil;
import com.lz.lswbuyer.widget.image.NetImageView;
import com.lz.lswbuyer.widget.listview.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {


    @Bind(R.id.lv_orderInfo)
    NoScrollListView lvOrderInfo;
    @Bind(R.id.tv_order_code_detail)
    TextView tvOrderCodeDetail;
    @Bind(R.id.tv_sonOrder_code_detail)
    TextView tvSonOrderCodeDetail;
    @Bind(R.id.tv_order_status_detail)
    TextView tvOrderStatusDetail;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_order_price)
    TextView tvOrderPrice;
    @Bind(R.id.tv_userName)
    TextView tvUserName;
    @Bind(R.id.tv_userTell)
    TextView tvUserTell;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_coodzip)
    TextView tvCoodzip;
    @Bind(R.id.tv_sendStyle_info)
    TextView tvSendStyleInfo;
    @Bind(R.id.tv_companyName_info)
    TextView tvCompanyNameInfo;
    @Bind(R.id.tv_orderNum_info)
    TextView tvOrderNumInfo;
    /**
     * Bound to the id tvSendStyleInfo rather than tv_sendStyle_info; initData puts the freight
     * type here.
     */
    @Bind(R.id.tvSendStyleInfo)
    TextView tvPayStyleInfo;
    @Bind(R.id.tvTotalPayInfo)
    TextView tvTotalPayInfo;
    @Bind(R.id.niv_shopIco)
    NetImageView nivShopIco;
    @Bind(R.id.tv_shopName)
    TextView tvShopName;
    @Bind(R.id.tvTelInfo)
    TextView tvTelInfo;
    @Bind(R.id.tvQQInfo)
    TextView tvQQInfo;
    @Bind(R.id.tvMailboxInfo)
    TextView tvMailboxInfo;
    @Bind(R.id.btnCheckWl)
    TextView btnCheckWl;
    @Bind(R.id.btnReceiveSure)
    TextView btnReceiveSure;
    @Bind(R.id.llWlInfo)
    LinearLayout llWlInfo;
    @Bind(R.id.llShopInfo)
    LinearLayout llShopInfo;
    @Bind(R.id.llBtn)
    LinearLayout llBtn;

    /**
     * Filled by getOrderDetail and reused unchanged by makeSureReceive, so a confirm request
     * always carries the values from the latest detail request.
     */
    private String order_id;
    private String uid;
    private String token;
    //获取的订单详情
    private OrderInfoBean orderInfoBean = new OrderInfoBean();
    /**
     * Shared with propertyAdapter; it is cleared and refilled in place, never reassigned, so the
     * adapter keeps seeing the same list.
     */
    private List<SubOrderGoodsBean> goodsInofList = new ArrayList<>();
    private GoodsPropertyAdapter propertyAdapter;
    /**
     * Becomes true only after a successful confirm-receipt response, and is sent back to the
     * caller when the back button is pressed.
     */
    private boolean isChanged;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must follow setContentView, because the bound views are found in the layout it inflates.
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    private void initView() {
        getOrderDetail();
        tvTitle.setText("订单详情");
        // ivLeft and tvTitle are not declared here; they are used after initTitle has run. All
        // four listeners lead to onClick, which dispatches by view id.
        ivLeft.setOnClickListener(this);
        btnCheckWl.setOnClickListener(this);
        btnReceiveSure.setOnClickListener(this);
        llShopInfo.setOnClickListener(this);

        propertyAdapter = new GoodsPropertyAdapter(this, goodsInofList);
        lvOrderInfo.setAdapter(propertyAdapter);
        intoGoodsDetail();

    }

    /**
     * 跳转到商品详情页
     */
    private void intoGoodsDetail() {
        lvOrderInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An is_avalibel value of "0" marks the goods as deleted and only shows a toast;
                // TextUtils.equals accepts null, so a missing value opens the detail page.
                if (TextUtils.equals(goodsInofList.get(position).getIs_avalibel(),"0")) {
                    showToast("此商品已经删除了哦~亲");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("goods_id", goodsInofList.get(position).getGoods_id());
                    intent.setClass(OrderDetailActivity.this, GoodsDetailsActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        // Re-read on every call, including the refresh after a confirm, from the "extra_data"
        // string extra set by the caller.
        order_id = getIntent().getStringExtra("extra_data");
        uid = CacheUtil.getUserId();
        token = CacheUtil.getUserToken();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("token", token);
        params.addBodyParameter("order_id", order_id);


        XUtilsHttp.getInstance().httpPost(this, "https://app.shop.example/user/order-detail", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                // Code -1 means an expired token, 0 success and 1 failure; any other code is
                // ignored with no message.
                switch (code) {
                    case -1:
                        // 用户token失效
                        showToast("用户token失效");
                        break;
                    case 0:

                        // Clearing first means that the refresh after a confirm replaces the goods
                        // instead of adding a second copy of them.
                        goodsInofList.clear();
                        orderInfoBean = JSON.parseObject(response.getString("data"), OrderInfoBean.class);
                        List<SubOrderGoodsBean> tempList = orderInfoBean.getGoods();
                        goodsInofList.addAll(tempList);


                        // The list was changed in place, so the adapter must be told before the
                        // rows redraw.
                        propertyAdapter.notifyDataSetChanged();
                        //获取数据成功，加载页面
                        initData();
                        break;
                    case 1:
                        //获取订单信息失败
                        showToast("获取订单信息失败");
                        break;

                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                super.onFailure(e, s);
                showToast(s);
            }

        }, false);
    }

    /**
     * 获取数据成功，加载页面
     */
    private void initData() {
        // Reads the order, address and shop sections of the bean without checking them for null,
        // so the response must contain all three.
        String parent_order_code = orderInfoBean.getOrder().getParent_order_code();
        String order_code = orderInfoBean.getOrder().getOrder_code();

        // 有父订单号时，父订单号显示父订单号，子订单号显示子订单号
        // 没有父订单号时，父订单号处显示子订单号
        if (!TextUtils.isEmpty(parent_order_code)) {
            tvOrderCodeDetail.setText(parent_order_code);
        } else {
            tvOrderCodeDetail.setText(order_code);
        }

        tvSonOrderCodeDetail.setText(order_code);
        tvOrderTime.setText(orderInfoBean.getOrder().getOrder_time());
        tvOrderPrice.setText(orderInfoBean.getOrder().getPrice_unit() + orderInfoBean.getOrder().getOrder_price());

        // The checks are separate ifs on exact strings, so at most one matches. Status "3" changes
        // no visibility, and an unknown status leaves the text as it was. Visibility is only ever
        // set to GONE here, never restored, so a refresh can hide rows but cannot show them again.
        String status = orderInfoBean.getOrder().getOrder_status();
        if (status.equals("0")){
            tvOrderStatusDetail.setText("待付款");
            //物流信息和按钮区域隐藏
            llWlInfo.setVisibility(View.GONE);
            llBtn.setVisibility(View.GONE);
        }
        if (status.equals("2")){
            tvOrderStatusDetail.setText("待发货");
            //物流信息和按钮区域隐藏
            llWlInfo.setVisibility(View.GONE);
            llBtn.setVisibility(View.GONE);

        }
        if (status.equals("3")){
            tvOrderStatusDetail.setText("已发货");
        }
        if (status.equals("4")){
            tvOrderStatusDetail.setText("已成功");
            //收货确认按钮隐藏
            btnReceiveSure.setVisibility(View.GONE);

        }

        if (status.equals("-3")){
            tvOrderStatusDetail.setText("已删除");
            //物流信息和按钮区域隐藏
            llWlInfo.setVisibility(View.GONE);
            llBtn.setVisibility(View.GONE);
        }

        if (status.equals("-1")){
            tvOrderStatusDetail.setText("已取消");
            //物流信息和按钮区域隐藏
            llWlInfo.setVisibility(View.GONE);
            llBtn.setVisibility(View.GONE);
        }

        tvUserName.setText(orderInfoBean.getAddress().getName());
        // The landline number is preferred; the mobile number is used when tel is null or empty.
        tvUserTell.setText(!TextUtils.isEmpty(orderInfoBean.getAddress().getTel()) ?
                orderInfoBean.getAddress().getTel() : orderInfoBean.getAddress().getMobile());
        tvAddress.setText(orderInfoBean.getAddress().getFull_address());
        tvCoodzip.setText(orderInfoBean.getAddress().getZcode());

        // 当有物流信息时，显示物流配送

        KuaiDiEntity wuliu = orderInfoBean.getWuliu();
        if (wuliu != null) {
            // Stays null for any type other than 1 to 3, and a TextView shows null text as empty.
            String logisticsCompanyType = null;
            try {
                // A non-numeric or null type throws NumberFormatException, which is logged; the
                // view then keeps its previous text, while the company and number below are still
                // set.
                int logisticsCompanyTypeInt = Integer.valueOf(wuliu.getLogistics_type());
                switch (logisticsCompanyTypeInt) {
                    case 1:
                        logisticsCompanyType = "快递";
                        break;
                    case 2:
                        logisticsCompanyType = "物流";
                        break;
                    case 3:
                        logisticsCompanyType = "自提";
                        break;
                }
                tvSendStyleInfo.setText(logisticsCompanyType);

            } catch (NumberFormatException e) {
                e.printStackTrace();
                LogUtil.e("订单详情:后台返回数据格式不对");
            }
            tvCompanyNameInfo.setText(wuliu.getLogistics_company());
            tvOrderNumInfo.setText(wuliu.getLogistics_no());
            String freightType = null;
            try {
                // Parsed the same way as the logistics type: 1, 2 and 3 pick a label, other
                // numbers give empty text, and a parse failure leaves the view unchanged.
                int freightTypeInt = Integer.valueOf(wuliu.getFreight_type());
                switch (freightTypeInt) {
                    case 1:
                        freightType = "到付";
                        break;
                    case 2:
                        freightType = "免运费";
                        break;
                    case 3:
                        freightType = "协商";
                        break;
                }
                tvPayStyleInfo.setText(freightType);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                LogUtil.e("订单详情:后台返回数据格式不对");
            }
        } else {
            // 当没有物流信息时，物流信息显示为空
            tvSendStyleInfo.setText("");
            tvCompanyNameInfo.setText("");
            tvOrderNumInfo.setText("");
            tvPayStyleInfo.setText("");
        }

        // Concatenates the unit string and the price string, as the order price above does; for
        // example, unit "$" and price "9.90" give "$9.90".
        tvTotalPayInfo.setText(orderInfoBean.getOrder().getPrice_unit() + orderInfoBean.getOrder().getOrder_price());
        // Shows "-" for each shop field that is null or empty.
        tvShopName.setText(TextUtils.isEmpty(orderInfoBean.getShop().getShop_name()) ?
                "-" : orderInfoBean.getShop().getShop_name());
        tvTelInfo.setText(TextUtils.isEmpty(orderInfoBean.getShop().getShop_tel()) ?
                "-" : orderInfoBean.getShop().getShop_tel());
        tvQQInfo.setText(TextUtils.isEmpty(orderInfoBean.getShop().getQq()) ?
                "-" : orderInfoBean.getShop().getQq());
        tvMailboxInfo.setText(TextUtils.isEmpty(orderInfoBean.getShop().getEmail()) ?
                "-" : orderInfoBean.getShop().getEmail());
        // Appending "" turns a null logo into the string "null" instead of passing null to the
        // loader.
        ImageLoadUtil.loadHttpImage(nivShopIco, orderInfoBean.getShop().getShop_logo() + "");
    }

    /**
     * 确认收货
     */
    private void makeSureReceive() {
        // Sends the uid, token and order_id saved by getOrderDetail, which initView always runs
        // first.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("token", token);
        params.addBodyParameter("order_id", order_id);

        XUtilsHttp.getInstance().httpPost(this, "https://app.shop.example/user/confirm-order", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                // The server's message is shown for every response code, not only on failure.
                showToast(response.getString("msg"));
                if (code == 0){
                    // On success the button is hidden at once, and the details are fetched again
                    // so that the status text and rows reflect the new state.
                    isChanged = true;
                    btnReceiveSure.setVisibility(View.GONE);
                    //请求数据更新页面
                    getOrderDetail();
                }
            }
        }, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                Intent intentOne = new Intent();
                // RESULT_OK is always returned; the boolean under "extra_data" tells the caller
                // whether a receipt was confirmed, so it can decide whether to reload.
                intentOne.putExtra("extra_data", isChanged);
                setResult(RESULT_OK, intentOne);
                finish();
                break;
            case R.id.llShopInfo:// 店铺信息
                // The shop id comes from the last detail response and is passed to
                // ShopHomeActivity under "extra_data".
                String shopId = orderInfoBean.getShop().getShop_id();
                Intent intent = new Intent(this, ShopHomeActivity.class);    //点击跳转到店铺的详情页面
                intent.putExtra("extra_data", shopId);
                startActivity(intent);
                break;
            case R.id.btnCheckWl://查看物流
                Bundle bundle = new Bundle();
                KuaiDiEntity wuliu = orderInfoBean.getWuliu();
                // Without logistics data the bundle stays empty, but UserCheckLogistics is still
                // opened.
                if (wuliu != null) {
                    bundle.putString("KUAIDI_CODE", wuliu.getLogistics_company_code());
                    bundle.putString("kuaidi_name", wuliu.getLogistics_company());
                    bundle.putString("KUAIDI_NUMBER", wuliu.getLogistics_no());
                    bundle.putString("kuaidi_tel", wuliu.getComcontact());
                }
                openActivity(UserCheckLogistics.class, bundle);
                break;
            case R.id.btnReceiveSure://确认收货
                makeSureReceive();
                break;
        }
    }
}
