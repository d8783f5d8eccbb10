/*
 * Shows the tracking timeline of one demand. The demand id arrives as an Intent extra, and the
 * presenter fetches the track. onDemandTrack then fills a header with advisor and demand info,
 * plus a list of trace entries. Tapping an entry routes by its skipPage code to details, order
 * receiving, an item page or the dialer. The menu action dials the phone number from the latest
 * response, and both kinds of dialing go through callLsw. The inner adapter draws each entry as a
 * timeline node whose connector views depend on its position.
 */
package lsw.app.buyer.demand.track;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import lsw.app.buyer.demand.R;
import lsw.app.content.DemandIntentManager;
import lsw.app.content.ItemIntentManager;
import lsw.basic.core.app.AppActivity;
import lsw.data.model.res.demand.DemandTrackResBean;

import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;
import ui.view.RecyclerAdapter;

public class DemandTrackActivity extends AppActivity<Presenter> implements Controller.View {
    /**
     * Intent extra key under which callers pass the demand id; it is read in initVariables.
     */
    public static final String DEMAND_ID = "demandId";
    private CompatRecyclerView mRecyclerDemandTrack;
    private String mDemandId;
    private DemandTrackAdapter mAdapter;
    private View mDemandHeader;
    /**
     * Phone number from the latest response, dialed by the menu action; it stays null until data
     * loads, so callLsw shows its error toast before then.
     */
    private String telephone;

    @Override
    protected void initializeData() {
        // Makes sure a presenter exists before the request, and relies on initVariables having
        // already read mDemandId.
        ensurePresenter();
        mPresenter.getDemandTrack(mDemandId);
    }

    @Override
    protected void ensurePresenter() {
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // A missing extra leaves mDemandId null, and it is passed to the presenter and the intent
        // builders as is.
        mDemandId = getIntent().getStringExtra(DEMAND_ID);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.demand_track_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts from the base result so items the superclass handles keep their outcome; only
        // menu_track is claimed here.
        boolean handle = super.onOptionsItemSelected(item);
        int i = item.getItemId();
        if (i == R.id.menu_track) {
            callLsw(telephone);
            handle = true;
        }
        return handle;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_demand_track);
        mRecyclerDemandTrack = (CompatRecyclerView) getViewById(R.id.recycler_demand_track);
        mRecyclerDemandTrack.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerDemandTrack.setOnItemClickListener(new CompatRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                List<DemandTrackResBean.DemandTraceListBean> data = mAdapter.getData();
                // An empty list has nothing to open, so the tap is ignored.
                if (data.size() == 0) return;
                DemandTrackResBean.DemandTraceListBean bean = data.get(position);
                if (bean == null) return;
                switch (bean.skipPage) { // 0 无跳转 1需求详情 2接单信息 3供应商电话 4商品详情
                    case 0:
                        break;
                    case 1:
                        //需求详情
                        startActivity(DemandIntentManager.buildDetailsIntent(mDemandId));
                        break;
                    case 2:
                        // 需求接单
                        startActivity(DemandIntentManager.buildReceivingOrderIntent(mDemandId));
                        break;
                    // Dials the entry's own mobile, unlike the menu, which uses the response-level
                    // telephone; an empty mobile only shows a toast.
                    case 3:
                        // 供应商电话
                        callLsw(bean.mobile);
                        break;
                    case 4:
                        // For item pages, the entry's paramValue is used as the item id.
                        startActivity(ItemIntentManager.buildItemDetailsIntent(bean.paramValue));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onDemandTrack(DemandTrackResBean demandTrackBean) {
        showContentView();
        // Kept for the menu action, so the dial target is whatever the latest response carried.
        telephone = demandTrackBean.telephone;
        DemandTrackResBean.CrmBuyerOpratorBean crmBuyerOprator = demandTrackBean.crmBuyerOprator;
        DemandTrackResBean.DemandInfoBean demandInfo = demandTrackBean.demandInfo;
        // A freshly inflated header is built from the advisor and demand info and added above the
        // list.
        mRecyclerDemandTrack.addHeaderView(setHeaderView(crmBuyerOprator, demandInfo));
        // The adapter is created and attached on the first response only; later responses reuse
        // it.
        if (mAdapter == null) {
            mAdapter = new DemandTrackAdapter();
            mRecyclerDemandTrack.setAdapter(mAdapter);
        }
        List<DemandTrackResBean.DemandTraceListBean> demandTraceList = demandTrackBean.demandTraceList;
        // setData replaces the list, and notifyDataSetChanged rebinds every row, including the
        // first/last styling that depends on list size.
        mAdapter.setData(demandTraceList);
        mAdapter.notifyDataSetChanged();
    }


    private View setHeaderView(DemandTrackResBean.CrmBuyerOpratorBean crmBuyerOprator,
                               DemandTrackResBean.DemandInfoBean demandInfo) {
        // Inflated without a parent because the recycler view attaches it as a header; the result
        // is also kept in mDemandHeader.
        mDemandHeader = LayoutInflater.from(this).inflate(R.layout.demand_track_header, null);
        ImageView mImageDemandPurchaseIcon = (ImageView) mDemandHeader.findViewById(R.id.image_demand_purchase_icon);
        TextView mTextDemandPurchase = (TextView) mDemandHeader.findViewById(R.id.text_demand_purchase);
        TextView mTextDemandPurchaseTel = (TextView) mDemandHeader.findViewById(R.id.text_demand_purchase_tel);
        ImageView mImageDemandPicture = (ImageView) mDemandHeader.findViewById(R.id.image_demand_picture);
        TextView mTextDemandNumber = (TextView) mDemandHeader.findViewById(R.id.text_demand_number);
        TextView mTextDemandTime = (TextView) mDemandHeader.findViewById(R.id.text_demand_time);
        Button btnDemandCp = (Button) mDemandHeader.findViewById(R.id.btn_demand_cp);
        // With no advisor, the divider and advisor block are hidden rather than showing empty
        // labels.
        if (crmBuyerOprator != null) {
            mTextDemandPurchase.setText("采购顾问：" + crmBuyerOprator.opratorName);
            mTextDemandPurchaseTel.setText("联系电话：" + crmBuyerOprator.opratorMobile);
            Glide.with(this).load(crmBuyerOprator.opratorAvatar).centerCrop().into(mImageDemandPurchaseIcon);
        } else {
            mDemandHeader.findViewById(R.id.view).setVisibility(View.GONE);
            mDemandHeader.findViewById(R.id.linear_layout_demand_purchase).setVisibility(View.GONE);
        }
        // Without demand info, the number and time labels keep their prefixes with no values, and
        // no picture is loaded.
        if (demandInfo != null) {
            Glide.with(this).load(demandInfo.imgs).centerCrop().into(mImageDemandPicture);
            mTextDemandNumber.setText("需求编号：" + demandInfo.demandId);
            mTextDemandTime.setText("发布时间：" + demandInfo.publicTime);
        } else {
            mTextDemandNumber.setText("需求编号：");
            mTextDemandTime.setText("发布时间：");
        }
        btnDemandCp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy button is wired even when demand info is null, so this check turns the
                // tap into a no-op.
                if (demandInfo == null) {
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the demand id is copied, then a success toast is shown.
                cm.setText(demandInfo.demandId);
                toast("复制成功");
            }
        });
        return mDemandHeader;
    }

