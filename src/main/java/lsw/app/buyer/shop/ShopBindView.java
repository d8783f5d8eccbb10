/*
 * Binds each shop-home row to its data by view type and turns taps on those rows into calls to
 * four abstract hooks that a subclass implements. ShopHomeAdapter hands every bound row to
 * onShopItem, which picks one of four bind routines from the row's type. The banner routine fills
 * a ViewPager with one image page per element and keeps the element list in a field, so a later
 * onItemClick page index maps back to the same element. The grid, hot-recommend and chartlet
 * routines set titles, adapters and click listeners on every bind, since row views are recycled
 * and may still carry an earlier row's state.
 */
package lsw.app.buyer.shop;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import lsw.basic.core.listener.AppAdapterViewOnItemClickListener;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.res.shop.ShopHomeResBean;
import lsw.lib.image.view.FrescoImageView;

import ui.view.CompatViewHolder;
import ui.view.RatioLayout;
import ui.view.ScrollGridView;
import ui.view.indicator.CirclePageIndicator;

/**
 * Shop Bind View
 **/

public abstract class ShopBindView implements ShopHomeAdapter.ShopItemListener, OnItemClickListener {
    /**
     * Row type codes. They must equal the values in ShopHomeAdapter, which returns ItemEntity.type
     * as the view type and picks layouts from the same numbers.
     */
    public static final int STAR_BANNER = 2003;
    public static final int STAR_GRID = 2004;
    public static final int STAR_CHARTLET = 2005;
    public static final int STAR_HOT_RECOMMEND = 2008;

    /**
     * Element list of the most recently bound banner. It is null until a non-empty banner is
     * bound, and onItemClick indexes into it, so its order must match the pager pages built from
     * it.
     */
    private List<ShopHomeResBean.ItemEntity.ElementListEntity> mBannerEntity;


    /**
     * Called with the tapped element, both for grid cells and for banner pages reached through
     * onItemClick.
     */
    protected abstract void onClickBannerGrid(ShopHomeResBean.ItemEntity.ElementListEntity entity);

    /**
     * Receives only the leaderboard entry's itemId, not the entry itself.
     */
    protected abstract void onClickHotRecommend(String entity);

    protected abstract void onClickChartlet(ShopHomeResBean.ItemEntity.ElementListEntity entity);

    /**
     * Called at the end of every non-empty banner bind with the same pager and list, so the
     * subclass can add its own handling to them.
     */
    protected abstract void getHomeBanner(ViewPager banner, List<ShopHomeResBean.ItemEntity.ElementListEntity> itemEntity);

    @Override
    public void onShopItem(int viewType, CompatViewHolder vh, ShopHomeResBean.ItemEntity itemBean, int position) {
        View itemView = vh.itemView;

        List<ShopHomeResBean.ItemEntity.ElementListEntity> elementList = itemBean.elementList;

        // Dispatches on the adapter's view type, and types without a case leave the row as
        // inflated. HOT_RECOMMEND and GRID rows share one layout, so both of their routines look
        // up the same view ids.
        switch (viewType) {
            case STAR_BANNER:
                bindBanner(itemView, elementList);
                break;
            case STAR_CHARTLET:
                bindChartlet(itemView, itemBean);
                break;                //Chartlet -图片
            case STAR_GRID:
                bindNGrid(itemView, itemBean);
                break;
            case STAR_HOT_RECOMMEND:
                bindHotRecommend(itemView, itemBean);
                break;
            default:
                break;
        }
    }

