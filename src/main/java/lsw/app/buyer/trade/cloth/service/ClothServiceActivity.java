/*
 * Runs the cloth service order screen. At data init it asks the presenter for the store list.
 * onClothArea preselects the store whose storeCode equals the "id" query parameter of the launch
 * URI. The selector opens the area picker for a result, and the chosen store fills the detail
 * panel. Submit checks the store, amount and ceiling, then calls getClothConfirm. onClothConfirm
 * opens the pay action. mClothArea holds the current store and is shared by the selector, submit
 * and call handlers.
 */
package lsw.app.buyer.trade.cloth.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import lsw.app.buyer.trade.R;
import lsw.app.content.ClothIntentManager;
import lsw.basic.core.app.AppActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.res.trade.AddOrderResultBean;
import lsw.data.model.res.trade.ClothAreaBean;

import ui.view.CompatMonetaryEditText;

public class ClothServiceActivity extends AppActivity<Presenter> implements Controller.View{
    private RelativeLayout mClothDetail;
    private TextView mClothAddress;
    private TextView mClothContact;
    private CompatMonetaryEditText mClothPrice;
    private AppCompatEditText mClothRemark;
    private AppCompatButton mClothSubmit;
    private ImageButton mClothCall;
    private TextView mClothSelected;
    /**
     * The full list from the server. It is handed to the picker, and its beans' isChecked flags
     * are rewritten before each launch.
     */
    private ClothAreaBean mAreaBean;
    /**
     * The currently chosen store. It is set by onClothArea or onActivityResult and read when
     * submitting or dialling.
     */
    private ClothAreaBean.ClothAreaListBean mClothArea;
    private AlertDialog mClothHelpDialog;

    /**
     * onActivityResult accepts a picker result only when it carries this code.
     */
    private static final int AREA_REQUEST_CODE = 228;

    /**
     * The presenter is created lazily. Both initializeData and the submit path call this first, so
     * mPresenter is never null when used.
     */
    @Override
    protected void ensurePresenter() {
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initializeData() {
        ensurePresenter();
        mPresenter.getClothArea();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_cloth_service);
        mClothDetail = (RelativeLayout) getViewById(R.id.relative_cloth_detail);
        mClothAddress = (TextView) getViewById(R.id.text_cloth_address);
        mClothContact = (TextView) getViewById(R.id.text_cloth_contact);
        mClothPrice = (CompatMonetaryEditText) getViewById(R.id.edit_consume_money);
        mClothRemark = (AppCompatEditText) getViewById(R.id.edit_remark);
        mClothSubmit = (AppCompatButton) getViewById(R.id.btn_submit);
        mClothCall = (ImageButton) getViewById(R.id.btn_call);
        mClothSelected = (TextView) getViewById(R.id.text_cloth_selected);

        //点击洗衣选区
        mClothSelected.setOnClickListener(new AppOnClickListener(ClothServiceActivity.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                Bundle bundle = new Bundle();
                // Until onClothArea has delivered a list, tapping the selector does nothing.
                if (mAreaBean == null || mAreaBean.storeList == null) return;
                List<ClothAreaBean.ClothAreaListBean> storeList = mAreaBean.storeList;
                // Ticks the bean that matches the current store so the picker opens with it
                // marked. With no store chosen, the flags are left unchanged.
                if(mClothArea != null){
                    String storeCode = mClothArea.storeCode;
                    for (ClothAreaBean.ClothAreaListBean bean : storeList) {
                        if(TextUtils.equals(storeCode, bean.storeCode)){
                            bean.isChecked = true;
                        }else{
                            bean.isChecked = false;
                        }
                    }
                }
                bundle.putParcelable("clothArea", mAreaBean);
                startActivityForResult(ClothIntentManager.buildClothAreaIntent(bundle), AREA_REQUEST_CODE);
            }
        });

        //点击提交
        mClothSubmit.setOnClickListener(new AppOnClickListener(ClothServiceActivity.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                checkEntryArgument();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cloth_service, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        boolean result = false;
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_cloth_help) {
            // The dialog is kept in a field so that onStop can dismiss it.
            mClothHelpDialog = createClothHelpDialog();
            mClothHelpDialog.show();
            result = true;
        }else{
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }


    private AlertDialog createClothHelpDialog(){
        AlertDialog.Builder clothBuilder = new AlertDialog.Builder(this);
        clothBuilder.setMessage(getString(R.string.trade_cloth_service_help));
        clothBuilder.setNegativeButton(R.string.common_text_cancel, null);
        return clothBuilder.create();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mClothHelpDialog != null)
            mClothHelpDialog.dismiss();
    }

