/*
 * Shows the buyer's home screen as a pull-to-refresh vertical list whose rows are templates picked
 * by a type number in each server list entry. The presenter loads home data and calls onHomeData,
 * which posts a delayed message to mHandler; the handler then creates or refreshes the HomeAdapter
 * and updates the cart badge. HomeAdapter maps each entry type to a layout and a bind method, and
 * routes every tap through bySchemeToBourn to a dialer, cloth-service or URL screen. The title
 * bar's background alpha follows the accumulated scroll distance. Cart bus events rebuild the
 * presenter and reload the cart total, and banner auto-turning follows the fragment's resume and
 * stop callbacks.
 */
package lsw.app.buyer.basic.item.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.sunfusheng.marqueeview.MarqueeView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import lsw.app.buyer.basic.R;
import lsw.app.buyer.basic.item.home.item.adapter.HomeCategoryAdapter;
import lsw.app.buyer.basic.item.home.item.adapter.HomeDemandAdapter;
import lsw.app.buyer.basic.item.home.item.adapter.HomeRecommendAdapter;
import lsw.app.buyer.basic.item.home.item.adapter.HomeUserAdapter;
import lsw.app.content.ClothIntentManager;
import lsw.app.content.HomeIntentManager;
import lsw.app.content.bus.CartNumBus;
import lsw.app.content.bus.DebugBus;
import lsw.basic.core.AppUserManager;
import lsw.basic.core.app.AppFragment;
import lsw.basic.core.listener.AppAdapterViewOnItemClickListener;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.res.home.HomeResBean;
import lsw.lib.image.view.FrescoImageView;
import lsw.veni.log.VeniLogManager;

import ui.view.AppSwipeRefreshLayout;
import ui.view.CompatViewHolder;
import ui.view.NoScrollGridView;
import ui.view.RatioLayout;

/**
 * Home page screen.
 */
public class HomeFragment extends AppFragment<Presenter> implements Controller.View, SwipeRefreshLayout.OnRefreshListener {

    private final String CACHE_ALIAS = "cacheHome";

    public static final String TAG = "HomeFragment";
    private AppSwipeRefreshLayout mHomePull;
    private RecyclerView mHomeRV;
    /**
     * Running sum of every vertical scroll delta since the last data load, used by
     * onChangeTitleAlpha; the handler resets it to 0 whenever a new payload arrives.
     */
    private int mSumY;
    /**
     * Title bar overlay above the list; onRefresh hides it while the pull spinner shows, and the
     * handler or onException shows it again.
     */
    private View mHomeTitle;
    private TextView mScan;
    private TextView mSearch;
    private FrameLayout mShopCat;
    private TextView mShopCatNum;
    /**
     * Assigned only when a type-1 banner row is bound, so it stays null until then; onResume and
     * onStop use it to restart or stop auto-turning.
     */
    private ConvenientBanner<String> mConvenientBanner;

