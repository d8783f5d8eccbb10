/*
 * Second-level picker that lists logistics or courier companies and returns the chosen one to its
 * caller. onGetData reads a title and a JSON array of companies from the launching URI, decodes
 * the array with Gson and hands it to LogisticsAdapter. A tap copies the row's entry into a
 * LogisticsBean, serializes it as JSON under the extra key logisticsBean and finishes with
 * RESULT_OK, which LogisticsTypeActivity.onActivityResult then decodes.
 */
package lsw.app.buyer.trade.logistics;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import lsw.app.buyer.trade.R;
import lsw.app.buyer.trade.RecyclerViewSmallProvider;
import lsw.basic.core.app.AppBaseActivity;
import lsw.data.model.res.trade.LogisticsBean;
import lsw.data.model.res.trade.LogisticsTypeBean;

import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;

public class LogisticsActivity extends AppBaseActivity {

    private CompatRecyclerView mLogisticsRecyclerView;

    @Override
    protected void initViews() {
        super.initViews();
        // The layout must be set before getViewById below can find the list.
        setContentView(R.layout.activity_logistics);

        mLogisticsRecyclerView = (CompatRecyclerView) getViewById(R.id.recycler_logistics);
        RecyclerViewSmallProvider smallProvider = new RecyclerViewSmallProvider(this);
        // One provider object supplies both the divider paint and the choice of which rows get a
        // divider.
        mLogisticsRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .paintProvider(smallProvider)
                .visibilityProvider(smallProvider)
                .build());
        mLogisticsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLogisticsRecyclerView.setOnItemClickListener(new CompatRecyclerView.OnItemClickListener() {

            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                // The result intent is returned even when no entry can be read, so the caller may
                // get RESULT_OK with no logisticsBean extra.
                Intent intent = new Intent();
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter instanceof LogisticsAdapter) {
                    LogisticsAdapter logisticsAdapter = (LogisticsAdapter) adapter;
                    // mLogistics is private to the inner adapter but readable here because both
                    // classes are nested in the same outer class.
                    List<LogisticsTypeBean.LogisticsListBean> logistics = logisticsAdapter.mLogistics;
                    if (logistics != null && logistics.size() >= position) {
                        LogisticsTypeBean.LogisticsListBean logisticsListBean = logistics.get(position);
                        LogisticsBean logisticsBean = new LogisticsBean();
                        // The company's id, type and name fill the bean's company id, type id and
                        // company name.
                        logisticsBean.logisticsCompanyId = logisticsListBean.id;
                        logisticsBean.logisticsTypeId = logisticsListBean.type;
                        logisticsBean.logisticsCompanyName = logisticsListBean.name;
                        intent.putExtra("logisticsBean", new Gson().toJson(logisticsBean));
                    }
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Runs after the list view exists, so onGetData can attach the adapter; a launch without a
        // URI leaves the list empty.
        onGetData(getIntent().getData());
    }

    /**
     * Both query parameters are optional: without a title the default one stays, and without
     * logistics no adapter is set. The logistics value must be a JSON array of LogisticsListBean
     * objects, such as the one startLogisticsActivity serializes.
     */
    protected void onGetData(Uri data) {
        if (data != null) {
            String title = data.getQueryParameter("title");
            String logisticsStr = data.getQueryParameter("logistics");
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
            if (!TextUtils.isEmpty(logisticsStr)) {
                List<LogisticsTypeBean.LogisticsListBean> logistics = new Gson().fromJson(logisticsStr, new TypeToken<List<LogisticsTypeBean.LogisticsListBean>>() {
                }.getType());
                LogisticsAdapter adapter = new LogisticsAdapter(logistics);
                if (mLogisticsRecyclerView != null) {
                    mLogisticsRecyclerView.setAdapter(adapter);
                }
            }
        }
    }

    /**
     * The list may be null, so each method checks it before use.
     */
    private class LogisticsAdapter extends RecyclerView.Adapter<CompatViewHolder> {
        private List<LogisticsTypeBean.LogisticsListBean> mLogistics;

        public LogisticsAdapter(List<LogisticsTypeBean.LogisticsListBean> logistics) {
            mLogistics = logistics;
        }

        @Override
        public CompatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CompatViewHolder(getLayoutInflater().inflate(R.layout.logistics_item, parent, false));
        }

        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position) {
            if (mLogistics != null && mLogistics.size() >= position) {
                TextView logisticsName = (TextView) holder.getView(R.id.text_logistic_name);
                LogisticsTypeBean.LogisticsListBean logisticsListBean = mLogistics.get(position);
                if (logisticsListBean != null) {
                    logisticsName.setText(logisticsListBean.name);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mLogistics != null ? mLogistics.size() : 0;
        }

        /**
         * Converts the entry's id to a long for the click listener's id argument; a null list
         * gives 0, and any exception while reading the entry is printed and also gives 0.
         */
        @Override
        public long getItemId(int position) {
            long id = 0;
            try {
                if (mLogistics != null) {
                    id = Long.valueOf(mLogistics.get(position).id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return id;
        }
    }
}
