/*
 * Lists every server endpoint as a full URL string, each built by appending a relative path to one
 * base address. All of these are compile-time constants, so their text is inlined into the classes
 * that read them; after changing the base, those classes must be rebuilt as well. Paths are
 * grouped by feature (user, goods, shop, purchasing, messages, favourites, uploads, cart, orders
 * and payment), and the trailing comments give each one's purpose.
 */
package com.lz.lswbuyer.common;

public class Urls {
	public static final String BASE_IMAGE_URI = "";

	/**
	 * 正式域名
	 */
	private static final String IP = "http://api.buyer.example/";
	/**
	 * Every path below hangs off BASE_URL. The base ends in a slash and no path starts with one,
	 * so the two join with exactly one separator.
	 */
	private static final String BASE_URL = IP;

	public static final String USER_LOGIN = BASE_URL + "user/login";// 登录
	public static final String CHECK_LOGIN = BASE_URL + "user/check";// 检查用户登录状态
	public static final String USER_REGISTER = BASE_URL + "user/register";// 注册
	public static final String CHECK_VERSION = BASE_URL + "version/check";// 检查版本
	public static final String GET_CODE = BASE_URL + "user/yzm";// 获取验证码
	public static final String FIND_PWD = BASE_URL + "user/find-pwd";// 找回/设置密码
	public static final String CHANGE_PWD = BASE_URL + "user/change-pwd";// 设置密码
	public static final String USER_AREAS = BASE_URL + "user/areas";// 获取省市区县信息
	public static final String GOODS_CATEGORY_URI = BASE_URL + "goods/category";// 获取商品分类列表
	public static final String GOODS_LIST_URI = BASE_URL + "goods/list";// 获取分类商品列表
	public static final String HOME_URI = BASE_URL + "home/index";// 获取首页信息
	public static final String GOODS_DETAIL_URI = BASE_URL + "goods/detail";// 获取商品详情接口
	public static final String SHOP_HOME_URI = BASE_URL + "shop/company";// 店铺首页
	public static final String SHOPHOME_GOODS_LIST_URI = BASE_URL + "shop/goods";// 店铺的商品列表接口
	public static final String Shop_GOODS_CATEGORY_URI = BASE_URL + "shop/category";// 获取店铺的商品分类列表接口
	public static final String SHOP_LIST = BASE_URL + "shop/list";// 搜索商家列表
	public static final String SHOP_ATTR = BASE_URL + "shop/attr";// 商品属性

	/* 采购 */
	public static final String PUBLISH_NEED = BASE_URL + "user/publish";// 快速采购发布
	/**
	 * Segment names mix hyphenated and run-together forms, such as demand-list and goodsattr, so
	 * copy them exactly when adding calls.
	 */
	public static final String PURCHASE_LIST = BASE_URL + "user/demand-list";// 买家发布的需求列表接口
	/**
	 * PURCHASE_FOUND and DEMAND_FINDED build the identical string, so both names reach one
	 * endpoint.
	 */
	public static final String PURCHASE_FOUND = BASE_URL + "user/demand-finded";// 买家已发布的采购产品
	public static final String DEMAND_FINDED = BASE_URL + "user/demand-finded";// 买家已发布的采购产品

	/* 个人信息管理 */
	public static final String GET_USER_INFO = BASE_URL + "user/info";// 获取用户信息
	public static final String EDIT_USER_INFO = BASE_URL + "user/edit";// 修改用户信息
	public static final String GET_ADDRESS = BASE_URL + "user/get-address";// 获取地址信息
	public static final String EDIT_ADDRESS = BASE_URL + "user/edit-address";// 修改地址信息
	public static final String ADDRESS_DEFAULT = BASE_URL + "user/address-default";// 默认地址
	public static final String ADDRESS_LIST = BASE_URL + "user/address-list";// 地址列表
	public static final String DELETE_ADDRESS = BASE_URL + "user/address-delete";// 删除地址
	public static final String ACCOUNT_UPGRAD = BASE_URL + "user/update";// 账号升级
	public static final String GET_GOODS_ATTR = BASE_URL + "user/goodsattr";// 获取商品属性

	public static final String USER_MESSAGE = BASE_URL + "message/list";// 获取信息列表
	public static final String DEL_MESSAGE = BASE_URL + "message/delete";// 删除信息
	public static final String MESSAGE_DETAIL = BASE_URL + "message/detail";// 获取信息详情
	public static final String MESSAGE_REPLY = BASE_URL + "message/reply";// 信息反馈
	public static final String DEMAND_DETAIL = BASE_URL + "user/demand-detail";// 需求详情

	/* 收藏 */
	public static final String USER_COLLECT = BASE_URL + "favorite/add";// 添加收藏
	/**
	 * USER_COLLECT above and FAVORITE_ADD below are the same favorite/add URL; DEL_COLLECT and the
	 * list path are the only other favourites endpoints.
	 */
	public static final String DEL_COLLECT = BASE_URL + "favorite/delete";// 删除收藏
	public static final String FAVORITE_ADD = BASE_URL + "favorite/add";// 收藏商品接口
	public static final String USER_COLLECT_list = BASE_URL + "favorite/list";// 收藏列表

	/* 材质物料描述 */
	public static final String UPLOAD_VOICE = BASE_URL + "upload/voice";// 上传语音
	/**
	 * Voice and image uploads share the upload/ prefix and differ only in their last segment.
	 */
	public static final String UPLOAD_IMG = BASE_URL + "upload/img";// 上传图片

	/* 购物车 */
	public static final String CART_LIST = BASE_URL + "cart/cart-list";// 购物车列表
	/**
	 * All cart calls sit under cart/ and repeat that word in the segment, as in cart/add-cart.
	 */
	public static final String DELETE_CART = BASE_URL + "cart/delete-cart";// 删除购物车信息
	public static final String ADD_CART = BASE_URL + "cart/add-cart";// 添加购物车信息
	public static final String UPDATE_CART = BASE_URL + "cart/update-cart";// 修改购物车数量

	/* 订单 */
	public static final String ORDER_ADD_ORDER = BASE_URL + "order/add-order";// 生成订单
	public static final String ORDER_LIST = BASE_URL + "order/order-list";// 获取订单列表
	public static final String CANCEL_ORDER = BASE_URL + "order/cancel-order";// 取消订单
	public static final String DELETE_ORDER = BASE_URL + "order/delete-order";// 删除订单
	/**
	 * Confirming receipt and order details use the user/ prefix, although the neighbouring order
	 * calls use order/.
	 */
	public static final String CONFIRM_ORDER = BASE_URL + "user/confirm-order";// 确认收货
	public static final String ORDER_DETAIL = BASE_URL + "user/order-detail";// 订单详情
	public static final String LOOK_KUAIDI = BASE_URL + "order/kuaidi";// 快递详情
	/**
	 * Coupon lookup uses its own vouchers/ prefix rather than order/.
	 */
	public static final String ADD_COUPON = BASE_URL + "vouchers/get-price-by-sn";// 获取代金券

	/*
	 * 支付操作
	 */
	public static final String PAY = BASE_URL + "pay";
	/**
	 * PAY is the base plus pay, and PAY_SUCCESS extends that same path with /return-url, so
	 * renaming the pay segment changes both.
	 */
	public static final String PAY_SUCCESS = BASE_URL + "pay/return-url";
}
