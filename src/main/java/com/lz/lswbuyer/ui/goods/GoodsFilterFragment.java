/*
 * Drives a goods filter panel shown inside a DrawerLayout. onCreate reads the goods type from the
 * host activity's intent. onCreateView binds the views, then initData copies earlier selections
 * from the fragment arguments into editAttrMap as joined strings. Next, initView builds the list
 * of attribute rows for that type and shows it in rvFilter. A row click switches on the row's
 * attribute id and assembles a Bundle holding a leading 全部 entry followed by that attribute's
 * values from AttrHelper. The cancel button walks up the view parents to close the enclosing
 * drawer.
 */
package com.lz.lswbuyer.ui.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.AbsRecyclerViewAdapter;
import com.lz.lswbuyer.adapter.publish.AttrsNameAdapter;
import com.lz.lswbuyer.entity.AttrNameEntity;
import com.lz.lswbuyer.entity.AttrValueEntity;
import com.lz.lswbuyer.helper.AttrHelper;
import com.lz.lswbuyer.ui.base.BaseFragment;
import com.lz.lswbuyer.utils.StringUtil;
import com.lz.lswbuyer.widget.VerticalRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * getData is the FilterSecondFragment.CallBack hook. It overwrites allNames, allIds and mLocation
 * with the values it receives.
 */
public class GoodsFilterFragment extends BaseFragment implements View.OnClickListener, FilterSecondFragment.CallBack{



