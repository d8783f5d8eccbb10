/*
 * List screen for choosing attribute values, in single-choice or multi-choice mode, that opens
 * another instance of itself for values that have sub-values. The caller passes the value list and
 * four string lists: all_ids and all_names build up choices across every nesting level, while ids
 * and names hold the choices made at this level only. Tapping a leaf toggles its checked flag and
 * updates both pairs of lists. Tapping a value with sub-values starts a child screen whose request
 * code is the row position. Confirming, or a child returning in single-choice mode, sends the
 * values and all four lists back with RESULT_OK.
 */
package com.lz.lswbuyer.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.adapter.publish.AttrsValuesAdapter;
import com.lz.lswbuyer.entity.AttrValueEntity;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.widget.VerticalRecyclerView;

import java.util.ArrayList;

/**
 * 已选属性列表
 */
public class GoodsAttrsSelectListActivity extends BaseActivity {

    /**
     * init replaces this with the list from the intent; the adapter and the click handler both use
     * that same list, so toggled flags appear after notifyDataSetChanged.
     */
    private ArrayList<AttrValueEntity> mAttrs = new ArrayList<>();
    private AttrsValuesAdapter mAttrsRadioAdapter;
    private VerticalRecyclerView mVrvAttrValueList;
    public static final String IS_RADIO = "is_radio";
    /**
     * Defaults to single choice when the caller sets no is_radio extra.
     */
    private boolean isRadio = true;

    private ArrayList<String> allIds = new ArrayList<>();  //所有他们的id，包括特殊id
    private ArrayList<String> allNames = new ArrayList<>();  //所有他们的name，包括特殊name

