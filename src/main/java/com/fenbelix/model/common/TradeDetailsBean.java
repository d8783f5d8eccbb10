package com.fenbelix.model.common;

import java.util.List;

/**
 * 描述：交易详情
 * <p/>
 */
public class TradeDetailsBean  {

    /**
     * Filled by Gson from the trade detail response in TradeDetailsPresenter. Field names are the
     * JSON keys, so renaming a field silently drops its value. A missing object or list stays
     * null, a missing number stays 0 and a missing boolean stays false.
     */
    public String imUserId;
    /**
     * Gson matches the key "isInvoice" exactly as the field is named.
     */
    public boolean isInvoice;
    public String nickName;
    public AddressInfo addressInfo;
    public LogisticInfo logisticInfo;
    public List<PayInfo> payList;
    public ShopInfo shopInfo;
    public StagingInfo tradeStagingInfo;
    public TradeInfo tradeInfo;
    public InvoiceInfo tradeInvoiceInfo;
    public List<Item> tradeItemList;

    /**
     * One payment record. amount is kept as the text received and is not parsed here.
     */
    public static class PayInfo {
        public String amount;//支付金额
        public String bankName;//银行名称
        public String payAccount;//支付账户
        public String payTime;//支付时间
        public int payType;//支付方式 0=微信， 1=支付宝, 2 =银行
        public String paymentName;//支付单位名称
    }

    /**
     * Invoice details. invoiceType picks which fields matter: the bank and registration fields
     * belong to the VAT type.
     */
    public static class InvoiceInfo {
        public String addressDto;//发票地址和电话
        public String bank;//开户银行
        public String bankAccount;//银行账号
        public String companyName;//发票抬头
        public long id;//发票Id
        public String invoiceContent;//发票内容
        public int invoiceType;//发票类型 1=增值税 2=普通发票
        public String mobile;//联系电话
        public String payIdentifier;//纳税人识别码
        public String regAddress;//注册地址
        public int shopId;//企业Id
        public int userId;//用户ID
        public int vatId;//增值税发票评估Id
    }

    public static class AddressInfo {

        public String address;//地址
        public String buyerName;//收货人
        public int cityId;//市Id
        public String cityName;//市名称
        public int countryId;
        public String countryName;
        public int districtId;//区Id
        public String districtName;//区名称
        public int id;//地址Id
        public String mobile;//手机
        public String postcode;//邮编
        public int provinceId;//省Id
        public String provinceName;//省名称
        public String telephone;//电话

    }

    public static class LogisticInfo {
        public int logisticsCompanyId;//物流公司ID
        public String logisticsCompanyName;// 物流公司名称
        public String logisticsSn;//物流单号
        public String logisticsType;// 物流类型
        public int logisticsTypeId;//物流类型Id
        public String logisticsTypeText;// 物流类型文本提示
        public int tradeStatusId;//订单流转状态id
    }

    /**
     * Instalment plan. periodList holds one entry per instalment, and period numbers the entry.
     */
    public static class StagingInfo {
        public String email;//合同邮件
        public int id;
        public int period2pay;
        public List<Period> periodList;//各期分期明细
        public String reason;//分期付款理由
        /**
         * A float keeps only about seven significant digits, so 123456.78 is stored as
         * 123456.78125. Round before showing or comparing amounts.
         */
        public float stagingAmount;

        public static class Period {
            public long contractTime;//合同确认时间
            public String contractTimeStr;//合同确认时间 (指定格式)
            public int id;
            public int payStatus;//付款状态
            public int period;//期数
            public float periodAmount;//期数金额
            public String periodName;
            public int rate;//分期率
        }

    }

    public static class ShopInfo {

        public boolean close;
        public String closeReasonRemark;//关闭原因备注
        public int closeReasonType;//关闭原因分类
        public String companyBusinessNames;//意向生意名称（逗号分隔）
        public String companyNatureName;//企业性质
        public String location;//位置
        public int normalInvoice;//0=不开，1=开
        public int platform;//0 非星服 1 星服
        public long shopId;//店铺ID
        public int shopLevel;//店铺等级
        public String shopLogo;//店铺Logo
        public String shopName;//店铺名称
        public int shopScore;//店铺评分
        public int shopStatus;//店铺状态
        public int vatInvoice;//0=不开，1=开
    }

    /**
     * Amounts meant for display (payableFee, showPayableFee, stagingPayableFee) arrive as text.
     * The amounts used in calculations are floats.
     */
    public static class TradeInfo {
        public int cancelRemainingTime;//超过这个时间后还未支付，就自动取消
        public float couponFee;//优惠减免
        public String createtime;//成交时间
        public String deliverTime;//发货时间
        public String mobileno;//买家手机号
        public float modifyFee;//改价金额
        public int orderType;//"订单类型 分期=1 自有资金=0"
        /**
         * Uses the same encoding as totalPeriod: -1 means full payment, otherwise the number of
         * periods.
         */
        public int payPeriod;//"付款期数（-1=全款，2=2期，3=3期）"
        public String payTime;//付款时间
        public int payTypeId;//"付款类型Id"
        public String payableFee;//卖家改价后的金额 未改价就是总价
        public float paymentFee;//需要支付的现金金额
        public String receiveTime;//收款时间
        public int refundStatus;//退货状态
        public String showPayableFee;//"支付金额  待付款为应付金额 、其他的均为实付金额"
        public String showPayableFeeTitle;
        public String showStatus;//订单状态
        public String stagingPayableFee;//"分期金额（元）"
        public String stagingPayableFeeTitle;
        public int stagingStatus;//"分期状态 "
        public String stagingStatusText;//"分期状态文案"
        public String status;//订单状态
        public int statusId;//订单状态Id
        public float totalFee;//订单总额
        public int totalPeriod;//付款期数（-1=全款，2=2期，3=3期）
        public long tradeId;//交易Id
        public long userId;//用户ID
        public String userName;//昵称
    }

    /**
     * One ordered line. itemType carries the type as text, while itemTypeId carries the same
     * coding as a number.
     */
    public static class Item {

        public float adjustFee;//改价金额；默认=0；元；2位小数
        public String currencyUnit;// 单位
        public float itemAmount;//商品总价；默认=0；元；2位小数
        public long itemId;//商品ID
        public String itemImg;//商品图片
        public String itemName;//商品名称
        public int itemRootCategoryId;//"商品顶级类目ID"
        public String itemType;//"商品类型：\n1 化纤\n2 牛仔\n3 纯棉\n4 色丁\n5 混纺\n6 真丝\n7 家纺/装饰布\n9 庄记团队面料\n10 氨纶\n11 服饰\n12 其他"
        public int itemTypeDisplayIndicate;//商品类型1=化纤2=牛仔3=纯棉4=色丁5=混纺6=真丝7=家纺/装饰布9=庄记团队面料10=氨纶94=色彩档案（面料库）95=坯织服饰11=其他）
        public int itemTypeId;//"商品类型ID；1=化纤；2=牛仔；3=纯棉；4=色丁；5=混纺；6=真丝；7=家纺/装饰布；9=庄记团队面料；10=氨纶；11=服饰；12=其他"
        public String memo;//商品备注
        public String outerSku;//sku外部id
        public float price;//商品单价；元；2位小数
        public String priceAndUnit;//"商品单价(带单位)"
        public int quantity;//商品数量；默认=0
        public String quantityUnit;//商品计量单位。默认为码
        public long skuId;//供应链skuid
        public String skuProperties;//规格；若无规格默认返回‘无规格’
        public String skuValues;//规格取值
        public long tradeId;//tradeId
    }

}
