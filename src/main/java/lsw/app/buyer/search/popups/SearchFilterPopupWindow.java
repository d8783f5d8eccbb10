/*
 * A filter popup for price range, usage and storage type (all, spot or futures). It returns every
 * choice at once through OnFilterCompleteListener when OK is tapped. onGetUseTag supplies the
 * options: it builds one check box per usage entry, pre-checks the box matching useTag and records
 * the spot and futures ids. Until that call the usage group is empty and both storage ids are
 * null. The storage radio group then copies one of those ids into storageOptionsID or sets the all
 * flag, and OK adds the raw price text and dismisses.
 */
package lsw.app.buyer.search.popups;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import java.util.Map;
import java.util.Set;

import lsw.app.buyer.search.R;

import ui.view.FlowRadioGroup;

/**
 * 相关价格筛选PopupWindow
 **/
public class SearchFilterPopupWindow extends PopupWindow implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private View mContentView;
    private Context mContext;

    private RadioGroup mRgState;
    private FlowRadioGroup mFlowRgUse;
    private AppCompatButton mBtnOk;
    private LinearLayout mLinearUse;

    /**
     * Selecting All sets this back to true but leaves storageOptionsID at its last value, so this
     * flag, not the id, marks the All case.
     */
    private boolean isAllStorageOptionsID = true;
    private String useID, storageOptionsID, startPrice, endPrice;
    /**
     * Filled from the storage map in onGetUseTag and null until then. Picking spot or futures
     * before that call stores null.
     */
    private String storageOptionsSpotGoodsID, storageOptionsFutureGoodsID;

    /**
     * Must be set before OK is tapped, because onClick calls it without a null check.
     */
    private OnFilterCompleteListener onUseItemSelectListener;

    private AppCompatEditText mEtStartPrice;
    private AppCompatEditText mEtEndPrice;

    public SearchFilterPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        initView();
        setListener();
    }

    private void initView() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.popup_search_filtrate, null);
        mLinearUse = (LinearLayout) mContentView.findViewById(R.id.linear_use);
        //设置内容View
        this.setContentView(mContentView);
        // 设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x0000));

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        // The popup takes two thirds of the screen height, truncated to int. For example, a
        // 1920px-tall screen gives 1280px.
        setHeight((int) (screenHeight / 1.5));

        mRgState = (RadioGroup) mContentView.findViewById(R.id.rg_state);
        mEtStartPrice = (AppCompatEditText) mContentView.findViewById(R.id.et_startPrice);
        mEtEndPrice = (AppCompatEditText) mContentView.findViewById(R.id.et_endPrice);
        mFlowRgUse = (FlowRadioGroup) mContentView.findViewById(R.id.flow_radio_usage);
        mBtnOk = (AppCompatButton) mContentView.findViewById(R.id.btn_ok);
    }

    private void setListener() {
        mRgState.setOnCheckedChangeListener(this);
        mBtnOk.setOnClickListener(this);
    }

    /*获取现货和期货的id*/
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_stateAll) {
            //全部
            isAllStorageOptionsID = true;
        } else if (checkedId == R.id.rb_stateSpotGoods) {
            //现货
            storageOptionsID = storageOptionsSpotGoodsID;
            isAllStorageOptionsID = false;
        } else if (checkedId == R.id.rb_stateFutureGoods) {
            //期货
            storageOptionsID = storageOptionsFutureGoodsID;
            isAllStorageOptionsID = false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            // Prices are passed exactly as typed, possibly empty; nothing here parses or compares
            // them.
            startPrice = mEtStartPrice.getText().toString();
            endPrice = mEtEndPrice.getText().toString();
            onUseItemSelectListener.onFilterComplete(useID, isAllStorageOptionsID, storageOptionsID, startPrice, endPrice);
            dismiss();
        }
    }

    public void setOnUseItemSelectListener(OnFilterCompleteListener onUseItemSelectListener) {
        this.onUseItemSelectListener = onUseItemSelectListener;
    }

    /**
     * @param useTag         选中的用途标签
     * @param usageOptions   用途选项
     * @param storageOptions 存贮选项
     */
    public void onGetUseTag(String useTag, final Map<String, String> usageOptions, Map<String, String> storageOptions) {

        // A null usage map hides the whole usage section. storageOptions, by contrast, is read
        // below without a null check, so it must be non-null.
        if (usageOptions == null) {
            mLinearUse.setVisibility(View.GONE);
        } else {
            mLinearUse.setVisibility(View.VISIBLE);
            //循环弹出用途
            Set<Map.Entry<String, String>> entries = usageOptions.entrySet();
            // Clears boxes from any earlier call so repeated calls don't stack duplicates.
            mFlowRgUse.removeAllViews();
            for (Map.Entry<String, String> entry : entries) {
                LayoutInflater mInflaterUse = LayoutInflater.from(mContext);
                View mViewUse = mInflaterUse.inflate(R.layout.popup_filter_use_item, null);

                CheckBox radioBtn_name = (CheckBox) mViewUse.findViewById(R.id.radioBtn_name);
                radioBtn_name.setText(entry.getKey());
                radioBtn_name.setTag(entry.getValue());
                // Each value becomes the view id, so every value must parse as an integer or
                // Integer.valueOf throws NumberFormatException; for example, the value "12" gives
                // id 12. The same value string is kept as the tag that all matching uses.
                radioBtn_name.setId(Integer.valueOf(entry.getValue()));
                if (!TextUtils.isEmpty(useTag)) {
                    // Pre-checks the box whose value equals useTag, and an empty useTag checks
                    // none. useID is set to the value of the pre-checked box.
                    if (TextUtils.equals(useTag, (String) radioBtn_name.getTag())) {
                        radioBtn_name.setChecked(true);
                        useID = useTag;
                    }
                }
                mFlowRgUse.addView(radioBtn_name);
                radioBtn_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Makes the boxes behave as a single choice that can also be cleared.
                        // Every box with a different tag is unchecked, and the clicked box keeps
                        // the state its own click gave it. useID becomes that box's value, or null
                        // if the click unchecked it; tapping an already-checked box therefore
                        // clears the usage.
                        int childCount = mFlowRgUse.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            CheckBox radioButton = (CheckBox) mFlowRgUse.getChildAt(i);
                            if (!TextUtils.equals((String) radioButton.getTag(), (String) v.getTag())) {
                                radioButton.setChecked(false);
                            } else {
                                radioButton.setChecked(radioButton.isChecked());
                                useID = radioButton.isChecked() ? (String) v.getTag() : null;
                            }
                        }
                    }
                });

            }
        }
        //获取现货和期货的id
        Set<Map.Entry<String, String>> entriesStorageOptions = storageOptions.entrySet();
        for (Map.Entry<String, String> entry : entriesStorageOptions) {
            String key = entry.getKey();
            // Only the futures and spot keys are read, and other keys are ignored. If a key is
            // absent, its id keeps its earlier value, which is null on the first call.
            if (TextUtils.equals("期货", key)) {
                storageOptionsFutureGoodsID = entry.getValue();
            } else if (TextUtils.equals("现货", key)) {
                storageOptionsSpotGoodsID = entry.getValue();
            }
        }

    }

    /**
     * 选完选项后的回调
     */
    public interface OnFilterCompleteListener {
        /**
         * useID is null when no usage is chosen. storageOptionsID is the last spot or futures id
         * picked and is meaningful only when isAllStorageOptionsID is false. Both prices are raw
         * text.
         */
        void onFilterComplete(String useID, boolean isAllStorageOptionsID, String storageOptionsID, String startPrice, String endPrice);
    }

}
