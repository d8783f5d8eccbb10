/*
 * Detail screen for one purchase demand, identified by the publish_id extra. On creation it sets
 * up empty views, then posts the id together with the cached user id and token to fetch the
 * demand. The response fills the image pager, description, status badge, attribute list and voice
 * button, and it is kept in mDemandDetail. The found button posts the same id to mark the demand
 * as found. The right title button opens PublishMainActivity prefilled with the demand's fields
 * and an attribute map. Voice playback and editing do nothing until the detail has loaded, and the
 * shared media player is released when the screen is destroyed.
 */
package com.lz.lswbuyer.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.ImageVpagerAdapter;
import com.lz.lswbuyer.adapter.publish.PurchaseInfoAdapter;
import com.lz.lswbuyer.entity.PurchaseInfoEntity;
import com.lz.lswbuyer.helper.MediaPlayerHelper;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.utils.ImageLoadUtil;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.VerticalRecyclerView;
import com.lz.lswbuyer.widget.image.NetImageView;
import com.lz.lswbuyer.widget.vp.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fetched demand and the list behind the attribute adapter are both filled from the detail
 * response; until it arrives, they stay null and empty.
 */
public class PublishDetailActivity extends BaseActivity {

    private ImageVpagerAdapter mImageViewPagerAdapter;
    private TextView mTvVoice;
    private PurchaseInfoEntity mDemandDetail;
    /**
     * Given to the adapter once; the response adds to this same list and calls notify, so the
     * adapter always reads it.
     */
    private List<PurchaseInfoEntity.ItemsEntity> itemAttrSet = new ArrayList<>();
    private PurchaseInfoAdapter mPurchaseInfoAdapter;
    /**
     * Taken from the intent in init and reused by the found and edit actions.
     */
    private String publishId;

    private TextView mTvGoodsMs;
    private TextView mTvFound;
    private Button mBtnFound;

    private void findView() {

        initTitle();
        setTitle("采购需求");
        btnRight.setText("修改");

        mTvGoodsMs = (TextView) findViewById(R.id.tv_goodsMs);
        mBtnFound = (Button) findViewById(R.id.btn_found);
        mTvFound = (TextView) findViewById(R.id.tv_found);
        mTvVoice = (TextView) findViewById(R.id.tv_voice);
        mTvVoice.setOnClickListener(this);
        mBtnFound.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        ViewPager svp_purchaseImg = (ViewPager) findViewById(R.id.svp_purchaseImg);
        // The pager starts with no pages, and the image pages are supplied once the detail
        // arrives.
        mImageViewPagerAdapter = new ImageVpagerAdapter(initScrollImgs(null));
        svp_purchaseImg.setAdapter(mImageViewPagerAdapter);

        CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(svp_purchaseImg);

        VerticalRecyclerView mVrvGoodsOptions = (VerticalRecyclerView) findViewById(R.id.vrv_goodsOptions);
        mVrvGoodsOptions.addItemDecoration(R.color.c_b0b0b0);
        mVrvGoodsOptions.setWrapContentLinearLayoutManager(1);
        mPurchaseInfoAdapter = new PurchaseInfoAdapter(itemAttrSet , R.layout.item_purchase_info);
        mVrvGoodsOptions.setAdapter(mPurchaseInfoAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_voice:
                playVoice();
                break;
            case R.id.btn_found:
                doSignDemandFinded(publishId);
                break;
            case R.id.btnRight:
                editThisDemand(publishId);
                break;
        }
    }


    private void playVoice() {
        // Taps are ignored until the detail has loaded.
        if (mDemandDetail != null) {
            MediaPlayerHelper.instance().play(mDemandDetail.getVoice_path());
        }
    }

