/*
 * Runs the screen for publishing or editing a buying need. The user picks goods type 1 or 2, then
 * gives a typed description or a held-press voice recording, up to four images from the gallery or
 * camera, a quantity with unit, and type-specific attributes; the child screens hand these back
 * through onActivityResult. Field state survives recreation through onSaveInstanceState and
 * onRestoreState. On submit, images and voice upload in parallel, each result is posted to
 * mHandler to gather URLs, and the form is sent once every part is in; a successful publish opens
 * a result screen whose answer decides where to go next.
 */
package com.lz.lswbuyer.ui.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.adapter.publish.PublishUploadImageAdapter;
import com.lz.lswbuyer.entity.UploadImageEntity;
import com.lz.lswbuyer.helper.CacheImgPathHelper;
import com.lz.lswbuyer.helper.MediaPlayerHelper;
import com.lz.lswbuyer.helper.RecordHelper;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.utils.DialogUtil;
import com.lz.lswbuyer.utils.DrawableUtil;
import com.lz.lswbuyer.utils.ImageUtil;
import com.lz.lswbuyer.utils.LogUtil;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.view.ImageSelectorPopupWindow;
import com.lz.lswbuyer.widget.CScrollView;
import com.lz.lswbuyer.widget.DrawableLeftCenterTextView;
import com.lz.lswbuyer.widget.GridRecyclerView;
import com.lz.lswbuyer.widget.LoadingProgressDialog;
import com.lz.lswbuyer.widget.image.SelectorImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 描述: 发布求购主页面
 */

public class PublishMainActivity extends BaseActivity {

    private static final String TAG = PublishMainActivity.class.getSimpleName();
    /**
     * Codes read from the int extra "extra_data" that the success screen returns under
     * PUBLISH_SUCCESS; onActivityResult acts on 100 and 101.
     */
    public static final int LOOK_PUBLISH_DETAIL = 100;//查看发布详情
    public static final int GOTO_PUBLISH = 101;//继续发布
    public static final int EDIT_PUBLISH = 102;//编辑/修改发布

    /**
     * Request codes for startActivityForResult; each is matched against the switch in
     * onActivityResult, so values must stay distinct.
     */
    private static final int REQUEST_CODE_SELECT_IMAGE = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_CODE_OTHER_ATTR = 3;
    private static final int REQUEST_CODE_BUY_NUM = 4;
    private static final int REQUEST_CUT_IMG = 777;
    /**
     * UPLOAD_IMG and UPLOAD_RECORD are Handler message "what" values, not request codes;
     * PUBLISH_SUCCESS is a request code.
     */
    private static final int UPLOAD_IMG = 5;
    private static final int PUBLISH_SUCCESS = 200;
    private static final int UPLOAD_RECORD = 6;

    private SelectorImageView sivFabric;
    private SelectorImageView sivAccessory;
    private GridRecyclerView grvUploadImg;
    private ImageView ivIsRecord;
    private DrawableLeftCenterTextView tvRecord;
    private EditText etInputDes;
    private TextView tvDeleteRecord;
    /**
     * -1 means no type chosen; the quantity, attribute and commit actions refuse to proceed until
     * it is 1 or 2.
     */
    private int goodsType = -1;//商品类型（1面料  2辅料）
    private TextView tvBuyNum;
    private TextView tvOtherAttr;
    private Button btnCommit;
    /**
     * Whole seconds elapsed in the current recording, written by mTimer.onTick as 60 minus the
     * seconds left; a release under 2 is rejected as too short.
     */
    private int recordTime;
    /**
     * Inflated from the ViewStub on first use only, then just shown and hidden.
     */
    private View recordView;
    private ViewStub vs;
    private TextView tvTimer;
    /**
     * Input mode (voice or typed text), unlike isHasRecord, which says whether a recording exists.
     */
    private boolean isRecord = true;//是否是录音输入
    private RecordHelper mRecordHelper = new RecordHelper();
    private PublishUploadImageAdapter mUploadAdapter;
    /**
     * Attributes are kept per goods type, so switching type keeps each type's selections;
     * uploadNeed sends only the map of the current type.
     */
    private HashMap<String, String> editMLAttrMap = new HashMap<>();
    private HashMap<String, String> editFLAttrMap = new HashMap<>();
    /**
     * Target file for the camera shot; it is saved in the bundle so the camera and crop results
     * can still find it if the activity is recreated meanwhile.
     */
    private File takePhotoFile;

    /**
     * True after a finished local recording, or when an already uploaded voice URL exists at
     * start-up.
     */
    private boolean isHasRecord;//是否有录音

