/*
 * Lets a buyer compose a new purchase demand or edit an existing one. The buyer picks a category
 * in a toggled fragment that answers over the Bus, fills quantity, weight, width and count fields
 * with units chosen from dialogs, attaches up to four pictures and can hold a button to record a
 * voice note. Startup loads the unit lists through the presenter, and getDemandUnit then fills the
 * unit labels and, in edit mode, prefills the form from the bundle's details bean. Submitting
 * builds a DemandPurchaseBean and uploads local pictures first. Once the returned server paths
 * replace the local entries in mLocalUrl, isExistAudio uploads a pending voice file or sends the
 * demand directly. isUpdate decides whether the demand is created or updated, and the success
 * callbacks open the result screen and finish.
 */
package com.lz.lswbuyer.ui.view.need;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jay.ui.PhotoPickerActivity;
import com.fenbelix.buyer.demand.DemandReleaseSuccessActivity;
import com.fenbelix.buyer.model.DemandReleaseSuccessBean;
import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.NeedPublishImageAdapter;
import com.lz.lswbuyer.common.Constant;
import com.lz.lswbuyer.helper.MediaPlayerHelper;
import com.lz.lswbuyer.helper.RecordHelper;
import com.lz.lswbuyer.model.entity.demand.DemandCategoryBean;
import com.lz.lswbuyer.model.entity.demand.DemandDetailsBean;
import com.lz.lswbuyer.model.entity.demand.DemandImgBean;
import com.lz.lswbuyer.model.entity.demand.DemandPurchaseBean;
import com.lz.lswbuyer.model.entity.demand.DemandUnitBean;
import com.lz.lswbuyer.model.entity.demand.DetailInfoListEntity;
import com.lz.lswbuyer.mvp.presenter.DemandUnitPresenter;
import com.lz.lswbuyer.mvp.view.IPublishDemandView;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.utils.LoadingDialog;
import com.lz.lswbuyer.utils.LogUtil;
import com.lz.lswbuyer.utils.SharedPreferencesUtil;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.CScrollView;
import com.lz.lswbuyer.widget.EditTextViewLayout;
import com.lz.lswbuyer.widget.Recycler;
import com.lz.lswbuyer.widget.SyLinearLayoutManager;
import com.lz.lswbuyer.widget.TextViewLayout;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own form views, as the view callback the DemandUnitPresenter
 * reports to, and as the image adapter's removal callback.
 */
public class NeedPublishActivity extends BaseActivity implements View.OnClickListener, IPublishDemandView, NeedPublishImageAdapter.RemoveImageListener {
    private TextView mTitle;
    private Toolbar mCancel;
    private TextView mOver;

    private CScrollView mCSV;
    private Recycler mRcImage;
    private ImageView mAddImage;

    private TextViewLayout mTexture;
    private AppCompatEditText mBuyNumber;
    private AppCompatEditText mWeight;
    private TextView mNumberUnit;
    private TextView mWeightUnit;
    private AppCompatEditText mNumber;
    private TextViewLayout mValid;
    private AppCompatEditText mDescribe;
    private FrameLayout mRecord;
    private EditTextViewLayout mContact;
    private RelativeLayout mRecordView;
    private TextView mRecordText;
    private TextView mTvRecordTime;
    private ImageView mRecordDelete;
    private TextView mRecordTime;
    private TextView mNeedNum;
    private AppCompatEditText mNeedWidth;
    private TextView mWidthUnit;
    private TextView count;
    private TextView hasCount;

    private NeedPublishImageAdapter mImageAdapter;

    private RecordHelper mRecordHelper;
    private MediaPlayerHelper mPlayHelper;
    /**
     * Seconds elapsed in the current recording, computed from the countdown's remaining time on
     * each tick; a release below 2 is rejected as too short.
     */
    private float recordTime;
    /**
     * Y of the ACTION_DOWN that started recording; an upward drag measured from here cancels the
     * recording.
     */
    private float startYPoint;

    /**
     * Upward travel from startYPoint, in the same units MotionEvent.getY reports, at which an
     * in-progress recording is cancelled.
     */
    private static final int RECORD_MAX_DIMEN = 100;
    /**
     * Recording length cap in milliseconds; the countdown timer runs for this long and calls
     * endRecord in onFinish, so a recording stops by itself after 60 seconds.
     */
    private static final int RECORD_MAX_TIME = 60 * 1000;

    private List<String> mValidList = new ArrayList<>();
    private List<String> mWeightUnitList = new ArrayList<>();
    private List<String> mNumberList = new ArrayList<>();
    private List<String> mWidthList = new ArrayList<>();
    private List<String> mWeightList = new ArrayList<>();
    private List<String> mNumberUnitList = new ArrayList<>();
    /**
     * Picture list shared with the image adapter (the same instance is handed to it in initView).
     * Entries with isNetWork true hold server paths, and false entries hold local files still to
     * be uploaded on submit.
     */
    private ArrayList<DemandImgBean> mLocalUrl = new ArrayList<>();
    /**
     * Server paths collected from upload callbacks during one submit; once their count matches the
     * local pictures they replace them in mLocalUrl, and isExistAudio clears this list.
     */
    private ArrayList<String> mNetWorkUrl = new ArrayList<>();

    private AlertDialog.Builder mProcurementDialog;
    private AlertDialog.Builder mWeightUnitDialog;
    private AlertDialog.Builder mWeightDialog;
    private AlertDialog.Builder mNumberDialog;
    private AlertDialog.Builder mWidthDialog;
    private AlertDialog.Builder mValidDialog;

    /**
     * Index last picked in each single-choice dialog, starting at 0; it persists between openings
     * so a dialog reopens on the earlier choice, and the positive button applies it.
     */
    private int mSelectProcurementItem;
    private int mSelectWeightUnitItem;
    private int mSelectWeightItem;
    private int mSelectNumberItem;
    private int mSelectValidItem;

    /**
     * Cache directory for recordings, created lazily by the first startRecord.
     */
    private File recordFileDir;
    /**
     * Local file of the finished recording, captured in endRecord; when it exists at submit time,
     * isExistAudio uploads it before sending the demand.
     */
    private File mVoiceFile;

    private LoadingDialog mRequestDialog;

    private LoadingDialog mDemandUnitDialog;
    private DemandPurchaseBean mDemandPurchaseBean;
    private DetailInfoListEntity mWidthEntity;
    private DetailInfoListEntity mWeightEntity;
    private DetailInfoListEntity mWidthUnitEntity;
    private DetailInfoListEntity mWeightUnitEntity;
    private DetailInfoListEntity mNumberEntity;
    /**
     * Server path of the voice note, from the edited demand or from getDemandVoice; while
     * non-empty, touching the record area plays it instead of starting a recording.
     */
    private String mVoicePath;
    /**
     * While false, releasePlay also releases the player after stopping it.
     */
    private boolean isResume = false;
    private List<String> mImgPath = new ArrayList<>();
    /**
     * Request code that routes the picture picker's result into onActivityResult.
     */
    private final static int REQUEST_CODE_SELECT_IMG = 0x4CD;

