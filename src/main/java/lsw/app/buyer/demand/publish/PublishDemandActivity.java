/*
 * Drives the purchase-demand form. It reads the demand id and edit flag from the launch URI, asks
 * the Presenter for blank or prefilled form data, and binds the reply into spinners and fields
 * through bind. Picked pictures are uploaded one by one: mImageUrls holds finished URLs and
 * mUploading counts uploads still running, which together cap the form at four pictures and block
 * publishing until every upload has ended. publish validates the fields, builds a
 * DemandPublishReqBean and sends it as an add or an edit; the reply goes to the success screen as
 * JSON.
 */
package lsw.app.buyer.demand.publish;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lsw.app.buyer.demand.R;
import lsw.app.content.DemandIntentManager;
import lsw.basic.core.app.AppActivity;
import lsw.data.model.req.demand.DemandPublishReqBean;
import lsw.data.model.res.demand.DemandPublishEditResBean;
import lsw.data.model.res.demand.DemandPublishInitializationResBean;
import lsw.data.model.res.demand.DemandPublishResBean;
import lsw.lib.gallery.Gallery;

/**
 * 发布采购需求 (lsbuyer://…/demand/release): publish a new demand, or with ?id= re-publish it, with
 * &is_edit=true edit it. Pictures are pushed to Aliyun OSS first; the result page gets the reply as JSON.
 */
public class PublishDemandActivity extends AppActivity<Presenter> implements Controller.View {

    /**
     * The cap counts both finished and in-flight uploads.
     */
    private static final int MAX_IMAGES = 4;
    private static final int REQUEST_PRODUCT_NAME = 1;

    private String mDemandId;
    private boolean mIsEdit;
    /**
     * 1 is fabric and 2 accessories, matching the two radio buttons; a new form loads with 1.
     */
    private int mRootCategoryId = 1;

    private RadioGroup mRadioCategory;
    private TextView mTextProductName;
    private EditText mEditQty;
    private Spinner mSpinnerUnit;
    private Spinner mSpinnerPeriod;
    private LinearLayout mLayoutImages;
    private TextView mTextImageCount;
    private EditText mEditDescription;
    private EditText mEditMobile;
    private CheckBox mCheckAllowCall;
    private TextView mTextScore;

    /**
     * Remote URLs of finished uploads, in the order their uploads completed; publish sends this
     * list.
     */
    private final List<String> mImageUrls = new ArrayList<>();
    /**
     * Uploads started but not yet reported through onUploadLeafletsImageCompleted.
     */
    private int mUploading;
    /**
     * Spinner options; bind replaces them, and edit prefill looks up the demand's values in them.
     */
    private List<String> mUnits = new ArrayList<>();
    private List<String> mPeriods = new ArrayList<>();

    @Override
    protected void initVariables() {
        super.initVariables();
        Uri data = getIntent().getData();
        if (data != null) {
            // With no id the form is for a new demand; is_edit counts only when it is exactly the
            // string true.
            mDemandId = data.getQueryParameter("id");
            mIsEdit = "true".equals(data.getQueryParameter("is_edit"));
        }
    }

    @Override
    protected void ensurePresenter() {
        // Created lazily, because initializeData and the result handlers may run before any other
        // code has set it.
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.demand_publish_activity);
        setTitle(mIsEdit ? "编辑采购需求" : "发布采购需求");
        mRadioCategory = (RadioGroup) getViewById(R.id.radio_group_category);
        mTextProductName = (TextView) getViewById(R.id.text_product_name);
        mEditQty = (EditText) getViewById(R.id.edit_purchase_qty);
        mSpinnerUnit = (Spinner) getViewById(R.id.spinner_purchase_unit);
        mSpinnerPeriod = (Spinner) getViewById(R.id.spinner_time_period);
        mLayoutImages = (LinearLayout) getViewById(R.id.layout_images);
        mTextImageCount = (TextView) getViewById(R.id.text_image_count);
        mEditDescription = (EditText) getViewById(R.id.edit_description);
        mEditMobile = (EditText) getViewById(R.id.edit_contact_mobile);
        mCheckAllowCall = (CheckBox) getViewById(R.id.check_allow_call);
        mTextScore = (TextView) getViewById(R.id.text_score);

