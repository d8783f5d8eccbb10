/*
 * Shows a list of logistics companies given by the caller under a given title and returns the
 * tapped one as a ShopLogisticsBean. onGetData takes the list and title from the launch bundle.
 * initWidget binds them to the title view and the adapter, and the item listener builds the result
 * and finishes with RESULT_OK. Each pick is also logged as a click event tagged with this screen's
 * page code.
 */
package com.fenbelix.buyer.delivery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbelix.base.BaseActivity;
import com.fenbelix.buyer.adapter.OrderDeliveryListAdapter;
import com.fenbelix.data.log.ViewEventManager;
import com.fenbelix.model.buyer.logistics.res.KdListBean;
import com.fenbelix.model.buyer.logistics.res.ShopLogisticsBean;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.R;

import java.util.ArrayList;
import java.util.List;

public class OrderDeliveryListActivity extends BaseActivity {
    public static final String LIST="list";
    public static final String TITLE="title";
    private TextView tvTitle;
    private Toolbar toolbar;
    private ListView deliveryListView;
    private ArrayList<KdListBean> mList=new ArrayList<KdListBean>();
    private String title;
    private OrderDeliveryListAdapter mOrderDeliveryListAdapter;
    private ShopLogisticsBean shopLogisticsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned ahead of super.onCreate; the click logging in the item listener sends this
        // code.
        PAGE_CODE="100018";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.order_delivery_list_activity;
    }

    @Override
    protected void initWidget() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.toolbar_back));
        deliveryListView= (ListView) findViewById(R.id.deliveryListView);
        // title and mList come from onGetData; if it has not run yet, the title is null and the
        // adapter gets the empty list made at the field.
        tvTitle.setText(title);
        mOrderDeliveryListAdapter =new OrderDeliveryListAdapter (mList,R.layout.order_delivery_list_item);
        deliveryListView.setAdapter(mOrderDeliveryListAdapter);
    }

    @Override
    protected void initEvent() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Acts as system back, so no result is set and the caller receives a non-OK code,
                // which OrderDeliveryActivity ignores.
                onBackPressed();
            }
        });

        deliveryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Logs the tap with the row position appended, so position 2 gives "BtnChoose_2".
                ViewEventManager.getInstance().clickEvent("BtnChoose_"+position, PAGE_CODE);//埋点
                List<KdListBean> data = mOrderDeliveryListAdapter.getData();
                if(data!=null){
                    KdListBean kdListBean = data.get(position);
                    Intent intent=new Intent();
                    intent.putExtra("delivery",kdListBean.name);
                    // Maps the tapped company onto the bean the caller expects (id, type and
                    // name), with the name also sent as "delivery".
                    shopLogisticsBean =new ShopLogisticsBean();
                    shopLogisticsBean.logisticsCompanyId=kdListBean.id;
                    shopLogisticsBean.logisticsTypeId= kdListBean.type;
                    shopLogisticsBean.logisticsCompanyName=kdListBean.name;
                    intent.putExtra("bean", shopLogisticsBean);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            }
        });
    }
    @Override
    protected void onGetData(Bundle bundle, Uri data) {
        if (bundle != null) {
            // Replaces the empty default list with the one sent by the caller; the adapter shows
            // whatever list is held here when initWidget runs.
            mList=bundle.getParcelableArrayList(LIST);
            title = bundle.getString(TITLE);

        }
    }

}