    private boolean mIsNetWork = false;
    /**
     * Reused buffer of local picture paths passed to the picker as its preselection; it is cleared
     * before each fill.
     */
    private ArrayList<String> imgPath = new ArrayList<>();

    private int mRootCategoryId = -1;
    private int mMainCategoryId = -1;
    private int mSubMainCategoryId = -1;

    private DemandUnitPresenter mDemandUnitPresenter;
    public static final String KEY_DEMANDID = "demandId";
    public static final String KEY_DEMAND_BEAN = "demandBean";
    public static final String KEY_DEMAND_ID = "demandId";
    private DemandDetailsBean demandDetailsBean;
    /**
     * -1 marks a new demand; onGetBundle sets the real id only for an editable demand, and
     * doRequestParameter copies it into the request only when it is not -1.
     */
    private long mDemandId = -1L;
    /**
     * Current category selection. It is replaced wholesale by Bus events, its ids are overwritten
     * in edit mode, and its detail list feeds both the texture label and the submitted properties.
     */
    private DemandCategoryBean mInfoListEntity = new DemandCategoryBean();
    /**
     * Turns player callbacks into UI changes through the main-thread message queue: 0 shows the
     * playing text, 1 shows an error toast, 2 restores the "recording exists" look, and 3 restores
     * the empty microphone look.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mRecordText.setText("播放中...");
                    break;
                case 1:
                    ToastUtil.showCenter(mContext, "录音播放错误");
                    break;
                case 2:
                    changeRecordView(true, false);
                    break;
                case 3:
                    changeRecordView(false, false);
                    break;
            }
        }
    };

    /**
     * True in edit mode; the submit path then calls doUpdateDemand instead of doGetDemand, and it
     * is reset after a successful edit.
     */
    private boolean isUpdate = false;
    /**
     * Reset at the start of each submit and set once an upload callback has started isExistAudio;
     * doRequestParameter checks it so it does not start the same submission a second time.
     */
    private boolean isRequest = false;
    /**
     * Mirror of the last changeRecordView argument; true while a local recording or server voice
     * path exists, which makes touches play audio instead of recording.
     */
    private boolean isHasRecord;
    /**
     * Zero-length fallback for dialogs whose option list is empty, because initArray returns null
     * in that case.
     */
    private String[] mEmptyArray;

