/*
 * Shows one shipping address as a form of label/value rows and lets the user edit each row in a
 * separate screen. On create, an address passed in the intent fills the value views, which then
 * serve as the form's only state. A tap on a row starts an editor for result with that row's
 * request code, and onActivityResult writes the returned text back into the matching view. The
 * location row instead returns region IDs, kept in assetsIDs, plus display names. The confirm
 * button reads every value view, overlays the picked region IDs on the passed address's IDs,
 * checks four required fields and posts the form; a success reply closes the screen with
 * RESULT_OK.
 */
package com.lz.lswbuyer.ui.my.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.ShippingAddressEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.PublicWithEditTextActivity;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.ui.publish.PublishGoodsAttrRadioActivity;
import com.lz.lswbuyer.utils.CollectionUtil;
import com.lz.lswbuyer.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 收货地址详情
 */
public class ReceiveAddressDetailActivity extends BaseActivity {
  /**
   * Request codes 1 to 7 are all distinct, which is what lets onActivityResult tell which row an
   * editor result belongs to; a new row needs a new unused code.
   */
  public static final int REQUEST_CODE_CONSIGNEE = 1; // 收货人
  public static final int REQUEST_CODE_CONTACTS = 2;  // 联系人

  /**
   * Extra keys read from editor results: "data" carries edited text, the two list keys carry
   * region IDs and names from the location picker.
   */
  public static final String INTENT_KEY_CONTENT = "data";
  public static final String INTENT_KEY_EDIT_ADDRESS = "edit";
  public static final String INTENT_KEY_POSITION = "position";
  public static final String ASSETS_ID_LIST = "assets_id";
  public static final String ASSETS_NAME_LIST = "assets_name";

  private static final int RAKE_DELIVERY_LOCATION = 3; // 位置
  private static final int REQUEST_CODE_DETAILED_ADDRESS = 4;  // 详细地址
  private static final int REQUEST_CODE_ZIP_CODE = 5;  // 邮编
  private static final int REQUEST_CODE_EMAIL = 6;     // 邮箱
  private static final int REQUEST_CODE_TEL = 7;     // 固定电话

  /**
   * The value views (the "Info" views plus tvTel and tvTelephone) hold the current form values
   * that doEditShippingAddress later submits; the plain label views supply the editor titles.
   */
  @Bind(R.id.tvTheConsignee) TextView tvTheConsignee;   // 收货人
  @Bind(R.id.tvTheConsigneeInfo) TextView tvTheConsigneeInfo;
  @Bind(R.id.tvContactInformation) TextView tvContactInformation;   // 联系电话
  @Bind(R.id.tvTel) TextView tvTel;
  @Bind(R.id.tvZipCode) TextView tvZipCode;                   // 邮编
  @Bind(R.id.tvZipCodeInfo) TextView tvZipCodeInfo;
  @Bind(R.id.tvEmail) TextView tvEmail;                       // 邮箱
  @Bind(R.id.tvEmailInfo) TextView tvEmailInfo;
  @Bind(R.id.tvTelInformation) TextView tvTelInformation;   // 固定电话
  @Bind(R.id.tvTelephone) TextView tvTelephone;

  @Bind(R.id.tvLocation) TextView tvLocation;
  @Bind(R.id.tvLocationInfo) TextView tvLocationInfo;
  @Bind(R.id.tvDetailedAddress) TextView tvDetailedAddress;
  @Bind(R.id.tvDetailedAddressInfo) TextView tvDetailedAddressInfo;

  @Bind(R.id.llTheConsignee) LinearLayout llTheConsignee;           // 收货人
  @Bind(R.id.llContactInformation) LinearLayout llContactInformation;    // 联系方式
  @Bind(R.id.llLocation) LinearLayout llLocation;                   // 位置
  @Bind(R.id.llDetailedAddress) LinearLayout llDetailedAddress;             // 详细地址
  @Bind(R.id.llZipCode) LinearLayout llZipCode;                   // 邮编
  @Bind(R.id.llEmail) LinearLayout llEmail;                       // 邮箱
  @Bind(R.id.llTelInformation) LinearLayout llTel; // 固定电话

