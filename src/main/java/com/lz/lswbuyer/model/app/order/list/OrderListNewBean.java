/*
 * Represents one order in the newer list layout. It is split into shop, trade and logistics
 * sections plus a list of traded items. Each section and the item list is created when the bean is
 * built, so a fresh bean has no null parts. All nested classes are static and can be built on
 * their own. Fees in TradeInfoEntity mix int and String fields, while item prices and amounts are
 * doubles.
 */
package com.lz.lswbuyer.model.app.order.list;

import java.util.ArrayList;
import java.util.List;

public class OrderListNewBean
{

    public ShopInfoEntity shopInfo = new ShopInfoEntity();
    public TradeInfoEntity tradeInfo = new TradeInfoEntity();
    public LogisticInfoEntity logisticInfo = new LogisticInfoEntity();
    /**
     * These order-level flags arrive with the order; they are not worked out from tradeItemList.
     */
    public boolean isHasMultiTradeItem;
    public boolean isShowStagingTips;
    public String stagingRefuseReason;
    public List<TradeItemListEntity> tradeItemList = new ArrayList<>();


    public static class ShopInfoEntity
    {

        public long shopId;
        public String shopName;
        public String shopLogo;
        public String companyBusinessNames;
        public int companyNature;
        public String companyNatureName;
        public String location;
        public int shopStatus;
        public int shopLevel;
        public int shopScore;
        public int normalInvoice;
        public int vatInvoice;
        public boolean close;
        public int closeReasonType;
        public String closeReasonRemark;
        public int platform;
        public String shopIMUserName;
    }

    public static class TradeInfoEntity
    {

        /**
         * Status appears as text here and as the numeric statusId below; showStatus and
         * showStatusId form a second text-and-code pair.
         */
        public String status;
        public int statusId;
        public int payPeriod;
        public int modifyFee;
        public int paymentFee;
        public String totalFee;
        public String receiveTime;
        public long tradeId;
        public String buyerIMUserName;
        public int cancelRemainingTime;
        public String createtime;
        public String couponFee;
        public String deliverTime;
        public int feeType;
        public String mobileno;
        public String payableFee;
        public int orderType;
        public String payTime;
        public int refundStatus;
        public String showStatus;
        public String showPayableFee;
        public String showPayableFeeTitle;
        public int stagingStatus;
        public String stagingStatusText;
        public long userId;
        public String userName;
        public boolean useCoupon;
        public int payTypeId;
        public int totalPeriod;
        public int showStatusId;
    }

    public static class LogisticInfoEntity
    {

        public int logisticsCompanyId;
        public String logisticsType;
        public String logisticsSn;
        public String logisticsCompanyName;
    }

    /**
     * One ordered item. itemAmount, price and adjustFee are doubles, and skuValues holds the text
     * form of the chosen properties, as in OrderListBean.Item.
     */
    public static class TradeItemListEntity
    {

        public long tradeId;
        public int itemTypeId;
        public String itemType;
        public int itemTypeDisplayIndicate;
        public long itemId;
        public String itemName;
        public double price;
        public int skuId;
        public String skuProperties;
        public String outerSku;
        public int quantity;
        public double adjustFee;
        public int currencyUnit;
        public int itemRootCategoryId;
        public String quantityUnit;
        public String priceAndUnit;
        public String itemImg;
        public double itemAmount;
        public String skuValues;
    }
}
