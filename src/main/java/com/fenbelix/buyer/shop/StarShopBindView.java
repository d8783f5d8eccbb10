/*
 * Binds the sections of a star shop home list to their views: onStarShopItem receives each section
 * with a view type code and routes it to a banner, grid, single-image or hot-recommend binder, and
 * each tap is forwarded to an abstract callback that a subclass implements. The banner binder
 * stores its element list in mBannerEntity so that a banner page click, which later arrives
 * through onItemClick with only a page index, can be mapped back to its element. Subclasses finish
 * banner setup in getHomeBanner, which runs after the pages, indicator and click listener are set.
 */
package com.fenbelix.buyer.shop;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.fenbelix.buyer.adapter.StarShopHomeAdapter;
import com.fenbelix.buyer.adapter.StarShopHotAdapter;
import com.fenbelix.buyer.adapter.StarShopNGridAdapter;
import com.fenbelix.widget.LsRatioImageView;
import com.lz.lswbuyer.R;

import java.util.ArrayList;
import java.util.List;

import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.res.shop.ShopHomeResBean;
import lsw.data.model.res.shop.ShopHomeResBean.ItemEntity.ElementListEntity;
import lsw.lib.image.view.FrescoImageView;

import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;
import ui.view.RatioLayout;

/**
 * 星店的绑定UI view
 */
public abstract class StarShopBindView implements StarShopHomeAdapter.StarShopItemListener, OnItemClickListener {
    /**
     * Last list handed to the banner and read by onItemClick; it stays null until a banner section
     * with at least one element has been bound.
     */
    private List<ElementListEntity> mBannerEntity;

    /**
     * 绑定视图
     *
     * @param viewType 视图类型
     * @param vh
     * @param itemBean 对应的视图ItemBean
     * @param position 对应的View索引
     */
    @Override
    public void onStarShopItem(int viewType, CompatViewHolder vh, ShopHomeResBean.ItemEntity itemBean, int position) {
        View itemView = vh.itemView;
        List<ElementListEntity> elementList = itemBean.elementList;
        // Codes 2003, 2004, 2005 and 2008 pick the binder; any other code leaves the view as it
        // is.
        switch (viewType) {
            case 2003:
                bindBanner(itemView, elementList);
                break;
            case 2004:
                bindNGrid(itemView, itemBean);
                break;
            case 2005:
                bindChartlet(itemView, itemBean);
                break;
            case 2008:
                bindHotRecommend(itemView, itemBean);
                break;
        }
    }