    private void editThisDemand(String id) {
        if (mDemandDetail != null) {
            Intent intent = new Intent(this, PublishMainActivity.class);
            intent.putExtra("publish_id", id);
            intent.putExtra("goods_type", mDemandDetail.getGoods_type());
            intent.putExtra("description", mDemandDetail.getDescription());
            intent.putExtra("buy_num", mDemandDetail.getNum());
            intent.putExtra("buy_unit", mDemandDetail.getUnit());
            intent.putExtra("upload_img", mDemandDetail.getOther_img_paths());
            intent.putExtra("upload_voice", mDemandDetail.getVoice_path());
            // Charactor code 0 maps to the custom label and 1 to the in-stock label; any other
            // code sends an empty name together with the numeric id.
            int charactor = mDemandDetail.getCharactor();
            String charactorName = "";
            if (charactor == 0) {
                charactorName = "定制";
            } else if (charactor == 1) {
                charactorName = "现货";
            }

            // The map pairs each attribute's ids with its display names under matching *_ids and
            // *_names keys, so the edit screen gets ids and labels together.
            HashMap<String, String> editAttrMap = new HashMap<>();
            editAttrMap.put("charactor_ids", String.valueOf(charactor));
            editAttrMap.put("charactor_names", charactorName);
            editAttrMap.put("category_ids", mDemandDetail.getCategory_son());
            editAttrMap.put("category_names", mDemandDetail.getCategory_son_name());
            editAttrMap.put("color_ids", mDemandDetail.getColor_ids());
            editAttrMap.put("color_names", mDemandDetail.getColor_names());
            editAttrMap.put("season_ids", mDemandDetail.getSeason_ids());
            editAttrMap.put("season_names", mDemandDetail.getSeason_names());
            editAttrMap.put("pattern_ids", mDemandDetail.getPattern_ids());
            editAttrMap.put("pattern_names", mDemandDetail.getPattern_names());
            editAttrMap.put("style_ids", mDemandDetail.getStyle_ids());
            editAttrMap.put("style_names", mDemandDetail.getStyle_names());
            editAttrMap.put("craft_ids", mDemandDetail.getCraftwork_ids());
            editAttrMap.put("craft_names", mDemandDetail.getCraftwork_names());
            editAttrMap.put("uses_ids", mDemandDetail.getUses_ids());
            editAttrMap.put("uses_names", mDemandDetail.getUses_names());
            // The origin pair is the exception: its ids come from the city id, while its names
            // come from the origin text.
            editAttrMap.put("origin_ids", mDemandDetail.getCity_id());
            editAttrMap.put("origin_names", mDemandDetail.getOrigin());
            editAttrMap.put("material_ids", mDemandDetail.getMaterial_ids());
            editAttrMap.put("material_names", mDemandDetail.getMaterial_names());
            editAttrMap.put("specification", mDemandDetail.getSpecification());
            editAttrMap.put("width", mDemandDetail.getWidth());
            editAttrMap.put("width_unit", mDemandDetail.getWidth_unit());
            editAttrMap.put("weight", mDemandDetail.getWeight());
            editAttrMap.put("weight_unit", mDemandDetail.getWeight_unit());
            editAttrMap.put("brand", mDemandDetail.getBrand());

            intent.putExtra("attr_map", editAttrMap);
            startActivity(intent);
            // Finishing takes this screen off the back stack, so pressing back from the edit
            // screen does not return to the detail as it was before editing.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_detail);
        init();
    }

    private void init() {
        findView();
        Bundle extras = getIntent().getExtras();
        // The intent is expected to carry extras with publish_id, because getExtras is used
        // without a null check.
        publishId = extras.getString("publish_id");

        doGetDemandDetail(publishId);

    }

    /**
     * 获取轮播图
     */
    private List<View> initScrollImgs(String imgUrlPaths) {
        List<View> pages = new ArrayList<View>();
        String[] imgUrls;
        // Null or empty input gives no pages; otherwise each comma-separated URL gets its own
        // image view, so "a.jpg,b.jpg" gives two pages loaded in that order.
        if (TextUtils.isEmpty(imgUrlPaths))
            imgUrls = new String[0];
        else
            imgUrls = imgUrlPaths.split(",");
        if (imgUrlPaths != null) {
            for (String imgUrl : imgUrls) {
                NetImageView baseImageView = new NetImageView(this);
                pages.add(baseImageView);
                ImageLoadUtil.loadHttpImage(baseImageView, imgUrl);
            }
        }
        return pages;
    }

    /**
     * 获取需求详情
     */
    void doGetDemandDetail(String id) {
        // The detail request sends the cached user id and token along with the demand id.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", CacheUtil.getUserId());
        params.addBodyParameter("token", CacheUtil.getUserToken());
        params.addBodyParameter("id", id);
        XUtilsHttp.getInstance().httpPost(this, "https://app.buyer.example/user/demand-detail", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                // Code 0 means success, and the payload's data field is parsed into
                // PurchaseInfoEntity.
                if (code == 0) {

                    PurchaseInfoEntity data = JSON.parseObject(response.getString("data"), PurchaseInfoEntity.class);

                    mDemandDetail = data;
                    // The pager gets new page views built from the comma-separated image paths,
                    // replacing the empty start set.
                    mImageViewPagerAdapter.setData(initScrollImgs(data.getOther_img_paths()));
                    mImageViewPagerAdapter.notifyDataSetChanged();
                    mTvGoodsMs.setText(data.getDescription());

                    // Status 0 shows the searching badge and keeps the found button; status 1
                    // shows the found badge and hides both the edit and found buttons. Any other
                    // status leaves the badge as the layout set it.
                    switch (data.getStatus()) {
                        case 0:
                            mTvFound.setText("寻找中");
                            mTvFound.setTextColor(getApplicationContext().getResources().getColor(R.color.c_fff));
                            mTvFound.setBackgroundColor(getResources().getColor(R.color.c_f39c12));
                            mBtnFound.setTextColor(getResources().getColor(R.color.main_color));

                            break;
                        case 1:
                            mTvFound.setText("已找到");
                            mTvFound.setBackgroundColor(getResources().getColor(R.color.c_3498db));
                            mTvFound.setTextColor(getApplicationContext().getResources().getColor(R.color.c_fff));
                            btnRight.setVisibility(View.INVISIBLE);
                            mBtnFound.setVisibility(View.GONE);
                            break;
                    }

                    // Items are added to the list the adapter already holds, not swapped in as a
                    // new list.
                    itemAttrSet.addAll(data.getItems());
                    mPurchaseInfoAdapter.notifyDataSetChanged();

                    // The voice button is hidden only when the loaded demand has no voice path;
                    // before loading it stays visible, and playVoice guards against a null detail.
                    if (TextUtils.isEmpty(mDemandDetail.getVoice_path())) {
                        mTvVoice.setVisibility(View.GONE);
                    }
                }
                // Code 3 shows the server's message and closes the screen.
                if (code == 3) {
                    String msg = response.getString("msg");
                    ToastUtil.show(msg);
                    finish();
                }
            }
        }, true);
    }

    /**
     * 商品已找到
     */
    void doSignDemandFinded(String id) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", CacheUtil.getUserId());
        params.addBodyParameter("token", CacheUtil.getUserToken());
        params.addBodyParameter("id", id);
        XUtilsHttp.getInstance().httpPost(this, "https://app.buyer.example/user/demand-finded", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                // The server message is shown for every response code, whether or not the call
                // succeeded.
                String msg = response.getString("msg");
                ToastUtil.show(msg);
                // On success the screen switches to the found state, as status 1 does in the
                // detail response, except that the badge text uses a different color.
                if (code == 0) {
                    mTvFound.setText("已找到");
                    mTvFound.setBackgroundColor(getResources().getColor(R.color.c_3498db));
                    mTvFound.setTextColor(getApplicationContext().getResources().getColor(R.color.c_b0b0b0));
                    btnRight.setVisibility(View.INVISIBLE);
                    mBtnFound.setVisibility(View.GONE);
                }
            }
        }, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player that playVoice uses.
        MediaPlayerHelper.instance().release();
    }

}
