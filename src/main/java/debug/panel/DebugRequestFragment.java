/*
 * Shows the requests recorded by AppDebugConfigManager in a RecyclerView, with a divider between
 * rows; each row shows a number counting from 1, its time and its URI. A tap travels from the
 * row's click listener through the adapter to the fragment's onItemClickListener. That listener
 * reads the row's RequestBean from the adapter's data and starts DebugDetailActivity, passing the
 * URI under the extra key "RequestUri". The adapter takes its list from getAllRequestUri once,
 * when it is constructed, and binds from that same reference.
 */
package debug.panel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import debug.tool.R;

import java.util.List;

import lsw.application.AppDebugConfigManager;

public class DebugRequestFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.debug_request_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews reads its views through getView, which returns non-null only after
        // onCreateView has returned, so it runs here rather than earlier.
        initViews();
    }

    private void initViews() {
        View view = getView();
        if (view != null) {
            try {
                RecyclerView mRecyclerRequest = (RecyclerView) view.findViewById(R.id.recycler_request);
                // One provider object supplies both the paint and the visibility of the dividers.
                RecyclerViewProvider mRecyclerViewProvider = new RecyclerViewProvider(getContext());
                mRecyclerRequest.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                        .paintProvider(mRecyclerViewProvider)
                        .visibilityProvider(mRecyclerViewProvider)
                        .build());
                mRecyclerRequest.setLayoutManager(new LinearLayoutManager(getContext()));
                DebugRequestAdapter mDebugRequestAdapter = new DebugRequestAdapter();
                mDebugRequestAdapter.setOnItemClickListener(new onItemClickListener() {
                    @Override
                    public void onItemClickListener(RecyclerView.Adapter adapter, View v, int position) {
                        // The adapter is checked and cast because the callback passes it as a
                        // plain RecyclerView.Adapter.
                        if (adapter != null) {
                            if (adapter instanceof DebugRequestAdapter) {
                                DebugRequestAdapter mDebugRequestAdapter = (DebugRequestAdapter) adapter;
                                List<AppDebugConfigManager.RequestBean> mData = mDebugRequestAdapter.getData();
                                if (mData != null) {
                                    // The position is the one captured when the row was bound, and
                                    // it indexes the same list the row was drawn from.
                                    AppDebugConfigManager.RequestBean mRequestBean = mData.get(position);
                                    if (mRequestBean != null) {
                                        String mRequestUri = mRequestBean.requestUri;
                                        Intent mIntent = new Intent(getContext(), DebugDetailActivity.class);
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("RequestUri", mRequestUri);
                                        mIntent.putExtras(mBundle);
                                        startActivity(mIntent);
                                    }
                                }
                            }
                        }
                    }
                });
                mRecyclerRequest.setAdapter(mDebugRequestAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class DebugRequestAdapter extends RecyclerView.Adapter<DebugViewHolder> {
        /**
         * Filled when the adapter is constructed; getItemCount, onBindViewHolder and getData all
         * use this one list.
         */
        private List<AppDebugConfigManager.RequestBean> mAllRequestUri = AppDebugConfigManager.getInstance().getAllRequestUri();
        private onItemClickListener mOnItemClickListener;

        @Override
        public DebugViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(getContext()).inflate(R.layout.debug_request_item, parent, false);
            return new DebugViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(DebugViewHolder holder, final int position) {
            try {
                View itemView = holder.itemView;
                AppDebugConfigManager.RequestBean mRequestBean = mAllRequestUri.get(position);
                TextView mTextNumber = (TextView) itemView.findViewById(R.id.text_number);
                TextView mTextDate = (TextView) itemView.findViewById(R.id.text_date);
                TextView mTextUri = (TextView) itemView.findViewById(R.id.text_url);
                // Row numbers count from 1, so position 0 shows "1".
                mTextNumber.setText(String.valueOf(position + 1));
                // A null bean still gets its number, but its date and URI text are not set.
                if (mRequestBean != null) {
                    mTextDate.setText(mRequestBean.requestTime);
                    mTextUri.setText(mRequestBean.requestUri);
                }
                // The listener checks mOnItemClickListener when the row is tapped, not when it is
                // bound, so a listener set after binding still receives the click.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClickListener(DebugRequestAdapter.this, v, position);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The number of rows equals the size of the list taken at construction.
            return mAllRequestUri.size();
        }

        /**
         * Returns the list the rows were bound from, so the click handler can look up the tapped
         * row by position.
         */
        public List<AppDebugConfigManager.RequestBean> getData() {
            return mAllRequestUri;
        }

        public void setOnItemClickListener(onItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }
    }

    public class RecyclerViewProvider implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider {
        private Context mContext;

        public RecyclerViewProvider(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public Paint dividerPaint(int position, RecyclerView parent) {
            try {
                Paint paint = new Paint();
                paint.setColor(mContext.getResources().getColor(R.color.debug_color_eee));
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                paint.setStrokeWidth(getResources().getDimension(R.dimen.debug_divider_1px));
                return paint;
            } catch (Exception e) {
                e.printStackTrace();
                return new Paint();
            }
        }

        @Override
        public boolean shouldHideDivider(int position, RecyclerView parent) {
            return false;
        }
    }

    class DebugViewHolder extends RecyclerView.ViewHolder {

        DebugViewHolder(View itemView) {
            super(itemView);
        }
    }

    interface onItemClickListener {
        /**
         * The adapter is passed in so the receiver can read the adapter's data for the given
         * position.
         */
        void onItemClickListener(RecyclerView.Adapter adapter, View v, int position);
    }
}
