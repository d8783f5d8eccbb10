/*
 * Shows one message that is tied to a demand post, and lets the user reply to it. onCreate binds
 * the views and reads the message id from the category_son_id extra. It then posts that id, with
 * the cached uid and token, to the detail endpoint. On result code 0 the parsed MessageInfoEntity
 * fills the views and sets demand_id, is_click, is_reply, shop_id and operated_username, which the
 * click and reply code read later. Pressing send in the input posts a reply for the same id, and
 * on success the reply text is shown and the input frame is hidden.
 */
package com.lz.lswbuyer.ui.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.MessageInfoEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.ui.goods.ShopHomeActivity;
import com.lz.lswbuyer.ui.publish.PublishDetailActivity;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.utils.ImageLoadUtil;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.DrawableLeftCenterTextView;
import com.lz.lswbuyer.widget.image.NetImageView;

public class GongQiuMsgActivity extends BaseActivity implements TextView.OnEditorActionListener {
    private TextView tvTime;
    private ImageView tvShopBusinessNames;
    private NetImageView nivShopIco;
    private TextView tvShopName;
    private TextView tvHf;
    private TextView tvHfShop;
    private TextView tvHfShopInfo;
    private LinearLayout llGoods;
    private NetImageView nivGoodsImg;
    private TextView tvGoodsName;
    private TextView tvYb;
    private TextView tvYbPrice;
    private TextView tvDh;
    private TextView tvDhPrice;
    private LinearLayout llShopHome;
    /**
     * Copied from the detail response. Together with demand_id it decides whether the info link is
     * shown and whether tapping it opens the demand detail.
     */
    private int is_click;
    private int is_reply;
    private EditText editMsg;
    private DrawableLeftCenterTextView tvGongQiuMsg;
    /**
     * Message id taken from the launching intent and sent as id to both the detail request and the
     * reply request.
     */
    private String id;
    private String demand_id;
    private String shop_id;
    /**
     * Seller name that the detail callback stores and the confirmation label uses after a
     * successful reply.
     */
    private String operated_username;
    private FrameLayout fl;
    private TextView tvHfInfoDz;
    private TextView tvHfInfo;
    private TextView tvButInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gongqiu_mesg);

        // assignViews must run first, because it reads id and binds the views that the detail
        // callback writes to.
        assignViews();
        // The request is asynchronous, so the views keep their layout contents until a code 0
        // response arrives.
        getMsgDetail();
    }

    private void assignViews() {
        initTitle();
        // category_son_id carries the message id. getExtras() returns null when the intent has no
        // extras, so every launcher must supply this extra.
        id = getIntent().getExtras().getString("category_son_id");
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvGongQiuMsg = (DrawableLeftCenterTextView) findViewById(R.id.tvGongQiuMsg);
        nivShopIco = (NetImageView) findViewById(R.id.niv_shopIco);
        tvShopName = (TextView) findViewById(R.id.tvShopName);
        tvShopBusinessNames = (ImageView) findViewById(R.id.tvShopBusinessNames);
        tvHf = (TextView) findViewById(R.id.tvHf);
        fl = (FrameLayout) findViewById(R.id.fl);
        tvButInfo = (TextView) findViewById(R.id.tvButInfo);
        tvHfShop = (TextView) findViewById(R.id.tvHfShop);
        tvHfShopInfo = (TextView) findViewById(R.id.tvHfShopInfo);
        llGoods = (LinearLayout) findViewById(R.id.llGoods);
        nivGoodsImg = (NetImageView) findViewById(R.id.nivGoodsImg);
        tvGoodsName = (TextView) findViewById(R.id.tvGoodsName);
        tvYb = (TextView) findViewById(R.id.tvYb);
        tvYbPrice = (TextView) findViewById(R.id.tvYbPrice);
        tvDh = (TextView) findViewById(R.id.tv_dh);
        tvDhPrice = (TextView) findViewById(R.id.tvDhPrice);
        editMsg = (EditText) findViewById(R.id.editMsg);
        llShopHome = (LinearLayout) findViewById(R.id.llShopHome);
        // The goods block is hidden here, and no later code in this class shows it again.
        llGoods.setVisibility(View.GONE);
        tvTitle.setText("供求消息");
        btnRight.setText("确定");
        btnRight.setOnClickListener(this);
        tvButInfo.setOnClickListener(this);
        editMsg.setOnEditorActionListener(this);
        nivShopIco.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.niv_shopIco:
                Bundle shopBundle = new Bundle();
                // shop_id is set only by the detail callback, so a tap before the response arrives
                // passes null as extra_data.
                shopBundle.putString("extra_data", shop_id);
                openActivity(ShopHomeActivity.class, shopBundle);
                break;
            case R.id.tvButInfo:
                // This is the same rule the detail callback uses. For example, is_click 1 with
                // demand_id "12" opens the demand detail with publish_id "12", while demand_id "0"
                // hides the link instead. A null demand_id also passes the check.
                if (is_click == 1 && !"0".equals(demand_id)) {
                    tvButInfo.setVisibility(View.VISIBLE);
                    Bundle bundle = new Bundle();
                    bundle.putString("publish_id", demand_id);
                    openActivity(PublishDetailActivity.class, bundle);
                } else {
                    tvButInfo.setVisibility(View.GONE);
                }
                break;
            case R.id.ivLeft:
                finish();
                break;
            // The back icon and the confirm button both just close the screen.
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
        // Credentials are read from the cache on each call, so a login change applies to the next
        // request.
        params.addBodyParameter("uid", CacheUtil.getUserId());
        params.addBodyParameter("token", CacheUtil.getUserToken());
        params.addBodyParameter("id", id);
        XUtilsHttp.getInstance().httpPost(this, "https://api.market.example/message/detail", params,
                new HttpListeners() {
                    @Override
                    public void onResponseJson(JSONObject jsonObject, int resultCode) {
                        super.onResponseJson(jsonObject, resultCode);
                        // Only result code 0 is handled in this override. Any other code leaves
                        // the views as they were.
                        switch (resultCode) {
                            case 0:
                                // The data field is fetched as a JSON string and then parsed into
                                // the entity.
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
     * This overload takes the parsed entity, fills the views and stores the state used by later
     * clicks and replies. getShop() is dereferenced several times, so the response must contain a
     * shop.
     */
    private void getMsgDetail(MessageInfoEntity messageInfoEntity) {
        tvHf.setText(messageInfoEntity.getContent());
        tvTime.setText(messageInfoEntity.getCreate_time());
        tvShopName.setText(messageInfoEntity.getShop().getShop_name());
        ImageLoadUtil.loadHttpImage(nivShopIco, messageInfoEntity.getShop().getShop_logo());

        demand_id = messageInfoEntity.getDemand_id();
        is_click = messageInfoEntity.getIs_click();
        is_reply = messageInfoEntity.getIs_reply();
        // For example, is_click 0 hides the link whatever demand_id is, and is_click 1 with
        // demand_id "0" also hides it.
        if (is_click == 1 && !"0".equals(demand_id)) {
            tvButInfo.setVisibility(View.VISIBLE);
        } else {
            tvButInfo.setVisibility(View.GONE);
        }
        shop_id = messageInfoEntity.getShop().getShop_id();
        operated_username = messageInfoEntity.getOperated_username();
        // An empty submessage clears the reply text. Any other value is passed straight to
        // setText.
        if ("".equals(messageInfoEntity.getSubmessage())) {
            tvHfShopInfo.setText("");
        } else {
            tvHfShopInfo.setText(messageInfoEntity.getSubmessage());
        }

        // TextUtils.isEmpty treats null and "" alike, so the shop row hides for either one.
        if (TextUtils.isEmpty(messageInfoEntity.getShop().getShop_id())) {
            llShopHome.setVisibility(View.GONE);
        } else {
            llShopHome.setVisibility(View.VISIBLE);
        }

        // is_reply 0 hides the reply input frame fl, and any other value shows it.
        if (is_reply == 0) {
            fl.setVisibility(View.GONE);
        } else {
            fl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every action returns true and so is consumed, but only IME_ACTION_SEND does any work.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                String searchTag = v.getText().toString();
                // Blank input shows a hint toast and sends nothing.
                if (TextUtils.isEmpty(searchTag)) {
                    ToastUtil.show(getString(R.string.hint_input_search_keywords));
                    return true;
                }
                // replyMsg reads editMsg itself rather than searchTag. editMsg is the only view
                // this listener is attached to.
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
        // content is whatever the field holds when the request is built.
        params.addBodyParameter("content", editMsg.getText().toString());
        XUtilsHttp.getInstance().httpPost(this, "https://api.market.example/message/reply", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject jsonObject, int resultCode) {
                super.onResponseJson(jsonObject, resultCode);
                // The server's msg is toasted for every result code, whether or not the reply
                // succeeded.
                String msg = jsonObject.getString("msg");
                showToast(msg);
                switch (resultCode) {
                    case 0:
                        // The label names the seller stored from the detail response, and the next
                        // line re-reads the input field for the reply text.
                        tvHfShop.setText("您回复了卖家" + operated_username + ":");
                        tvHfShopInfo.setText(editMsg.getText().toString());
                        // Hiding fl leaves the screen in the same state a message with is_reply 0
                        // shows.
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