    private void bindBanner(View itemView, List<ShopHomeResBean.ItemEntity.ElementListEntity> itemEntity) {
        // Null or empty lists are skipped entirely, which leaves the field and the pager as an
        // earlier bind set them.
        if (itemEntity != null && itemEntity.size() > 0) {
            mBannerEntity = itemEntity;
            ViewPager mViewPager = (ViewPager) itemView.findViewById(R.id.view_pager_shop);
            List<String> strings = parserBannerUrl(itemEntity);
            if (strings != null && strings.size() > 0) {
                // Keeps every page alive. With 4 URLs the limit is 3, so all four image views stay
                // attached instead of being destroyed and reloaded on swipe.
                mViewPager.setOffscreenPageLimit(strings.size() - 1);
                // A new adapter is built on each bind, and the indicator is pointed at the pager
                // again so its dots follow the new page count.
                ImagePagerAdapter mImagePagerAdapter = new ImagePagerAdapter(strings);
                mViewPager.setAdapter(mImagePagerAdapter);
                CirclePageIndicator viewPagerIndicator = (CirclePageIndicator) itemView.findViewById(R.id.view_pager_indicator_shop);
                viewPagerIndicator.setViewPager(mViewPager);
            }

            getHomeBanner(mViewPager, itemEntity);
        }
    }

