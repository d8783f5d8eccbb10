/*
 * Lets a buyer fill in the spec and requirement attributes of a fabric or accessory purchase order
 * and returns them to the caller as a flat string map. init reads the goods type and any earlier
 * values from the launching intent, builds one row per attribute seeded from that map, and shows
 * the rows in a list. Tapping a row opens a picker, a text editor or a count-and-unit editor, with
 * the attribute id as request code. onActivityResult writes the answer back into both the row and
 * the map. The confirm button hands the map back under "attr_map".
 */
package com.lz.lswbuyer.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.adapter.publish.AttrsNameAdapter;
import com.lz.lswbuyer.entity.AttrNameEntity;
import com.lz.lswbuyer.entity.AttrValueEntity;
import com.lz.lswbuyer.helper.AttrHelper;
import com.lz.lswbuyer.ui.PublicEditTextActivity;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.utils.StringUtil;
import com.lz.lswbuyer.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 采购 - 发布采购单/面料或辅料 - 属性和需求值选择界面
 */
public class PublishGoodsAttrAndNeedActivity extends BaseActivity {

    // 属性id，同时作为打开对应编辑页面的requestCode
    private static final int ATTR_ID_CHARACTER = 0;
    /**
     * The ids must stay distinct because onItemClick and onActivityResult both switch on them, and
     * the request code of each picker is the same id.
     */
    private static final int ATTR_ID_CATEGORY = 1;
    private static final int ATTR_ID_COLOR = 2;
    private static final int ATTR_ID_SEASON = 3;
    private static final int ATTR_ID_PATTERN = 4;
    private static final int ATTR_ID_STYLE = 5;
    private static final int ATTR_ID_CRAFT = 6;
    private static final int ATTR_ID_WIDTH = 7;
    private static final int ATTR_ID_WEIGHT = 8;
    private static final int ATTR_ID_USE = 9;
    private static final int ATTR_ID_ORIGIN = 10;
    private static final int ATTR_ID_MATERIAL = 11;
    private static final int ATTR_ID_SPE = 12;
    private static final int ATTR_BRAND = 13;

    /**
     * The list of attribute rows. It is bound to mAttrsNameAdapter in init.
     */
    private VerticalRecyclerView vrvAttrList;

    /**
     * 1 selects the fabric row set. Any other value selects the accessory set. It is also passed
     * to AttrHelper so the picker lists match the goods type.
     */
    private int goodsType;

    private AttrsNameAdapter mAttrsNameAdapter;
    /**
     * The row order is the display order, so a list index here equals the adapter position
     * received in the click handler. A row's id is not its position: brand has id 13 but sits at
     * index 3.
     */
    private List<AttrNameEntity> mAttrNames;
    /**
     * These hold the ids and names last returned by a list picker. The mapping switch in
     * onActivityResult reads them after the same call has set them.
     */
    private ArrayList<String> allIds;
    private ArrayList<String> allNames;
    /**
     * The number and unit last returned by the count-and-unit editor. Width and weight share them,
     * and the request code decides which map keys receive them.
     */
    private String buyNum;
    private String buyUnit;
    private String speContent;
    private String brand;

    /**
     * Holds every chosen value as a string keyed by names like "color_ids". It is replaced in init
     * by the caller's map, or by an empty one, and it is the object sent back in backToActivity.
     */
    private HashMap<String, String> editAttrMap = new HashMap<>();
    /**
     * Keyed by list position, not attribute id. It keeps the full picker list with check states as
     * last returned, so reopening a row shows exactly that state.
     */
    private HashMap<Integer, ArrayList<AttrValueEntity>> mAttrValueMap = new HashMap<>();

