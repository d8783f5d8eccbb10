/*
 * Shows an account-upgrade form for company and contact details and posts it to the server.
 * Tapping a row opens an editor screen with startActivityForResult and a per-field request code,
 * and onActivityResult uses that code to write the returned text into the row's value view. The
 * location row instead collects lists of region ids and names, and the date row goes through a
 * Handler to a managed DatePickerDialog. On submit the values are read back from those text views,
 * checked for three required fields and sent with the cached user id and token. A zero response
 * code returns RESULT_OK to the caller and closes the screen.
 */
package com.lz.lswbuyer.ui.my.manager;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.PublicWithEditTextActivity;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.ui.publish.PublishGoodsAttrRadioActivity;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class UserAccountUpgradActivity extends BaseActivity {

	/**
	 * Extra keys read from results: the location picker returns parallel lists of names and ids
	 * under the first two, and text editors return their edited value under INTENT_KEY_CONTENT.
	 */
	public static final String ASSETS_NAME_LIST = "assets_name";
	public static final String ASSETS_ID_LIST = "assets_id";
	public static final String INTENT_KEY_CONTENT = "data";
	/**
	 * Request codes passed to startActivityForResult; each must be distinct so onActivityResult
	 * can tell which row a returned value belongs to.
	 */
	public static final int ACCUN_CORPORATE_NAME = 1;
	public static final int ACCUN_REGISTRATION_DATE = 2;
	private static final int ACCUN_LOCATION = 3;
	private static final int ACCUN_ADDRESS = 4;
	private static final int ACCUN_MAIN_BUSINESS = 5;
	private static final int ACCUN_FAX = 6;
	private static final int ACCOUNT_NAME = 7;// 名字
	private static final int ACCOUNT_TEL = 8;// 电话
	private static final int ACCOUNT_EMAIL = 9;// 邮箱
	private static final int ACCOUNT_QQ = 10;// qq
	@Bind(R.id.tv_corporate_name)
	TextView tvCorporateName;

	@Bind(R.id.tv_registration_date)
	TextView tvRegistrationDate;

	@Bind(R.id.tv_location)
	TextView tvLocation;

	@Bind(R.id.tv_detailed_address)
	TextView tvDetailedAddress;

	@Bind(R.id.tv_main_business)
	TextView tvMainBusiness;

	@Bind(R.id.tv_fax)
	TextView tvFax;
	// 公司名称
	@Bind(R.id.tv_corporate_name_info)
	TextView tvCorporateNameInfo;
	// 公司名称
	@Bind(R.id.ll_corporate_name)
	LinearLayout llCorporateName;
	// 注册日期
	@Bind(R.id.tv_registration_date_info)
	TextView tvRegistrationDateInfo;
	// 注册日期
	@Bind(R.id.ll_registration_date)
	LinearLayout llRegistrationDate;
	// 地址
	@Bind(R.id.tv_location_info)
	TextView tvLocationInfo;
	// 地址
	@Bind(R.id.ll_location)
	LinearLayout llLocation;

	@Bind(R.id.tv_detailed_address_info)
	TextView tvDetailedAddressInfo;// 详细地址

	@Bind(R.id.ll_detailed_address)
	LinearLayout llDetailedAddress;// 详细地址

	@Bind(R.id.tv_main_business_info)
	TextView tvMainBusinessInfo;// 主营业务

	@Bind(R.id.ll_main_business)
	LinearLayout llMainBusiness;// 主营业务

	@Bind(R.id.tv_fax_info)
	TextView tvFaxInfo;// 传真

	@Bind(R.id.ll_fax)
	LinearLayout llFax;// 传真
	/**
	 * 提交
	 */
	@Bind(R.id.btn_account_upgrad_commit)
	Button btnAccountUpgradCommit;

	@Bind(R.id.tvContactNameInfo)
	TextView tvContactNameInfo;// 联系人名称
	@Bind(R.id.llContactName)
	LinearLayout llContactName;// 联系人名称

	@Bind(R.id.tvContactTelInfo)
	TextView tvContactTelInfo;// 联系人电话
	@Bind(R.id.llContactTel)
	LinearLayout llContactTel;// 联系人电话

	@Bind(R.id.tvContactEmailInfo)
	TextView tvContactEmailInfo;// 联系人邮箱
	@Bind(R.id.llContactEmail)
	LinearLayout llContactEmail;// 联系人邮箱

	@Bind(R.id.tvQQInfo)
	TextView tvQQInfo;// 联系人qq
	@Bind(R.id.llQQ)
	LinearLayout llQQ;// 联系人qq

	@Bind(R.id.tvContactName)
	TextView tvContactName;// 联系人名称
	@Bind(R.id.tvContactTel)
	TextView tvContactTel;// 联系人电话
	@Bind(R.id.tvContactEmail)
	TextView tvContactEmail;// 联系人邮箱
	@Bind(R.id.tvQQ)
	TextView tvQQ;// 联系人qq

	/**
	 * Last formatted registration date, written by the date listener; the submitted value is read
	 * from the text view, not from here.
	 */
	private String dateMsg;
	/**
	 * Region ids in the order country, province, city, district, as returned by the location
	 * picker. It starts empty, so submitting without picking a location sends all four ids as
	 * empty strings.
	 */
	private ArrayList<String> assetsIDs = new ArrayList<String>();

	@Bind(R.id.ivEmail)
	ImageView ivEmail;// 邮箱提交标志
	@Bind(R.id.ivTel)
	ImageView ivTel;// 电话提交标志

	private String user_name;
	private String user_email;
	private String user_qq;
	private String user_tel;
	/**
	 * Value of the is_checked extra: 1 locks the email row, while any other value, or an absent
	 * extra (default 0), leaves it editable.
	 */
	private int isCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_upgrade);
		// Must follow setContentView, because binding searches the inflated layout, and must come
		// before initView, which uses the bound views at once.
		ButterKnife.bind(this);
		initTitle();
		initView();
	}

	private void initView() {
		tvTitle.setText("账户升级");
		ivLeft.setOnClickListener(this);
		llCorporateName.setOnClickListener(this);
		llRegistrationDate.setOnClickListener(this);
		llLocation.setOnClickListener(this);
		llDetailedAddress.setOnClickListener(this);
		llMainBusiness.setOnClickListener(this);
		llFax.setOnClickListener(this);
		llContactName.setOnClickListener(this);
		llContactEmail.setOnClickListener(this);
		llQQ.setOnClickListener(this);
		btnAccountUpgradCommit.setOnClickListener(this);
		// The phone row gets no click listener and its marker stays hidden, so the phone number
		// shown from the intent cannot be edited on this screen.
		ivTel.setVisibility(View.INVISIBLE);
		user_name = getIntent().getStringExtra("user_name");
		user_email = getIntent().getStringExtra("user_email");
		user_qq = getIntent().getStringExtra("user_qq");
		user_tel = getIntent().getStringExtra("user_tel");
		isCheck = getIntent().getIntExtra("is_checked", 0);
		if (isCheck == 1) {
			llContactEmail.setEnabled(false);
			ivEmail.setVisibility(View.INVISIBLE);
		}

		tvContactTelInfo.setText(user_tel);
		tvContactNameInfo.setText(user_name);
		tvContactEmailInfo.setText(user_email);
		tvQQInfo.setText(user_qq);
		// 获取当前系统时间
		Calendar dateSelect = Calendar.getInstance(Locale.CHINA);
		// Seeds the picker with today's date; Calendar.MONTH is zero-based, which updateDate
		// corrects later by adding one.
		mYear = dateSelect.get(Calendar.YEAR);
		mMonth = dateSelect.get(Calendar.MONTH);
		mDay = dateSelect.get(Calendar.DAY_OF_MONTH);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// One intent serves every text row. title carries the row's label and content its current
		// value, so the editor opens prefilled, and the request code chosen below decides which
		// view receives the result.
		Intent intent = new Intent(this, PublicWithEditTextActivity.class);
		intent.putExtra("activityName", UserAccountUpgradActivity.class.getSimpleName());
		switch (v.getId()) {
		case R.id.ll_corporate_name:// 公司名称
			intent.putExtra("title", tvCorporateName.getText().toString());
			intent.putExtra("content", tvCorporateNameInfo.getText().toString());
			startActivityForResult(intent, ACCUN_CORPORATE_NAME);
			break;
		case R.id.ll_registration_date:// 注册日期

			// The date picker is not opened directly: message what=0 goes through
			// dateandtimeHandler, which calls showDialog(1).
			Message msg = new Message();
			msg.what = 0;
			dateandtimeHandler.sendMessage(msg);

			break;

		case R.id.ll_location:// 地址
			// Retargets the same intent to the attribute picker with attr 5 and the title; no
			// current value is sent, and the reply comes back as the id and name lists.
			intent.setClass(this, PublishGoodsAttrRadioActivity.class);
			intent.putExtra("title", tvLocation.getText().toString());
			intent.putExtra("attr", 5);
			startActivityForResult(intent, ACCUN_LOCATION);
			break;

		case R.id.ll_detailed_address:// 详细地址
			intent.putExtra("title", tvDetailedAddress.getText().toString());
			intent.putExtra("content", tvDetailedAddressInfo.getText().toString());
			startActivityForResult(intent, ACCUN_ADDRESS);
			break;

		case R.id.ll_main_business:// 主营业务

			intent.putExtra("title", tvMainBusiness.getText().toString());
			intent.putExtra("content", tvMainBusinessInfo.getText().toString());
			startActivityForResult(intent, ACCUN_MAIN_BUSINESS);
			break;
		case R.id.llContactName://联系人
			intent.putExtra("title", tvContactName.getText().toString());
			intent.putExtra("content", tvContactNameInfo.getText().toString());
			startActivityForResult(intent, ACCOUNT_NAME);
			break;
		case R.id.llContactEmail://邮箱
			intent.putExtra("title", tvContactEmail.getText().toString());
			intent.putExtra("content", tvContactEmailInfo.getText().toString());
			intent.putExtra("input_type", 200);
			startActivityForResult(intent, ACCOUNT_EMAIL);
			break;
		case R.id.llQQ://QQ
			intent.putExtra("title", tvQQ.getText().toString());
			intent.putExtra("content", tvQQInfo.getText().toString());
			startActivityForResult(intent, ACCOUNT_QQ);
			break;
		case R.id.ll_fax:// 传真
			intent.putExtra("title", tvFax.getText().toString());
			intent.putExtra("content", tvFaxInfo.getText().toString());
			startActivityForResult(intent, ACCUN_FAX);
			break;

		case R.id.btn_account_upgrad_commit:// 提交
			AccountUpgrad();
			break;

		case R.id.ivLeft:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 提交账户升级信息
	 */
	private void AccountUpgrad() {
		String country_id = "";
		String province_id = "";
		String city_id = "";
		String area_id = "";
		// Maps list position to region level: index 0 is country, 1 province, 2 city and 3
		// district, and entries past index 3 are ignored. For ids ["a","b"], only country_id and
		// province_id are set, and city_id and area_id stay empty.
		if (!CollectionUtil.isEmpty(assetsIDs)) {
			for (int i = 0; i < assetsIDs.size(); i++) {
				String mId = assetsIDs.get(i);
				switch (i) {
				case 0:// 国家
					country_id = mId;
					break;
				case 1:// 省份
					province_id = mId;
					break;
				case 2:// 地级市
					city_id = mId;
					break;
				case 3:// 区县
					area_id = mId;
					break;

				default:
					break;
				}
			}
		}

		String company_name = tvCorporateNameInfo.getText().toString();

		String reg_date = tvRegistrationDateInfo.getText().toString();
		String address = tvDetailedAddressInfo.getText().toString();
		String business = tvMainBusinessInfo.getText().toString();
		String fax = tvFaxInfo.getText().toString();
		String realname = tvContactNameInfo.getText().toString();
		String email = tvContactEmailInfo.getText().toString();
		String qq = tvQQInfo.getText().toString();
		tvContactTelInfo.getText().toString();

		// Only company name, contact name and email are required, and the other fields may be sent
		// empty. If a required field is empty, a toast is shown and nothing is posted.
		if (TextUtils.isEmpty(company_name) || TextUtils.isEmpty(realname) || TextUtils.isEmpty(email)) {
			showToast("请完善您的信息");
			return;
		}
		AccountUpgrad(country_id, province_id, city_id, area_id, company_name, reg_date, address, business, fax, realname, email, qq);
	}

	/**
	 * 提交账户升级信息
	 */
	private void AccountUpgrad(String country_id, String province_id, String city_id, String area_id, String company_name,
			String reg_date, String address, String business, String fax, String realname, String email, String qq) {
		// Credentials come from CacheUtil at send time, so they reflect the currently cached login
		// rather than anything passed to this screen.
		String uid = CacheUtil.getUserId();
		String token = CacheUtil.getUserToken();
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("token", token);
		params.addBodyParameter("devicetype", "2");

		params.addBodyParameter("country_id", country_id);
		params.addBodyParameter("province_id", province_id);
		params.addBodyParameter("city_id", city_id);
		params.addBodyParameter("area_id", area_id);
		params.addBodyParameter("company_name", company_name);
		params.addBodyParameter("reg_date", reg_date);
		params.addBodyParameter("address", address);
		params.addBodyParameter("business", business);
		params.addBodyParameter("fax", fax);
		params.addBodyParameter("realname", realname);
		params.addBodyParameter("email", email);
		params.addBodyParameter("qq", qq);

		XUtilsHttp.getInstance().httpPost(UserAccountUpgradActivity.this, "https://app.shop.example/user/update", params,
				new HttpListeners() {
					@Override
					public void onResponseJson(JSONObject response, int code) {
						super.onResponseJson(response, code);
						showToast(response.getString("msg"));
						// The server's msg is toasted for every response, and only code 0 counts
						// as success. In that case user_type is always 0, the caller gets
						// RESULT_OK and the screen closes; any other code leaves the form open for
						// another try.
						if (code == 0) {
							Intent intent = new Intent();
							intent.putExtra("user_type", code);
							setResult(Activity.RESULT_OK, intent);
							finish();
						}

					}
				}, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 equals Activity.RESULT_OK; a cancelled editor or a null intent leaves the current
		// values untouched.
		if (resultCode == -1 && data != null) {
			switch (requestCode) {
			case ACCUN_CORPORATE_NAME:// 公司名称
				String corporate_name = data.getStringExtra(INTENT_KEY_CONTENT);
				tvCorporateNameInfo.setText(corporate_name);
				break;

			case ACCUN_LOCATION:// 地址
				// Replaces the stored ids with the picker's list, which AccountUpgrad later maps
				// by position.
				assetsIDs = data.getStringArrayListExtra(ASSETS_ID_LIST);
				ArrayList<String> assetsNames = data.getStringArrayListExtra(ASSETS_NAME_LIST);
				StringBuilder sb = new StringBuilder();
				// Joins the names with one space each, then drops the trailing space: ["A","B"]
				// becomes "A B " and then "A B". With an empty list the length is 0, so
				// deleteCharAt(-1) throws; the catch swallows it and the row shows an empty
				// string.
				for (String asset : assetsNames) {
					sb.append(asset);
					sb.append(" ");
				}
				try {
					sb = sb.deleteCharAt(sb.length() - 1);
				} catch (Exception e) {

				}
				tvLocationInfo.setText(sb.toString());
				break;
			case ACCUN_ADDRESS:// 详细地址
				String detailed_address = data.getStringExtra(INTENT_KEY_CONTENT);
				tvDetailedAddressInfo.setText(detailed_address);
				break;
			case ACCUN_MAIN_BUSINESS:// 主营业务
				String main_business = data.getStringExtra(INTENT_KEY_CONTENT);
				tvMainBusinessInfo.setText(main_business);
				break;
			case ACCUN_FAX:
				String fax = data.getStringExtra(INTENT_KEY_CONTENT);
				tvFaxInfo.setText(fax);
				break;
			case ACCOUNT_NAME:
				String name = data.getStringExtra(INTENT_KEY_CONTENT);
				tvContactNameInfo.setText(name);
				break;
			case ACCOUNT_EMAIL:
				String email = data.getStringExtra(INTENT_KEY_CONTENT);
				tvContactEmailInfo.setText(email);
				break;
			case ACCOUNT_QQ:
				String qq = data.getStringExtra(INTENT_KEY_CONTENT);
				tvQQInfo.setText(qq);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Selected registration date parts, month zero-based; shared by initView, the date dialog and
	 * its listener.
	 */
	private int mYear;

	private int mMonth;

	private int mDay;

	/**
	 * Only message 0 does anything: it asks for managed dialog 1, which the framework builds once
	 * via onCreateDialog and prepares via onPrepareDialog on every showing.
	 */
	Handler dateandtimeHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				showDialog(1);
				break;

			default:
				break;
			}

		}

	};

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// Dialog id 1 is the date picker, seeded from mYear, mMonth and mDay; any other id yields
		// null.
		switch (id) {
		// 日期
		case 1:
			dialog = new DatePickerDialog(this, dateListener, mYear, mMonth, mDay);
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Managed dialogs are reused, so each showing resets the picker to the last stored date
		// instead of the state it was left in.
		switch (id) {
		case 1:
			((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
			break;
		}
	}

	// 日期
	private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Stores the choice first, so the next showing of the dialog reopens on it, then
			// formats it for the registration date row.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDate();
		}

		private void updateDate() {

			// Formats as year.MM.dd with zero padding. monthOfYear 2 and dayOfMonth 5 give month 3
			// after the +1, so the text ends ".03.05", while a day of 12 stays "12".
			dateMsg = new StringBuilder().append(mYear).append(".").append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
					.append(".").append((mDay < 10) ? "0" + mDay : mDay) + "";

			tvRegistrationDateInfo.setText(dateMsg);
		}

	};
}
