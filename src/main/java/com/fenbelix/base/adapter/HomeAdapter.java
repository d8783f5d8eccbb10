/*
 * RecyclerView adapter for the home feed. Each ListEntity's type picks a layout and a holder
 * class, and the holder is passed with its entry to one method of an OnBindHomeItemViewListener,
 * which fills it. The adapter itself only inflates layouts and finds child views. Types 7 and 10
 * share MFabricHolder with different layouts, so both reach onBindHomeFabricCView. The list is
 * held by reference and can be replaced through setData.
 */
package com.fenbelix.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.fenbelix.base.R;
import com.fenbelix.model.HomeDetailsBean;
import com.fenbelix.widget.LsRatioImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home templates: each entry's server type is its view type (1 banner, 2 user stats, 3
 * recommend, 4 advert, 5 publish, 6 category, 7 and 10 fabric template, 8 brand street, 9 shop);
 * binding is left to the {@link OnBindHomeItemViewListener}. Other types show nothing.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate every layout and passed on to every listener call.
     */
    private final Context mContext;
    /**
     * May be null, which getItemCount treats as an empty feed.
     */
    private List<HomeDetailsBean.ListEntity> mData;
    private final int mToggleColor;
    /**
     * Optional. When it is unset, onBindViewHolder leaves every row as inflated.
     */
    private OnBindHomeItemViewListener mListener;

    public HomeAdapter(Context ctx, List<HomeDetailsBean.ListEntity> data, int toggleColor) {
        mContext = ctx;
        mData = data;
        mToggleColor = toggleColor;
    }

    public void setData(List<HomeDetailsBean.ListEntity> data) {
        // Only swaps the reference. The list redraws after the caller notifies the adapter of the
        // change.
        mData = data;
    }

    public void setOnBindHomeItemView(OnBindHomeItemViewListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no position is ever asked of getItemViewType or
        // onBindViewHolder then.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's server type is used unchanged as the view type, so holders are recycled only
        // between entries of the same type. For example, type 3 always gets an MRecommendHolder.
        return mData.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each item is inflated with the parent for its layout params but not attached, because
        // RecyclerView attaches item views itself.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case 1:
                return new MBannerHolder(inflater.inflate(R.layout.home_banner, parent, false));
            case 2:
                return new MUserDataHolder(inflater.inflate(R.layout.home_user_stat, parent, false));
            case 3:
                return new MRecommendHolder(inflater.inflate(R.layout.home_recommend, parent, false));
            case 4:
                return new MADVHolder(inflater.inflate(R.layout.home_seller_advert, parent, false));
            case 5:
                return new MPublishHolder(inflater.inflate(R.layout.home_publish, parent, false));
            case 6:
                return new MCategoryHolder(inflater.inflate(R.layout.home_category, parent, false));
            case 7:
                return new MFabricHolder(inflater.inflate(R.layout.home_same_template, parent, false));
            case 8:
                return new MBrandHolder(inflater.inflate(R.layout.home_brand_street, parent, false));
            case 9:
                return new MStoreHolder(inflater.inflate(R.layout.home_shop, parent, false));
            case 10:
                // Type 10 reuses MFabricHolder, so this layout is searched for the same four
                // template image ids as type 7.
                return new MFabricHolder(inflater.inflate(R.layout.home_merchant_pass, parent, false));
            default:
                // Any other type gets an empty plain View. Its holder matches none of the classes
                // checked in onBindViewHolder, so nothing binds it.
                return new RecyclerView.ViewHolder(new View(mContext)) {
                };
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mListener == null) {
            return;
        }
        // The holder's class, not the entry's type, picks the callback. The classes are unrelated,
        // so the order of these checks does not matter.
        HomeDetailsBean.ListEntity data = mData.get(position);
        if (holder instanceof MBannerHolder) {
            mListener.onBindHomeBannerView(mContext, (MBannerHolder) holder, position, data);
        } else if (holder instanceof MUserDataHolder) {
            mListener.onBindHomeUserDataView(mContext, (MUserDataHolder) holder, position, data);
        } else if (holder instanceof MRecommendHolder) {
            mListener.onBindHomeRecommendView(mContext, (MRecommendHolder) holder, position, data);
        } else if (holder instanceof MADVHolder) {
            mListener.onBindHomeAdvView(mContext, (MADVHolder) holder, position, data);
        } else if (holder instanceof MPublishHolder) {
            mListener.onBindHomePublishView(mContext, (MPublishHolder) holder, position, data);
        } else if (holder instanceof MCategoryHolder) {
            mListener.onBindHomeCategoryView(mContext, (MCategoryHolder) holder, position, data);
        } else if (holder instanceof MFabricHolder) {
            mListener.onBindHomeFabricCView(mContext, (MFabricHolder) holder, position, data);
        } else if (holder instanceof MBrandHolder) {
            mListener.onBindHomeBrandView(mContext, (MBrandHolder) holder, position, data);
        } else if (holder instanceof MStoreHolder) {
            mListener.onBindStoreView(mContext, (MStoreHolder) holder, position, data);
        }
    }

    /**
     * One callback per holder class. Each gets the adapter's context, the row position and that
     * row's entry, and fills the holder's views.
     */
    public interface OnBindHomeItemViewListener {
        void onBindHomeRecommendView(Context ctx, MRecommendHolder holder, int position, HomeDetailsBean.ListEntity data);

        void onBindHomeCategoryView(Context ctx, MCategoryHolder holder, int position, HomeDetailsBean.ListEntity data);

        void onBindHomeUserDataView(Context ctx, MUserDataHolder holder, int position, HomeDetailsBean.ListEntity data);

        void onBindHomeBannerView(Context ctx, MBannerHolder holder, int position, HomeDetailsBean.ListEntity data);

        void onBindHomeAdvView(Context ctx, MADVHolder holder, int position, HomeDetailsBean.ListEntity data);

        void onBindHomePublishView(Context ctx, MPublishHolder holder, int position, HomeDetailsBean.ListEntity data);

        void onBindHomeFabricCView(Context ctx, MFabricHolder holder, int position, HomeDetailsBean.ListEntity data);

        void onBindHomeBrandView(Context ctx, MBrandHolder holder, int position, HomeDetailsBean.ListEntity data);

        void onBindStoreView(Context ctx, MStoreHolder holder, int position, HomeDetailsBean.ListEntity data);
    }

    /**
     * Type 3: a title and a GridView for the listener to fill.
     */
    public static class MRecommendHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public GridView mRecommend;

        public MRecommendHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.title);
            mRecommend = (GridView) itemView.findViewById(R.id.recommend);
        }
    }

    /**
     * Type 6: the root of home_category must itself be a GridView, or the cast fails.
     */
    public static class MCategoryHolder extends RecyclerView.ViewHolder {
        public GridView mCategory;

        public MCategoryHolder(View itemView) {
            super(itemView);
            mCategory = (GridView) itemView;
        }
    }

    /**
     * Type 2: the root of home_user_stat must itself be a GridView.
     */
    public static class MUserDataHolder extends RecyclerView.ViewHolder {
        public GridView mUserData;

        public MUserDataHolder(View itemView) {
            super(itemView);
            mUserData = (GridView) itemView;
        }
    }

    /**
     * Type 1: the banner carousel found in home_banner.
     */
    public static class MBannerHolder extends RecyclerView.ViewHolder {
        public ConvenientBanner mConvenientBanner;

        public MBannerHolder(View itemView) {
            super(itemView);
            mConvenientBanner = (ConvenientBanner) itemView.findViewById(R.id.convenient_banner);
        }
    }

    /**
     * Type 4: one ratio image for the advert.
     */
    public static class MADVHolder extends RecyclerView.ViewHolder {
        public LsRatioImageView mAdv;

        public MADVHolder(View itemView) {
            super(itemView);
            mAdv = (LsRatioImageView) itemView.findViewById(R.id.fresco_adv);
        }
    }

    /**
     * Type 5: the root of home_publish must itself be a GridView.
     */
    public static class MPublishHolder extends RecyclerView.ViewHolder {
        public GridView mPublish;

        public MPublishHolder(View itemView) {
            super(itemView);
            mPublish = (GridView) itemView;
        }
    }

    /**
     * Types 7 and 10: the four template images in a fixed order, with fresco_template at index 0,
     * so the listener can fill them by index.
     */
    public static class MFabricHolder extends RecyclerView.ViewHolder {
        public List<LsRatioImageView> mLsImgView = new ArrayList<>();

        public MFabricHolder(View itemView) {
            super(itemView);
            mLsImgView.add((LsRatioImageView) itemView.findViewById(R.id.fresco_template));
            mLsImgView.add((LsRatioImageView) itemView.findViewById(R.id.fresco_template_one));
            mLsImgView.add((LsRatioImageView) itemView.findViewById(R.id.fresco_template_two));
            mLsImgView.add((LsRatioImageView) itemView.findViewById(R.id.fresco_template_three));
        }
    }

    /**
     * Type 8: six images, the title image at index 0 and then brands 1 to 5, so brand n sits at
     * index n.
     */
    public static class MBrandHolder extends RecyclerView.ViewHolder {
        public List<LsRatioImageView> mBrand = new ArrayList<>();

        public MBrandHolder(View itemView) {
            super(itemView);
            mBrand.add((LsRatioImageView) itemView.findViewById(R.id.fresco_title));
            mBrand.add((LsRatioImageView) itemView.findViewById(R.id.fresco_brand1));
            mBrand.add((LsRatioImageView) itemView.findViewById(R.id.fresco_brand2));
            mBrand.add((LsRatioImageView) itemView.findViewById(R.id.fresco_brand3));
            mBrand.add((LsRatioImageView) itemView.findViewById(R.id.fresco_brand4));
            mBrand.add((LsRatioImageView) itemView.findViewById(R.id.fresco_brand5));
        }
    }

    /**
     * Type 9: keeps no child views, so only itemView is available to the listener.
     */
    public static class MStoreHolder extends RecyclerView.ViewHolder {

        public MStoreHolder(View itemView) {
            super(itemView);
        }
    }
}