  /**
   * Starts as the "is_edit_address" extra, but doEditShippingAddress overwrites it with the passed
   * address's id whenever that address is present.
   */
  private String id;
  private boolean isEdit;

  /**
   * Stays empty until the location picker returns, in which case doEditShippingAddress uses it in
   * place of the passed address's region IDs.
   */
  private ArrayList<String> assetsIDs = new ArrayList<>(); // 所选地区ID
  /**
   * getIntentData replaces this instance with the "extra_data" extra, which leaves it null when no
   * address was passed; doEditShippingAddress checks for that.
   */
  private ShippingAddressEntity addressEntity = new ShippingAddressEntity(); // 地址数据

  /**
   * ButterKnife.bind must run after setContentView, because the lookups search the layout just
   * set; initTitle precedes initView, which uses the title-bar views.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_consigner_address_detail);
    ButterKnife.bind(this);
    initTitle();
    initView();
  }

  private void initView() {
    tvTitle.setText("收货地址");
    ivRight.setVisibility(View.INVISIBLE);
    btnRight.setVisibility(View.VISIBLE);
    btnRight.setText("确定");
    ivLeft.setOnClickListener(this);
    btnRight.setOnClickListener(this);

    llContactInformation.setOnClickListener(this);
    llDetailedAddress.setOnClickListener(this);
    llLocation.setOnClickListener(this);
    llTheConsignee.setOnClickListener(this);
    llZipCode.setOnClickListener(this);
    llEmail.setOnClickListener(this);
    llTel.setOnClickListener(this);

    // Called last, once all row listeners are in place and the value views are bound, so they can
    // be filled.
    getIntentData();
  }

  /**
   * With no "extra_data" address the form stays blank for a new entry. The email row is not filled
   * from the passed address.
   */
  private void getIntentData() {
    id = getIntent().getStringExtra("is_edit_address");
    addressEntity = (ShippingAddressEntity) getIntent().getSerializableExtra("extra_data");
    if (null == addressEntity) return;

    tvTheConsigneeInfo.setText(addressEntity.getName());  // 收货人
    tvTel.setText(addressEntity.getMobile()); // 联系电话
    tvTelephone.setText(addressEntity.getTel());  // 固定电话
    // Joins province, city and area names with single spaces, e.g. "P C A"; the country name is
    // left out of the display.
    String location = addressEntity.getProvince_name()
        + " " + addressEntity.getCity_name()
        + " " + addressEntity.getArea_name();
    tvLocationInfo.setText(location);   // 位置
    tvDetailedAddressInfo.setText(addressEntity.getAddress());  // 详细地址
    tvZipCodeInfo.setText(addressEntity.getZcode());  // 邮编
  }

