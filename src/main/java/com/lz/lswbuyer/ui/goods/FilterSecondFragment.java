/*
 * Shows a titled list of attribute values passed in through the fragment arguments and lets the
 * user tick them, either one at a time or several at once. It keeps the ids and names of the
 * ticked values in two lists that are updated in step. onCreateView binds the views, reads the
 * arguments and then builds the list, so the adapter is created over whatever list the arguments
 * supplied. Both buttons just call back(). A caller reads the selection through sendData, which
 * also returns the position given in the arguments.
 */
package com.lz.lswbuyer.ui.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.adapter.publish.AttrsValuesAdapter;
import com.lz.lswbuyer.entity.AttrValueEntity;
import com.lz.lswbuyer.ui.base.BaseFragment;
import com.lz.lswbuyer.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FilterSecondFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.llBigPrice)
    LinearLayout llBigPrice;
    @Bind(R.id.tvCancle)
    TextView tvCancle;
    @Bind(R.id.tvSure)
    TextView tvSure;
    @Bind(R.id.viewLine)
    View viewLine;
    @Bind(R.id.rvFilter)
    VerticalRecyclerView rvFilter;
    private RelativeLayout drawer_content;
    private String title;
    private List<AttrValueEntity> attrValueList = new ArrayList<>();
    public static final String IS_RADIO = "is_radio";
    private AttrsValuesAdapter mAttrsRadioAdapter;

    private boolean isRadio = true;

    private ArrayList<String> ids = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    /**
     * Copied from the "position" argument and handed back unchanged by sendData; it is 0 when
     * absent.
     */
    private int lastPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_filter_main, container, false);
        rootView = view;

        // Views must be bound before initView touches them, and getData runs first so the adapter
        // wraps the argument list rather than the empty default.
        ButterKnife.bind(this, view);
        getData();
        initView();

        this.rootView = view;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * With no arguments the defaults stay: a null title, an empty list, single choice and position
     * 0. When arguments exist but omit IS_RADIO, getBoolean yields false, and the list becomes
     * multi-choice.
     */
    private void getData() {
        if (getArguments() != null) {
            title = getArguments().getString("title");
            attrValueList = getArguments().getParcelableArrayList("extra_data");
            isRadio = getArguments().getBoolean(IS_RADIO);
            lastPosition = getArguments().getInt("position");
        }
    }

    private void initView() {
        tvTitle.setText(title);
        rvFilter.addItemDecoration(R.color.c_ccc);
        viewLine.setVisibility(View.GONE);
        llBigPrice.setVisibility(View.GONE);
        ivLeft.setVisibility(View.GONE);
        tvCancle.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        mAttrsRadioAdapter = new AttrsValuesAdapter(attrValueList, R.layout.item_filter_attrs_value);
        rvFilter.setAdapter(mAttrsRadioAdapter);

        onItemClick();
    }

    private void onItemClick() {
        mAttrsRadioAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            private AttrValueEntity valueEntity;

            @Override
            public void onItemClick(View v, int position) {
                valueEntity = attrValueList.get(position);
                if (!valueEntity.isHasSubAttr()) {
                    // Single choice unticks every value and empties both lists, then ticks and
                    // records only the tapped value, so each list ends with exactly that one
                    // entry.
                    if (isRadio) {
                        for (int i = 0; i < attrValueList.size(); i++) {
                            attrValueList.get(i).setIsChecked(false);
                            ids.clear();
                            names.clear();
                        }
                        valueEntity.setIsChecked(true);
                        ids.add(valueEntity.getId());
                        names.add(valueEntity.getName());
                    } else {
                        // In multi choice, tapping a ticked value unticks it and removes its id
                        // and name by value, which drops the first matching entry.
                        if (valueEntity.isChecked()) {
                            ids.remove(valueEntity.getId());
                            names.remove(valueEntity.getName());
                            valueEntity.setIsChecked(false);
                        } else {
                            // The code treats position 0 as the 全部 entry, and picking it unticks
                            // and removes every other value. For [全部, A, B] with A and B ticked,
                            // ids go from [A, B] to just the id of 全部.
                            if (valueEntity.getName().equals("全部")) {
                                if (valueEntity.isChecked()) {
                                    ids.remove(valueEntity.getId());
                                    names.remove(valueEntity.getName());
                                }
                                for (int i = 1; i < attrValueList.size(); i++) {

                                    attrValueList.get(i).setIsChecked(false);
                                    ids.remove(attrValueList.get(i).getId());
                                    names.remove(attrValueList.get(i).getName());
                                }
                                valueEntity.setIsChecked(true);
                                names.add(valueEntity.getName());
                                ids.add(valueEntity.getId());

                            } else {
                                // Picking any other value while position 0 is ticked first empties
                                // both lists and unticks position 0, so from [全部] a tap on A
                                // leaves just [A].
                                if (attrValueList.get(0).isChecked()) {
                                    ids.clear();
                                    names.clear();
                                }
                                attrValueList.get(0).setIsChecked(false);
                                valueEntity.setIsChecked(true);
                                ids.add(valueEntity.getId());
                                names.add(valueEntity.getName());
                            }
                        }
                    }
                    // A full refresh is used because one tap can change the tick on many rows.
                    mAttrsRadioAdapter.notifyDataSetChanged();
                } else {
                    // Builds a list led by a 全部 entry with an empty id, followed by the tapped
                    // value's sub values, and stores it under the same "extra_data" key that
                    // getData reads.
                    ArrayList<AttrValueEntity> attrValueEntities = new ArrayList<>();
                    attrValueEntities.add(new AttrValueEntity("", "全部"));
                    attrValueEntities.addAll(valueEntity.getSub());

                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("extra_data", attrValueEntities);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Cancel and confirm both only call back(), and the selection is read separately through
        // sendData.
        switch (view.getId()) {
            case R.id.tvCancle:
                back();
                break;
            case R.id.tvSure:

                back();
                break;
        }
    }


    /**
     * Hands over the fragment's own ids and names lists rather than copies, so later taps change
     * what the callback received; the argument order is names, ids, position.
     */
    public void sendData(CallBack callBack) {
        ArrayList<String> allNames = names;
        ArrayList<String> allIds = ids;
        int postion = lastPosition;
        callBack.getData(allNames, allIds, postion);
    }


    public interface CallBack {
        public void getData(ArrayList<String> names, ArrayList<String> ids, int position);
    }
}
