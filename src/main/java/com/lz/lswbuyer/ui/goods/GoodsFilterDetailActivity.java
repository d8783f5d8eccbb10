/*
 * Shows one level of a filter attribute tree as a list, lets the user pick values and returns the
 * picks to the caller through setResult. The caller passes the entries, the title, two pairs of id
 * and name lists and the radio, clear and color flags as intent extras, which initData copies into
 * fields before wiring the adapter's click listener. Tapping an entry that has sub-attributes
 * opens another instance of this screen for its children, with the entry's position as request
 * code, and onActivityResult writes the child's result back into that entry. Tapping a leaf
 * toggles it and updates the four id and name lists, and the confirm text hands everything back
 * through backToActivity.
 */
package com.lz.lswbuyer.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.adapter.FilterAttrValueAdapter;
import com.lz.lswbuyer.entity.AttrValueEntity;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.widget.VerticalRecyclerView;

import java.util.ArrayList;

/**
 * 筛选属性选择详情
 */
public class GoodsFilterDetailActivity extends BaseActivity {
    /** 单选 */
    private boolean isRadio = true;
    /** 是否清空值 */
    public static final String IS_CLEAR = "is_clear";
    /**
     * When true, every entry's check and sub-selection is wiped when the screen opens and again
     * just before the result is returned.
     */
    private boolean isClear;
    /** 单选 */
    public static final String IS_RADIO = "is_radio";

    @Bind(R.id.rvFilter)
    VerticalRecyclerView rvFilter;
    @Bind(R.id.tvCancle)
    TextView tvCancle;
    @Bind(R.id.tvSure)
    TextView tvSure;

    private FilterAttrValueAdapter mAttrsRadioAdapter;
    private ArrayList<AttrValueEntity> mAttrs = new ArrayList<>();
    /**
     * allIds and allNames travel down to child screens and back up, so they carry selections from
     * every level; ids and names hold only this level's picks.
     */
    private ArrayList<String> allIds = new ArrayList<>();
    private ArrayList<String> allNames = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();

