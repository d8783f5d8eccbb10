/*
 * Shows the tracking details of one order. The order id read from the launch bundle is passed to
 * LogisticsPresenter.getInfo, and the result comes back through the ILogisticsView callback
 * onGetInfo. That callback fills the three header text views and hands the tracking entries to the
 * list adapter. onGetInfo uses the views and adapter built in initView, so initView must have run
 * before the presenter replies. A row in the layout opens the phone dialer for the logistics
 * contact.
 */
package com.lz.lswbuyer.ui.view.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.logistics.LogisticsAdapter;
import com.lz.lswbuyer.model.entity.logistics.LogisticsBean;
import com.lz.lswbuyer.mvp.presenter.LogisticsPresenter;
import com.lz.lswbuyer.mvp.view.ILogisticsView;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.utils.TintHelper;

import java.util.List;

public class CheckLogisticsActivity extends BaseActivity implements ILogisticsView {

    /** 订单ID */
    public static final String ORDER_ID = "-1";

    private LogisticsPresenter mLogisticsPresenter;
    private LogisticsAdapter mLogisticsAdapter;
    private Toolbar toolbar;
    private ListView mRvList;
    private TextView mCn;
    private TextView mSn;
    private TextView mStatus;
    /**
     * Order id from the launch bundle and the value sent to getInfo; stays 0 when the bundle is
     * null or lacks the ORDER_ID key.
     */
    private long id;
    private List<LogisticsBean.Info> items;
    private View rlContactWl;
    /**
     * Phone number placed after the tel: scheme when the contact row is tapped.
     */
    private String comcontact;

    public CheckLogisticsActivity() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.logistics_check_activity);
    }

    @Override
    protected void initView() {
        toolbar = findView(R.id.toolbar);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        // Recolours the toolbar's existing navigation icon to c_666 before the toolbar becomes the
        // action bar.
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.c_666));
        setSupportActionBar(toolbar);
        mCn = findView(R.id.tv_cn);
        mSn = findView(R.id.tv_sn);
        mStatus = findView(R.id.tv_status);
        mRvList = findView(R.id.rvList);
        rlContactWl = findView(R.id.rlContactWl);
        // items is still null here, so the adapter is built with a null list and gets its rows
        // later through setData in onGetInfo.
        mLogisticsAdapter = new LogisticsAdapter(mContext,items,R.layout.wuliu_itme);
        mRvList.setAdapter(mLogisticsAdapter);
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlContactWl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:"+comcontact));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            // ORDER_ID is the bundle key (the string "-1"), so the launching screen must store the
            // order id under this same constant; getLong returns 0 when the key is absent.
            id = bundle.getLong(ORDER_ID);
        }
    }

    @Override
    protected void initPresenter() {
        mLogisticsPresenter = new LogisticsPresenter(this);
        // Requests data for id at once, so onGetBundle must already have set id when this runs.
        mLogisticsPresenter.getInfo(id);
    }

    @Override
    public void onGetInfo(LogisticsBean logisticsBean) {
        // A null result is ignored, and the views keep whatever they showed before.
        if (null != logisticsBean) {
            String cn = logisticsBean.cn;
            String sn = logisticsBean.sn;
            String status = logisticsBean.status;
            mCn.setText(cn);
            mSn.setText(sn);
            mStatus.setText(status);
            items = logisticsBean.items;
            // The adapter takes the new list, and notifyDataSetChanged makes the ListView redraw
            // its rows from it.
            mLogisticsAdapter.setData(items);
            mLogisticsAdapter.notifyDataSetChanged();
        }
    }

}
