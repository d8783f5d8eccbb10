/*
 * Lets the buyer pick a delivery method for a shop's order and hands the choice back to the
 * calling screen as a ShopLogisticsBean under the "bean" extra. The shop id and item type ids read
 * in onGetData go to LogisticsPresenter.list in init. The presenter's callback getLLogisticsList
 * stores the express and freight company lists and shows only the option rows the shop supports.
 * Self-pickup and any-logistics are answered at once, while freight and express open
 * OrderDeliveryListActivity and relay the company picked there. Each way out uses its own result
 * code so the caller can tell the choices apart.
 */
package com.fenbelix.buyer.delivery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenbelix.base.BaseActivity;
import com.fenbelix.model.buyer.logistics.res.KdListBean;
import com.fenbelix.model.buyer.logistics.res.ShopLogisticsBean;
import com.fenbelix.model.buyer.logistics.res.ShopLogisticsListBean;
import com.fenbelix.presenter.buyer.logistics.LogisticsPresenter;
import com.lz.lswbuyer.utils.TintHelper;
import com.fenbelix.view.buyer.LogisticsListView;
import com.lz.lswbuyer.R;

import java.util.ArrayList;

public class OrderDeliveryActivity extends BaseActivity implements View.OnClickListener,LogisticsListView {
    /**
     * Request codes for the freight and express company pickers; onActivityResult turns a pick
     * under them into result codes 500 and 400.
     */
    public static final int WL = 100;
    public static final int KD = 200;
    /**
     * Bundle keys read in onGetData, so the caller must put the shop id and item type ids under
     * exactly these names.
     */
    public static final String SHOP_ID = "shopId";
    public static final String ITEM_TYPE_IDS = "itemTypeIds";
    public static final String KYE_BEAN ="bean";
    private Toolbar toolbar;
    private long shopId1;
    private int[] itemTypeIds;
    private LogisticsPresenter mLogisticsPresenter;
    private TextView mOrderZt;
    private TextView mOrderRy;
    /**
     * Company lists from the last presenter response; they stay null until getLLogisticsList runs
     * and are handed to the picker as they are.
     */
    private ArrayList<KdListBean> kdList;
    private ArrayList<KdListBean> wlList;
    private long shopId;
    private ShopLogisticsBean shopLogisticsBean;

    @Override
    protected int getLayoutID() {
        return R.layout.order_delivery_activity;
    }

