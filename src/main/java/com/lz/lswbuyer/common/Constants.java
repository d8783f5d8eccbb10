/*
 * Holds the app's shared fixed values: keys for intents, preferences and request fields, integer
 * status and request codes, two storage paths, the string DataManager passes to AESUtil, and one
 * number formatter. Every member is static and set once when the class is first used, so the
 * storage paths reflect the external storage root at that moment. Codes are plain ints or strings
 * rather than enums, so several groups reuse the same numbers and only the key or screen they
 * travel with tells them apart. RECORD_COUNT_DOWN_TIME multiplies out as 60 * 1 * 1000 = 60000.
 */
package com.lz.lswbuyer.common;

import android.os.Environment;

import java.text.DecimalFormat;

/**
 * 获取系统常量
 */
public class Constants {

	public final static String TAG = "LSW_Test";

	public final static String CODE_TYPE = "code_type";

	public static final String CODE_REGISTER = "register";
	public static final String CODE_CHANGE = "change";
	public static final String CODE_FIND = "find";
	/**
	 * The integer codes that follow run from 0 to 4 without gaps, and TOKEN_VAIN is -1, so it
	 * cannot collide with any of them.
	 */
	public static final String JSON_STATUS = "status";

	public static final int SUCCESS = 0;
	public static final int FAILURE = 1;
	public static final int PARAM_ERROR = 2;
	public static final int NOT_CONFIRM = 3;
	public static final int NOT_EXSIT = 4;

	public static final String CONNECT_SERVER_FAILED = "服务器连接失败";
	public static final String JSON_EXCEPTION = "json解析错误";

	public static final int TOKEN_VAIN = -1;

	public static final String CASH_SALE = "1";
	/* 本地应用数据缓存路径 */
	public final static String APP_DIR_NAME = "ls";
	/* 临时的暂时图片的存储地址 */
	public static final String IMAGE_DIR = Environment.getExternalStorageDirectory() + "/" + APP_DIR_NAME + "/" + "image"
			+ "/";
	/**
	 * Both paths are built from the external storage root plus ls and end in "/", so a file name
	 * can be appended directly; with a root of /storage/emulated/0, IMAGE_DIR is
	 * /storage/emulated/0/ls/image/. Nothing in this class creates these folders.
	 */
	public static final String FILE_DIR = Environment.getExternalStorageDirectory() + "/" + APP_DIR_NAME + "/" + "file"
			+ "/";

	/**
	 * DataManager.isLogin treats any non-empty decrypted value stored under this key as a
	 * logged-in user.
	 */
	public final static String USER_ID = "id";
	public static final String USER_TOKEN = "token";
	public final static String ENTITY_NAME = "entity";
	public final static String IS_FIND_PWD = "is_find_pwd";

	public final static String USER_NAME = "user_name";
	public final static String USER_TEL = "user_tel";
	public final static String USER_QQ = "user_qq";
	public final static String USER_EMAIL = "user_email";
	public final static String USER_TYPE = "user_type";

	/**
	 * The hex literals are just 1 to 4, and MY_GOODS below holds the same value 4 as
	 * PUBLISHACTIVITY.
	 */
	public static final int INFORMATIONACTIVITY = 0x002;
	public static final int PUBLISHACTIVITY = 0x004;
	public static final int SHOPPINGCARACTIVITY = 0x001;
	public static final int MYACTIVITY = 0x003;
	public static final int MY_GOODS = 4;

	public final static String EXTRA_DATA = "extra_data";

	public final static int COLLECTION = 1;// 收藏过该商品
	public final static int NO_COLLECTION = 0;// 没收藏过
	public final static int COLLECT_3 = 3;

	public final static int LOGIN = 10;

	public final static int PAGE_SIZE = 15;

	public final static String ADDRESS = "address";
	public final static String ADDRESS_ID = "address_id";
	public final static String KUAIDI_CODE = "KUAIDI_CODE";
	public final static String KUAIDI_NUMBER = "KUAIDI_NUMBER";
	public final static String LOCAL_POSITION = "position";
	public final static String ISCARCONFIRMORDER = "is_car_confirmorder";
	public final static String IS_EDITADDRESS = "is_edit_address";

	/**
	 * The BACK_ codes form the run 2 to 7.
	 */
	public final static int BACK_CAR = 2;
	public final static int BACK_SUCCESS_ORDER = 3;
	public final static int BACK_SUCCESS_ORDER_PAY = 4;
	public final static int BACK_SUCCESS_PAY = 5;
	public final static int BACK_ADDRESS = 6;
	public final static int BACK_EDIT_ADDRESS = 7;

	/**
	 * Business statuses are strings, not ints, so compare them with equals; "-1" and -1 never
	 * match.
	 */
	public final static String BUSINESS_STATUS_2 = "2";
	public final static String BUSINESS_STATUS_1 = "1";
	public final static String BUSINESS_STATUS_0 = "0";
	public final static String BUSINESS_STATUS__1 = "-1";
	public final static String BUSINESS_STATUS__2 = "-2";
	public final static int UPLOAD_IMG_MAX = 4;
	public final static String CUSTOMIZE = "0";
	public final static String SHOPHOME_ID = "shop_id";

	public final static String GOODS_ID = "goods_id";
	public final static String IS_COLOR = "is_color";
	public final static String IS_CHECKED = "is_checked";
	public final static int GOODS_CHARACTOR_QH = 0;// 全匹
	public final static int GOODS_CHARACTOR_XH = 1;// 卸货

