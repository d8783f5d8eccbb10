/*
 * Renders a list of shops in a RecyclerView. Each row shows a logo, name, main business and city,
 * an optional certificate icon, and a row of level icons. The inherited data list feeds both
 * getItemCount and onBindViewHolder. shopLevel is split into an icon style and a count, so levels
 * 1 to 5, 6 to 10, and so on each get their own icon.
 */
package com.lz.lswbuyer.adapter.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.model.app.search.shop.ShopListBean;
import com.lz.lswbuyer.utils.LoadImgUtil;
import com.lz.lswbuyer.utils.SizeUtil;
import com.lz.lswbuyer.widget.NetImageView;

import ui.view.CompatViewHolder;
import ui.view.RecyclerAdapter;

public class ShopListAdapter extends RecyclerAdapter<ShopListBean> {

    /**
     * Level icon styles in order; the style index is derived from shopLevel in groups of five.
     */
    private int[] shopLevelIcon = new int[]{
            R.mipmap.ic_heart_red,
            R.mipmap.ic_diamond_blue,
            R.mipmap.ic_crown_silver_blue,
            R.mipmap.ic_crown_golden_red};

    @Override
    public int getItemLayout(int viewType) {
        // Every row uses the same layout, whatever the view type.
        return R.layout.shop_find_item;
    }

    @Override
    public void onBindViewHolder(CompatViewHolder holder, int position) {

        if (data == null || data.size() < position) return;

        final ShopListBean shopListBean = data.get(position);

        if (shopListBean != null) {

            Context context = holder.itemView.getContext();

            String shopMainBusiness = "主营： " + shopListBean.companyBusinessNames;
            holder.setText(R.id.shopBusiness, shopMainBusiness);
            holder.setText(R.id.shopName, shopListBean.shopName);

            NetImageView slShopFc = (NetImageView) holder.getView(R.id.shopFc);
            NetImageView slShopKey = (NetImageView) holder.getView(R.id.authIcon);
            LoadImgUtil.loadHttpImage(slShopFc, shopListBean.shopLogo);
            String businessAddress = "地区： " + shopListBean.companyCity;
            holder.setText(R.id.shopLocation, businessAddress);

            String imgUrl = shopListBean.certificateUrl;

            // The certificate icon is shown and loaded only when a URL exists; otherwise it is
            // hidden with GONE so it takes no space.
            if (!TextUtils.isEmpty(imgUrl)) {
                slShopKey.setVisibility(View.VISIBLE);
                LoadImgUtil.loadHttpImage(slShopKey, imgUrl);
            } else {
                slShopKey.setVisibility(View.GONE);
            }

            if (shopListBean.shopLevel > 0) {
                LinearLayout mFlItemLevel = (LinearLayout) holder.getView(R.id.ivCompany_level);
                ImageView ivColor;
                int width = SizeUtil.dip2px(context, 16);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, width);
                // Clearing first stops a reused row from adding icons on top of a previous shop's
                // icons.
                mFlItemLevel.removeAllViews();
                // Example: shopLevel 7 gives color (7-1)/5+1 = 2 and 7-(2-1)*5 = 2 icons of the
                // second style; level 5 gives 5 icons of the first style.
                int color = (shopListBean.shopLevel - 1) / 5 + 1;// 模式
                int xingxing = shopListBean.shopLevel - (color - 1) * 5;
                for (int i = 0; i < xingxing; i++) {
                    ivColor = (ImageView) LayoutInflater.from(context).inflate(R.layout.shop_level_logo, null);
                    int background = shopLevelIcon[color - 1];
                    ivColor.setBackgroundResource(background);
                    mFlItemLevel.addView(ivColor);
                }
            } else {
                ((LinearLayout) holder.getView(R.id.ivCompany_level)).removeAllViews();
            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

}