    {
        mEmptyArray = new String[0];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Page identifier passed with the click analytics events sent from this screen.
        PAGE_CODE = "100002";
        super.onCreate(savedInstanceState);
        // Registration lets onGetCategory receive the category picked in the fragment; onDestroy
        // removes it again.
        Bus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Bus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any voice playback when the screen leaves the foreground.
        releasePlay();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.need_publish);
    }

    /**
     * Bus callback for the category fragment's result. It first toggles the fragment, which closes
     * it because it is open at that point, and releases playback. A non-null entity then becomes
     * the current selection.
     */
    @BusReceiver
    public void onGetCategory(DemandCategoryBean entity) {
        showOrHideFragment();
        if (entity != null) {
            // Empties the previous selection's detail list before the new entity takes its place.
            if (mInfoListEntity.detailInfoListEntity != null && mInfoListEntity.detailInfoListEntity.size() != 0) {
                mInfoListEntity.detailInfoListEntity.clear();
            }
            mInfoListEntity = entity;
            // Root category 2 hides the count, weight and width rows together with their dividers;
            // any other root shows them again.
            if (mInfoListEntity.rootCategoryId == 2) {
                findView(R.id.ll_need_number).setVisibility(View.GONE);
                findView(R.id.view1).setVisibility(View.GONE);
                findView(R.id.ll_need_weight).setVisibility(View.GONE);
                findView(R.id.view2).setVisibility(View.GONE);
                findView(R.id.ll_need_width).setVisibility(View.GONE);
                findView(R.id.view3).setVisibility(View.GONE);
            } else {
                findView(R.id.ll_need_number).setVisibility(View.VISIBLE);
                findView(R.id.view1).setVisibility(View.VISIBLE);
                findView(R.id.ll_need_weight).setVisibility(View.VISIBLE);
                findView(R.id.view2).setVisibility(View.VISIBLE);
                findView(R.id.ll_need_width).setVisibility(View.VISIBLE);
                findView(R.id.view3).setVisibility(View.VISIBLE);
            }
            setTexture(entity);
        }
    }

    /**
     * Builds the texture label from main name, sub name and detail values, joined with 、 and
     * skipping empty parts. Example: main "A", sub empty, details whose vidNames are "x、y" and "z"
     * give "A、x、z".
     */
    private void setTexture(DemandCategoryBean entity) {
        List<DetailInfoListEntity> mInfoListEntities = entity.detailInfoListEntity;
        StringBuilder sb = new StringBuilder();
        String mMainCategoryName = entity.mainCategoryName;
        String mSubMainCategoryName = entity.subMainCategoryName;
        String mCategoryName = splitCategory(mInfoListEntities);
        boolean isMainName = TextUtils.isEmpty(mMainCategoryName);
        boolean isSubName = TextUtils.isEmpty(mSubMainCategoryName);
        boolean isFourName = TextUtils.isEmpty(mCategoryName);
        if (!isMainName) {
            sb.append(mMainCategoryName);
            // A separator follows the main name only if something comes after it, so there is
            // never a trailing 、.
            if (!isSubName || !isFourName) {
                sb.append("、");
            }
        }
        if (!isSubName) {
            sb.append(mSubMainCategoryName);
            if (!isFourName) {
                sb.append("、");
            }
        }
        if (!isFourName) {
            sb.append(mCategoryName);
        }
        mTexture.setRightText(sb);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Only a demand with demandState 1 switches the screen to edit mode and records its id.
        // Any other state still keeps the bean, so getDemandUnit prefills the form but the submit
        // creates a new demand. mTitle must already be bound here.
        if (bundle != null) {
            demandDetailsBean = (DemandDetailsBean) bundle.getParcelable(KEY_DEMAND_BEAN);
            if (demandDetailsBean != null) {
                int demandState = demandDetailsBean.demandState;
                if (demandState == 1) {
                    mTitle.setText("编辑采购需求");
                    mDemandId = demandDetailsBean.demandId;
                    isUpdate = true;
                }
            }
        }
    }

    /**
     * Joins the first 、-separated segment of each non-empty vidNames with 、 and skips empty ones.
     * Example: "a、b", "" and "c" give "a、c". A null or empty list gives an empty string.
     */
    private String splitCategory(List<DetailInfoListEntity> mInfoListEntities) {
        StringBuffer sb = new StringBuffer();
        if (mInfoListEntities == null || mInfoListEntities.size() == 0) {
            return sb.toString();
        }
        List<String> mValues = new ArrayList<>();
        for (DetailInfoListEntity info : mInfoListEntities) {
            String value = info.vidNames;
            if (!TextUtils.isEmpty(value)) {
                mValues.add(value.split("、")[0]);
            }
        }

        int length = mValues.size();
        for (int i = 0; i < length; i++) {
            sb.append(mValues.get(i));
            if (i < length - 1) {
                sb.append("、");
            }
        }
        return sb.toString();
    }

    /**
     * Binds the views and sets the defaults: description counter at 0, contact field prefilled
     * from the stored mobile number and limited to phone input, and a red asterisk on the texture
     * label to mark it as required.
     */
    @Override
    protected void initView() {
        mTitle = (TextView) findView(R.id.demand_title);
        mCancel = (Toolbar) findView(R.id.need_cancel);
        mOver = (TextView) findView(R.id.need_over);

        mCSV = (CScrollView) findView(R.id.need_cs);
        mRcImage = (Recycler) findView(R.id.recycler_img);
        mAddImage = (ImageView) findView(R.id.add_img);

        mTexture = (TextViewLayout) findView(R.id.need_texture);
        mBuyNumber = (AppCompatEditText) findView(R.id.need_buy_number);
        mWeight = (AppCompatEditText) findView(R.id.need_weight);
        mNumberUnit = (TextView) findView(R.id.need_number_unit);
        mWeightUnit = (TextView) findView(R.id.need_weight_unit);
        mNumber = (AppCompatEditText) findView(R.id.need_number);
        mValid = (TextViewLayout) findView(R.id.need_valid);
        mDescribe = (AppCompatEditText) findView(R.id.need_describe);
        mRecord = (FrameLayout) findView(R.id.need_record);
        mContact = (EditTextViewLayout) findView(R.id.need_contact);
        mRecordView = (RelativeLayout) findView(R.id.recordView);
        mRecordText = (TextView) findView(R.id.need_record_text);
        mRecordDelete = (ImageView) findView(R.id.need_record_delete);
        mRecordTime = (TextView) findView(R.id.tv_recordTime);
        mNeedNum = (TextView) findView(R.id.need_num);
        mNeedWidth = (AppCompatEditText) findView(R.id.need_width);
        mWidthUnit = (TextView) findView(R.id.need_width_unit);
        count = (TextView) findView(R.id.count);
        hasCount = (TextView) findView(R.id.hasCount);
        Drawable drawable = mCancel.getNavigationIcon();
        TintHelper.tintDrawable(drawable, getResources().getColor(R.color.c_666));
        count.setText("0");
        mTitle.setText("发布采购需求");

        String userMobile = SharedPreferencesUtil.getString("mobile");

        if (!TextUtils.isEmpty(userMobile)) {
            mContact.setRightText(userMobile);
        }

        mContact.setRightInputType(InputType.TYPE_CLASS_PHONE);

        mTexture.setLeftText(Html.fromHtml(mTexture.getLeftContent() + "<font color='#E74C3C'><small>*</small></font>"));
        // Created only once, and around mLocalUrl itself, so later changes to that list appear
        // after onRefreshImg notifies the adapter.
        mImageAdapter = mImageAdapter == null ? new NeedPublishImageAdapter(this, mLocalUrl, R.layout.demand_up_img_item, this) : mImageAdapter;

        SyLinearLayoutManager layoutManager = new SyLinearLayoutManager(this);
        // Pictures are laid out horizontally in a single strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcImage.setLayoutManager(layoutManager);
        mRcImage.setAdapter(mImageAdapter);

        // A zero root category id means no category has been applied yet, so the rows keep their
        // layout visibility.
        if (mInfoListEntity.rootCategoryId == 0) {
            return;
        }
        if (mInfoListEntity.rootCategoryId == 2) {
            findView(R.id.ll_need_number).setVisibility(View.GONE);
            findView(R.id.view1).setVisibility(View.GONE);
            findView(R.id.ll_need_weight).setVisibility(View.GONE);
            findView(R.id.view2).setVisibility(View.GONE);
            findView(R.id.ll_need_width).setVisibility(View.GONE);
            findView(R.id.view3).setVisibility(View.GONE);
        } else {
            findView(R.id.ll_need_number).setVisibility(View.VISIBLE);
            findView(R.id.view1).setVisibility(View.VISIBLE);
            findView(R.id.ll_need_weight).setVisibility(View.VISIBLE);
            findView(R.id.view2).setVisibility(View.VISIBLE);
            findView(R.id.ll_need_width).setVisibility(View.VISIBLE);
            findView(R.id.view3).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initPresenter() {
        // The loading dialog shown here is dismissed in getDemandUnit when the unit lists arrive.
        mDemandUnitPresenter = new DemandUnitPresenter(this);
        if (mDemandUnitDialog == null) {
            mDemandUnitDialog = new LoadingDialog(this);
        }
        mDemandUnitDialog.show();
        mDemandUnitPresenter.doGetDemandUnit();
    }

    /**
     * Validates the form and builds mDemandPurchaseBean. It then starts the picture upload, or
     * goes straight to isExistAudio when no local picture is pending. Properties are ordered as
     * weight, weight unit, width, width unit, an optional count, then the category's non-empty
     * detail entries.
     */
    private void doRequestParameter() {
        List<DetailInfoListEntity> request = new ArrayList<>();
        String texture = mTexture.getEditContent().trim();
        String buyNumber = mBuyNumber.getEditableText().toString().trim();
        String weightNumber = mWeight.getText().toString().trim();
        String buyUnit = mNumberUnit.getText().toString().trim();
        String weightUnit = mWeightUnit.getText().toString().trim();
        String number = mNumber.getText().toString().trim();
        String width = mNeedWidth.getText().toString().trim();
        String widthUnit = mWidthUnit.getText().toString().trim();
        String valid = mValid.getEditContent().trim();
        String describe = mDescribe.getEditableText().toString().trim();
        String contact = mContact.getEditContent().trim();

        // A category is required; an empty texture label stops the submit before any request is
        // built.
        if (TextUtils.isEmpty(texture)) {
            ToastUtil.showCenter(mContext, "请选择成分材质");
            return;
        }

        // Property entities are created once and overwritten on each submit. A unit is sent only
        // with its value, so a blank weight also sends a blank weight unit.
        if (mWeightEntity == null) {
            mWeightEntity = new DetailInfoListEntity();
        }

        if (mWeightUnitEntity == null) {
            mWeightUnitEntity = new DetailInfoListEntity();
        }

        mWeightEntity.pidName = "克重";
        mWeightEntity.vidNames = weightNumber;
        mWeightUnitEntity.pidName = "克重单位";
        mWeightUnitEntity.vidNames = TextUtils.isEmpty(weightNumber) ? "" : weightUnit;

        request.add(mWeightEntity);
        request.add(mWeightUnitEntity);

        // "请选择" is the width unit label before any choice is made; a width typed without a chosen
        // unit stops the submit.
        if (!TextUtils.isEmpty(width) && widthUnit.equals("请选择")) {
            ToastUtil.showCenter(mContext, "请选择门幅的单位");
            return;
        }

        if (mWidthEntity == null) {
            mWidthEntity = new DetailInfoListEntity();
        }

        if (mWidthUnitEntity == null) {
            mWidthUnitEntity = new DetailInfoListEntity();
        }

        mWidthEntity.pidName = "门幅";
        mWidthEntity.vidNames = width;
        mWidthUnitEntity.pidName = "门幅单位";
        mWidthUnitEntity.vidNames = TextUtils.isEmpty(width) ? "" : widthUnit;

        request.add(mWidthEntity);
        request.add(mWidthUnitEntity);

        // The count property is added only when a count was typed.
        if (!TextUtils.isEmpty(number)) {
            if (mNumberEntity == null) {
                mNumberEntity = new DetailInfoListEntity();
            }
            mNumberEntity.pidName = "支数";
            mNumberEntity.vidNames = number;
            request.add(mNumberEntity);
        }
        
        if (mDemandPurchaseBean == null) {
            mDemandPurchaseBean = new DemandPurchaseBean();
        }
        // Category ids are copied, and detail entries with empty vidNames are removed from the
        // selection's own list before that list is appended to the properties.
        if (mInfoListEntity != null) {
            mDemandPurchaseBean.mainCategoryId = mInfoListEntity.mainCategoryId;
            mDemandPurchaseBean.rootCategoryId = mInfoListEntity.rootCategoryId;
            mDemandPurchaseBean.subMainCategoryId = mInfoListEntity.subMainCategoryId;
            List<DetailInfoListEntity> mInfoEntity = mInfoListEntity.detailInfoListEntity;
            List<DetailInfoListEntity> mTemp = new ArrayList<>();
            for (DetailInfoListEntity entity : mInfoEntity) {
                if (TextUtils.isEmpty(entity.vidNames)) {
                    mTemp.add(entity);
                }
            }
            mInfoEntity.removeAll(mTemp);
            request.addAll(mInfoEntity);
        }
        if (mDemandId != -1) {
            mDemandPurchaseBean.demandId = mDemandId;
        }
        // A blank purchase quantity also blanks its unit, so a unit is never sent without a
        // quantity.
        if (TextUtils.isEmpty(buyNumber)) {
            mDemandPurchaseBean.purchaseQty = "";
            buyUnit = "";
        } else {
            mDemandPurchaseBean.purchaseQty = buyNumber;
        }
        mDemandPurchaseBean.purchaseQtyUnit = buyUnit;
        mDemandPurchaseBean.userContactMobile = contact;
        mDemandPurchaseBean.description = TextUtils.isEmpty(describe) ? "" : describe;
        mDemandPurchaseBean.voicePath = TextUtils.isEmpty(mVoicePath) ? "" : mVoicePath;
        mDemandPurchaseBean.properties = request;
        mDemandPurchaseBean.timePeriod = valid;
        if (mRequestDialog == null) {
            mRequestDialog = new LoadingDialog(this);
        }
        mRequestDialog.show();

        // Splits the pictures: local paths are gathered for upload and server ones are counted in
        // len; null entries fall into neither group.
        isRequest = false;
        int len = 0;
        List<String> picPaths = new ArrayList<>();
        for (DemandImgBean bean : mLocalUrl) {
            if (bean != null) {
                if (!bean.isNetWork) {
                    picPaths.add(bean.imagPath);
                    continue;
                }
                len++;
            }
        }

        // Upload results come back through onUploadPicSuccess, which continues the submission once
        // every local picture has a server path.
        if (picPaths.size() > 0) {
            mDemandUnitPresenter.uploadImg(picPaths);
        }

        // With no local pictures, no upload callback will arrive, so submission continues here.
        // Example: editing with two server pictures and none added gives len 2 equal to size 2; a
        // new demand without pictures gives 0 equal to 0.
        if (len == mLocalUrl.size() && !isRequest) {
            isExistAudio();
        }
    }

    /**
     * Uploads a single file through the presenter on a new background thread; the resulting path
     * arrives in getDemandImg.
     */
    public void doGetImgPath(final String imgPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mDemandUnitPresenter.doGetImgPath(new File(imgPath));
            }
        }).start();
    }

    @Override
    protected void setListener() {
        // The toolbar's navigation icon asks for confirmation before leaving, like the back key
        // when the category fragment is not showing.
        mCancel.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewEventManager.getInstance().clickEvent("BtnBack", PAGE_CODE);
                backDialog();
            }
        });
        mDescribe.addTextChangedListener(mTextWatcher);
        mOver.setOnClickListener(this);
        mAddImage.setOnClickListener(this);
        mTexture.setOnClickListener(this);
        mNumberUnit.setOnClickListener(this);
        mWeightUnit.setOnClickListener(this);
        mWidthUnit.setOnClickListener(this);
        mValid.setOnClickListener(this);
        mRecordDelete.setOnClickListener(this);

        // Touch routing for the record area. With no recording and no server path, scrolling is
        // frozen and isTouch is armed so onTouchEvent drives recording. A server path is played. A
        // local recording without a server path is played through localPlay. Returning false
        // leaves the event unconsumed so the gesture can continue into the activity's
        // onTouchEvent.
        mRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isHasRecord || !TextUtils.isEmpty(mVoicePath)) {
                    if (TextUtils.isEmpty(mVoicePath)) {
                        mCSV.setScrollable(false);
                        isTouch = true;
                    } else {
                        playRecord(mVoicePath);
                    }
                } else {
                    localPlay();
                    mCSV.setScrollable(true);
                }
                return false;
            }
        });
    }

    /**
     * Plays the local recording file; a helper without a file shows a toast, and a null helper
     * does nothing.
     */
    private void localPlay() {
        if (mRecordHelper != null) {
            File recordFile = mRecordHelper.getRecordFile();
            String recordUri;
            if (recordFile != null) {
                recordUri = recordFile.getAbsolutePath();
                playRecord(recordUri);
            } else {
                showToast("播放失败,未找到播放文件");
            }
        }
    }

    /**
     * Toggles the category fragment. When absent it is added with the current selection; when
     * hidden it is shown; when visible it is hidden and removed, so the next opening builds a
     * fresh fragment from the latest mInfoListEntity. It also stops playback.
     */
    public void showOrHideFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(DemandTypeSelectFragment.TAG);
        FragmentTransaction ft = fm.beginTransaction();
        if (fragment == null) {
            fragment = DemandTypeSelectFragment.newInstance(mInfoListEntity);
            ft.add(R.id.fragmentContent, fragment, DemandTypeSelectFragment.TAG);
        } else {
            if (fragment.isHidden()) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
                ft.remove(fragment);
            }
        }
        ft.commit();
        releasePlay();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(DemandTypeSelectFragment.TAG);
        // Back first closes a visible category fragment and only otherwise asks whether to leave.
        if (fragment != null && fragment.isVisible()) {
            showOrHideFragment();
        } else {
            backDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.need_over:
                ViewEventManager.getInstance().clickEvent("BtnFinish", PAGE_CODE);
                hideKeyboard();
                doRequestParameter();
                break;
            case R.id.add_img:
                hideKeyboard();
                selectImg();
                break;
            case R.id.need_texture:
                ViewEventManager.getInstance().clickEvent("BtnShowCategory", "100002");
                showOrHideFragment();
                break;
            case R.id.need_number_unit:
                selectProcurement();
                break;
            case R.id.need_weight_unit:
                selectWeightUnit();
                break;
            // The width unit button opens selectNumber, which works on the width unit list and
            // label.
            case R.id.need_width_unit:
                selectNumber();
                break;
            case R.id.need_valid:
                selectValid();
                break;
            case R.id.need_record_delete:
                deleteRecord();
                break;
        }
    }

    /**
     * Opens the multi-select picker with the current local pictures preselected. The selection
     * limit is four minus the server pictures already kept. Example: one server picture allows 3
     * more.
     */
    private void selectImg() {
        Intent intent = new Intent(mContext, PhotoPickerActivity.class);

        int len = 0;
        if (mLocalUrl != null) {
            for (DemandImgBean bean : mLocalUrl) {
                if (bean.isNetWork) {
                    len++;
                }
            }
        }

        imgPath.clear();
        if (mLocalUrl != null && mLocalUrl.size() > 0) {
            for (DemandImgBean imgBean : mLocalUrl) {
                if (!imgBean.isNetWork) {
                    imgPath.add(imgBean.imagPath);
                }
            }
        }
        intent.putStringArrayListExtra("default_select_array", imgPath);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_multi_select", true);
        bundle.putInt("max_select_size", 4 - len);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_SELECT_IMG);
    }

    void backDialog() {
        // Confirmation before leaving; confirming finishes the activity, and cancelling only
        // closes the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("是否放弃当次操作");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                hideKeyboard();
                dialog.dismiss();
            }
        });
        final AlertDialog alertDialog = builder.create();
        // A tap outside cannot dismiss the dialog, so one of the two buttons has to be chosen.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful picker result is handled; a cancelled picker leaves the picture list
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_IMG:
                    ArrayList<String> resultPath = data.getStringArrayListExtra("default_select_array");
                    if (resultPath != null && resultPath.size() > 0) {
                        int len = resultPath.size();
                        // The picker's result is cut to its first four paths. Example: six
                        // returned paths lose those at indices 4 and 5.
                        if ((len - 4) > 0) {
                            List<String> subPath = new ArrayList<>();
                            for (int i = 0; i < len; i++) {
                                if (i > 3) {
                                    subPath.add(resultPath.get(i));
                                }
                            }
                            resultPath.removeAll(subPath);
                        }

                        // The new selection replaces every local picture, while server pictures
                        // stay at the front of the list.
                        ArrayList<DemandImgBean> temp = new ArrayList<>();
                        for (DemandImgBean bean : mLocalUrl) {
                            if (!bean.isNetWork) {
                                temp.add(bean);
                            }
                        }

                        mLocalUrl.removeAll(temp);

                        for (String imgPath : resultPath) {
                            DemandImgBean bean = new DemandImgBean();
                            bean.imagPath = imgPath;
                            bean.isNetWork = false;
                            mLocalUrl.add(bean);
                        }
                        onRefreshImg(mLocalUrl);
                    }
                    break;
            }
        }
    }

    /**
     * Hides the add button once four pictures are listed and shows it below that, then pushes the
     * list into the adapter.
     */
    private void onRefreshImg(List<DemandImgBean> mLocalUrl) {
        if (mLocalUrl != null) {
            if (mLocalUrl.size() > 3) {
                mAddImage.setVisibility(View.GONE);
            } else {
                mAddImage.setVisibility(View.VISIBLE);
            }
            mImageAdapter.setData(mLocalUrl);
            mImageAdapter.notifyDataSetChanged();
        }
    }

    protected TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the counter equal to the description's character count after every edit.
            int number = mDescribe.getText().toString().length();
            count.setText(number + "");
        }
    };

    /**
     * Armed by the record-area touch listener when a new recording may start, and cleared on
     * ACTION_UP; while false, onTouchEvent passes events straight through.
     */
    private boolean isTouch = false;

    /**
     * Drives recording while isTouch is armed. Press starts it, an upward drag of RECORD_MAX_DIMEN
     * cancels it, and release either keeps it or discards it when too short.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouch) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startYPoint = event.getY();
                startRecord();
                LogUtil.i("onTouch", "按下了 startYPoint = " + startYPoint);
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.i("onTouch", "抬起了");
                isTouch = false;
                // recordTime comes from the countdown ticks. The first tick arrives just under
                // 60000 ms left, giving s 59 and recordTime 1, and one second later s 58 gives 2.
                // A release before about one second of recording is therefore rejected.
                if (recordTime < 2) {
                    showToast("录音时间太短");
                    cancelRecord();
                } else {
                    // A recording already cancelled by an upward drag is not ended a second time
                    // on release.
                    if (!isCanceledRecord()) {
                        endRecord();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float endYPoint = event.getY();
                // Upward motion only: start Y minus current Y, so dragging down never cancels.
                // Example: down at 500 and a move to 390 is 110, which cancels.
                if (startYPoint - endYPoint >= RECORD_MAX_DIMEN) {
                    cancelRecord();
                }
                LogUtil.i("onTouch", "移动了 endYPoint = " + endYPoint + " || startYPoint" + startYPoint);
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelRecord();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Plays a local file or server path through the shared MediaPlayerHelper. Callbacks post
     * handler messages: playing shows the playing text and hides delete, an error shows a toast,
     * and completion restores the recorded look and releases the player. A RecordHelper is created
     * here if missing because releasePlay dereferences it whenever a player exists.
     */
    private void playRecord(String recordUri) {
        ToastUtil.debugShow(mContext, "playRecord");
        if (TextUtils.isEmpty(recordUri)) {
            showToast("播放失败,未找到播放文件");
            return;
        }
        if (mRecordHelper == null) {
            mRecordHelper = new RecordHelper();
        }
        mPlayHelper = MediaPlayerHelper.instance();
        mPlayHelper.play(recordUri, new MediaPlayerHelper.MediaPlayable() {
            @Override
            public void isPlaying() {
                mHandler.sendEmptyMessage(0);
                mRecordDelete.setVisibility(View.INVISIBLE);
            }

            @Override
            public void error() {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void repetition() {

            }
        });
        mPlayHelper.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mHandler.sendEmptyMessage(2);
                mPlayHelper.release();
            }
        });
    }

    /**
     * Refuses to start while a recording exists or one is already running. recordTime is reset,
     * the cache directory is created on first use, and the recording, the countdown and the
     * overlay start together.
     */
    private void startRecord() {
        if (isHasRecord || mRecordHelper != null && mRecordHelper.isRecording()) {
            return;
        }
        recordTime = 0;
        ToastUtil.debugShow(mContext, "startRecord");
        if (mRecordHelper == null) {
            mRecordHelper = new RecordHelper();
        }

        if (recordFileDir == null) {
            recordFileDir = new File(Constant.MP3_CACHE_DIR);
            if (!recordFileDir.exists() || !recordFileDir.isDirectory()) {
                boolean mkdirs = recordFileDir.mkdirs();
                if (!mkdirs) {
                    showToast("录音失败");
                }
            }
        }
        mRecordHelper.start(recordFileDir);
        mCountDownTimer.start();
        changeRecordView(false, true);
    }

    /**
     * Does nothing if the helper already reports a cancel. Otherwise it stops the recording and
     * countdown and returns the view to the empty microphone state.
     */
    private void cancelRecord() {
        if (isCanceledRecord()) {
            return;
        }
        ToastUtil.debugShow(mContext, "cancelRecord");

        if (mRecordHelper != null) {
            mRecordHelper.cancel();
        }

        mCountDownTimer.cancel();
        changeRecordView(false, false);
    }

    /**
     * Reached on release or when the countdown finishes. The file is captured before stop, and the
     * view switches to the "recording exists" state so later touches play it.
     */
    private void endRecord() {
        ToastUtil.debugShow(mContext, "endRecord");
        if (mRecordHelper != null) {
            mVoiceFile = mRecordHelper.getRecordFile();
            mRecordHelper.stop();
        }
        mCountDownTimer.cancel();
        changeRecordView(true, false);
    }

    /**
     * Removes the voice note. A local recording file is deleted through the helper, otherwise a
     * server path is cleared, and the view returns to the empty state in both cases.
     */
    private void deleteRecord() {
        if (mRecordHelper != null) {
            if (mVoiceFile != null && mVoiceFile.exists()) {
                mRecordHelper.delete();
            } else if (!TextUtils.isEmpty(mVoicePath)) {
                mVoicePath = null;
            }
            MediaPlayerHelper.instance().release();
        } else {
            mVoicePath = null;
        }
        changeRecordView(false, false);
    }

    /**
     * 60-second countdown with one-second ticks. Each tick shows the remaining seconds, for
     * example 45'' , and sets recordTime to 60 minus them; finishing ends the recording.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(RECORD_MAX_TIME, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks before the time label is bound are ignored.
            if (mRecordTime == null) {
                return;
            }
            int s = (int) (millisUntilFinished / 1000);
            recordTime = 60 - s;
            mRecordTime.setText(String.format("%d''", s));
        }

        @Override
        public void onFinish() {
            endRecord();
        }
    };

    /**
     * Stops playback if running, releasing the player unless isResume is set. It then restores the
     * record view: message 2 when a recording file or server path exists, message 3 when neither
     * does. It does nothing if no player was ever created.
     */
    private void releasePlay() {
        if (mPlayHelper != null) {
            if (mPlayHelper.isPlaying()) {
                mPlayHelper.stop();
                if (!isResume) {
                    mPlayHelper.release();
                }
            }
            File playFile = mRecordHelper.getRecordFile();
            if ((playFile != null && playFile.exists()) || !TextUtils.isEmpty(mVoicePath)) {
                mHandler.sendEmptyMessage(2);
            } else if (playFile == null && TextUtils.isEmpty(mVoicePath)) {
                mHandler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * True only when a helper exists and reports that its recording was cancelled.
     */
    private boolean isCanceledRecord() {
        return mRecordHelper != null && mRecordHelper.isCancel();
    }

    /**
     * Central switch for the record UI. It stores isHasRecord, shows the recording overlay only
     * while recording and re-enables scrolling otherwise, and swaps icon, text and delete button
     * between the "tap to listen" and "hold to speak" states.
     */
    private void changeRecordView(boolean isHasRecord, boolean isRecording) {
        this.isHasRecord = isHasRecord;
        if (isRecording) {
            mRecordView.setVisibility(View.VISIBLE);
        } else {
            mRecordView.setVisibility(View.INVISIBLE);
            mCSV.setScrollable(true);
        }
        if (isHasRecord) {
            Drawable drawable = obtainDrawable(R.mipmap.ic_vioceplay);
            mRecordText.setCompoundDrawables(drawable, null, null, null);
            mRecordText.setText("点击试听...");
            mRecordDelete.setVisibility(View.VISIBLE);
        } else {
            Drawable drawable = obtainDrawable(R.mipmap.ic_microphone);
            mRecordText.setCompoundDrawables(drawable, null, null, null);
            mRecordText.setText("嫌打字麻烦？按住此处，说出需求详情");
            mRecordDelete.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getDemandUnit(DemandUnitBean mDemandUnitBean) {

        if (mDemandUnitDialog != null) {
            mDemandUnitDialog.dismiss();
        }
        if (mDemandUnitBean != null) {
            mWeightUnitList = mDemandUnitBean.gramWeightUnit != null ? mDemandUnitBean.gramWeightUnit : mWeightUnitList;
            mNumberUnitList = mDemandUnitBean.qtyUnit != null ? mDemandUnitBean.qtyUnit : mNumberUnitList;
            mValidList = mDemandUnitBean.timePeriod != null ? mDemandUnitBean.timePeriod : mValidList;
            mWidthList = mDemandUnitBean.gateUnit != null ? mDemandUnitBean.gateUnit : mWidthList;
            // Every list must hold at least one item here, because element 0 becomes the default
            // label.
            mNumberUnit.setText(mNumberUnitList.get(0));
            mWeightUnit.setText(mWeightUnitList.get(0));
            mWidthUnit.setText(mWidthList.get(0));

            mValid.setRightText(mValidList.get(0));
        }

        if (demandDetailsBean != null) {
            // Edit mode copies the category ids from the demand so a resubmit keeps the original
            // category.
            mInfoListEntity.rootCategoryId = demandDetailsBean.rootCategoryId;
            mInfoListEntity.mainCategoryId = demandDetailsBean.mainCategoryId;
            mInfoListEntity.subMainCategoryId = demandDetailsBean.subMainCategoryId;
            //采购数量
            mBuyNumber.setText(TextUtils.isEmpty(demandDetailsBean.purchaseQty) ? "" : demandDetailsBean.purchaseQty);
            mNumberUnit.setText(TextUtils.isEmpty(demandDetailsBean.purchaseQtyUnit) ? mNumberUnitList.get(0) : demandDetailsBean.purchaseQtyUnit);
            //克重
            mWeight.setText(TextUtils.isEmpty(demandDetailsBean.gramWeight) ? "" : demandDetailsBean.gramWeight);
            mWeightUnit.setText(TextUtils.isEmpty(demandDetailsBean.gramWeightUnit) ? mWeightUnitList.get(0) : demandDetailsBean.gramWeightUnit);
            //支数
            mNumber.setText(TextUtils.isEmpty(demandDetailsBean.number) ? "" : demandDetailsBean.number);
            //门幅
            mNeedWidth.setText(TextUtils.isEmpty(demandDetailsBean.gate) ? "" : demandDetailsBean.gate);
            mWidthUnit.setText(TextUtils.isEmpty(demandDetailsBean.gateUnit) ? mWidthList.get(0) : demandDetailsBean.gateUnit);
            //门幅
            mNeedWidth.setText(TextUtils.isEmpty(demandDetailsBean.gate) ? "" : demandDetailsBean.gate);
            //有效期
            mValid.setRightText(TextUtils.isEmpty(String.valueOf(demandDetailsBean.timePeriod)) ? mValidList.get(0) : String.valueOf(demandDetailsBean.timePeriod));
            //描述
            if (!TextUtils.isEmpty(demandDetailsBean.description)) {
                mDescribe.setText(demandDetailsBean.description);
            }

            //音频
            if (!TextUtils.isEmpty(demandDetailsBean.voicePath)) {
                changeRecordView(true, false);
                mVoicePath = demandDetailsBean.voicePath;
            }

            //图片
            mIsNetWork = true;
            // Server pictures replace whatever is listed and are marked as remote so the submit
            // does not upload them again.
            List<String> netWorkPath = demandDetailsBean.imgPathList;
            mLocalUrl.clear();
            for (String imgPath : netWorkPath) {
                DemandImgBean bean = new DemandImgBean();
                bean.imagPath = imgPath;
                bean.isNetWork = true;
                mLocalUrl.add(bean);
            }

            onRefreshImg(mLocalUrl);
            // Drops detail entries that the form shows in its own fields (weight, quantity, count,
            // width) plus the blanked demand number entry. doRequestParameter appends its own
            // weight, width and count properties before the category details, so keeping these
            // would send them twice.
            List<DetailInfoListEntity> infoListEntities = demandDetailsBean.detailInfoList;
            List<DetailInfoListEntity> temp = new ArrayList<>();
            for (int i = 0; i < infoListEntities.size(); i++) {
                DetailInfoListEntity entity = infoListEntities.get(i);
                String name = entity.pidName;
                if (!TextUtils.isEmpty(name) && name.equals("克重")) {
                    temp.add(entity);
                }
                if (!TextUtils.isEmpty(name) && name.equals("采购数量")) {
                    temp.add(entity);
                }
                if (!TextUtils.isEmpty(name) && name.equals("支数")) {
                    temp.add(entity);
                }
                if (!TextUtils.isEmpty(name) && name.equals("门幅")) {
                    temp.add(entity);
                }
                if (!TextUtils.isEmpty(name) && name.equals("需求编号")) {
                    entity.vidNames = "";
                    temp.add(entity);
                }
            }
            infoListEntities.removeAll(temp);
            if (infoListEntities != null && infoListEntities.size() != 0) {
                mInfoListEntity.detailInfoListEntity.addAll(infoListEntities);
            }

            // Rebuilds the texture label. When main and sub names are equal the name appears once.
            // Example: main "A", sub "A", details "x" give "A、x"; main "A", sub "B" and no details
            // give "A、B".
            String mainName = demandDetailsBean.mainCategoryName;
            String subName = demandDetailsBean.subMainCategoryName;
            if (!TextUtils.isEmpty(mainName)) {
                if (!TextUtils.isEmpty(subName)) {
                    if (mainName.equals(subName)) {
                        mTexture.setRightText(TextUtils.isEmpty(splitCategory(mInfoListEntity.detailInfoListEntity)) ? mainName : (mainName + "、" + splitCategory(mInfoListEntity.detailInfoListEntity)));
                    } else {
                        if (TextUtils.isEmpty(splitCategory(mInfoListEntity.detailInfoListEntity))) {
                            mTexture.setRightText(mainName + "、" + subName);
                        } else {
                            mTexture.setRightText(mainName + "、" + subName + "、" + splitCategory(mInfoListEntity.detailInfoListEntity));
                        }
                    }
                } else {
                    mTexture.setRightText(TextUtils.isEmpty(splitCategory(mInfoListEntity.detailInfoListEntity)) ? mainName : mainName + "、" + splitCategory(mInfoListEntity.detailInfoListEntity));
                }
            } else {
                if (!TextUtils.isEmpty(subName)) {
                    mTexture.setRightText(TextUtils.isEmpty(splitCategory(mInfoListEntity.detailInfoListEntity)) ? subName : subName + "、" + splitCategory(mInfoListEntity.detailInfoListEntity));
                } else {
                    mTexture.setRightText(TextUtils.isEmpty(splitCategory(mInfoListEntity.detailInfoListEntity)) ? "" : splitCategory(mInfoListEntity.detailInfoListEntity));
                }
            }
            //联系方式
            mContact.setRightText(TextUtils.isEmpty(demandDetailsBean.userContactMobile) ? "" : demandDetailsBean.userContactMobile);
        }
    }

    /**
     * Create succeeded: the result bean goes to the success screen, a BusRestartLogin event is
     * posted and this screen finishes. A null bean leaves the form in place.
     */
    @Override
    public void getDemandResponse(DemandReleaseSuccessBean bean) {
        if (mRequestDialog != null) {
            mRequestDialog.dismiss();
        }
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", bean);
            startActivity(DemandReleaseSuccessActivity.class, bundle);
            Bus.getDefault().post(new NeedFragment.BusRestartLogin());
            finish();
        }
    }

    /**
     * Update succeeded: same flow as create, with edit mode cleared first.
     */
    @Override
    public void getEditDemandResponse(DemandReleaseSuccessBean bean) {
        if (mRequestDialog != null) {
            mRequestDialog.dismiss();
        }
        if (bean != null) {
            isUpdate = false;
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", bean);
            startActivity(DemandReleaseSuccessActivity.class, bundle);
            Bus.getDefault().post(new NeedFragment.BusRestartLogin());
            finish();
        }
    }

    /**
     * Final step of a submit, reached only when every picture holds a server path. Upload results
     * already merged into mLocalUrl are cleared. A local voice file is uploaded first and the
     * demand is sent from getDemandVoice; otherwise the demand is sent now with all picture paths.
     */
    private void isExistAudio() {
        if (mNetWorkUrl.size() > 0) {
            mNetWorkUrl.clear();
        }
        if (mVoiceFile != null && mVoiceFile.exists()) {
            mDemandUnitPresenter.doGetVoicePath(mVoiceFile);
        } else {
            mDemandPurchaseBean.imgPaths = getNetWorkPath(mLocalUrl);
            if (isUpdate) {
                mDemandUnitPresenter.doUpdateDemand(mDemandPurchaseBean);
            } else {
                mDemandUnitPresenter.doGetDemand(mDemandPurchaseBean);
            }

        }
    }

    /**
     * Voice upload result. A non-empty path is stored and the demand is sent, created or updated
     * per isUpdate. An empty path dismisses the loading dialog and ends the submit without
     * sending.
     */
    @Override
    public void getDemandVoice(String path) {
        if (!TextUtils.isEmpty(path)) {
            mVoicePath = path;
            mDemandPurchaseBean.voicePath = TextUtils.isEmpty(mVoicePath) ? "" : mVoicePath;
            mDemandPurchaseBean.imgPaths = getNetWorkPath(mLocalUrl);
            if (isUpdate) {
                mDemandUnitPresenter.doUpdateDemand(mDemandPurchaseBean);
            } else {
                mDemandUnitPresenter.doGetDemand(mDemandPurchaseBean);
            }
        } else {
            if (mRequestDialog != null) {
                mRequestDialog.dismiss();
            }
        }
    }

    /**
     * Per-file upload result. Paths accumulate until their count equals the number of local
     * pictures; then local entries are replaced by server ones and submission continues. Example:
     * with three local pictures, the third callback triggers the swap.
     */
    @Override
    public void getDemandImg(String path) {
        if (!TextUtils.isEmpty(path)) {
            mNetWorkUrl.add(path);
            if (mLocalUrl != null && mLocalUrl.size() > 0) {
                int responseSize = 0;
                for (DemandImgBean bean : mLocalUrl) {
                    if (!bean.isNetWork) {
                        responseSize++;
                    }
                }

                List<DemandImgBean> temp = new ArrayList<>();
                if (responseSize == mNetWorkUrl.size()) {
                    for (DemandImgBean img: mLocalUrl) {
                        if (!img.isNetWork) {
                            temp.add(img);
                        }
                    }
                    mLocalUrl.removeAll(temp);
                    for (String netWork : mNetWorkUrl) {
                        DemandImgBean bean = new DemandImgBean();
                        bean.imagPath = netWork;
                        bean.isNetWork = true;
                        mLocalUrl.add(bean);
                    }

                    isExistAudio();
                    // Marks the submission as started from this callback so doRequestParameter
                    // does not start it a second time.
                    isRequest = true;
                }
            }
        } else {
            if (mRequestDialog != null) {
                mRequestDialog.dismiss();
            }
        }
    }

    /**
     * Batch upload result, merged like getDemandImg. A null or empty result dismisses the dialog
     * and stops the submit. After the swap, server pictures kept from before come first, followed
     * by the new paths in response order.
     */
    @Override
    public void onUploadPicSuccess(List<String> pics) {
        if (pics == null) {
            if (mRequestDialog != null) {
                mRequestDialog.dismiss();
            }
        } else {
            if (pics.size() > 0) {
                mNetWorkUrl.addAll(pics);

                if (mLocalUrl != null && mLocalUrl.size() > 0) {
                    int responseSize = 0;
                    for (DemandImgBean bean : mLocalUrl) {
                        if (!bean.isNetWork) {
                            responseSize++;
                        }
                    }

                    List<DemandImgBean> temp = new ArrayList<>();
                    if (responseSize == mNetWorkUrl.size()) {
                        for (DemandImgBean img: mLocalUrl) {
                            if (!img.isNetWork) {
                                temp.add(img);
                            }
                        }
                        mLocalUrl.removeAll(temp);
                        for (String netWork : mNetWorkUrl) {
                            DemandImgBean bean = new DemandImgBean();
                            bean.imagPath = netWork;
                            bean.isNetWork = true;
                            mLocalUrl.add(bean);
                        }

                        isExistAudio();
                        isRequest = true;
                    }
                }

            } else {
                if (mRequestDialog != null) {
                    mRequestDialog.dismiss();
                }
            }
        }
    }

    /**
     * Collects every entry's path in list order; called after all local pictures were swapped for
     * server paths, so the result holds only server paths.
     */
    private List<String> getNetWorkPath(List<DemandImgBean> path) {
        List<String> mPath = new ArrayList<>();
        if (path == null || path.size() == 0) {
            return mPath;
        }
        for (DemandImgBean bean : path) {
            mPath.add(bean.imagPath);
        }
        return mPath;
    }


    /**
     * Builder created once with its title and buttons. The items are reset on each opening from
     * the current unit list, preselecting the last index, and confirming writes that unit to the
     * quantity unit label.
     */
    protected void selectProcurement() {
        if (mProcurementDialog == null) {
            mProcurementDialog = new AlertDialog.Builder(this);
            mProcurementDialog.setTitle("请选择采购单位");
            mProcurementDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mNumberUnitList.size() != 0) {
                        mNumberUnit.setText(mNumberUnitList.get(mSelectProcurementItem));
                    }
                }
            });
            mProcurementDialog.setNegativeButton("取消", null);
        }
        mProcurementDialog.setSingleChoiceItems(initArray(mNumberUnitList) != null ? initArray(mNumberUnitList) : mEmptyArray, mSelectProcurementItem,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectProcurementItem = which;
                    }
                });
        mProcurementDialog.show();
    }

    /**
     * Offers weight values from mWeightList and copies the chosen one into the weight field.
     */
    private void selectWeight() {
        if (mWeightDialog == null) {
            mWeightDialog = new AlertDialog.Builder(this);
            mWeightDialog.setTitle("请选择您需要的克重");
            mWeightDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mWeight.setText(mWeightList.get(mSelectWeightItem));
                }
            });
            mWeightDialog.setNegativeButton("取消", null);
        }
        mWeightDialog.setSingleChoiceItems(initArray(mWeightList) != null ? initArray(mWeightList) : mEmptyArray, mSelectWeightItem,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectWeightItem = which;
                    }
                });
        mWeightDialog.show();
    }

    /**
     * Weight unit chooser; an index that no longer fits the list is caught and leaves the label
     * unchanged.
     */
    private void selectWeightUnit() {
        if (mWeightUnitDialog == null) {
            mWeightUnitDialog = new AlertDialog.Builder(this);
            mWeightUnitDialog.setTitle("请选择克重单位");
            mWeightUnitDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        mWeightUnit.setText(mWeightUnitList.get(mSelectWeightUnitItem));
                    } catch (Exception e) {
                    }
                }
            });
            mWeightUnitDialog.setNegativeButton("取消", null);
        }
        mWeightUnitDialog.setSingleChoiceItems(initArray(mWeightUnitList) != null ? initArray(mWeightUnitList) : mEmptyArray, mSelectWeightUnitItem,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectWeightUnitItem = which;
                    }
                });
        mWeightUnitDialog.show();
    }


    /**
     * Chooser for the width unit label, keeping its index in mSelectNumberItem.
     */
    private void selectNumber() {
        if (mWidthDialog == null) {
            mWidthDialog = new AlertDialog.Builder(this);
            mWidthDialog.setTitle("请选择门幅单位");
            mWidthDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mWidthUnit.setText(mWidthList.get(mSelectNumberItem));
                }
            });
            mWidthDialog.setNegativeButton("取消", null);
        }
        mWidthDialog.setSingleChoiceItems(initArray(mWidthList) != null ? initArray(mWidthList) : mEmptyArray, mSelectNumberItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mSelectNumberItem = which;
            }
        });
        mWidthDialog.show();
    }

    /**
     * Validity period chooser; the chosen entry becomes the right-hand text that the submit sends
     * as timePeriod.
     */
    private void selectValid() {
        if (mValidDialog == null) {
            mValidDialog = new AlertDialog.Builder(this);
            mValidDialog.setTitle("请选择需求的有效期限");
            mValidDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mValid.setRightText(mValidList.get(mSelectValidItem));
                }
            });
            mValidDialog.setNegativeButton("取消", null);
        }
        mValidDialog.setSingleChoiceItems(initArray(mValidList) != null ? initArray(mValidList) : mEmptyArray, mSelectValidItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mSelectValidItem = which;
            }
        });
        mValidDialog.show();
    }

    /**
     * Copies a list into an array for the dialog API, returning null for a null or empty list so
     * callers fall back to mEmptyArray.
     */
    private String[] initArray(List<String> mList) {
        String[] array = null;
        if (mList != null && mList.size() > 0) {
            int len = mList.size();
            array = new String[len];
            for (int i = 0; i < len; i++) {
                array[i] = mList.get(i);
            }
        }
        return array;
    }

    /**
     * Adapter callback; removes the picture at a valid position and refreshes, which shows the add
     * button again once fewer than four remain.
     */
    @Override
    public void removeImageClickListener(int position) {
        if (mLocalUrl != null && (mLocalUrl.size() - 1 >= position)) {
            mLocalUrl.remove(position);
            onRefreshImg(mLocalUrl);
        }
    }
}
