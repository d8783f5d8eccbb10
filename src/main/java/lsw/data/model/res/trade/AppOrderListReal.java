package lsw.data.model.res.trade;

import java.util.List;

/**
 * 订单列表客户端数据
 */
public class AppOrderListReal {

	public boolean hasMore;

	/**
	 * Stays null when never assigned; hasMore alone decides whether to load another page.
	 */
	public List<AppOrderListItemReal> list;


	/**
	 * This mirrors AppOrderListData.OrderListData, but shop, trade and logistics data are split
	 * into separate beans.
	 */
	public static class AppOrderListItemReal {

		public boolean isIousTrade;
		public String stagingRefuseReason;

		public boolean isShowStagingTips;
		public boolean isHasMultiTradeItem;

		public ShopInfoBean shopInfo;

		public TradeInfoBean tradeInfo;

		public LogisticInfoBean logisticInfo;

		public List<TradeItemListBean> tradeItemList;

		public static class ShopInfoBean {

			public int normalInvoice;//是否支持 普通发票 1-支持开票 其他不支持
			public int vatInvoice;//是否支持 增值税发票 1-支持开票 其他不支持
			public int closeReasonType;
			public int shopStatus;
			public int shopScore;
			public int shopLevel;
			public boolean close;
			public int companyNature;
			public int platform;
			public String shopIMUserName;
			public String companyNatureName;
			public String location;
			public String shopLogo;
			public String shopName;
			public String shopId;
			public String companyBusinessNames;
			public String closeReasonRemark;
		}

		public static class TradeInfoBean {


			//贷款还款周期（0-还款周期未知，其他正常）
			public int payPeriod;
			//退货 1-退货中 2-无退货
			public int refundStatus;
			//交易是否使用优惠券 true-使用  false-未使用
			public boolean useCoupon;
			//用户名
			public String userName;
			//订单总收货款 商品总收货款 +运费金额 商品的数量 * 商品单价
			public String totalFee;
			/**
			 * Money amounts here are Strings except couponFee, which is a double, so convert them
			 * before any arithmetic.
			 */
			public String modifyFee;
			//应付款金额
			public String payableFee;
			public String paymentFee;
			//优惠券金额
			public double couponFee;
			//订单状态
			public String status;
			//贷款交易总周期（0-分期未知，其他正常）
			public int totalPeriod;
			//状态码
			public int statusId;
			//明文 状态
			public String showStatus;

			//认码状态 正在验码
			public int clothCheckStatus;

			//是否允许申请第三方验码
			public boolean canApplyClothCheck;

			public int orderType;
			//明文应付款
			public String showPayableFee;
			public String showPayableFeeTitle;

			//取消交易剩余超时期限，为零表示无超时期限的限制；也就是说，超过期限，卖家不能直接取消交易
			public int cancelRemainingTime;

			//创建时间
			public String createtime;
			//买家IM账号
			public String buyerIMUserName;
			//订单也页面收件人电话
			public String mobileno;
			//子订单 免费 0-免费 1-收费
			public int feeType;
			//发货时间 MM-dd HH:mm
			public String deliverTime;
			//签收时间
			public String receiveTime;
			//交易付款时间
			public String payTime;
			//订单类型
			public int tradeType;
			//分期总付款状态   0-初始，1-通过，2-拒绝，3-异常，4-关闭
			public int stagingStatus;
			//分期总付款 明文
			public String stagingStatusText;
			/**
			 * shopId also appears in ShopInfoBean above; both are Strings.
			 */
			public String shopId;
			public String tradeId;
			public String userId;
			public int payTypeId;
			public String showStatusId;
		}

		public static class LogisticInfoBean {
			/**
			 * logisticsTypeId : 1000
			 * tradeStatusId : 1000
			 * logisticsType :
			 * logisticsSn :
			 * logisticsCompanyName :
			 * logisticsCompanyId : 0
			 * logisticsTypeText :
			 */

			//物流公司id
			public String logisticsCompanyId;
			//物流方式Id 任意物流 1500
			public int logisticsTypeId;
			/**
			 * logisticsTypeId is an int while logisticsType is a String; keep the two consistent
			 * when mapping.
			 */
			public String logisticsType;
			//国内物流单号
			public String logisticsSn;
			//订单状态
			public int tradeStatusId;
			//物流公司明文
			public String logisticsCompanyName;
			//明文 物流明文
			public String logisticsTypeText;
		}

		public static class TradeItemListBean {

			public String itemName;
			public String itemImg;
			public String price;
			public String quantityUnit;
			public String itemType;
			public String tradeId;
			public String itemId;
			public String skuProperties;
			public String refundButtonTargetUrl;
			public String buyerRefundStatusText;
			/**
			 * itemTypeId is numeric and itemType is a String; the two are separate fields.
			 */
			public int itemTypeId;
			public String targetUrl;
			public String outerSku;
			public String clothCheckStatusText;
			public String refundButtonText;
			public double quantity;
			public int skuId;
			public int itemTypeDisplayIndicate;
			/**
			 * This is a plain int without the ClothCheckStatus IntDef, so lint does not check its
			 * values.
			 */
			public int clothCheckStatus;
			//退款状态：默认-1 0退款中 1同意退款 2拒绝退款 3客服介入
			public int buyerRefundStatus;
			public boolean showRefundButton;
			public int itemRootCategoryId;
		}
	}
}
