/*
 * Supplies cells for a grid of pictures from a list of home-page elements, one cell per element,
 * each showing the element's pic as its image.
 */
package lsw.app.buyer.shop;

import android.content.Context;

import java.util.List;

import lsw.data.model.res.shop.ShopHomeResBean;
import lsw.lib.image.view.FrescoImageView;

import ui.view.BaseAdapter;
import ui.view.CompatViewHolder;
import ui.view.RatioLayout;

/**
 * 底部九宫图的适配器
 *
 */
public class ShopNGridAdapter extends BaseAdapter {

    /**
     * Held by reference: getCount, getItem, binding and getData all read this same list, so
     * changes made through getData change what the adapter reports.
     */
    private List<ShopHomeResBean.ItemEntity.ElementListEntity> entityList;

    public ShopNGridAdapter(Context context, List<ShopHomeResBean.ItemEntity.ElementListEntity>
            entityList) {
        super(context);
        this.entityList = entityList;
    }

    // 得到item的总数
    @Override
    public int getCount() {
        return entityList.size();
    }

    @Override
    public Object getItem(int position) {
        return entityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the item id.
        return position;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.shop_grid_item;
    }

    @Override
    public void onBindViewHolder(CompatViewHolder holder, int position) {
        ShopHomeResBean.ItemEntity.ElementListEntity elementListEntity = entityList.get(position);
        FrescoImageView imageGridItem = (FrescoImageView) holder.getView(R.id.image_grid_item);
        RatioLayout view = (RatioLayout) holder.getView(R.id.radio_layout_grid_item);
        imageGridItem.setImageURI(elementListEntity.pic);
    }

    public List<ShopHomeResBean.ItemEntity.ElementListEntity> getData(){
       return entityList;
    }
}
