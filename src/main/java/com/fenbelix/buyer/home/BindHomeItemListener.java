/*
 * Binds the home page sections held by HomeAdapter's view holders and turns taps on them into
 * navigation. Each bind method fills its holder from the section's element list. Taps on
 * recommend, category, user stat, publish, advert, fabric and brand items go through
 * startNavigationUrl, which logs a click event and hands the element to ParserUrl. The banner is
 * kept apart: the listener stores the last bound banner and its elements so its own onItemClick
 * can resolve page taps. setOnResume and setOnStop start and stop the banner's automatic paging.
 */
package com.fenbelix.buyer.home;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.NetworkImageHolderView;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.fenbelix.base.R;
import com.fenbelix.base.adapter.HomeAdapter;
import com.fenbelix.base.adapter.HomeAdapter.MADVHolder;
import com.fenbelix.base.adapter.HomeAdapter.MBannerHolder;
import com.fenbelix.base.adapter.HomeAdapter.MBrandHolder;
import com.fenbelix.base.adapter.HomeAdapter.MCategoryHolder;
import com.fenbelix.base.adapter.HomeAdapter.MFabricHolder;
import com.fenbelix.base.adapter.HomeAdapter.MPublishHolder;
import com.fenbelix.base.adapter.HomeAdapter.MRecommendHolder;
import com.fenbelix.base.adapter.HomeAdapter.MStoreHolder;
import com.fenbelix.base.adapter.HomeAdapter.MUserDataHolder;
import com.fenbelix.base.adapter.HomeCategoryAdapter;
import com.fenbelix.base.adapter.HomePublishAdapter;
import com.fenbelix.base.adapter.HomeRecommendAdapter;
import com.fenbelix.base.adapter.HomeUserStatAdapter;
import com.fenbelix.base.ui.home.HomeRecommend;
import com.fenbelix.data.log.ViewEventManager;
import com.fenbelix.model.HomeDetailsBean.ListEntity;
import com.fenbelix.model.HomeDetailsBean.ListEntity.ElementListEntity;
import com.fenbelix.widget.LsRatioImageView;
import com.norbevik.ParserUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页各类视图触发事件
 */
public class BindHomeItemListener implements HomeAdapter.OnBindHomeItemViewListener, OnItemClickListener {

    /**
     * Last banner bound; it stays null until onBindHomeBannerView sees a non-null section, and
     * until then the lifecycle methods do nothing.
     */
    private ConvenientBanner                       mHomeBanner;
    /**
     * Set once the first non-empty banner bind starts paging, so binding the banner again later
     * does not call startTurning again.
     */
    private boolean                                isInitBanner    = false;
    /**
     * Elements of the most recent non-empty banner bind; onItemClick indexes this list by page
     * position.
     */
    private List<ElementListEntity> mBannerElement  = new ArrayList<>();
    /**
     * Built from the activity passed in and used for every navigation.
     */
    private ParserUrl mParserUrl;

    public BindHomeItemListener(Activity action) {
        mParserUrl = new ParserUrl(action);
    }

