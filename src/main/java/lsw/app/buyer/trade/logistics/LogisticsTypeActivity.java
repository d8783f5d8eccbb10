/*
 * First-level delivery picker for a shop's order. onGetData reads shopId and a JSON array of item
 * type ids from the launching URI, initializeData asks the Presenter for the shop's logistics
 * types, and onLogisticsType turns the reply into a list of option labels. Picking freight or
 * express opens LogisticsActivity with the matching company list and relays its answer through
 * onActivityResult; picking any other label builds the result directly. Both paths end in
 * startActivityResult, which returns a JSON LogisticsBean under logisticsBean and finishes.
 */
package lsw.app.buyer.trade.logistics;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import lsw.app.buyer.trade.R;
import lsw.app.buyer.trade.RecyclerViewSmallProvider;
import lsw.app.content.LogisticsIntentManager;
import lsw.basic.core.app.AppActivity;
import lsw.data.model.res.trade.LogisticsBean;
import lsw.data.model.res.trade.LogisticsTypeBean;

import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;

public class LogisticsTypeActivity extends AppActivity<Presenter> implements Controller.View {
    /**
     * Tags the LogisticsActivity launch so onActivityResult can recognise its reply.
     */
    private final int REQUEST_CODE = 200;

    private String mShopId;
    private String[] mItemIds;
    private CompatRecyclerView mLogisticsTypeRecyclerView;
    private LogisticsTypeAdapter mAdapter;
    /**
     * Reply last handed to jointLogistics; the click handler takes the freight and express company
     * lists from it.
     */
    private LogisticsTypeBean mLogisticsTypeBean;

    @Override
    protected void initializeData() {
        // The presenter is created on demand before first use, since mPresenter can still be null
        // here.
        ensurePresenter();

        // Sends the values onGetData stored from the URI; either may be null when the URI lacked
        // them.
        mPresenter.getLogisticsType(mShopId, mItemIds);
    }

