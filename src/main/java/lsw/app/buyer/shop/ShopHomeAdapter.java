/*
 * RecyclerView adapter for the shop home list: each row's view type is its ItemEntity.type, which
 * selects a layout, while filling the row is handed entirely to a ShopItemListener. Rows bound
 * while no listener is set stay as inflated, with no data.
 */
package lsw.app.buyer.shop;

import java.util.List;

import lsw.data.model.res.shop.ShopHomeResBean;

import ui.view.BaseRecyclerAdapter;
import ui.view.CompatViewHolder;

/**
 * Shop home adapter
 *
 */
public class ShopHomeAdapter extends BaseRecyclerAdapter {
    public static final int STAR_BANNER = 2003;
    public static final int STAR_GRID = 2004;
    public static final int STAR_CHARTLET = 2005;
    public static final int STAR_HOT_RECOMMEND = 2008;
    /**
     * Held by reference from the constructor, and read directly by getItemCount, getItemViewType
     * and onBindViewHolder.
     */
    private              List<ShopHomeResBean.ItemEntity> itemEntity;
    private              ShopItemListener                 mListener;

    public ShopHomeAdapter(List<ShopHomeResBean.ItemEntity> itemEntity) {
        this.itemEntity = itemEntity;
    }

    @Override
    public int getItemLayout(int viewType) {
        // Unknown types return 0. Hot-recommend and grid rows both use shop_grid.
        int itemRes = 0;
        switch (viewType) {
            case STAR_BANNER:                               //Banner
                itemRes = R.layout.shop_banner;
                break;
            case STAR_CHARTLET:                             //Chartlet -图片
                itemRes = R.layout.shop_chartlet;
                break;
            case STAR_HOT_RECOMMEND:                                 //Hot-商品
            case STAR_GRID:                                 //Grid
                itemRes = R.layout.shop_grid;
                break;
        }
        return itemRes;
    }

    @Override
    public void onBindViewHolder(CompatViewHolder holder, int position) {
        ShopHomeResBean.ItemEntity mItemEntity = itemEntity.get(position);
        ShopItemListener mListener = this.mListener;
        if (mListener != null) {
            // Passes the holder's view type rather than recomputing it from the entity, so the
            // listener switches on the same value that chose the layout.
            final int viewType = holder.getItemViewType();
            mListener.onShopItem(viewType, holder, mItemEntity, position);

        }
    }

    public interface ShopItemListener {
        void onShopItem(int viewType, CompatViewHolder vh, ShopHomeResBean.ItemEntity itemEntity, int position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        return itemEntity.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemEntity.get(position).type;
    }

    public void setOnBindShopItemListener(ShopItemListener listener) {
        mListener = listener;
    }
}
