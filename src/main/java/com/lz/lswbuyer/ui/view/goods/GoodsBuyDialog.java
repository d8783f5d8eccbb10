/*
 * Presents a bottom-anchored purchase dialog for one item, where the user narrows the item's SKUs
 * by status, color or pattern, and spec, then picks a price tier and quantity before adding to
 * cart or buying. The item and callback are handed over in newInstance; initView binds views and
 * fills the spec price rows, and onActivityCreated styles the window and builds the SKU index
 * once. That index is convertSkuMap: each SKU is keyed by its "key:valueId" pairs. Every option
 * tap edits the shared filterKvPair and calls refreshDialogProperties, which recounts matching
 * SKUs, redraws only reachable options and shows the tier table when exactly one SKU is left.
 * checkFormValid gates both exit paths, and they hand the chosen SKU, tier type and quantity to
 * GoodsDetailCallback.
 */
package com.lz.lswbuyer.ui.view.goods;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.model.app.cart.CartItemBean;
import com.lz.lswbuyer.model.app.cart.CartListBean;
import com.lz.lswbuyer.ui.common.BaseDialogFragment;
import com.lz.lswbuyer.utils.LoadImgUtil;
import com.lz.lswbuyer.utils.SizeUtil;
import com.lz.lswbuyer.widget.FlowRadioGroup;
import com.lz.lswbuyer.widget.vg.FlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import lsw.data.model.res.item.ItemRealBean;
import lsw.util.CheckUtils;

/**
 * Handles clicks on the fixed buttons (exit, add to cart, buy, minus, plus); option views and
 * price rows get their own inner listener classes instead.
 */
