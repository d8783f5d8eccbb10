/*
 * Serves an item detail view by calling item, favourite, share and shopping-cart data managers and
 * passing each success result on to the view given at construction. Each request wraps mvpView in
 * an AppTaskListener and overrides only onSuccess, so each view callback here fires only after its
 * request succeeds. The basic-info request also reshapes the flat ItemRealBean into the nested
 * ItemBean, and the view receives both.
 */
package com.lz.lswbuyer.ui.view.goods;

import android.text.TextUtils;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.FavorDataManager;
import lsw.data.manager.ItemDataManager;
import lsw.data.manager.ShareActionDataManager;
import lsw.data.manager.ShoppingCartDataManager;
import lsw.data.model.CartTotalBean;
import lsw.data.model.res.item.ItemBean;
import lsw.data.model.res.item.ItemRealBean;
import lsw.data.model.res.share.ShareBean;

class Presenter extends AppPresenter<Controller.View> implements
        Controller.Presenter {

    private final ItemDataManager mItemDataManager;
    private final FavorDataManager mFavorDataManager;
    private final ShoppingCartDataManager mShoppingCartDataManager;

    /**
     * Item data comes from a manager made by the factory, while the favourite and cart managers
     * are shared instances from getInstance.
     */
    Presenter(Controller.View view) {
        super(view);
        mItemDataManager = DataManagerFactory.createItemDataManager();
        mFavorDataManager = FavorDataManager.getInstance();
        mShoppingCartDataManager = ShoppingCartDataManager.getInstance();
    }


    @Override
    public void getBasicInfo(final String itemId) {
        mItemDataManager.getItemBasicInfo(itemId, new AppTaskListener<ItemRealBean>(mvpView) {

            @Override
            public void onSuccess(String message, ItemRealBean itemRealBean) {
                // The view receives the raw bean together with its converted form.
                mvpView.onBindItemBasicInfoData(itemRealBean, dataConvert(itemRealBean));
            }
        });
    }


    @Override
    public void favorItem(String itemId) {
        mFavorDataManager.favorItem(itemId, new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String message, Object data) {
                // Both favourite calls show the returned message first and then report which state
                // change succeeded.
                mvpView.onShowMessage(message);
                mvpView.onFavorItemSuccess();
            }
        });
    }

    @Override
    public void cancelFavorItem(String itemId) {
        mFavorDataManager.cancelFavorItem(itemId, new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String message, Object data) {
                mvpView.onShowMessage(message);
                mvpView.onCancelFavorItemSuccess();

            }
        });
    }

    /**
     * Copies the flat fields of ItemRealBean into three groups (basic info, delivery and shop) and
     * adds the property list and IM user id at top level; a null input returns null, and that null
     * goes to the view.
     */
    private lsw.data.model.res.item.ItemBean dataConvert(ItemRealBean itemRealBean) {
        ItemBean itemBean = null;
        if (itemRealBean != null) {
            itemBean = new ItemBean();
            ItemBean.DeliveryInfo deliveryInfo = new ItemBean.DeliveryInfo();
            final ItemBean.ItemBasicInfo itemBasicInfo = new ItemBean.ItemBasicInfo();
            ItemBean.ShopInfo shopInfo = new ItemBean.ShopInfo();

            // itemBasicInfo
            itemBasicInfo.name = itemRealBean.name;
            itemBasicInfo.itemId = itemRealBean.itemId;
            itemBasicInfo.favorite = itemRealBean.favorite;
            itemBasicInfo.qrCodeUrl = itemRealBean.qrCodeUrl;
            itemBasicInfo.sellPoint = itemRealBean.sellPoint;
            itemBasicInfo.viewPicList = itemRealBean.viewPicList;
            itemBasicInfo.itemSpecList = itemRealBean.itemSpecList;
            itemBasicInfo.selfShop = itemRealBean.selfShop;
            itemBasicInfo.enableBuy = itemRealBean.enableBuy;
            // deliveryInfo
            deliveryInfo.deliveryFreeType = itemRealBean.deliveryFreeType == 0 ? "包邮" : "到付";
            // A delivery-free type of 0 maps to the first label and any other value to the second;
            // an empty or null origin becomes a placeholder text.
            deliveryInfo.deliveryFrom = TextUtils.isEmpty(itemRealBean.deliveryFrom) ? "未填写" : itemRealBean.deliveryFrom;
            // The delivery limit becomes a day-count phrase, for example 3 becomes "3天内".
            deliveryInfo.deliveryLimit = String.format("%s天内", String.valueOf(itemRealBean.deliveryLimit));
            deliveryInfo.colorProperties = itemRealBean.colorProperties;
            deliveryInfo.invoice = itemRealBean.invoice;
            deliveryInfo.supportClothCheck = itemRealBean.supportClothCheck;
            deliveryInfo.guarantyShop = itemRealBean.guarantyShop;
            // shopInfo
            shopInfo.shopId = itemRealBean.shopId;
            shopInfo.shopLogo = itemRealBean.shopLogo;
            shopInfo.shopName = itemRealBean.shopName;
            shopInfo.shopLevel = itemRealBean.shopLevel;
            shopInfo.shopArea = itemRealBean.shopArea;
            shopInfo.shopBusiness = itemRealBean.shopBusiness;
            shopInfo.certificateUrl = itemRealBean.certificateUrl;


            itemBean.itemBasicInfo = itemBasicInfo;
            itemBean.deliveryInfo = deliveryInfo;
            itemBean.propertylist = itemRealBean.propertylist;
            itemBean.imUserId = itemRealBean.imUserId;
            itemBean.shopInfo = shopInfo;
        }

        return itemBean;
    }

    @Override
    public void getItemShareData(String itemId) {
        ShareActionDataManager.getInstance().getItemShareInfo(itemId, new AppTaskListener<ShareBean>(mvpView) {
            @Override
            public void onSuccess(String message, ShareBean shareBean) {
                mvpView.onShareItem(shareBean);
            }
        });
    }

    @Override
    public void getCartTotal() {
        mShoppingCartDataManager.getCartTotal(new AppTaskListener<CartTotalBean>(mvpView) {
            @Override
            public void onSuccess(String message, CartTotalBean cartTotalBean) {
                // Only totalCartNum reaches the view.
                mvpView.onUpdateCartTotal(cartTotalBean.totalCartNum);
            }
        });
    }

    @Override
    public void buySample(String itemId) {
        // Buying a sample and a regular add both end in onAddCartSuccess, so the view handles them
        // the same way.
        mShoppingCartDataManager.addItemSample(itemId, new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String message, Object data) {
                mvpView.onShowMessage(message);
                mvpView.onAddCartSuccess();
            }
        });
    }

    @Override
    public void addCart(String itemId, int itemTypeId, double quantity, String skuId) {
        // The manager takes skuId before itemTypeId, which is a different order from this method's
        // parameters.
        mShoppingCartDataManager.add(itemId, skuId, itemTypeId, quantity, new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String message, Object data) {
                mvpView.onShowMessage(message);
                mvpView.onAddCartSuccess();
            }
        });
    }

}
