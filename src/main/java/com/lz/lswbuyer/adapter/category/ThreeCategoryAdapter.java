/*
 * Binds each CategoryBean to a list row. It shows the inner category's name in tv_name and loads
 * its image URL into iv_img through LoadImgUtil; AbsBaseAdapter supplies the list handling.
 */
package com.lz.lswbuyer.adapter.category;

import android.content.Context;
import android.widget.ImageView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsBaseAdapter;
import com.lz.lswbuyer.adapter.ViewHolder;
import com.lz.lswbuyer.model.entity.catetory.CategoryBean;
import com.lz.lswbuyer.utils.LoadImgUtil;

import java.util.List;

public class ThreeCategoryAdapter extends AbsBaseAdapter<CategoryBean> {


    public ThreeCategoryAdapter(Context context, List<CategoryBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, CategoryBean obj, int position) {
        // Reads through obj.category without a null check, so every bean given to this adapter is
        // expected to carry a category.
        CategoryBean.Category category = obj.category;
        vh.setText(R.id.tv_name, category.name);
        ImageView ivImg = (ImageView) vh.getView(R.id.iv_img);
        LoadImgUtil.loadHttpImage(ivImg, category.imgUrl);
    }
}