    /**
     * Passed to children and back unchanged; in onActivityResult it decides whether an entry's
     * sub-checked lists come from the child's own picks or from its all-level lists.
     */
    private boolean isColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_detail);
        ButterKnife.bind(this);
        initTitle();
        // initData has to run after ButterKnife.bind, because it calls initView and uses rvFilter,
        // both of which need the bound views.
        initData();
    }

    private void initView() {
        // Hides the inherited left icon and right button, so the only ways out are the cancel and
        // confirm texts, which are routed to onClick.
        ivLeft.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        tvCancle.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    /**
     * 返回
     */
    private void backToActivity() {
        Intent intent = new Intent();
        if (isClear) {
            for (int i = 0; i < mAttrs.size(); i++) {
                mAttrs.get(i).getSubCheckedIds().clear();
                mAttrs.get(i).getSubCheckedNames().clear();
                mAttrs.get(i).setIsChecked(false);
            }
        }
        intent.putParcelableArrayListExtra("extra_data", mAttrs);
        intent.putStringArrayListExtra("all_ids", allIds);
        intent.putStringArrayListExtra("all_names", allNames);
        intent.putStringArrayListExtra("ids", ids);
        intent.putStringArrayListExtra("names", names);
        intent.putExtra("is_radio", isRadio);
        intent.putExtra("is_clear", isClear);
        intent.putExtra("is_color", isColor);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.filter_anim_right_in, R.anim.filter_anim_right_out);
    }

    /**
     * 数据初始化
     */
    private void initData() {
        initView();
        Intent intent = getIntent();
        final String title = intent.getStringExtra("title");
        // Missing flags default to false, so a caller that sends no is_radio gets multi-select.
        isRadio = intent.getBooleanExtra(IS_RADIO, false);
        isClear = intent.getBooleanExtra(IS_CLEAR, false);
        isColor = intent.getBooleanExtra("is_color", false);
        setTitle(title);
        mAttrs = intent.getParcelableArrayListExtra("extra_data");
        if (isClear) {
            for (int i = 0; i < mAttrs.size(); i++) {
                mAttrs.get(i).getSubCheckedIds().clear();
                mAttrs.get(i).getSubCheckedNames().clear();
                mAttrs.get(i).setIsChecked(false);
            }
        }
        ArrayList<String> allTempIds = intent.getStringArrayListExtra("all_ids");
        ArrayList<String> allTempNames = intent.getStringArrayListExtra("all_names");
        ArrayList<String> tempIds = intent.getStringArrayListExtra("ids");
        ArrayList<String> tempNames = intent.getStringArrayListExtra("names");
        // Each list extra is optional; a missing one leaves the matching field empty rather than
        // null.
        if (allTempIds != null) {
            allIds.addAll(allTempIds);
        }
        if (allTempNames != null) {
            allNames.addAll(allTempNames);
        }
        if (tempIds != null) {
            ids.addAll(tempIds);
        }
        if (tempNames != null) {
            names.addAll(tempNames);
        }
        rvFilter.addItemDecoration(R.color.c_ccc);
        mAttrsRadioAdapter = new FilterAttrValueAdapter(mAttrs, R.layout.item_filter_attrs_value, isClear);
        rvFilter.setAdapter(mAttrsRadioAdapter);
        mAttrsRadioAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            // Kept across clicks as the last entry touched or found checked, so that radio mode
            // can unselect it when another entry is picked.
            AttrValueEntity beforeAttrs;

            @Override
            public void onItemClick(View v, int position) {
                ArrayList<AttrValueEntity> attrs = new ArrayList<AttrValueEntity>();
                AttrValueEntity tempAttr = mAttrs.get(position);
                if (tempAttr.isHasSubAttr()) {
                    Intent intent = new Intent(GoodsFilterDetailActivity.this, GoodsFilterDetailActivity.class);
                    // Reads the first child, so getSub() must be non-empty here; the child list is
                    // made to start with a "全部" entry, which the leaf branch treats as select-all
                    // at index 0.
                    if (!tempAttr.getSub().get(0).getName().equals("全部")) {
                        attrs.add(new AttrValueEntity("", "全部"));
                    }
                    attrs.addAll(tempAttr.getSub());
                    intent.putExtra("title", title);
                    intent.putExtra("extra_data", attrs);
                    intent.putStringArrayListExtra("all_ids", allIds);
                    intent.putStringArrayListExtra("all_names", allNames);
                    // The child receives this entry's own sub-checked lists as its level picks, so
                    // reopening it starts from the earlier choice for that entry.
                    intent.putStringArrayListExtra("names", tempAttr.getSubCheckedNames());
                    intent.putStringArrayListExtra("ids", tempAttr.getSubCheckedIds());
                    intent.putExtra("is_radio", isRadio);
                    intent.putExtra("is_clear", isClear);
                    intent.putExtra("is_color", isColor);
                    // The position is the request code, which onActivityResult uses to find the
                    // entry to update.
                    startActivityForResult(intent, position);
                    overridePendingTransition(R.anim.filter_anim_right_in, R.anim.filter_anim_right_out);
                } else {
                    if (isRadio) {
                        // Finds the last checked entry; with entries [全部, A, B] and A checked,
                        // tapping B sets beforeAttrs to A.
                        for (int i = 0; i < mAttrs.size(); i++) {
                            AttrValueEntity tempFor = mAttrs.get(i);
                            if (tempFor.isChecked()) {
                                beforeAttrs = tempFor;
                            }
                        }
                    }
                    // Unchecks the previous pick and removes its id and name from all four lists,
                    // unless the select-all entry at index 0 is checked; ArrayList.remove drops
                    // only the first matching occurrence.
                    if (isRadio && beforeAttrs != null && beforeAttrs != tempAttr) {
                        if (!mAttrs.get(0).isChecked()) {
                            beforeAttrs.setIsChecked(false);
                            allIds.remove(beforeAttrs.getId());
                            allNames.remove(beforeAttrs.getName());
                            ids.remove(beforeAttrs.getId());
                            names.remove(beforeAttrs.getName());
                        }
                    }

                    if (tempAttr.isChecked()) {
                        tempAttr.setIsChecked(false);
                        // Unchecking the "全部" entry empties all four lists, so the removes that
                        // follow find nothing left to drop.
                        if (tempAttr.getName().equals("全部")) {
                            allNames.clear();
                            allIds.clear();
                            ids.clear();
                            names.clear();
                        }
                        allIds.remove(tempAttr.getId());
                        allNames.remove(tempAttr.getName());
                        ids.remove(tempAttr.getId());
                        names.remove(tempAttr.getName());
                    } else {
                        if (tempAttr.getName().equals("全部")) {
                            allNames.clear();
                            allIds.clear();
                            ids.clear();
                            names.clear();
                            // Starts at 1 to skip the select-all entry; with [全部, Red id 1, Blue
                            // id 2] the lists become ids [1, 2] and names [Red, Blue], and each
                            // entry's sub-selections are cleared.
                            for (int i = 1; i < mAttrs.size(); i++) {
                                mAttrs.get(i).setIsChecked(false);
                                allIds.add(mAttrs.get(i).getId());
                                ids.add(mAttrs.get(i).getId());
                                mAttrs.get(i).getSubCheckedIds().clear();
                                mAttrs.get(i).getSubCheckedNames().clear();
                                names.add(mAttrs.get(i).getName());
                                allNames.add(mAttrs.get(i).getName());
                            }
                            tempAttr.setIsChecked(true);
                        } else {
                            // Picking a normal value while select-all is on clears everything
                            // first, so after 全部 then Red the lists hold only Red's id and name.
                            if (mAttrs.get(0).isChecked() && mAttrs.get(0).getName().equals("全部")) {
                                mAttrs.get(0).setIsChecked(false);
                                allIds.clear();
                                allNames.clear();
                                ids.clear();
                                names.clear();
                            }
                            tempAttr.setIsChecked(true);
                            allIds.add(tempAttr.getId());
                            allNames.add(tempAttr.getName());
                            ids.add(tempAttr.getId());
                            names.add(tempAttr.getName());
                        }
                    }
                    beforeAttrs = tempAttr;
                    // Rebinds the whole list, since one tap can change the checked state of many
                    // entries.
                    mAttrsRadioAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child closed with cancel never calls setResult, so its result arrives with a non-OK
        // code and changes nothing here.
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<String> tempAllIds = data.getStringArrayListExtra("all_ids");
            ArrayList<String> tempAllNames = data.getStringArrayListExtra("all_names");
            ArrayList<String> tempNames = data.getStringArrayListExtra("names");
            ArrayList<String> tempIds = data.getStringArrayListExtra("ids");
            ArrayList<AttrValueEntity> tempAttr = data.getParcelableArrayListExtra("extra_data");
            // The child's flags replace this screen's; they were copied down when the child was
            // opened.
            isClear = data.getBooleanExtra("is_clear", false);
            isColor = data.getBooleanExtra("is_color", false);
            // The child started from this screen's allIds and allNames, so its returned lists
            // replace them instead of being merged.
            allIds.clear();
            allIds.addAll(tempAllIds);
            allNames.clear();
            allNames.addAll(tempAllNames);
            AttrValueEntity temp = mAttrs.get(requestCode);
            temp.setSub(tempAttr);
            // In color mode the entry keeps only the child's own level picks; otherwise it takes
            // the child's lists that cover every level.
            if (isColor) {
                temp.setSubCheckedIds(tempIds);
                temp.setSubCheckedNames(tempNames);
            } else {
                temp.setSubCheckedIds(tempAllIds);
                temp.setSubCheckedNames(tempAllNames);
            }
            // In radio mode one pick in a child ends this level too and returns straight up the
            // chain; multi-select stays and refreshes.
            if (isRadio) {
                backToActivity();
            } else {
                mAttrsRadioAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvCancle:
                finish();
                overridePendingTransition(R.anim.filter_anim_right_in, R.anim.filter_anim_right_out);
                break;
            case R.id.tvSure:
                // In radio mode the confirmed result is only this level's picks, so the all-level
                // lists are overwritten with ids and names before returning.
                if (isRadio) {
                    allIds.clear();
                    allNames.clear();
                    allIds.addAll(ids);
                    allNames.addAll(names);
                }
                backToActivity();
                break;
        }
    }
}