    @Override
    protected void initWidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.toolbar_back));
        mOrderZt = (TextView) findViewById(R.id.orderZt);
        mOrderRy = (TextView) findViewById(R.id.orderRy);

    }

    @Override
    protected void initEvent() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All four option rows route to onClick below; which of them are visible is decided later
        // in getLLogisticsList.
        setOnClickListener(this, R.id.orderHy, R.id.orderKd, R.id.orderZt,R.id.orderRy);

    }
    @Override
    protected void init() {
        mLogisticsPresenter = new LogisticsPresenter(this);
        // Uses the ids taken in onGetData; if no bundle arrived they are still 0 and null here.
        mLogisticsPresenter.list(shopId1, itemTypeIds);
    }
    @Override
    public void onClick(View v) {
        Bundle bundle;
        Intent intent;
        switch (v.getId()) {
            // Freight row: opens the picker with wlList, and the picker answers with RESULT_OK and
            // a "bean" extra, handled under the WL request code.
            case R.id.orderHy:
                bundle = new Bundle();
                bundle.putParcelableArrayList("list", wlList);
                bundle.putString("title", "选择物流公司");
                startActivityForResult(OrderDeliveryListActivity.class, null, bundle, WL);
                break;
            case R.id.orderKd:
                bundle = new Bundle();
                bundle.putParcelableArrayList("list", kdList);
                bundle.putString("title", "选择快递公司");
                startActivityForResult(OrderDeliveryListActivity.class, null, bundle, KD);
                break;
            // Self-pickup needs no company, so the bean is built here with type 4 and company id
            // 0, and returned with result code 300 plus the row's label as "delivery".
            case R.id.orderZt:
                intent = new Intent();
                intent.putExtra("delivery", mOrderZt.getText().toString());
                shopLogisticsBean = new ShopLogisticsBean();
                shopLogisticsBean.logisticsCompanyId = 0;
                shopLogisticsBean.logisticsTypeId = 4;
                shopLogisticsBean.logisticsCompanyName = "自提";
                intent.putExtra("bean", shopLogisticsBean);
                setResult(300, intent);
                finish();
                break;
            // Any logistics works like self-pickup but with type 0 and result code 600; the label
            // comes from anyLogistics set in getLLogisticsList.
            case R.id.orderRy:
                intent = new Intent();
                intent.putExtra("delivery", mOrderRy.getText().toString());
                shopLogisticsBean = new ShopLogisticsBean();
                shopLogisticsBean.logisticsCompanyId = 0;
                shopLogisticsBean.logisticsTypeId = 0;
                shopLogisticsBean.logisticsCompanyName = "任意物流";
                intent.putExtra("bean", shopLogisticsBean);
                setResult(600, intent);
                finish();
                break;
        }
    }

    /**
     * Presenter callback. Each option row is shown together with its divider view only when it has
     * something to offer: the any-logistics row when anyLogistics is non-empty (its text then
     * becomes that label), the express and freight rows when their lists are non-empty, and the
     * pickup row when hasSelfFetch is true. A null response changes nothing, leaving the layout's
     * default visibility.
     */
    @Override public void getLLogisticsList(ShopLogisticsListBean shopLogisticsListBean) {
        if(shopLogisticsListBean!=null){
            kdList = shopLogisticsListBean.kdList;
            wlList = shopLogisticsListBean.wlList;
            if (!TextUtils.isEmpty(shopLogisticsListBean.anyLogistics)) {
                mOrderRy.setVisibility(View.VISIBLE);
                findViewById(R.id.view3).setVisibility(View.VISIBLE);
                mOrderRy.setText(shopLogisticsListBean.anyLogistics);
            }else{
                mOrderRy.setVisibility(View.GONE);
                findViewById(R.id.view3).setVisibility(View.GONE);
            }
            boolean hasSelfFetch = shopLogisticsListBean.hasSelfFetch;
            if(kdList.size()!=0){
                findViewById(R.id.orderKd).setVisibility(View.VISIBLE);
                findViewById(R.id.view2).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.orderKd).setVisibility(View.GONE);
                findViewById(R.id.view2).setVisibility(View.GONE);
            }
            if(wlList.size()!=0){
                findViewById(R.id.orderHy).setVisibility(View.VISIBLE);
                findViewById(R.id.view1).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.orderHy).setVisibility(View.GONE);
                findViewById(R.id.view1).setVisibility(View.GONE);
            }
            if(hasSelfFetch){
                findViewById(R.id.orderZt).setVisibility(View.VISIBLE);
                findViewById(R.id.view4).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.orderZt).setVisibility(View.GONE);
                findViewById(R.id.view4).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the launch extras; without a bundle shopId1 stays 0 and itemTypeIds stays null.
     */
    @Override protected void onGetData(Bundle bundle, Uri data) {
        if (bundle != null) {
            shopId1 = bundle.getLong(SHOP_ID);
            itemTypeIds=bundle.getIntArray(ITEM_TYPE_IDS);
        }
    }
    /**
     * Relays a company picked in OrderDeliveryListActivity. Only RESULT_OK with data is handled:
     * the picked bean is passed on as is, with 500 for freight and 400 for express, and this
     * screen closes. A cancelled picker leaves this screen open so another option can be chosen.
     */
    @Override protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case WL:
                    if (data != null) {
                        ShopLogisticsBean shopLogisticsBean1 = data.getParcelableExtra("bean");
                        Intent intent = new Intent();
                        intent.putExtra("bean", shopLogisticsBean1);
                        setResult(500, intent);
                        finish();
                    }
                    break;
                case KD:
                    if (data != null) {
                        ShopLogisticsBean mShopLogisticsBean = data.getParcelableExtra("bean");
                        Intent intent = new Intent();
                        intent.putExtra("bean", mShopLogisticsBean);
                        setResult(400, intent);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }

    }


}