        // Only a real category change clears the chosen product name and reloads form data;
        // re-checking the current button does nothing.
        mRadioCategory.setOnCheckedChangeListener((group, checkedId) -> {
            int root = checkedId == R.id.radio_accessories ? 2 : 1;
            if (root != mRootCategoryId) {
                mRootCategoryId = root;
                mTextProductName.setText(null);
                mPresenter.pushDemandPublishInitial(mRootCategoryId);
            }
        });
        mTextProductName.setOnClickListener(v -> {
            // The category is sent both through the built intent and as the int extra categoryId.
            Intent intent = DemandIntentManager.buildProductNameIntent(String.valueOf(mRootCategoryId));
            intent.putExtra("categoryId", mRootCategoryId);
            startActivityForResult(intent, REQUEST_PRODUCT_NAME);
        });
        getViewById(R.id.btn_add_image).setOnClickListener(v -> {
            // Slots in use are finished plus uploading pictures; with 2 done and 1 uploading, the
            // gallery is allowed at most 1 more.
            if (mImageUrls.size() + mUploading >= MAX_IMAGES) {
                toast("最多上传" + MAX_IMAGES + "张图片");
                return;
            }
            Gallery.with(this).setMaxSize(MAX_IMAGES - mImageUrls.size() - mUploading).start();
        });
        getViewById(R.id.btn_publish).setOnClickListener(v -> publish());
        // Fills the count text and score before any server data arrives.
        updateImages();
    }

    @Override
    protected void initializeData() {
        ensurePresenter();
        // An empty id loads blank data for the current category; otherwise the stored demand is
        // fetched for prefill.
        if (TextUtils.isEmpty(mDemandId)) {
            mPresenter.pushDemandPublishInitial(mRootCategoryId);
        } else {
            mPresenter.pushDemandPublishEditInitial(mDemandId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results from both the product-name screen and the gallery are
        // ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PRODUCT_NAME) {
            mTextProductName.setText(data.getStringExtra("name"));
            updateScore();
        } else if (requestCode == Gallery.REQUEST_PHOTO_PICKER) {
            List<String> paths = Gallery.getResult(data);
            if (paths == null || paths.isEmpty()) {
                return;
            }
            ensurePresenter();
            mPresenter.demandPublishUploadImg(paths);
            // New pictures take positions after all existing and in-flight ones; with 1 finished,
            // 1 uploading and 2 picked, they get 2 and 3, and mUploading becomes 3.
            int position = mImageUrls.size() + mUploading;
            for (String path : paths) {
                // Counted before the upload starts, so the add button and publish see it at once.
                mUploading++;
                mPresenter.pushImageToALiYun(path, position++);
            }
            updateImages();
        }
    }

    private void publish() {
        String productName = mTextProductName.getText().toString().trim();
        String qty = mEditQty.getText().toString().trim();
        // The checks run in order: product name, then quantity, then pending uploads; the first
        // failure shows its message and stops.
        if (TextUtils.isEmpty(productName)) {
            toast("请选择品名");
            return;
        }
        if (TextUtils.isEmpty(qty)) {
            toast("请填写采购数量");
            return;
        }
        if (mUploading > 0) {
            toast("图片上传中，请稍候");
            return;
        }
        DemandPublishReqBean bean = new DemandPublishReqBean();
        bean.rootCategoryId = mRootCategoryId;
        bean.ingredient = productName;
        bean.purchaseQty = Double.parseDouble(qty);
        // Items are the strings bind supplied; with an empty list, the selected item is null.
        bean.purchaseQtyUnit = (String) mSpinnerUnit.getSelectedItem();
        bean.timePeriod = (String) mSpinnerPeriod.getSelectedItem();
        bean.description = mEditDescription.getText().toString().trim();
        bean.userContactMobile = mEditMobile.getText().toString().trim();
        bean.allowCall = mCheckAllowCall.isChecked();
        // A new list, so later changes to mImageUrls don't alter the bean being sent.
        bean.imgPaths = new ArrayList<>(mImageUrls);
        ensurePresenter();
        // Only edit mode sends the id; without is_edit, even a form opened with an id is sent as a
        // new demand.
        if (mIsEdit) {
            bean.demandId = mDemandId;
            mPresenter.pushDemandPublishEdit(bean);
        } else {
            mPresenter.pushDemandPublishAdd(bean);
        }
    }

    private void updateImages() {
        mLayoutImages.removeAllViews();
        for (String url : mImageUrls) {
            TextView item = new TextView(this);
            // Each picture is listed by the text after its last slash, so .../img/a.jpg shows
            // a.jpg, and a URL with no slash shows in full.
            item.setText(url.substring(url.lastIndexOf('/') + 1));
            mLayoutImages.addView(item);
        }
        mTextImageCount.setText(getString(R.string.demand_publish_image_count, mImageUrls.size(), MAX_IMAGES));
        updateScore();
    }

    private void updateScore() {
        // The category is set before the score is asked for, so the score uses the current
        // category.
        PublishScore.setRootCategoryId(mRootCategoryId);
        Map<String, Object> map = new HashMap<>();
        map.put("imageNumber", mImageUrls.size());
        map.put("allowCall", mCheckAllowCall.isChecked());
        map.put("productName", mTextProductName.getText().toString());
        map.put("description", mEditDescription.getText().toString());
        mTextScore.setText(getString(R.string.demand_publish_score, PublishScore.getScore(map)));
    }

    private void bind(DemandPublishInitializationResBean init) {
        // Null lists from the server become empty ones, so the adapters and later contains checks
        // work.
        mUnits = init.purchaseQtyUnit == null ? new ArrayList<String>() : init.purchaseQtyUnit;
        mPeriods = init.timePeriod == null ? new ArrayList<String>() : init.timePeriod;
        mSpinnerUnit.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, mUnits));
        mSpinnerPeriod.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, mPeriods));
        // A mobile the user already typed is kept; the server's number fills only an empty field.
        if (TextUtils.isEmpty(mEditMobile.getText()) && !TextUtils.isEmpty(init.mobile)) {
            mEditMobile.setText(init.mobile);
        }
        mCheckAllowCall.setChecked(init.allowCall);
        showContentView();
        updateScore();
    }

    @Override
    public void onDemandPublishInitial(DemandPublishInitializationResBean bean) {
        bind(bean);
    }

    @Override
    public void onDemandPublishEditInitial(DemandPublishInitializationResBean bean) {
        // bind runs first so the spinner lists exist before the demand's unit and period are
        // looked up.
        bind(bean);
        DemandPublishEditResBean demand = bean.demand;
        if (demand == null) {
            return;
        }
        // The category is stored before the radio is checked, so the change listener sees no
        // change and neither clears the name nor reloads.
        mRootCategoryId = demand.rootCategoryId;
        mRadioCategory.check(mRootCategoryId == 2 ? R.id.radio_accessories : R.id.radio_fabric);
        mTextProductName.setText(demand.ingredient);
        mEditQty.setText(demand.purchaseQty);
        // A value missing from the list leaves the spinner on its current item.
        if (mUnits.contains(demand.purchaseQtyUnit)) {
            mSpinnerUnit.setSelection(mUnits.indexOf(demand.purchaseQtyUnit));
        }
        if (mPeriods.contains(demand.timePeriod)) {
            mSpinnerPeriod.setSelection(mPeriods.indexOf(demand.timePeriod));
        }
        mEditDescription.setText(demand.description);
        if (!TextUtils.isEmpty(demand.userContactMobile)) {
            mEditMobile.setText(demand.userContactMobile);
        }
        // The stored URLs replace the list and count as finished, not uploading.
        mImageUrls.clear();
        if (demand.imgPathList != null) {
            mImageUrls.addAll(demand.imgPathList);
        }
        updateImages();
    }

    @Override
    public void onUploadImageCompleted(List<String> path, List<String> url) {
        // Every URL of a batch upload is added to the finished list.
        mImageUrls.addAll(url);
        updateImages();
    }

    @Override
    public void onUploadPushProgress(int percentage, int position) {
        // Positions are shown from 1, so position 0 at 40 percent shows picture 1 at 40; the next
        // updateImages puts the count back.
        mTextImageCount.setText(getString(R.string.demand_publish_image_progress, position + 1, percentage));
    }

    @Override
    public void onUploadLeafletsImageCompleted(String result, String originPath, int position) {
        // Each single upload ends here once; the counter drops whether it worked or not, and a
        // failed picture is left out.
        mUploading--;
        if (result != null) {
            mImageUrls.add(result);
        } else {
            toast("图片上传失败");
        }
        updateImages();
    }

    @Override
    public void onDemandPublishResult(DemandPublishResBean bean) {
        if (bean == null) {
            return;
        }
        // The whole reply goes to the success screen as a JSON string, and the form then closes.
        startActivity(DemandIntentManager.buildPublishSuccessIntent(new Gson().toJson(bean)));
        finish();
    }
}
