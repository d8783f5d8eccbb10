/*
 * Lists the user's purchase requests in a RecyclerView, one row each with image, description,
 * creation time, goods-kind label and search status. While a request's status is not 1, the row
 * shows the tv_nfound button. Tapping it posts the request id with the uid and token stored in
 * DataManager. When the response's data.status is "1", the adapter sets that item's status to 1
 * and redraws, and the rebind then hides the button.
 */
package com.lz.lswbuyer.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.common.DataManager;
import com.lz.lswbuyer.entity.PurchaseEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;

import java.util.List;

public class PurchaseAdapter extends AbsRecyclerViewAdapter<PurchaseEntity> {


    /**
     * Serves both as the context for DataManager lookups and as the context handed to the HTTP
     * post.
     */
    private Activity activity;
    public PurchaseAdapter(Activity activity, List<PurchaseEntity> items, @LayoutRes int layoutRes) {
        super(items, layoutRes);
        this.activity=activity;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final PurchaseEntity item = items.get(position);
        TextView tv_noFound= (TextView) viewHolder.getView(R.id.tv_nfound);
        viewHolder.setNetImageUri(R.id.iv_purchase, item.getImg_path());
        viewHolder.setText(R.id.tv_purchase_name, item.getDescrip());
        viewHolder.setText(R.id.tv_purchase_time, item.getCreate_time());
        // goods_type 1 and 2 each get their own label; other values leave the text view as it was
        // bound before.
        if (item.getGoods_type() == 1) {
            viewHolder.setText(R.id.tv_goods_name, "面料");
        } else if (item.getGoods_type() == 2) {
            viewHolder.setText(R.id.tv_goods_name, "辅料");
        }
        // Status 1 means found: the status text says so and the button is hidden. Any other status
        // shows the searching text and the button.
        if (item.getStatus()==1){
            viewHolder.setText(R.id.tv_fnd, "已找到");
            tv_noFound.setVisibility(View.GONE);
        }else {
            viewHolder.setText(R.id.tv_fnd, "寻找中……");
            tv_noFound.setText("已找到");
            tv_noFound.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind, so a recycled row always reports its current
        // position.
        tv_noFound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PurchaseFound(items.get(position).getId(),position);
            }
        });
    }
    private void PurchaseFound(String id,final int position) {
        String uid = DataManager.getInstance(activity).readTempData("id");
        String token = DataManager.getInstance(activity).readTempData("token");
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("token", token);
        params.addBodyParameter("id", id);
        XUtilsHttp.getInstance().httpPost(activity, "https://app.market.example/user/demand-finded", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int err) {
                super.onResponseJson(response, err);
                 // Only err 0 is handled. The server's status is compared as the string "1", and
                 // any other value leaves the item unchanged.
                 if (err==0){
                    String code= response.getJSONObject("data").getString("status");
                     if (code.equals("1")){
                         items.get(position).setStatus(1);
                         notifyDataSetChanged();
                     }
                 }
            }
        }, false);
    }
}