    private String editID;//发布的需求Id(有则进行修改)
    private String description;//描述文字
    private String buyNum;//购买数量
    private String buyUnit;//购买单位
    /**
     * The same list instance is handed to mUploadAdapter in initView, so changes here show after
     * notifyDataSetChanged; onRestoreState may replace it only because it runs before the adapter
     * is built.
     */
    private ArrayList<UploadImageEntity> uploadImageEntities = new ArrayList<>();//商品图片
    /**
     * Empty or null means the voice is not uploaded yet; commitNeed and mHandler both test this to
     * decide whether the form can be sent.
     */
    private String uploadRecordUri;//上传的语音链接
    /**
     * Comma-joined uploaded image URLs, rebuilt by mHandler on each submission.
     */
    private String uploadImgUrls;//上传的图片链接
    /**
     * Image results received so far in the current submission; mHandler compares it with the list
     * size.
     */
    private int uploadImgCount;
    private LoadingProgressDialog loadingProgressDialog;
    private View rootView;
    /**
     * Y of the ACTION_DOWN that started recording; an upward move of 100 px or more from here
     * cancels it.
     */
    private float startYPoint = 0f;
    private CScrollView sv;

    /**
     * Saves the form fields; the attribute maps and image list go in as Serializable. description
     * holds the text from the intent or from the last commit attempt, not text typed since.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only written once a photo has been started, so restore treats a missing key as no
        // pending photo.
        if (takePhotoFile != null) {
            outState.putString("takePhotoFile", takePhotoFile.getAbsolutePath());
        }

        outState.putString("editID", editID);
        outState.putString("uploadRecordUri", uploadRecordUri);
        outState.putString("description", description);
        outState.putString("buyNum", buyNum);
        outState.putString("buyUnit", buyUnit);
        outState.putSerializable("editMLAttrMap", editMLAttrMap);
        outState.putSerializable("editFLAttrMap", editFLAttrMap);
        outState.putSerializable("uploadImageEntities", uploadImageEntities);

        outState.putBoolean("isHasRecord", isHasRecord);
        outState.putInt("goodsType", goodsType);
    }

    //还原状态保存
    public void onRestoreState(Bundle savedInstanceState) {
        // Called from onCreate in place of getIntentData when a bundle exists. Missing maps or
        // lists leave the empty collections created at field init, and a missing goodsType falls
        // back to -1 (none chosen).
        String takePhotoFile = savedInstanceState.getString("takePhotoFile");
        if (!TextUtils.isEmpty(takePhotoFile)) {
            this.takePhotoFile = new File(takePhotoFile);
        }
        isHasRecord = savedInstanceState.getBoolean("isHasRecord", false);
        editID = savedInstanceState.getString("editID");
        uploadRecordUri = savedInstanceState.getString("uploadRecordUri");
        description = savedInstanceState.getString("description");
        buyNum = savedInstanceState.getString("buyNum");
        buyUnit = savedInstanceState.getString("buyUnit");
        goodsType = savedInstanceState.getInt("goodsType", -1);

        HashMap<String, String> tempEditMLAttrMap = (HashMap<String, String>) savedInstanceState.getSerializable("editMLAttrMap");
        HashMap<String, String> tempEditFLAttrMap = (HashMap<String, String>) savedInstanceState.getSerializable("editFLAttrMap");
        ArrayList<UploadImageEntity> tempUploadImageEntities = (ArrayList<UploadImageEntity>) savedInstanceState.getSerializable("uploadImageEntities");

        if (tempEditMLAttrMap != null) {
            editMLAttrMap = tempEditMLAttrMap;
        }
        if (tempEditFLAttrMap != null) {
            editFLAttrMap = tempEditFLAttrMap;
        }
        if (tempUploadImageEntities != null) {
            uploadImageEntities = tempUploadImageEntities;
        }
    }

    /**
     * Order matters: views are assigned first because getIntentData toggles sivFabric and
     * sivAccessory, state is loaded from the bundle or intent next, initView then binds the
     * adapter to the loaded image list, and setInitValue pushes the values into the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_publish_main_activity);

        assignViews();

        if (savedInstanceState != null) {//有保存值重新设置
            onRestoreState(savedInstanceState);
        } else {
            getIntentData();
        }

        initView();

        setInitValue();
    }

    /**
     * Reads the extras used when editing an existing publish; a non-null publish_id puts the
     * screen in edit mode, which locks the goods type. attr_map goes into the map matching
     * goods_type and is dropped if the type is neither 1 nor 2.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        buyNum = intent.getStringExtra("buy_num");
        buyUnit = intent.getStringExtra("buy_unit");
        description = intent.getStringExtra("description");
        String uploadImgUris = intent.getStringExtra("upload_img");
        // parseUploadImageUris returns an empty list for a null extra, so addAll is fine when no
        // images were passed.
        uploadImageEntities.addAll(parseUploadImageUris(uploadImgUris));
        uploadRecordUri = intent.getStringExtra("upload_voice");
        editID = intent.getStringExtra("publish_id");
        goodsType = intent.getIntExtra("goods_type", -1);
        HashMap<String, String> tempMap = (HashMap<String, String>) intent.getSerializableExtra("attr_map");
        if (goodsType == 1) {
            sivFabric.toggle(true);
            if (tempMap != null) {
                editMLAttrMap.putAll(tempMap);
            }
        } else if (goodsType == 2) {
            if (tempMap != null) {
                editFLAttrMap.putAll(tempMap);
            }
            sivAccessory.toggle(true);
        }
    }

    /**
     * Normalises nulls to empty strings so the label concatenation never shows "null"; a quantity
     * of "0" is treated as unset, so buyNum "0" with unit "kg" shows just "kg". A preset voice URL
     * marks a recording as present.
     */
    private void setInitValue() {
        if (!TextUtils.isEmpty(uploadRecordUri)) {
            isHasRecord = true;
            toggleRecordUI();
        }

        if (TextUtils.isEmpty(buyNum) || buyNum.equals("0")) {
            buyNum = "";
        }

        if (TextUtils.isEmpty(buyUnit)) {
            buyUnit = "";
        }

        if (TextUtils.isEmpty(description)) {
            description = "";
        }
        // Repeated here because the restore path skips getIntentData and its toggles.
        if (goodsType == 1) {
            sivFabric.toggle(true);
        } else if (goodsType == 2) {
            sivAccessory.toggle(true);
        }
        tvBuyNum.setText(buyNum + buyUnit);
        etInputDes.setText(description);
    }

