/*
 * Shows a read-only system message. onCreate binds the views and reads the message id from the
 * category_son_id extra. It then posts that id with the cached uid and token to the detail
 * endpoint. On result code 0 it writes the message content and creation time into the views. There
 * is no reply input, and the back icon and the confirm button both close the screen.
 */
package com.lz.lswbuyer.ui.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.MessageInfoEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.widget.DrawableLeftCenterTextView;

public class XiTongMsgActivity extends BaseActivity {
    private String id;

    private DrawableLeftCenterTextView tvGongQiuMsg;
    private TextView tvHf;

    private TextView tvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);
        // assignViews sets id before getMsgDetail sends it, so this order must be kept.
        assignViews();
        getMsgDetail();
    }

    private void assignViews() {
        initTitle();
        // getExtras() returns null for an intent without extras, so the message id must be passed
        // under category_son_id.
        id = getIntent().getExtras().getString("category_son_id");
        tvGongQiuMsg = (DrawableLeftCenterTextView) findViewById(R.id.tvGongQiuMsg);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvHf = (TextView) findViewById(R.id.tvHf);
        btnRight.setOnClickListener(this);
        tvTitle.setText("系统消息");
        btnRight.setText("确定");

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base handler runs first, and these two ids simply finish the activity.
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnRight:
                finish();
                break;
        }
    }

    /**
     * 详情获取
     */
    private void getMsgDetail() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", CacheUtil.getUserId());
        params.addBodyParameter("token", CacheUtil.getUserToken());
        params.addBodyParameter("id", id);
        XUtilsHttp.getInstance().httpPost(this, "https://api.market.example/message/detail", params,
                new HttpListeners() {
                    @Override
                    public void onResponseJson(JSONObject jsonObject, int resultCode) {
                        super.onResponseJson(jsonObject, resultCode);
                        // Only code 0 fills the views. Any other code leaves the layout's defaults
                        // in place in this override.
                        switch (resultCode) {
                            case 0:
                                // The data field is read as a JSON string and then parsed into the
                                // entity.
                                MessageInfoEntity messageInfoEntity =
                                        JSONObject.parseObject(jsonObject.getString("data"),
                                                MessageInfoEntity.class);
                                getMsgDetail(messageInfoEntity);
                                break;
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                    }
                }, true);
    }

    /**
     * Only content and create_time are taken from the entity on this screen.
     */
    private void getMsgDetail(MessageInfoEntity messageInfoEntity) {
        tvHf.setText(messageInfoEntity.getContent());
        tvTime.setText(messageInfoEntity.getCreate_time());
    }

}
