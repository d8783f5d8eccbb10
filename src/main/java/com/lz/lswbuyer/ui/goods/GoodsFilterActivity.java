/*
 * Shows a list of goods attributes, lets the user pick values for each one on a separate detail
 * screen, and returns the picks plus a price range to the caller. Selections come in and go out as
 * a map of joined id and name strings under the key_map extra. initData turns that map into one
 * AttrNameEntity per attribute, and getEditAttrValues splits the strings back into lists. Tapping
 * a row builds that attribute's value list from AttrHelper, marks the names already chosen, and
 * starts GoodsFilterDetailActivity with the attribute id as the request code. onActivityResult
 * writes the returned ids and names into both the row entity and the map, and the clear button
 * empties the map and rebuilds the rows.
 */
package com.lz.lswbuyer.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.adapter.FilterAttrNameAdapter;
import com.lz.lswbuyer.entity.AttrNameEntity;
import com.lz.lswbuyer.entity.AttrValueEntity;
import com.lz.lswbuyer.helper.AttrHelper;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.utils.StringUtil;
import com.lz.lswbuyer.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc 商品的筛选界面
 */
public class GoodsFilterActivity extends BaseActivity {

    /**
     * 性质的id
     */
    private static final int ATTR_ID_CHARACTOR = 0;
    /**
     * 颜色的id
     */
    private static final int ATTR_ID_COLOR = 1;
    /**
     * 品牌的id
     */
    private static final int ATTR_ID_BRAND = 2;
    /**
     * 产地的id
     */
    private static final int ATTR_ID_ORIGIN = 3;
    /**
     * 季节的id
     */
    private static final int ATTR_ID_SEASON = 4;
    /**
     * 风格的id
     */
    private static final int ATTR_ID_STYLE = 5;
    /**
     * 图案的id
     */
    private static final int ATTR_ID_PATTERN = 6;
    /**
     * 工艺的id
     */
    private static final int ATTR_ID_CRAFT = 7;
    /**
     * 用途的id
     */
    private static final int ATTR_ID_USE = 8;
    /**
     * 单位的id
     */
    private static final int ATTR_ID_UNIT = 9;
    /**
     * 材质的id
     */
    private static final int ATTR_ID_MATERIAL = 10;
    /**
     * 最小起订量的id
     */
    private static final int ATTR_ID_MINIMUM = 11;

    /**
     * The generated binder fills these five fields during ButterKnife.bind in onCreate. They must
     * not be private, or the binder cannot assign them.
     */
    @Bind(R.id.rvFilter)
    VerticalRecyclerView rvFilter;
    @Bind(R.id.etSmall)
    EditText etSmall;
    @Bind(R.id.etLarge)
    EditText etLarge;
    @Bind(R.id.tvCancle)
    TextView tvCancle;
    @Bind(R.id.tvSure)
    TextView tvSure;

