/*
 * Models one entry of the order list as four parts: logistics info, shop info, the trade header
 * and the trade's item lines. OrderListData holds a list of these, and callers reach amounts and
 * status through tradeInfo and per-item data through tradeItemList.
 */
package com.lz.lswbuyer.model.api.response.order.list;

import java.util.List;

/**
 * 功能:订单列表数据
 */

public class OrderInfoBean {

    public boolean isShowStagingTips;
    public boolean isHasMultiTradeItem;//部分货品是否为服务商品

    public String stagingRefuseReason;//分期被拒理由


    public LogisticInfoBean logisticInfo;
    public ShopInfoBean shopInfo;
    public TradeInfoBean tradeInfo;
    public List<TradeItemListBean> tradeItemList;

    /**
     * Carrier name, tracking number and type for the order's shipment; the type is a string, not
     * an id.
     */
    public static class LogisticInfoBean {
        public String logisticsCompanyName;
        public String logisticsSn;
        public String logisticsType;
        public int logisticsCompanyId;
    }

    /**
     * Nested, and separate from the top-level ShopInfoBean in this package: it carries many more
     * fields and a long shopId where that one uses an int.
     */
    public static class ShopInfoBean {
        public String companyNatureName;
        public String location;
        public String shopLogo;
        public String shopName;
        public String companyBusinessNames;
        public String shopIMUserName;
        public String closeReasonRemark;
        public long shopId; //店铺ID
        public int shopLevel;//店铺等级
        public int  companyNature;

        public int shopScore;
        public int closeReasonType;
        public int platform; //平台标志，如果是普通商品则是0
        public int vatInvoice;
        public int normalInvoice;
        public int shopStatus; //店铺状态 -100表示删除 -400表示关闭 100表示正常
        public boolean close;

    }

    /**
     * Trade header; amounts are double, and several values come twice, as a display string and a
     * numeric id, for example status and statusId, showStatus and showStatusId.
     */
    public static class TradeInfoBean {
        public String buyerIMUserName;
        public String createtime;
        public String stagingStatusText;
        public String status;
        public String payTime;
        public String showStatus;
        public String mobileno;
        public String showPayableFee;
        public String showPayableFeeTitle;
        public String userName;
        public String deliverTime;
        public String receiveTime;
        public long tradeId;//订单ID
        public int orderType;//获取订单列表状态 1待付款 2 待发货 3待收货 4全部订单 5 待评价
        public int payTypeId;//支付方式 1在线支付 2货到付款(默认) 3 支付银行 4 全额
        public int statusId; //状态见常量文件
        public int userId;
        public int showStatusId;
        public int totalPeriod; //分期期数
        public int cancelRemainingTime;//取消剩余时间
        public int refundStatus; //退款状态标志 0默认  1退款成功 2退款中

        public int stagingStatus;//分期状态标志   判断当前的分期是 全款支付还是 分期支付还是 因为用户超时没有分支付
        public int feeType; //支持标志
        public int payPeriod;
        public double totalFee;
        public double payableFee;
        public double couponFee; //优惠券金额
        public double modifyFee;
        public double paymentFee;
        public boolean useCoupon;//是否使用优惠券
    }

    /**
     * One line of the trade; mirrors ItemBean but uses double instead of float for price and
     * amounts and adds memo, so values copied from ItemBean widen exactly.
     */
    public static class TradeItemListBean {
        public String skuProperties;
        public long itemId; //货品ID
        public String outerSku; //商品Sku
        public String itemImg;
        public String itemType;
        public String itemName;
        public String skuValues;
        public String memo;
        public String quantityUnit;
        public String priceAndUnit;
        public long tradeId;
        public  int itemRootCategoryId;
        public int quantity; //货品数字
        public double itemAmount;
        public double adjustFee; //每个货品 算下来的均摊金额
        public int skuId;
        public int currencyUnit;
        public int itemTypeDisplayIndicate;
        public int itemTypeId;

        public double price;
    }
}
