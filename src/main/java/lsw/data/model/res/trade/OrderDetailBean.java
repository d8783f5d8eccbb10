package lsw.data.model.res.trade;

import java.util.List;

/**
 * Plain response holder with no behavior. Every field is public and stays 0, false or null until
 * assigned.
 */
public class OrderDetailBean {

    public String imUserId;
    public String nickName;

    public ShopInfo shopInfo;

    public boolean isIousTrade;//是否是赊账金额
    public boolean isInvoice;  //是否已开具发票
    public AddressInfo addressInfo;
    public List<Item> tradeItemList;
    public TradeInfo tradeInfo;
    public InvoiceInfo tradeInvoiceInfo;
    public List<PayInfo> payList;
    public LogisticInfo logisticInfo;
    public StagingInfo tradeStagingInfo;
    public Memo memo;
    //备注信息

    //店铺信息
    public static class ShopInfo {
        public int platform;//1：天猫，其他：非淘系
        public int shopScore;
        public int shopStatus;//店铺状态 店铺状态（1-待审核；2-审核不通过；3-待创建；4-未授权；5-已授权待低粉初始化；6-已授权待高粉初始化；7-低粉初始化待审核；8-低粉初始化审核失败；9-高粉初始化待审核；10-高粉初始化审核拒绝；11-高粉初始化多次失败；12-已下线）)
        public int shopLevel;
        public String shopLogo;//店铺logo
        public String shopName;//店铺名称
        public String companyNatureName;//类型
        public String companyBusinessNames;//类型,
        public String closeReasonRemark;//店铺关闭备注
        public int closeReasonType;//关闭原因类型
        public int vatInvoice;//是否支持增票
        public int normalInvoice;//是否支持普票
        public String location;//店铺地址
        /**
         * shopId here is long, but InvoiceInfo.shopId is int. An id above 2147483647 fits only in
         * this field.
         */
        public long shopId;//店铺id
        public boolean close;//店铺是否关闭
    }

//---------------------order----------------------------------------

    /*  order*/
    public static class TradeInfo {
        public String tradeId;
        public String userId;
        /**
         * Most money amounts here are Strings, while paymentFee is double and modifyFee is float.
         * Any arithmetic needs parsing first and must handle null or empty text.
         */
        public String totalFee;  //合计 goods+post
        public String showPayableFee;  //应付金额 总金额减去优惠(含邮费) + 手续费  首款+尾款
        public String showPayableFeeTitle;  //应付金额XXX:（）
        public String stagingPayableFee;  //分期应付金额 总金额减去优惠(含邮费) + 手续费  首款+尾款
        public String stagingPayableFeeTitle;  //分期应付金额XXX:（）
        public String payableFee;  // 应付
        public String couponFee;  // 优惠券
        public String createtime;
        public String deliverTime;//最新发货时间
        public double paymentFee;
        /**
         * A float keeps about 7 significant digits. For example, 123456.78 is stored as
         * 123456.78125, so cents can drift on larger amounts.
         */
        public float modifyFee;
        public int orderType;
        public int payPeriod;//付款期(1:表示下单全额,3表示首3月)
        public int payTypeId;//支付方式
        public int feeType;//费用类型,1手续费，2积分抵现
        public String mobileno; //手机号码
        public String payTime;//付款时间,
        public int statusId;  //状态码，用于h5页面判断待付款，
        public String status;// 订单状态,
        public String showStatus;// 显示状态展示,
        public int refundStatus;// 退款状态,
        public int stagingStatus;  //分期订单状态 1首期待支付,2首期已支付,3尾款代支付 4合约已生效
        public String stagingStatusText;
        /**
         * This value is in seconds. For example, 900 means 15 minutes; multiply by 1000 before
         * passing it to millisecond timers.
         */
        public int cancelRemainingTime;// 付款剩余时间,单位秒
        public int totalPeriod;// 分期订单的期数
        public String userName;//用户姓名或账号
        public String receiveTime;//收货时间
        public String memo;
    }

    /*商品  Item*/
    public static class Item {
        public String tradeId;//订单Id
        public String itemId;//商品id
        public String currencyUnit;//币种 标准币种
        public String itemImg;//商品图片
        public String itemName;//商品名称
        public String skuValues;//sku值
        public String skuId;//skuId
        public String itemType;//货源类型,国内现货
        public String skuProperties;///“颜色:秋大红2米;钢:淘系现货”存放sku的属性，不存放sku值
        public String refundButtonText;///比如是:已申请退款
        public String outerSku;//店铺商品条形码,
        public String quantityUnit;//单位,
        public String memo;//备注

