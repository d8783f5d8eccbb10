/*
 * Hosts OrderDetailsFragment for a single trade and turns the fragment's callbacks into
 * navigation: paying, viewing logistics, opening a shop or goods page, and posting a refresh event
 * for the order list. onGetData resolves the trade id, first from saved state and then from the
 * uri's "id" query parameter. initFragment passes whatever id onGetData has set to the fragment
 * under the key "id". The chat and deliver-goods callbacks do nothing here.
 */
package com.fenbelix.buyer.order;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.fenbelix.base.BaseFragmentActivity;
import com.fenbelix.base.ui.trade.order.OrderDetailsCallback;
import com.fenbelix.base.ui.trade.order.OrderDetailsFragment;
import com.fenbelix.buyer.shop.StarShopActivity;
import com.lz.lswbuyer.pay.PayPlatformActivity;
import com.lz.lswbuyer.ui.view.goods.GoodsDetailsActivity;
import com.lz.lswbuyer.ui.view.order.CheckLogisticsActivity;
import com.lz.lswbuyer.ui.view.order.OrderListFragment;
import com.mcxiaoke.bus.Bus;

public class OrderDetailsActivity extends BaseFragmentActivity implements OrderDetailsCallback {

    private long tradeId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place while the base class does
        // its creation work.
        PAGE_CODE = "100011";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onGetData(Bundle savedInstanceState, Uri uri) {
        super.onGetData(savedInstanceState, uri);
        if (savedInstanceState != null) {
            tradeId = savedInstanceState.getLong("id");
        }
        // With no saved id, or a saved id of zero or less, the id falls back to the uri query.
        // Long.valueOf throws NumberFormatException if "id" is missing or not numeric.
        if (tradeId <= 0) {
            String id = uri.getQueryParameter("id");
            tradeId = Long.valueOf(id);
        }
        // Supplies a default title ("Order details") only when none was set earlier.
        if (TextUtils.isEmpty(title)) {
            title = "订单详情";
        }

    }

    @NonNull
    @Override
    public Fragment initFragment() {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", tradeId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onChatButtonClick(long shopId) {

    }

    @Override
    public void payOrder(long orderId, float price) {
        Bundle bundle = new Bundle();
        // The pay screen takes an array of order ids even for one order. The price travels as
        // text, so 12.5f becomes "12.5".
        bundle.putLongArray("od", new long[]{orderId});
        bundle.putString("price", String.valueOf(price));
        startActivity(PayPlatformActivity.class, bundle);
    }

    @Override
    public void viewLogistics(long id) {
        Bundle bundle = new Bundle();
        // The logistics screen receives the id under the key "-1".
        bundle.putLong("-1", id);
        startActivity(CheckLogisticsActivity.class, bundle);
    }

    @Override
    public void deliverGoods(long id) {

    }

    @Override
    public void onShopInfoClick(long shopId) {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId",shopId);
        startActivity(StarShopActivity.class,bundle);
    }

    @Override
    public void onOrderTradItemClick(long tradeItemId) {
        Bundle bundle = new Bundle();
        bundle.putLong("id",tradeItemId);
        startActivity(GoodsDetailsActivity.class,bundle);
    }

    @Override
    public void onRefreshOrderList() {
        // Posts a Refresh event on the default bus so that a subscribed order list can reload.
        Bus.getDefault().post(new OrderListFragment.Refresh());
    }
}
