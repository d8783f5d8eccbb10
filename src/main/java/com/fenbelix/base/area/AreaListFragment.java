/*
 * Shows the names of a list of areas, passed in as a serializable argument, in a plain ListView
 * with a white background. A tap looks up the area at the same position and hands its id, parsed
 * to an int, and its name to the hosting activity.
 */
package com.fenbelix.base.area;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import lsw.data.model.res.area.AreaBean;

/**
 * One level of the area picker: the areas of one parent. A tap goes to the activity, which must be an
 * AreaListItemOnClickListener.
 */
public class AreaListFragment extends Fragment {

    private static final String KEY_AREAS = "areas";

    public static AreaListFragment newInstance(ArrayList<AreaBean> areas) {
        AreaListFragment fragment = new AreaListFragment();
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field, so the list survives the system recreating
        // the fragment.
        args.putSerializable(KEY_AREAS, areas);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments must come from newInstance. names keeps the order of areas, so list
        // position i is areas.get(i).
        final ArrayList<AreaBean> areas = (ArrayList<AreaBean>) getArguments().getSerializable(KEY_AREAS);
        List<String> names = new ArrayList<>();
        for (AreaBean area : areas) {
            names.add(area.name);
        }
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap does nothing when the host does not implement the listener, including when
                // the fragment is detached and getActivity is null.
                if (getActivity() instanceof AreaListItemOnClickListener) {
                    // area.id is held as text and parsed here, so an id of "42" becomes 42.
                    AreaBean area = areas.get(position);
                    ((AreaListItemOnClickListener) getActivity()).onItemClick(Integer.parseInt(area.id), area.name);
                }
            }
        });
        return listView;
    }
}
