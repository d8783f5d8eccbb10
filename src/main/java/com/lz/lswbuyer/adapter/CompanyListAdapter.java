/*
 * Binds shop entries into rows with logo, name, city and main business. The favourite icon is
 * picked by favorite_flag: 0 shows the unselected image, any other value the selected one. Taps on
 * the icon are not acted on here. They are reported to an optional OnCollectListener with the
 * bound position, and the adapter itself never changes the flag.
 */
package com.lz.lswbuyer.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.CompanyEntity;

import java.util.List;

/**
 * @期望的功能：商家列表适配器
 */
public class CompanyListAdapter extends AbsRecyclerViewAdapter<CompanyEntity> {


    public CompanyListAdapter(List<CompanyEntity> items, @LayoutRes int layoutRes) {
        super(items, layoutRes);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        CompanyEntity item = this.items.get(position);

        viewHolder.setNetImageUri(R.id.nivShopIco, item.getShop_logo())
                  .setText(R.id.tvShopName, item.getShop_name())
                  .setText(R.id.tvLocation, "地区 : " + item.getShop_city())
                  .setText(R.id.tvShopBusinessNames, "主营 : " + item.getShop_business_names())
                  .setImageResource(R.id.iv_isCollection, item.getFavorite_flag() == 0 ? R.drawable.ic_collection_som_nol : R.drawable.ic_collect_sel)
                  .getView(R.id.iv_isCollection)
                  .setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          if (mOnCollectListener != null) {
                              // The position is captured at bind time, so it is only accurate
                              // until the list changes and the rows are rebound.
                              mOnCollectListener.onCollect(position);
                          }
                      }
                  });
    }

    public void setOnCollectListener(OnCollectListener listener) {
        mOnCollectListener = listener;
    }

    /**
     * Null until setOnCollectListener is called, and taps are ignored while it is null.
     */
    private OnCollectListener mOnCollectListener;

    public interface OnCollectListener {
        void onCollect(int position);
    }
}
