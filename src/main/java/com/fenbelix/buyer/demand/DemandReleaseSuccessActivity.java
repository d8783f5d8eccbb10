package com.fenbelix.buyer.demand;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbelix.base.BaseActivity;
import com.fenbelix.buyer.model.DemandReleaseSuccessBean;
import com.google.gson.Gson;
import com.lz.lswbuyer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 需求发布成功（旧版发布页传 Parcelable "bean"，新版传 JSON "beanJson"）：发布结果（状态、客服电话、工作时间）和推荐的店铺
 */
public class DemandReleaseSuccessActivity extends BaseActivity {

    private DemandReleaseSuccessBean mBean;

    @Override
    protected int getLayoutID() {
        return R.layout.demand_release_success_activity;
    }

    @Override
    protected void onGetData(Bundle extras, Uri data) {
        if (extras != null) {
            mBean = extras.getParcelable("bean");
            // the newer publish screen sends its reply as JSON (lsw.intent.action.ACTION_PUBLISH_SUCCESS)
            String beanJson = extras.getString("beanJson");
            if (mBean == null && !TextUtils.isEmpty(beanJson)) {
                mBean = new Gson().fromJson(beanJson, DemandReleaseSuccessBean.class);
            }
        }
    }

    @Override
    protected void initWidget() {
        Toolbar toolbar = getViewByID(R.id.toolbar);
        toolbar.setTitle("发布成功");
        toolbar.setNavigationOnClickListener(v -> finish());
        TextView status = getViewByID(R.id.tv_release_status);
        TextView contact = getViewByID(R.id.tv_release_contact);
        RecyclerView shops = getViewByID(R.id.recycler_recommend_shop);
        shops.setLayoutManager(new LinearLayoutManager(this));
        List<DemandReleaseSuccessBean.RecommendShopBean> list = new ArrayList<>();
        if (mBean != null) {
            status.setText(TextUtils.isEmpty(mBean.demandStatusDesc) ? "需求发布成功" : mBean.demandStatusDesc);
            if (!TextUtils.isEmpty(mBean.lsContactMobile)) {
                contact.setText("客服电话：" + mBean.lsContactMobile
                        + (TextUtils.isEmpty(mBean.lsWorkTime) ? "" : "（" + mBean.lsWorkTime + "）"));
            }
            if (mBean.recommendShopList != null) {
                list.addAll(mBean.recommendShopList);
            }
        } else {
            status.setText("需求发布成功");
        }
        shops.setAdapter(new ShopAdapter(list));
    }

    @Override
    protected void initEvent() {
        setOnClickListener(v -> finish(), R.id.btn_release_done);
    }

    static class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.Holder> {
        private final List<DemandReleaseSuccessBean.RecommendShopBean> mList;

        ShopAdapter(List<DemandReleaseSuccessBean.RecommendShopBean> list) {
            mList = list;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.demand_release_success_shop_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            DemandReleaseSuccessBean.RecommendShopBean shop = mList.get(position);
            holder.name.setText(shop.shopName);
            holder.business.setText(shop.mainBusiness);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView business;

            Holder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.tv_shop_name);
                business = (TextView) itemView.findViewById(R.id.tv_main_business);
            }
        }
    }
}
