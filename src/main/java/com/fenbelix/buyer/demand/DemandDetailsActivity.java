/*
 * Shows one buyer demand: it reads the demand id from the launch extras or the deep-link URI, asks
 * DemandDetailsPresenter for the details and fills the image pager, text fields and attribute rows
 * when the result comes back through onGetDemandDetails. The demand's status decides which of the
 * edit, close and view-replies buttons get this activity as click listener. Closing goes through a
 * confirmation dialog and then onCloseDemand, which finishes the screen on success. Sharing asks
 * the presenter for share data and offers WeChat chat, WeChat moments or copying the link. An
 * IMManager listener, registered in initEvent and removed in onDestroy, keeps the unread-message
 * dot in step.
 */
package com.fenbelix.buyer.demand;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbelix.base.BaseActivity;
import lsw.app.buyer.common.clip.ClipboardUtil;
import com.fenbelix.buyer.demand.mvp.DemandDetailsPresenter;
import com.fenbelix.buyer.demand.mvp.DemandDetailsView;
import com.fenbelix.buyer.item.ItemQRCodeActivity;
import com.fenbelix.data.log.ViewEventManager;
import com.fenbelix.im.IMManager;
import com.fenbelix.model.buyer.share.ShareBean;
import lsw.app.buyer.common.share.WXUtil;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.model.entity.demand.DemandDetailsBean;
import com.lz.lswbuyer.model.entity.demand.DetailInfoListEntity;
import com.lz.lswbuyer.ui.view.need.NeedPublishActivity;
import com.lz.lswbuyer.ui.view.need.adapter.DemandDetailsViewPagerAdapter;
import com.lz.lswbuyer.utils.BottomDialogUtil;
import com.lz.lswbuyer.utils.LoadImgUtil;
import com.lz.lswbuyer.utils.LoadingDialog;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.CirclePageIndicator;
import com.lz.lswbuyer.widget.NetImageView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 需求详情
 */
