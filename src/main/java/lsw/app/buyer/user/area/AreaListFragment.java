/*
 * Shows one level of areas as a list built in code from areas passed in at creation, and hands
 * each tapped area to the host activity, which decides what comes next. newInstance is the way to
 * build it, since onCreateView reads the list back from the arguments it stores.
 */
package lsw.app.buyer.user.area;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import lsw.data.model.res.area.AreaBean;

/**
 * One level of the area picker: a list of the areas of one parent. A tap hands the area to
 * AreaManagerActivity, which loads the next level.
 */
public class AreaListFragment extends Fragment {

    private static final String KEY_AREAS = "areas";

    /**
     * The list travels in the arguments Bundle as a Serializable, so it comes back when the system
     * recreates the fragment.
     */
    public static AreaListFragment newInstance(ArrayList<AreaBean> areas) {
        AreaListFragment fragment = new AreaListFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_AREAS, areas);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Arguments are set only in newInstance; a fragment made any other way has none to read
        // here.
        final ArrayList<AreaBean> areas = (ArrayList<AreaBean>) getArguments().getSerializable(KEY_AREAS);
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setAdapter(new AreaAdapter(getContext(), areas));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps reach the host only when it is an AreaManagerActivity, otherwise they are
                // ignored; the row position indexes straight into areas.
                if (getActivity() instanceof AreaManagerActivity) {
                    ((AreaManagerActivity) getActivity()).onItemClick(areas.get(position));
                }
            }
        });
        return listView;
    }
}