    private void bindBanner(View itemView, List<ElementListEntity> itemEntity) {
        // A null or empty list binds nothing and leaves mBannerEntity holding whatever it held
        // before.
        if (itemEntity != null && itemEntity.size() > 0) {
            // 取出bean,做绑定Banner
            mBannerEntity = itemEntity;
            RatioLayout ratioLayout = (RatioLayout) itemView.findViewById(R.id.ratio_layout);
            ConvenientBanner banner = (ConvenientBanner) itemView.findViewById(R.id.starBanner);
            ElementListEntity entity = itemEntity.get(0);
            // Every page shares the ratio taken from the first element's picture width and height.
            ratioLayout.setRatio(entity.picW, entity.picH, 0);
            // Page URLs come from parserBannerUrl in element order, so a page index is also an
            // index into mBannerEntity.
            banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, parserBannerUrl(itemEntity)).
                    setPageIndicator(new int[]{R.drawable.ic_point_normal, R.drawable.ic_point_selected}).
                    setOnItemClickListener(this);
            // Called last so the subclass receives a banner that already has its pages, indicator
            // and click listener.
            getHomeBanner(banner);
        }
    }

    /**
     * A rebound grid keeps the spacing it was given on its first bind, so it is added only once.
     */
    private static void addSpacingOnce(CompatRecyclerView starGrid, float dim) {
        // The marker is a tag stored on the grid view itself under the R.id.starGrid key, so it
        // lasts as long as that view does, including when a recycled row is bound again.
        if (starGrid.getTag(R.id.starGrid) == null) {
            starGrid.addItemDecoration(new GridLayoutDecoration((int) dim));
            starGrid.setTag(R.id.starGrid, Boolean.TRUE);
        }
    }

    private void bindNGrid(View itemView, ShopHomeResBean.ItemEntity itemEntity) {
        //绑定GridView的数据
        if (itemEntity != null) {
            Context context = itemView.getContext();
            TextView starGridTitle = (TextView) itemView.findViewById(R.id.starGridTitle);
            CompatRecyclerView starGrid = (CompatRecyclerView) itemView.findViewById(R.id.starGrid);
            // With COMPLEX_UNIT_PX the value is returned unchanged, so dim is 10 and the cell
            // spacing is 10 pixels whatever the screen density.
            float dim = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 10f,
                    context.getResources().getDisplayMetrics());
            starGrid.setHasFixedSize(true);
            // spec sets the column count, so a spec of 3 gives three columns; a new layout manager
            // is set on every bind.
            starGrid.setLayoutManager(new GridLayoutManager(context, itemEntity.spec));
            addSpacingOnce(starGrid, dim);
            String title = itemEntity.title;
            // TextUtils.isEmpty treats null as empty, so a missing title removes the title view
            // from the layout instead of leaving blank space.
            if (!TextUtils.isEmpty(title)) {
                starGridTitle.setText(title);
                starGridTitle.setVisibility(View.VISIBLE);
            } else {
                starGridTitle.setVisibility(View.GONE);
            }
            List<ElementListEntity> elementList = itemEntity.elementList;
            // A null list keeps whatever adapter and click listener the grid already had.
            if (elementList != null) {
                final StarShopNGridAdapter nGridAdapter = new StarShopNGridAdapter(elementList);
                starGrid.setAdapter(nGridAdapter);
                starGrid.setOnItemClickListener(new CompatRecyclerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                        // Reads the adapter's list at click time and ignores positions past its
                        // end; with 4 elements, a position of 4 does nothing.
                        List<ShopHomeResBean.ItemEntity.ElementListEntity> data = nGridAdapter.getData();
                        int size = data.size();
                        if (size > position) {
                            ElementListEntity entity = data.get(position);
                            onClickBannerGrid(entity);
                        }
                    }
                });
            }
        }
    }

    private void bindChartlet(View itemView, final ShopHomeResBean.ItemEntity itemEntity) {
        if (itemEntity != null) {
            TextView chartletTitle = (TextView) itemView.findViewById(R.id.starChartletTitle);
            LsRatioImageView chartlet = (LsRatioImageView) itemView.findViewById(R.id.starChartlet);
            String title = itemEntity.title;
            if (!TextUtils.isEmpty(title)) {
                chartletTitle.setText(title);
                chartletTitle.setVisibility(View.VISIBLE);
            } else {
                chartletTitle.setVisibility(View.GONE);
            }
            List<ElementListEntity> elementList = itemEntity.elementList;
            // Only the first element is shown; without one, the image keeps its previous picture
            // and listener.
            if (elementList != null && elementList.size() > 0) {
                final ElementListEntity entity = elementList.get(0);
                chartlet.setLsImageViewRatio(entity.picW, entity.picH);
                chartlet.setImageURI(entity.pic);
                chartlet.setOnClickListener(new AppOnClickListener(StarShopHomeFragment.class) {
                    @Override
                    public void onClick(View v) {
                        // The base listener's onClick runs before the section callback.
                        super.onClick(v);
                        onClickChartlet(entity);
                    }
                });
            }
        }
    }

    private void bindHotRecommend(View itemView, final ShopHomeResBean.ItemEntity itemEntity) {
        //绑定热门推荐的数据
        if (itemEntity != null) {
            Context context = itemView.getContext();
            TextView starGridTitle = (TextView) itemView.findViewById(R.id.starGridTitle);
            CompatRecyclerView starGrid = (CompatRecyclerView) itemView.findViewById(R.id.starGrid);
            float dim = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 10f,
                    context.getResources().getDisplayMetrics());
            starGrid.setHasFixedSize(true);
            starGrid.setLayoutManager(new GridLayoutManager(context, itemEntity.spec));
            // Uses the same R.id.starGrid lookup as bindNGrid, so the same tag marker keeps
            // spacing from being added twice to this grid.
            addSpacingOnce(starGrid, dim);
            String title = itemEntity.title;
            if (!TextUtils.isEmpty(title)) {
                starGridTitle.setText(title);
                starGridTitle.setVisibility(View.VISIBLE);
            } else {
                starGridTitle.setVisibility(View.GONE);
            }
            List<ShopHomeResBean.ItemEntity.AppLeaderBoard> leaderboard = itemEntity.appLeaderBoard;
            if (leaderboard != null) {
                final StarShopHotAdapter nGridAdapter = new StarShopHotAdapter(leaderboard);
                starGrid.setAdapter(nGridAdapter);
                starGrid.setOnItemClickListener(new CompatRecyclerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                        List<ShopHomeResBean.ItemEntity.AppLeaderBoard> data = nGridAdapter.getData();
                        // Checks for a null list as well as the bound, then passes only the
                        // entry's itemId to the subclass.
                        if (data != null && data.size() > position) {
                            ShopHomeResBean.ItemEntity.AppLeaderBoard appLeaderBoard = data.get(position);
                            onClickHotRecommend(appLeaderBoard.itemId);
                        }
                    }
                });
            }
        }
    }

    /**
     * 解析Banner 返回Url集合
     */
    private List<String> parserBannerUrl(List<ElementListEntity> itemEntity) {
        // Builds one URL per element in the same order; a null pic is added as it is.
        List<String> pics = new ArrayList<>();
        for (ElementListEntity entity : itemEntity) {
            pics.add(entity.pic);
        }
        return pics;
    }

    /**
     * Home Banner配置
     *
     * @param banner
     */
    protected abstract void getHomeBanner(ConvenientBanner banner);

    //banner显示holder 图片加载
    class NetworkImageHolderView implements Holder<String> {
        /**
         * Set in createView and used by UpdateUI, so createView has to run first for each holder.
         */
        private FrescoImageView mImageView;

        public NetworkImageHolderView() {}

        @Override
        public View createView(Context context) {
            mImageView = new FrescoImageView(context);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return mImageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // data is one of the URL strings that parserBannerUrl produced.
            mImageView.setImageURI(Uri.parse(data));
        }
    }

    //banner九宫格点击事件
    protected abstract void onClickBannerGrid(ElementListEntity entity);

    //Chartlet点击事件
    protected abstract void onClickChartlet(ElementListEntity entity);

    //热门推荐点击事件
    protected abstract void onClickHotRecommend(String itemID);

    @Override
    public void onItemClick(int position) {
        // position is the banner page index and matches the element at the same index, because the
        // pages were built from this list in order.
        if (mBannerEntity != null) {
            onClickBannerGrid(mBannerEntity.get(position));
        }
    }
}
