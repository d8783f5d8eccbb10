/*
 * Shows one demand loaded by id and lets the user act on it according to its status. The id read
 * from the "id" query parameter goes to the Presenter's details call, and the result comes back
 * through onLoadDetailsInfoSuccess or onResponseDataIsNull. onLoadDetailsInfoSuccess fills the
 * image pager, tags, attribute rows, rating and status buttons. Bottom-bar buttons call the
 * presenter with an ACTION_ code, and onExecuteItemActionButtonSuccess branches on that code to
 * post a DemandBus event, reload or leave. The share menu item asks the presenter for share data,
 * which arrives in onShowShareView and offers WeChat or clipboard options.
 */
package lsw.app.buyer.demand.details;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mcxiaoke.bus.Bus;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import lsw.app.buyer.common.ImagePreviewActivity;
import lsw.app.buyer.common.share.ShareUiViewUtil;
import lsw.app.buyer.common.share.WXUtil;
import lsw.app.buyer.demand.DemandTextUtil;
import lsw.app.buyer.demand.R;
import lsw.app.buyer.demand.alert.DemandAlertDialog;
import lsw.app.buyer.demand.qr.QRCodeActivity;
import lsw.app.buyer.demand.track.DemandTrackActivity;
import lsw.app.content.DemandIntentManager;
import lsw.app.content.bus.DemandBus;
import lsw.application.AppConfig;
import lsw.basic.core.app.AppActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.basic.core.marker.MarkLazyLoading;
import lsw.basic.core.marker.MarkLoginPermission;
import lsw.data.model.res.demand.DemandDetailsBean;
import lsw.data.model.res.share.ShareBean;
import lsw.util.ClipboardUtils;

import ui.view.ColoredRatingBar;
import ui.view.FlowLayout;
import ui.view.indicator.CirclePageIndicator;

/**
 * The Presenter is built with this activity as its view, and the Controller.View callbacks below
 * are where its loads, empty results, share data and action results arrive.
 */
