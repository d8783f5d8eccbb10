/*
 * Shows an item's details as a vertical list with up to four card types: basic info with an image
 * banner, delivery, SKU properties and shop. Data reaches the fragment through
 * onBindItemBasicInfoData, which builds an ItemDetailAdapter. The adapter flattens the ItemBean's
 * non-null sections into mTempData, and row positions map to view types through that list. Tapping
 * the shop card opens the shop home page with mShopId. Tapping the delivery card's added-service
 * area opens a bottom dialog. Tapping the banner opens a full-screen gallery at the current image.
 */
package lsw.app.buyer.basic.item.detail.info;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import lsw.app.buyer.basic.R;
import lsw.app.content.ShopIntentManager;
import lsw.basic.core.base.BaseFragment;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.res.item.ItemBean;
import lsw.data.model.res.item.ItemRealBean;
import lsw.lib.gallery.Gallery;
import lsw.veni.log.VeniLogManager;

import ui.view.BaseRecyclerAdapter;
import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;
import ui.view.FlowLayout;
import ui.view.indicator.CirclePageIndicator;
import ui.view.utils.RichCompat;

/**
 * The adapter and the RecyclerView may be created in either order, so both initViews and
 * onBindItemBasicInfoData attach the adapter when the other half is present.
 */
public final class ItemBasicInfoFragment extends BaseFragment {
    /**
     * Page identifier passed to VeniLogManager when the QR button is clicked.
     */
    private static final String PAGE_ID = "100005";
    private String mItemId;
    /**
     * Copied from the ItemBean's shop info on bind; it stays null if no shop info arrived, and it
     * is the id used when the shop card is tapped.
     */
    private String mShopId;
    private ItemDetailAdapter mDetailAdapter;
    private CompatRecyclerView mRecyclerView;