    @Override
    public void onBindHomeRecommendView(Context mContext, MRecommendHolder holder, int position, ListEntity data) {
        if (data == null) {
            return;
        }

        boolean hasTitle = data.hasTitle;
        String title = (String) data.title;
        // The title is shown only when the section says it has one and it is non-empty; otherwise
        // tvTitle keeps whatever text it already had.
        if (hasTitle && !TextUtils.isEmpty(title)) {
            holder.tvTitle.setText(title);
        }
        holder.mRecommend.setClickable(false);
        holder.mRecommend.setPressed(false);
        // HomeRecommend attaches an adapter for the elements and returns it, so a click can look
        // up the tapped element in the adapter's own data.
        HomeRecommend homeRecommend = new HomeRecommend(holder.mRecommend, title, data.elementList);
        HomeRecommendAdapter homeRecommendAdapter = homeRecommend.setAdapter();

        holder.mRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<ElementListEntity> data = homeRecommendAdapter.getData();
                ElementListEntity entity = data.get(position);
                //跳转
                startNavigationUrl(entity);
            }
        });
    }

    @Override
    public void onBindHomeCategoryView(Context mContext, MCategoryHolder holder, int position, ListEntity data) {
        if (data == null) {
            return;
        }

        final HomeCategoryAdapter mCategoryAdapter = new HomeCategoryAdapter(data.elementList, R.layout.home_category_item);
        holder.mCategory.setAdapter(mCategoryAdapter);
        holder.mCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<ElementListEntity> mCards = mCategoryAdapter.getData();
                // If the adapter's data list is null, the tap is ignored.
                if (mCards != null) {
                    ElementListEntity entity = mCards.get(position);
                    //跳转
                    startNavigationUrl(entity);
                }
            }
        });
    }

    @Override
    public void onBindHomeUserDataView(Context mContext, MUserDataHolder holder, int position, ListEntity data) {
        if (data == null) {
            return;
        }

        final HomeUserStatAdapter mUserAdapter  = new HomeUserStatAdapter(data.elementList, R.layout.home_user_stat_item);
        holder.mUserData.setAdapter(mUserAdapter);
        holder.mUserData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<ElementListEntity> mCards = mUserAdapter.getData();
                if (mCards != null) {
                    ElementListEntity entity = mCards.get(position);
                    //跳转
                    startNavigationUrl(entity);
                }
            }
        });
    }


    @Override
    public void onBindHomeBannerView(final Context mContext, MBannerHolder holder, int position, final ListEntity data) {

        if (data == null) {
            return;
        }

        mHomeBanner = holder.mConvenientBanner;
        List<ElementListEntity> elementList = data.elementList;

        // An empty element list leaves the banner pages and mBannerElement as an earlier bind set
        // them; elementList itself must be non-null because its size is read before any check.
        if (elementList.size() > 0) {
            mBannerElement = elementList;
            // The pages are the non-empty picture URLs, shown with the normal and selected
            // indicator images, and page taps come back to this object's onItemClick(int).
            holder.mConvenientBanner.setPages(
                    new CBViewHolderCreator<NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, parserBannerUrl(elementList))
                    .setPageIndicator(new int[]{R.mipmap.indicator_normal, R.mipmap.indicator_select})
                    .setOnItemClickListener(this);
            if (!isInitBanner) {
                // 5 * 1000 gives a 5000 ms paging interval, the same one that setOnResume uses.
                mHomeBanner.startTurning(5 * 1000);
                isInitBanner = true;
            }
        }

    }

    /**
     * Keeps the element pictures in order and skips null or empty ones, so three elements with
     * pictures in only the first and last give a two-URL list; a null list gives an empty one.
     */
    private List<String> parserBannerUrl(List<ElementListEntity> elementList) {

        List<String> mBannerUrl = new ArrayList<>();

        if (elementList != null) {
            if (mBannerUrl.size() != 0) {
                mBannerUrl.clear();
            }
            for (ElementListEntity entity : elementList) {
                String pic = entity.pic;
                if (!TextUtils.isEmpty(pic)) {
                    mBannerUrl.add(pic);
                }
            }
        }

        return mBannerUrl;
    }

    @Override
    public void onBindHomeAdvView(Context mContext, MADVHolder holder, int position, final ListEntity data) {
        if (data == null) {
            return;
        }
        int spec = data.spec;
        // A spec of 1 keeps the view's current ratio; any other value, for example 2, sets the
        // ratio to 24 by 5.
        if (spec == 1) {
            //正方形
        } else {
            //长方形
            holder.mAdv.setLsImageViewRatio(24, 5);
        }

        List<ElementListEntity> elementList = data.elementList;
        // Only the first element is shown and made clickable; an empty list leaves the view
        // untouched.
        if (elementList.size() > 0) {
            final ElementListEntity entity = elementList.get(0);
            holder.mAdv.setImageURI(Uri.parse(entity.pic));
            holder.mAdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转
                    startNavigationUrl(entity);
                }
            });
        }
    }

    @Override
    public void onBindHomePublishView(Context mContext, MPublishHolder holder, int position, ListEntity data) {

        // data must be non-null here, since its element list is read at once.
        final HomePublishAdapter mPublishAdapter = new HomePublishAdapter(data.elementList, R.layout.home_publish_character_item);
        holder.mPublish.setAdapter(mPublishAdapter);
        holder.mPublish.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<ElementListEntity> mCards = mPublishAdapter.getData();
                if (mCards != null) {
                    ElementListEntity entity = mCards.get(position);
                    //跳转
                    startNavigationUrl(entity);
                }
            }
        });
    }

    @Override
    public void onBindHomeFabricCView(Context mContext, MFabricHolder holder, int position, ListEntity data) {
        List<ElementListEntity> elementList = data.elementList;
        List<LsRatioImageView> mLsImgView = holder.mLsImgView;
        // Fabric and brand sections share one helper, which runs only when there is an element
        // list and at least one image view.
        if (elementList != null && mLsImgView.size() != 0) {
            onSetFabricOrBrandListener(elementList, mLsImgView);
        }
    }

    @Override
    public void onBindHomeBrandView(Context mContext, MBrandHolder holder, int position, ListEntity data) {
        List<ElementListEntity> elementList = data.elementList;
        List<LsRatioImageView> mLsImgView = holder.mBrand;
        if (elementList != null && mLsImgView.size() != 0) {
            onSetFabricOrBrandListener(elementList, mLsImgView);
        }
    }

    /**
     * Store sections get no data or listeners from this listener.
     */
    @Override
    public void onBindStoreView(Context mContext, MStoreHolder holder, int position, ListEntity data) {

    }

    /**
     * Pairs elements with image views by index up to the length of the shorter list, so 3 elements
     * and 4 views fill views 0 to 2 and leave view 3 alone. A null element stops the loop, and an
     * element with an empty picture leaves its view's visibility and listener as they were.
     */
    private void onSetFabricOrBrandListener(List<ElementListEntity> elementList, List<LsRatioImageView> mLsImgView) {

        int elementListSize = elementList.size();
        int viewGroupSize = mLsImgView.size();

        for (int i = 0; i < elementListSize && i < viewGroupSize; i++) {
            final ElementListEntity entity = elementList.get(i);
            if (entity == null) {
                break;
            }
            String pic = entity.pic;
            if (!TextUtils.isEmpty(pic)) {
                mLsImgView.get(i).setVisibility(View.VISIBLE);
                mLsImgView.get(i).setImageURI(Uri.parse(pic));
                mLsImgView.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转
                        startNavigationUrl(entity);
                    }
                });
            }
        }
    }

    /**
     * 轮播点击事件
     *
     * @param position
     */
    @Override
    public void onItemClick(int position) {
        // The tap is logged and navigated only when the element has a non-empty target URL.
        if (mBannerElement.size() >= position) {
            ElementListEntity entity = mBannerElement.get(position);
            String targetUrl = entity.targetUrl;
            if (!TextUtils.isEmpty(targetUrl)) {
                ViewEventManager.getInstance().clickEvent(entity.targetUrl, "100001");
                mParserUrl.parse(entity);
            }
        }

    }

    private void startNavigationUrl(ElementListEntity entity) {
        // Logs the click under code "100001" with the element's target URL, then hands the element
        // to ParserUrl; unlike the banner path, this path does not check the target URL first.
        ViewEventManager.getInstance().clickEvent(entity.targetUrl, "100001");
        mParserUrl.parse(entity);
    }

    /**
     * Restarts automatic paging at 5000 ms only if a banner has been bound and it is not already
     * turning; pairs with setOnStop.
     */
    public void setOnResume() {
        if (mHomeBanner != null) {
            boolean isTurning = mHomeBanner.isTurning();
            if (!isTurning) {
                mHomeBanner.startTurning(5 * 1000);
            }
        }
    }

    /**
     * Stops paging; if no banner has been bound, nothing happens.
     */
    public void setOnStop() {
        if (mHomeBanner != null) {
            mHomeBanner.stopTurning();
        }
    }
}