    /**
     * These ids serve both as AttrNameEntity ids and as the "position" value put into bundles. The
     * switches in onItemClick and initData match on them, so each value must stay distinct.
     */
    private static final int ATTR_ID_CHARACTER = 0;
    private static final int ATTR_ID_COLOR = 1;
    private static final int ATTR_ID_BRAND = 2;
    private static final int ATTR_ID_ORIGIN = 3;
    private static final int ATTR_ID_SEASON = 4;
    private static final int ATTR_ID_STYLE = 5;
    private static final int ATTR_ID_PATTERN = 6;
    private static final int ATTR_ID_CRAFT = 7;
    private static final int ATTR_ID_USE = 8;
    private static final int ATTR_ID_UNIT = 9;
    private static final int ATTR_ID_MATERIAL = 10;
    private static final int ATTR_ID_MINIMUM = 11;

    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.btnRight)
    TextView btnRight;
    @Bind(R.id.tvCancle)
    TextView tvCancle;
    @Bind(R.id.tvSure)
    TextView tvSure;
    @Bind(R.id.tvBigPrice)
    TextView tvBigPrice;
    @Bind(R.id.etSmall)
    EditText etSmall;
    @Bind(R.id.etLarge)
    EditText etLarge;
    @Bind(R.id.rvFilter)
    VerticalRecyclerView rvFilter;

    /**
     * Looked up from the view hierarchy on each cancel click rather than kept from creation.
     */
    private DrawerLayout mDrawerLayout;

    private RelativeLayout drawer_content;
    private int mLocation;
    private int type;
    /**
     * Keys such as "season_ids" map to one string made by StringUtil.formatStringFromList.
     * getEditAttrValues turns that string back into a list.
     */
    private HashMap<String, String> editAttrMap = new HashMap<>();
    private String goodsType;
    private AttrsNameAdapter attrAdapter;
    private List<AttrNameEntity> mAttrNames;


    /**
     * These fields are replaced by the "names" and "ids" arguments when arguments exist.
     * Bundle.getStringArrayList returns null for a missing key, so the fields can end up null.
     */
    private ArrayList<String> allNames = new ArrayList<>();
    private ArrayList<String> allIds = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsType = getActivity().getIntent().getStringExtra("goods_type");
        // Requires the intent extra to be an integer string. Integer.valueOf throws
        // NumberFormatException on null or non-numeric text.
        type = Integer.valueOf(goodsType);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_filter_main, container, false);
        // Binding must come first because initView uses the bound views. initData must run before
        // initView because createFabricAttrNames reads the editAttrMap that initData fills.
        ButterKnife.bind(this, rootView);
        initData();
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private void initView() {
        // Asks AttrHelper to fetch attribute data for this goods type only when it reports none is
        // held yet. The click handler later reads those values from AttrHelper.
        if (!AttrHelper.isHasAttrData(type)) {
            AttrHelper.getGoodsAttr(getActivity(), type);
        }
        rvFilter.addItemDecoration(R.color.c_ccc);
        tvTitle.setText("筛选");
        btnRight.setText("清除");
        // The shared title-bar layout is reused here: the back icon and the right image are
        // hidden, and the text button is shown in their place.
        ivLeft.setVisibility(View.GONE);

        btnRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        btnRight.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        if (editAttrMap == null) {
            editAttrMap = new HashMap<>();
        }
        // type 1 is fabric, everything else is treated as accessory
        if (type == 1) {
            mAttrNames = createFabricAttrNames();
        } else {
            mAttrNames = createAccessoryAttrNames();
        }
        // Each row is one AttrNameEntity, and the item layout is the filter-specific one.
        attrAdapter = new AttrsNameAdapter(mAttrNames, R.layout.item_filter_attrs_name);
        rvFilter.setAdapter(attrAdapter);
        onItemClick();
        attrAdapter.notifyDataSetChanged();
    }

    /**
     * 添加条目点击
     */
    private void onItemClick() {
        attrAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ArrayList<AttrValueEntity> attrs = new ArrayList<>();
                Bundle bundle = new Bundle();
                bundle.putString("title", mAttrNames.get(position).getName());
                // The switch matches the row's attribute id, not its index. For example, in the
                // accessory list index 3 holds ATTR_ID_MATERIAL, so "position" is set to 10. In
                // the fabric list index 3 holds ATTR_ID_SEASON, so it is set to 4.
                switch (mAttrNames.get(position).getId()) {
                    case ATTR_ID_CHARACTER:// 性质
                        // Every branch puts a 全部 entry ahead of the attribute's values. Only the
                        // character and minimum branches add "is_radio" set to true; the other
                        // branches leave it unset.
                        attrs.add(new AttrValueEntity("", "全部"));
                        attrs.addAll(AttrHelper.getAttrCharactor());
                        bundle.putParcelableArrayList("extra_data", attrs);
                        bundle.putBoolean("is_radio", true);
                        bundle.putInt("position", mAttrNames.get(position).getId());
                        break;
                    case ATTR_ID_COLOR:// 颜色
                        attrs.add(new AttrValueEntity("", "全部"));
                        attrs.addAll(AttrHelper.getAttrColors(type));
                        bundle.putParcelableArrayList("extra_data", attrs);
                        bundle.putInt("position", mAttrNames.get(position).getId());
                        break;
                    case ATTR_ID_ORIGIN:
                        attrs.add(new AttrValueEntity("", "全部"));
                        attrs.addAll(AttrHelper.getAttrOrigin(type));
                        bundle.putParcelableArrayList("extra_data", attrs);
                        bundle.putInt("position", mAttrNames.get(position).getId());
                        break;
                    case ATTR_ID_SEASON:
                        attrs.add(new AttrValueEntity("", "全部"));
                        attrs.addAll(AttrHelper.getAttrSeason(type));
                        bundle.putParcelableArrayList("extra_data", attrs);
                        bundle.putInt("position", mAttrNames.get(position).getId());
                        break;
                    case ATTR_ID_STYLE:
                        attrs.add(new AttrValueEntity("", "全部"));
                        attrs.addAll(AttrHelper.getAttrStyle(type));
                        bundle.putParcelableArrayList("extra_data", attrs);
                        bundle.putInt("position", mAttrNames.get(position).getId());
                        break;
                    case ATTR_ID_PATTERN:
                        attrs.add(new AttrValueEntity("", "全部"));
                        attrs.addAll(AttrHelper.getAttrPattern(type));
                        bundle.putParcelableArrayList("extra_data", attrs);
                        bundle.putInt("position", mAttrNames.get(position).getId());
                        break;
                    case ATTR_ID_CRAFT:
                        attrs.add(new AttrValueEntity("", "全部"));
                        attrs.addAll(AttrHelper.getAttrCraft(type));
                        bundle.putParcelableArrayList("extra_data", attrs);
                        bundle.putInt("position", mAttrNames.get(position).getId());
                        break;
                    case ATTR_ID_USE:
                        attrs.add(new AttrValueEntity("", "全部"));
                        attrs.addAll(AttrHelper.getAttrUses(type));
                        bundle.putParcelableArrayList("extra_data", attrs);
                        bundle.putInt("position", mAttrNames.get(position).getId());
                        break;
                    case ATTR_ID_UNIT:
                        attrs.add(new AttrValueEntity("", "全部"));
                        attrs.addAll(AttrHelper.getAttrUnit(type));
                        bundle.putParcelableArrayList("extra_data", attrs);
                        bundle.putInt("position", mAttrNames.get(position).getId());
                        break;
                    case ATTR_ID_MATERIAL:
                        attrs.add(new AttrValueEntity("", "全部"));
                        attrs.addAll(AttrHelper.getAttrMaterial(type));
                        bundle.putParcelableArrayList("extra_data", attrs);
                        bundle.putInt("position", mAttrNames.get(position).getId());
                        break;
                    case ATTR_ID_MINIMUM:
                        attrs.add(new AttrValueEntity("", "全部"));
                        // Like the character branch, this lookup takes no goods type, so the same
                        // values apply to every type.
                        attrs.addAll(AttrHelper.getAttrMinimum());
                        bundle.putParcelableArrayList("extra_data", attrs);
                        bundle.putBoolean("is_radio", true);
                        bundle.putInt("position", mAttrNames.get(position).getId());
                        break;


                }
            }
        });
    }


    private void initData() {
        // Without arguments, editAttrMap stays empty and every row starts with no selection.
        if (getArguments() != null) {
            allNames = getArguments().getStringArrayList("names");
            allIds = getArguments().getStringArrayList("ids");
            mLocation = getArguments().getInt("position");
            // Only the CHARACTER and SEASON cases store anything. For instance, "position" 4 with
            // ids ["a","b"] puts the joined ids under "season_ids" and the joined names under
            // "season_names". Every other id leaves the map unchanged.
            switch (mLocation) {
                case ATTR_ID_CHARACTER:
                    editAttrMap.put("charactor_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("charactor_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_COLOR:
                    break;
                case ATTR_ID_BRAND:
                    break;
                case ATTR_ID_ORIGIN:
                    break;
                case ATTR_ID_SEASON:
                    editAttrMap.put("season_ids", StringUtil.formatStringFromList(allIds));
                    editAttrMap.put("season_names", StringUtil.formatStringFromList(allNames));
                    break;
                case ATTR_ID_STYLE:
                    break;
                case ATTR_ID_PATTERN:
                    break;
                case ATTR_ID_CRAFT:
                    break;
                case ATTR_ID_USE:
                    break;
                case ATTR_ID_UNIT:
                    break;
                case ATTR_ID_MATERIAL:
                    break;
                case ATTR_ID_MINIMUM:
                    break;

            }
        }

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView, since the generated unbind nulls those ten
        // fields.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancle:
                // This handler acts only on the cancel button. If the fragment is not inside a
                // DrawerLayout, nothing happens.
                mDrawerLayout = findDrawerLayout();
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawers();
                }
                break;
        }
    }

    private DrawerLayout findDrawerLayout() {
        // Climbs from the fragment's root view through each parent until it reaches a DrawerLayout
        // or runs out of parents.
        ViewParent parent = rootView.getParent();
        while (parent != null && !(parent instanceof DrawerLayout)) {
            parent = parent.getParent();
        }
        // When no ancestor is a DrawerLayout, parent is null here and the cast returns null.
        return (DrawerLayout) parent;
    }

    /**
     * 创建面料属性
     */
    private List<AttrNameEntity> createFabricAttrNames() {
        // Builds the fabric rows in this fixed display order. Only the character and season rows
        // receive stored ids and names, read back through getEditAttrValues.
        List<AttrNameEntity> list = new ArrayList<>();
        AttrNameEntity temp = new AttrNameEntity(ATTR_ID_CHARACTER, "性质");
        temp.setIds(getEditAttrValues("charactor_ids"));
        temp.setNames(getEditAttrValues("charactor_names"));
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_COLOR, "颜色");
        list.add(temp);


        temp = new AttrNameEntity(ATTR_ID_ORIGIN, "产地");
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_SEASON, "季节");
        temp.setIds(getEditAttrValues("season_ids"));
        temp.setNames(getEditAttrValues("season_names"));
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_STYLE, "风格");
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_PATTERN, "图案");
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_CRAFT, "工艺");
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_USE, "用途");
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_UNIT, "单位");
        list.add(temp);
        return list;
    }

    /**
     * 创建辅料属性
     */
    private List<AttrNameEntity> createAccessoryAttrNames() {
        // Builds the accessory rows, which add material and minimum order in place of season,
        // pattern and craft. None of these rows reads editAttrMap, so stored selections do not
        // appear here.
        List<AttrNameEntity> list = new ArrayList<>();
        AttrNameEntity temp = new AttrNameEntity(ATTR_ID_CHARACTER, "性质");
        list.add(temp);


        temp = new AttrNameEntity(ATTR_ID_COLOR, "颜色");
        list.add(temp);

        temp = new AttrNameEntity(ATTR_ID_ORIGIN, "产地");
        list.add(temp);


        temp = new AttrNameEntity(ATTR_ID_MATERIAL, "材质");
        list.add(temp);


        temp = new AttrNameEntity(ATTR_ID_STYLE, "风格");
        list.add(temp);


        temp = new AttrNameEntity(ATTR_ID_USE, "用途");
        list.add(temp);


        temp = new AttrNameEntity(ATTR_ID_UNIT, "单位");
        list.add(temp);


        temp = new AttrNameEntity(ATTR_ID_MINIMUM, "起订量");
        list.add(temp);

        return list;
    }


    /**
     * Always returns a fresh non-null list. It is empty when the map is null or the key is missing
     * or empty; otherwise it is the list that StringUtil.formatListFromString splits from the
     * stored string.
     */
    private ArrayList<String> getEditAttrValues(String key) {
        ArrayList<String> values;
        if (editAttrMap == null) {
            values = new ArrayList<>();
        } else {
            String attrVal = editAttrMap.get(key);
            if (TextUtils.isEmpty(attrVal)) {
                values = new ArrayList<>();
            } else {
                values = StringUtil.formatListFromString(attrVal);
            }
        }
        return values;

    }


    @Override
    public void getData(ArrayList<String> allNames, ArrayList<String> allIds, int position) {
        // Only the fields are replaced here; editAttrMap and the adapter rows are not rebuilt by
        // this call.
        this.allNames=allNames;
        this.allIds=allIds;
        this.mLocation=position;
    }
}
