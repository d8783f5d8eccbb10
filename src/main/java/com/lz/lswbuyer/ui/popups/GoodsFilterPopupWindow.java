/*
 * Shows a goods filter popup with a stock-state radio group (all, spot, futures), start and end
 * price fields, and a flow group of use options built from presenter data. The constructor
 * inflates and sizes the window, wires the state group and the OK button, then asks a
 * GoodsFilterPresenter for tags. onGetUseTag adds one radio button per use option and records the
 * ids of the futures and spot storage options. Radio changes and use taps update fields, and OK
 * hands those fields plus the raw price text to the registered listener and dismisses.
 */
package com.lz.lswbuyer.ui.popups;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.popups.GoodsFilterUseAdapter;
import com.lz.lswbuyer.model.entity.item.UseTagBean;
import com.lz.lswbuyer.mvp.presenter.GoodsFilterPresenter;
import com.lz.lswbuyer.mvp.presenter.IGoodsFilterPresenter;
import com.lz.lswbuyer.mvp.view.IGoodsFilterView;
import com.lz.lswbuyer.utils.SizeUtil;
import com.lz.lswbuyer.widget.FlowRadioGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoodsFilterPopupWindow extends BasePopupWindow implements RadioGroup.OnCheckedChangeListener,
        View.OnClickListener, IGoodsFilterView {

    private RadioGroup mRgState;
    private RadioButton mRbStateAll;
    private RadioButton mRbStateSpotGoods;
    private RadioButton mRbStateFutureGoods;
    private AppCompatEditText mEtStartPrice;
    private AppCompatEditText mEtEndPrice;
    private FlowRadioGroup mFlowRgUse;
    private AppCompatButton mBtnOk;

    private List<UseTagBean> mUseTags = new ArrayList<>();
    private GoodsFilterUseAdapter mUseAdapter;
    private OnFilterCompleteListener onUseItemSelectListener;
    /**
     * Id of the last tapped use button, taken from its tag; 0 until one is tapped.
     */
    private int useID;
    /**
     * True after the all option is checked. storageOptionsID then keeps its previous value, and
     * the listener tells the cases apart by this flag.
     */
    private boolean isAllStorageOptionsID;
    private int storageOptionsID;
    /**
     * Both ids are filled by onGetUseTag and stay 0 if the tags have not arrived when a state
     * radio is checked.
     */
    private int storageOptionsFutureGoodsID;
    private int storageOptionsSpotGoodsID;
    private IGoodsFilterPresenter iGoodsFilterPresenter;
    private String startPrice;
    private String endPrice;

    public GoodsFilterPopupWindow(Context context) {
        super(context);
        initView();
        setListener();
        initPresenter();
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_goods_filter, null);
        setContentView(contentView);

        setWidth(-1);

        int screenHeight = SizeUtil.getScreenHeight(mContext);
        // Height is the screen height divided by 1.5; a 1920-pixel screen gives 1280.
        double v = screenHeight / 1.5;
        setHeight((int) v);
        setFocusable(true);

        mRgState = (RadioGroup) findView(R.id.rg_state);
        mRbStateAll = (RadioButton) findView(R.id.rb_stateAll);
        mRbStateSpotGoods = (RadioButton) findView(R.id.rb_stateSpotGoods);
        mRbStateFutureGoods = (RadioButton) findView(R.id.rb_stateFutureGoods);
        mEtStartPrice = (AppCompatEditText) findView(R.id.et_startPrice);
        mEtEndPrice = (AppCompatEditText) findView(R.id.et_endPrice);
        mFlowRgUse = (FlowRadioGroup) findView(R.id.flowRg_use);
        mBtnOk = (AppCompatButton) findView(R.id.btn_ok);
    }


    private void setListener() {
        mRgState.setOnCheckedChangeListener(this);
        mBtnOk.setOnClickListener(this);
    }


    private void initPresenter() {
        iGoodsFilterPresenter = new GoodsFilterPresenter(this);
        // The use buttons exist only after the presenter calls onGetUseTag.
        iGoodsFilterPresenter.getUseTag();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_stateAll:
                isAllStorageOptionsID = true;
                break;
            case R.id.rb_stateSpotGoods:
                // Copies the id as known when the radio is checked, not when OK is pressed.
                storageOptionsID = storageOptionsSpotGoodsID;
                isAllStorageOptionsID = false;
                break;
            case R.id.rb_stateFutureGoods:
                storageOptionsID = storageOptionsFutureGoodsID;
                isAllStorageOptionsID = false;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Prices are passed as raw text, possibly empty, with no parsing or range checks.
                startPrice = mEtStartPrice.getText().toString();
                endPrice = mEtEndPrice.getText().toString();

                // The listener is called without a null check, so setOnUseItemSelectListener must
                // be called before OK can be pressed.
                onUseItemSelectListener.onFilterComplete(useID, isAllStorageOptionsID,
                        storageOptionsID, startPrice, endPrice);
                dismiss();
                break;
        }
    }

    public interface OnFilterCompleteListener {
        void onFilterComplete(int useId, boolean isAllStorageOptionsID, int storageOptionsID, String startPrice, String endPrice);
    }


    public void setOnUseItemSelectListener(OnFilterCompleteListener listener) {
        this.onUseItemSelectListener = listener;
    }

    @Override
    public void onGetUseTag(UseTagBean useTagBean) {
        Map<String, Integer> usageOptions = useTagBean.usageOptions;
        Set<Map.Entry<String, Integer>> entries = usageOptions.entrySet();
        for (Map.Entry<String, Integer> entry : entries) {
            // Each use option gets its own inflated radio button. Its text is the key, and its tag
            // and view id are the value, so the group tracks the checked state by that value.
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_goods_filter_use_item, null);
            RadioButton radioBtn_name = (RadioButton) rootView.findViewById(R.id.radioBtn_name);
            radioBtn_name.setText(entry.getKey());
            radioBtn_name.setTag(entry.getValue());
            radioBtn_name.setId(entry.getValue());
            mFlowRgUse.addView(radioBtn_name);

            radioBtn_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unboxes the Integer tag set above into useID.
                    useID = (int) v.getTag();
                }
            });
        }


        Map<String, Integer> storageOptions = useTagBean.storageOptions;
        Set<Map.Entry<String, Integer>> entriesStorageOptions = storageOptions.entrySet();
        for (Map.Entry<String, Integer> entry : entriesStorageOptions) {
            String key = entry.getKey();
            // Only the keys 期货 (futures) and 现货 (spot) are recognised; other storage options are
            // ignored.
            if (TextUtils.equals("期货", key)) {
                storageOptionsFutureGoodsID = entry.getValue();
            } else if (TextUtils.equals("现货", key)) {
                storageOptionsSpotGoodsID = entry.getValue();
            }
        }
    }
}
