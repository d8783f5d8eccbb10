/*
 * Runs the flow that sends an SMS verification code, adding an image captcha step when the server
 * asks for one. isCaptchaShow must be called first, because it stores the page type and mobile
 * that every later callback reads, opens the loading dialog and asks whether a captcha is needed.
 * If a captcha is needed, getCaptcha fetches an image and a signature, and the view shows the
 * image. checkCaptcha then sends the user's answer with that signature and gets back a uuid. If no
 * captcha is needed, the uuid comes back straight away. Either way the uuid goes to
 * getVerificationCode, and its outcome reaches the view through onPostVerificationComptele.
 */
package com.lz.lswbuyer.mvp.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.mvp.model.CaptchaActionModel;
import com.lz.lswbuyer.mvp.view.VerificationCodeView;
import com.lz.lswbuyer.utils.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class VerificationCodePresenter implements IVerificationCodePresenter {
    private final VerificationCodeView mVerificationCodeView;
    private final CaptchaActionModel mCaptchaActionModel;
    /**
     * mSignature is set only in getCaptchaCallback and is read by checkCaptcha, so calling
     * checkCaptcha before any captcha has loaded sends a null signature. mMobile is set by
     * isCaptchaShow.
     */
    private String mSignature, mMobile;
    /**
     * Holds the raw page type from isCaptchaShow. The callbacks branch on it and also pass it
     * through switchType.
     */
    private int pageType;

    public VerificationCodePresenter(VerificationCodeView verificationCodeView, LoadingDialog loadingDialog) {
        this.mVerificationCodeView = verificationCodeView;
        mCaptchaActionModel = new CaptchaActionModel();
        mLoadingDialog = loadingDialog;
    }

    /**
     * Shown only in isCaptchaShow. Failure branches dismiss it directly, and the captcha and SMS
     * callbacks dismiss it in onAfter.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public void isCaptchaShow(String mobile, int type) {
        pageType = type;
        mLoadingDialog.show();
        mMobile = mobile;
        // The callback is a field shared by every request, so its routing depends on the pageType
        // and mMobile stored just above.
        mCaptchaActionModel.checkIsShowGraphicCaptcha(isCaptchaShowCallback);
    }

    Callback<String> isCaptchaShowCallback = new Callback<String>() {

        @Override
        public void onSuccess(BaseModel baseModel, String dataJson) {
            if (baseModel.code == 200) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(dataJson);
                    // getString throws if "show" is missing, which lands in the catch as a send
                    // failure. Only the exact text "true" starts the captcha. Any other value goes
                    // to the SMS path with the returned uuid.
                    String isShow = jsonObject.getString("show");
                    if (TextUtils.equals("true", isShow)) {
                        // Page types 6, 7 and 8 request the captcha with a fixed mobile string
                        // instead of mMobile, while all other types use the stored mobile. The
                        // type is mapped first, so for example pageType 6 is sent as 2.
                        switch (pageType) {
                            case 6:
                            case 7:
                            case 8:
                                getCaptcha("10000000000", switchType(pageType));
                                break;
                            default:
                                getCaptcha(mMobile, switchType(pageType));
                        }
                    } else {
                        // On this branch the uuid must be in the same response. If it is absent,
                        // getString throws and the catch reports a failure.
                        String uuid = jsonObject.getString("uuid");
                        switch (pageType) {
                            case 6:
                            case 7:
                            case 8:
                                // Types 6 to 8 use the other overload: the mapped type as a string
                                // goes first and mMobile fills its idCard slot. For example,
                                // pageType 8 sends ("3", mMobile, uuid).
                                getVerificationCode(String.valueOf(switchType(pageType)), mMobile, uuid);
                                break;
                            default:
                                getVerificationCode(mMobile, switchType(pageType), uuid);
                                break;
                        }
                    }

                } catch (JSONException e) {
                    // No later request is started on this path, so the dialog has to be closed
                    // here.
                    mLoadingDialog.dismiss();
                    Toast.makeText(App.getContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                mLoadingDialog.dismiss();
                String msg = baseModel.msg;
                // Falls back to a fixed failure text when the server gives no message.
                if (TextUtils.isEmpty(msg)) {
                    Toast.makeText(App.getContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(Exception e) {
            // On a transport error the dialog is closed after the base Callback handling.
            super.onError(e);
            mLoadingDialog.dismiss();
        }

    };

    @Override
    public void getCaptcha(final String mobile, final int type) {
        mCaptchaActionModel.getGraphicCaptcha(mobile, type, getCaptchaCallback);
    }

    /**
     * Maps page types 6, 7 and 8 to request types 2, 1 and 3. Any other value passes through
     * unchanged, so for example 3 stays 3 and 7 becomes 1.
     */
    private int switchType(int pageType) {
        int type = pageType;
        switch (pageType) {
            case 6:
                type = 2;
                break;
            case 7:
                type = 1;
                break;
            case 8:
                type = 3;
                break;
        }
        return type;
    }

    Callback<String> getCaptchaCallback
            = new Callback<String>() {

        @Override
        public void onAfter() {
            // Closes the dialog opened in isCaptchaShow once this request is done. checkCaptcha
            // does not reopen it.
            mLoadingDialog.dismiss();
        }

        @Override
        public void onSuccess(BaseModel baseModel, String dataJson) {
            if (baseModel.code == 200) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(dataJson);
                    // The signature is kept for checkCaptcha, which pairs it with the user's
                    // answer to this image.
                    mSignature = jsonObject.getString("signature");
                    String img = jsonObject.getString("img");
                    mVerificationCodeView.showGraphicCaptchaDialog(img);
                } catch (JSONException e) {
                    Toast.makeText(App.getContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                String msg = baseModel.msg;
                if (TextUtils.isEmpty(msg)) {
                    Toast.makeText(App.getContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    public void checkCaptcha(String vCode) {
        // Depends on mSignature from the latest getCaptcha response and on pageType and mMobile
        // from isCaptchaShow.
        mCaptchaActionModel.checkGraphicCaptcha(mSignature, vCode, checkCaptchaCallback);
    }

    private Callback<String> checkCaptchaCallback = new Callback<String>() {

        @Override
        public void onSuccess(BaseModel baseModel, String apiData) {
            if (baseModel.code == 200) {
                try {
                    JSONObject jsonObject = new JSONObject(apiData);
                    String uuid = jsonObject.getString("uuid");
                    // Uses the same routing as the no-captcha branch of isCaptchaShowCallback, so
                    // types 6 to 8 take the overload with the type as a string.
                    switch (pageType) {
                        case 6:
                        case 7:
                        case 8:
                            getVerificationCode(String.valueOf(switchType(pageType)), mMobile, uuid);
                            break;
                        default:
                            getVerificationCode(mMobile, switchType(pageType), uuid);
                            break;
                    }
                } catch (JSONException e) {
                    mLoadingDialog.dismiss();
                    Toast.makeText(App.getContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                mLoadingDialog.dismiss();
                String msg = baseModel.msg;
                if (TextUtils.isEmpty(msg)) {
                    Toast.makeText(App.getContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    public void getVerificationCode(final String mobile, final int type, String uuid) {
        mCaptchaActionModel.getMobileMsgCaptcha(mobile, type, uuid, getVerificationCodeCallback);
    }

    @Override
    public void getVerificationCode(String type, String idCard, String uuid) {
        mCaptchaActionModel.getMobileMsgCaptcha(type, idCard, uuid, getVerificationCodeCallback);
    }

    Callback<String> getVerificationCodeCallback = new Callback<String>() {

        @Override
        public void onError(Exception e) {
            // Only defers to the base handling, and the dialog is left for onAfter to close.
            super.onError(e);
        }

        @Override
        public void onAfter() {
            mLoadingDialog.dismiss();
        }

        @Override
        public void onSuccess(BaseModel baseModel, String apiData) {
            // On a 200 code the server message is shown, or a fixed success text if the message is
            // empty. On any other code msg is toasted as is, with no fallback.
            String msg = baseModel.msg;
            if (baseModel.code == 200) {
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(App.getContext(), "验证码发送成功", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
            // The view learns only whether the code was 200, since the message has already been
            // shown here.
            boolean sendVerification = false;
            if (baseModel.code == 200) { //返回200即发送验证短信成功
                sendVerification = true;
            }
            mVerificationCodeView.onPostVerificationComptele(sendVerification);
        }
    };
}
