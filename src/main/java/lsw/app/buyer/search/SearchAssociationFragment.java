/*
 * Shows association words for the text being typed as a divided vertical list, and sends a tapped
 * word back to the hosting SearchActivity as a new search. Data can arrive before or after the
 * view exists. setData buffers it in mData until onViewCreated sets isViewCreated, and initViews
 * hands any buffered list to the adapter. After that, each setData call updates the adapter and
 * redraws the list.
 */
package lsw.app.buyer.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import lsw.basic.core.app.AppBaseFragment;
import lsw.basic.core.listener.RecyclerViewOnItemClickListener;

import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;
import ui.view.RecyclerAdapter;

public class SearchAssociationFragment extends AppBaseFragment {
    private CompatRecyclerView mCompatRecyclerView;
    /**
     * Switches setData from buffering to updating the adapter directly. It is only ever set to
     * true.
     */
    private boolean isViewCreated;
    private Adapter mAdapter;
    private List<String> mData;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_association_layout, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mCompatRecyclerView = (CompatRecyclerView) getViewById(R.id.recycler_view);
        mCompatRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                .sizeResId(R.dimen.divider_size)
                .colorResId(R.color.divider)
                .build();

        mCompatRecyclerView.addItemDecoration(itemDecoration);

        mAdapter = new Adapter();

        // A list buffered by an earlier setData call is applied here, so the first result shows as
        // soon as the list exists.
        if (mData != null) {
            mAdapter.setData(mData);
        }
        mCompatRecyclerView.setAdapter(mAdapter);

        mCompatRecyclerView.setOnItemClickListener(new RecyclerViewOnItemClickListener(getClass()) {
            @Override
            public void onItemClick(CompatRecyclerView parent, View itemView, int position, long id) {
                super.onItemClick(parent, itemView, position, id);

                // The tapped position indexes the adapter's current list. The word is searched as
                // non-history, so it also joins the search history. A host other than
                // SearchActivity ignores the tap.
                if (mAdapter != null) {
                    List<String> data = mAdapter.getData();
                    if (data != null) {
                        String searchWord = data.get(position);

                        FragmentActivity activity = getActivity();
                        if (activity instanceof SearchActivity) {
                            ((SearchActivity) activity).onExecuteSearchAction(false, searchWord);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
    }

    public void setData(List<String> data) {
        if (!isViewCreated) {
            this.mData = data;
        } else {
            // Covers a view that exists without an adapter yet. The new adapter is installed with
            // its data already set, so no separate notify is needed.
            if (mAdapter == null) {
                mAdapter = new Adapter();
                mAdapter.setData(data);
                mCompatRecyclerView.setAdapter(mAdapter);
            } else {
                // The existing adapter is reused: its data is replaced and the whole list redrawn.
                mAdapter.setData(data);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    class Adapter extends RecyclerAdapter<String> {

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.search_association_list_item;
        }

        @Override
        public void onBindViewHolder(CompatViewHolder childHolder, int position) {
            childHolder.setText(R.id.text, data.get(position));
        }

        /**
         * Every row reports id 0, so the id passed to the click listener does not tell rows apart,
         * and the word is found by position instead.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }
    }
}
