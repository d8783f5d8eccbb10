/*
 * Collects the remitter name, a bank sequence entry and up to three voucher pictures, uploads any
 * new pictures and submits the remit through the Presenter. initViews reads id, skipFlag and
 * tradeIds from the launching Uri; initializeData then asks the presenter for saved remit data,
 * which onRemitInitialize turns into remote entries of mLocalUrl. mLocalUrl holds remote pictures
 * (isNetWork true) and local gallery picks (false) together. Confirming uploads local pictures one
 * at a time through pushImageQueue and onALiYunLoadImage, then submit sends the uploaded paths
 * plus the remote ones, and onConfirmRemit shows a dialog that leads to the order manager.
 */
package lsw.app.buyer.quick;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import lsw.app.buyer.platform.R;
import lsw.app.buyer.widget.SimplePictureRecyclerView;
import lsw.app.content.PayIntentManager;
import lsw.basic.core.app.AppActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.PictureBean;
import lsw.data.model.req.pay.PayCompanyBean;
import lsw.data.model.res.pay.PayRemitInitBean;
import lsw.lib.gallery.Gallery;

import ui.view.CompatEmoJiEditText;

/**
 * to remit.
 */
public class PayCompanyRemitActivity extends AppActivity<Presenter>
        implements Controller.View {

    private final int REQUEST_CODE_SELECT_PIC = 0x4;
    /**
     * onRemitInitialize replaces this list with a new object, which onRefreshImg then hands to the
     * adapter.
     */
    private List<PictureBean> mLocalUrl = new ArrayList<>();      // 本地路径
    /**
     * Reused buffer of the current local paths, passed to the gallery as its preselection.
     */
    private ArrayList<String> imgPath = new ArrayList<>();
    private ImageButton       mBtnPicture;         // 汇款凭证
    private CompatEmoJiEditText mRemitName;          // 汇款人
    private CompatEmoJiEditText mRemitTime;          // 汇款时间
    private Button            mRemitConfirm;       // 确认汇款
    private SimplePictureRecyclerView mRecyclerViewPicture; // 图片

    private String[]           mTradeIds;           // 订单id
    private String             mPaymentId = "0";            // 付款id
    private boolean            mSkipFlag;           // 跳转

    /**
     * Local paths still to upload, captured from the adapter at each confirm; uploads are
     * addressed by their index in this list.
     */
    private List<String> mTempLocalImg;
    /**
     * Remote paths collected so far in the current upload run, in upload order; mLoadIndex is the
     * index last requested.
     */
    private List<String> mRemotePath = new ArrayList<>();
    private int          mLoadIndex = 0;

    @Override
    protected void ensurePresenter() {
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initializeData() {
        // mTradeIds is set only by onGetBundle, which runs at the end of initViews; without trade
        // ids no saved data is fetched and the content shows straight away.
        if (mTradeIds != null && mTradeIds.length > 0) {
            ensurePresenter();
            mPresenter.getRemitInitialize(mTradeIds);
        } else {
            showContentView();
        }
    }

    private void onGetBundle(Uri date) {
        if (date != null) {
            try {
                // getQueryParameter returns null for a missing id; submit later turns null, an
                // empty value or the text "null" into "0".
                mPaymentId = date.getQueryParameter("id");
                // Boolean.valueOf yields true only for "true" in any letter case, so a missing or
                // different value gives false.
                mSkipFlag = Boolean.valueOf(
                        date.getQueryParameter("skipFlag"));
                String tradeIdStr = date.getQueryParameter("tradeIds");
                if (!TextUtils.isEmpty(tradeIdStr)) {
                    // tradeIds must be a JSON array of strings, e.g. ["101","102"] becomes
                    // {"101","102"}; a parse failure is caught and leaves mTradeIds null, while id
                    // and skipFlag are already set.
                    mTradeIds = new Gson().fromJson(tradeIdStr,
                            new TypeToken<String[]>(){}.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_remit_company);
        mBtnPicture = getViewById(R.id.btn_picture);
        mRemitName = getViewById(R.id.edit_remit_name);
        mRemitTime = getViewById(R.id.edit_remit_time);
        mRemitConfirm = getViewById(R.id.btn_remit_confirm);
        mRecyclerViewPicture = getViewById(R.id.recycler_picture);

        // Each edit re-checks whether confirm may be enabled; the 30-character filters below keep
        // the name within the limit that observerUserAction tests.
        mRemitName.addTextChangedListener(mTextWatcher);

        mRemitName.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(30)
        });
        mRemitTime.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(30)
        });

        mRecyclerViewPicture.setPictureWithRecyclerView(mLocalUrl);

        mBtnPicture.setOnClickListener(new AppOnClickListener(
                PayCompanyRemitActivity.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                choosePicture();
            }
        });

        mRecyclerViewPicture.setOnDeletePictureListener(
                new SimplePictureRecyclerView.OnDeletePictureListener() {
                    @Override
                    public void onDeletePictureListener(int position) {
                        onDeletePicture(position);
                    }
                });

        mRemitConfirm.setOnClickListener(new AppOnClickListener(
                PayCompanyRemitActivity.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                confirmRemit();
            }
        });

        onGetBundle(getIntent().getData());
    }

    private void confirmRemit() {
        showProgressDialog(R.string.pay_submit);
        SimplePictureRecyclerView.UploadPictureAdapter uploadPictureAdapter =
                mRecyclerViewPicture.getUploadPictureAdapter();
        if (uploadPictureAdapter == null) {
            return;
        }
        // Pictures without isNetWork are the ones not yet uploaded.
        List<PictureBean> imgBeen = uploadPictureAdapter.getData();
        mTempLocalImg = new ArrayList<>();
        for (PictureBean bean : imgBeen) {
            if (!bean.isNetWork) {
                mTempLocalImg.add(bean.imagPath);
            }
        }
        // With nothing to upload, only the remote paths from mLocalUrl are submitted; otherwise
        // the upload chain starts at index 0, and onALiYunLoadImage submits once it completes.
        if (mTempLocalImg.size() == 0) {
            ArrayList<String> imgs = new ArrayList<>();
            for (PictureBean imgBean : mLocalUrl) {
                if (imgBean.isNetWork) {
                    imgs.add(imgBean.imagPath);
                }
            }
            submit(imgs);
        } else {
            pushImageQueue(0);
        }
    }

    private void pushImageQueue(int position) {
        // An index past the end of mTempLocalImg is ignored, so the chain never requests a picture
        // that does not exist.
        boolean isMatchLen = mTempLocalImg.size() > position;
        if (isMatchLen) {
            ensurePresenter();
            mPresenter.pushImageToALiYun(
                    mTempLocalImg.get(position), position);
        }
    }

    private void choosePicture() {
        // Remote pictures use up slots of the limit of three: with one remote picture the gallery
        // allows two picks.
        int len = 0;
        if (mLocalUrl != null) {
            for (PictureBean bean : mLocalUrl) {
                if (bean.isNetWork) {
                    len++;
                }
            }

            if (mLocalUrl.size() > 0) {
                // Current local picks are preselected so that the gallery result can replace them
                // as a whole.
                imgPath.clear();
                for (PictureBean imgBean : mLocalUrl) {
                    if (!imgBean.isNetWork) {
                        imgPath.add(imgBean.imagPath);
                    }
                }
            }

            Gallery.with(this)
                    .setDefaultChoice(imgPath)
                    .setMaxSize(3 - len)
                    .start(REQUEST_CODE_SELECT_PIC);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SELECT_PIC && data != null) {
            ArrayList<String> resultPath = Gallery.getResult(data);
            if (resultPath != null && resultPath.size() > 0) {
                int len = resultPath.size();
                // Only the first three returned paths are kept: for five paths, indices 3 and 4
                // are gathered and removed.
                if (len - 3 > 0) {
                    List<String> subPath = new ArrayList<>();
                    for (int i = 0; i < len; i++) {
                        if (i > 2) {
                            subPath.add(resultPath.get(i));
                        }
                    }
                    resultPath.removeAll(subPath);
                }

                List<PictureBean> temp = new ArrayList<>();

                // 过滤本地数据
                for (PictureBean bean : mLocalUrl) {
                    if (!bean.isNetWork) {
                        temp.add(bean);
                    }
                }
                // Old local picks are dropped and the new result is appended after the remote
                // pictures, so the remote ones keep their place at the front.
                mLocalUrl.removeAll(temp);

                for (String imgPath : resultPath) {
                    PictureBean bean = new PictureBean();
                    bean.imagPath = imgPath;
                    bean.isNetWork = false;
                    mLocalUrl.add(bean);
                }
                onRefreshImg(mLocalUrl);
            }
        }
    }

    private void onRefreshImg(List<PictureBean> localUrl) {
        if (localUrl != null) {
            // Three or more pictures hide the add button, since three is the limit; an empty list
            // hides the recycler; one or two pictures show both.
            if (localUrl.size() > 2) {
                mBtnPicture.setVisibility(View.GONE);
                mRecyclerViewPicture.setVisibility(View.VISIBLE);
            } else if (localUrl.size() == 0) {
                mRecyclerViewPicture.setVisibility(View.GONE);
                mBtnPicture.setVisibility(View.VISIBLE);
            } else {
                mBtnPicture.setVisibility(View.VISIBLE);
                mRecyclerViewPicture.setVisibility(View.VISIBLE);
            }

            SimplePictureRecyclerView.UploadPictureAdapter uploadPictureAdapter =
                    mRecyclerViewPicture.getUploadPictureAdapter();
            if (uploadPictureAdapter == null) {
                return;
            }

            uploadPictureAdapter.setData(localUrl);
            uploadPictureAdapter.notifyDataSetChanged();
            // The picture count changed, so the confirm state is re-evaluated with the trimmed
            // name.
            observerUserAction(mRemitName.getEditableText().toString().trim());
        }
    }

    @Override
    public void onRemitInitialize(PayRemitInitBean remitInitBean) {
        showContentView();
        if (remitInitBean != null) {
            mRemitName.setText(remitInitBean.remitter);
            mRemitTime.setText(remitInitBean.bankSeq);

            // Saved pictures are marked remote so they are never uploaded again, only passed on by
            // submit.
            List<String> imgPaths = remitInitBean.imgPaths;
            ArrayList<PictureBean> tempArray = new ArrayList<>();

            for (String path : imgPaths) {
                PictureBean imgBean = new PictureBean();
                imgBean.imagPath = path;
                imgBean.isNetWork = true;
                tempArray.add(imgBean);
            }

            mLocalUrl = tempArray;

            onRefreshImg(tempArray);
        }
    }

    @Override
    public void onALiYunLoadImage(String remotePath, int position) {
        // An empty path is ignored, so neither a further upload nor a submit follows from it.
        if (!TextUtils.isEmpty(remotePath)) {
            // Position 0 starts a new run, so the results of an earlier, failed run are cleared.
            if (position == 0) {
                mRemotePath.clear();
                mLoadIndex = 0;
            }

            mRemotePath.add(remotePath);

            // Completion is a count match: with two local pictures, the first callback leaves one
            // path and requests index 1, and the second makes two and submits the uploaded paths
            // followed by the remote ones.
            boolean isLoadComplete = mTempLocalImg.size() == mRemotePath.size();
            if (isLoadComplete) {
                ArrayList<String> temp = new ArrayList<>();
                temp.addAll(mRemotePath);
                for (PictureBean imgBean : mLocalUrl) {
                    if (imgBean.isNetWork) {
                        temp.add(imgBean.imagPath);
                    }
                }
                submit(temp);
            } else {
                pushImageQueue(++mLoadIndex);
            }
        }
    }

    @Override
    public void onALiYunLoadFail() {
        // The chain stops here; the next confirm restarts from index 0.
        dismissProgressDialog();
        toast(R.string.pay_image_load_fail);
    }

    private void submit(ArrayList<String> imgPath) {
        PayCompanyBean companyBean = new PayCompanyBean();
        String name = mRemitName.getEditableText().toString().trim();
        // The mRemitTime text is sent as bankSeq.
        String account = mRemitTime.getEditableText().toString().trim();

        companyBean.remitter = name;
        companyBean.bankSeq = account;
        companyBean.imgPaths = imgPath;
        if (!TextUtils.isEmpty(mPaymentId) && !TextUtils.equals("null", mPaymentId)) {
            companyBean.paymentId = mPaymentId;
        } else {
            companyBean.paymentId = "0";
        }

        // tradeIds stays unset when none came with the launch Uri.
        if (mTradeIds != null && mTradeIds.length > 0) {
            companyBean.tradeIds = mTradeIds;
        }

        ensurePresenter();
        mPresenter.getConfirmRemit(companyBean);
    }

    @Override
    public void onConfirmRemit() {
        dismissProgressDialog();
        AlertDialog dialog = remitAlertDialog("提交成功",
                "您的汇款凭证已经提交成功,我们会尽快审核通过!");
        // The dialog cannot be cancelled, so its button is the only way on: it opens the order
        // manager with the skip flag as "true" or "false" and finishes this screen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onServiceResponseResult(int code, String message,
                                        Object data) {
        super.onServiceResponseResult(code, message, data);
        // On any code other than 200 the content view is shown, for example after a failed
        // initialization request.
        if (code != 200) {
            showContentView();
        }
    }

    private AlertDialog remitAlertDialog(@NonNull CharSequence title,
                                         @NonNull CharSequence context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(context);
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(
                        PayIntentManager.buildOrderManagerIntent(String.valueOf(mSkipFlag)));
                finish();
            }
        });
        return builder.create();
    }

    private void observerUserAction(@NonNull CharSequence userInput) {
        // Enabled only with a name of 1 to 30 characters and at least one picture; the text
        // watcher passes the raw text, while onRefreshImg passes the trimmed text.
        if (userInput.length() > 0 && userInput.length() <= 30
                && mLocalUrl.size() > 0) {
            mRemitConfirm.setEnabled(true);
        } else {
            mRemitConfirm.setEnabled(false);
        }
    }

    private void onDeletePicture(int position) {
        // Positions outside the list are ignored.
        if (mLocalUrl != null && mLocalUrl.size() - 1 >= position) {
            mLocalUrl.remove(position);
            onRefreshImg(mLocalUrl);
        }
    }

    /**
     * Only onTextChanged does work, re-checking the confirm button on every edit.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            // no-op
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            observerUserAction(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // no-op
        }
    };
}