    private void bindNGrid(View itemView, ShopHomeResBean.ItemEntity itemEntity) {
        if (itemEntity != null) {
            Context context = itemView.getContext();
            TextView starGridTitle = (TextView) itemView.findViewById(R.id.text_grid_title);
            ScrollGridView scrollGrid = (ScrollGridView) itemView.findViewById(R.id.scroll_grid);
            // The column count comes from spec in the data. Spacing is 5dp each way, e.g. 10px on
            // a density-2.0 screen via dip2px.
            scrollGrid.setNumColumns(itemEntity.spec);
            scrollGrid.setHorizontalSpacing(dip2px(context, 5));
            scrollGrid.setVerticalSpacing(dip2px(context, 5));
            String title = itemEntity.title;
            // An empty title hides the header with GONE, so it takes no space in the row.
            if (!TextUtils.isEmpty(title)) {
                starGridTitle.setText(title);
                starGridTitle.setVisibility(View.VISIBLE);
            } else {
                starGridTitle.setVisibility(View.GONE);
            }
            List<ShopHomeResBean.ItemEntity.ElementListEntity> elementList = itemEntity.elementList;
            if (elementList != null) {
                ShopNGridAdapter mGridAdapter = new ShopNGridAdapter(context, elementList);
                scrollGrid.setAdapter(mGridAdapter);
                // The listener reads the list from the grid's current adapter rather than
                // capturing elementList, so a rebound recycled row clicks through to its current
                // data. The cell position is used directly as the element index.
                scrollGrid.setOnItemClickListener(new AppAdapterViewOnItemClickListener(ShopHomeFragment.class) {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        super.onItemClick(parent, view, position, id);
                        ShopNGridAdapter nGridAdt = (ShopNGridAdapter) parent.getAdapter();
                        List<ShopHomeResBean.ItemEntity.ElementListEntity> data = nGridAdt.getData();
                        int size = data.size();
                        if (size >= position) {
                            ShopHomeResBean.ItemEntity.ElementListEntity entity = data.get(position);
                            onClickBannerGrid(entity);
                        }
                    }
                });
            }
        }
    }

    private void bindChartlet(View itemView, ShopHomeResBean.ItemEntity itemEntity) {
        if (itemEntity != null) {
            TextView chartletTitle = (TextView) itemView.findViewById(R.id.text_chartlet_title);
            FrescoImageView chartlet = (FrescoImageView) itemView.findViewById(R.id.image_chartlet);
            RatioLayout layout = (RatioLayout) itemView.findViewById(R.id.radio_layout_chartlet);

            String title = itemEntity.title;
            if (!TextUtils.isEmpty(title)) {
                chartletTitle.setText(title);
                chartletTitle.setVisibility(View.VISIBLE);
            } else {
                chartletTitle.setVisibility(View.GONE);
            }
            final List<ShopHomeResBean.ItemEntity.ElementListEntity> elementList = itemEntity.elementList;
            if (elementList != null && elementList.size() > 0) {
                // Only the first element is shown and any further elements are ignored. The
                // captured entity is what the click forwards.
                final ShopHomeResBean.ItemEntity.ElementListEntity entity = elementList.get(0);
                chartlet.setImageURI(entity.pic);

                chartlet.setOnClickListener(new AppOnClickListener(ShopHomeFragment.class) {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        onClickChartlet(entity);
                    }
                });
            }
        }
    }

    private void bindHotRecommend(View itemView, ShopHomeResBean.ItemEntity itemEntity) {
        if (itemEntity != null) {
            Context context = itemView.getContext();
            TextView starGridTitle = (TextView) itemView.findViewById(R.id.text_grid_title);
            final ScrollGridView shopItemGrid = (ScrollGridView) itemView.findViewById(R.id.scroll_grid);

            // The column count comes from spec, but unlike the plain grid no spacing is set here.
            shopItemGrid.setNumColumns(itemEntity.spec);

            String title = itemEntity.title;
            if (!TextUtils.isEmpty(title)) {
                starGridTitle.setText(title);
                starGridTitle.setVisibility(View.VISIBLE);
            } else {
                starGridTitle.setVisibility(View.GONE);
            }

            // Cells come from appLeaderBoard rather than elementList. The listener captures this
            // adapter directly, and a tap forwards the entry's itemId.
            List<ShopHomeResBean.ItemEntity.AppLeaderBoard> leaderboard = itemEntity.appLeaderBoard;
            if (leaderboard != null) {
                final ShopHotItemAdapter mGridAdapter = new ShopHotItemAdapter(context, leaderboard);
                shopItemGrid.setAdapter(mGridAdapter);
                shopItemGrid.setOnItemClickListener(new AppAdapterViewOnItemClickListener(ShopHomeFragment.class) {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        super.onItemClick(parent, view, position, id);
                        List<ShopHomeResBean.ItemEntity.AppLeaderBoard> data = mGridAdapter.getData();
                        if (data != null && data.size() >= position) {
                            ShopHomeResBean.ItemEntity.AppLeaderBoard appLeaderBoard = data.get(position);
                            onClickHotRecommend(appLeaderBoard.itemId);
                        }
                    }
                });
            }
        }
    }

    /**
     * banner Image Adapter
     */
    class ImagePagerAdapter extends PagerAdapter {
        /**
         * Page i shows imgUrls.get(i), in the same order as the element list the URLs came from.
         */
        private final List<String> imgUrls;

        ImagePagerAdapter(List<String> imgUrls) {
            this.imgUrls = imgUrls;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return imgUrls != null ? imgUrls.size() : 0;
        }

        public List<String> getImgUrls() {
            return imgUrls;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Builds a fresh image view per page, which is added to the container before its image
            // URI is set.
            FrescoImageView img = new FrescoImageView(container.getContext());
            container.addView(img);
            img.setImageURI(imgUrls.get(position));
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem returned as the key.
            container.removeView((View) object);
        }
    }

    /**
     * parser Banner Url
     */
    private List<String> parserBannerUrl(List<ShopHomeResBean.ItemEntity.ElementListEntity> itemEntity) {
        // Produces one URL per element in list order, nulls included, so page indices line up with
        // mBannerEntity indices.
        List<String> urls = new ArrayList<>();
        for (ShopHomeResBean.ItemEntity.ElementListEntity entity : itemEntity) {
            urls.add(entity.pic);
        }
        return urls;
    }

    @Override
    public void onItemClick(int position) {
        // The banner's page position is used as an index into the last bound banner list. Clicks
        // that arrive before any banner bind are ignored.
        if (mBannerEntity != null) {
            onClickBannerGrid(mBannerEntity.get(position));
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context c, float dip) {
        // Adding 0.5 before the int cast rounds the result. 5dp at density 1.5 gives 7.5+0.5=8.0,
        // so 8px, and at density 2.0 gives 10.5, so 10px.
        float density = c.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