    private FilterAttrNameAdapter attrAdapter;
    private int goodsType;
    private List<AttrNameEntity> mAttrNames;
    /**
     * Holds the list position of the row last tapped, and starts at -1. onActivityResult uses it
     * to index mAttrNames and mAttrValueMap, so a row must be tapped before any result arrives.
     */
    private int onClickPosition = -1;
    // 点击重置按钮的标志
    private boolean isClear;
    /**
     * Keys have the form "<attr>_ids" and "<attr>_names", and each value is a single joined
     * string. The map is read from and returned under the key_map extra.
     */
    private HashMap<String, String> editAttrMap = new HashMap<>();
    /**
     * Maps a list position, not an attribute id, to the value list the detail screen last returned
     * for that row. The clear button does not empty this map.
     */
    private HashMap<Integer, ArrayList<AttrValueEntity>> mAttrValueMap = new HashMap<>();
    /**
     * These two lists hold the ids and names from the most recent detail result, in the order that
     * screen returned them.
     */
    private ArrayList<String> allIds;
    private ArrayList<String> allNames;
    /**
     * These public keys carry the raw text of the two price fields in the confirm result. The text
     * may be empty and is not parsed here.
     */
    public static final String DH_START_PRICE = "start_price";
    public static final String DH_END_PRICE = "end_price";
    /**
     * Sent with the colour row as is_color. Nothing in this class reassigns it, so it is always
     * true.
     */
    private boolean isColor = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before init, because init sets listeners and the adapter on
        // the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_main);
        ButterKnife.bind(this);
        initTitle();
        init();
    }

    private void init() {
        // A missing extra gives 1. The value 1 selects the fabric attribute list in initData, and
        // any other value selects the accessory list.
        goodsType = getIntent().getIntExtra("goods_type", 1);
        // Requests the attribute data only when AttrHelper does not already hold it for this type.
        // The row clicks read their value lists from AttrHelper later.
        if (!AttrHelper.isHasAttrData(goodsType))
            AttrHelper.getGoodsAttr(this, goodsType);
        rvFilter.addItemDecoration(R.color.c_ccc);
        ivLeft.setVisibility(View.GONE);
        tvTitle.setText("筛选");
        setRightText("清除");
        btnRight.setTextColor(getResources().getColor(R.color.f_999));
        // The right title button is used as the clear button. onClick recognises it by
        // R.id.btnRight.
        btnRight.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        initData();
    }

    private void initData() {
        // The caller's previous selections, or null when no map was passed. A null map is replaced
        // with an empty one, so getEditAttrValues then yields empty lists.
        editAttrMap = (HashMap<String, String>) getIntent().getSerializableExtra("key_map");
        if (editAttrMap == null)
            editAttrMap = new HashMap<>();
        // The row list decides both the row order and the positions used by onClickPosition and
        // mAttrValueMap.
        if (goodsType == 1)
            mAttrNames = createFabricAttrNames();
        else
            mAttrNames = createAccessoryAttrNames();
        // The adapter gets the value isClear holds at construction. During a reset that is still
        // the value from before the clear.
        attrAdapter = new FilterAttrNameAdapter(mAttrNames, R.layout.item_filter_attrs_name, isClear);
        rvFilter.setAdapter(attrAdapter);
        // The click listener must be attached to this new adapter each time, because a reset
        // replaces the adapter.
        onItemClick();
        attrAdapter.notifyDataSetChanged();
    }

    private void onItemClick() {
        attrAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // 1、获取点击选项的位置
                onClickPosition = position;
                // 2、根据不同值 获取相应的数据源;
                AttrNameEntity attr = mAttrNames.get(position);
                // This intent is the only channel to the detail screen. Everything it needs,
                // including the already chosen ids and names, is attached below.
                Intent intent = new Intent();
                ArrayList<AttrValueEntity> attrs = new ArrayList<>();
                intent.setClass(GoodsFilterActivity.this, GoodsFilterDetailActivity.class);
                // 设置标题
                intent.putExtra("title", attr.getName());
                // 是否重置标志
                intent.putExtra("is_clear", isClear);
                // Stays -1 only for an id with no case here. Every id used by the two row lists
                // has a case, so in practice the request code equals the attribute id.
                int requestCode = -1;
                switch (attr.getId()) {
                    case ATTR_ID_CHARACTOR:
                        // Each multi-select list starts with an "全部" entry whose id is empty,
                        // followed by the values for this goods type.
                        attrs.add(new AttrValueEntity("", "全部"));
                        attrs.addAll(AttrHelper.getAttrCharactor());
                        intent.putExtra("extra_data", attrs);
                        requestCode = ATTR_ID_CHARACTOR;
                        break;
                    case ATTR_ID_COLOR:
                        attrs.add(new AttrValueEntity("", "全部"));
                        attrs.addAll(AttrHelper.getAttrColors(goodsType));
                        intent.putExtra("extra_data", attrs);
                        intent.putExtra("is_color", isColor);
                        requestCode = ATTR_ID_COLOR;
                        break;
                    case ATTR_ID_ORIGIN:
                        attrs.add(new AttrValueEntity("", "全部"));
                        attrs.addAll(AttrHelper.getAttrOrigin(goodsType));
                        intent.putExtra("extra_data", attrs);
                        requestCode = ATTR_ID_ORIGIN;
                        break;
                    case ATTR_ID_SEASON:
                        attrs.add(new AttrValueEntity("", "全部"));
                        attrs.addAll(AttrHelper.getAttrSeason(goodsType));
                        intent.putExtra("extra_data", attrs);
                        requestCode = ATTR_ID_SEASON;
                        break;
                    case ATTR_ID_STYLE:
                        attrs.add(new AttrValueEntity("", "全部"));
                        attrs.addAll(AttrHelper.getAttrStyle(goodsType));
                        intent.putExtra("extra_data", attrs);
                        requestCode = ATTR_ID_STYLE;
                        break;
                    case ATTR_ID_PATTERN:
                        attrs.add(new AttrValueEntity("", "全部"));
                        attrs.addAll(AttrHelper.getAttrPattern(goodsType));
                        intent.putExtra("extra_data", attrs);
                        requestCode = ATTR_ID_PATTERN;
                        break;
                    case ATTR_ID_CRAFT:
                        attrs.add(new AttrValueEntity("", "全部"));
                        attrs.addAll(AttrHelper.getAttrCraft(goodsType));
                        intent.putExtra("extra_data", attrs);
                        requestCode = ATTR_ID_CRAFT;
                        break;
                    case ATTR_ID_USE:
                        attrs.add(new AttrValueEntity("", "全部"));
                        attrs.addAll(AttrHelper.getAttrUses(goodsType));
                        intent.putExtra("extra_data", attrs);
                        requestCode = ATTR_ID_USE;
                        break;
                    case ATTR_ID_UNIT:
                        attrs.add(new AttrValueEntity("", "全部"));
                        attrs.addAll(AttrHelper.getAttrUnit(goodsType));
                        intent.putExtra("extra_data", attrs);
                        requestCode = ATTR_ID_UNIT;
                        break;
                    case ATTR_ID_MATERIAL:
                        attrs.add(new AttrValueEntity("", "全部"));
                        attrs.addAll(AttrHelper.getAttrMaterial(goodsType));
                        intent.putExtra("extra_data", attrs);
                        requestCode = ATTR_ID_MATERIAL;
                        break;
                    // The minimum-order list has no "全部" entry and is flagged is_radio, so the
                    // detail screen treats it as single choice.
                    case ATTR_ID_MINIMUM:
                        attrs.addAll(AttrHelper.getAttrMinimum());
                        intent.putExtra("extra_data", attrs);
                        intent.putExtra("is_radio", true);
                        requestCode = ATTR_ID_MINIMUM;
                        break;
                }
                // 获取当前选项的数据集
                ArrayList<AttrValueEntity> tempAttrValueSet = mAttrValueMap.get(position);
                // 暂存数据集不为空且处于清除状态时使用暂存数据集，否则按已选名称设置选中状态
                if (tempAttrValueSet == null || tempAttrValueSet.size() == 0 || !isClear)
                    setAttrListNames(attrs, null, attr.getNames());
                else {
                    // After a reset, a non-empty list the detail screen returned earlier for this
                    // row replaces the freshly built one, checked flags included. The detail
                    // screen also receives is_clear.
                    attrs.clear();
                    attrs.addAll(tempAttrValueSet);
                }
                // The current picks travel both as name and id lists and as checked flags inside
                // extra_data.
                intent.putStringArrayListExtra("all_names", attr.getNames());
                intent.putStringArrayListExtra("all_ids", attr.getIds());
                // attrs was put into the intent before it was marked or replaced. The intent holds
                // that same list object, so the changes above are what this call sends. Android
                // returns results only for non-negative request codes, which the ids here are.
                startActivityForResult(intent, requestCode);
                overridePendingTransition(R.anim.filter_anim_right_in, R.anim.filter_anim_right_out);
            }

        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvCancle:
                // Finishes without setResult, so the caller sees RESULT_CANCELED and no selections
                // are returned.
                finish();
                overridePendingTransition(R.anim.filter_anim_right_in, R.anim.filter_anim_right_out);
                break;
            case R.id.tvSure:
                Intent intent = new Intent();
                // Sends the text exactly as typed. An empty field sends an empty string, and the
                // two bounds are not compared.
                intent.putExtra(DH_START_PRICE, etSmall.getText().toString());
                intent.putExtra(DH_END_PRICE, etLarge.getText().toString());
                // Returns the whole selection map, including keys for attributes the user did not
                // change in this visit.
                intent.putExtra("key_map", editAttrMap);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.filter_anim_right_in, R.anim.filter_anim_right_out);
                break;
            case R.id.btnRight:
                // Reset sequence. initData reads editAttrMap from the key_map extra again, so the
                // rebuilt rows take their selections from whatever map that extra yields. isClear
                // is set afterwards, so the next row tap sends is_clear true.
                editAttrMap.clear();
                initData();
                isClear = true;
                etSmall.setText("");
                etLarge.setText("");
                break;
        }
    }

    /**
     * Marks every leaf whose id appears in ids. Entries that have sub-entries are not marked
     * themselves; the method recurses into them, passing the entry as the parent. For each match,
     * the leaf's name and id are appended to that direct parent's sub-checked lists. Null or empty
     * inputs return without changes.
     */
    private void setAttrListIds(ArrayList<AttrValueEntity> attrs, AttrValueEntity attrValue, List<String> ids) {
        if (ids == null || ids.size() <= 0 || attrs == null)
            return;
        int iSize = attrs.size();
        for (int i = 0; i < iSize; i++) {
            AttrValueEntity tempI = attrs.get(i);
            // Only the immediate parent collects matches, so a leaf two levels down adds to its
            // own group and not to the grandparent.
            if (tempI.isHasSubAttr()) {
                setAttrListIds(tempI.getSub(), tempI, ids);
            } else {
                for (String tempId : ids) {
                    if (tempId.equals(tempI.getId())) {
                        tempI.setIsChecked(true);
                        // Top-level leaves have no parent, so for them only the checked flag
                        // changes.
                        if (attrValue != null) {
                            ArrayList<String> subCheckedNames = attrValue.getSubCheckedNames();
                            subCheckedNames.add(tempI.getName());
                            attrValue.setSubCheckedNames(subCheckedNames);
                            ArrayList<String> subCheckedIds = attrValue.getSubCheckedIds();
                            subCheckedIds.add(tempId);
                            attrValue.setSubCheckedIds(subCheckedIds);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same walk as setAttrListIds, but matches leaves by name. The matched name and id are appended
     * to the parent's sub-checked lists.
     */
    private void setAttrListNames(ArrayList<AttrValueEntity> attrs, AttrValueEntity attrValue, List<String> names) {
        if (names == null || names.size() <= 0 || attrs == null)
            return;
        int iSize = attrs.size();
        for (int i = 0; i < iSize; i++) {
            AttrValueEntity tempI = attrs.get(i);
            if (tempI.isHasSubAttr()) {
                setAttrListNames(tempI.getSub(), tempI, names);
            } else {
                // Every equal name appends again. A duplicate name in names, or a second call on
                // the same list, gives duplicate entries in the parent's lists.
                for (String tempId : names) {
                    if (tempId.equals(tempI.getName())) {
                        tempI.setIsChecked(true);
                        if (attrValue != null) {
                            ArrayList<String> subCheckedNames = attrValue.getSubCheckedNames();
                            subCheckedNames.add(tempI.getName());
                            attrValue.setSubCheckedNames(subCheckedNames);
                            ArrayList<String> subCheckedIds = attrValue.getSubCheckedIds();
                            subCheckedIds.add(tempI.getId());
                            attrValue.setSubCheckedIds(subCheckedIds);
                        }
                    }
                }
            }
        }
    }

    // 清除其他属性值的选中 参数1：属性值集合 参数2：属性值父对象 参数3：当前选中值的ID
    private void clearOtherAttrValues(ArrayList<AttrValueEntity> attrs, AttrValueEntity attrValue, String id) {
        // Unchecks leaves and empties their parents' sub-checked lists. It skips any group whose
        // direct children include id, so the selection survives only inside such a group. Leaves
        // at the level being walked are unchecked whatever their id.
        if (attrs == null || attrs.size() == 0)
            return;
        int iSize = attrs.size();
        for (int i = 0; i < iSize; i++) {
            AttrValueEntity tempI = attrs.get(i);
            if (tempI.isHasSubAttr()) {
                // Checks only the group's direct children. An id deeper down does not protect the
                // group, and the recursion clears it.
                boolean flag = false;
                for (AttrValueEntity tempAVE : tempI.getSub()) {
                    if (tempAVE.getId().equals(id)) {
                        flag = true;
                        break;
                    }
                }
                if (!flag)
                    clearOtherAttrValues(tempI.getSub(), tempI, id);
            } else {
                // The parent's lists are cleared once per leaf. Repeating this is harmless, and
                // for top-level leaves only the flag is reset.
                tempI.setIsChecked(false);
                if (attrValue != null) {
                    ArrayList<String> subCheckedIds = attrValue.getSubCheckedIds();
                    subCheckedIds.clear();
                    attrValue.setSubCheckedIds(subCheckedIds);
                    ArrayList<String> subCheckedNames = attrValue.getSubCheckedNames();
                    subCheckedNames.clear();
                    attrValue.setSubCheckedNames(subCheckedNames);
                }
            }
        }
    }

    /**
     * Builds nine rows in a fixed order. For example, position 2 is the origin row with id 3, so
     * its cached values sit under key 2 in mAttrValueMap while its request code is 3.
     */
    private List<AttrNameEntity> createFabricAttrNames() {
        List<AttrNameEntity> list = new ArrayList<>();
        AttrNameEntity temp = new AttrNameEntity(ATTR_ID_CHARACTOR, "性质");
        temp.setIds(getEditAttrValues("charactor_ids"));
        temp.setNames(getEditAttrValues("charactor_names"));
        list.add(temp);
        AttrNameEntity temp1 = new AttrNameEntity(ATTR_ID_COLOR, "颜色");
        temp1.setIds(getEditAttrValues("color_ids"));
        temp1.setNames(getEditAttrValues("color_names"));
        list.add(temp1);
        AttrNameEntity temp2 = new AttrNameEntity(ATTR_ID_ORIGIN, "产地");
        temp2.setIds(getEditAttrValues("origin_ids"));
        temp2.setNames(getEditAttrValues("origin_names"));
        list.add(temp2);
        AttrNameEntity temp3 = new AttrNameEntity(ATTR_ID_SEASON, "季节");
        temp3.setIds(getEditAttrValues("season_ids"));
        temp3.setNames(getEditAttrValues("season_names"));
        list.add(temp3);
        AttrNameEntity temp4 = new AttrNameEntity(ATTR_ID_STYLE, "风格");
        temp4.setIds(getEditAttrValues("style_ids"));
        temp4.setNames(getEditAttrValues("style_names"));
        list.add(temp4);
        AttrNameEntity temp5 = new AttrNameEntity(ATTR_ID_PATTERN, "图案");
        temp5.setIds(getEditAttrValues("pattern_ids"));
        temp5.setNames(getEditAttrValues("pattern_names"));
        list.add(temp5);
        AttrNameEntity temp6 = new AttrNameEntity(ATTR_ID_CRAFT, "工艺");
        temp6.setIds(getEditAttrValues("craft_ids"));
        temp6.setNames(getEditAttrValues("craft_names"));
        list.add(temp6);
        AttrNameEntity temp7 = new AttrNameEntity(ATTR_ID_USE, "用途");
        temp7.setIds(getEditAttrValues("use_ids"));
        temp7.setNames(getEditAttrValues("use_names"));
        list.add(temp7);
        AttrNameEntity temp8 = new AttrNameEntity(ATTR_ID_UNIT, "单位");
        temp8.setIds(getEditAttrValues("unit_ids"));
        temp8.setNames(getEditAttrValues("unit_names"));
        list.add(temp8);
        return list;
    }

    /**
     * Builds eight rows. Positions differ from the fabric list: here position 3 is material, with
     * id 10, and position 7 is minimum order, with id 11.
     */
    private List<AttrNameEntity> createAccessoryAttrNames() {
        List<AttrNameEntity> list = new ArrayList<>();
        AttrNameEntity temp = new AttrNameEntity(ATTR_ID_CHARACTOR, "性质");
        temp.setIds(getEditAttrValues("charactor_ids"));
        temp.setNames(getEditAttrValues("charactor_names"));
        list.add(temp);
        AttrNameEntity temp1 = new AttrNameEntity(ATTR_ID_COLOR, "颜色");
        temp1.setIds(getEditAttrValues("color_ids"));
        temp1.setNames(getEditAttrValues("color_names"));
        list.add(temp1);
        AttrNameEntity temp2 = new AttrNameEntity(ATTR_ID_ORIGIN, "产地");
        temp2.setIds(getEditAttrValues("origin_ids"));
        temp2.setNames(getEditAttrValues("origin_names"));
        list.add(temp2);
        AttrNameEntity temp3 = new AttrNameEntity(ATTR_ID_MATERIAL, "材质");
        temp3.setIds(getEditAttrValues("material_ids"));
        temp3.setNames(getEditAttrValues("material_names"));
        list.add(temp3);
        AttrNameEntity temp4 = new AttrNameEntity(ATTR_ID_STYLE, "风格");
        temp4.setIds(getEditAttrValues("style_ids"));
        temp4.setNames(getEditAttrValues("style_names"));
        list.add(temp4);
        AttrNameEntity temp5 = new AttrNameEntity(ATTR_ID_USE, "用途");
        temp5.setIds(getEditAttrValues("use_ids"));
        temp5.setNames(getEditAttrValues("use_names"));
        list.add(temp5);
        AttrNameEntity temp6 = new AttrNameEntity(ATTR_ID_UNIT, "单位");
        temp6.setIds(getEditAttrValues("unit_ids"));
        temp6.setNames(getEditAttrValues("unit_names"));
        list.add(temp6);
        AttrNameEntity temp7 = new AttrNameEntity(ATTR_ID_MINIMUM, "起订量");
        temp7.setIds(getEditAttrValues("minimum_ids"));
        temp7.setNames(getEditAttrValues("minimum_names"));
        list.add(temp7);
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results leave the row, the cache and the map untouched.
        if (resultCode == RESULT_OK && data != null) {
            // Uses the position recorded at click time, not the request code, to find the row.
            AttrNameEntity tempAttrNameEntity = mAttrNames.get(onClickPosition);
            allIds = data.getStringArrayListExtra("all_ids");
            allNames = data.getStringArrayListExtra("all_names");
            ArrayList<AttrValueEntity> tempAttr = data.getParcelableArrayListExtra("extra_data");
            // Keeps the returned list, with its checked flags, so a later tap after a reset can
            // send it back unchanged.
            mAttrValueMap.put(onClickPosition, tempAttr);
            // The row's display text is the joined names, and the row's id and name lists are
            // replaced wholesale by the returned ones.
            tempAttrNameEntity.setAttrValues(StringUtil.formatStringFromList(allNames));
            tempAttrNameEntity.setIds(allIds);
            tempAttrNameEntity.setNames(allNames);
            // 是否是单选按钮
            boolean isRadio = data.getBooleanExtra("is_radio", true);
            // is_radio defaults to true when the extra is absent. For example, a result with
            // all_ids holding one id and no is_radio clears every other selection in the returned
            // list.
            if (allIds.size() == 1 && isRadio)
                clearOtherAttrValues(tempAttr, null, allIds.get(0));
            // The request code is the attribute id, which chooses the map keys. The names are
            // joined the same way as the display text.
            switch (requestCode) {
                case ATTR_ID_CHARACTOR:
                    editAttrMap.put("charactor_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("charactor_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_COLOR:
                    editAttrMap.put("color_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("color_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_ORIGIN:
                    editAttrMap.put("origin_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("origin_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_SEASON:
                    editAttrMap.put("season_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("season_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_STYLE:
                    editAttrMap.put("style_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("style_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_PATTERN:
                    editAttrMap.put("pattern_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("pattern_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_CRAFT:
                    editAttrMap.put("craft_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("craft_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_USE:
                    editAttrMap.put("use_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("use_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_UNIT:
                    editAttrMap.put("unit_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("unit_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_MATERIAL:
                    editAttrMap.put("material_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("material_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_MINIMUM:
                    editAttrMap.put("minimum_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("minimum_names", StringUtil.formatStringFromList(allNames));
                    break;
            }
            // Redraws every row so the updated display text shows.
            attrAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Splits a stored joined string back into a list with StringUtil.formatListFromString, the
     * counterpart of formatStringFromList in onActivityResult. A missing key, an empty string or a
     * null map each give an empty list. For example, when no season was chosen, "season_ids"
     * returns [].
     */
    private ArrayList<String> getEditAttrValues(String key) {
        ArrayList<String> list;
        if (editAttrMap == null)
            list = new ArrayList<>();
        else {
            String s = editAttrMap.get(key);
            if (TextUtils.isEmpty(s))
                list = new ArrayList<>();
            else
                list = StringUtil.formatListFromString(s);
        }
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isClear = false;
    }
}