    private void checkEntryArgument(){
        // The detail panel becomes visible only after changeShowClothStore has shown a store, so
        // its visibility stands for "a store is chosen".
        boolean isVisible = (mClothDetail.getVisibility() == View.VISIBLE) ? true : false;
        boolean amount = false;
        boolean safetyPrice = true;
        String temp = mClothPrice.getText().toString().trim();

        // For example, "12.5" passes both checks, "0" fails the amount check, and "20000" fails
        // the 10000 ceiling. Empty text leaves amount false.
        if(!TextUtils.isEmpty(temp)){
            amount = (Double.valueOf(temp) > 0);
            safetyPrice = (Double.valueOf(temp) <= 10000);
        }

        // Rules are checked in order (store, then amount, then ceiling), and only the first one
        // that fails is toasted.
        if(!isVisible){
            toast(R.string.trade_please_selected_cloth);
        }else if(!amount){
            toast(R.string.trade_please_input_amount);
        }else if(!safetyPrice){
            toast(R.string.trade_safety_tip);
        }else{
            // If no store is held, submit does nothing and shows no toast.
            boolean safetyRemark = mClothArea != null && mClothRemark != null;
            if(safetyRemark){
                showProgressDialog(R.string.trade_submit);
                String storeCode = mClothArea.storeCode;
                String remark = mClothRemark.getText().toString().trim();
                ensurePresenter();
                // The amount is sent as the trimmed text, not as the parsed double.
                mPresenter.getClothConfirm(storeCode, temp, remark);
            }
        }
    }

    private void callLsw(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + phoneNumber));
            // The dial intent is started in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that finishes without a result carries null data and is ignored here.
        if(requestCode == AREA_REQUEST_CODE && data != null){
            if(data.hasExtra("clothArea")){
                mClothArea = data.getParcelableExtra("clothArea");
                changeShowClothStore(mClothArea);
            }
        }
    }

    private void changeShowClothStore(ClothAreaBean.ClothAreaListBean clothArea){
        if(clothArea != null && mClothDetail != null){
            boolean isShow = (mClothDetail.getVisibility() == View.VISIBLE) ? true : false;
            // Making the panel visible also lets the store check in checkEntryArgument pass.
            if(!isShow) mClothDetail.setVisibility(View.VISIBLE);
            mClothSelected.setText(clothArea.storeName);
            mClothAddress.setText(getString(R.string.trade_cloth_address, clothArea.storeAddress));
            mClothContact.setText(getString(R.string.trade_cloth_contact, clothArea.storeTel));
            // The handler reads mClothArea when clicked rather than the argument, so it dials
            // whichever store is current at that moment.
            mClothCall.setOnClickListener(new AppOnClickListener(ClothServiceActivity.class) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    if(mClothArea != null) callLsw(mClothArea.storeTel);
                }
            });
        }
    }

    @Override
    public void onClothArea(ClothAreaBean areaBean) {
        showContentView();
        mAreaBean = areaBean;
        if(areaBean != null){
            List<ClothAreaBean.ClothAreaListBean> clothBeans = areaBean.storeList;
            // Every bean whose code matches is ticked. If several match, the last one becomes
            // mClothArea.
            String clothId = getIntent().getData().getQueryParameter("id");
            for (ClothAreaBean.ClothAreaListBean bean : clothBeans) {
                if(bean == null) continue;
                String storeCode = bean.storeCode;
                // Beans with an empty storeCode are never preselected.
                if(TextUtils.isEmpty(storeCode)) continue;
                if(TextUtils.equals(storeCode, clothId)){
                    bean.isChecked = true;
                    mClothArea = bean;
                    changeShowClothStore(bean);
                }
            }
        }
    }

    @Override
    public void onClothConfirm(AddOrderResultBean resultBean) {
        showProgressDialog();
        //跳转支付页面
        Bundle bundle = new Bundle();
        // The pay action reads these bundle keys. The payable fee is sent as a string, so 12.5
        // becomes "12.5".
        bundle.putInt("orderType", 2);
        bundle.putString("md", resultBean.paymentId);
        bundle.putString("price", String.valueOf(resultBean.payableFee));
        bundle.putStringArray("order", resultBean.tradeIds);
        // An implicit intent, resolved by whichever activity declares this action.
        Intent intent = new Intent("lsw.intent.action.ACTION_PAY_PLATFORM");
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