  /**
   * Routes both row taps and the title-bar buttons. Text rows send the row label as title and the
   * current value as content, so the editor opens prefilled.
   */
  @Override public void onClick(View v) {
    super.onClick(v);
    // One intent is built for every tap, including the back and confirm buttons that never start
    // it. The activityName extra tells the shared editor which screen launched it.
    Intent intent = new Intent(this, PublicWithEditTextActivity.class);
    intent.putExtra("activityName", ReceiveAddressDetailActivity.class.getSimpleName());
    switch (v.getId()) {
      case R.id.llTheConsignee: // 收货人
        intent.putExtra("title", tvTheConsignee.getText().toString());
        intent.putExtra("content", tvTheConsigneeInfo.getText().toString());
        intent.putExtra("input_type", 1);
        startActivityForResult(intent, REQUEST_CODE_CONSIGNEE);
        break;

      case R.id.llContactInformation:   // 联系电话
        intent.putExtra("title", tvContactInformation.getText().toString());
        intent.putExtra("content", tvTel.getText().toString());
        intent.putExtra("input_type", 100);
        startActivityForResult(intent, REQUEST_CODE_CONTACTS);
        break;

      case R.id.llTelInformation:   // 固定电话
        intent.putExtra("title", tvTelInformation.getText().toString());
        intent.putExtra("content", tvTelephone.getText().toString());
        intent.putExtra("input_type", 100);
        startActivityForResult(intent, REQUEST_CODE_TEL);
        break;

      case R.id.llLocation: // 位置信息
        // setClass swaps the target to the region picker while keeping the extras already put,
        // including activityName.
        intent.setClass(this, PublishGoodsAttrRadioActivity.class);
        intent.putExtra("title", tvLocation.getText().toString());
        intent.putExtra("attr", 5);
        startActivityForResult(intent, RAKE_DELIVERY_LOCATION);
        break;
      case R.id.llDetailedAddress: // 详细地址
        intent.putExtra("title", tvDetailedAddress.getText().toString());
        intent.putExtra("content", tvDetailedAddressInfo.getText().toString());
        intent.putExtra("input_type", 4);
        startActivityForResult(intent, REQUEST_CODE_DETAILED_ADDRESS);
        break;
      case R.id.llZipCode: // 邮编
        intent.putExtra("title", tvZipCode.getText().toString());
        intent.putExtra("content", tvZipCodeInfo.getText().toString());
        intent.putExtra("input_type", 5);
        startActivityForResult(intent, REQUEST_CODE_ZIP_CODE);
        break;
      case R.id.llEmail: // 邮箱
        intent.putExtra("title", tvEmail.getText().toString());
        intent.putExtra("content", tvEmailInfo.getText().toString());
        intent.putExtra("input_type", 200);
        startActivityForResult(intent, REQUEST_CODE_EMAIL);
        break;

      // Back closes without a result, so the caller sees the default canceled result and no edits
      // are sent.
      case R.id.ivLeft:
        finish();
        break;

      case R.id.btnRight:
        doEditShippingAddress();
        break;

      default:
        break;
    }
  }

