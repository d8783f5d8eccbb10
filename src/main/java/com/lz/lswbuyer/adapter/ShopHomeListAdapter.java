/*
 * Lists followed shops in a RecyclerView. Each row shows logo, name, city and main business, with
 * the follow icon set to the selected drawable. Tapping the icon posts a favorite delete with the
 * constructor's type and the shop id, then toasts the server's message. On err 0, the icon
 * switches to the unselected drawable and the shop with that id is removed from items before the
 * list redraws.
 */
package com.lz.lswbuyer.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.CompanyEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.utils.ToastUtil;

import java.util.List;

/**
 * 商家列表的适配器
 * <p>
 */
public class ShopHomeListAdapter extends AbsRecyclerViewAdapter<CompanyEntity> {

    private Context context;
    /**
     * Sent unchanged as the "type" body parameter of the delete request.
     */
    private int type;

    public ShopHomeListAdapter(int type, Context context, List<CompanyEntity> items, @LayoutRes int layoutRes) {
        super(items, layoutRes);
        this.context = context;
        this.type = type;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        CompanyEntity entity = items.get(position);
        // Captured as a final value so the click handler can find the shop by id after other rows
        // have been removed.
        final String id = entity.getId();
        final ImageView ivSc = (ImageView) viewHolder.getView(R.id.iv_isCollection);
        // The follow icon is reset to the selected drawable on every bind, so a recycled row does
        // not keep the unselected drawable set after an earlier delete.
        viewHolder.setNetImageUri(R.id.nivShopIco, entity.getShop_logo())
                .setText(R.id.tvShopName, entity.getShop_name())
                .setText(R.id.tvLocation, "地区 | " + entity.getShop_city())
                .setText(R.id.tvShopBusinessNames, "主营 | " + entity.getShop_business_names())
                .setImageResource(R.id.iv_isCollection, R.drawable.ic_collect_sel)
                .getView(R.id.iv_isCollection)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads uid and token from CacheUtil at click time, not at bind time.
                        delCollCet(CacheUtil.getUserId(), CacheUtil.getUserToken(), type, id, ivSc, position);
                    }
                });
    }

    /**
     * 删除关注商家接口
     */
    private void delCollCet(String uid, String token, int type, final String id, final ImageView ivSc, final int position) {
        RequestParams params = new RequestParams();
        // The request body takes uid and token from CacheUtil directly.
        params.addBodyParameter("uid", CacheUtil.getUserId());
        params.addBodyParameter("token", CacheUtil.getUserToken());
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("id", id);
        XUtilsHttp.getInstance().httpPost(context, "https://app.market.example/favorite/delete", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int err) {
                super.onResponseJson(response, err);
                String msg = response.getString("msg");
                ToastUtil.show(msg);
                // On success the row whose id matches the tapped shop is flagged 0 and
                // removed, then the list redraws.
                if (err == 0) {
                    ivSc.setImageResource(R.drawable.ic_collect_nol);
                    // Matches by id rather than by position, because earlier removals shift
                    // positions. The loop breaks after the first match, so at most one row is
                    // removed per delete.
                    for (int i = 0; i < items.size(); i++) {
                        if (TextUtils.equals(items.get(i).getId(), id)) {
                            items.get(i).setFavorite_flag(0);
                            items.remove(i);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        }, true);
    }
}