public class DemandDetailsActivity extends AppActivity<Presenter> implements Controller.View
        , MarkLazyLoading, MarkLoginPermission {

    /**
     * onExecuteItemActionButtonSuccess compares its actionRequestCode against these four codes to
     * choose the follow-up, so each must keep a distinct value.
     */
    private static final int ACTION_DELETE_DEMAND = 0x01;
    private static final int ACTION_REFRESH_DEMAND = 0x02;
    private static final int ACTION_FOUND_DEMAND = 0x03;
    private static final int ACTION_CANCEL_DEMAND = 0x04;
    /**
     * Id taken from the launch URI's "id" query parameter. Loading, edit, afresh, receiving order,
     * tracking, the QR URL, sharing and the bus events all use this one.
     */
    private String demandId;
    private ViewPager viewPager;
    private GestureDetector tapGestureDetector;
    private Button btnRefresh, btnDelete, btnEdit, btnFound, btnCancel, btnAfresh;
    private Button btnReceivingOrder;//收单
    private View btnCheckQr;//二维码
    /**
     * Id copied from the loaded bean. Refresh, delete, found and cancel send this one, so it stays
     * null until the first load succeeds.
     */
    private String mDemandId;
    private RelativeLayout mRelativeLayoutBtnDemandTracking;
    private TextView mTextTrackContent;
    private TextView mTextTrackContentTime;
    private ImageButton mImageBtnNext;
    private TextView mTextDemandPv;
    private ColoredRatingBar mRatingBar;
    private TextView mTextDemandScore;
    /**
     * WeChat API handle that onShowShareView wraps in a new WXUtil each time share data arrives.
     */
    private IWXAPI mApi;
    private ImagePagerAdapter mImagePagerAdapter;
    private LinearLayout mLinearLayoutDemandDenial;
    private TextView mTextDenialContent;
    private TextView mTextDenialTime;
    /**
     * Last loaded details. The QR click does nothing while this is null, and the image click reads
     * its originalPathList.
     */
    private DemandDetailsBean mDemandDetailsBean;

    /**
     * Requests the details for demandId. It runs again after a cancel or found succeeds, so the
     * page reloads with the new status.
     */
    @Override
    protected void initializeData() {
        ensurePresenter();
        mPresenter.details(demandId);
    }

    /**
     * Creates the presenter only once. Every path that uses mPresenter calls this first, so the
     * presenter exists at each use whichever callback runs first.
     */
    @Override
    protected void ensurePresenter() {
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        demandId = getQueryParameter("id");
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.demand_details_activity);
        viewPager = (ViewPager) getViewById(R.id.view_pager);
        // The detector turns raw touches into a confirmed single tap, which opens the full-screen
        // preview. A tap is confirmed only after the double-tap window passes, so swipes and
        // double taps don't open the preview.
        tapGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                viewPagerClickListener.onClick(viewPager);
                return super.onSingleTapConfirmed(e);
            }
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tapGestureDetector.onTouchEvent(event);
                // Returning false leaves the event unconsumed, so the ViewPager still gets every
                // touch and can swipe; the detector only watches the stream.
                return false;
            }
        });
        mRelativeLayoutBtnDemandTracking = (RelativeLayout) getViewById(R.id.linear_layout_demand_tracking);
        mTextTrackContent = (TextView) getViewById(R.id.text_track_content);
        mTextTrackContentTime = (TextView) getViewById(R.id.text_track_content_time);
        mImageBtnNext = (ImageButton) getViewById(R.id.image_btn_next);
        mTextDemandPv = (TextView) getViewById(R.id.text_demand_pv);
        mRelativeLayoutBtnDemandTracking.setOnClickListener(bottomBarBtnClickListener);
        mImageBtnNext.setOnClickListener(bottomBarBtnClickListener);
        mRatingBar = (ColoredRatingBar) getViewById(R.id.rating_bar);
        mTextDemandScore = (TextView) getViewById(R.id.text_demand_score);
        btnRefresh = (Button) getViewById(R.id.btn_refresh);
        btnDelete = (Button) getViewById(R.id.btn_delete);
        btnEdit = (Button) getViewById(R.id.btn_demand_edit);
        btnFound = (Button) getViewById(R.id.btn_demand_found);
        btnCancel = (Button) getViewById(R.id.btn_cancel);
        btnAfresh = (Button) getViewById(R.id.btn_demand_afresh);
        btnReceivingOrder = (Button) getViewById(R.id.btn_receiving_order);//来单
        getViewById(R.id.tv_edit).setVisibility(View.GONE);//G3 详情页的编辑、已找到，本页用上面的按钮
        getViewById(R.id.tv_close).setVisibility(View.GONE);
        btnRefresh.setOnClickListener(bottomBarBtnClickListener);
        btnDelete.setOnClickListener(bottomBarBtnClickListener);
        btnEdit.setOnClickListener(bottomBarBtnClickListener);
        btnFound.setOnClickListener(bottomBarBtnClickListener);
        btnCancel.setOnClickListener(bottomBarBtnClickListener);
        btnAfresh.setOnClickListener(bottomBarBtnClickListener);
        btnReceivingOrder.setOnClickListener(bottomBarBtnClickListener);//收单
        //二维码
        btnCheckQr = getViewById(R.id.btn_check_qr);
        // The QR page opens only after the details have loaded. Its URL is API_HOST +
        // "demand/get-qrcode/" + demandId + ".jpg", so id 123 ends in "demand/get-qrcode/123.jpg".
        // The first image becomes the thumbnail only when the list has at least one entry.
        btnCheckQr.setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                Intent intent = new Intent(DemandDetailsActivity.this, QRCodeActivity.class);
                if (mDemandDetailsBean != null) {
                    intent.putExtra("EXTRA_QR_URL", AppConfig.Url.API_HOST + "demand/get-qrcode/" + demandId + ".jpg");
                    intent.putExtra("EXTRA_NAME", mDemandDetailsBean.title);
                    String[] imgPathList = mDemandDetailsBean.imgPathList;
                    if (imgPathList != null && imgPathList.length > 0) {
                        intent.putExtra("EXTRA_THUMB", imgPathList[0]);
                    }
                    intent.putExtra("EXTRA_TITLE", getString(R.string.demand_qr));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Opens ImagePreviewActivity at the page currently shown in the pager. It passes the
     * original-size paths rather than the paths the pager displays, and uses a shared-element
     * transition named "share_view_img" from the pager.
     */
    private View.OnClickListener viewPagerClickListener = new AppOnClickListener(getClass()) {

        @Override
        public void onClick(View v) {
            super.onClick(v);
            Intent intent = new Intent(DemandDetailsActivity.this, ImagePreviewActivity.class);
            intent.putExtra("EXTRA_DATA", mDemandDetailsBean.originalPathList);
            intent.putExtra("EXTRA_POSITION", viewPager.getCurrentItem());
            ActivityOptionsCompat activityOptions =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(DemandDetailsActivity.this,
                            viewPager, "share_view_img");
            ActivityCompat.startActivity(DemandDetailsActivity.this, intent, activityOptions.toBundle());
        }
    };

    /**
     * One listener serves every bottom-bar button and the tracking row, dispatched on view id.
     * Refresh runs at once. Delete, found and cancel run only after the user confirms in a
     * DemandAlertDialog, and each shows a progress dialog and sends mDemandId with its ACTION_
     * code. The other buttons start intents built from demandId.
     */
    private View.OnClickListener bottomBarBtnClickListener = new AppOnClickListener(getClass()) {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            int id = v.getId();
            ensurePresenter();
            if (id == R.id.btn_refresh) {
                showProgressDialog();
                mPresenter.refresh(mDemandId, ACTION_REFRESH_DEMAND);
            } else if (id == R.id.btn_delete) {
                DemandAlertDialog.deleteAlert(DemandDetailsActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog();
                        mPresenter.delete(mDemandId, ACTION_DELETE_DEMAND);
                    }
                });
            } else if (id == R.id.btn_demand_found) {
                DemandAlertDialog.finishAlert(DemandDetailsActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog();
                        mPresenter.found(mDemandId, ACTION_FOUND_DEMAND);
                    }
                });
            } else if (id == R.id.btn_cancel) {
                DemandAlertDialog.cancelAlert(DemandDetailsActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog();
                        mPresenter.cancel(mDemandId, ACTION_CANCEL_DEMAND);
                    }
                });
            } else if (id == R.id.btn_demand_edit) {
                startActivity(DemandIntentManager.buildEditIntent(demandId));
            } else if (id == R.id.btn_demand_afresh) {
                Intent intent = DemandIntentManager.buildAfreshIntent(demandId);
                startActivity(intent);
            } else if (id == R.id.btn_receiving_order) {
                startActivity(DemandIntentManager.buildReceivingOrderIntent(demandId));
            } else if (id == R.id.linear_layout_demand_tracking || id == R.id.image_btn_next) {
                Intent intent = new Intent(DemandDetailsActivity.this, DemandTrackActivity.class);
                intent.putExtra("demandId", demandId);
                startActivity(intent);
            }
        }
    };

    /**
     * Toasts the message first, then branches on the echoed code. Delete posts DemandBus action 1
     * and leaves the page. Cancel posts action 3 and found posts action 4, and both reload the
     * details so the status buttons update. Refresh adds only a default toast when the message is
     * empty.
     */
    @Override
    public void onExecuteItemActionButtonSuccess(String message, int actionRequestCode) {
        toast(message);
        if (ACTION_DELETE_DEMAND == actionRequestCode) {
            DemandBus demandBus = new DemandBus();
            demandBus.action = 1;
            demandBus.demandId = demandId;
            // Posted on the default bus for any subscriber. The action value is the only field
            // that tells delete, cancel and found apart, and demandId names the demand.
            Bus.getDefault().post(demandBus);
            onBackPressed();
        } else if (ACTION_CANCEL_DEMAND == actionRequestCode) {
            DemandBus demandBus = new DemandBus();
            demandBus.action = 3;
            demandBus.demandId = demandId;
            Bus.getDefault().post(demandBus);
            initializeData();
        } else if (ACTION_REFRESH_DEMAND == actionRequestCode) {
            if (TextUtils.isEmpty(message)) {
                toast(R.string.refresh_success);
            }
        } else if (ACTION_FOUND_DEMAND == actionRequestCode) {
            DemandBus demandBus = new DemandBus();
            demandBus.action = 4;
            demandBus.demandId = demandId;
            Bus.getDefault().post(demandBus);
            initializeData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.demand_details_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class handles the item first, and its result is kept for items not handled
        // here. Share and chat return true.
        boolean selected = super.onOptionsItemSelected(item);
        int itemId = item.getItemId();
        if (itemId == R.id.menu_share) {
            ensurePresenter();
            showProgressDialog();
            // The share sheet opens only when the presenter later delivers data to
            // onShowShareView.
            mPresenter.getShareInfo(demandId);
            selected = true;
        } else if (itemId == R.id.menu_im_chat) {
            // Builds a deep link with scheme "lsw", the app's package name as host and one
            // "message" path segment, then lets the system resolve it with ACTION_VIEW.
            Uri uri = Uri.parse("lsw://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("message").build();
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            selected = true;
        }
        return selected;
    }

    @Override
    public void onShowShareView(final ShareBean shareBean) {
        // A null shareBean does nothing. Otherwise the share fields are copied into one
        // WebPageBean used by all three actions. Chat sharing passes 0 as the third argument.
        // Moments passes 1, but only after the SDK version check succeeds, and otherwise shows a
        // toast. Copy link puts targetUrl on the clipboard.
        if (shareBean != null) {
            final WXUtil mWXUtil = WXUtil.newInstance(mApi);
            final WXUtil.WebPageBean bean = new WXUtil.WebPageBean();
            bean.title = shareBean.title;
            bean.targetUri = shareBean.targetUrl;
            bean.description = shareBean.content;
            bean.imgUri = shareBean.pic;
            ShareUiViewUtil.getBottomDLShow(getClass(), this, 145, new ShareUiViewUtil.OnActionBtnClickListener() {
                @Override
                public void onWeChatClick(View view) {
                    mWXUtil.wxShareWebPage(DemandDetailsActivity.this, bean, 0);
                }

                @Override
                public void onMomentsClick(View view) {
                    mWXUtil.isCheckWxSdkVersion(new WXUtil.WXSupportAPICallback() {
                        @Override
                        public void onSupportAPI() {
                            mWXUtil.wxShareWebPage(DemandDetailsActivity.this, bean, 1);
                        }

                        @Override
                        public void noSupportAPI() {
                            toast("您当前的微信版本不支持分享朋友圈");
                        }
                    });
                }

                @Override
                public void onCopyLinkClick(View view) {
                    ClipboardUtils.copy(DemandDetailsActivity.this, bean.targetUri);
                    toast("复制成功");
                }
            });
        }
    }

    @Override
    public void onResponseDataIsNull(String message) {
        // No data to show, so the content area is replaced by the empty view carrying the given
        // message.
        showEmptyView(null, message);
    }

    /**
     * Fills the page from a loaded bean, and a null bean changes nothing. It runs again after
     * cancel or found, so every dynamic container is cleared and every status button is reset
     * before being rebuilt.
     */
    @SuppressWarnings({"ConstantConditions", "deprecation"})
    @Override
    public void onLoadDetailsInfoSuccess(DemandDetailsBean data) {
        if (data != null) {
            showContentView();
            mDemandDetailsBean = data;
            mDemandId = data.demandId;
            int status = data.status;
            //跟踪信息
            DemandDetailsBean.DemandTraceBean demandTrace = data.demandTrace;
            if (demandTrace == null) {
                mRelativeLayoutBtnDemandTracking.setVisibility(View.GONE);
            } else {
                mRelativeLayoutBtnDemandTracking.setVisibility(View.VISIBLE);
                // Trace content is HTML, so Html.fromHtml renders its tags as formatting instead
                // of showing them as text.
                mTextTrackContent.setText(Html.fromHtml(demandTrace.content));
                mTextTrackContentTime.setText(demandTrace.createTime);
            }

            //图片
            String[] imgs = data.imgPathList;
            if (imgs != null && imgs.length > 0) {
                // Keeps every image page alive. With 4 images the limit is 3, so no page is
                // destroyed while swiping. With one image the limit is 0, which ViewPager raises
                // to its default of 1.
                viewPager.setOffscreenPageLimit(imgs.length - 1);
                // Each load builds a new adapter, which replaces the old pages, and re-binds the
                // indicator to the pager. When the list is null or empty, the previous adapter
                // stays.
                mImagePagerAdapter = new ImagePagerAdapter(imgs);
                viewPager.setAdapter(mImagePagerAdapter);

                CirclePageIndicator viewPagerIndicator = (CirclePageIndicator) getViewById(R.id.view_pager_indicator);
                viewPagerIndicator.setViewPager(viewPager);
            }

            //标题
            TextView tvTitle = (TextView) getViewById(R.id.text_title);
            tvTitle.setText(data.title);
            final FlowLayout flowLayout = (FlowLayout) getViewById(R.id.flow_tag);
            if (flowLayout != null) {
                // Cleared first so that a reload doesn't append a second set of tags. A null tag
                // array leaves the layout empty.
                flowLayout.removeAllViews();
                String[] tags = data.tags;
                if (tags != null) {
                    TextView tvMark;
                    for (String tag : tags) {
                        tvMark = new TextView(this);
                        tvMark.setTextSize(12);
                        tvMark.setGravity(Gravity.CENTER);
                        tvMark.setTextColor(getResources().getColor(
                                R.color.app_theme_color));
                        tvMark.setBackgroundResource(R.drawable.shape_demand_details_tag_bg);
                        tvMark.setText(tag);
                        flowLayout.addView(tvMark);
                    }
                }
            }

            //时间地点
            TextView tvDemandTime = (TextView) getViewById(R.id.text_demand_time);
            TextView tvDemandPlace = (TextView) getViewById(R.id.text_demand_place);
            TextView mTextDemandPv = (TextView) getViewById(R.id.text_demand_pv);
            mTextDemandPv.setText("浏览：" + data.pv);
            tvDemandTime.setText("发布时间：" + data.publishTimeText);
            tvDemandPlace.setText(data.deliveryCity);
            int score = data.score;
            //评分
            float mRatingBarScore = score / 20.0F;
            mRatingBar.setRating(mRatingBarScore);
            mTextDemandScore.setText(score + "分");
            //参数
            LinearLayout layoutAttrs = (LinearLayout) getViewById(R.id.layout_attrs);
            if (layoutAttrs != null) {
                // Cleared first for the same reload reason. Null entries in detailInfoList are
                // skipped, and a null array leaves no rows.
                layoutAttrs.removeAllViews();
                DemandDetailsBean.Attr[] attrs = data.detailInfoList;
                if (attrs != null) {
                    View attrItemView;
                    TextView tvName;
                    for (final DemandDetailsBean.Attr attr : attrs) {
                        if (attr != null) {
                            // Inflated with attachToRoot false so the row gets layout params from
                            // layoutAttrs but is added only after it is filled.
                            attrItemView = LayoutInflater.from(this).inflate(R.layout.demand_details_attr_item, layoutAttrs, false);
                            tvName = (TextView) attrItemView.findViewById(R.id.tv_name);
                            final Button btnDemandCp = (Button) attrItemView.findViewById(R.id.btn_demand_cp);
                            tvName.setText(String.format("%s：", attr.pidName));
                            final TextView tvValue = (TextView) attrItemView.findViewById(R.id.tv_value);
                            // Rows named "采购数量" and "价格区间" get the theme colour. The "需求编号" row
                            // gets a visible copy button. Every other row gets the normal text
                            // colour and a hidden button. The first two branches leave the
                            // button's visibility as the layout sets it.
                            if (TextUtils.equals(attr.pidName, "采购数量")) {
                                tvValue.setTextColor(getResources().getColor(R.color.app_theme_color));
                            } else if (TextUtils.equals(attr.pidName, "价格区间")) {
                                tvValue.setTextColor(getResources().getColor(R.color.app_theme_color));
                            } else if (TextUtils.equals(attr.pidName, "需求编号")) {
                                btnDemandCp.setVisibility(View.VISIBLE);
                            } else {
                                tvValue.setTextColor(getResources().getColor(R.color.text_color));
                                btnDemandCp.setVisibility(View.GONE);
                            }
                            tvValue.setText(attr.vidNames);
                            // Every row gets this listener, but it copies only for the "需求编号" row,
                            // taking the value from the row's displayed TextView.
                            btnDemandCp.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (TextUtils.equals(attr.pidName, "需求编号")) {
                                        ClipboardManager cm;
                                        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 将文本内容放到系统剪贴板里。
                                        cm.setText(tvValue.getText());
                                        toast("复制成功");
                                    }
                                }
                            });
                            layoutAttrs.addView(attrItemView);
                        }
                    }
                }
            }

            TextView tvStatus = (TextView) getViewById(R.id.tv_status);
            final String statusText = DemandTextUtil.getStatusText(status);
            tvStatus.setText(statusText);
            // The status buttons are hidden first so a reload after cancel or found does not keep
            // buttons from the old status. btnReceivingOrder is not part of this reset and keeps
            // whatever visibility it last had; btnCheckQr shows unless the status hides it.
            btnCheckQr.setVisibility(View.VISIBLE);
            btnRefresh.setVisibility(View.GONE);
            btnFound.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);
            btnAfresh.setVisibility(View.GONE);

            // Each status case picks the badge colour and which buttons show. A status with no
            // case keeps all reset buttons hidden, with only the QR button visible. Statuses 0 and
            // 1 differ only in colour. Statuses 4 and 5 share the cancel colour, but only 5 adds
            // btnFound.
            switch (status) {
                case 0:
                case 1:
                    if (0 == status) {
                        tvStatus.setBackgroundResource(R.color.demand_status_auditing);
                    } else {
                        tvStatus.setBackgroundResource(R.color.demand_status_audit_fail);
                    }
                    btnDelete.setVisibility(View.VISIBLE);
                    btnEdit.setVisibility(View.VISIBLE);
                    // The QR entry is hidden for statuses 0 and 1, and every case below leaves it
                    // visible.
                    btnCheckQr.setVisibility(View.GONE);
                    break;
                case 2:
                    tvStatus.setBackgroundResource(R.color.demand_status_purchasing);
                    btnRefresh.setVisibility(View.VISIBLE);
                    btnFound.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.VISIBLE);
                    btnReceivingOrder.setVisibility(View.VISIBLE);
                    // The label and enabled state depend on replyCount; see
                    // initReceivingOrderButton.
                    initReceivingOrderButton(data.replyCount);
                    break;
                case 5:
                case 4:
                    if (5 == status) {
                        tvStatus.setBackgroundResource(R.color.demand_status_cancel);
                        btnDelete.setVisibility(View.VISIBLE);
                        btnFound.setVisibility(View.VISIBLE);
                        btnAfresh.setVisibility(View.VISIBLE);
                        btnReceivingOrder.setVisibility(View.VISIBLE);
                        initReceivingOrderButton(data.replyCount);
                    } else {
                        tvStatus.setBackgroundResource(R.color.demand_status_cancel);
                        btnDelete.setVisibility(View.VISIBLE);
                        btnAfresh.setVisibility(View.VISIBLE);
                        btnReceivingOrder.setVisibility(View.VISIBLE);
                        // The cast requires btnReceivingOrder's parent to be a LinearLayout. A
                        // weight of 1 lets the button share the bar's free width with other
                        // weighted siblings.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnReceivingOrder.getLayoutParams();
                        layoutParams.weight = 1;
                        btnReceivingOrder.setLayoutParams(layoutParams);
                        initReceivingOrderButton(data.replyCount);
                    }
                    break;
                case 3:
                    tvStatus.setBackgroundResource(R.color.demand_status_finished);
                    btnDelete.setVisibility(View.VISIBLE);
                    btnAfresh.setVisibility(View.VISIBLE);
                    btnReceivingOrder.setVisibility(View.VISIBLE);
                    // Same weight change as in status 4. The params object is the button's own, so
                    // the change stays on later reloads.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnReceivingOrder.getLayoutParams();
                    layoutParams.weight = 1;
                    btnReceivingOrder.setLayoutParams(layoutParams);
                    initReceivingOrderButton(data.replyCount);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 设置收单按钮文字
     */
    private void initReceivingOrderButton(int replyCount) {
        // Zero or a negative count disables the button, greys it and shows the no-orders text.
        // Above 99 the HTML string is filled with 99, so 150 shows the 99 form. From 1 to 99 the
        // count is shown as is, for example 12.
        if (replyCount <= 0) {
            btnReceivingOrder.setEnabled(false);
            btnReceivingOrder.setBackgroundColor(Color.parseColor("#EEEEEE"));
            btnReceivingOrder.setText(R.string.no_receiving_order);
        } else if (replyCount > 99) {
            btnReceivingOrder.setText(Html.fromHtml(getString(R.string.over_receiving_order_num, 99)));
        } else {
            btnReceivingOrder.setText(getString(R.string.receiving_order_num, replyCount));
        }
    }

    /**
     * Creates one ImageView per URL when the pager asks for a page, and removes it when the pager
     * drops that page.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private final String[] imgUrls;

        ImagePagerAdapter(String... imgUrls) {
            this.imgUrls = imgUrls;
        }

        @Override
        public int getCount() {
            // A null array gives zero pages rather than an exception.
            return imgUrls != null ? imgUrls.length : 0;
        }

        public String[] getImgUrls() {
            return imgUrls;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the ImageView itself as
            // the page key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView img = new ImageView(container.getContext());
            container.addView(img);//添加到容器中去
            // Glide ties the load to this activity's lifecycle, centre-crops the image and caches
            // the transformed result on disk under the RESULT strategy.
            Glide.with(DemandDetailsActivity.this).load(imgUrls[position])
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).into(img);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView that instantiateItem added and returned, so the container
            // keeps no stale pages.
            container.removeView((View) object);
        }
    }

}