  /**
   * Only updates the view that matches the request code; cancelled or data-less results leave the
   * form unchanged.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    String content;
    String detailed_address;  // 详细地址
    String email;             // 邮箱
    String the_consignee;     // 收货人
    String contact_information;  // 联系电话
    String zip_code;          // 邮编
    String tel;  // 固定电话
    if (resultCode == RESULT_OK && null != data) {
      switch (requestCode) {
        // 详细地址
        case REQUEST_CODE_DETAILED_ADDRESS:
          content = data.getStringExtra(INTENT_KEY_CONTENT);
          detailed_address = content;
          tvDetailedAddressInfo.setText(detailed_address);
          break;

        // 邮箱
        case REQUEST_CODE_EMAIL:
          content = data.getStringExtra(INTENT_KEY_CONTENT);
          email = content;
          tvEmailInfo.setText(email);
          break;

        // 收货人
        case REQUEST_CODE_CONSIGNEE:
          content = data.getStringExtra(INTENT_KEY_CONTENT);
          the_consignee = content;
          tvTheConsigneeInfo.setText(the_consignee);
          break;

        // 联系电话
        case REQUEST_CODE_CONTACTS:
          content = data.getStringExtra(INTENT_KEY_CONTENT);
          contact_information = content;
          tvTel.setText(contact_information);
          break;

        // 位置
        case RAKE_DELIVERY_LOCATION:
          // The ID list is kept for submission; the names are only shown.
          assetsIDs = data.getStringArrayListExtra(ASSETS_ID_LIST);
          ArrayList<String> assetNames = data.getStringArrayListExtra(ASSETS_NAME_LIST);

          // Appends each name plus a space, e.g. ["P", "C", "A"] gives "P C A ", and the trailing
          // space is then removed.
          StringBuilder sb = new StringBuilder();
          for (String string : assetNames) {
            sb.append(string).append(" ");
          }
          // With an empty name list the builder length is 0, so deleteCharAt(-1) throws; the catch
          // leaves the location text empty, which later fails the required-field check.
          try {
            sb = sb.deleteCharAt(sb.length() - 1); // 删除最后一个 空格键
          } catch (Exception e) {
          }
          tvLocationInfo.setText(sb.toString());
          break;

        // 邮编
        case REQUEST_CODE_ZIP_CODE:
          content = data.getStringExtra(INTENT_KEY_CONTENT);
          zip_code = content;
          tvZipCodeInfo.setText(zip_code);
          break;

        // 固定电话
        case REQUEST_CODE_TEL:
          content = data.getStringExtra(INTENT_KEY_CONTENT);
          tel = content;
          tvTelephone.setText(tel);
          break;
      }
    }
  }

  /**
   * Builds the request from the value views as they are now, not from addressEntity, so edits made
   * in the editor screens are what get sent.
   */
  private void doEditShippingAddress() {
    String country_id = "";
    String province_id = "";
    String city_id = "";
    String area_id = "";

    if (null != addressEntity) {
      id = addressEntity.getId();
      country_id = addressEntity.getCountry_id();
      province_id = addressEntity.getProvince_id();
      city_id = addressEntity.getCity_id();
      area_id = addressEntity.getArea_id();
    }

    // Position maps to level: index 0 country, 1 province, 2 city, 3 area, and entries past index
    // 3 are ignored. A shorter list overrides only the leading levels, e.g. two IDs replace
    // country and province while city and area keep the passed address's values or "".
    if (!CollectionUtil.isEmpty(assetsIDs)) {
      for (int i = 0; i < assetsIDs.size(); i++) {
        switch (i) {
          case 0:
            country_id = assetsIDs.get(i);
            break;
          case 1:
            province_id = assetsIDs.get(i);
            break;
          case 2:
            city_id = assetsIDs.get(i);
            break;
          case 3:
            area_id = assetsIDs.get(i);
            break;
          default:
            break;
        }
      }
    }

    String uid = dataManager.readTempData("id");
    String token = dataManager.readTempData("token");
    String name = tvTheConsigneeInfo.getText().toString();
    String mobile = tvTel.getText().toString();
    String tel = tvTelephone.getText().toString();
    String location = tvLocationInfo.getText().toString();
    String address = tvDetailedAddressInfo.getText().toString();
    String zcode = tvZipCodeInfo.getText().toString();
    String email = tvEmailInfo.getText().toString();

    // Name, mobile, location and detailed address are required; landline, zip code and email may
    // be sent empty. Location text is only checked here, since the region IDs are what gets
    // posted.
    if (TextUtils.isEmpty(name)
        || TextUtils.isEmpty(mobile)
        || TextUtils.isEmpty(location)
        || TextUtils.isEmpty(address)) {
      ToastUtil.show("请填写完整的信息");
      return;
    }

    RequestParams params = new RequestParams();
    params.addBodyParameter("id", id);
    params.addBodyParameter("uid", uid);
    params.addBodyParameter("token", token);
    params.addBodyParameter("name", name); // 收货人
    params.addBodyParameter("mobile", mobile);
    params.addBodyParameter("tel", tel); // 固定电话
    params.addBodyParameter("country_id", country_id);
    params.addBodyParameter("province_id", province_id);
    params.addBodyParameter("city_id", city_id);
    params.addBodyParameter("area_id", area_id);
    params.addBodyParameter("address", address);
    params.addBodyParameter("zcode", zcode);
    params.addBodyParameter("email", email);

    // The post is asynchronous; this method returns at once and the screen stays open until the
    // listener reacts.
    XUtilsHttp.getInstance()
        .httpPost(this, "https://app.shop.example/user/edit-address", params, new HttpListeners() {
          @Override public void onResponseJson(JSONObject response, int requestCode) {
            super.onResponseJson(response, requestCode);
            // Only a listener code of 0 shows the server's "msg", returns RESULT_OK to the caller
            // and closes; any other code leaves the form open for another try.
            if (requestCode == 0) {
              // 编辑成功 返回上一界面
              showToast(response.getString("msg"));
              setResult(RESULT_OK);
              finish();
            }
          }
        }, false);
  }
}