public class DemandDetailsActivity extends BaseActivity implements View.OnClickListener, DemandDetailsView {
    /**
     * Key for the demand id, read both from the launch Bundle and as the query parameter name of
     * the launch Uri.
     */
    public static final String KEY_ID = "id";
    /**
     * Starts as an empty bean so the edit and QR-code handlers have an object before details load;
     * onGetDemandDetails replaces it only with a non-null result.
     */
    private DemandDetailsBean mDemandDetailsBean = new DemandDetailsBean();
    private Toolbar mToolbar;
    private LoadingDialog mDialog;
    private View mRedPoint;
    private DemandDetailsPresenter mPresenter;
    private TextView mTvEdit, mTvClose, mTvGrab, mTtvDemandStatus, mTtvMainCategoryName, mTtvDes,
            mTvDemandBrowse, mTvDemandBrowseNumber, mTvDemandTime;
    /*
    图片相关
     */
    private DemandDetailsViewPagerAdapter mAdapter;
    private ViewPager viewPager;
    private LinearLayout llMainContent;
    private CirclePageIndicator mIndicator;
    private long demandId;
    private int totalUnreadCount;
    /**
     * Shows the red dot for any non-zero count and hides it for zero; INVISIBLE keeps the dot's
     * layout space, so the message icon does not shift.
     */
    private IMManager.OnReceiveUnreadCountChangedListener mOnReceiveUnreadCountChangedListener =
            new IMManager.OnReceiveUnreadCountChangedListener() {
        @Override
        public void onMessageIncreased(int count) {
            if (count == 0) {
                mRedPoint.setVisibility(View.INVISIBLE);
            } else {
                mRedPoint.setVisibility(View.VISIBLE);
            }
        }
    };
    private IWXAPI mApi;
    private WXUtil mWXUtil;
    private WXUtil.WebPageBean bean;
    private ImageView mNeedQRCode;
    private ImageView mImgShare;
    private RelativeLayout mRlMsg;
    private LinearLayout mViewCause;
    private TextView mRefuseRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so anything the base class does with PAGE_CODE during
        // creation already sees this page's code; every click event below is also logged under it.
        PAGE_CODE = "100103";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.demand_details_activity;
    }

    @Override
    protected void initWidget() {
        // The WeChat API handle is created here but used only later, when getShareInfo builds a
        // WXUtil from it.
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mToolbar = (Toolbar) getViewByID(R.id.toolbar);
        Drawable drawable = mToolbar.getNavigationIcon();
        // Tints the toolbar's existing navigation icon in place.
        TintHelper.tintDrawable(drawable, getResources().getColor(com.fenbelix.base.R.color.c_666));
        mRedPoint = getViewByID(R.id.red_point);
        mViewCause = (LinearLayout) getViewByID(R.id.viewCause);
        mRefuseRemark = (TextView) getViewByID(R.id.tvRefuseRemark);
        mRlMsg = (RelativeLayout) getViewByID(R.id.rl_msg);
        mImgShare = (ImageView) getViewByID(R.id.img_share);
        viewPager = (ViewPager) getViewByID(R.id.viewPager);
        llMainContent = (LinearLayout) getViewByID(R.id.llMainContent);
        mTtvDemandStatus = (TextView) getViewByID(R.id.tvDemandStatus);
        mTtvMainCategoryName = (TextView) getViewByID(R.id.tvMainCategoryName);
        mTtvDes = (TextView) getViewByID(R.id.tvDes);
        mTvDemandBrowse = (TextView) getViewByID(R.id.tv_demand_browse);
        mTvDemandBrowseNumber = (TextView) getViewByID(R.id.tv_demand_browse_number);
        mTvDemandTime = (TextView) getViewByID(R.id.tv_demand_time);
        mTvEdit = (TextView) getViewByID(R.id.tv_edit);
        mTvClose = (TextView) getViewByID(R.id.tv_close);
        mTvGrab = (TextView) getViewByID(R.id.tv_grab);
        // The adapter starts with no pages; setHeadImages fills it once details arrive.
        mAdapter = new DemandDetailsViewPagerAdapter(new ArrayList<View>());
        viewPager.setAdapter(mAdapter);
        mIndicator = (CirclePageIndicator) getViewByID(com.fenbelix.base.R.id.indicator);
        mIndicator.setViewPager(viewPager);

        mNeedQRCode = (ImageView) getViewByID(R.id.needQRCode);
        // Reflects whatever totalUnreadCount holds when this runs; the field is set only at the
        // end of onGetData, and later changes reach the dot through the IMManager listener.
        if (totalUnreadCount != 0) {
            mRedPoint.setVisibility(View.VISIBLE);
        } else {
            mRedPoint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewEventManager.getInstance().clickEvent("BtnBack", PAGE_CODE);
                finish();
            }
        });
        // Only these three views are wired here; edit, close and view-replies get their listener
        // in onGetDemandDetails, depending on the demand's status.
        setOnClickListener(this, new View[]{mNeedQRCode, mRlMsg, mImgShare});
        // Paired with the removal in onDestroy; the listener is an inner object that touches
        // mRedPoint and holds this activity.
        IMManager.addOnReceiveUnreadCountChangedListener(mOnReceiveUnreadCountChangedListener);
    }

    @Override
    protected void onGetData(Bundle bundle, Uri data) {
        // An id from the extras wins when it is positive; otherwise, for example with no extras,
        // demandId stays 0 and the "id" query parameter of the launch Uri is parsed instead.
        if (bundle != null) {
            demandId = bundle.getLong(KEY_ID);
        }
        if (demandId <= 0) {
            String id = data.getQueryParameter(KEY_ID);
            demandId = Long.valueOf(id);
        }
        mPresenter = new DemandDetailsPresenter(this);
        mDialog = new LoadingDialog(this);
        // The loading dialog is shown before the request and dismissed in onGetDemandDetails.
        mDialog.show();
        mPresenter.onGetDemandDetails(demandId);
        totalUnreadCount = IMManager.getTotalUnreadCount();
    }

    /**
     * Asks for confirmation before closing; cancel only dismisses, while confirm shows the loading
     * dialog and calls the presenter, whose answer comes back in onCloseDemand.
     */
    void backDialog(final long demandId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定已找到需求");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ViewEventManager.getInstance().clickEvent("BtnConfirm", PAGE_CODE);
                mDialog.show();
                mPresenter.onCloseDemand(demandId);
                hideKeyboard();
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Edit, close and view-replies reach this switch only when onGetDemandDetails has attached
        // this listener to them for the current status.
        switch (v.getId()) {
            case R.id.tv_edit:
                ViewEventManager.getInstance().clickEvent("BtnEdit", PAGE_CODE);
                Bundle bundle = new Bundle();
                // Hands the whole current bean to the publish screen, including the demandState
                // that onGetDemandDetails has rewritten.
                bundle.putParcelable("demandBean", mDemandDetailsBean);
                startActivity(NeedPublishActivity.class, bundle);
                break;
            case R.id.img_share:
                ViewEventManager.getInstance().clickEvent("BtnShare", PAGE_CODE);
                mPresenter.demandShare(demandId);
                break;
            case R.id.rl_msg:
                ViewEventManager.getInstance().clickEvent("BtnGoIMList", PAGE_CODE);
                IMManager.openMessageCenter(this);
                break;
            case R.id.tv_close:
                // The confirmation dialog is shown first and the click event is logged right
                // after, whatever the user then picks.
                backDialog(demandId);
                ViewEventManager.getInstance().clickEvent("BtnFound", PAGE_CODE);
                break;
            case R.id.tv_grab:
                ViewEventManager.getInstance().clickEvent("BtnShowReply", PAGE_CODE);
                Bundle bundle1 = new Bundle();
                // The grab list receives the id under the literal key "id", not KEY_ID.
                bundle1.putLong("id", demandId);
                startActivity(DemandGrabListActivity.class, bundle1);
                break;
            case R.id.needQRCode:
                if (mDemandDetailsBean != null) {
                    // Reuses the bundle variable declared in the tv_edit case; all cases of a
                    // switch share one scope.
                    bundle = new Bundle();
                    String detailTitle = mDemandDetailsBean.title;
                    String detailDescription = mDemandDetailsBean.description;
                    String needImage;

                    // The QR screen shows the first demand image, or an empty string when there is
                    // none.
                    if (mDemandDetailsBean.imgPathList != null && mDemandDetailsBean.imgPathList.size() != 0) {
                        needImage = mDemandDetailsBean.imgPathList.get(0);
                    } else {
                        needImage = "";
                    }
                    String itemName;
                    // The displayed name falls back from title to description to empty; with an
                    // empty title and description "cotton", itemName becomes "cotton".
                    if (!TextUtils.isEmpty(detailTitle)) {
                        itemName = detailTitle;
                    } else if (!TextUtils.isEmpty(detailDescription)) {
                        itemName = detailDescription;
                    } else {
                        itemName = "";
                    }
                    // The QR image address is built from demandId alone, so it works before
                    // details have loaded.
                    String qrCodeUrl = "http://mapi.shop.example/demand/get-qrcode/" + demandId + ".jpg";
                    bundle.putString("itemImage", needImage);
                    bundle.putString("itemName", itemName);
                    bundle.putString("itemRQCode", qrCodeUrl);
                    bundle.putString("title", "需求二维码");
                    startActivity(ItemQRCodeActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void onGetDemandDetails(DemandDetailsBean demandDetailsBean) {
        // The dialog is dismissed before the null check, so a failed load does not leave it
        // spinning.
        mDialog.dismiss();
        if (demandDetailsBean != null) {
            // From here mDemandDetailsBean and demandDetailsBean are the same object, so later
            // reads through either agree.
            mDemandDetailsBean = demandDetailsBean;
            List<String> imgPathList = demandDetailsBean.imgPathList;
            setHeadImages(imgPathList);
            //demandState 状态合并为1
            switch (demandDetailsBean.demandState) {
                case 0:
                case 1:
                case 2:
                    demandDetailsBean.demandState = 1;
                    break;
            }
            // Each case sets colours and listeners for status 0 to 5; any other value leaves these
            // buttons as the layout made them, with no listener from this activity.
            switch (demandDetailsBean.status) {
                // Status 0 and status 2 take identical steps: edit and close enabled, light-red
                // status badge, and view-replies enabled only when there is at least one reply.
                case 0:
                    mTvClose.setBackgroundColor(getResources().getColor(com.fenbelix.base.R.color.c_fff));
                    mTvEdit.setBackgroundColor(getResources().getColor(com.fenbelix.base.R.color.c_fff));
                    mTtvDemandStatus.setBackgroundColor(getResources().getColor(com.fenbelix.base.R.color.c_FFD3CE));
                    if (demandDetailsBean.replyTimes != 0) {
                        mTvGrab.setOnClickListener(this);
                        mTvGrab.setTextColor(getResources().getColor(com.fenbelix.base.R.color.f_fff));
                        mTvGrab.setBackgroundColor(getResources().getColor(R.color.main_color));
                    } else {
                        mTvGrab.setOnClickListener(null);
                        // setOnClickListener makes a view clickable even when passed null, so
                        // setClickable(false) must follow it to really disable the button.
                        mTvGrab.setClickable(false);
                        mTvGrab.setBackgroundColor(getResources().getColor(R.color.c_eee));
                        mTvGrab.setTextColor(getResources().getColor(R.color.f_333));
                    }
                    mTvEdit.setOnClickListener(this);
                    mTvClose.setOnClickListener(this);
                    break;
                case 1:
                    // Only this status shows the reason panel; edit stays available while close
                    // and view-replies are disabled whatever the reply count.
                    mTtvDemandStatus.setBackgroundColor(getResources().getColor(R.color.c_ccc));
                    mTvClose.setOnClickListener(null);
                    mTvClose.setClickable(false);
                    mTvClose.setBackgroundColor(getResources().getColor(R.color.c_eee));
                    mTvEdit.setOnClickListener(this);
                    mTvEdit.setBackgroundColor(getResources().getColor(com.fenbelix.base.R.color.c_fff));
                    mTvGrab.setOnClickListener(null);
                    mTvGrab.setClickable(false);
                    mTvGrab.setBackgroundColor(getResources().getColor(R.color.c_eee));
                    mTvGrab.setTextColor(getResources().getColor(R.color.f_333));
                    mViewCause.setVisibility(View.VISIBLE);
                    String refuseTypeName = demandDetailsBean.refuseTypeName;
                    String refuseRemark = demandDetailsBean.refuseRemark;
                    StringBuilder sb = new StringBuilder();
                    // Joins the two parts with a newline: type "A" and remark "B" give "A\nB", and
                    // a remark alone gives "\nB".
                    if (!TextUtils.isEmpty(refuseTypeName)) sb.append(refuseTypeName);
                    if (!TextUtils.isEmpty(refuseRemark)) sb.append("\n").append(refuseRemark);
                    mRefuseRemark.setText(sb);
                    break;
                case 2:
                    mTvClose.setBackgroundColor(getResources().getColor(com.fenbelix.base.R.color.c_fff));
                    mTvEdit.setBackgroundColor(getResources().getColor(com.fenbelix.base.R.color.c_fff));
                    mTtvDemandStatus.setBackgroundColor(getResources().getColor(com.fenbelix.base.R.color.c_FFD3CE));
                    if (demandDetailsBean.replyTimes != 0) {
                        mTvGrab.setOnClickListener(this);
                        mTvGrab.setTextColor(getResources().getColor(com.fenbelix.base.R.color.f_fff));
                        mTvGrab.setBackgroundColor(getResources().getColor(R.color.main_color));
                    } else {
                        mTvGrab.setOnClickListener(null);
                        mTvGrab.setClickable(false);
                        mTvGrab.setBackgroundColor(getResources().getColor(R.color.c_eee));
                        mTvGrab.setTextColor(getResources().getColor(R.color.f_333));
                    }
                    mTvClose.setOnClickListener(this);
                    mTvEdit.setOnClickListener(this);
                    break;
                // Edit and close are disabled with a green badge; view-replies still follows the
                // reply count.
                case 3:
                    mTvClose.setBackgroundColor(getResources().getColor(R.color.c_eee));
                    mTvEdit.setBackgroundColor(getResources().getColor(R.color.c_eee));
                    mTtvDemandStatus.setBackgroundColor(getResources().getColor(com.fenbelix.base.R.color.c_27ae60));
                    mTvClose.setOnClickListener(null);
                    mTvClose.setClickable(false);
                    mTvClose.setBackgroundColor(getResources().getColor(R.color.c_eee));
                    mTvEdit.setOnClickListener(null);
                    mTvEdit.setClickable(false);
                    mTvEdit.setBackgroundColor(getResources().getColor(R.color.c_eee));
                    if (demandDetailsBean.replyTimes != 0) {
                        mTvGrab.setOnClickListener(this);
                        mTvGrab.setTextColor(getResources().getColor(com.fenbelix.base.R.color.f_fff));
                        mTvGrab.setBackgroundColor(getResources().getColor(R.color.main_color));
                    } else {
                        mTvGrab.setOnClickListener(null);
                        mTvGrab.setClickable(false);
                        mTvGrab.setBackgroundColor(getResources().getColor(R.color.c_eee));
                        mTvGrab.setTextColor(getResources().getColor(R.color.f_333));
                    }
                    break;
                // Same button handling as status 3 but with the grey status badge.
                case 4:
                    mTvClose.setBackgroundColor(getResources().getColor(R.color.c_eee));
                    mTvEdit.setBackgroundColor(getResources().getColor(R.color.c_eee));
                    mTtvDemandStatus.setBackgroundColor(getResources().getColor(R.color.c_ccc));
                    mTvClose.setOnClickListener(null);
                    mTvClose.setClickable(false);
                    mTvClose.setBackgroundColor(getResources().getColor(R.color.c_eee));
                    mTvEdit.setOnClickListener(null);
                    mTvEdit.setClickable(false);
                    mTvEdit.setBackgroundColor(getResources().getColor(R.color.c_eee));
                    if (demandDetailsBean.replyTimes != 0) {
                        mTvGrab.setOnClickListener(this);
                        mTvGrab.setTextColor(getResources().getColor(com.fenbelix.base.R.color.f_fff));
                        mTvGrab.setBackgroundColor(getResources().getColor(R.color.main_color));
                    } else {
                        mTvGrab.setOnClickListener(null);
                        mTvGrab.setClickable(false);
                        mTvGrab.setBackgroundColor(getResources().getColor(R.color.c_eee));
                        mTvGrab.setTextColor(getResources().getColor(R.color.f_333));
                    }
                    break;
                case 5:
                    mTvClose.setBackgroundColor(getResources().getColor(R.color.c_eee));
                    mTvEdit.setBackgroundColor(getResources().getColor(R.color.c_eee));
                    mTtvDemandStatus.setBackgroundColor(getResources().getColor(R.color.c_ccc));
                    mTvClose.setOnClickListener(null);
                    mTvClose.setClickable(false);
                    mTvClose.setBackgroundColor(getResources().getColor(R.color.c_eee));
                    mTvEdit.setOnClickListener(null);
                    mTvEdit.setClickable(false);
                    mTvEdit.setBackgroundColor(getResources().getColor(R.color.c_eee));
                    // View-replies is first reset to disabled; the replyTimes check that follows
                    // decides its final state.
                    mTvGrab.setOnClickListener(null);
                    mTvGrab.setClickable(false);
                    mTvGrab.setBackgroundColor(getResources().getColor(R.color.c_eee));
                    if (demandDetailsBean.replyTimes != 0) {
                        mTvGrab.setOnClickListener(this);
                        mTvGrab.setTextColor(getResources().getColor(com.fenbelix.base.R.color.f_fff));
                        mTvGrab.setBackgroundColor(getResources().getColor(R.color.main_color));
                    } else {
                        mTvGrab.setOnClickListener(null);
                        mTvGrab.setClickable(false);
                        mTvGrab.setBackgroundColor(getResources().getColor(R.color.c_eee));
                        mTvGrab.setTextColor(getResources().getColor(R.color.f_333));
                    }
                    break;
            }
            //浏览次数
            mTvDemandBrowseNumber.setText(String.valueOf(demandDetailsBean.pv));
            //需求时间
            mTvDemandTime.setText(demandDetailsBean.publishTimeText);
            //需求状态
            mTtvDemandStatus.setText(demandDetailsBean.statusText);
            //需求主题
            mTtvMainCategoryName.setText(demandDetailsBean.title);
            //需求描述
            String description = demandDetailsBean.description;
            // An empty or null description hides the view with GONE, so it takes no space.
            if (TextUtils.isEmpty(description)) {
                mTtvDes.setVisibility(View.GONE);
            } else {
                mTtvDes.setVisibility(View.VISIBLE);
                mTtvDes.setText(demandDetailsBean.description);
            }
            //查看抢单的数量
            mTvGrab.setText("查看抢单(" + String.valueOf(mDemandDetailsBean.replyTimes) + ")");
            //需求类别信息
            setDetailInfoList(demandDetailsBean.detailInfoList);
        }
    }

    /**
     * A null list leaves the pager as it was, while an empty list clears it; each URL gets its own
     * NetImageView loaded over HTTP, in list order.
     */
    private void setHeadImages(List<String> imgPathList) {
        if (imgPathList != null) {
            List<View> imgs = new ArrayList<>();
            for (String uri : imgPathList) {
                NetImageView view = new NetImageView(this);
                LoadImgUtil.loadHttpImage(view, uri);
                imgs.add(view);
            }
            //设置进入viewPager适配器
            mAdapter.setData(imgs);
            // Needed after setData so the ViewPager and its indicator pick up the new page count.
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setDetailInfoList(List<DetailInfoListEntity> detailInfoList) {
        if (detailInfoList != null && llMainContent != null) {
            // Clearing first keeps repeated loads from stacking duplicate rows.
            llMainContent.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            for (DetailInfoListEntity bean : detailInfoList) {
                boolean isExistNull = true;
                // Inflated with a null parent, so the row's root layout parameters from XML are
                // not applied and addView gives it the LinearLayout defaults.
                View listView = inflater.inflate(R.layout.demand_details_info_list, null);
                TextView tvName = (TextView) listView.findViewById(R.id.tvName);
                TextView tvValue = (TextView) listView.findViewById(R.id.tvValue);
                String name = bean.pidName;
                String value = bean.vidNames;
                // The name gets a full-width colon appended; a row with pidName "Color" and empty
                // vidNames shows "Color：" with a blank value.
                if (!TextUtils.isEmpty(name)) {
                    tvName.setText(name + "：");
                    isExistNull = false;
                }
                if (!TextUtils.isEmpty(value)) {
                    tvValue.setText(bean.vidNames);
                    isExistNull = false;
                }
                // A row is added only when the name or the value is non-empty; rows with both
                // empty are dropped.
                if (!isExistNull) {
                    llMainContent.addView(listView);
                }
            }
        }
    }

    @Override
    public void onCloseDemand(boolean isSuccess) {
        mDialog.dismiss();
        // On failure the activity stays open with its buttons unchanged; the loading dialog is
        // dismissed either way.
        if (isSuccess) {
            finish();
        }
    }

    @Override
    public void getShareInfo(final ShareBean shareBean) {
        // A null share result does nothing, so tapping share again simply retries.
        if (shareBean != null) {
            // Posting to the UI thread lets the dialog be built whichever thread delivers this
            // callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // mWXUtil and bean are rebuilt on each call, and the dialog callbacks read
                    // these fields, so the latest share data is what gets sent.
                    mWXUtil = WXUtil.newInstance(mApi);
                    bean = new WXUtil.WebPageBean();
                    bean.title = shareBean.title; // 分享标题
                    bean.targetUri = shareBean.targetUrl; // 点击之后的跳转url
                    bean.description = shareBean.content; // 分享内容
                    bean.imgUri = shareBean.pic; // 封面图url
                    BottomDialogUtil.getBottomDLShow(DemandDetailsActivity.this, 145,
                            new BottomDialogUtil.onBDClickListener() {
                        @Override
                        public void onClickWeChatListener() {
                            ViewEventManager.getInstance().clickEvent("BtnShare_微信", PAGE_CODE);
                            // Chat sharing passes 0 and moments sharing passes 1, the latter only
                            // after the installed WeChat version passes the check.
                            mWXUtil.wxShareWebPage(DemandDetailsActivity.this, bean, 0);
                        }

                        @Override
                        public void onClickFriendListener() {
                            mWXUtil.isCheckWxSdkVersion(new WXUtil.WXSupportAPICallback() {
                                @Override
                                public void onSupportAPI() {
                                    ViewEventManager.getInstance().clickEvent("BtnShare_朋友圈", PAGE_CODE);
                                    mWXUtil.wxShareWebPage(DemandDetailsActivity.this, bean, 1);
                                }

                                @Override
                                public void noSupportAPI() {
                                    toast("您当前的微信版本不支持分享朋友圈");
                                }
                            });

                        }

                        @Override
                        public void onClickCopyLinkListener() {
                            // Copies the link from the captured shareBean, the same value that was
                            // put into bean.targetUri.
                            ClipboardUtil.copy(DemandDetailsActivity.this, shareBean.targetUrl);
                            ToastUtil.showCenter(DemandDetailsActivity.this, "复制成功");
                        }
                    });
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initEvent, so IMManager no longer calls into this
        // destroyed activity or keeps it alive.
        IMManager.removeOnReceiveUnreadCountChangedListener(mOnReceiveUnreadCountChangedListener);
    }
}