	public static final int SET_NEW_PWD = 100;

	public final static int SHOW_DATEPICK = 0;
	public final static int DATE_DIALOG_ID = 1;
	/**
	 * The ADD_Cart codes are -1 and 3 through 11; no constant here holds 0, 1 or 2.
	 */
	public final static int ADD_Cart__1 = -1;
	public final static int ADD_Cart_3 = 3;
	public final static int ADD_Cart_4 = 4;
	public final static int ADD_Cart_5 = 5;
	public final static int ADD_Cart_6 = 6;
	public final static int ADD_Cart_7 = 7;
	public final static int ADD_Cart_8 = 8;
	public final static int ADD_Cart_9 = 9;
	public final static int ADD_Cart_10 = 10;
	public final static int ADD_Cart_11 = 11;

	public final static int DEL_SUCCESS = 3;

	/**
	 * The order statuses cover -3, -1, 0, 2, 3 and 4; -2 and 1 have no constant.
	 */
	public static final int order_status__3 = -3;
	public static final int order_status__1 = -1;
	public static final int order_status_0 = 0;
	public static final int order_status_2 = 2;
	public static final int order_status_3 = 3;
	public static final int order_status_4 = 4;
	public static final int PAY_STATUS_0 = 0;
	public static final int PAY_STATUS_1 = 1;

	public final static String KUAIDI_NAME = "kuaidi_name";
	public final static String KUAIDI_TEL = "kuaidi_tel";

	/**
	 * The goods-type values are ints, while GOODS_TYPE below is the string key they are stored
	 * under.
	 */
	public static final int GOODS_TYPE_FABRIC = 1;// 面料
	public static final int GOODS_TYPE_ACCESSORY = 2;// 辅料
	public final static String GOODS_TYPE = "goods_type";
	public static final int GOODS_STATUS1 = 1;// 商品正常(上架)
	public static final int GOODS_STATUS__1 = -1;// 商品已逻辑删除

	// 采购需求
	public static final int RECORD_COUNT_DOWN_TIME = 60 * 1 * 1000;
	public static final int UP_SCROLL_CANCEL_RECORD_DIMEN = 100;

	/* 上传采购样式的表单信息 */
	public final static String PUBLISH_DESCRIPTION = "description";
	public final static String PUBLISH_UPLOAD_IMGS = "upload_img";
	public final static String PUBLISH_UPLOAD_VOICE = "upload_voice";
	public final static String PUBLISH_ID = "publish_id";
	public final static String PUBLISH_ATTR_MAP = "attr_map";
	public final static String PUBLISH_BUY_UNIT = "buy_unit";
	public final static String PUBLISH_BUY_NUM = "buy_num";

	public final static String CATEGORY_PARENT_ID = "category_parent";
	public final static String CATEGORY_SON_ID = "category_son_id";

	/**
	 * DataManager passes this string to every AESUtil encrypt and decrypt call, so changing it
	 * leaves values saved under the old key unreadable through readTempData.
	 */
	public static final String AES_KEY = "AES_KEY_16_BYTES";// 密钥，设计AES算法的吗，16个字节

	/* 搜索 */
	public final static String INTENT_KEY_TITLE = "title";
	public final static String SEARCH_TAG = "search_tag";
	/**
	 * The search types (1 to 3) and option types (1 to 5) overlap, so a number's meaning depends
	 * on which of the two it is read as.
	 */
	public static final int SEARCH_TYPE_ML = 1;
	public static final int SEARCH_TYPE_FL = 2;
	public static final int SEARCH_TYPE_DP = 3;
	public final static String INTENT_KEY_URL = "url";
	public static final int OPTIONS_TYPE_MLYK = 1;// 定制商品
	public static final int OPTIONS_TYPE_MLYB = 2;// 常备商品
	public static final int OPTIONS_TYPE_MLDH = 3;// 国货商品
	public static final int OPTIONS_TYPE_FLYP = 4;
	public static final int OPTIONS_TYPE_FLDH = 5;

	/**
	 * The freight statuses are ints while the freight types below are strings with the same
	 * digits, so an int 1 never equals "1".
	 */
	public static final int freight_status_1 = 1;
	public static final int freight_status_2 = 2;
	public static final int freight_status_3 = 3;

	public final static String freight_type_1 = "1";
	public final static String freight_type_2 = "2";
	public final static String freight_type_3 = "3";

	/* 搜索的参数 */
	public final static String INTENT_KEY_ALL_IDS = "all_ids";
	public final static String INTENT_KEY_ALL_NAMES = "all_names";
	public final static String INTENT_KEY_IDS = "ids";
	public final static String INTENT_KEY_NAMES = "names";
	public final static String INTENT_KEY_MAP = "key_map";

	public static final int gotoCallBack = -1;// 返回主fragmengt

	/**
	 * The input modes are 100 and 200; SET_NEW_PWD above also uses 100.
	 */
	public static final int INPUT_TEL = 100;
	public static final int INPUT_EMAIL = 200;

	/**
	 * The pattern always prints at least one integer digit and exactly two decimals: 3.5 becomes
	 * "3.50" and 0.456 becomes "0.46".
	 */
	public static final DecimalFormat df = new DecimalFormat("######0.00");

}