    @Override
    protected void ensurePresenter() {
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Reads the launch URI into mShopId and mItemIds, which initializeData passes to the
        // presenter.
        onGetData(getIntent().getData());
        setContentView(R.layout.activity_logistics_type);
        mLogisticsTypeRecyclerView = (CompatRecyclerView) getViewById(R.id.recycler_logistics_type);
        RecyclerViewSmallProvider smallProvider = new RecyclerViewSmallProvider(this);
        mLogisticsTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLogisticsTypeRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .paintProvider(smallProvider)
                .visibilityProvider(smallProvider)
                .build());
        mLogisticsTypeRecyclerView.setOnItemClickListener(new CompatRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                // getData returns an empty list rather than null, so the list read here is never
                // null.
                List<String> data = mAdapter.getData();
                int length = data.size();
                if (length >= position) {
                    String logistics = data.get(position);
                    // Labels are matched by text, so they must stay identical to those added in
                    // jointLogistics: 货运 (freight) and 快递 (express) open a company picker.
                    if (TextUtils.equals("货运", logistics)) {
                        if (mLogisticsTypeBean != null) {
                            startLogisticsActivity(mLogisticsTypeBean.wlList, "选择物流公司");
                        }
                    } else if (TextUtils.equals("快递", logistics)) {
                        if (mLogisticsTypeBean != null) {
                            startLogisticsActivity(mLogisticsTypeBean.kdList, "选择快递公司");
                        }
                    } else {
                        // Other labels, 任意物流 (any logistics) or 自提 (self pickup), carry no
                        // company, so the company id is 0 and only the type id and name are set.
                        LogisticsBean logisticsBean = new LogisticsBean();
                        logisticsBean.logisticsCompanyId = 0;
                        logisticsBean.logisticsTypeId = parseLogisticsTypeId(logistics);
                        logisticsBean.logisticsCompanyName = logistics;
                        startActivityResult(logisticsBean);
                    }
                }
            }
        });
    }

    /**
     * 启用{@link LogisticsActivity}
     */
    private void startLogisticsActivity(List<LogisticsTypeBean.LogisticsListBean> logisticsData, String title) {
        // Nothing opens when the title is empty or the list is null; the list is passed on for
        // LogisticsActivity as JSON text.
        if (!TextUtils.isEmpty(title) && logisticsData != null) {
            Intent intent = LogisticsIntentManager.buildLogisticsIntent(title, new Gson().toJson(logisticsData));
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * 解析物流类型Id
     *
     * @param logistics 物流类型字符串
     * @return 物流类型Id
     */
    private int parseLogisticsTypeId(String logistics) {
        // Only 自提 maps to type id 4; every other label, including 任意物流, yields 0.
        int logisticsId = 0;
        if (!TextUtils.isEmpty(logistics) && TextUtils.equals("自提", logistics)) {
            logisticsId = 4;
        }
        return logisticsId;
    }

    protected void onGetData(Uri data) {
        if (data != null) {
            mShopId = data.getQueryParameter("shopId");
            String itemTypeIdStr = data.getQueryParameter("itemType");
            try {
                // Gson decodes itemType as a string array, e.g. ["3","7"] into {"3","7"}; a
                // missing parameter makes Gson return null, leaving mItemIds null.
                mItemIds = new Gson().fromJson(itemTypeIdStr, new TypeToken<String[]>() {
                }.getType());
            } catch (ClassCastException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onLogisticsType(LogisticsTypeBean logisticsTypeBean) {
        // The content view is shown even when the reply is null and the option list ends up empty.
        showContentView();
        if (mLogisticsTypeRecyclerView != null) {
            mAdapter = new LogisticsTypeAdapter(jointLogistics(logisticsTypeBean));
            mLogisticsTypeRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * 拼接物流类型
     *
     * @param logisticsTypeBean 物流类型
     */
    private List<String> jointLogistics(LogisticsTypeBean logisticsTypeBean) {
        List<String> logistics = new ArrayList<>();
        if (logisticsTypeBean != null) {
            // Cached so the click handler can later hand wlList or kdList to LogisticsActivity; a
            // null reply leaves the previous cache in place.
            mLogisticsTypeBean = logisticsTypeBean;
            ArrayList<LogisticsTypeBean.LogisticsListBean> kdList = logisticsTypeBean.kdList;
            ArrayList<LogisticsTypeBean.LogisticsListBean> wlList = logisticsTypeBean.wlList;

            // Labels follow a fixed order: 货运 when wlList has entries, 快递 when kdList has entries,
            // 任意物流 when anyLogistics is non-empty, 自提 when hasSelfFetch is set. For example, two
            // freight companies, no couriers, an anyLogistics text and no self pickup give [货运,
            // 任意物流].
            if (wlList.size() != 0) {
                logistics.add("货运");
            }
            if (kdList.size() != 0) {
                logistics.add("快递");
            }
            if (!TextUtils.isEmpty(logisticsTypeBean.anyLogistics)) {
                logistics.add("任意物流");
            }
            if (logisticsTypeBean.hasSelfFetch) {
                logistics.add("自提");
            }
        }

        return logistics;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only replies to REQUEST_CODE that carry an intent are handled; a back press in
        // LogisticsActivity returns no intent, so this screen stays open.
        if (requestCode == REQUEST_CODE && data != null) {
            String logisticsStr = data.getStringExtra("logisticsBean");
            try {
                // The JSON is the LogisticsBean that LogisticsActivity put under logisticsBean; a
                // missing extra decodes to null, which startActivityResult turns into a result
                // without the extra.
                LogisticsBean logisticsBean = new Gson().fromJson(logisticsStr, new TypeToken<LogisticsBean>() {
                }.getType());
                startActivityResult(logisticsBean);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }

        }
    }

    private void startActivityResult(LogisticsBean logisticsBean) {
        Intent intent = new Intent();
        // A null bean still finishes with RESULT_OK, just without the logisticsBean extra.
        if (logisticsBean != null) {
            intent.putExtra("logisticsBean", new Gson().toJson(logisticsBean));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the option labels built by jointLogistics; the list may be null, which each method
     * handles.
     */
    private class LogisticsTypeAdapter extends RecyclerView.Adapter<CompatViewHolder> {

        private List<String> mLogistics;

        public LogisticsTypeAdapter(List<String> logistics) {
            mLogistics = logistics;
        }

        @Override
        public CompatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CompatViewHolder(getLayoutInflater().inflate(R.layout.logistics_type_item, parent, false));
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            boolean legalNotNull = mLogistics != null && mLogistics.size() >= position;
            if (legalNotNull) {
                TextView logisticsName = (TextView) holder.getView(R.id.text_logistic_name);
                ImageView btnLogisticsName = (ImageView) holder.getView(R.id.btn_logistic_name);

                String logistic = mLogistics.get(position);
                logisticsName.setText(logistic);
                // The trailing icon appears only on 货运 and 快递, the two options that open a further
                // picker, and is hidden otherwise because row views are recycled.
                if (TextUtils.equals("货运", logistic)) {
                    btnLogisticsName.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals("快递", logistic)) {
                    btnLogisticsName.setVisibility(View.VISIBLE);
                } else {
                    btnLogisticsName.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mLogistics != null ? mLogistics.size() : 0;
        }

        public List<String> getData() {
            return mLogistics != null ? mLogistics : new ArrayList<String>();
        }
    }
}