        /**
         * quantity is double, so fractional amounts such as 2.5 of a unit can be held.
         */
        public double quantity;//购买数量
        public double price;
        public String priceAndUnit;

        /**
         * itemAmount and adjustFee are float and share the precision limit noted on modifyFee.
         */
        public float itemAmount;
        public float adjustFee;//商品合计金额 修改后的

        public int rowNo;//行号,
        public int itemRootCategoryId;//宝贝类目id
        public int itemTypeId;//货源类型,国内现货
        public int itemTypeDisplayIndicate;//是否需要高亮显示0：不显示 1：显示,
        public int buyerRefundStatus;//买家退款状态，0 初始状态 1 退款中 2已完结,
        public boolean showRefundButton;
        public String buyerRefundStatusText;
    }

    /*发票信息    tradeInvoiceInfo*/
    public static class InvoiceInfo {

        public long id;
        public int invoiceType;// 发票类型，1普通发票，2增值税发票,
        public String companyName;// 个人；公司企业名称,
        public String payIdentifier;// 纳税人识别码,
        public String addressDto;// 企业地址,
        public String mobile;// 开票手机号,
        public String bank;// 开户银行(增票使用),
        public String bankAccount;// 开户账号(增票使用),

        public int userId;// 用户id(冗余),
        public int shopId;// 店铺id(冗余),
        /**
         * vatId is a primitive int, so it cannot hold null. An absent value reads as 0.
         */
        public int vatId;// 增票ID(普票,这边为null),
        public String regAddress;
        public String invoiceContent;
    }

    /*支付信息 ，至少为1个   payInfo */
    public static class PayInfo {
        public int payType;

        public String amount;// 支付金额,
        public String payTime;// 支付时间

        public String payAccount;// 支付账号
        public String bankName;// 银行名

        public String paymentName;// 支付方式
    }

    /*物流信息 */
    public static class LogisticInfo {
        public int logisticsTypeId;//快递类型
        public int logisticsCompanyId;//物流ID
        public int tradeStatusId;

        public String logisticsType;
        public String logisticsSn;//物流号/运单号
        public String logisticsCompanyName;

        public String logisticsTypeText;//快递类型名称
    }

    /*发货地址信息 */
    public static class AddressInfo {
        public int countryId;// 国家ID,
        public String countryName;// 国家名称,
        public int provinceId;// 省份ID,
        public String provinceName;// 省份,
        public int cityId;// 城市ID,
        public String cityName;// 城市,
        public int districtId;// 地区ID
        public String districtName;//地区

        public String mobile;//手机号/账号
        public String postcode;// 邮编,
        public String telephone;// 座机电话
        public String address;// 详细地址,
        public String buyerName; // 收货人姓名,
        public int id;// 用户地址id
    }

    /*分期信息  stagingInfo*/
    public static class StagingInfo {
        public int id;// 订单分期信息表主键id,
        public int period2pay;//最新需要付的期数,
        public String email;//分期申请人邮箱,
        public String reason;//分期理由

        public float stagingAmount;// 分期总金额,

        /**
         * periodList may be null when no staging data is present. Callers should check before
         * iterating.
         */
        public List<Period> periodList;/*分期报表*/

        //----------分期报表
        public static class Period {
            public int id;// 主键id,
            public int payStatus;// 支付状态，1待付款 2已付款 0关闭
            /**
             * Numbering starts at 1 for the first installment. The last installment has the
             * highest value.
             */
            public int period;// 期数，1首期，2末期，依次递增
            public int rate;// 费率
            /**
             * contractTime is a long timestamp. contractTimeStr carries the same date already
             * formatted.
             */
            public long contractTime;// 还款时间,时间坐标
            public String contractTimeStr; //(年月日)
            public String periodAmount;// 每期金额,
            public String periodName;//每期还款金额三期首期还款，2期已还，3期待还
        }
    }


    /**
     * This wrapper is separate from TradeInfo.memo and Item.memo. The three are not linked.
     */
    public static class Memo {
        public String memo;//备注内容，回显
    }

}
