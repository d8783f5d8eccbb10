/*
 * Shows a shop's goods in a two-column grid and opens an item's detail screen when a cell is
 * tapped. The host activity pushes data in through refreshUI, which either replaces the list or
 * appends a page. When the list reaches its end, onLoad asks a ShopActivity host to fetch more.
 * initViews must run before refreshUI has any effect, because the adapter and list are created
 * there.
 */
package lsw.app.buyer.shop;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import lsw.app.content.ItemIntentManager;
import lsw.basic.core.app.AppBaseFragment;
import lsw.data.model.res.shop.ShopItemsResBean;
import lsw.lib.image.view.FrescoImageView;

import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;
import ui.view.RecyclerAdapter;

/**
 * 店铺商品列表
 */
public class ShopItemFragment extends AppBaseFragment implements CompatRecyclerView.OnLoadingListener {

    /**
     * Grid list found in initViews; refreshUI and onLoad use it from then on.
     */
    private CompatRecyclerView mRecyclerShopItemList;
    private ShopItemAdapter mItemAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_shop_item, container, false);
        return mRootView;
    }

    @Override
    protected void initViews() {
        mRecyclerShopItemList = getViewById(R.id.sticky_content);
        mRecyclerShopItemList.setLayoutManager(
                new GridLayoutManager(getContext(), 2));
        // This fragment's onLoad is the paging callback for the list.
        mRecyclerShopItemList.setOnLoadListener(this);
        mItemAdapter = new ShopItemAdapter();
        mRecyclerShopItemList.setAdapter(mItemAdapter);
        mRecyclerShopItemList.setOnItemClickListener(new CompatRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                List<ShopItemsResBean.ItemsBean> data = mItemAdapter.getData();
                // Ignores a tap that arrives while the list is empty; a null entry at the tapped
                // position is skipped the same way.
                if (data.size() == 0) {
                    return;
                }
                ShopItemsResBean.ItemsBean itemsBean = data.get(position);
                if (itemsBean == null) {
                    return;
                }
                String itemId = itemsBean.itemId;
                // The item id string goes unchanged into the detail intent.
                startActivity(ItemIntentManager.buildItemDetailsIntent(itemId));
            }
        });
    }

    /**
     * isLoad true appends a further page to the current data and clears the list's loading state;
     * false replaces all data, as on a first load or refresh. A null list, or a call before
     * initViews has built the adapter, is ignored.
     */
    public void refreshUI(List<ShopItemsResBean.ItemsBean> items, boolean isLoad) {
        if (items == null || mItemAdapter == null) {
            return;
        }
        if (isLoad) {
            mItemAdapter.addData(items);
            mItemAdapter.notifyDataSetChanged();
            // Only the append path resets the list's loading flag.
            mRecyclerShopItemList.setLoading(false);
        } else {
            mItemAdapter.setData(items);
            mItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoad() {
        // Paging goes through the host: only a ShopActivity can load more, and it receives the
        // list itself. Under any other activity, reaching the end does nothing.
        Activity activity = getActivity();
        if (activity instanceof ShopActivity) {
            ShopActivity shopActivity = (ShopActivity) activity;
            shopActivity.loadMore(mRecyclerShopItemList);
        }
    }

    /**
     * Binds each item to a grid cell: picture, name, and two price lines whose labels depend on
     * mainCategoryId and on the selfShop flag.
     */
    class ShopItemAdapter extends RecyclerAdapter<ShopItemsResBean.ItemsBean> {

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.shop_goods_list_item;
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            ShopItemsResBean.ItemsBean itemsBean = data.get(position);
            FrescoImageView imageItemPic = (FrescoImageView) holder.getView(R.id.image_item_pic);
            TextView textItemName = (TextView) holder.getView(R.id.text_item_name);
            TextView textItemPrice = (TextView) holder.getView(R.id.text_item_price);
            TextView textItemPriceRange = (TextView) holder.getView(R.id.text_item_price_range);
            LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.linear_layout);
            imageItemPic.setImageURI(itemsBean.mainPic);
            textItemName.setText(itemsBean.name);
            // Missing units are replaced with empty strings on the bean itself, so the shared data
            // item is changed, not just this cell.
            if (itemsBean.largeCargoPriceUnit == null) {
                itemsBean.largeCargoPriceUnit = "";
            }
            if (itemsBean.swatchPriceUnit == null) {
                itemsBean.swatchPriceUnit = "";
            }
            // INVISIBLE hides this row but keeps its space in the cell layout.
            linearLayout.setVisibility(View.INVISIBLE);
            // Category 2 labels the second line 样品价 (sample price); any other category uses 样布价
            // (swatch price). An empty price string shows 暂无 (none); otherwise the price is
            // wrapped in a colored font tag.
            if (itemsBean.mainCategoryId == 2) {
                if (!TextUtils.isEmpty(itemsBean.swatchPriceStr)) {
                    textItemPriceRange.setText(Html.fromHtml("样品价：<font color='#E74C3C'>" +
                            itemsBean.swatchPriceStr + "</font>"));
                } else {
                    textItemPriceRange.setText("样品价：暂无");
                }
            } else {
                if (!TextUtils.isEmpty(itemsBean.swatchPriceStr)) {
                    textItemPriceRange.setText(Html.fromHtml("样布价：<font color='#E74C3C'>" +
                            itemsBean.swatchPriceStr + "</font>"));
                } else {
                    textItemPriceRange.setText("样布价：暂无");
                }
            }

            // The bulk price line 大货价 follows the same rule: 暂无 when empty, otherwise the colored
            // price.
            if (!TextUtils.isEmpty(itemsBean.largeCargoPriceStr)) {
                textItemPrice.setText(Html.fromHtml("大货价：<font color='#E74C3C'>" +
                        itemsBean.largeCargoPriceStr + "</font>"));
            } else {
                textItemPrice.setText("大货价：暂无");
            }

            // Runs last so it overrides both price lines set above. With selfShop true, a category
            // 2 cell shows 样品价：面议 and 大货价：面议, whatever the price strings hold.
            if (itemsBean.selfShop) {
                if (itemsBean.mainCategoryId == 2) {
                    textItemPriceRange.setText("样品价：面议");
                } else {
                    textItemPriceRange.setText("样布价：面议");
                }
                textItemPrice.setText("大货价：面议");
            }
        }

        @Override
        public long getItemId(int position) {
            // The id is the item's itemId string parsed as a long.
            return Long.valueOf(data.get(position).itemId);
        }
    }
}
