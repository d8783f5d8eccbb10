/*
 * Shows one trade message and lets the user reply to it. onCreate binds the views and reads the
 * message id from the category_son_id extra, then posts it with the cached uid and token to the
 * detail endpoint. On result code 0 the parsed MessageInfoEntity fills in the content, the time
 * and any earlier reply, and stores order_id, is_click and is_reply. The info link opens the order
 * detail when is_click is 1 and order_id is nonzero. Pressing send posts a reply for the same id,
 * and on success the reply is shown and the input frame is hidden.
 */
package com.lz.lswbuyer.ui.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.MessageInfoEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.ui.order.OrderDetailActivity;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.DrawableLeftCenterTextView;

public class JiaoYiMsgActivity extends BaseActivity implements TextView.OnEditorActionListener {
    private String id;
    private int is_click;
    /**
     * Stored as an int from the detail response and handed to the order detail screen as its
     * decimal string.
     */
    private int order_id;
    private int is_reply;

    private DrawableLeftCenterTextView tvGongQiuMsg;
    private TextView tvHf;
    private TextView tvHfShop;
    private TextView tvHfShopInfo;
    private TextView tvTime;
    private EditText editMsg;
    private FrameLayout fl;

    private TextView tvButInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_msg);
        // assignViews must come first, because it sets id and binds the views that the detail
        // callback writes to.
        assignViews();
        getMsgDetail();

    }

    private void assignViews() {
        initTitle();
        // getExtras() returns null when the intent has no extras, so launchers must put the
        // message id under category_son_id.
        id = getIntent().getExtras().getString("category_son_id");
        tvGongQiuMsg = (DrawableLeftCenterTextView) findViewById(R.id.tvGongQiuMsg);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvHfShop = (TextView) findViewById(R.id.tvHfShop);
        tvHfShopInfo = (TextView) findViewById(R.id.tvHfShopInfo);
        fl = (FrameLayout) findViewById(R.id.fl);
        editMsg = (EditText) findViewById(R.id.editMsg);
        tvHf = (TextView) findViewById(R.id.tvHf);
        tvButInfo = (TextView) findViewById(R.id.tvButInfo);
        tvButInfo.setOnClickListener(this);
        tvTitle.setText("交易消息");
        btnRight.setText("确定");
        btnRight.setOnClickListener(this);
        editMsg.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvButInfo:
                // String.valueOf(order_id) equals "0" only when order_id is 0, so this tests for a
                // nonzero order. For example, 57 opens the order detail with extra_data "57".
                if (is_click == 1 && !"0".equals(String.valueOf(order_id))) {
                    tvButInfo.setVisibility(View.VISIBLE);
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_data", String.valueOf(order_id));
                    openActivity(OrderDetailActivity.class, bundle);
                }
                break;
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
        // The uid and token are read from the cache each time the request is built.
        params.addBodyParameter("uid", CacheUtil.getUserId());
        params.addBodyParameter("token", CacheUtil.getUserToken());
        params.addBodyParameter("id", id);
        XUtilsHttp.getInstance().httpPost(this, "https://api.market.example/message/detail", params,
                new HttpListeners() {
                    @Override
                    public void onResponseJson(JSONObject jsonObject, int resultCode) {
                        super.onResponseJson(jsonObject, resultCode);
                        // Only result code 0 updates the screen. Other codes leave the views
                        // untouched in this override.
                        switch (resultCode) {
                            case 0:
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
     * Fills the views from the parsed entity and stores order_id, is_click and is_reply for later
     * clicks.
     */
    private void getMsgDetail(MessageInfoEntity messageInfoEntity) {
        tvHf.setText(messageInfoEntity.getContent());
        tvTime.setText(messageInfoEntity.getCreate_time());
        order_id = messageInfoEntity.getOrder_id();
        // An empty submessage clears only the label and leaves tvHfShopInfo as laid out. Otherwise
        // both the label and the earlier reply text are filled in.
        if ("".equals(messageInfoEntity.getSubmessage())) {
            tvHfShop.setText("");
        } else {
            tvHfShop.setText("你回复了卖家：");
            tvHfShopInfo.setText(messageInfoEntity.getSubmessage());
        }
        is_click = messageInfoEntity.getIs_click();
        is_reply = messageInfoEntity.getIs_reply();
        // For example, is_click 1 with order_id 0 hides the link, and is_click 1 with order_id 57
        // shows it.
        if (is_click == 1 && !"0".equals(String.valueOf(order_id))) {
            tvButInfo.setVisibility(View.VISIBLE);
        } else {
            tvButInfo.setVisibility(View.GONE);
        }

        // is_reply 0 hides the reply frame fl, and any other value shows it.
        if (is_reply == 0) {
            fl.setVisibility(View.GONE);
        } else {
            fl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // All actions are consumed by returning true, but only IME_ACTION_SEND triggers a reply.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                String searchTag = v.getText().toString();
                // Empty input shows a hint toast and no request is made.
                if (TextUtils.isEmpty(searchTag)) {
                    ToastUtil.show(getString(R.string.hint_input_search_keywords));
                    return true;
                }
                replyMsg();
                hideKeyboard();
                return true;
            default:
                return true;
        }
    }

    /**
     * 提交回复
     */
    private void replyMsg() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", CacheUtil.getUserId());
        params.addBodyParameter("token", CacheUtil.getUserToken());
        params.addBodyParameter("id", id);
        params.addBodyParameter("content", editMsg.getText().toString());
        XUtilsHttp.getInstance().httpPost(this, "https://api.market.example/message/reply", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject jsonObject, int resultCode) {
                super.onResponseJson(jsonObject, resultCode);
                // The server's msg is toasted for every result code.
                String msg = jsonObject.getString("msg");
                showToast(msg);
                switch (resultCode) {
                    case 0:
                        // On success the earlier-reply area is overwritten with the text currently
                        // in editMsg, and the input frame is hidden.
                        tvHfShop.setText("您回复了卖家：");
                        tvHfShopInfo.setText(editMsg.getText().toString());
                        fl.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
            }
        }, true);
    }

}
