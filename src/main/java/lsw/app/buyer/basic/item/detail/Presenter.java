/*
 * Fetches item info through the item data manager and adds items through the shopping cart
 * singleton, reporting each success to the view. For basic info the view gets both the server's
 * ItemRealBean and an ItemBean built by dataConvert, which copies fields into basic, delivery and
 * shop groups and turns delivery values into display text. Only success is handled here; other
 * outcomes are left to AppTaskListener.
 */
package lsw.app.buyer.basic.item.detail;

import android.text.TextUtils;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.ItemDataManager;
import lsw.data.manager.ShoppingCartDataManager;
import lsw.data.model.res.item.ItemBean;
import lsw.data.model.res.item.ItemRealBean;

/**
 * Converts the server's ItemRealBean into an ItemBean split into basic, delivery and shop info, and
 * adds the item to the cart.
 */
class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {
    private final ItemDataManager mItemDataManager = DataManagerFactory.createItemDataManager();
    private final ShoppingCartDataManager mShoppingCartDataManager = ShoppingCartDataManager.getInstance();

    Presenter(Controller.View view) {
        super(view);
    }

    @Override
    public void getBasicInfo(String itemId) {
        mItemDataManager.getItemBasicInfo(itemId, new AppTaskListener<ItemRealBean>(mvpView) {
            @Override
            public void onSuccess(String message, ItemRealBean data) {
                // Both forms are passed: the view keeps the raw bean for dialogs and displays the
                // converted one; dataConvert yields null when data is null.
                mvpView.onBindItemBasicInfoData(data, dataConvert(data));
            }
        });
    }

    @Override
    public void addCart(String itemId, int itemTypeId, double quantity, String skuId) {
        // The data manager takes skuId before itemTypeId, unlike this method's own parameter
        // order.
        mShoppingCartDataManager.add(itemId, skuId, itemTypeId, quantity, new AppTaskListener<Object>(mvpView) {
            @Override
            public void onSuccess(String message, Object data) {
                // The server message is shown before the success callback, which closes the buy
                // dialog.
                mvpView.onShowMessage(message);
                mvpView.onAddCartSuccess();
            }
        });
    }

    /**
     * Null input returns null; otherwise all three sub-objects are always created and attached,
     * even when their source fields are empty.
     */
    private ItemBean dataConvert(ItemRealBean itemRealBean) {
        ItemBean itemBean = null;
        if (itemRealBean != null) {
            itemBean = new ItemBean();

            ItemBean.DeliveryInfo deliveryInfo = new ItemBean.DeliveryInfo();
            ItemBean.ItemBasicInfo itemBasicInfo = new ItemBean.ItemBasicInfo();
            ItemBean.ShopInfo shopInfo = new ItemBean.ShopInfo();

            itemBasicInfo.name = itemRealBean.name;
            itemBasicInfo.itemId = itemRealBean.itemId;
            itemBasicInfo.favorite = itemRealBean.favorite;
            itemBasicInfo.qrCodeUrl = itemRealBean.qrCodeUrl;
            itemBasicInfo.sellPoint = itemRealBean.sellPoint;
            itemBasicInfo.viewPicList = itemRealBean.viewPicList;
            itemBasicInfo.itemSpecList = itemRealBean.itemSpecList;
            itemBasicInfo.selfShop = itemRealBean.selfShop;
            itemBasicInfo.enableBuy = itemRealBean.enableBuy;

            // Only code 0 gives "包邮"; every other value gives "到付".
            deliveryInfo.deliveryFreeType = itemRealBean.deliveryFreeType == 0 ? "包邮" : "到付";
            // A null or empty origin is shown as "未填写".
            deliveryInfo.deliveryFrom = TextUtils.isEmpty(itemRealBean.deliveryFrom) ? "未填写" : itemRealBean.deliveryFrom;
            // The limit is printed as-is followed by "天内"; for example 3 becomes "3天内" and 0
            // becomes "0天内".
            deliveryInfo.deliveryLimit = String.format("%s天内", String.valueOf(itemRealBean.deliveryLimit));
            deliveryInfo.colorProperties = itemRealBean.colorProperties;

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
}