    /**
     * 通过商品id显示商品基本信息
     */
    public static ItemBasicInfoFragment newInstance(String itemId) {
        // The item id is stored under the "id" key, and initVariables reads it back from the same
        // key.
        ItemBasicInfoFragment fragment = new ItemBasicInfoFragment();
        Bundle args = new Bundle();
        args.putString("id", itemId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The whole view is a single list, kept in a field so the adapter can be attached later.
        mRecyclerView = new CompatRecyclerView(getActivity());
        return mRecyclerView;

    }

    @Override
    protected void initVariables() {
        // Reads back the id that newInstance put in the arguments, so the fragment must be built
        // through newInstance or given an "id" argument.
        mItemId = getArguments().getString("id");
    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setOnItemClickListener(new CompatRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                // Only the shop card (view type 4) reacts to row clicks; taps on other rows are
                // ignored here.
                if (parent.getAdapter().getItemViewType(position) == 4){
                    startActivity(ShopIntentManager.buildShopHomeIntent(mShopId,null));
                }
            }
        });
        // Covers the case where data was bound before the views existed.
        if (mDetailAdapter != null) {
            mRecyclerView.setAdapter(mDetailAdapter);
        }

    }

    /**
     * 给mDetailAdapter内的ItemBean属性赋值
     */
    public void onBindItemBasicInfoData(ItemBean itemBean) {
        // A null bean or null shop info leaves any previous mShopId unchanged, but the adapter is
        // still replaced.
        if (itemBean != null){
            ItemBean.ShopInfo shopInfo = itemBean.shopInfo;
            if (shopInfo != null){
                mShopId = shopInfo.shopId;
            }
        }
        // A new adapter is built on every bind; with a null bean it reports zero rows.
        mDetailAdapter = new ItemDetailAdapter(itemBean);
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(mDetailAdapter);
        }
    }

    /**
     * Dialog:底部弹出商品附加服务显示框
     */
    private void basicServiceDialog(boolean guarantyShop, boolean invoice, boolean cloth) {
        // Each flag controls one row of the dialog: cloth check, invoice and insurance (guaranty
        // shop).
        final Dialog clothDialog = new Dialog(getContext(), R.style.FullWidthDialog);
        View clothView = LayoutInflater.from(getContext()).inflate(R.layout.item_basic_service_dialog, null, false);
        LinearLayout insuranceLView = (LinearLayout) clothView.findViewById(R.id.linear_insurance);
        LinearLayout clothLView = (LinearLayout) clothView.findViewById(R.id.linear_cloth);
        LinearLayout invoiceView = (LinearLayout) clothView.findViewById(R.id.linear_invoice);
        clothLView.setVisibility(cloth ? View.VISIBLE : View.GONE);
        invoiceView.setVisibility(invoice ? View.VISIBLE : View.GONE);
        insuranceLView.setVisibility(guarantyShop ? View.VISIBLE : View.GONE);
        Button btnComplete = (Button) clothView.findViewById(R.id.btn_added_complete);
        // The complete button only dismisses the dialog; nothing the user saw is stored.
        btnComplete.setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                clothDialog.dismiss();
            }
        });

        clothDialog.setContentView(clothView);
        // getWindow can return null, so all window sizing is skipped in that case and the dialog
        // shows with its style's defaults.
        Window clothDialogWindow = clothDialog.getWindow();
        if (clothDialogWindow != null) {
            WindowManager.LayoutParams lp = clothDialogWindow.getAttributes();
            // Full screen width plus zeroed decor padding makes the sheet span edge to edge.
            lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
            clothDialogWindow.setGravity(Gravity.BOTTOM);
            lp.x = 0; // 新位置X坐标
            // With bottom gravity, y is an offset from the bottom edge, so -20 moves the sheet 20
            // pixels further down.
            lp.y = -20; // 新位置Y坐标
            // 设置屏幕底部进入动画
            clothDialogWindow.setWindowAnimations(R.style.DialogBottomAnim);
            clothDialogWindow.setAttributes(lp);
            clothDialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        }
        clothDialog.show();
    }

    /**
     * mDetailAdapter:适配器的实现；四部分内容：基础数据、派送数据、SKU数据、店铺数据；
     */
    class ItemDetailAdapter extends BaseRecyclerAdapter {

        /**
         * Source for every card; getItemCount turns its non-null sections into mTempData.
         */
        private ItemBean mItemBean;
        /**
         * Rebuilt on each getItemCount call in the order basic, delivery, SKU list and shop;
         * getItemViewType indexes into it.
         */
        private List<Object> mTempData;
        /**
         * Created per basic-card bind and used to turn touches on the banner into single-tap
         * clicks.
         */
        private GestureDetector mGestureDetector;
        /**
         * Opens the gallery preview; the gesture detector calls it on a confirmed single tap.
         */
        private AppOnClickListener mAppOnClickListener;

        ItemDetailAdapter(ItemBean itemBean) {
            mItemBean = itemBean;
        }

        @Override
        public int getItemLayout(int viewType) {
            // An unknown view type, including the -1 from getItemViewType, yields layout 0.
            int layoutRes = 0;
            switch (viewType) {
                case 1:
                    layoutRes = R.layout.item_detail_basic_item;
                    break;
                case 2:
                    layoutRes = R.layout.item_detail_delivery_item;
                    break;
                case 3:
                    layoutRes = R.layout.item_detail_sku_item;
                    break;
                case 4:
                    layoutRes = R.layout.item_detail_shop_item;
                    break;
            }
            return layoutRes;
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            // Each case passes the section of mItemBean that the type stands for, so type and data
            // stay aligned with mTempData.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 1:
                    setBasicData(holder, mItemBean.itemBasicInfo);
                    break;
                case 2:
                    setDeliveryData(holder, mItemBean.deliveryInfo);
                    break;
                case 3:
                    setSkuData(holder, mItemBean.propertylist);
                    break;
                case 4:
                    setShopData(holder,mItemBean.shopInfo);
                    break;
            }
        }

        private void setShopData(CompatViewHolder holder, ItemBean.ShopInfo shopData) {
            // A null shop section leaves the recycled card's previous contents unchanged.
            if (holder != null && shopData != null){

                ImageView shopPic = holder.getView(R.id.image_shop_pic);
                ImageView authPic = holder.getView(R.id.image_auth_pic);
                TextView shopName = holder.getView(R.id.text_item_shop_name);
                LinearLayout shopLevel = holder.getView(R.id.linear_shop_level);
                TextView shopLocation = holder.getView(R.id.text_item_shop_location);
                TextView shopBusiness = holder.getView(R.id.text_item_shop_business);

                // The logo and the certificate image are both loaded by Glide into center-cropped
                // views.
                Glide.with(getActivity())
                        .load(shopData.shopLogo)
                        .centerCrop()
                        .into(shopPic);
                Glide.with(getActivity())
                        .load(shopData.certificateUrl)
                        .centerCrop()
                        .into(authPic);
                shopName.setText(shopData.shopName);
                shopLocation.setText("地区："+shopData.shopArea);
                shopBusiness.setText("主营业务："+shopData.shopBusiness);
                // Level 0 or below shows no icons; positive levels are turned into an icon count
                // and icon by getShopLevel.
                int mShopLevel = shopData.shopLevel;
                // 重新绑定时先清掉旧的等级图标
                shopLevel.removeAllViews();
                if (mShopLevel > 0){
                    ShopLevel level = getShopLevel(mShopLevel);
                    // One ImageView is added per icon, so level 7 adds two diamond icons.
                    for (int i = 0; i < level.iconNum; i++) {
                        ImageView levelIcon = new ImageView(getActivity());
                        levelIcon.setImageResource(level.icon);
                        levelIcon.setPadding(4,levelIcon.getPaddingTop(),levelIcon.getRight(),levelIcon.getBottom());
                        shopLevel.addView(levelIcon);
                    }
                }
            }
        }

        /**
         * 设置SKU数据
         */
        private void setSkuData(CompatViewHolder holder, List<ItemRealBean.PropertylistBean> listBeanData) {
            if (holder != null && listBeanData != null) {
                TableLayout itemSku = holder.getView(R.id.table_item_sku);
                // Clearing first stops rows from a recycled holder piling up on rebind.
                itemSku.removeAllViews();
                // Each property becomes one inflated key/value row in the table, in list order.
                for (ItemRealBean.PropertylistBean bean : listBeanData) {
                    LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
                    View itemSkuView = inflater.inflate(R.layout.item_detai_sku_child_item, null, false);
                    TextView itemSkuName = (TextView) itemSkuView.findViewById(R.id.text_item_sku_name);
                    TextView itemSkuValue = (TextView) itemSkuView.findViewById(R.id.text_item_sku_value);
                    itemSkuName.setText(bean.key);
                    itemSkuValue.setText(bean.value);
                    itemSku.addView(itemSkuView);
                }
            }
        }

        /**
         * 设置派送数据
         */
        private void setDeliveryData(CompatViewHolder holder, ItemBean.DeliveryInfo deliveryData) {
            if (holder != null && deliveryData != null) {
                // Fields are read once and the three flags are captured as finals for the dialog
                // click listener.
                final TextView itemLogistic = holder.getView(R.id.text_logistic);
                TextView itemLocation = holder.getView(R.id.text_location);
                TextView itemDeliveryTime = holder.getView(R.id.text_delivery_time);
                FlowLayout itemColors = holder.getView(R.id.flow_colors);
                View addedLine = holder.getView(R.id.line);//附加服务左侧竖线
                TextView textInsurance = holder.getView(R.id.text_insurance);
                TextView textCloth = holder.getView(R.id.text_cloth);
                TextView textInvoice = holder.getView(R.id.text_invoice);
                final RelativeLayout addedService = holder.getView(R.id.relative_added_service);

                // Each delivery text is a Chinese label followed by the raw field value, formatted
                // with %s.
                itemLogistic.setText(String.format("物流：%s", deliveryData.deliveryFreeType));
                itemLocation.setText(String.format("发货地：%s", deliveryData.deliveryFrom));
                itemDeliveryTime.setText(String.format("交货期：%s", deliveryData.deliveryLimit));
                final List<ItemRealBean.ColorPropertiesBean> properties = deliveryData.colorProperties;
                final boolean invoice = deliveryData.invoice;
                final boolean guarantyShop  = deliveryData.guarantyShop;
                final boolean supportClothCheck  = deliveryData.supportClothCheck;

                // The divider and the added-service area swap: if cloth check or invoice is
                // supported the area shows and the line hides. Guaranty alone does not show the
                // area, but it does show its insurance label.
                addedLine.setVisibility(supportClothCheck || invoice ? View.GONE : View.VISIBLE);
                addedService.setVisibility(supportClothCheck || invoice ? View.VISIBLE : View.GONE);
                textInsurance.setVisibility( guarantyShop ? View.VISIBLE :View.GONE);
                textInvoice.setVisibility(invoice ? View.VISIBLE :View.GONE);
                textCloth.setVisibility(supportClothCheck ? View.VISIBLE :View.GONE);

                // A null color list keeps the flow layout's previous children; an empty list
                // clears it.
                if (properties != null) {
                    itemColors.removeAllViews();
                    for (ItemRealBean.ColorPropertiesBean bean : properties) {
                        ImageView imageColor = new ImageView(getActivity());
                        // Each swatch is a fixed 40 by 40 pixel square.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(40,40);
                        imageColor.setLayoutParams(params);
                        String rgb = bean.rgb;
                        // A non-empty rgb string is parsed with Color.parseColor, which throws
                        // IllegalArgumentException on a format it cannot read. An empty one shows
                        // a placeholder image instead.
                        if (!TextUtils.isEmpty(rgb)){
                            imageColor.setBackground(new ColorDrawable(Color.parseColor(rgb)));
                        } else {
                            imageColor.setBackgroundResource(R.mipmap.ic_goods_diy);
                        }
                        // The stroke drawable is drawn over the background color to outline each
                        // swatch.
                        imageColor.setImageDrawable(getResources().getDrawable(R.drawable.bg_color_333_stroke));
                        itemColors.addView(imageColor);
                    }
                }

                // The listener is replaced on every bind so the dialog reflects this item's flags.
                addedService.setOnClickListener(new AppOnClickListener(ItemBasicInfoFragment.class){
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        basicServiceDialog(guarantyShop,invoice,supportClothCheck);
                    }
                });
            }
        }

        /**
         * 设置基础数据
         */
        private void setBasicData(CompatViewHolder holder, final ItemBean.ItemBasicInfo basicData) {
            if (holder != null && basicData != null) {

                // The QR click is logged first, then forwarded to the host activity only if it
                // implements ItemBridge; otherwise nothing else happens.
                holder.getView(R.id.btn_item_qr).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VeniLogManager.getInstance().onViewClicked(PAGE_ID, "BtnQrCode");
                        FragmentActivity activity = getActivity();
                        if (activity instanceof ItemBridge){
                            ((ItemBridge)activity).checkItemQr();
                        }
                    }
                });

                final ViewPager pagerBanner = holder.getView(R.id.view_pager_banner);//横幅轮播
                CirclePageIndicator indicatorPoint = holder.getView(R.id.indicator_point);//轮播点
                TextView itemName = holder.getView(R.id.text_item_name);
                TextView itemSelling = holder.getView(R.id.text_item_selling);
                TableLayout itemType = holder.getView(R.id.table_item_type);

                itemName.setText(basicData.name);
                String sellPoint = basicData.sellPoint;
                // The selling point view is only made visible when there is text; an empty value
                // leaves its visibility as the layout or an earlier bind set it.
                if (!TextUtils.isEmpty(sellPoint)){
                    itemSelling.setText(sellPoint);
                    itemSelling.setVisibility(View.VISIBLE);
                }

                List<ItemRealBean.ItemSpecListBean> itemSpecList = basicData.itemSpecList;
                if(itemSpecList!=null){
                    // Spec rows are rebuilt from scratch on each bind; a null list leaves the old
                    // rows.
                    itemType.removeAllViews();
                    for (ItemRealBean.ItemSpecListBean bean : itemSpecList) {
                        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
                        View itemTypeView = inflater.inflate(R.layout.item_detail_desc_type_item, null, false);
                        TextView itemTypeName = (TextView) itemTypeView.findViewById(R.id.text_item_type_name);
                        TextView itemTypeValue = (TextView) itemTypeView.findViewById(R.id.text_item_type_value);
                        itemTypeName.setText(bean.name);
                        int type = bean.type;
                        // Type 1 values are set as plain text; any other type goes through
                        // RichCompat.appendText with the theme color.
                        if (type == 1) {
                            itemTypeValue.setText(bean.value);
                        } else {
                            RichCompat.appendText(itemTypeValue, bean.value, getResources().getColor(R.color.ls_theme_color));
                        }
                        itemType.addView(itemTypeView);
                    }
                }

                // A fresh banner adapter is built from viewPicList each bind, and the indicator is
                // re-linked to the pager so its dots match the new page count.
                ItemDetailBannerAdapter adapter = new ItemDetailBannerAdapter(basicData.viewPicList);
                pagerBanner.setAdapter(adapter);
                indicatorPoint.setViewPager(pagerBanner);

                mAppOnClickListener = new AppOnClickListener(ItemBasicInfoFragment.class){
                    @Override
                    public void onClick(View v) {
                        // The clicked view's id is set to basic_banner before super.onClick, so
                        // the base listener always sees that id. The gallery opens at the pager's
                        // current page, with the pager as the shared view.
                        v.setId(R.id.basic_banner);
                        super.onClick(v);
                        Gallery.startPreviewImageIntent(getActivity(), basicData.viewPicList, pagerBanner.getCurrentItem(), pagerBanner);
                    }
                };

                // onSingleTapConfirmed fires only when the tap is not part of a double tap, so
                // swipes and double taps do not open the gallery.
                mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener(){
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        mAppOnClickListener.onClick(pagerBanner);
                        return super.onSingleTapConfirmed(e);

                    }
                });

                // Returning false lets the ViewPager still receive every touch and keep swiping,
                // while the detector only watches the events.
                pagerBanner.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        mGestureDetector.onTouchEvent(event);
                        return false;
                    }
                });
            }
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public int getItemCount() {
            // With a null bean there are no rows and mTempData is left as it was.
            if (mItemBean == null){
                return 0;
            }else {
                // Example: a bean with basic info and shop info only gives [basic, shop], so
                // position 0 is type 1 and position 1 is type 4. The SKU list is added only when
                // it is non-empty.
                mTempData = new ArrayList<>();
                ItemBean.ItemBasicInfo itemBasicInfo = mItemBean.itemBasicInfo;
                if (itemBasicInfo != null){
                    mTempData.add(itemBasicInfo);
                }
                ItemBean.DeliveryInfo deliveryInfo = mItemBean.deliveryInfo;
                if (deliveryInfo != null){
                    mTempData.add(deliveryInfo);
                }
                List<ItemRealBean.PropertylistBean> propertylist = mItemBean.propertylist;
                if (propertylist !=null && propertylist.size() > 0){
                    mTempData.add(propertylist);
                }
                ItemBean.ShopInfo shopInfo = mItemBean.shopInfo;
                if (shopInfo != null){
                    mTempData.add(shopInfo);
                }
                return mTempData.size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Reads mTempData as built by the most recent getItemCount, so getItemCount must run
            // after each data change before positions are resolved. With no list yet the result is
            // -1.
            int viewType = -1;
            if (mTempData !=null) {
                Object object = mTempData.get(position);
                if (object !=null) {
                    if (object instanceof ItemBean.ItemBasicInfo){
                        viewType = 1;
                    }else if (object instanceof ItemBean.DeliveryInfo){
                        viewType = 2;
                    }else if (object instanceof List){
                        List list = (List) object;
                        if (list.size() > 0){
                            Object tempObj = list.get(0);
                            if (tempObj instanceof ItemRealBean.PropertylistBean){
                                viewType = 3;
                            }
                        }
                    }else if (object instanceof ItemBean.ShopInfo){
                        viewType = 4;
                    }
                }
            }
            return viewType;
        }

        /**
         * Holds how many icons to draw and which drawable resource to draw them with.
         */
        class ShopLevel{
            int iconNum;
            int icon;
        }

        private ShopLevel getShopLevel(int shopLevel){
            ShopLevel level = new ShopLevel();
            // 每档5级，整档时显示满5个图标
            level.iconNum = shopLevel % 5 == 0 ? 5 : shopLevel % 5;
            double v = ((double) shopLevel) / 5.0;
            // The tier is the level divided by 5, rounded up, so 1–5 is heart, 6–10 diamond, 11–15
            // silver crown and 16–20 golden crown. For level 7, ceil(1.4) = 2 picks the diamond.
            // Levels above 20 match no case and icon stays 0.
            switch ((int)Math.ceil(v)){
                case 1:
                    level.icon = R.mipmap.ic_heart_red;
                    break;
                case 2:
                    level.icon = R.mipmap.ic_diamond_blue;
                    break;
                case 3:
                    level.icon = R.mipmap.ic_crown_silver_blue;
                    break;
                case 4:
                    level.icon = R.mipmap.ic_crown_golden_red;
                    break;
            }
            return level;
        }

    }

    /**
     * mDetailAdapter中mBannerData:轮播图片适配器
     * 图片用glide加载出来
     */
    class ItemDetailBannerAdapter extends PagerAdapter {
        /**
         * One url per banner page; a null array means zero pages.
         */
        private String[] mBannerData;

        ItemDetailBannerAdapter(String[] banner) {
            mBannerData = banner;
        }

        @Override
        public int getCount() {
            // The page count follows the array length, so the indicator shows one dot per url.
            return mBannerData == null ? 0 : mBannerData.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Because instantiateItem returns the ImageView itself as the page key, an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each non-empty url gets its own ImageView, loaded with Glide and added to the pager.
            // An empty url gets an empty ImageView.
            if (mBannerData != null) {
                // Position is assumed to be within the array, which getCount guarantees for the
                // pager.
                String url = mBannerData[position];
                if (!TextUtils.isEmpty(url)) {
                    ImageView view = new ImageView(container.getContext());
                    Glide.with(getActivity())
                            .load(url)
                            .centerCrop()
                            .into(view);
                    container.addView(view);
                    return view;
                }
            }
            // Always adds and returns a view, so destroyItem can remove whatever instantiateItem
            // produced.
            ImageView empty = new ImageView(container.getContext());
            container.addView(empty);
            return empty;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }

    /**
     * Implemented by the host activity to handle the basic card's QR button.
     */
    public interface ItemBridge{
        void checkItemQr();
    }
}