    @Override
    public void onResponseDataIsNull(String message) {
        super.onResponseDataIsNull(message);
        // The content view is shown and the adapter data set to null whether or not an adapter
        // existed before.
        showContentView();
        if (mAdapter == null) {
            mAdapter = new DemandTrackAdapter();
            mAdapter.setData(null);
        } else {
            mAdapter.setData(null);
        }
    }

    public void callLsw(String phoneNumber) {
        // TextUtils.isEmpty covers both null and an empty string, so an unloaded telephone or an
        // entry without a mobile ends in the error toast.
        if (!TextUtils.isEmpty(phoneNumber)) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is involved.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            toast("拨号出现错误");
        }
    }

    /**
     * Binds each trace entry into demand_track_item as a timeline node; data is the list handed
     * over through setData.
     */
    class DemandTrackAdapter extends RecyclerAdapter<DemandTrackResBean.DemandTraceListBean> {

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.demand_track_item;
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            if (data != null) {
                DemandTrackResBean.DemandTraceListBean demandTraceListBean = data.get(position);
                TextView mTextTitle = holder.getView(R.id.text_title);
                TextView mTextTime = holder.getView(R.id.text_time);
                View mViewStar = holder.getView(R.id.view_star);
                ImageView mImageViewMark = holder.getView(R.id.image_mark);
                View mViewEnd = holder.getView(R.id.view_end);
                View mViewMiddle = holder.getView(R.id.view_middle);
                // Every view is reset to visible with the gray mark on each bind, because recycled
                // holders keep the state set for their previous position.
                mViewStar.setVisibility(View.VISIBLE);
                mImageViewMark.setVisibility(View.VISIBLE);
                mViewEnd.setVisibility(View.VISIBLE);
                mViewMiddle.setVisibility(View.VISIBLE);
                mImageViewMark.setImageResource(R.mipmap.ic_gray_circle);
                if (demandTraceListBean != null) {
                    // content is parsed as HTML, so markup in it is shown as styled text.
                    mTextTitle.setText(Html.fromHtml(demandTraceListBean.content));
                    mTextTime.setText(demandTraceListBean.time);
                    // Position decides which connector stays: the first row keeps view_star and
                    // gets the highlighted mark, the last row keeps view_end, and middle rows keep
                    // only view_middle. With three entries, rows 0, 1 and 2 show star, middle and
                    // end. A single entry matches position 0 first and is drawn as a first row.
                    if (position == 0) {
                        mImageViewMark.setImageResource(R.mipmap.ic_track_hig_hlifht);
                        mViewEnd.setVisibility(View.INVISIBLE);
                        mViewMiddle.setVisibility(View.INVISIBLE);
                    } else if (position == data.size() - 1) {
                        mViewStar.setVisibility(View.INVISIBLE);
                        mViewMiddle.setVisibility(View.INVISIBLE);
                    } else {
                        mViewEnd.setVisibility(View.INVISIBLE);
                        mViewStar.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        @Override
        public long getItemId(int position) {
            // Item ids come from each entry's own id field rather than its position.
            return Long.valueOf(data.get(position).id);
        }
    }
}
