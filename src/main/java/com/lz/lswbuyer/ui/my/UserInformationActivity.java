/*
 * Shows and edits the signed-in user's profile. On creation it posts the stored id and token to a
 * user info endpoint and fills the rows from the parsed reply. A row click opens an editor, sex
 * chooser, region picker or date dialog, and the result comes back through onActivityResult into
 * that row's text. A newly picked avatar is uploaded at once, and the returned image URL is kept
 * for submission. The confirm button posts the row texts, region ids and sex code to an edit
 * endpoint; editing state survives recreation through onSaveInstanceState and onRestoreState.
 */
package com.lz.lswbuyer.ui.my;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.entity.UserInfoEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.PublicWithEditTextActivity;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.ui.publish.PublishGoodsAttrRadioActivity;
import com.lz.lswbuyer.utils.ImageLoadUtil;
import com.lz.lswbuyer.utils.Utils;
import com.lz.lswbuyer.widget.BottomView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Relies on BaseActivity for tvTitle, ivLeft, ivRight, btnRight, dataManager and showToast. It
 * serves as the click listener for every registered view and dispatches by view id in onClick.
 */
public class UserInformationActivity extends BaseActivity {
    
    /**
     * Extra key under which the editor screens return their result. onActivityResult reads a
     * string from it for text rows and an int for the sex row.
     */
    public static final String INTENT_KEY_CONTENT = "data";
    @Bind(R.id.nivUserFace)
    ImageView nivUserFace;
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvUserNameContent)
    TextView tvUserNameContent;
    @Bind(R.id.llUserName)
    LinearLayout llUserName;
    @Bind(R.id.tvReal_name)
    TextView tvRealName;
    @Bind(R.id.tvRealNameInfo)
    TextView tvRealNameInfo;
    @Bind(R.id.ll_real_name)
    LinearLayout llRealName;
    @Bind(R.id.tvSexual)
    TextView tvSexual;
    @Bind(R.id.tvSexInfo)
    TextView tvSexInfo;
    @Bind(R.id.llSex)
    LinearLayout llSex;
    @Bind(R.id.tvBirthday)
    TextView tvBirthday;
    @Bind(R.id.tvBirthdayInfo)
    TextView tvBirthdayInfo;
    @Bind(R.id.llBirthday)
    LinearLayout llBirthday;
    @Bind(R.id.tvMailbox)
    TextView tvMailbox;
    @Bind(R.id.tvMailboxInfo)
    TextView tvMailboxInfo;
    @Bind(R.id.llMailbox)
    LinearLayout llMailbox;
    @Bind(R.id.tvPenguin)
    TextView tvPenguin;
    @Bind(R.id.tvPenguinInfo)
    TextView tvPenguinInfo;
    @Bind(R.id.llPenguin)
    LinearLayout llPenguin;
    @Bind(R.id.tvLocation)
    TextView tvLocation;
    @Bind(R.id.tvLocationInfo)
    TextView tvLocationInfo;
    @Bind(R.id.llLocation)
    LinearLayout llLocation;
    @Bind(R.id.tvDetailedAddress)
    TextView tvDetailedAddress;
    @Bind(R.id.tvDetailedAddressInfo)
    TextView tvDetailedAddressInfo;
    @Bind(R.id.llDetailedAddress)
    LinearLayout llDetailedAddress;
    @Bind(R.id.llUserinfo)
    LinearLayout llUserinfo;
    @Bind(R.id.ivMailLine)
    ImageView ivMailLine;

    /**
     * Request codes for the avatar flow. onActivityResult handles every request code in one
     * switch, so these must differ from the INFO_* codes and from REQUEST_CODE_ASSETS.
     */
    private static final int REQUEST_CODE_IMAGE = 100;
    private static final int REQUEST_CODE_CAMERA = 200;
    private static final int REQUEST_CUT_IMG = 900;
    /**
     * takePhotoFile is the camera target, chosen before the camera starts; its path is read again
     * after cropping. file is the avatar that upLoadUserPhoto sends, and the retry in editUserInfo
     * sends it again.
     */
    private File takePhotoFile, file;

    /**
     * Extra keys under which the region picker returns its lists of ids and display names.
     */
    public static final String ASSETS_ID_LIST = "assets_id";
    public static final String ASSETS_NAME_LIST = "assets_name";
    /**
     * Request codes for the row editors, matched again in onActivityResult.
     */
    public static final int INFO_REAL_NAME = 2;
    private static final int INFO_SEX = 3;
    private static final int INFO_BIRTHDAY = 4;
    private static final int INFO_PENGUIN = 6;
    private static final int INFO_LOCATION = 7;
    private static final int INFO_DETAILED_ADDRESS = 8;
    private static final int INFO_USER_NAME = 9;
    private static final int INFO_MAILBOX = 10;

    /**
     * Request code for the region picker opened from the location row.
     */
    private static final int REQUEST_CODE_ASSETS = 1;
    // 是否上传头像成功
    private boolean isUpUserFaceSuccess = true;
    // 是否已重新上传过头像
    private boolean againUp;
    /**
     * Sex code sent on submit. It holds 1, 2 or 3 as shown in the sex row, and 0 until the profile
     * reply or the chooser sets it.
     */
    private int sex;
    /**
     * Local path of the picked or cropped avatar. It is used to show the image once the upload
     * succeeds.
     */
    private String userFacePath;
    /**
     * Server URL of the avatar, and the value editUserInfo submits. It starts as the profile's
     * avatar and is replaced by each successful upload's img_url.
     */
    private String netFacePath;
    /**
     * Region ids from the loaded profile. editUserInfo overrides them by position with assetsIDs
     * when a region was picked.
     */
    private String country_id;
    private String province_id;
    private String city_id;
    private String area_id;

    /**
     * A non-null placeholder until the profile arrives, so the getCheckemail call in
     * doEditUserInfo always has an object to read from.
     */
    private UserInfoEntity userInfoEntity = new UserInfoEntity();

    private BottomView bottomView;
    /**
     * Picked region ids in the order editUserInfo consumes them by index: country, province, city,
     * area. An empty list keeps the profile's ids.
     */
    private ArrayList<String> assetsIDs = new ArrayList<String>();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isUpUserFaceSuccess", isUpUserFaceSuccess);
        outState.putBoolean("againUp", againUp);
        outState.putString("userFacePath", userFacePath);
        outState.putString("netFacePath", netFacePath);
        outState.putString("country_id", country_id);
        outState.putString("province_id", province_id);
        outState.putString("city_id", city_id);
        outState.putString("area_id", area_id);
        outState.putString("dateMsg",dateMsg);

        if (takePhotoFile != null){
            outState.putString("takePhotoFile", takePhotoFile.getAbsolutePath());
        }
        if (file != null){
            outState.putString("file", file.getAbsolutePath());
        }
        outState.putParcelable("userInfoEntity", userInfoEntity);
        outState.putStringArrayList("assetsIDs", assetsIDs);
        outState.putInt("sex", sex);
        outState.putInt("mYear", mYear);
        outState.putInt("mMonth", mMonth);
        outState.putInt("mDay", mDay);
    }

    /**
     * Reverses onSaveInstanceState. An empty or missing string leaves its field unchanged, missing
     * date parts fall back to today, and missing flags fall back to not retried and upload
     * successful. onCreate calls this before getUserInfo, so a later profile reply still
     * overwrites the region ids, sex and avatar URL.
     */
    public void onRestoreState(Bundle inState){
        String temp = inState.getString("userFacePath");
        if (!TextUtils.isEmpty(temp)){
            userFacePath = temp;
        }
        temp = inState.getString("netFacePath");
        if (!TextUtils.isEmpty(temp)){
            netFacePath = temp;
        }
        temp = inState.getString("country_id");
        if (!TextUtils.isEmpty(temp)){
            country_id = temp;
        }
        temp = inState.getString("province_id");
        if (!TextUtils.isEmpty(temp)){
            province_id = temp;
        }
        temp = inState.getString("city_id");
        if (!TextUtils.isEmpty(temp)){
            city_id = temp;
        }
        temp = inState.getString("area_id");
        if (!TextUtils.isEmpty(temp)){
            area_id = temp;
        }
        temp = inState.getString("dateMsg");
        if (!TextUtils.isEmpty(temp)){
            dateMsg = temp;
        }
        temp = inState.getString("file");
        if (!TextUtils.isEmpty(temp)){
            file = new File(temp);
        }
        temp = inState.getString("takePhotoFile");
        if (!TextUtils.isEmpty(temp)){
            takePhotoFile = new File(temp);
        }
        UserInfoEntity tempUserInfo = inState.getParcelable("userInfoEntity");
        if (tempUserInfo != null ){
            userInfoEntity = tempUserInfo;
        }
        ArrayList<String> tempAssetsIDs = inState.getStringArrayList("assetsIDs");
        if (tempAssetsIDs != null){
            assetsIDs = tempAssetsIDs;
        }

        sex = inState.getInt("sex", 0);

        // Uses the same China-locale calendar as initDate, so a missing date falls back to today.
        Calendar dateSelect = Calendar.getInstance(Locale.CHINA);
        mYear = inState.getInt("mYear", dateSelect.get(Calendar.YEAR));
        mMonth = inState.getInt("mMonth", dateSelect.get(Calendar.MONTH));
        mDay = inState.getInt("mDay", dateSelect.get(Calendar.DAY_OF_MONTH));

        againUp = inState.getBoolean("againUp", false);
        isUpUserFaceSuccess = inState.getBoolean("isUpUserFaceSuccess", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_information);
        // Must run after setContentView so the views exist, and before initView uses any bound
        // field.
        ButterKnife.bind(this);

        // Restored values replace the defaults only on recreation. A fresh start seeds the date
        // picker with today.
        if (savedInstanceState != null){
            onRestoreState(savedInstanceState);
        }else {
            initDate();
        }

        initTitle();

        // 获取用户信息
        getUserInfo();

        // 事件监听
        initView();
    }

    private void initDate() {
        // Calendar's month is zero-based, which is the form DatePickerDialog expects.
        Calendar dateSelect = Calendar.getInstance(Locale.CHINA);

        mYear = dateSelect.get(Calendar.YEAR);
        mMonth = dateSelect.get(Calendar.MONTH);
        mDay = dateSelect.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Registers this activity as the listener on the back icon, confirm button, avatar and
     * editable rows. llUserName gets no listener, so the user name row is display-only.
     */
    private void initView() {
        tvTitle.setText("我的资料");
        ivRight.setVisibility(View.INVISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("确定");
        ivLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        nivUserFace.setOnClickListener(this);
        llUserinfo.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llBirthday.setOnClickListener(this);
        llMailbox.setOnClickListener(this);
        llLocation.setOnClickListener(this);
        llDetailedAddress.setOnClickListener(this);
        llPenguin.setOnClickListener(this);
        llRealName.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // One intent is prepared on every click and reused by the text rows; activityName tells
        // the editor which screen opened it. The back, confirm, avatar, sex and birthday branches
        // ignore this intent.
        Intent intent = new Intent(this, PublicWithEditTextActivity.class);
        intent.putExtra("activityName", UserInformationActivity.class.getSimpleName());
        switch (v.getId()){
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnRight:
                editUserInfo();
                break;
            case R.id.nivUserFace:
                showPicSelectPopu();
                break;
            case R.id.ll_real_name:
                intent.putExtra("title", tvRealName.getText().toString());
                intent.putExtra("content", tvRealNameInfo.getText().toString());
                startActivityForResult(intent, INFO_REAL_NAME);
                break;
            case R.id.llPenguin:
                intent.putExtra("title", tvPenguin.getText().toString());
                intent.putExtra("content", tvPenguinInfo.getText().toString());
                // input_type is passed to the editor unchanged (2 here, 200 for the mailbox row).
                // The editor interprets it.
                intent.putExtra("input_type", 2);
                startActivityForResult(intent, INFO_PENGUIN);
                break;
            case R.id.llMailbox:
                intent.putExtra("title", tvMailbox.getText().toString());
                intent.putExtra("content", tvMailboxInfo.getText().toString());
                intent.putExtra("input_type", 200);
                startActivityForResult(intent, INFO_MAILBOX);
                break;
            case R.id.llSex:
                Intent sexIntent = new Intent(this, UserInfoSexActivity.class);
                startActivityForResult(sexIntent, INFO_SEX);
                break;
            case R.id.llLocation:
                // setClass retargets the prepared intent to the region picker, and it still
                // carries activityName. attr 5 is passed through unchanged, and the result returns
                // under REQUEST_CODE_ASSETS.
                intent.setClass(this, PublishGoodsAttrRadioActivity.class);
                intent.putExtra("title", tvLocation.getText().toString());
                intent.putExtra("attr", 5);
                startActivityForResult(intent, REQUEST_CODE_ASSETS);
                break;
            case R.id.llDetailedAddress:
                intent.putExtra("title", tvDetailedAddress.getText().toString());
                intent.putExtra("content", tvDetailedAddressInfo.getText().toString());
                startActivityForResult(intent, INFO_DETAILED_ADDRESS);
                break;
            case R.id.llBirthday:
                // Opening the date picker goes through dateandtimeHandler: a message with what 0
                // leads to showDialog(1), run on a later pass of the main looper rather than
                // inside this click.
                Message msg = new Message();
                msg.what = 0;
                dateandtimeHandler.sendMessage(msg);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, so a dismissed editor leaves its row unchanged.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_CUT_IMG: // 截取图片(相机获取)
                    // After cropping, the avatar is read back from takePhotoFile. A null file ends
                    // the handling without an upload.
                    if (takePhotoFile == null) return;
                    userFacePath = takePhotoFile.getAbsolutePath();
                    file = Utils.getFile(dataManager, userFacePath, this);
                    upLoadUserPhoto(file);
                    break;
                case REQUEST_CODE_CAMERA: // 相机获取图片
                    // The camera photo is cropped first; the crop result returns under
                    // REQUEST_CUT_IMG and triggers the upload.
                    if (takePhotoFile == null) return;
                    cropImg(takePhotoFile, REQUEST_CUT_IMG);
                    break;
                case REQUEST_CODE_IMAGE: // 图片多选获取图片
                    if (data == null) return;
                    // The selector returns its chosen path as select_result. The file returned by
                    // Utils.getFile is uploaded and kept for a retry.
                    userFacePath = data.getStringExtra("select_result");
                    file = Utils.getFile(dataManager,userFacePath, this);
                    upLoadUserPhoto(file);
                    break;
                case REQUEST_CODE_ASSETS:
                    if (data != null){
                        assetsIDs = data.getStringArrayListExtra(ASSETS_ID_LIST);
                        ArrayList<String> assetsNames = data.getStringArrayListExtra(ASSETS_NAME_LIST);
                        // Names are joined with single spaces and the last space is removed: names
                        // A, B, C show as "A B C". The ids stay in assetsIDs for submission.
                        StringBuilder sb = new StringBuilder();
                        for (String asset : assetsNames){
                            sb.append(asset).append(" ");
                        }
                        sb = sb.deleteCharAt(sb.length() - 1);
                        tvLocationInfo.setText(sb.toString());
                    }
                    break;
                case INFO_REAL_NAME:
                    if (data != null){
                        String real_name = data.getStringExtra(INTENT_KEY_CONTENT);
                        tvRealNameInfo.setText(real_name);
                    }
                    break;
                case INFO_PENGUIN:
                    if (data != null){
                        String penguin = data.getStringExtra(INTENT_KEY_CONTENT);
                        tvPenguinInfo.setText(penguin);
                    }
                    break;
                case INFO_MAILBOX:
                    if (data != null){
                        String mailbox = data.getStringExtra(INTENT_KEY_CONTENT);
                        tvMailboxInfo.setText(mailbox);
                    }
                    break;
                case INFO_LOCATION:
                    if (data != null){
                        String location = data.getStringExtra(INTENT_KEY_CONTENT);
                        tvLocationInfo.setText(location);
                    }
                    break;
                case INFO_DETAILED_ADDRESS:
                    if (data != null){
                        String detailed_address = data.getStringExtra(INTENT_KEY_CONTENT);
                        tvDetailedAddressInfo.setText(detailed_address);
                    }
                    break;
                case INFO_SEX:
                    if (data != null){
                        // sex takes the code before the switch. A missing extra (0) or any code
                        // outside 1 to 3 stores that code but keeps the previous row text.
                        sex = data.getIntExtra(INTENT_KEY_CONTENT, 0);
                        switch (sex){
                            case 1:
                                tvSexInfo.setText("男");
                                break;
                            case 2:
                                tvSexInfo.setText("女");
                                break;
                            case 3:
                                tvSexInfo.setText("保密");
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case INFO_BIRTHDAY:
                    if (data != null){
                        String birthday = data.getStringExtra(INTENT_KEY_CONTENT);
                        tvBirthdayInfo.setText(birthday);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a bottom sheet with take, pick and cancel buttons, and each button dismisses it after
     * acting. A new BottomView replaces bottomView on every avatar tap, and the listeners use that
     * field to dismiss it.
     */
    private void showPicSelectPopu() {
        bottomView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.ppw_select_userface);
        bottomView.setAnimation(R.style.BottomToTopAnim);
        bottomView.showBottomView(true);

        View view = bottomView.getView();
        Button btn_take_photo = (Button) view.findViewById(R.id.btn_take_photo);
        Button btn_select_photo = (Button) view.findViewById(R.id.btn_pick_photo);
        Button btn_cancle = (Button) view.findViewById(R.id.btn_cancel);

        btn_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
        // The name embeds the time to the second: a photo taken at 14:05:09 becomes
        // lsw_<yyyyMMdd>_140509.jpg. Photos taken in different seconds therefore get distinct
        // files.
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String timeStamp = s.format(new Date());
        String fileName = "lsw_" + timeStamp;

                // Stored in a field before the camera starts, because onActivityResult gets no
                // path back and reads this field instead.
                takePhotoFile = new File(dataManager.getImageDir(), fileName + ".jpg");
                takePhoto(takePhotoFile,REQUEST_CODE_CAMERA);
                // 关闭弹窗
                bottomView.dismissBottomView();
            }
        });
        btn_select_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserInformationActivity.this, MultiImageSelectorActivity.class);
                // Opens the image selector with show_camera and select_count_mode 0. The result
                // handler reads a single select_result string.
                intent.putExtra("show_camera", true);
                intent.putExtra("select_count_mode", 0);
                startActivityForResult(intent, REQUEST_CODE_IMAGE);
                // 关闭弹窗
                bottomView.dismissBottomView();
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomView.dismissBottomView();
            }
        });
    }

    /**
     * Posts the avatar as the multipart field upload, with type avatar and the stored credentials.
     * On code 0 it shows the local image and stores data.img_url in netFacePath. Any other code
     * marks the upload failed, which makes the next confirm retry the upload instead of
     * submitting.
     */
    private void upLoadUserPhoto(File avatar) {
        String uid = dataManager.readTempData("id");
        String token = dataManager.readTempData("token");

        RequestParams params = new RequestParams();
        params.addBodyParameter("type", "avatar");
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("token", token);
        params.addBodyParameter("upload", avatar);
        XUtilsHttp.getInstance().httpPost(UserInformationActivity.this, "https://app.shop.example/upload/img", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                if (code == 0){ // 上传成功
                    isUpUserFaceSuccess = true;
                    ImageLoadUtil.loadLocalImage(nivUserFace, userFacePath);
                    netFacePath = response.getJSONObject("data").getString("img_url");
                }else {
                    isUpUserFaceSuccess = false;
                }
            }
        }, false);
    }

    /**
     * A real name is required. If the last upload failed, the first confirm re-uploads file
     * without submitting. A second confirm while still failing shows an error and resets againUp,
     * so the cycle can start again. The profile is submitted only when no upload has failed since
     * the last success.
     */
    private void editUserInfo() {
        String uid = dataManager.readTempData("id");
        String token = dataManager.readTempData("token");
        String realName = tvRealNameInfo.getText().toString();
        if (TextUtils.isEmpty(realName)){
            showToast("真实姓名必须填写");
            return;
        }

        // 用户头像没有上传成功
        if (!isUpUserFaceSuccess){
            if (! againUp){ // 没有进行第二次上传
                againUp = true;
                // 第二次上传用户头像
                upLoadUserPhoto(file);
            }else { // 已经重复上传过一次  -- 停止上传
                showToast("头像上传失败");
                againUp = false;
                return;
            }
        }else {
            // 用选择的地区ID覆盖原有的国家ID,省ID等
            String country_id = this.country_id;
            String province_id = this.province_id;
            String city_id = this.city_id;
            String area_id = this.area_id;

            if (assetsIDs != null){
                // The index picks the level. With assetsIDs [c, p, ci], those three are sent and
                // the loaded area_id is kept; entries past the fourth are ignored.
                for (int i = 0; i < assetsIDs.size(); i++){
                    String id = assetsIDs.get(i);
                    switch (i){
                        case 0:
                            country_id = id;
                            break;
                        case 1:
                            province_id = id;
                            break;
                        case 2:
                            city_id = id;
                            break;
                        case 3:
                            area_id = id;
                            break;
                        default:
                            break;
                    }
                }
            }

            String address = tvDetailedAddressInfo.getText().toString();
            String qq = tvPenguinInfo.getText().toString();
            String email = tvMailboxInfo.getText().toString();
            String birthday = tvBirthdayInfo.getText().toString();
            // The int code is sent as a string, so an unknown sex is sent as "0".
            String sex = this.sex + "";
            // netFacePath为网络获取到的头像地址
            doEditUserInfo(uid, token, netFacePath, realName, sex, birthday, email, qq, country_id, province_id, city_id, area_id, address);
        }
    }

    /**
     * Sends every field as a body parameter. Email is included only while checkemail is 0, so a
     * checked address is never changed here. On code 0 the caller receives RESULT_OK and this
     * screen finishes. Every code except -1, success included, shows the server's msg.
     */
    private void doEditUserInfo(String uid, String token, String avatar, String realname, String sex, String birthday,
                                String email, String qq, String country_id, String province_id, String city_id, String area_id,
                                String address) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("token", token);
        params.addBodyParameter("avatar", avatar);
        params.addBodyParameter("realname", realname);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("birthday", birthday);
        if (userInfoEntity.getCheckemail() == 0){
            params.addBodyParameter("email", email);
        }
        params.addBodyParameter("qq", qq);
        params.addBodyParameter("country_id", country_id);
        params.addBodyParameter("province_id", province_id);
        params.addBodyParameter("city_id", city_id);
        params.addBodyParameter("area_id", area_id);
        params.addBodyParameter("address", address);

        XUtilsHttp.getInstance().httpPost(UserInformationActivity.this, "https://app.shop.example/user/edit", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                String msg = response.getString("msg");
                if (code == 0){
                    // 回调Activity刷新页面
                    setResult(RESULT_OK);
                    // 关闭当前页面
                    finish();
                }
                if (code != -1){
                    showToast(msg);
                }
            }
        }, false);
    }

    /**
     * Runs on each onCreate. Codes 1 and 2 show an error. Code 0 parses data into userInfoEntity
     * and fills the rows, region ids, sex and avatar URL, overwriting the values restored from the
     * bundle.
     */
    private void getUserInfo() {

        String uid = dataManager.readTempData("id");
        String token = dataManager.readTempData("token");
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("token", token);

        XUtilsHttp.getInstance().httpPost(UserInformationActivity.this, "https://app.shop.example/user/info", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                if (code == 1){
                    showToast("获取失败");
                }
                if (code == 2){
                    showToast("参数错误");
                }
                if (code == 0){
                    userInfoEntity = JSON.parseObject(response.getString("data"), UserInfoEntity.class);
                    tvDetailedAddressInfo.setText(userInfoEntity.getAddress());
                    // Province, city and area names are joined with no separator, unlike the
                    // space-joined text from the picker.
                    tvLocationInfo.setText(userInfoEntity.getProvince_name() + userInfoEntity.getCity_name() + userInfoEntity.getArea_name());
                    country_id = userInfoEntity.getCountry_id();
                    province_id = userInfoEntity.getProvince_id();
                    city_id = userInfoEntity.getCity_id();
                    area_id = userInfoEntity.getArea_id();

                    tvPenguinInfo.setText(userInfoEntity.getQq());
                    tvMailboxInfo.setText(userInfoEntity.getEmail());
                    tvBirthdayInfo.setText(userInfoEntity.getBirthday());
                    tvRealNameInfo.setText(userInfoEntity.getRealname());
                    tvUserNameContent.setText(userInfoEntity.getUsername());
                    int checkemail = userInfoEntity.getCheckemail();
                    // A checked mailbox (checkemail 1) disables its row so the editor can't be
                    // opened.
                    if (checkemail == 1){
                        llMailbox.setEnabled(false);
                    }
                    // Codes outside 1 to 3 leave both the row text and the sex field unchanged.
                    switch (userInfoEntity.getSex()){
                        case 1:
                            tvSexInfo.setText("男");
                            sex = 1;
                            break;
                        case 2:
                            tvSexInfo.setText("女");
                            sex = 2;
                            break;
                        case 3:
                            tvSexInfo.setText("保密");
                            sex = 3;
                            break;
                        default:
                            break;
                    }
                    netFacePath = userInfoEntity.getAvatar();
                    // Appending an empty string turns a null avatar into the text "null" instead
                    // of passing null.
                    ImageLoadUtil.loadHttpImage(nivUserFace, netFacePath + "");
                }
            }
        }, false);
    }

    /**
     * Date picker state. The month is zero-based, stored just as the picker reports it.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Last formatted birthday text, kept in the saved state.
     */
    private String dateMsg;
    /**
     * Created along with the activity on the main thread, so showDialog runs there. Only a message
     * with what 0 does anything.
     */
    Handler dateandtimeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    showDialog(1);
                    break;
                default:
                    break;
            }
        }
    };

    private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener(){
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateDate();
        }

        // Formats the date as year.MM.dd with zero padding and converts the zero-based month. For
        // example, monthOfYear 2 and dayOfMonth 5 give Y.03.05.
        private void updateDate(){
            dateMsg = (new StringBuilder().append(mYear).append((".")).append((mMonth + 1)<10?"0"+(mMonth + 1):(mMonth + 1)).
                    append((".")).append((mDay<10?"0"+mDay:mDay))).append("").toString();
            tvBirthdayInfo.setText(dateMsg);
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 1:
                dialog= new DatePickerDialog(this, dateListener, mYear, mMonth, mDay);
                break;
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 1:
                ((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
                break;
        }
    }

}
