/*
 * Image grid for star shop elements in star_grid_item cells. Each cell's LsRatioImageView gets its
 * proportions from the entity's picW and picH, then loads the entity's pic. Item count follows the
 * list, and a null list gives an empty grid.
 */
package com.fenbelix.buyer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbelix.widget.LsRatioImageView;
import com.lz.lswbuyer.R;

import java.util.List;

import lsw.data.model.res.shop.ShopHomeResBean;

import ui.view.CompatViewHolder;

/**
 * 明星店铺的图片网格显示
 * 
 */
public class StarShopNGridAdapter extends RecyclerView.Adapter<CompatViewHolder> {

    private List<ShopHomeResBean.ItemEntity.ElementListEntity> mEntities;

    /**
     * 构建StarShopNGridAdapter显示
     * 
     * @param entities
     */
    public StarShopNGridAdapter(List<ShopHomeResBean.ItemEntity.ElementListEntity> entities) {
        this.mEntities = entities;
    }

    @Override
    public CompatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itenView = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_grid_item, parent, false);
        return new CompatViewHolder(itenView);
    }

    @Override
    public void onBindViewHolder(CompatViewHolder holder, int position) {
        // A null list binds nothing.
        if (mEntities == null || mEntities.size() < position) {
            return;
        }
        ShopHomeResBean.ItemEntity.ElementListEntity entityBean = mEntities.get(position);
        LsRatioImageView imView = (LsRatioImageView) holder.getView(R.id.starGridWItem);
        // The ratio is set from the entity's width and height before the picture is assigned.
        imView.setLsImageViewRatio(entityBean.picW, entityBean.picH);
        imView.setImageURI(entityBean.pic);
    }

    @Override
    public int getItemCount() {
        return mEntities == null ? 0 : mEntities.size();
    }

    /**
     * Returns the list held by the adapter, not a copy.
     */
    public List<ShopHomeResBean.ItemEntity.ElementListEntity> getData() {
        return mEntities;
    }
}
