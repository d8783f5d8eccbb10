/*
 * Binds the grid cells of a user-center section. Each cell loads an image from the entry's pic
 * address and shows the entry's title below it. mType, given by the caller, chooses the margins
 * placed on the title.
 */
package com.fenbelix.buyer.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbelix.base.R;
import com.fenbelix.model.buyer.user.UserMineBean;
import com.lz.lswbuyer.utils.SizeUtil;
import com.fenbelix.widget.LsBaseAdapter;
import com.fenbelix.widget.LsRatioImageView;
import com.fenbelix.widget.LsViewHolder;

import java.util.List;

/**
 * Description: UserMineAdapter 的适配器
 */

public class UserGVAdapter extends LsBaseAdapter<UserMineBean.ListEntity.ElementListEntity> {

    /**
     * Section type from the caller. The values 1000 and 1001 both give the title a 5dp top margin,
     * and any other value leaves all of its margins at zero.
     */
    private int mType;

    public UserGVAdapter(List<UserMineBean.ListEntity.ElementListEntity> itemData,
                         @LayoutRes int layoutId, int type) {
        super(itemData, layoutId);
        mType = type;
    }

    @Override
    protected void onBindViewHolder(LsViewHolder vh, UserMineBean.ListEntity.ElementListEntity itemBean, int position) {
        // A new LayoutParams is made on each bind, so a margin from an earlier bind never carries
        // over to the next one.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LsRatioImageView imageView = (LsRatioImageView) vh.getView(R.id.home_shop_moduleImg);
        TextView text = (TextView) vh.getView(R.id.home_shop_moduleTX);

        Context context = imageView.getContext();
        switch (mType) {
            case 1000:
                lp.setMargins(0, SizeUtil.dip2px(context, 5), 0, 0);
                break;
            case 1001:
                lp.setMargins(0, SizeUtil.dip2px(context, 5), 0, 0);
                break;
        }
        text.setLayoutParams(lp);
        // pic is parsed as a URI string and handed to the ratio image view to load.
        imageView.setImageURI(Uri.parse(itemBean.pic));
        text.setText(itemBean.title);
    }
}
