package lsw.data.model.res.trade;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import lsw.data.model.res.ResponseLimit;

public class AppOrderListData extends ResponseLimit {
	public List<OrderListData> orderListDatas;

	public static class OrderListData {

		public boolean isUnfold;
		public boolean isIousTrade;
		public String stagingRefuseReason;

		public boolean isShowStagingTips;
		public boolean isHasMultiTradeItem;

		public List<TradeItem> tradeItems;
		public OrderItemInfo itemInfo;

		public static class TradeItem {

//			默认值255
//			普通商品:255
//			布卡:21
//			量布领样:31
//			审版领样:41
//			打版领样:42
//			免费面料:51
//			优惠面料:52
//			色卡:11
			public int itemTypeId;
			//			出入库状态： -2 入库预出货 -1 出库部分出库 0 等待出库 1 不可出库 2 全部出库 3 入库部分入库 4 等待入库
//			仓储出库错误	-9	 	仓储入库错误	-8
//	        验码状态： -1（不能验码） 0 可以验码 1已经验码
			public int clothCheckStatus;
			public String clothCheckStatusText;

			//退款状态：
			//（SUB_TRADE_REFUND_STATUS_ING	："退款中"	0）
			//（SUB_TRADE_REFUND_STATUS_TAGED	："同意退款"	1）
			//（SUB_TRADE_REFUND_STATUS_REFUSED ： "拒绝退款" 2）
			//（SUB_TRADE_REFUND_STATUS_CUSTOM ：客服介入 3）
			//（SUB_TRADE_REFUND_STATUS_DEFAULT ："未申请退款" -1）
			public int buyerRefundStatus;
			public String buyerRefundStatusText;

			public boolean showRefundButton;
			public String refundButtonText;

			public String itemImg;
			public String skuProperties;
			public String itemId;
			public String outerSku;
			public String itemName;
			public String price;
			public String quantityUnit;
			public String targetUrl;
			public double quantity;
			public int itemRootCategoryId;

		}


		public static class OrderItemInfo {


			//验码状态：-1（不能验码） 0 可以验码 1正在验码
			public static final int clothCheckStatusNoStart = 0;
			public static final int clothCheckStatusDone = 1;
			public static final int clothCheckStatusDoing = 2; //已经申请验码
			public static final int clothCheckStatusNew = 3;//验码待处理
			public static final int clothCheckStatusWaiting = 4;//已拒绝验码
			public static final int clothCheckStatusClose = 5;//验码关闭
			public static final int clothCheckStatusCancel = 6;//验码已取消

			/**
			 * SOURCE retention means the IntDef is checked only by lint at compile time. Values
			 * assigned at runtime are stored unchecked.
			 */
			@Retention(RetentionPolicy.SOURCE)
			@IntDef({clothCheckStatusNoStart, clothCheckStatusDone, clothCheckStatusDoing, clothCheckStatusNew, clothCheckStatusWaiting, clothCheckStatusClose, clothCheckStatusCancel})
			public @interface ClothCheckStatus {
			}


			public boolean canApplyClothCheck;
			/**
			 * This is a cached flag and is only refreshed by the getter and the setter below.
			 */
			private boolean clothCheckStatusIsDoing;
			//验码
			@ClothCheckStatus
			public int clothCheckStatus;
			/**
			 * The public clothCheckStatus field can be written directly, which bypasses the
			 * setter.
			 */
			public boolean useCoupon;
			//优惠券金额
			public double couponFee;
			//支付类型
			public int payTypeId;
			//交易类别
			public int tradeType;
			public int orderType;
			//希望到货地：“成都” 物流方式中文名
			public String location;
			//物流方式 TMS
			public String logisticsType;
			//物流方式，不保价(标识)
			public String logisticsTypeText;
			//订单金额
			public String orderMoenyTotal;
			//店铺id
			public String shopId;
			//店铺名
			public String shopName;

			//订单号
			public String tradeId;

			//明文状态id
			public String showStatusId;
			//明文状态 如：等待付款
			public String showStatus;

			//明文应付id
			public String showPayableFeeTitle;
			//明文应付
			public String showPayableFee;

			//应付 此订单实际需要付的款
			public String payableFee;
			//商品总额 ： 本次交易中，商品总额+运费
			public String totalFee;


			//订单状态ID：1000初始创建 1500部分付款 1800全款拿货 2000已付款 3000部分发货 3500全部发货 4000部分收货 4500交易成功 5000交易关闭
			public int statusId;


			/**
			 * Recomputes on every call, so direct writes to clothCheckStatus are still reflected.
			 * It returns true only for 2, 3 or 4; for example, 3 gives true and 5 gives false.
			 */
			public boolean isClothCheckStatusIsDoing() {
				clothCheckStatusIsDoing = clothCheckStatus == clothCheckStatusDoing ||
						clothCheckStatus == clothCheckStatusNew ||
						clothCheckStatus == clothCheckStatusWaiting;
				return clothCheckStatusIsDoing;
			}

			/**
			 * Keeps the cached flag in sync. The state list here must match the one in the getter.
			 */
			public void setClothCheckStatus(@ClothCheckStatus int clothCheckStatus) {
				this.clothCheckStatus = clothCheckStatus;
				clothCheckStatusIsDoing = clothCheckStatus == clothCheckStatusDoing ||
						clothCheckStatus == clothCheckStatusNew ||
						clothCheckStatus == clothCheckStatusWaiting;
			}
		}

	}
}