    /**
     * Creates the presenter on demand; every presenter call is preceded by this because the bus
     * receivers below may set mPresenter to null.
     */
    @Override
    protected void ensurePresenter() {
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    public void onHomeData(final HomeResBean homeResBean) {
        showContentView();

        // The payload is not applied at once: after 500 ms a message with what = 1 and the bean as
        // obj goes to mHandler, whose handleMessage does the actual list update.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = mHandler.obtainMessage();
                message.what = 1;

                message.obj = homeResBean;
                mHandler.sendMessage(message);
            }
        }, 500);
    }

    /**
     * Null, empty or "0" hides the badge; any other value shows it, but the text changes only when
     * the parsed number is at most 99, so "5" shows 5 while "120" keeps the previous text visible.
     * Integer.parseInt throws NumberFormatException for non-numeric text.
     */
    @Override
    public void onCartTotal(String cartTotal) {
        if (mShopCatNum != null) {
            if (!TextUtils.isEmpty(cartTotal) && !TextUtils.equals(cartTotal, "0")) {
                if (Integer.parseInt(cartTotal) <= 99) {
                    mShopCatNum.setText(cartTotal);
                }
                mShopCatNum.setVisibility(View.VISIBLE);
            } else {
                mShopCatNum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onServiceResponseResult(int code, String message, Object data) {
        // After the base handling, any code other than 200 asks the presenter for the cached home
        // data instead of leaving the list empty.
        super.onServiceResponseResult(code, message, data);
        // fall back to the cached home data
        if (code != 200) {
            ensurePresenter();
            mPresenter.getHomeCache();
        }
    }

    @Override
    public void onException(Throwable e) {
        // The spinner is stopped and the title restored even when the fragment is hidden, so the
        // screen is not left in the refreshing state.
        if (mHomePull != null && mHomeTitle != null) {
            mHomePull.setRefreshing(false);
            mHomeTitle.setVisibility(View.VISIBLE);
        }
        // The base error handling, content view and network toast happen only while the fragment
        // is visible.
        if (isVisible()) {
            super.onException(e);
            showContentView();
            toast(R.string.network_error);
        }
    }

    @Override
    protected void initializeData() {
        // First load of home data; the result returns through onHomeData or the error callbacks.
        ensurePresenter();
        mPresenter.getHomeData();

    }


    @Override
    public void onRefresh() {
        ensurePresenter();
        mPresenter.getHomeData();
        // The title is hidden while refreshing; the handler makes it visible again once the new
        // payload is applied.
        mHomeTitle.setVisibility(View.GONE);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the @BusReceiver methods get
        // events across the whole fragment lifetime, even when its view is gone.
        Bus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setContentView(R.layout.fragment_home_layout);

        mHomePull = (AppSwipeRefreshLayout) getViewById(R.id.swf_pull);
        mHomeRV = (RecyclerView) getViewById(R.id.recycler);

        mHomeTitle = getViewById(R.id.view_title);

        mScan = (TextView) getViewById(R.id.text_scan);
        mSearch = (TextView) getViewById(R.id.text_search);

        mShopCat = (FrameLayout) getViewById(R.id.text_shop_cart);
        mShopCatNum = (TextView) getViewById(R.id.text_shop_cart_num);
        // Starts fully transparent, which matches mSumY = 0 at the top of the list.
        mHomeTitle.getBackground().setAlpha(0);

        mHomePull.setOnRefreshListener(this);

        // One provider instance supplies both the divider paint and the per-row divider visibility
        // to the decoration.
        HomeDividerProvider dividerPaintProvider = new HomeDividerProvider();

        mHomeRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).paintProvider(dividerPaintProvider).visibilityProvider(dividerPaintProvider).build());
        mHomeRV.setLayoutManager(new LinearLayoutManager(getActivity()));

        mHomeRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Every scroll delta, positive or negative, is fed to the title fade.
                onChangeTitleAlpha(dy);
            }
        });

        // Each of the three header buttons runs the base AppOnClickListener handling first and
        // then starts the screen built by HomeIntentManager.
        mScan.setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                Intent intent = HomeIntentManager.buildScanIntent();
                startActivity(intent);
            }
        });
        mSearch.setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                Intent intent = HomeIntentManager.buildSearchIntent();
                startActivity(intent);
            }
        });
        mShopCat.setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                Intent intent = HomeIntentManager.buildShopCartIntent();
                startActivity(intent);
            }
        });
    }

    @BusReceiver
    public void onDebugBusListener(DebugBus Debug) {
        // Action 1 drops the presenter so that the next ensurePresenter call builds a new one.
        if (Debug.action == 1) {
            mPresenter = null;
        }
    }

    // shopping cart events

    @BusReceiver
    public void onCartRedPointBusListener(CartNumBus cartBus) {
        // Actions 1 and 2 replace the presenter and then request the cart total, which comes back
        // through onCartTotal.
        if (cartBus.action == 1 || cartBus.action == 2) {
            mPresenter = null;
            ensurePresenter();
            mPresenter.getCartTotal();
        }
    }


    /**
     * Maps the accumulated scroll to a title background alpha between 0 and 200. A sum of 0 or
     * less gives 0; below 200 the alpha is 250 × mSumY / 200, so mSumY 100 gives 125, and from
     * mSumY 160 upward the result reaches 200 and is capped; 200 or more always gives 200.
     */
    private void onChangeTitleAlpha(int dy) {

        int mDistance = 200;
        mSumY += dy;

        if (mSumY <= 0) {
            mHomeTitle.getBackground().setAlpha(0);
        } else if (mSumY < mDistance) {
            float scale = (float) mSumY / (float) mDistance;
            float alpha = 250 * scale;
            if (alpha < 200) {
                mHomeTitle.getBackground().setAlpha((int) alpha);
            } else {
                mHomeTitle.getBackground().setAlpha((int) 200);
            }
        } else {
            mHomeTitle.getBackground().setAlpha(200);
        }
    }

    /**
     * Adapter with one row per list entry, where the entry's type is the view type. The inner bind
     * methods fill each template, and each tap handler resolves its element's targetUrl through
     * bySchemeToBourn.
     */
    class HomeAdapter extends RecyclerView.Adapter<CompatViewHolder> implements OnItemClickListener {

        private List<HomeResBean.ListEntity> mEntity = new ArrayList<>();
        /**
         * Scratch lists of image slots, cleared and refilled on every fabric or brand bind before
         * they are paired with elements.
         */
        private List<FrescoImageView> mFabricImageViews = new ArrayList<>();
        private List<FrescoImageView> mBrandImageViews = new ArrayList<>();
        /**
         * False until the first banner bind; it makes the adapter start auto-turning only once,
         * and onResume restarts it after that.
         */
        private boolean isFirstStart;
        /**
         * Element list of the most recently bound banner, looked up by page position in
         * onItemClick.
         */
        private List<HomeResBean.ListEntity.ElementListEntity> mBannerElement;


        HomeAdapter(List<HomeResBean.ListEntity> entity) {
            this.mEntity = entity;
        }

        @Override
        public CompatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each template type gets its own layout, and types 7 and 10 share one bind method.
            // Any type not listed, such as 11 or 12, gets an empty plain View, so unknown server
            // types take up a row but show nothing.
            int layoutId = 0;
            // view type is the template type sent by the server
            switch (viewType) {
                case 1:
                    layoutId = R.layout.home_banner;
                    break;
                case 2:
                    layoutId = R.layout.home_user_stat;
                    break;
                case 3:
                    layoutId = R.layout.home_recommend;
                    break;
                case 4:
                    layoutId = R.layout.home_seller_advert;
                    break;
                case 5:
                    layoutId = R.layout.home_publish;
                    break;
                case 6:
                    layoutId = R.layout.home_category;
                    break;
                case 7:
                    layoutId = R.layout.home_same_template;
                    break;
                case 8:
                    layoutId = R.layout.home_brand_street;
                    break;
                case 9:
                    layoutId = R.layout.home_shop;
                    break;
                case 10:
                    layoutId = R.layout.home_merchant_pass;
                    break;
                case 13:
                    layoutId = R.layout.home_tou_tiao_adv;
                    break;
                default:
                    return new CompatViewHolder(new View(getContext()));

            }
            return new CompatViewHolder(LayoutInflater.from(getContext()).inflate(layoutId, parent, false));
        }


        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {

            // A null entry is skipped and leaves the holder as inflated. Type 9 has a layout but
            // no case below, so its row is inflated without being bound.
            if (mEntity != null && mEntity.size() >= position) {
                HomeResBean.ListEntity entityBean = mEntity.get(position);
                if (entityBean != null) {

                    int type = getItemViewType(position);
                    switch (type) {
                        case 1:
                            onBindHomeBanner(holder, entityBean);
                            break;
                        case 2:
                            onBindHomeUserDataView(holder, entityBean);
                            break;
                        case 3:
                            onBindHomeRecommendView(holder, entityBean);
                            break;
                        case 4:
                            onBindHomeAdvView(holder, entityBean);
                            break;
                        case 5:
                            onBindHomePublishView(holder, entityBean);
                            break;
                        case 6:
                            onBindHomeCategoryView(holder, entityBean);
                            break;
                        case 7:
                        case 10:
                            onBindHomeFabricView(holder, entityBean);
                            break;
                        case 8:
                            onBindHomeBrandView(holder, entityBean);
                            break;
                        case 13:
                            onBindHomeTouTiaoAdv(holder, entityBean);
                            break;
                    }
                }
            }
        }

        private void onBindHomeBanner(CompatViewHolder holder, HomeResBean.ListEntity entity) {
            // Kept in the fragment field so the lifecycle callbacks can control turning.
            mConvenientBanner = (ConvenientBanner) holder.getView(R.id.convenient_banner);
            if (entity != null) {
                ArrayList<HomeResBean.ListEntity.ElementListEntity> entityList = entity.elementList;
                if (entityList != null) {
                    mBannerElement = entityList;
                    // Pages are built from the non-empty pic URLs of the elements, with two
                    // indicator drawables, and this adapter receives the page taps.
                    mConvenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, parserBannerUrl(entityList)).setPageIndicator(new int[]{R.drawable.ic_point_normal, R.drawable.ic_point_selected}).setOnItemClickListener(this);
                    // Auto-turning every 5000 ms starts only on the first banner bind; later
                    // rebinds do not restart it.
                    if (!this.isFirstStart) {
                        this.isFirstStart = true;
                        mConvenientBanner.startTurning(5000);
                    }

                }
            }
        }

        @Override
        public void onItemClick(int position) {
            // Maps the tapped page position to a banner element and opens its targetUrl when it is
            // not empty.
            if (mBannerElement != null && mBannerElement.size() >= position) {

                HomeResBean.ListEntity.ElementListEntity entityBean = mBannerElement.get(position);
                String targetUrl = entityBean.targetUrl;
                if (!TextUtils.isEmpty(targetUrl)) {

                    bySchemeToBourn(entityBean.targetUrl);

                }
            }
        }

        /**
         * Banner page holder: createView builds one FrescoImageView stretched with FIT_XY, and
         * UpdateUI later loads each page URL into that same view.
         */
        class NetworkImageHolderView implements Holder<String> {
            private FrescoImageView mImageView;

            public NetworkImageHolderView() {
            }

            @Override
            public View createView(Context context) {
                mImageView = new FrescoImageView(context);
                mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                return mImageView;
            }

            @Override
            public void UpdateUI(Context context, int position, String data) {
                mImageView.setImageURI(Uri.parse(data));
            }
        }

        /**
         * Only swaps the list; the caller must notify the adapter, as the handler does right
         * after.
         */
        public void setData(ArrayList<HomeResBean.ListEntity> data) {
            mEntity = data;
        }


        /**
         * Collects the pic of each element in order and skips empty ones, so three elements whose
         * second pic is empty give two URLs.
         */
        private List<String> parserBannerUrl(List<HomeResBean.ListEntity.ElementListEntity> entityList) {
            List<String> mBannerUrl = new ArrayList<>();
            if (entityList != null) {
                if (mBannerUrl.size() != 0) {
                    mBannerUrl.clear();
                }
                for (HomeResBean.ListEntity.ElementListEntity entityBean : entityList) {
                    String bannerUrl = entityBean.pic;
                    if (!TextUtils.isEmpty(bannerUrl)) {
                        mBannerUrl.add(bannerUrl);
                    }
                }

            }
            return mBannerUrl;
        }

        void onBindHomeAdvView(CompatViewHolder holder, HomeResBean.ListEntity entityBean) {
            if (entityBean != null) {
                RatioLayout itemView = (RatioLayout) holder.itemView;
                // Any spec other than 1 forces a 24:5 ratio on the row; with spec 1 the layout's
                // own ratio is kept.
                if (entityBean.spec != 1) {
                    itemView.setRatio(24, 5, 0);
                }
                List<HomeResBean.ListEntity.ElementListEntity> cards = entityBean.elementList;
                // Only the first element is shown, and a tap on its image opens that element's
                // targetUrl.
                if (cards.size() > 0) {
                    FrescoImageView frescoAdv = (FrescoImageView) holder.getView(R.id.fresco_adv);
                    final HomeResBean.ListEntity.ElementListEntity entity = cards.get(0);

                    frescoAdv.setImageURI(Uri.parse(entity.pic));
                    frescoAdv.setOnClickListener(new AppOnClickListener(getClass()) {
                        @Override
                        public void onClick(View v) {
                            bySchemeToBourn(entity.targetUrl);
                        }
                    });
                }
            }
        }

        void onBindHomePublishView(CompatViewHolder holder, HomeResBean.ListEntity entityBean) {
            NoScrollGridView itemView = (NoScrollGridView) holder.itemView;
            // The server's spec value sets the number of grid columns.
            itemView.setNumColumns(entityBean.spec);
            final HomeDemandAdapter adapter = new HomeDemandAdapter(getContext(), entityBean.elementList);
            itemView.setAdapter(adapter);
            itemView.setOnItemClickListener(new AppAdapterViewOnItemClickListener(getClass()) {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped element is taken from the adapter's data by grid position, and
                    // its targetUrl is opened.
                    List<HomeResBean.ListEntity.ElementListEntity> cards = adapter.getData();
                    if (cards != null && cards.size() >= position) {
                        HomeResBean.ListEntity.ElementListEntity entityBean = cards.get(position);
                        bySchemeToBourn(entityBean.targetUrl);
                    }
                }
            });
        }

        void onBindHomeFabricView(CompatViewHolder holder, HomeResBean.ListEntity entityBean) {
            FrescoImageView mTemplate = (FrescoImageView) holder.getView(R.id.fresco_template);
            FrescoImageView mTemplateOne = (FrescoImageView) holder.getView(R.id.fresco_template_one);
            FrescoImageView mTemplateTwo = (FrescoImageView) holder.getView(R.id.fresco_template_two);
            FrescoImageView mTemplateThree = (FrescoImageView) holder.getView(R.id.fresco_template_three);
            // The four template image views are listed in slot order, and
            // onSetFabricOrBrandListener pairs them with the elements by index.
            if (mFabricImageViews.size() > 0) {
                mFabricImageViews.clear();
            }
            mFabricImageViews.add(mTemplate);
            mFabricImageViews.add(mTemplateOne);
            mFabricImageViews.add(mTemplateTwo);
            mFabricImageViews.add(mTemplateThree);
            List<HomeResBean.ListEntity.ElementListEntity> ceil = entityBean.elementList;
            if (ceil != null) {
                if (mFabricImageViews.size() != 0) {
                    onSetFabricOrBrandListener(ceil, mFabricImageViews);
                }

            }
        }

        void onBindHomeBrandView(CompatViewHolder holder, HomeResBean.ListEntity entityBean) {
            FrescoImageView mBrandTitle = (FrescoImageView) holder.getView(R.id.fresco_title);
            FrescoImageView mBrandImg1 = (FrescoImageView) holder.getView(R.id.fresco_brand1);
            FrescoImageView mBrandImg2 = (FrescoImageView) holder.getView(R.id.fresco_brand2);
            FrescoImageView mBrandImg3 = (FrescoImageView) holder.getView(R.id.fresco_brand3);
            FrescoImageView mBrandImg4 = (FrescoImageView) holder.getView(R.id.fresco_brand4);
            FrescoImageView mBrandImg5 = (FrescoImageView) holder.getView(R.id.fresco_brand5);
            // Six slots, with the title image first, so the first element fills the title slot and
            // the next five fill the brand images.
            if (mBrandImageViews.size() > 0) {
                mBrandImageViews.clear();
            }
            mBrandImageViews.add(mBrandTitle);
            mBrandImageViews.add(mBrandImg1);
            mBrandImageViews.add(mBrandImg2);
            mBrandImageViews.add(mBrandImg3);
            mBrandImageViews.add(mBrandImg4);
            mBrandImageViews.add(mBrandImg5);
            List<HomeResBean.ListEntity.ElementListEntity> ceil = entityBean.elementList;
            if (ceil != null) {
                if (mBrandImageViews.size() != 0) {
                    onSetFabricOrBrandListener(ceil, mBrandImageViews);
                }

            }
        }


        /**
         * Headline ad: header image plus scrolling titles.
         */
        void onBindHomeTouTiaoAdv(CompatViewHolder holder, HomeResBean.ListEntity entityBean) {
            // The row's own pic is the header image, loaded with Glide and tied to this fragment's
            // lifecycle.
            ImageView imgAdv = (ImageView) holder.getView(R.id.img_adv);

            Glide.with(HomeFragment.this).load(entityBean.pic).into(imgAdv);
            final List<HomeResBean.ListEntity.ElementListEntity> contents = entityBean.elementList;
            MarqueeView vst = (MarqueeView) holder.getView(R.id.marqueeView);

            List<String> info = new ArrayList<>();
            // Each element contributes only its title text to the marquee list.
            for (HomeResBean.ListEntity.ElementListEntity e : contents) {
                info.add(e.title);
            }

            vst.startWithList(info);
            MarqueeView marqueeView = (MarqueeView) vst;
            int count = marqueeView.getChildCount();
            // The marquee's child text views are ellipsized and made non-clickable, so the
            // row-level listener set below handles taps.
            for (int i = 0; i < count; i++) {
                TextView textView = (TextView) marqueeView.getChildAt(i);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setOnClickListener(null);
                textView.setClickable(false);
            }

            // Tapping anywhere on the row opens the row's targetUrl, not a URL of the individual
            // headline.
            final String targetUrl = entityBean.targetUrl;

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bySchemeToBourn(targetUrl);

                }
            });


        }

        /**
         * Pairs elements with image slots by index up to the shorter list; for example, 3 elements
         * and 4 slots fill the first 3. A slot whose pic is empty keeps its current visibility,
         * and a null element stops the loop so later slots are left alone.
         */
        private void onSetFabricOrBrandListener(List<HomeResBean.ListEntity.ElementListEntity> ceil, List<FrescoImageView> mFabricImageViews) {
            int totalSize = Math.min(ceil.size(), mFabricImageViews.size());
            for (int i = 0; i < totalSize; i++) {
                final HomeResBean.ListEntity.ElementListEntity entityBean = ceil.get(i);
                FrescoImageView FrescoImageView = mFabricImageViews.get(i);
                if (entityBean != null) {
                    final String pic = entityBean.pic;
                    if (!TextUtils.isEmpty(pic) && FrescoImageView != null) {
                        // The slot becomes visible only when it has a picture; a tap opens that
                        // element's targetUrl.
                        FrescoImageView.setVisibility(View.VISIBLE);
                        FrescoImageView.setImageURI(Uri.parse(pic));
                        FrescoImageView.setOnClickListener(new AppOnClickListener(getClass()) {
                            @Override
                            public void onClick(View v) {
                                bySchemeToBourn(entityBean.targetUrl);
                            }
                        });
                    }
                } else {
                    break;
                }
            }
        }

        void onBindHomeRecommendView(CompatViewHolder holder, HomeResBean.ListEntity entityBean) {
            if (entityBean != null) {
                TextView title = (TextView) holder.getView(R.id.title);
                NoScrollGridView recommend = (NoScrollGridView) holder.getView(R.id.recommend);

                boolean hasTitle = entityBean.hasTitle;
                String recommendTitle = (String) entityBean.title;

                // The title text is replaced only when hasTitle is true and the title is not
                // empty; otherwise the TextView keeps whatever it already shows.
                if (hasTitle) {
                    if (!TextUtils.isEmpty(recommendTitle)) {
                        title.setText(recommendTitle);
                    }
                }
                // The grid itself is set not clickable and not pressed; item taps are still
                // handled by the listener below.
                recommend.setClickable(false);
                recommend.setPressed(false);
                List<HomeResBean.ListEntity.ElementListEntity> ceil = entityBean.elementList;
                final HomeRecommendAdapter adapter = new HomeRecommendAdapter(getContext(), ceil);
                recommend.setAdapter(adapter);
                recommend.setOnItemClickListener(new AppAdapterViewOnItemClickListener(getClass()) {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        super.onItemClick(parent, view, position, id);
                        List<HomeResBean.ListEntity.ElementListEntity> mCards = adapter.getData();
                        // The tapped card is looked up directly by grid position in the adapter's
                        // data, and its targetUrl is opened.
                        HomeResBean.ListEntity.ElementListEntity card = mCards.get(position);

                        bySchemeToBourn(card.targetUrl);

                    }
                });
            }
        }

        /**
         * Category grid: elements go to a HomeCategoryAdapter, and a tap opens the tapped
         * element's targetUrl.
         */
        void onBindHomeCategoryView(CompatViewHolder holder, HomeResBean.ListEntity entityBean) {
            if (entityBean != null) {
                NoScrollGridView itemView = (NoScrollGridView) holder.itemView;
                List<HomeResBean.ListEntity.ElementListEntity> elementLists = entityBean.elementList;
                final HomeCategoryAdapter adapter = new HomeCategoryAdapter(getContext(), elementLists);
                itemView.setAdapter(adapter);
                itemView.setOnItemClickListener(new AppAdapterViewOnItemClickListener(getClass()) {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        super.onItemClick(parent, view, position, id);
                        List<HomeResBean.ListEntity.ElementListEntity> cards = adapter.getData();
                        if (cards != null && cards.size() >= position) {
                            HomeResBean.ListEntity.ElementListEntity entityBean = cards.get(position);

                            bySchemeToBourn(entityBean.targetUrl);

                        }
                    }
                });
            }
        }

        /**
         * User statistics grid: elements go to a HomeUserAdapter, and a tap opens the tapped
         * element's targetUrl when the adapter data is not null.
         */
        void onBindHomeUserDataView(CompatViewHolder holder, HomeResBean.ListEntity entityBean) {
            if (entityBean != null) {
                NoScrollGridView itemView = (NoScrollGridView) holder.itemView;
                List<HomeResBean.ListEntity.ElementListEntity> elementLists = entityBean.elementList;
                final HomeUserAdapter adapter = new HomeUserAdapter(getContext(), elementLists);
                itemView.setAdapter(adapter);
                itemView.setOnItemClickListener(new AppAdapterViewOnItemClickListener(getClass()) {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        super.onItemClick(parent, view, position, id);
                        List<HomeResBean.ListEntity.ElementListEntity> mCards = adapter.getData();
                        if (mCards != null) {
                            HomeResBean.ListEntity.ElementListEntity entityBean = mCards.get(position);
                            bySchemeToBourn(entityBean.targetUrl);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // One row per server list entry.
            return mEntity.size();
        }


        @Override
        public int getItemViewType(int position) {
            // The entry's server type drives both the layout choice and the bind method.
            return mEntity.get(position).type;
        }

        public List<HomeResBean.ListEntity> getData() {
            return mEntity;
        }

        void bySchemeToBourn(String targetUrl) {
            // Every tap is logged with the URL first, even when the URL is empty and nothing is
            // opened.
            VeniLogManager.getInstance().onViewClicked("100001", targetUrl);

            if (!TextUtils.isEmpty(targetUrl)) {
                Uri uri = Uri.parse(targetUrl);
                // A tel: URI opens the dialer with the number filled in, as a new task; for
                // example "tel:123" dials 123.
                if (uri != null && TextUtils.equals("tel", uri.getScheme())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (uri != null) {
                    String lastPathSegment = uri.getLastPathSegment();

                    // When the last path segment is "clothServer", a screen opens only if the
                    // needsLogin query parameter is "1": a signed-out user gets the cloth register
                    // screen and a signed-in user gets the cloth service screen. Any other
                    // needsLogin value opens nothing.
                    if (TextUtils.equals("clothServer", lastPathSegment)) {
                        String needsLogin = uri.getQueryParameter("needsLogin");
                        if (TextUtils.equals("1", needsLogin)) {

                            if (!AppUserManager.getInstance().isOnline()) {
                                Intent intent = ClothIntentManager.buildClothRegisterIntent(null);
                                startActivity(intent);
                            } else {
                                Intent intent = ClothIntentManager.buildClothServiceIntent(null);
                                startActivity(intent);
                            }
                        }
                    } else {
                        // Any other URL is passed whole to HomeIntentManager to build the target
                        // screen.
                        Intent intent = HomeIntentManager.buildTargetUrlIntent(targetUrl);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Handler built with the no-argument constructor, so it runs on the Looper of the thread that
     * constructs the fragment. It keeps one HomeAdapter across messages: the first payload creates
     * and attaches it, and later payloads swap its list and notify it.
     */
    Handler mHandler = new Handler() {
        private HomeAdapter mAdapter;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Each applied payload ends the refresh, shows the title, makes its background
                // transparent again and restarts the scroll sum from zero.
                if (mHomePull != null && mHomeTitle != null) {
                    mHomePull.setRefreshing(false);
                    mHomeTitle.setVisibility(View.VISIBLE);
                    mHomeTitle.getBackground().setAlpha(0);
                    mSumY = 0;
                }
                Object obj = msg.obj;
                if (obj != null) {
                    if (obj instanceof HomeResBean) {
                        HomeResBean homeResBean = (HomeResBean) obj;
                        String cartNum = homeResBean.cartNum;
                        // The cart count from the home payload updates the badge through the same
                        // rules as the presenter callback.
                        onCartTotal(cartNum);
                        if (homeResBean.list != null) {
                            if (mAdapter == null) {
                                mAdapter = new HomeAdapter(homeResBean.list);
                                if (mHomeRV != null) {
                                    mHomeRV.setAdapter(mAdapter);
                                }

                            } else {
                                mAdapter.setData(homeResBean.list);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A payload without a list shows an error toast and leaves any
                            // existing adapter data in place.
                            toast(R.string.basic_home_error);
                        }
                    }
                }

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // resume banner auto-turning
        if (mConvenientBanner != null) {
            // Auto-turning is restarted on resume only when a banner has been bound and is not
            // already turning.
            boolean turning = mConvenientBanner.isTurning();
            if (!turning) {
                mConvenientBanner.startTurning(5000);
            }
        }
    }

    // stop banner auto-turning
    @Override
    public void onStop() {
        // Stops the banner timer while the fragment is not visible; onResume starts it again.
        super.onStop();
        if (mConvenientBanner != null) {
            mConvenientBanner.stopTurning();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that bus events stop reaching this fragment
        // once it is destroyed.
        Bus.getDefault().unregister(this);
    }
}