public class GoodsBuyDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView mTextTotalPrice;
    /**
     * Invoked by buy and doAddCart with no null check, so it must be set before either button can
     * be pressed.
     */
    private GoodsDetailCallback mCallback;
    private EditText mEtCount;
    private TextView mTvUnit;

    /**
     * Number of SKUs matching the current filter; the value 1 marks a single matched SKU, and only
     * then does checkFormValid return true.
     */
    private int mCount;
    /**
     * Display names of the chosen status, color and spec, captured while option views are redrawn
     * and later joined into the property text sent by buy.
     */
    private String inventoryName;
    private String colorValue;
    private String specsValue;

    /**
     * Fields are assigned straight onto the new instance rather than passed through arguments.
     * initView reads the item and the two action methods read the callback.
     */
    public static GoodsBuyDialog newInstance(ItemRealBean itemDetailBean, GoodsDetailCallback callback) {
        GoodsBuyDialog goodsBuyDialog = new GoodsBuyDialog();
        goodsBuyDialog.mItemDetailBean = itemDetailBean;
        goodsBuyDialog.mCallback = callback;
        return goodsBuyDialog;
    }

    @Override
    protected int getLayoutID(Bundle savedInstanceState) {
        return R.layout.goods_buy_view;
    }

    private ScrollView scrollView;
    private FlowRadioGroup mKcStatus;
    private FlowRadioGroup mGgStatus;
    private ImageView mIvItemImg;
    private TextView mTvItemName;
    private FlowLayout mFlItemColors;
    private TableLayout mTablePrices;
    private TableLayout mTablePricesDefault;
    private TextView mTvInventory;
    private LayoutInflater mInflater;
    private ItemRealBean mItemDetailBean;

    /**
     * Every distinct value of each property across all SKUs, collected once in
     * initSkuDataStructure; the lists built in refreshDialogProperties are subsets of these.
     */
    List<ItemRealBean.Property> totalSkuInventoryStatus;
    List<ItemRealBean.Property> totalColorsSku;
    List<ItemRealBean.Property> totalSpecSku;
    /**
     * Key is the SKU's comma-joined "propertyKey:valueId" pairs, in the order its properties map
     * iterates. TreeMap keeps iteration sorted by that key string.
     */
    private Map<String, ItemRealBean.Sku4App> convertSkuMap = new TreeMap<>();
    /**
     * Current selections: property key to valueId as a string. An empty map matches every SKU in
     * belongsTo.
     */
    private Map<String, String> filterKvPair = new HashMap<>();
    private List<ItemRealBean.Sku4App> sku4AppList;
    /**
     * Holds a SKU only while exactly one SKU matches; it is reset to null as soon as a second
     * match is counted.
     */
    private ItemRealBean.Sku4App uniqueSku;
    /**
     * Keeps initSkuDataStructure to a single run per instance even if onActivityCreated is called
     * again.
     */
    private boolean isInit = false;
    /**
     * The limits start unbounded with a minimum of 0. They are replaced from the selected price
     * unit only for tier types 2 and 3.
     */
    private int maxQuantity = Integer.MAX_VALUE;
    private int minQuantity = 0;
    private double maxQuantityDouble = Double.MAX_VALUE;
    private double minQuantityDouble = 0;
    /**
     * Written only by checkFormValid on success, then read by buy and doAddCart.
     */
    private double goodsQuantity = 0;

    /**
     * The type id of the selected price unit, also used as that row's view id. Type 2 takes limits
     * from min and max, and type 3 takes them from moq and inventory.
     */
    private int goodsType;
    private double goodsPrice;
    /**
     * Radio buttons of the current tier table, rebuilt by each showPriceTable so
     * OnPriceClickListener can clear the others.
     */
    private List<View> priceBtnList;
    /**
     * Taken from the first unit of the shown SKU; it picks the double or the int limits and
     * decides whether decimalWatcher is attached.
     */
    private boolean supportDecimal;
    private String priceUnit;
    /**
     * Built once and then detached and reattached, so mEtCount never carries two copies of it.
     */
    private TextWatcher decimalWatcher;

    /**
     * Switched to "花型" when any SKU carries that key; all color filter reads and writes go through
     * this field.
     */
    private String COLOR_KEY = "颜色";//颜色、花型等key

    @Override
    protected void initView() {
        try {
            mKcStatus = (FlowRadioGroup) findView(R.id.kc_status);
            mGgStatus = (FlowRadioGroup) findView(R.id.gg_status);
            mIvItemImg = ((ImageView) findView(R.id.iv_itemImg));
            mTvItemName = (TextView) findView(R.id.tv_itemName);
            mFlItemColors = (FlowLayout) findView(R.id.fl_goodsColors);
            mEtCount = (EditText) findView(R.id.et_count);
            mTablePrices = (TableLayout) findView(R.id.tablePrices);
            mTablePricesDefault = (TableLayout) findView(R.id.tablePrices_default);
            mTvInventory = (TextView) findView(R.id.tv_inventory);
            scrollView = ((ScrollView) findView(R.id.scrollView));
            mTvUnit = ((TextView) findView(R.id.tv_unit));

            // Kept for initSkuDataStructure, which runs later from onActivityCreated and so
            // depends on this assignment.
            sku4AppList = mItemDetailBean.sku4AppList;

            LoadImgUtil.loadHttpImage(mIvItemImg, mItemDetailBean.mainPic);
            mTvItemName.setText(mItemDetailBean.name);
            // The tier table stays hidden until a single SKU is matched; the default table with
            // price ranges shows meanwhile.
            mTablePrices.setVisibility(View.GONE);

            setItemSpec(mItemDetailBean.itemSpecList);


            findView(R.id.iv_exit).setOnClickListener(this);
            findView(R.id.btn_addCart).setOnClickListener(this);
            findView(R.id.btn_buy).setOnClickListener(this);
            findView(R.id.tv_buyNoDown).setOnClickListener(this);
            findView(R.id.tv_buyNoUp).setOnClickListener(this);
            mTextTotalPrice = (TextView) findView(R.id.text_total_price);
            // In integer mode every keystroke recomputes the total here; in decimal mode
            // decimalWatcher does it instead, so each edit computes the total once.
            mEtCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Decimal mode recomputes through decimalWatcher.
                    if (!supportDecimal) {
                        calculateTotalPrice();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Runs on both gaining and losing focus and clamps the typed quantity into the current
            // limits, resetting the field with a toast.
            mEtCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    String sNum = mEtCount.getText().toString();
                    // Text that is empty or contains "@" is left untouched and unclamped.
                    if (TextUtils.isEmpty(sNum)||sNum.contains("@")) return;


                    if (supportDecimal) {
                        double quantity = stringToDouble(sNum);
                        if (quantity>maxQuantityDouble) {
                            Toast.makeText(mContext,"超过最大数量",Toast.LENGTH_SHORT).show();
                            mEtCount.setText(String.valueOf(maxQuantityDouble));
                        }else if(quantity<minQuantityDouble){
                            Toast.makeText(mContext, "小于最低数量!", Toast.LENGTH_SHORT).show();
                            mEtCount.setText(String.valueOf(minQuantityDouble));
                        }
                    }else{
                        // Non-numeric text counts as 0, so with minQuantity 5 an entry of "abc" is
                        // reset to "5"; with minQuantity 0 it stays as typed.
                        int quantity=0;
                        if (CheckUtils.isNumeric(mEtCount.getText().toString())) {
                            quantity = Integer.valueOf(mEtCount.getText().toString());
                        }
                        if (quantity>maxQuantity) {
                            Toast.makeText(mContext,"超过最大数量",Toast.LENGTH_SHORT).show();
                            mEtCount.setText(String.valueOf(maxQuantity));
                        }else if(quantity<minQuantity){
                            Toast.makeText(mContext, "小于最低数量!", Toast.LENGTH_SHORT).show();
                            mEtCount.setText(String.valueOf(minQuantity));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Transparent, full-screen window pinned to the bottom, so only the layout's own content
        // is visible and it slides in with the given animation.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomEnterAnim);

        // The refresh methods inflate option views with mInflater, so it must exist before
        // initSkuDataStructure runs.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(mContext);
        }
        if (!isInit) {
            initSkuDataStructure();
            isInit = true;
        }
    }

    /**
     * Removes any dialog already attached under the same tag in the same transaction that shows
     * this one, so the tag refers to a single dialog afterwards.
     */
    public void showDialogFragment(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag("GoodsBuyDialog");
        if (fragment != null) {
            transaction.remove(fragment);
        }
        show(transaction, "GoodsBuyDialog");
    }

    private void initSkuDataStructure() {
        mCount = 0;
        totalSkuInventoryStatus = new ArrayList<>();
        totalColorsSku = new ArrayList<>();
        totalSpecSku = new ArrayList<>();

        // Duplicates are detected by valueId, not by object identity, because each SKU carries its
        // own Property objects for shared values.
        List<Long> colorsSkuIdList = new ArrayList<>();
        List<Long> inventorySkuIdList = new ArrayList<>();
        List<Long> specSkuIdList = new ArrayList<>();

        if (sku4AppList != null) {
            String convertSkuId;
            for (ItemRealBean.Sku4App skuItem : sku4AppList) {
                // Example: properties 颜色 with valueId 11 and 规格 with valueId 22 build
                // ",颜色:11,规格:22", stored below as "颜色:11,规格:22".
                convertSkuId = "";
                for (Map.Entry<String, ItemRealBean.Property> entry : skuItem.properties.entrySet()) {
                    convertSkuId += "," + entry.getKey() + ":" + entry.getValue().valueId;
                    // Only these four keys feed the option lists; any other property still becomes
                    // part of the SKU key and so still takes part in filtering.
                    switch (entry.getKey()) {
                        case "颜色":
                            if (!colorsSkuIdList.contains(entry.getValue().valueId)) {
                                totalColorsSku.add(entry.getValue());
                                colorsSkuIdList.add(entry.getValue().valueId);
                            }
                            break;
                        case "花型":
                            COLOR_KEY = "花型";
                            if (!colorsSkuIdList.contains(entry.getValue().valueId)) {
                                totalColorsSku.add(entry.getValue());
                                colorsSkuIdList.add(entry.getValue().valueId);
                            }
                            break;
                        case "状态":
                            if (!inventorySkuIdList.contains(entry.getValue().valueId)) {
                                totalSkuInventoryStatus.add(entry.getValue());
                                inventorySkuIdList.add(entry.getValue().valueId);
                            }
                            break;
                        case "规格":
                            if (!specSkuIdList.contains(entry.getValue().valueId)) {
                                totalSpecSku.add(entry.getValue());
                                specSkuIdList.add(entry.getValue().valueId);
                            }
                            break;
                    }
                }
                // A SKU without properties produces an empty key and is neither indexed nor
                // counted.
                if (!TextUtils.isEmpty(convertSkuId)) {
                    // Two SKUs with identical property sets share one map entry, the later one
                    // replacing the earlier, while mCount still counts both.
                    convertSkuMap.put(convertSkuId.length() > 0 ? convertSkuId.substring(1) : "", skuItem);
                    if (mCount == 0) {
                        uniqueSku = skuItem;
                    } else {
                        uniqueSku = null;
                    }
                    mCount++;//判断是否具有unique sku
                }
            }

            // Passing true preselects the first option of each non-empty group, and each
            // preselection runs refreshDialogProperties. With a single option the button is
            // already selected, so the preselection deselects nothing and adds no filter key for
            // that property.
            refreshInventoryStatus(totalSkuInventoryStatus, true);
            refreshColorsView(totalColorsSku, true);
            refreshSpecsView(totalSpecSku, true);
            //没有选择操作的情况加单规格的不需要点击事件
            if (mCount == 1 && uniqueSku != null) {
                mTablePricesDefault.setVisibility(View.GONE);
                showPriceTable(uniqueSku);//显示阶梯表
            } else {
                mTablePricesDefault.setVisibility(View.VISIBLE);
                mTablePrices.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 判断规格内容是否属于过滤器
     */
    private boolean belongsTo(Map<String, String> filter, String content) {
        // Every filter pair must appear in content as a whole comma-separated "key:value" pair,
        // and an empty filter accepts every key.
        for (Map.Entry<String, String> entry : filter.entrySet()) {
            // Example: content "状态:3,颜色:11" with filter 颜色→"11" finds ",颜色:11," and matches;
            // filter 颜色→"1" searches ",颜色:1," and fails, so 1 is not mistaken for 11.
            if (("," + content + ",").indexOf("," + entry.getKey() + ":" + entry.getValue() + ",") == -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据过滤掉的元素刷新对话框
     */
    private void refreshDialogProperties() {
        List<ItemRealBean.Property> skuInventoryStatus = new ArrayList<>();
        List<ItemRealBean.Property> colorsSku = new ArrayList<>();
        List<ItemRealBean.Property> specSku = new ArrayList<>();

        // Recounts from zero against the current filter; uniqueSku survives only if exactly one
        // key matches.
        mCount = 0;
        uniqueSku = null;
        //遍历可用sku
        for (Map.Entry<String, ItemRealBean.Sku4App> entry : convertSkuMap.entrySet()) {
            String skuId = entry.getKey();
            if (belongsTo(filterKvPair, skuId)) {
                if (mCount == 0) {
                    uniqueSku = entry.getValue();
                } else {
                    uniqueSku = null;
                }
                mCount++;
            }
        }

        // Each option is kept if some SKU matches when only that property is swapped to the option
        // while all other selections stay. Example: with color 11 chosen, spec 22 stays listed
        // only if some SKU has both 颜色:11 and 规格:22.
        Map<String, String> tmpfilterKvPair = getCloneFilterMap(filterKvPair);

        //刷新属性 库存 颜色 规格
        int i;
        for (i = 0; i < totalSkuInventoryStatus.size(); i++) {
            // Reusing one copy is fine because each pass overwrites the same key; the string form
            // of valueId matches the one used when building the SKU keys.
            tmpfilterKvPair.put("状态", totalSkuInventoryStatus.get(i).valueId + "");
            for (Map.Entry<String, ItemRealBean.Sku4App> entry : convertSkuMap.entrySet()) {
                String skuId = entry.getKey();
                if (belongsTo(tmpfilterKvPair, skuId)) {
                    if (!skuInventoryStatus.contains(totalSkuInventoryStatus.get(i))) {
                        skuInventoryStatus.add(totalSkuInventoryStatus.get(i));
                    }
                }
            }
        }

        // A fresh copy, so the last status value tried above does not leak into the color checks.
        tmpfilterKvPair = getCloneFilterMap(filterKvPair);
        for (i = 0; i < totalColorsSku.size(); i++) {
            tmpfilterKvPair.put(COLOR_KEY, totalColorsSku.get(i).valueId + "");
            for (Map.Entry<String, ItemRealBean.Sku4App> entry : convertSkuMap.entrySet()) {
                String skuId = entry.getKey();
                if (belongsTo(tmpfilterKvPair, skuId)) {
                    if (!colorsSku.contains(totalColorsSku.get(i))) {
                        colorsSku.add(totalColorsSku.get(i));
                    }
                }
            }
        }

        tmpfilterKvPair = getCloneFilterMap(filterKvPair);
        for (i = 0; i < totalSpecSku.size(); i++) {
            tmpfilterKvPair.put("规格", totalSpecSku.get(i).valueId + "");
            for (Map.Entry<String, ItemRealBean.Sku4App> entry : convertSkuMap.entrySet()) {
                String skuId = entry.getKey();
                if (belongsTo(tmpfilterKvPair, skuId)) {
                    if (!specSku.contains(totalSpecSku.get(i))) {
                        specSku.add(totalSpecSku.get(i));
                    }
                }
            }
        }

        // Passing false redraws without auto-selecting; selection now comes only from filterKvPair
        // or a single remaining option.
        refreshInventoryStatus(skuInventoryStatus, false);
        refreshColorsView(colorsSku, false);
        refreshSpecsView(specSku, false);
        //没有选择操作的情况加单规格的不需要点击事件
        if (mCount == 1 && uniqueSku != null) {
            mTablePricesDefault.setVisibility(View.GONE);
            showPriceTable(uniqueSku);//显示阶梯表
        } else {
            mTablePricesDefault.setVisibility(View.VISIBLE);
            mTablePrices.setVisibility(View.GONE);
        }
    }

    /**
     * Entries are copied into a new HashMap, so puts on the copy leave filterKvPair unchanged.
     */
    private Map<String, String> getCloneFilterMap(Map<String, String> map) {
        Map<String, String> tmpMap = new HashMap<>();
        //clone tmpMap
        for (Map.Entry<String, String> tmpEntry : map.entrySet()) {
            tmpMap.put(tmpEntry.getKey(), tmpEntry.getValue());
        }
        return tmpMap;
    }

    //刷新库存状态
    private void refreshInventoryStatus(List<ItemRealBean.Property> skuInventoryStatus, boolean isDefault) {
        if (skuInventoryStatus != null) {
            if (skuInventoryStatus.size() > 0) {
                int width = SizeUtil.dip2px(mContext, 105);
                int height = SizeUtil.dip2px(mContext, 30);
                // One LayoutParams object is shared by every button in this pass; all buttons are
                // rebuilt from scratch on each call.
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(width, height);
                mKcStatus.removeAllViews();
                for (ItemRealBean.Property value : skuInventoryStatus) {
                    RadioButton radioBtn = (RadioButton) mInflater.inflate(R.layout.item_detail_buy_radio_btn, null);
                    radioBtn.setLayoutParams(layoutParams);
                    // The view id carries the valueId, and click handlers write
                    // String.valueOf(getId()) back into the filter as the selected value.
                    radioBtn.setId((int) value.valueId);
                    radioBtn.setText(value.valueName);
                    // A button is drawn selected when its value is the filtered one or when it is
                    // the only option; inventoryName changes only for such a button.
                    if (String.valueOf(value.valueId).equals(filterKvPair.get("状态")) || skuInventoryStatus.size() == 1) {
                        inventoryName = value.valueName;
                        radioBtn.setSelected(true);
                    }
                    mKcStatus.addView(radioBtn);
                    radioBtn.setOnClickListener(new OnInventoryStatusClickListener());
                }
                // Selects the first status through setInventoryStatus, which updates the filter
                // and refreshes the whole dialog.
                if (isDefault) {
                    //默认初始值的状态是第一个
                    setInventoryStatus(mKcStatus.getChildAt(0));
                }
            } else {
                // An empty status list hides the whole status section.
                findView(R.id.view_inventory).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives single selection within the group by hand. Tapping the selected option clears it and
     * its filter key only when there is more than one option, so a lone option cannot be
     * deselected.
     */
    class OnInventoryStatusClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int count = mKcStatus.getChildCount();
            for (int i = 0; i < count; i++) {
                if (v != mKcStatus.getChildAt(i)) {
                    mKcStatus.getChildAt(i).setSelected(false);
                }
            }
            if (!v.isSelected()) {
                v.setSelected(true);
                filterKvPair.put("状态", String.valueOf(v.getId()));
            } else {
                if (count > 1) {
                    v.setSelected(false);
                    filterKvPair.remove("状态"); //如果第一次load出来的确定是可以选中一个的，而然如果再次点击后其他的相同，则属性就不存在那么就会执行判断count>1却selected==true成立，则删除属性
                }
            }
            // Every tap, including one that changed nothing, reruns the full filter and redraw.
            refreshDialogProperties();
        }
    }

    //刷新颜色状态块
    private void refreshColorsView(List<ItemRealBean.Property> colorsSku, boolean isDefault) {
        if (colorsSku != null) {
            if (colorsSku.size() > 0) {
                int width = SizeUtil.dip2px(mContext, 30);
                int padding = SizeUtil.dip2px(mContext, 1);
                // Color swatches are square, width by width, with a 1dp padding around the fill.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, width);
                mFlItemColors.removeAllViews();
                for (ItemRealBean.Property value : colorsSku) {
                    ImageView ivColor = (ImageView) mInflater.inflate(R.layout.item_detail_buy_color_view, null);
                    ivColor.setLayoutParams(layoutParams);
                    ivColor.setPadding(padding, padding, padding, padding);
                    ivColor.setId((int) value.valueId);
                    if (value.rgb != null) {
                        // rgb must be in a form Color.parseColor accepts, such as "#RRGGBB";
                        // otherwise it throws IllegalArgumentException.
                        ivColor.setImageDrawable(new ColorDrawable(Color.parseColor(value.rgb)));
                    } else if (TextUtils.isEmpty(value.picUrl) || TextUtils.equals("null", value.picUrl)) {
                        ivColor.setImageResource(R.mipmap.ic_goods_dingzhi);
                    } else {
                        LoadImgUtil.loadHttpImage(ivColor, value.picUrl);
                    }
                    // Same selection rule as the status buttons, keyed by COLOR_KEY so pattern
                    // items use "花型".
                    if (String.valueOf(value.valueId).equals(filterKvPair.get(COLOR_KEY)) || colorsSku.size() == 1) {
                        colorValue = value.valueName;
                        ivColor.setSelected(true);
                    }

                    mFlItemColors.addView(ivColor);
                    ivColor.setOnClickListener(new OnColorStatusClickListener());
                }
                // Preselects the first swatch through setColorStatus, which also refreshes the
                // dialog.
                if (isDefault) {//设置默认选择第一个
                    setColorStatus(mFlItemColors.getChildAt(0));
                }
            } else {
                findView(R.id.view_color).setVisibility(View.GONE);
            }
            if(TextUtils.isEmpty(colorValue)) {
            }
        }
    }

    /**
     * Mirrors OnInventoryStatusClickListener for swatches, storing the choice under COLOR_KEY.
     */
    class OnColorStatusClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int count = mFlItemColors.getChildCount();
            for (int i = 0; i < mFlItemColors.getChildCount(); i++) {
                if (v != mFlItemColors.getChildAt(i)) {
                    mFlItemColors.getChildAt(i).setSelected(false);
                }
            }
            if (!v.isSelected()) {
                v.setSelected(true);
                filterKvPair.put(COLOR_KEY, String.valueOf(v.getId()));
            } else {
                if (count > 1) {
                    v.setSelected(false);
                    filterKvPair.remove(COLOR_KEY);
                }
            }
            refreshDialogProperties();
        }
    }

    //刷新规格状态块
    private void refreshSpecsView(List<ItemRealBean.Property> specSku, boolean isDefault) {
        if (specSku != null) {
            if (specSku.size() > 0) {
                int width = SizeUtil.dip2px(mContext, 105);
                int height = SizeUtil.dip2px(mContext, 30);
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(width, height);
                mGgStatus.removeAllViews();
                for (ItemRealBean.Property value : specSku) {
                    RadioButton radioBtn = (RadioButton) mInflater.inflate(R.layout.item_detail_buy_radio_btn, null);
                    radioBtn.setLayoutParams(layoutParams);
                    radioBtn.setId((int) value.valueId);
                    radioBtn.setText(value.valueName);
                    if (String.valueOf(value.valueId).equals(filterKvPair.get("规格")) || specSku.size() == 1) {
                        // Records the button text, which is the value's valueName, as the spec
                        // shown in the buy summary.
                        specsValue = radioBtn.getText().toString();
                        radioBtn.setSelected(true);
                    }
                    mGgStatus.addView(radioBtn);
                    radioBtn.setOnClickListener(new OnSpecClickListener());
                }
                // Preselects the first spec through setSpecStatus, which also refreshes the
                // dialog.
                if (isDefault) {//设置默认选择第一个
                    setSpecStatus(mGgStatus.getChildAt(0));
                }
            } else {
                findView(R.id.view_spec).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirrors OnInventoryStatusClickListener for the spec group, under key "规格".
     */
    class OnSpecClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int count = mGgStatus.getChildCount();
            for (int i = 0; i < count; i++) {
                if (v != mGgStatus.getChildAt(i)) {
                    mGgStatus.getChildAt(i).setSelected(false);
                }
            }
            if (!v.isSelected()) {
                v.setSelected(true);
                filterKvPair.put("规格", String.valueOf(v.getId()));
            } else {
                if (count > 1) {
                    v.setSelected(false);
                    filterKvPair.remove("规格");
                }
            }
            refreshDialogProperties();
        }
    }

    /**
     * Adds a row only for specs whose value is empty or the literal "null", showing a red price
     * range instead. Example: currency "¥", minPrice 10, maxPrice 20 renders as "¥10 - ¥20".
     */
    private void setItemSpec(List<ItemRealBean.ItemSpecListBean> itemSpecs) {
        if (itemSpecs != null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);

            for (ItemRealBean.ItemSpecListBean itemSpec : itemSpecs) {
                View view = inflater.inflate(R.layout.item_spec_item, null);
                TextView key = (TextView) view.findViewById(R.id.tv_key);
                TextView value = (TextView) view.findViewById(R.id.tv_value);
                String content = itemSpec.value;

                if (TextUtils.isEmpty(content) || TextUtils.equals("null", content)) {
                    key.setText(itemSpec.name);
                    StringBuilder sb = new StringBuilder();
                    sb.append("<font color='#E74C3C'>")
                            .append(itemSpec.currency).append(itemSpec.minPrice)
                            .append("</font>")
                            .append(" - ")
                            .append("<font color='#E74C3C'>")
                            .append(itemSpec.currency).append(itemSpec.maxPrice)
                            .append("</font>");

                    value.setText(Html.fromHtml(sb.toString()));
                    mTablePricesDefault.addView(view);
                }
            }
        }
    }

    /**
     * Builds one row per price unit of the given SKU. The first unit becomes the default tier and
     * sets mode, price, currency, limits, the unit label and an initial quantity equal to the
     * minimum.
     */
    private void showPriceTable(ItemRealBean.Sku4App skuItem) {
        if (skuItem != null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            mTablePrices.removeAllViews();
            priceBtnList = new ArrayList<>();
            boolean isFirst = true;
            for (ItemRealBean.SkuUnit unit : skuItem.skuUnitList) {
                View view = inflater.inflate(R.layout.item_detail_buy_price, null);
                RadioButton radioBtn = (RadioButton) view.findViewById(R.id.tv_key);
                TextView value = (TextView) view.findViewById(R.id.tv_value);
                TextView mPrice = (TextView) view.findViewById(R.id.tv_price);

                // The row button id is the unit type, which OnPriceClickListener uses to find the
                // unit again.
                radioBtn.setId(unit.type);
                radioBtn.setText(unit.name);

                if (isFirst) {
                    supportDecimal = unit.supportDecimal;
                    radioBtn.setSelected(true);
                    goodsType = unit.type;//设置默认第一个单价模式
                    // Truncates the price toward zero to two decimals instead of rounding.
                    // "12.349" becomes 12.34. The row price and OnPriceClickListener use the same
                    // truncatePrice, so the stored price matches what is shown.
                    goodsPrice = truncatePrice(unit.price);
                    priceUnit = unit.currency;
                    // Type 2 bounds the quantity by min and max and hides stock; type 3 uses moq
                    // and inventory and shows stock. For any other type the limits keep their
                    // previous values. In integer mode the strings must be plain integers for
                    // parseInt.
                    if (goodsType == 2) {
                        if (supportDecimal) {
                            minQuantityDouble = stringToDouble(unit.min);
                            maxQuantityDouble = stringToDouble(unit.max);
                        } else {
                            minQuantity = Integer.parseInt(unit.min);
                            maxQuantity = Integer.parseInt(unit.max);
                        }

                        mTvInventory.setVisibility(View.GONE);
                    } else if (goodsType == 3) {
                        if (supportDecimal) {
                            minQuantityDouble = stringToDouble(unit.moq);
                            maxQuantityDouble = stringToDouble(unit.inventory);
                        } else {
                            minQuantity = Integer.parseInt(unit.moq);
                            maxQuantity = Integer.parseInt(unit.inventory);
                        }

                        mTvInventory.setVisibility(View.VISIBLE);
                        mTvInventory.setText("库存：" + unit.inventory + unit.unit);
                    }
                    mTvUnit.setText(unit.unit);

                    if (supportDecimal) {
                        // Setting the text to the minimum fires the text watchers, so the total is
                        // refreshed as soon as the tier is chosen.
                        mEtCount.setText(String.valueOf(minQuantityDouble));
                        mEtCount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        if (decimalWatcher == null) {
                            decimalWatcher = addEditTextWatcher(mEtCount);
                        }
                        // Removing before adding keeps decimalWatcher attached exactly once,
                        // however often the table is rebuilt.
                        mEtCount.removeTextChangedListener(decimalWatcher);
                        mEtCount.addTextChangedListener(decimalWatcher);//处理edittext的数值只能为小数的问题代码
                    } else {
                        mEtCount.setText(String.valueOf(minQuantity));
                        mEtCount.setInputType(InputType.TYPE_CLASS_NUMBER);
                        // Integer mode detaches the decimal watcher so only the integer watcher
                        // from initView recomputes the total.
                        mEtCount.removeTextChangedListener(decimalWatcher);//处理edittext的数值只能为小数的问题代码
                    }
                    mEtCount.setSelection(mEtCount.getText().toString().length());
                }

                value.setText(unit.value);
                // Rows show the same two-decimal truncated price that goodsPrice stores.
                mPrice.setText(unit.currency + String.valueOf(truncatePrice(unit.price)));
                mTablePrices.addView(view);

                isFirst = false;
                radioBtn.setOnClickListener(new OnPriceClickListener());
                priceBtnList.add(radioBtn);
            }
            // Recomputed once the table is built, using the default tier's price and quantity.
            calculateTotalPrice();
            mTablePrices.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Selecting a tier always leaves it selected (no toggle), then reloads price, currency, limits
     * and unit from the matching unit of uniqueSku. The table is hidden whenever uniqueSku is
     * cleared, so these buttons are only reachable while it is set.
     */
    class OnPriceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < priceBtnList.size(); i++) {
                if (v != priceBtnList.get(i)) {
                    priceBtnList.get(i).setSelected(false);
                }
            }
            v.setSelected(true);
            goodsType = v.getId();//阶梯模式id
            for (ItemRealBean.SkuUnit unit : uniqueSku.skuUnitList) {
                if (unit.type == goodsType) {
                    goodsPrice = truncatePrice(unit.price);
                    priceUnit = unit.currency;

                    if (goodsType == 2) {
                        if (supportDecimal) {
                            minQuantityDouble = stringToDouble(unit.min);
                            maxQuantityDouble = stringToDouble(unit.max);
                        } else {
                            minQuantity = Integer.parseInt(unit.min);
                            maxQuantity = Integer.parseInt(unit.max);
                        }

                        mTvInventory.setVisibility(View.GONE);
                    } else if (goodsType == 3) {
                        if (supportDecimal) {
                            minQuantityDouble = stringToDouble(unit.moq);
                            maxQuantityDouble = stringToDouble(unit.inventory);
                        } else {
                            // Here integer limits are parsed through double and cast, so "5.0"
                            // yields 5. supportDecimal itself is not changed here and stays as set
                            // from the table's first unit.
                            minQuantity = (int) Double.parseDouble(unit.moq);
                            maxQuantity = (int) Double.parseDouble(unit.inventory);
                        }

                        mTvInventory.setVisibility(View.VISIBLE);
                        mTvInventory.setText("库存：" + unit.inventory + unit.unit);
                    }
                    mTvUnit.setText(unit.unit);
                }
            }
            // Resets the quantity to the new tier's minimum; the resulting text change recomputes
            // the total.
            if (supportDecimal) {
                mEtCount.setText(String.valueOf(minQuantityDouble));
            } else {
                mEtCount.setText(String.valueOf(minQuantity));
            }
            mEtCount.setSelection(mEtCount.getText().toString().length());
        }
    }

    /**
     * Multiplies goodsPrice by the field parsed as a double. Example: price 12.34 and text "3"
     * show "总价：¥37.02". Empty or unparsable text throws inside the try, and the previous total
     * stays on screen.
     */
    private void calculateTotalPrice() {
        try {
            String s = mEtCount.getText().toString();
            double count = Double.valueOf(s);

            mTextTotalPrice.setText("总价：" + formatSku(goodsPrice * count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the device locale's separators and groups thousands, so 1234.5 prints as "¥1,234.50" in
     * an English locale.
     */
    public static String formatSku(double price) {
        // 四舍五入保留至小数点后两位
        return String.format(Locale.getDefault(), "¥%,.2f", price);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit: //退出
                dismiss();
                break;
            case R.id.btn_addCart://加入购物车
                doAddCart();
                break;
            case R.id.btn_buy://购买
                buy();
                break;
            // Total is recomputed after the step even when the step was refused and the text
            // stayed the same.
            case R.id.tv_buyNoDown:
                setNumberDown();
                calculateTotalPrice();
                break;
            case R.id.tv_buyNoUp:
                setNumberUp();
                calculateTotalPrice();
                break;
        }
    }


/** ****************************************************
 ****** 购买 加入购物车接口 *****************************************
 ******************************************************* */

    /**
     * 购买
     */
    private void buy() {
        // Nothing is sent unless checkFormValid succeeds, which requires mCount to be 1, so
        // uniqueSku holds the matched SKU and goodsQuantity is validated.
        if (checkFormValid()) {
            // The total uses the full validated quantity through mul. Example: 2.5 × 12.34 =
            // 30.85.
            double totalPrice = mul(goodsQuantity, goodsPrice);
            ArrayList<CartListBean> cartListBean = new ArrayList<>();
            CartListBean bean;
            bean = new CartListBean();
            bean.shopName = mItemDetailBean.shopName;
            bean.shopId = Long.valueOf(mItemDetailBean.shopId);
            bean.shopCity = mItemDetailBean.companyCity;
            bean.invoice = mItemDetailBean.invoice;
            bean.supportClothCheck = mItemDetailBean.supportClothCheck;
            // A deliveryFreeType of 0 maps to "包邮"; every other value maps to "到付".
            bean.shopFeeType = mItemDetailBean.deliveryFreeType == 0 ? "包邮" : "到付";
            CartItemBean itemBean = new CartItemBean();

            itemBean.rootCategoryId = mItemDetailBean.rootCategoryId;
            itemBean.name = mItemDetailBean.name;
            itemBean.skuId = uniqueSku.skuId;
            // The int cast drops any fraction, so a quantity of 2.5 is stored as 2.
            itemBean.quantity = (int) goodsQuantity;
            itemBean.itemId = Long.valueOf(mItemDetailBean.itemId);
            itemBean.mainPic = mItemDetailBean.mainPic;
            itemBean.itemTypeDisplayIndicate = goodsType;
            itemBean.itemTypeId = goodsType;
            itemBean.itemCode = mItemDetailBean.itemCode;
            itemBean.shopPic = mItemDetailBean.mainPic;
            itemBean.propertyList = mItemDetailBean.propertyList;
            itemBean.measureUnit = mTvUnit.getText().toString();

            itemBean.price = goodsPrice;
            itemBean.priceUnit = priceUnit;

            {//购买按钮传递属性描述 库存 规格 颜色
                StringBuilder sb = new StringBuilder();
                List<String> attrs = new ArrayList<>();
                if (!TextUtils.isEmpty(inventoryName)) attrs.add(inventoryName);
                if (!TextUtils.isEmpty(specsValue)) attrs.add(specsValue);
                if (!TextUtils.isEmpty(colorValue)) attrs.add(colorValue);
                int maxSize = attrs.size();
                for (int index = 0; index < maxSize; index++) {
                    sb.append(attrs.get(index));
                    if (index != maxSize - 1) {
                        sb.append("/");
                    }
                }
                itemBean.propertyList = sb.toString();
            }

            bean.items.add(itemBean);
            cartListBean.add(bean);
            // The callback receives a one-shop list holding the single item, together with the
            // computed total.
            mCallback.onBuy(cartListBean, totalPrice);
        }
    }


    /**
     * 加入购物车
     */
    private void doAddCart() {
        // Unlike buy, the quantity goes to the callback as the double checked by checkFormValid,
        // with no int cast.
        if (checkFormValid()) {
            mCallback.onAddCart(uniqueSku.itemId, goodsType, goodsQuantity, uniqueSku.skuId);
        }
    }


    /**
     * String转double
     */
    private double stringToDouble(String numStr) {
        if (!TextUtils.isEmpty(numStr)) {
            // Rounds away from zero to two decimals: "1.231" becomes 1.24. Empty text gives 0, and
            // non-numeric text throws NumberFormatException from BigDecimal.
            return new BigDecimal(numStr).setScale(2, BigDecimal.ROUND_UP).doubleValue();
        }
        return 0;
    }

    private double truncatePrice(String price) {
        // Passing through Double.toString gives BigDecimal the shortest decimal form, so "0.1"
        // stays 0.1 rather than its binary expansion before truncation. Null or non-numeric input
        // throws.
        return new BigDecimal(Double.toString(Double.parseDouble(price))).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * 升序计算数量
     */
    private void setNumberUp() {
        // Empty text becomes "1" without checking limits. Otherwise adds 1 and keeps the old text,
        // with a toast, when the result passes the maximum. Example: max 10 and text "10" gives
        // 11, which is refused.
        try {
            String sNum = mEtCount.getText().toString();
            if (TextUtils.isEmpty(sNum)) {
                mEtCount.setText("1");
            } else {
                if (supportDecimal) {
                    double quantity = stringToDouble(sNum);
                    quantity = sum(quantity, 1);//加法

                    if (quantity <= maxQuantityDouble) {
                        mEtCount.setText(String.valueOf(quantity));
                    } else {
                        Toast.makeText(mContext, "不能大于最大数量!", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Text such as "2.5" makes Integer.valueOf throw; the catch below leaves the
                    // field unchanged.
                    int quantity = Integer.valueOf(mEtCount.getText().toString());
                    quantity++;
                    if (quantity <= maxQuantity) {
                        mEtCount.setText(String.valueOf(quantity));
                    } else {
                        Toast.makeText(mContext, "不能大于最大数量!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            mEtCount.setSelection(mEtCount.getText().toString().length());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 降序计算数量
     */
    private void setNumberDown() {
        // Empty text is left as it is. Example in integer mode: min 1 and text "1" gives 0, which
        // is refused with a toast.
        String sNum = mEtCount.getText().toString();
        if (!TextUtils.isEmpty(sNum)) {
            if (supportDecimal) {
                double quantity = stringToDouble(sNum);
                quantity = sub(quantity, 1);//减法

                if (quantity >= minQuantityDouble) {
                    mEtCount.setText(String.valueOf(quantity));
                } else {
                    Toast.makeText(mContext, "不能低于最低数量!", Toast.LENGTH_SHORT).show();
                }

            } else {
                // This parse has no surrounding catch, so non-integer text throws
                // NumberFormatException out of the click handler.
                int quantity = Integer.valueOf(mEtCount.getText().toString());
                quantity--;
                if (quantity >= minQuantity) {
                    mEtCount.setText(String.valueOf(quantity));
                } else {
                    Toast.makeText(mContext, "不能低于最低数量!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        mEtCount.setSelection(mEtCount.getText().toString().length());

    }

    /**
     * Converting through Double.toString keeps decimal values exact: 0.1 + 0.2 returns 0.3, not
     * 0.30000000000000004.
     */
    public double sum(double d1, double d2) {//进行加法运算
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.add(bd2).doubleValue();
    }

    public double sub(double d1, double d2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.subtract(bd2).doubleValue();
    }

    /**
     * Example: mul(3, 12.34) returns 37.02 because both factors enter BigDecimal as their decimal
     * strings.
     */
    public double mul(double d1, double d2) {//进行乘法运算
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.multiply(bd2).doubleValue();
    }

    /**
     * 判断输入是否正确，是否有值，并将正确的值赋于goodsQuantity
     */
    private boolean checkFormValid() {
        if (mCount != 1) {//减少遍历
            for (int i = 0; i < mKcStatus.getChildCount(); i++) {//库存
                if (mKcStatus.getChildAt(i).isSelected()) {
                    break;
                } else {
                    // The toast fires only when the last child is reached without any earlier
                    // child being selected; an empty group skips the loop and passes.
                    if (i == mKcStatus.getChildCount() - 1) {
                        Toast.makeText(mContext, "请选择库存状态!", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            }

            for (int i = 0; i < mFlItemColors.getChildCount(); i++) {//颜色
                if (mFlItemColors.getChildAt(i).isSelected()) {
                    break;
                } else {
                    if (i == mFlItemColors.getChildCount() - 1) {
                        Toast.makeText(mContext, "请选择颜色!", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            }

            for (int i = 0; i < mGgStatus.getChildCount(); i++) {//规格
                if (mGgStatus.getChildAt(i).isSelected()) {
                    break;
                } else {
                    if (i == mGgStatus.getChildCount() - 1) {
                        Toast.makeText(mContext, "请选择规格!", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            }
        } else {
            // With a single match the selection checks are skipped and only the quantity is
            // validated. Example: min 5 and max 100 reject "0" as non-positive, "3" as below
            // minimum and "101" as above maximum; "5" passes and is stored.
            try {
                String sNum = mEtCount.getText().toString();
                if (supportDecimal) {
                    double quantity = stringToDouble(sNum);
                    if (quantity <= 0) {
                        Toast.makeText(mContext, "数量不能小于等于0", Toast.LENGTH_SHORT).show();
                        return false;
                    } else if (quantity < minQuantityDouble) {
                        Toast.makeText(mContext, "不能低于最低数量!", Toast.LENGTH_SHORT).show();
                        return false;
                    } else if (quantity > maxQuantityDouble) {
                        Toast.makeText(mContext, "不能大于最大数量!", Toast.LENGTH_SHORT).show();
                        return false;
                    } else {
                        goodsQuantity = quantity;
                        return true;
                    }
                } else {
                    // Text that is not an integer, such as "2.5" in integer mode, lands in the
                    // catch and shows "数量非法!".
                    int quantity = Integer.valueOf(sNum);
                    if (quantity <= 0) {
                        Toast.makeText(mContext, "数量不能小于等于0", Toast.LENGTH_SHORT).show();
                        return false;
                    } else if (quantity < minQuantity) {
                        Toast.makeText(mContext, "不能低于最低数量!", Toast.LENGTH_SHORT).show();
                        return false;
                    } else if (quantity > maxQuantity) {
                        Toast.makeText(mContext, "不能大于最大数量!", Toast.LENGTH_SHORT).show();
                        return false;
                    } else {
                        goodsQuantity = quantity;
                        return true;
                    }
                }
            } catch (NumberFormatException e) {
                Toast.makeText(mContext, "数量非法!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return false;
    }

    /**
     * 点击库存
     */
    private void setInventoryStatus(View v) {
        int count = mKcStatus.getChildCount();
        for (int i = 0; i < count; i++) {
            if (v != mKcStatus.getChildAt(i)) {
                mKcStatus.getChildAt(i).setSelected(false);
            }
        }
        if (!v.isSelected()) {
            v.setSelected(true);
            filterKvPair.put("状态", String.valueOf(v.getId()));
        } else {
            if (count > 1) {
                v.setSelected(false);
                filterKvPair.remove("状态"); //如果第一次load出来的确定是可以选中一个的，而然如果再次点击后其他的相同，则属性就不存在那么就会执行判断count>1却selected==true成立，则删除属性
            }
        }
        refreshDialogProperties();
    }


    /**
     * 设置颜色状态
     */

    private void setColorStatus(View v) {
        int count = mFlItemColors.getChildCount();
        for (int i = 0; i < mFlItemColors.getChildCount(); i++) {
            if (v != mFlItemColors.getChildAt(i)) {
                mFlItemColors.getChildAt(i).setSelected(false);
            }
        }
        if (!v.isSelected()) {
            v.setSelected(true);
            filterKvPair.put(COLOR_KEY, String.valueOf(v.getId()));
        } else {
            if (count > 1) {
                v.setSelected(false);
                filterKvPair.remove(COLOR_KEY);
            }
        }
        refreshDialogProperties();
    }


    /**
     * 规格状态
     */

    private void setSpecStatus(View v) {
        int count = mGgStatus.getChildCount();
        for (int i = 0; i < count; i++) {
            if (v != mGgStatus.getChildAt(i)) {
                mGgStatus.getChildAt(i).setSelected(false);
            }
        }
        if (!v.isSelected()) {
            v.setSelected(true);
            filterKvPair.put("规格", String.valueOf(v.getId()));
        } else {
            if (count > 1) {
                v.setSelected(false);
                filterKvPair.remove("规格");
            }
        }
        refreshDialogProperties();
    }

    /**
     * Returns a watcher that normalizes decimal input and then recomputes the total. Each setText
     * inside it fires this watcher and the others again before the outer call goes on with the
     * corrected text.
     */
    TextWatcher addEditTextWatcher(final EditText editText) {//添加一条改变的监听，如果可以输入小数
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 小数点后最多保留两位
                if (s.toString().contains(".")) {
                    // Cuts everything beyond two decimals: "1.234" becomes "1.23", and the cursor
                    // moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // 判断第一个不能以“.”为开头
                if (".".equals(s.toString().trim().substring(0))) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }
                // 判断第一个为0时，第二个不能不能以非“.”为开头
                if (s.toString().trim().length() > 1) {
                    // A leading zero must be followed by a dot: "05" is cut back to "0", while
                    // "0.5" is kept.
                    if (s.toString().startsWith("0")
                            && !s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }

                // Runs after the corrections, and again inside each nested call caused by the
                // setText above.
                calculateTotalPrice();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }


    /**
     * Implemented by the host screen. onAddCart receives the SKU's item id, the tier type, the
     * double quantity and the SKU id, and onBuy receives a one-shop list with the total from mul.
     */
    public interface GoodsDetailCallback {
        /**
         * 添加到购物车
         *
         * @param itemId    商品id
         * @param buyType
         * @param quantity  购买数量
         * @param skuId
         */
        void onAddCart(long itemId, int buyType, double quantity, long skuId);

        /**
         * 立即购买
         *
         * @param cartList 购物车列表
         * @param total    总价
         */
        void onBuy(ArrayList<CartListBean> cartList, double total);
    }

}
