/*
 * Binds each demand item into a list row: its description, a voice marker, a category icon, the
 * first picture, days left and creation time. Each call sets the row from one item only.
 */
package com.lz.lswbuyer.adapter.need;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.entity.demand.DemandItemBean;
import com.lz.lswbuyer.utils.LoadImgUtil;
import com.lz.lswbuyer.widget.NetImageView;

import java.util.List;

/**
 * desc: 我的需求列表的适配器
 */

public class DemandListAdapter extends AbsBaseAdapter<DemandItemBean> {

    public DemandListAdapter(Context context, List<DemandItemBean> list, int layoutID) {
        super(context, list, layoutID);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, DemandItemBean obj, int position) {
        // A null item is skipped, so the recycled row keeps its previous content.
        if(obj==null)return;
        vh.setText(R.id.needName,obj.description);
            if(obj.isHasVoice()){//音频
                vh.getView(R.id.voice).setVisibility(View.VISIBLE);
            }else {
                vh.getView(R.id.voice).setVisibility(View.GONE);
            }
            // Only categories 1 and 2 set an icon; any other value leaves needLB showing whatever
            // image it already had.
            if(obj.rootCategoryId==1){
                ((ImageView)vh.getView(R.id.needLB)).setImageResource(R.mipmap.ic_mianliao);
                }else if (obj.rootCategoryId == 2 ){//2为服料
                ((ImageView)vh.getView(R.id.needLB)).setImageResource(R.mipmap.ic_fuliao);
                }
                NetImageView needFc = (NetImageView) vh.getView(R.id.needFc);
        // Only the first picture is shown; with a null or empty list, needFc is not touched and
        // keeps its earlier image.
        if (obj.imgPathList != null && !obj.imgPathList.isEmpty()) {
            LoadImgUtil.loadHttpImage(needFc,obj.imgPathList.get(0));
        }
        // For example, timeLeftMessage "3" shows as "剩余时间：3天".
        vh.setText(R.id.needCountdown,"剩余时间："+obj.timeLeftMessage+"天");
        vh.setText(R.id.needTime,obj.createTime);
    }
}