    private ArrayList<String> ids = new ArrayList<>();  //所有他们的id
    private ArrayList<String> names = new ArrayList<>();  //所有他们的name

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_attrs_value_list);
        init();
    }

    private void assignViews() {
        initTitle();
        mVrvAttrValueList = (VerticalRecyclerView) findViewById(R.id.vrv_attrValueList);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果是单选的话则，最后选中的就是所求的东西
                if(isRadio){
                    // In single-choice mode this level's own selection replaces the built-up
                    // lists, so the caller gets only the value picked here and not choices
                    // gathered at other levels.
                    allIds.clear();
                    allNames.clear();
                    allIds.addAll(ids);
                    allNames.addAll(names);
                }
                backToActivity();
            }
        });

    }

    /**
     * Returns the value list with its updated checked flags along with the four lists, so the
     * caller can keep both the row state and the chosen ids and names.
     */
    private void backToActivity(){
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("extra_data", mAttrs);
        intent.putStringArrayListExtra("all_ids", allIds);
        intent.putStringArrayListExtra("all_names", allNames);
        intent.putStringArrayListExtra("ids", ids);
        intent.putStringArrayListExtra("names", names);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void init() {
        assignViews();
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // Read after assignViews has set the confirm listener; this works because isRadio is only
        // used inside click handlers that run later.
        isRadio = intent.getBooleanExtra(IS_RADIO, true);
        setTitle(title);
        setRightText("确定");
        //从上个activity得到数据
        mAttrs = intent.getParcelableArrayListExtra("extra_data");
        ArrayList<String> allTempIds = intent.getStringArrayListExtra("all_ids");
        ArrayList<String> allTempNames = intent.getStringArrayListExtra("all_names");
        ArrayList<String> tempIds = intent.getStringArrayListExtra("ids");
        ArrayList<String> tempNames = intent.getStringArrayListExtra("names");

        //存储下来
        if (allTempIds != null) allIds.addAll(allTempIds);
        if (allTempNames != null) allNames.addAll(allTempNames);

        // Earlier choices at this level are restored, so a value that is unchecked again can be
        // removed from these lists.
        if (tempIds != null) ids.addAll(tempIds);
        if (tempNames != null) names.addAll(tempNames);

        mVrvAttrValueList.addItemDecoration(R.color.c_ccc);
        mAttrsRadioAdapter = new AttrsValuesAdapter(mAttrs, R.layout.item_publish_attrs_value);
        mVrvAttrValueList.setAdapter(mAttrsRadioAdapter);

        mAttrsRadioAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {

            // Holds the last value clicked, kept across clicks; in single-choice mode it is first
            // taken from the list's currently checked row.
            AttrValueEntity beforeAttrs;

            @Override
            public void onItemClick(View v, int position) {
                AttrValueEntity tempAttr = mAttrs.get(position);
                //如果有子属性，它是优先级最高的
                if (tempAttr.isHasSubAttr()) {
                    // Opens a new instance for the sub-values. It passes this level's built-up
                    // lists and the sub-selection saved on the row, and it uses the row position
                    // as the request code so the result can be written back to that row.
                    Intent intent = new Intent(GoodsAttrsSelectListActivity.this, GoodsAttrsSelectListActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("extra_data", tempAttr.getSub());
                    intent.putStringArrayListExtra("all_ids", allIds);
                    intent.putStringArrayListExtra("all_names", allNames);
                    intent.putStringArrayListExtra("names", tempAttr.getSubCheckedNames());
                    intent.putStringArrayListExtra("ids", tempAttr.getSubCheckedIds());
                    intent.putExtra("is_radio", isRadio);
                    startActivityForResult(intent, position);
                } else {
                    //如果是单选，则保持最新的一个
                    if (isRadio) {
                        // Finds the first checked row. If no row is checked, beforeAttrs keeps the
                        // value stored by the previous click.
                        for (int i = 0; i < mAttrs.size(); i++) {
                            AttrValueEntity tempFor = mAttrs.get(i);
                            if (tempFor.isChecked()) {
                                beforeAttrs = tempFor;
                                break;
                            }
                        }
                        // Unchecks the old choice and removes it from this level's lists only; in
                        // single-choice mode the confirm handler then overwrites allIds and
                        // allNames with these lists.
                        if (beforeAttrs != null && beforeAttrs != tempAttr) {
                            beforeAttrs.setIsChecked(false);

                            ids.remove(beforeAttrs.getId());
                            names.remove(beforeAttrs.getName());

                        }
                    }

                    //模拟单选或多选选中
                    if (tempAttr.isChecked()) {
                        // remove(Object) drops only the first equal string, so if a name appears
                        // twice only one copy is removed.
                        tempAttr.setIsChecked(false);
                        allIds.remove(tempAttr.getId());
                        allNames.remove(tempAttr.getName());

                        ids.remove(tempAttr.getId());
                        names.remove(tempAttr.getName());

                    } else {
                        // Example in multi-choice mode: clicking A and then B gives ids [A, B],
                        // and clicking A again leaves [B].
                        tempAttr.setIsChecked(true);
                        allIds.add(tempAttr.getId());
                        allNames.add(tempAttr.getName());

                        ids.add(tempAttr.getId());
                        names.add(tempAttr.getName());

                    }
                    beforeAttrs = tempAttr;
                    // Refreshes the whole list because up to two rows may have changed their
                    // checked state.
                    mAttrsRadioAdapter.notifyDataSetChanged();

                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<String> tempAllIds = data.getStringArrayListExtra("all_ids");
            ArrayList<String> tempAllNames = data.getStringArrayListExtra("all_names");

            ArrayList<String> tempNames = data.getStringArrayListExtra("names");
            ArrayList<String> tempIds = data.getStringArrayListExtra("ids");

            ArrayList<AttrValueEntity> tempAttr = data.getParcelableArrayListExtra("extra_data");
            //更新全部的数据
            allIds.clear();
            // The child's built-up lists replace this level's lists, because the child started
            // from them and applied its own changes.
            allIds.addAll(tempAllIds);
            allNames.clear();
            allNames.addAll(tempAllNames);

            // The request code is the row position used to start the child, so the returned
            // sub-list and sub-selection are stored on that row.
            AttrValueEntity temp = mAttrs.get(requestCode);
            temp.setSub(tempAttr);
            temp.setSubCheckedIds(tempIds);
            temp.setSubCheckedNames(tempNames);
            // In single-choice mode a choice made in the child also closes this level, so the
            // result passes up through every nested screen in one go.
            if (isRadio) {
                backToActivity();
            }else{
                mAttrsRadioAdapter.notifyDataSetChanged();
            }
        }

    }
}