    /**
     * Set by each row tap and read when the result arrives. It stays -1 until the first tap.
     */
    private int onClickPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_goods_attr_and_need);
        // All view and data setup is delegated to init.
        init();
    }

    /**
     * assign view
     */
    private void assignViews() {
        // Runs before the list is used, because init sets the adapter on vrvAttrList right after
        // this returns.
        initTitle();
        vrvAttrList = (VerticalRecyclerView) findViewById(R.id.vrv_attrList);
        vrvAttrList.addItemDecoration(R.color.c_ccc);

        // Confirming is the only path that returns data. Leaving by back finishes with the default
        // cancelled result, so the caller gets no map.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToActivity();
            }
        });
    }

    /**
     * back to up activity
     */
    private void backToActivity() {
        Intent intent = new Intent();
        // HashMap is Serializable, so the whole map travels as one extra. The caller reads it
        // under the same key it used when passing it in.
        intent.putExtra("attr_map", editAttrMap);
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * init all
     */
    private void init() {
        // Views must exist first: the title and right-text calls below, and the adapter, all
        // depend on them.
        assignViews();
        Intent intent = getIntent();
        // If the extra is missing, the default of 1 makes this a fabric form.
        goodsType = intent.getIntExtra("goods_type", 1);
        // getSerializableExtra returns null when the caller sent no map. The null check keeps
        // later get/put calls on a real map.
        editAttrMap = (HashMap<String, String>) intent.getSerializableExtra("attr_map");
        if (editAttrMap == null) {
            editAttrMap = new HashMap<>();
        }

        // The row lists are built here, after editAttrMap is settled, because both builders read
        // their initial values from it.
        if (goodsType == 1) {
            setTitle("面料具体规格和需求");
            mAttrNames = createFabricAttrNames();
        } else {
            setTitle("辅料具体规格和需求");
            mAttrNames = createAccessoryAttrNames();
        }
        setRightText("确定");

        // 初始化属性数据
        if (!AttrHelper.isHasAttrData(goodsType)) { //未初始化属性数据
            // The attribute catalogue is fetched only when AttrHelper reports none for this
            // goodsType. The click handler later reads the picker lists from AttrHelper.
            AttrHelper.getGoodsAttr(this, goodsType);
        }

        mAttrsNameAdapter = new AttrsNameAdapter(mAttrNames, R.layout.item_publish_attrs_name);
        vrvAttrList.setAdapter(mAttrsNameAdapter);

        // The listener needs mAttrsNameAdapter, so it is attached only after the adapter exists.
        onItemClick();
    }

    /**
     * set on item click
     */
    private void onItemClick() {
        mAttrsNameAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                onClickPosition = position;
                // mAttrNames indices line up with adapter positions, as noted on the field.
                AttrNameEntity attr = mAttrNames.get(position);

                Intent intent = new Intent();
                int requestCode = -1;
                // A new list is made per tap. addAll copies references only, so the check-state
                // changes made below act on the same entity objects that AttrHelper returned.
                ArrayList<AttrValueEntity> attrs = new ArrayList<>();
                intent.setClass(PublishGoodsAttrAndNeedActivity.this, GoodsAttrsSelectListActivity.class);
                intent.putExtra("title", attr.getName());
                switch (attr.getId()) {

                    case ATTR_ID_CHARACTER:
                        attrs.addAll(AttrHelper.getAttrCharacter());
                        intent.putExtra("extra_data", attrs);
                        requestCode = ATTR_ID_CHARACTER;
                        break;
                    case ATTR_ID_CATEGORY:
                        attrs.addAll(AttrHelper.getAttrCategory(goodsType));
                        intent.putExtra("extra_data", attrs);
                        requestCode = ATTR_ID_CATEGORY;
                        break;
                    case ATTR_ID_COLOR:
                        attrs.addAll(AttrHelper.getAttrColors(goodsType));
                        // Color, material, season, style, craft and use send is_radio false. The
                        // other list pickers send no is_radio extra and get the picker's own
                        // default.
                        intent.putExtra("is_radio", false);
                        intent.putExtra("extra_data", attrs);
                        requestCode = ATTR_ID_COLOR;
                        break;
                    case ATTR_BRAND:
                        // Brand reuses the free-text editor. The current names list goes as "spe",
                        // and the text comes back under "spe" too.
                        intent.setClass(PublishGoodsAttrAndNeedActivity.this, PublicEditTextActivity.class);
                        intent.putExtra("spe", attr.getNames());
                        requestCode = ATTR_BRAND;
                        break;
                    case ATTR_ID_MATERIAL:
                        attrs.addAll(AttrHelper.getAttrMaterial(goodsType));
                        intent.putExtra("is_radio", false);
                        intent.putExtra("extra_data", attrs);
                        requestCode = ATTR_ID_MATERIAL;
                        break;
                    case ATTR_ID_SEASON:
                        attrs.addAll(AttrHelper.getAttrSeason(goodsType));
                        intent.putExtra("is_radio", false);
                        intent.putExtra("extra_data", attrs);
                        requestCode = ATTR_ID_SEASON;
                        break;
                    case ATTR_ID_PATTERN:
                        attrs.addAll(AttrHelper.getAttrPattern(goodsType));
                        intent.putExtra("extra_data", attrs);
                        requestCode = ATTR_ID_PATTERN;
                        break;
                    case ATTR_ID_STYLE:
                        attrs.addAll(AttrHelper.getAttrStyle(goodsType));
                        intent.putExtra("is_radio", false);
                        intent.putExtra("extra_data", attrs);
                        requestCode = ATTR_ID_STYLE;
                        break;
                    case ATTR_ID_CRAFT:
                        attrs.addAll(AttrHelper.getAttrCraft(goodsType));
                        intent.putExtra("is_radio", false);
                        intent.putExtra("extra_data", attrs);
                        requestCode = ATTR_ID_CRAFT;
                        break;
                    case ATTR_ID_WIDTH:
                        // Width and weight open the count-and-unit editor with the stored number
                        // and unit. The literal codes 7 and 8 equal ATTR_ID_WIDTH and
                        // ATTR_ID_WEIGHT.
                        intent.setClass(PublishGoodsAttrAndNeedActivity.this, CountAndUnitSelectActivity.class);
                        intent.putExtra("goods_type", goodsType);
                        intent.putExtra("num", attr.getNum());
                        intent.putExtra("unit", attr.getUnit());
                        requestCode = 7;
                        break;
                    case ATTR_ID_WEIGHT:
                        intent.setClass(PublishGoodsAttrAndNeedActivity.this, CountAndUnitSelectActivity.class);
                        intent.putExtra("goods_type", goodsType);
                        intent.putExtra("num", attr.getNum());
                        intent.putExtra("unit", attr.getUnit());
                        requestCode = 8;
                        break;
                    case ATTR_ID_USE:
                        attrs.addAll(AttrHelper.getAttrUses(goodsType));
                        intent.putExtra("is_radio", false);
                        intent.putExtra("extra_data", attrs);
                        requestCode = ATTR_ID_USE;
                        break;
                    case ATTR_ID_ORIGIN:
                        attrs.addAll(AttrHelper.getAttrOrigin(goodsType));
                        intent.putExtra("extra_data", attrs);
                        requestCode = ATTR_ID_ORIGIN;
                        break;
                    case ATTR_ID_SPE:
                        intent.setClass(PublishGoodsAttrAndNeedActivity.this, PublicEditTextActivity.class);
                        intent.putExtra("spe", attr.getNames());
                        requestCode = ATTR_ID_SPE;
                        break;
                }

                // Every request other than width, weight and specification gets its picker state
                // restored here, along with the stored id and name lists.
                if (requestCode != 7 && requestCode != 8 && requestCode != ATTR_ID_SPE) {
                    // A cached list from an earlier return for this position wins, keeping nested
                    // sub-selections exactly as the picker left them.
                    ArrayList<AttrValueEntity> tempAttrValueSet = mAttrValueMap.get(position);
                    if (tempAttrValueSet != null && tempAttrValueSet.size() != 0) {
                        attrs.clear();
                        attrs.addAll(tempAttrValueSet);
                    } else {
                        // Without a cache, every leaf check is first cleared, since id is null and
                        // matches no sub value. Then the leaves whose ids are stored on the row
                        // are re-checked. For example, stored ids ["12"] with parent P holding
                        // subs 12 and 13 leaves only 12 checked and puts "12" in P's sub-checked
                        // ids.
                        clearOtherAttrValues(attrs, null, null);
                        setAttrListValue(attrs, null, attr.getIds());
                    }
                    // The same two lists go out twice, under the "all_" keys and the plain keys.
                    intent.putStringArrayListExtra("all_ids", attr.getIds());
                    intent.putStringArrayListExtra("all_names", attr.getNames());
                    intent.putStringArrayListExtra("ids", attr.getIds());
                    intent.putStringArrayListExtra("names", attr.getNames());
                }
                startActivityForResult(intent, requestCode);
            }
        });
    }

    /**
     * 新建面料属性类型id、name
     *
     * @return 面料属性类型list
     */
    private List<AttrNameEntity> createFabricAttrNames() {
        List<AttrNameEntity> list = new ArrayList<>();
        AttrNameEntity temp;
        temp = new AttrNameEntity(ATTR_ID_CHARACTER, "面料性质");
        temp.setIds(getEditAttrValues("charactor_ids"));
        temp.setNames(getEditAttrValues("charactor_names"));
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_CATEGORY, "面料类目");
        temp.setIds(getEditAttrValues("category_ids"));
        temp.setNames(getEditAttrValues("category_names"));
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_COLOR, "面料颜色");
        temp.setIds(getEditAttrValues("color_ids"));
        temp.setNames(getEditAttrValues("color_names"));
        list.add(temp);

        temp = new AttrNameEntity(ATTR_BRAND, "品牌");
        // The brand field is seeded too, so the field and the map start out matching.
        brand = editAttrMap.get("brand");
        temp.setAttrValues(brand);
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_SEASON, "季节");
        temp.setIds(getEditAttrValues("season_ids"));
        temp.setNames(getEditAttrValues("season_names"));
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_PATTERN, "图案");
        temp.setIds(getEditAttrValues("pattern_ids"));
        temp.setNames(getEditAttrValues("pattern_names"));
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_STYLE, "风格");
        temp.setIds(getEditAttrValues("style_ids"));
        temp.setNames(getEditAttrValues("style_names"));
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_CRAFT, "工艺");
        temp.setIds(getEditAttrValues("craft_ids"));
        temp.setNames(getEditAttrValues("craft_names"));
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_WIDTH, "门幅");
        String width = editAttrMap.get("width");
        String width_unit = editAttrMap.get("width_unit");
        temp.setNum(width);
        temp.setUnit(width_unit);
        // Null parts become empty strings. Width "150" with no unit shows "150", and neither part
        // set shows an empty value.
        temp.setAttrValues((width == null ? "" : width) + (width_unit == null ? "" : width_unit));
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_WEIGHT, "重量");
        String weight = editAttrMap.get("weight");
        String weight_unit = editAttrMap.get("weight_unit");
        temp.setNum(weight);
        temp.setUnit(weight_unit);
        temp.setAttrValues((weight == null ? "" : weight) + (weight_unit == null ? "" : weight_unit));
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_USE, "用途");
        temp.setIds(getEditAttrValues("uses_ids"));
        temp.setNames(getEditAttrValues("uses_names"));
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_ORIGIN, "产地");
        temp.setIds(getEditAttrValues("origin_ids"));
        temp.setNames(getEditAttrValues("origin_names"));
        list.add(temp);

        return list;
    }

    /**
     * 新建辅料属性类型id、name
     *
     * @return 辅料属性类型list
     */
    private List<AttrNameEntity> createAccessoryAttrNames() {
        List<AttrNameEntity> list = new ArrayList<>();
        AttrNameEntity temp;
        temp = new AttrNameEntity(ATTR_ID_CHARACTER, "辅料性质");
        temp.setIds(getEditAttrValues("charactor_ids"));
        temp.setNames(getEditAttrValues("charactor_names"));
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_CATEGORY, "辅料类目");
        temp.setIds(getEditAttrValues("category_ids"));
        temp.setNames(getEditAttrValues("category_names"));
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_COLOR, "辅料颜色");
        temp.setIds(getEditAttrValues("color_ids"));
        temp.setNames(getEditAttrValues("color_names"));
        list.add(temp);

        temp = new AttrNameEntity(ATTR_BRAND, "品牌");
        brand = editAttrMap.get("brand");
        temp.setAttrValues(brand);
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_MATERIAL, "材质");
        temp.setIds(getEditAttrValues("material_ids"));
        temp.setNames(getEditAttrValues("material_names"));
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_STYLE, "风格");
        temp.setIds(getEditAttrValues("style_ids"));
        temp.setNames(getEditAttrValues("style_names"));
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_ORIGIN, "产地");
        temp.setIds(getEditAttrValues("origin_ids"));
        temp.setNames(getEditAttrValues("origin_names"));
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_SPE, "规格");
        // The "specification" key is read and written only for accessories, because no fabric row
        // has id ATTR_ID_SPE.
        speContent = editAttrMap.get("specification");
        temp.setAttrValues(speContent);
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_WIDTH, "门幅");
        String width = editAttrMap.get("width");
        String width_unit = editAttrMap.get("width_unit");
        temp.setNum(width);
        temp.setUnit(width_unit);
        temp.setAttrValues((width == null ? "" : width) + (width_unit == null ? "" : width_unit));
        list.add(temp);

        return list;
    }

    /**
     * 设置子属性是否已经选中
     *
     * @param attrs     属性值列表
     * @param attrValue 属性值列表所属的父属性值，可为null
     * @param ids       已选中的属性值ids
     */
    private void setAttrListValue(ArrayList<AttrValueEntity> attrs, AttrValueEntity attrValue, List<String> ids) {
        int iSize;
        // A null or empty id list, or a null attribute list, leaves everything unchanged.
        if (ids != null && ids.size() > 0 && attrs != null) {
            iSize = attrs.size();
            for (int i = 0; i < iSize; i++) {
                AttrValueEntity tempI = attrs.get(i);
                // Parents are never matched themselves. The recursion passes the parent so that
                // matching children are recorded in its sub-checked lists.
                if (tempI.isHasSubAttr()) { // 属性值有子属性
                    setAttrListValue(tempI.getSub(), tempI, ids);
                } else {
                    // Each stored id is compared against the leaf. A duplicate id in the list adds
                    // the leaf's name and id to the parent twice.
                    for (String tempId : ids) {
                        if (tempId.equals(tempI.getId())) {
                            tempI.setIsChecked(true);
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the row, the map and the caches untouched.
        if (resultCode == RESULT_OK && data != null) {
            // This relies on onClickPosition still pointing at the row whose tap launched the
            // request.
            AttrNameEntity tempAttrNameEntity = mAttrNames.get(onClickPosition);
            if (requestCode == 7 || requestCode == 8) {
                buyNum = data.getStringExtra("num");
                buyUnit = data.getStringExtra("unit");
                // The display text is number then unit, matching the format built when the row was
                // created.
                tempAttrNameEntity.setAttrValues(buyNum + buyUnit);
            } else if (requestCode == ATTR_ID_SPE) {
                speContent = data.getStringExtra("spe");
                tempAttrNameEntity.setAttrValues(speContent);
            } else if (requestCode == ATTR_BRAND) {
                brand = data.getStringExtra("spe");
                tempAttrNameEntity.setAttrValues(brand);
            } else {
                // The picker's full id and name lists replace the row's values. They are also kept
                // in fields for the key mapping below.
                allIds = data.getStringArrayListExtra("all_ids");
                allNames = data.getStringArrayListExtra("all_names");
                ArrayList<AttrValueEntity> tempAttr = data.getParcelableArrayListExtra("extra_data");
                // The returned list, with its nested check states, is cached for this position and
                // is preferred on the next tap.
                mAttrValueMap.put(onClickPosition, tempAttr);

                tempAttrNameEntity.setAttrValues(StringUtil.formatStringFromList(allNames));
                tempAttrNameEntity.setIds(allIds);
                tempAttrNameEntity.setNames(allNames);

            }

            // This maps each request code to the editAttrMap keys. They must match the keys read
            // in createFabricAttrNames and createAccessoryAttrNames, or reopening the screen loses
            // the value. Lists are flattened with StringUtil.formatStringFromList and parsed back
            // by getEditAttrValues.
            switch (requestCode) {
                case ATTR_ID_CHARACTER:
                    editAttrMap.put("charactor_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("charactor_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_CATEGORY:
                    editAttrMap.put("category_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("category_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_COLOR:
                    editAttrMap.put("color_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("color_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_SEASON:
                    editAttrMap.put("season_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("season_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_PATTERN:
                    editAttrMap.put("pattern_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("pattern_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_STYLE:
                    editAttrMap.put("style_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("style_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_CRAFT:
                    editAttrMap.put("craft_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("craft_names", StringUtil.formatStringFromList(allNames));
                    break;
                // Width and weight both store the shared buyNum and buyUnit fields under their own
                // keys.
                case ATTR_ID_WIDTH:
                    editAttrMap.put("width", buyNum);
                    editAttrMap.put("width_unit", buyUnit);
                    break;
                case ATTR_ID_WEIGHT:
                    editAttrMap.put("weight", buyNum);
                    editAttrMap.put("weight_unit", buyUnit);
                    break;
                case ATTR_ID_USE:
                    editAttrMap.put("uses_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("uses_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_ORIGIN:
                    editAttrMap.put("origin_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("origin_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_MATERIAL:
                    editAttrMap.put("material_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("material_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_SPE:
                    editAttrMap.put("specification", speContent);
                    break;
                case ATTR_BRAND:
                    editAttrMap.put("brand", brand);
                    break;
            }
            // Rows are edited in place, so a full refresh redraws the changed value.
            mAttrsNameAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空另一个属性中不包含id的属性值
     *
     * @param id 要保留的属性值id
     */
    private void clearOtherAttrValues(ArrayList<AttrValueEntity> attrs, AttrValueEntity attrValue, String id) {
        if (attrs != null && attrs.size() != 0) {
            int iSize = attrs.size();
            for (int i = 0; i < iSize; i++) {
                AttrValueEntity tempI = attrs.get(i);
                if (tempI.isHasSubAttr()) {
                    boolean flag = false;
                    for (AttrValueEntity tempAVE : tempI.getSub()) {
                        // A parent with a child whose id equals id is skipped whole, keeping all
                        // of its children's checks and its sub-checked lists.
                        if (tempAVE.getId().equals(id)) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        clearOtherAttrValues(tempI.getSub(), tempI, id);
                    }
                } else {
                    tempI.setIsChecked(false);
                    if (attrValue != null) {
                        // The parent's lists are cleared once for each leaf child. Repeat clears
                        // are no-ops, so the result is the same as clearing once.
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
    }

    /**
     * 获取编辑时的属性值
     */
    private ArrayList<String> getEditAttrValues(String key) {
        // This guard matters because the row builders call here and can run only after init has
        // replaced or created the map.
        if (editAttrMap == null) {
            return new ArrayList<>();
        }
        String s = editAttrMap.get(key);
        // A null or empty value yields an empty list, so rows with nothing stored start with no
        // ids and names. Anything else is parsed by StringUtil.formatListFromString.
        return TextUtils.isEmpty(s) ? new ArrayList<>() : StringUtil.formatListFromString(s);
    }


}