    private void assignViews() {
        sv = (CScrollView) findViewById(R.id.sv);
        sivFabric = (SelectorImageView) findViewById(R.id.siv_fabric);
        sivAccessory = (SelectorImageView) findViewById(R.id.siv_accessory);
        grvUploadImg = (GridRecyclerView) findViewById(R.id.grv_uploadImg);
        ivIsRecord = (ImageView) findViewById(R.id.iv_isRecord);
        tvRecord = (DrawableLeftCenterTextView) findViewById(R.id.tv_Record);
        etInputDes = (EditText) findViewById(R.id.et_inputDes);
        tvDeleteRecord = (TextView) findViewById(R.id.tv_deleteRecord);
        tvBuyNum = (TextView) findViewById(R.id.tv_buyNum);
        tvOtherAttr = (TextView) findViewById(R.id.tv_otherAttr);

        // These two rows and the views wired in initView all route their clicks to onClick.
        findViewById(R.id.ll_needNum).setOnClickListener(this);
        findViewById(R.id.ll_attrs).setOnClickListener(this);
        btnCommit = (Button) findViewById(R.id.btn_commit);
    }

    private void initView() {
        toggleInputType();
        initTitle();
        setTitle(R.string.publish_need);

        sivFabric.setOnClickListener(this);
        sivAccessory.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        ivIsRecord.setOnClickListener(this);
        tvDeleteRecord.setOnClickListener(this);

        // Returning false leaves the event unconsumed here; the recording gestures themselves are
        // handled in the activity's onTouchEvent, which Android calls for touches no view
        // consumes.
        tvRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // With a recording present a press replays it and breaks out; otherwise it
                    // falls through to lock the scroll view so the hold-to-record drag does not
                    // scroll; endRecord and cancelRecord unlock it.
                    case MotionEvent.ACTION_DOWN:
                        //点击重听
                        if (isHasRecord) {
                            playRecord();
                            break;
                        }
                        //没有录音时继续往下,录音期间禁止滚动
                    default:
                        sv.setScrollable(false);
                        break;
                }
                return false;
            }
        });
        // Four columns, matching the four-image limit given to the gallery selector.
        grvUploadImg.setSpanCount(4);
        mUploadAdapter = new PublishUploadImageAdapter(uploadImageEntities, R.layout.item_publish_upload_img);
        grvUploadImg.setAdapter(mUploadAdapter);
        mUploadAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A cell that already holds an image does nothing; any other cell opens the
                // picker. A position past the end of the list, as when it is empty, throws, is
                // logged and still falls through to the picker.
                try {
                    UploadImageEntity temp = uploadImageEntities.get(position);
                    if (temp.isHasImage()) {
                        return;
                    }
                } catch (IndexOutOfBoundsException e) {
                    LogUtil.e(TAG, "java.lang.IndexOutOfBoundsException: Invalid index 0, size is 0 || 下标越界啦!你是猪吗?");
                }
                showSelectPicPpw();
            }
        });
    }

    /**
     * Turns a comma-separated URL string into entities: each gets the URL as netUri, plus the
     * cached local path when CacheImgPathHelper has one, so "a,b" gives two entities. Null or an
     * empty string gives an empty list.
     */
    private List<UploadImageEntity> parseUploadImageUris(String imgUrls) {
        List<UploadImageEntity> temp = new ArrayList<>();
        if (imgUrls != null) {
            String[] ss;
            if (TextUtils.isEmpty(imgUrls)) {
                ss = new String[0];
            } else {
                ss = imgUrls.split(",");
            }
            for (String uri : ss) {
                UploadImageEntity tempUploadImageEntity = new UploadImageEntity();
                tempUploadImageEntity.netUri = uri;
                String localUri = CacheImgPathHelper.get(uri);
                if (!TextUtils.isEmpty(localUri)) {
                    tempUploadImageEntity.localUri = localUri;
                }
                temp.add(tempUploadImageEntity);
            }
        }
        return temp;
    }

    /**
     * Hides the keyboard, then shows the shared popup at the bottom of the content view; the
     * button listener is set again on every call.
     */
    private void showSelectPicPpw() {
        hideKeyboard();
        if (rootView == null) {
            rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        }
        ImageSelectorPopupWindow.instance(this).showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        ImageSelectorPopupWindow.instance(this).setOnButtonClickListener(new ImageSelectorPopupWindow.OnButtonClickListener() {

            // Kept across gallery clicks within this listener and cleared before each fill.
            private ArrayList<String> selectedImgUris;

            @Override
            public void onClickTakePhotoBtn() {
                // Timestamped file in the image directory; takePhotoFile must stay set until the
                // REQUEST_CAMERA and REQUEST_CUT_IMG results have used it.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
                String fileName = "lsw_" + timeStamp;
                takePhotoFile = new File(dataManager.getImageDir(), fileName + ".jpg");
                takePhoto(takePhotoFile, REQUEST_CAMERA);
            }

            @Override
            public void onClickSelectGalleryBtn() {
                //选择相册
                if (selectedImgUris == null) {
                    selectedImgUris = new ArrayList<>();
                } else {
                    selectedImgUris.clear();
                }
                // Passes the local path when known, else the URL, so the selector can pre-select
                // what is already attached.
                for (UploadImageEntity entity : uploadImageEntities) {
                    if (TextUtils.isEmpty(entity.localUri)) {
                        selectedImgUris.add(entity.netUri);
                    } else {
                        selectedImgUris.add(entity.localUri);
                    }
                }

                Intent intent = new Intent(PublishMainActivity.this, MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", false);
                // 最大图片选择数量
                intent.putExtra("max_select_count", 4);
                // 设置模式 (多选)
                intent.putExtra("select_count_mode", 1);
                // 默认选择图片,回填选项,支持String ArrayList
                if (selectedImgUris.size() > 0) {
                    // default_list is sent only when something is already attached.
                    intent.putExtra("default_list", selectedImgUris);
                }
                startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
            }
        });
    }

    /**
     * Only RESULT_OK results are handled; a cancelled child screen leaves the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_IMAGE:
                    if (data != null) {
                        ArrayList<String> tempArray = data.getStringArrayListExtra("select_result");
                        uploadImageEntities.clear();

                        for (String s : tempArray) {
                            UploadImageEntity tempEntity = new UploadImageEntity();
                            String tempS = s.toLowerCase();
                            if (tempS.startsWith("http://") || tempS.startsWith("https://")) {
                                tempEntity.netUri = s;
                            } else {
                                tempEntity.localUri = s;
                            }
                            uploadImageEntities.add(tempEntity);
                        }

                        mUploadAdapter.notifyDataSetChanged();
                    }
                    break;
                case REQUEST_CAMERA:
                    // The shot goes to cropping under REQUEST_CUT_IMG, whose handler below adds
                    // takePhotoFile's path as a local image.
                    cropImg(takePhotoFile, REQUEST_CUT_IMG);
                    break;
                case REQUEST_CODE_OTHER_ATTR:
                    if (data != null) {
                        HashMap<String, String> tempMap;
                        tempMap = (HashMap<String, String>) data.getSerializableExtra("attr_map");
                        // A missing or empty map leaves the earlier attributes; a non-empty one
                        // replaces the map of the current type only.
                        if (tempMap != null && tempMap.size() > 0) {
                            if (goodsType == 1) {
                                editMLAttrMap.clear();
                                editMLAttrMap.putAll(tempMap);
                            } else if (goodsType == 2) {
                                editFLAttrMap.clear();
                                editFLAttrMap.putAll(tempMap);
                            }
                        }
                    }
                    break;
                case REQUEST_CODE_BUY_NUM:
                    if (data != null) {
                        // The label shows the two values joined, e.g. "100" and "kg" give "100kg".
                        buyNum = data.getStringExtra("num");
                        buyUnit = data.getStringExtra("unit");
                        tvBuyNum.setText(buyNum + buyUnit);
                    }
                    break;
                case REQUEST_CUT_IMG:
                    // Appends rather than replaces, so a camera photo adds to any gallery
                    // selection.
                    UploadImageEntity tempEntity = new UploadImageEntity();
                    tempEntity.localUri = takePhotoFile.getAbsolutePath();
                    uploadImageEntities.add(tempEntity);
                    mUploadAdapter.notifyDataSetChanged();
                    break;
                case PUBLISH_SUCCESS://发布成功（查看发布详情 / 继续发布）
                    // 100 opens the detail of editID, which uploadNeed set from the server reply;
                    // 101 opens a fresh publish screen; both finish this one. No data just
                    // finishes; any other value leaves the screen open.
                    if (data != null) {

                        int extraData = data.getIntExtra("extra_data", -1);
                        switch (extraData) {
                            case LOOK_PUBLISH_DETAIL:
                                Bundle bundle = new Bundle();
                                bundle.putString("publish_id", editID);
                                openActivity(PublishDetailActivity.class, bundle);
                                finish();
                                break;
                            case GOTO_PUBLISH:
                                openActivity(PublishMainActivity.class);
                                finish();
                                break;
                        }

                    } else {
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Handles the hold-to-record gesture only while no recording exists. Down starts recording; up
     * ends it unless it ran under 2 seconds or was already cancelled; dragging up 100 px, e.g.
     * from y 800 to 690, cancels it; a system cancel also cancels.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isHasRecord) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //按下  开始录音
                    startYPoint = event.getY();
                    startRecord();
                    LogUtil.i("onTouch", "按下了 startYPoint = " + startYPoint);
                    break;
                case MotionEvent.ACTION_UP:
                    //抬起  停止录音
                    LogUtil.i("onTouch", "抬起了");
                    // Too short a recording is discarded and false is returned before the cancel
                    // check.
                    if (recordTime < 2) {
                        ToastUtil.show("录音时间太短");
                        cancelRecord();
                        return false;
                    }
                    //判断是否取消录音
                    if (!mRecordHelper.isCancel()) {
                        endRecord();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    //移动  上滑超过100取消录音
                    float endYPoint = event.getY();
                    if ((startYPoint - endYPoint) >= 100) {
                        cancelRecord();
                    }
                    LogUtil.i("onTouch", "移动了 endYPoint = " + endYPoint + " || startYPoint" + startYPoint);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    cancelRecord();
                    break;
            }
        }
        return false;
    }


    /**
     * A ViewStub can be inflated only once, so later calls just show the inflated view; tvTimer
     * exists only after inflation, which is why onTick checks it for null.
     */
    private void initRecordLayout() {
        if (recordView == null) {
            vs = (ViewStub) findViewById(R.id.vs);
            recordView = vs.inflate();
            tvTimer = (TextView) findViewById(R.id.tv_timer);
        } else {
            recordView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Dispatches the clicks registered in assignViews and initView.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.siv_fabric:
            case R.id.siv_accessory:
                toggleGoodsCategory(v.getId());
                break;
            case R.id.iv_isRecord:
                // Switches between voice and text entry only; neither the recording nor the typed
                // text is discarded.
                isRecord = !isRecord;
                toggleInputType();
                break;
            case R.id.tv_deleteRecord:
                //删除录音
                deleteRecord();
                toggleRecordUI();
                break;
            // Both child screens receive goods_type, so a type must be chosen first.
            case R.id.ll_needNum:
                //选择采购数量和单位
                if (-1 == goodsType) {
                    ToastUtil.show("请选择发布商品的类型");
                } else {
                    Intent intent = new Intent(this, CountAndUnitSelectActivity.class);
                    intent.putExtra("title", "采购数量");
                    intent.putExtra("goods_type", goodsType);
                    intent.putExtra("num", buyNum);
                    intent.putExtra("unit", buyUnit);
                    intent.putExtra("input_type", 2);
                    startActivityForResult(intent, REQUEST_CODE_BUY_NUM);
                }
                break;
            case R.id.ll_attrs:
                // 跳转并传回其他属性信息
                if (-1 == goodsType) {
                    ToastUtil.show("请选择发布商品的类型");
                } else {
                    Intent intent = new Intent(this, PublishGoodsAttrAndNeedActivity.class);
                    intent.putExtra("goods_type", goodsType);
                    // The current type's map pre-fills the attribute screen; its result replaces
                    // that map in onActivityResult.
                    if (goodsType == 1) {
                        intent.putExtra("attr_map", editMLAttrMap);
                    } else if (goodsType == 2) {
                        intent.putExtra("attr_map", editFLAttrMap);
                    }
                    startActivityForResult(intent, REQUEST_CODE_OTHER_ATTR);
                }
                break;
            case R.id.btn_commit:
                commitNeed();
                break;
        }
    }

    private void toggleInputType() {
        // The icon shows the mode the user can switch to; in text mode tvRecord is INVISIBLE, so
        // it keeps its layout space.
        if (isRecord) {
            //录音状态
            ivIsRecord.setImageResource(R.drawable.ic_keybord);
            etInputDes.setVisibility(View.GONE);
            tvRecord.setVisibility(View.VISIBLE);
        } else {
            //输入描述
            etInputDes.setVisibility(View.VISIBLE);
            tvRecord.setVisibility(View.INVISIBLE);
            ivIsRecord.setImageResource(R.drawable.ic_microphone);
        }
    }

    /**
     * The record button's label and icon and the delete button's visibility follow isHasRecord.
     */
    private void toggleRecordUI() {
        if (isHasRecord) {
            tvRecord.setText(String.format("点击重听"));
            DrawableUtil.setDrawableLeft(tvRecord, R.drawable.ic_listening);
            tvDeleteRecord.setVisibility(View.VISIBLE);
        } else {
            tvRecord.setText("按住此处，说出需求详情");
            DrawableUtil.setDrawableLeft(tvRecord, R.drawable.ic_microphone);
            tvDeleteRecord.setVisibility(View.GONE);
        }
    }

    private void toggleGoodsCategory(@IdRes int viewId) {
        // A non-empty editID locks the type, both while editing and after a successful publish has
        // set it. Choosing a type keeps the other type's attribute map.
        if (!TextUtils.isEmpty(editID)) {
            ToastUtil.show("不能修改商品类型");
            return;
        }
        if (viewId == R.id.siv_fabric) {
            sivFabric.toggle(true);
            sivAccessory.toggle(false);
            goodsType = 1;
        } else {
            sivFabric.toggle(false);
            sivAccessory.toggle(true);
            goodsType = 2;
        }
    }

    /**
     * Records into the audio directory, starts the 60-second timer and shows the timer overlay.
     */
    private void startRecord() {
        mRecordHelper.start(dataManager.getAudioDir());
        mTimer.start();
        initRecordLayout();
        ToastUtil.debugShow("开始录音");
    }

    /**
     * 60 seconds in 1-second ticks, shared by every recording: with 45 seconds left, s is 45,
     * recordTime is 15 and the label reads 45 followed by the seconds mark. When time runs out,
     * onFinish stops the recording as if the user had released.
     */
    private CountDownTimer mTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tvTimer != null) {
                int s = (int) (millisUntilFinished / 1000);
                recordTime = 60 - s;
                tvTimer.setText(s + "’’");
            }
        }

        @Override
        public void onFinish() {
            endRecord();
        }
    };

    /**
     * Relies on recordView already being inflated by startRecord. Stops timer and recorder,
     * unlocks scrolling and switches the button to replay mode.
     */
    private void endRecord() {
        recordView.setVisibility(View.GONE);
        sv.setScrollable(true);
        mTimer.cancel();
        mRecordHelper.stop();
        ToastUtil.debugShow("结束录音");
        isHasRecord = true;
        toggleRecordUI();
    }

    /**
     * recordView may not exist yet, hence the null check. The UI is not refreshed because
     * onTouchEvent only records while isHasRecord is false, so it already shows the empty state.
     */
    private void cancelRecord() {
        //取消录音
        if (recordView != null) {
            recordView.setVisibility(View.GONE);
        }
        sv.setScrollable(true);
        mTimer.cancel();
        mRecordHelper.cancel();
        ToastUtil.debugShow("取消录音");
        isHasRecord = false;
    }

    /**
     * Prefers this session's recording file; otherwise it plays the locally cached copy of the
     * uploaded voice URL, falling back to the URL itself.
     */
    private void playRecord() {
        ToastUtil.debugShow("播放录音");
        String playUri;
        if (mRecordHelper.getRecordFile() == null) {
            String s = CacheImgPathHelper.get(uploadRecordUri);
            if (!TextUtils.isEmpty(s)) {
                playUri = s;
            } else {
                playUri = uploadRecordUri;
            }
        } else {
            playUri = mRecordHelper.getRecordFile().getAbsolutePath();
        }
        MediaPlayerHelper.instance().play(playUri);
    }

    /**
     * Stops any playback before deleting the local file, then clears the URL so a later submit
     * sends no voice.
     */
    private void deleteRecord() {
        if (MediaPlayerHelper.instance().isPlaying()) {
            MediaPlayerHelper.instance().stop();
        }
        if (mRecordHelper != null) {
            mRecordHelper.delete();
        }
        uploadRecordUri = null;
        isHasRecord = false;
    }

    /**
     * A recording still running is stopped and the shared player released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy");
        if (mRecordHelper != null) {
            if (mRecordHelper.isRecording()) {
                mRecordHelper.stop();
            }
        }
        MediaPlayerHelper.instance().release();
    }

    /**
     * Submission fans out. Images and voice upload in parallel and the handler sends the form when
     * their results are in. Only a form with no images and no voice left to upload is sent directly
     * from here.
     */
    private void commitNeed() {
        LogUtil.d(TAG, "commitNeed");
        if (goodsType == -1) {
            ToastUtil.show("请选择发布商品的类型");
        } else {
            // Read here so the empty-description check and uploadNeed see the current text.
            description = etInputDes.getText().toString();
            //如果没有语音,又没有输入描述文字
            if (!isHasRecord && TextUtils.isEmpty(description)) {
                ToastUtil.show("请描述下需求");
            } else {
                //开始提交,进入loading
                loadingProgressDialog = DialogUtil.buildLoadingDialog(this);
                loadingProgressDialog.show();
                // uploadImage posts even already-uploaded URLs to mHandler, so any non-empty image
                // list finishes through the handler rather than here.
                if (uploadImageEntities.size() > 0) {
                    //有图片就先上传图片
                    uploadImage();
                }
                // uploadRecord skips a voice that already has a URL; the handler's check accepts
                // that existing URL. Example: editing with an uploaded voice and two remote images
                // posts two UPLOAD_IMG messages, and the second one sends the form.
                if (isHasRecord) {
                    //有语音就先上传语音
                    uploadRecord();
                }
                if ((!isHasRecord || !TextUtils.isEmpty(uploadRecordUri)) && uploadImageEntities.size() == 0) {
                    //没有图片且没有待上传的语音时直接提交需求
                    uploadNeed();
                }

            }
        }
    }

    private void uploadRecord() {
        LogUtil.d(TAG, "uploadRecord");
        // Uploads only a local recording that has no URL yet, so a voice carried over from editing
        // is not sent again.
        if (isHasRecord && TextUtils.isEmpty(uploadRecordUri)) {
            uploadRecord(mRecordHelper.getRecordFile().getAbsolutePath());
        }
    }


    private void uploadImage() {
        //上传图片
        LogUtil.d(TAG, "uploadImage");
        // Reset per submission so mHandler's count and comma join start fresh.
        uploadImgCount = 0;
        uploadImgUrls = "";
        for (final UploadImageEntity temp : uploadImageEntities) {
            if (TextUtils.isEmpty(temp.netUri)) {
                uploadImage(temp);
            } else {
                // Remote images skip the network but go through the same message path, so the
                // count still reaches the list size; the messages are handled after this method
                // returns.
                Message msg = new Message();
                msg.what = UPLOAD_IMG;
                msg.obj = temp.netUri;
                mHandler.sendMessage(msg);
            }
        }
    }


    /**
     * Multipart POST of the voice file with uid and token from dataManager. On code 0 it reads
     * data.voice_url, caches it against the local path so playRecord can use the file, and posts
     * UPLOAD_RECORD; any error only toasts and dismisses the dialog.
     */
    private void uploadRecord(final String recordPath) {
        LogUtil.d(TAG, "uploadRecord");
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", "voice");
        params.addBodyParameter("uid", dataManager.readTempData("id"));
        params.addBodyParameter("token", dataManager.readTempData("token"));

        params.addBodyParameter("upload", new File(recordPath));
        XUtilsHttp.getInstance().httpPost(PublishMainActivity.this, "https://app.buyer.example/upload/voice"
                , params, new HttpListeners() {
                    @Override
                    public void onResponseJson(JSONObject response, int code) {
                        super.onResponseJson(response, code);
                        if (code == 0) {
                            //上传成功
                            String voiceUrl = response.getJSONObject("data")
                                    .getString("voice_url");
                            CacheImgPathHelper.put(voiceUrl, recordPath);
                            Message msg = new Message();
                            msg.what = UPLOAD_RECORD;
                            msg.obj = voiceUrl;
                            mHandler.sendMessage(msg);
                        } else {
                            ToastUtil.show("语音上传失败");
                            if (loadingProgressDialog != null) {
                                loadingProgressDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        super.onFailure(e, s);
                        ToastUtil.show("语音上传失败");
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                    }
                }, false);
    }


    /**
     * Expects a local image path. The bitmap is compressed and saved as a temporary file named
     * from the image directory path and the original file name, and that copy is uploaded and
     * deleted on every outcome. On success the URL is cached against the original path and stored
     * in netUri, so a later retry skips this image.
     */
    private void uploadImage(final UploadImageEntity imageEntity) {
        LogUtil.d(TAG, "uploadImage");
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", dataManager.readTempData("id"));
        params.addBodyParameter("token", dataManager.readTempData("token"));
        final String imgPath = imageEntity.localUri;
        String[] split = imgPath.split("/");
        Bitmap bitmap = ImageUtil.getCompressBm(imgPath);
        String tempPath = dataManager.getImageDir().getAbsolutePath() + split[split.length - 1];
        final File tempFile = ImageUtil.saveBitmap(tempPath, bitmap);
        params.addBodyParameter("upload", tempFile);
        params.addBodyParameter("type", "demand");
        XUtilsHttp.getInstance().httpPost(PublishMainActivity.this, "https://app.buyer.example/upload/img", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                if (code == 0) {
                    String imgUrl = response.getJSONObject("data").getString("img_url");
                    CacheImgPathHelper.put(imgUrl, imgPath);
                    imageEntity.netUri = imgUrl;

                    Message msg = new Message();
                    msg.what = UPLOAD_IMG;
                    msg.obj = imgUrl;
                    mHandler.sendMessage(msg);
                } else {
                    ToastUtil.show("图片上传失败");
                    if (loadingProgressDialog != null) {
                        loadingProgressDialog.dismiss();
                    }
                }
                if (tempFile != null) {
                    tempFile.delete();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                super.onFailure(e, s);
                ToastUtil.show("图片上传失败");
                if (loadingProgressDialog != null) {
                    loadingProgressDialog.dismiss();
                }
                if (tempFile != null) {
                    tempFile.delete();
                }
            }
        }, false);
    }

    /**
     * Builds the publish form: id is empty for a new post and editID for an update, and attributes
     * come from the current type's map with any missing key sent as an empty string. Some map keys
     * differ from the form names, e.g. craft_ids goes out as craftwork and uses_ids as uses.
     */
    private void uploadNeed() {
        description = etInputDes.getText().toString();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", dataManager.readTempData("id"));
        params.addBodyParameter("token", dataManager.readTempData("token"));
        params.addBodyParameter("id", editID == null ? "" : editID);
        params.addBodyParameter("goods_type", "" + goodsType);
        params.addBodyParameter("description", description == null ? "" : description);
        params.addBodyParameter("voice", uploadRecordUri);
        params.addBodyParameter("images", uploadImgUrls);
        params.addBodyParameter("num", buyNum);
        params.addBodyParameter("unit", buyUnit);

        Map<String, String> tempMap = new HashMap<>();
        if (goodsType == 1) {//面料
            tempMap.putAll(editMLAttrMap);
        } else if (goodsType == 2) {//辅料
            tempMap.putAll(editFLAttrMap);
        }
        String brand = tempMap.get("brand");
        if (brand == null) {
            brand = "";
        }
        params.addBodyParameter("brand", brand);
        String charactor_id = tempMap.get("charactor_ids");
        if (charactor_id == null) {
            charactor_id = "";
        }
        params.addBodyParameter("charactor", charactor_id);
        String category_ids = tempMap.get("category_ids");
        if (category_ids == null) {
            category_ids = "";
        }
        params.addBodyParameter("category", category_ids);
        String material_ids = tempMap.get("material_ids");
        if (material_ids == null) {
            material_ids = "";
        }
        params.addBodyParameter("material", material_ids);
        String color_ids = tempMap.get("color_ids");
        if (color_ids == null) {
            color_ids = "";
        }
        params.addBodyParameter("color", color_ids);
        String season_ids = tempMap.get("season_ids");
        if (season_ids == null) {
            season_ids = "";
        }
        params.addBodyParameter("season", season_ids);
        String pattern_ids = tempMap.get("pattern_ids");
        if (pattern_ids == null) {
            pattern_ids = "";
        }
        params.addBodyParameter("pattern", pattern_ids);
        String style_ids = tempMap.get("style_ids");
        if (style_ids == null) {
            style_ids = "";
        }
        params.addBodyParameter("style", style_ids);
        String craft_ids = tempMap.get("craft_ids");
        if (craft_ids == null) {
            craft_ids = "";
        }
        params.addBodyParameter("craftwork", craft_ids);
        String width = tempMap.get("width");
        if (width == null) {
            width = "";
        }
        params.addBodyParameter("width", width);
        String width_unit = tempMap.get("width_unit");
        if (width_unit == null) {
            width_unit = "";
        }
        params.addBodyParameter("width_unit", width_unit);
        String weight = tempMap.get("weight");
        if (weight == null) {
            weight = "";
        }
        params.addBodyParameter("weight", weight);
        String weight_unit = tempMap.get("weight_unit");
        if (weight_unit == null) {
            weight_unit = "";
        }
        params.addBodyParameter("weight_unit", weight_unit);
        String origin_ids = tempMap.get("origin_ids");
        if (origin_ids == null) {
            origin_ids = "";
        }
        params.addBodyParameter("origin", origin_ids);
        String specification = tempMap.get("specification");
        if (specification == null) {
            specification = "";
        }
        params.addBodyParameter("specification", specification);
        String use_ids = tempMap.get("uses_ids");
        if (use_ids == null) {
            use_ids = "";
        }
        params.addBodyParameter("uses", use_ids);

        // The server msg is toasted on every JSON reply; code 0 keeps the returned id in editID
        // for the detail screen, and the dialog is dismissed on every path.
        XUtilsHttp.getInstance().httpPost(PublishMainActivity.this, "https://app.buyer.example/user/publish", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                String msg = response.getString("msg");
                ToastUtil.show(msg);
                if (code == 0) {
                    editID = response.getJSONObject("data").getString("id");
                    onPublishSuccess();
                }
                if (loadingProgressDialog != null) {
                    loadingProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                super.onFailure(e, s);
                if (loadingProgressDialog != null) {
                    loadingProgressDialog.dismiss();
                }
            }
        }, false);
    }

    /**
     * Its result comes back under PUBLISH_SUCCESS and decides between detail, a new publish or
     * closing.
     */
    private void onPublishSuccess() {
        LogUtil.d(TAG, "onPublishSuccess");
        Intent intent = new Intent(this, PublishSuccessActivity.class);
        startActivityForResult(intent, PUBLISH_SUCCESS);
    }

    /**
     * Runs on the thread that created the activity, so uploadImgUrls and the count change on one
     * thread only. URLs join in arrival order: with three images the first two append "url," and
     * the third appends no comma, giving "u1,u2,u3". After each message the form is sent once
     * every image has reported and any voice has its URL; a failed upload never reports, so the
     * form is not sent.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_IMG:
                    uploadImgCount++;
                    if (uploadImgCount == uploadImageEntities.size()) {
                        //图片最后一个值不加逗号
                        uploadImgUrls += msg.obj.toString();
                    } else {
                        uploadImgUrls += msg.obj.toString() + ",";
                    }
                    break;
                case UPLOAD_RECORD:
                    uploadRecordUri = msg.obj.toString();
                    break;
            }

            //有新建,就得等语音和图片都上传成功后才能提交新建
            if (uploadImgCount == uploadImageEntities.size()
                    && (!isHasRecord || !TextUtils.isEmpty(uploadRecordUri))) {
                uploadNeed();
            }

        }
    };


}
