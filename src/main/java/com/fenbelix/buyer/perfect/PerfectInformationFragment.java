/*
 * Collects the profile details that complete a registration: nickname, location, user category,
 * purchase tags and an optional invitation code. It sends them, together with the phone number,
 * code and password from its arguments, to RegisterPerfectInfoPresenter. On start it asks the
 * presenter for tag options while a loading dialog shows. onPerfectInfoBean then builds one toggle
 * view per tag plus a trailing "+ custom" button. The radio group, tag clicks and area picker
 * result all write into one shared RegisterBean, which registerPerfectInfo validates and submits.
 * A non-null result in onRegisterPerfectInfo stores the session data and opens the main tab
 * screen.
 */
package com.fenbelix.buyer.perfect;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenbelix.base.BaseFragment;
import com.fenbelix.base.area.AreaListActivity;
import com.fenbelix.base.area.ChooseAreaBean;
import com.fenbelix.buyer.model.PerfectInfoBean;
import com.fenbelix.buyer.model.RegisterBean;
import com.fenbelix.buyer.perfect.mvp.RegisterPerfectInfoPresenter;
import com.fenbelix.buyer.perfect.mvp.RegisterPerfectInfoView;
import com.fenbelix.data.log.DataLogStore;
import com.fenbelix.im.IMManager;
import com.fenbelix.model.common.UserInfoBean;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.main.MainTabActivity;
import com.lz.lswbuyer.utils.ColorSelector;
import com.lz.lswbuyer.utils.LoadingDialog;
import com.lz.lswbuyer.utils.SharedPreferencesUtil;
import com.lz.lswbuyer.utils.ToastUtil;
import com.mcxiaoke.bus.Bus;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class PerfectInformationFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, RegisterPerfectInfoView {

    public static final int DERAULT_LOCATION = -1;
    /**
     * Request code passed when starting the area picker.
     */
    public static final int LOCATION = 200;
    private LayoutInflater inflater;
    private RadioButton mRbtPurchase, mRbtDesigner, mRbtBoss, mRbtStudent;
    private RadioGroup mRadioGroup;
    private FlowLayout mFlowTag;
    private Button mRegister;
    private EditText mEtInvitationCode, mEtNickName;
    private TextView mTvLocation;
    private List<String> purchaseTags;

    /**
     * A single request object filled in piece by piece by the category buttons, tag toggles and
     * area result, then completed and submitted by registerPerfectInfo.
     */
    private RegisterBean bean = new RegisterBean();
    private String phoneNumber, code, pwd;
    private int type;

    @Override
    protected int getLayoutID() {
        return R.layout.perfect_information_fragment;
    }

    /**
     * The bundle keys written here must match the keys read back in onCreate.
     */
    public static PerfectInformationFragment newInstance(String phoneNumber, String code, String pwd, int type) {
        PerfectInformationFragment fragment = new PerfectInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("phoneNumber", phoneNumber);
        bundle.putString("pwd", pwd);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was created through newInstance. Without arguments, the bundle is
        // null.
        Bundle bundle = getArguments();
        code = bundle.getString("code");
        phoneNumber = bundle.getString("phoneNumber");
        pwd = bundle.getString("pwd");
        type = bundle.getInt("type");
    }

    @Override
    protected void initEvent() {
        mRadioGroup.setOnCheckedChangeListener(this);
        mTvLocation.setOnClickListener(this);
        mRegister.setOnClickListener(this);
    }

    @Override
    protected void initWidget() {
        mRbtBoss = (RadioButton) getViewByID(R.id.rbt_boss);
        mRadioGroup = (RadioGroup) getViewByID(R.id.radioGroup);
        mRbtPurchase = (RadioButton) getViewByID(R.id.rbt_purchase);
        mRbtDesigner = (RadioButton) getViewByID(R.id.rbt_designer);
        mRbtStudent = (RadioButton) getViewByID(R.id.rbt_student);
        mEtNickName = (EditText) getViewByID(R.id.et_nickname);
        mTvLocation = (TextView) getViewByID(R.id.tv_location);
        mFlowTag = (FlowLayout) getViewByID(R.id.flowTag);
        mEtInvitationCode = (EditText) getViewByID(R.id.et_invitation_code);
        mRegister = (Button) getViewByID(R.id.register);
        // Type 1 labels the button "Submit". Every other type labels it "Complete registration".
        if (type == 1) {
            mRegister.setText("提交");
        } else {
            mRegister.setText("完成注册");
        }
        inflater = LayoutInflater.from(getActivity());
    }

    @Override
    protected void init() {
        // The loading dialog stays up until onPerfectInfoBean dismisses it.
        mPresenter = new RegisterPerfectInfoPresenter(this);
        mPresenter.onPerfectInfoBean();
        dialog = new LoadingDialog(getActivity());
        dialog.show();
    }

    private RegisterPerfectInfoPresenter mPresenter;
    private LoadingDialog dialog;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Category codes run from 1 to 4. The default of 0 means nothing is chosen, and
        // registerPerfectInfo rejects that.
        switch (checkedId) {
            case R.id.rbt_purchase:
                bean.userCategory = 1;
                break;
            case R.id.rbt_designer:
                bean.userCategory = 2;
                break;
            case R.id.rbt_boss:
                bean.userCategory = 3;
                break;
            case R.id.rbt_student:
                bean.userCategory = 4;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location:
                startActivityForResult(AreaListActivity.class, LOCATION);
                break;
            case R.id.register:
                registerPerfectInfo();
                break;
        }
    }

    @Override
    public void onRegisterPerfectInfo(UserInfoBean bean) {
        dialog.dismiss();
        // A null result only closes the dialog, leaving the user on this screen.
        if (bean != null) {
            App.isLogin = true;
            MobclickAgent.onProfileSignIn("userID");
            Bus.getDefault().post(true);
            App.token = bean.token;
            App.setToken(bean.token);
            SharedPreferencesUtil.putString("token", bean.token);
            // A fixed version string is stored next to the token.
            SharedPreferencesUtil.putString("token_version", "1.8.3");
            if (bean != null) {
                IMManager.connect(bean.imToken);
                // A missing mobile number is stored as an empty string.
                String phone = TextUtils.isEmpty(bean.mobile) ? "" : bean.mobile;
                SharedPreferencesUtil.putString("mobile", phone);
                SharedPreferencesUtil.putLong("user_id", bean.id);
                DataLogStore.setUserId(bean.id);
                startActivity(MainTabActivity.class);
            }
        }
    }

    @Override
    public void onPerfectInfoBean(PerfectInfoBean bean) {
        dialog.dismiss();
        if (bean != null) {
            // Clearing the layout first keeps a repeated call from duplicating the tags.
            mFlowTag.removeAllViews();
            purchaseTags = bean.purchaseTags;
            int size = purchaseTags.size();
            for (int i = 0; i < size; i++) {
                final String s = purchaseTags.get(i);
                final TextView viewByID = setTv(s, false);
                mFlowTag.addView(viewByID);
                // The custom button is added right after the last tag, so it ends up as the final
                // child. For example, three tags give tag0, tag1, tag2, custom. An empty tag list
                // adds no custom button.
                if (i == size - 1) {
                    final TextView viewByID1 = (TextView) inflater.inflate(R.layout.demand_category_tag_item, mFlowTag, false);
                    viewByID1.setText("+ 自定义");
                    viewByID1.setBackgroundResource(R.drawable.selector_wihte_change_red);
                    mFlowTag.addView(viewByID1);
                    viewByID1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickCustomButton();
                        }
                    });
                }
                viewByID.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setViewOnClick((TextView) v);
                    }
                });
            }
        }
    }

    /**
     * Texts of the currently selected tags, in the order they were clicked. Preset and custom tags
     * share this list.
     */
    List<String> strings = new ArrayList<>();

    private void setViewOnClick(TextView v) {
        StringBuffer stringBuffer = new StringBuffer();
        boolean isSelect = !v.isSelected();
        String s = v.getText().toString();
        // At 10 selections, selecting another tag is refused with a toast, while deselecting still
        // works. Removal is by text, so of two tags with equal text the first entry goes.
        if (strings.size() == 10) {
            if (isSelect) {
                toast("最多选择10个");
            } else {
                v.setSelected(false);
                strings.remove(s);
            }
        } else {
            v.setSelected(isSelect);
            if (isSelect) {
                strings.add(s);
            } else {
                strings.remove(s);
            }
        }
        // purchaseTag is rebuilt from scratch on every click. For example, ["A","B","C"] gives
        // "A,B,C", and an empty list gives "".
        int length = strings.size();

        for (int i = 0; i < length; i++) {
            stringBuffer.append(strings.get(i));
            if (i < length - 1) {
                stringBuffer.append(",");
            }
        }
        bean.purchaseTag = stringBuffer.toString();
    }

    public void onClickCustomButton() {
        final AppCompatEditText inputView = new AppCompatEditText(getContext());
        inputView.setHint("请输入关键词");
        inputView.setSingleLine();
        // Limits a custom tag to 10 characters.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请输入关键词").setView(inputView).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Kept in the addTag field because setTv reads addTag, not its parameter, when
                // styling a custom tag.
                addTag = inputView.getText().toString();
                // Whitespace-only input is rejected, but accepted input is used untrimmed.
                if (TextUtils.isEmpty(addTag.trim())) {
                    ToastUtil.showCenter(getActivity(), "请输入关键字");
                } else {
                    final TextView tv = setTv(addTag, true);

                    // Inserted at childCount - 1 so the tag lands just before the custom button.
                    // With three tags plus the button, that is index 3.
                    PerfectInformationFragment.this.mFlowTag.addView(tv, PerfectInformationFragment.this.mFlowTag.getChildCount() - 1);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setViewOnClick((TextView) v);
                        }
                    });
                    hideKeyboard();
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                hideKeyboard();
            }
        });
        builder.show();
    }


    private String addTag;

    /**
     * When b is true, the view gets the custom background and a fixed text colour. Otherwise it
     * gets the selectable background and a ColorStateList built by ColorSelector from two colour
     * resources.
     */
    private TextView setTv(String s, boolean b) {
        final TextView viewByID;
        viewByID = (TextView) inflater.inflate(R.layout.demand_category_tag_item, mFlowTag, false);
        if (b) {
            viewByID.setText(addTag);
            viewByID.setBackgroundResource(R.drawable.bg_demand_category_custom);
            viewByID.setTextColor(Color.parseColor("#A2BBE9"));
        } else {
            viewByID.setText(s);
            viewByID.setBackgroundResource(R.drawable.selector_wihte_change_red);
            final ColorSelector colorSelector = ColorSelector.instance().setSelect(getResources().getColor(com.fenbelix.base.R.color.f_666), getResources().getColor(com.fenbelix.base.R.color.f_fff));
            final ColorStateList build = colorSelector.build();
            viewByID.setTextColor(build);
        }
        return viewByID;
    }

    /**
     * Checks run in this order: password, code, phone, nickname, location, category. The first
     * failure toasts and returns. The credentials are copied into the bean before the nickname
     * check, so they stay set even if a later check fails.
     */
    private void registerPerfectInfo() {
        if (TextUtils.isEmpty(pwd)) {
            toast("请填写密码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast("请填验证码");
            return;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            toast("请填写手机号码");
            return;
        }
        bean.password = pwd;
        bean.validateCode = code;
        bean.mobile = phoneNumber;

        String string = mEtNickName.getText().toString();
        if (TextUtils.isEmpty(string)) {
            toast("请填写昵称");
            return;
        }
        // Only the displayed text is checked here. The province, city and area ids come from
        // onActivityResult.
        String location = mTvLocation.getText().toString();
        if (TextUtils.isEmpty(location)) {
            toast("请选择所在地");
            return;
        }
        bean.userName = string;
        bean.registerAddress = location;
        if (bean.userCategory > 0) {
        } else {
            toast("请选择人物标签");
            return;
        }
        // The invitation code is optional and may be sent empty.
        bean.invitationCode = mEtInvitationCode.getText().toString();
        mPresenter.onRegisterPerfectInfo(bean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result is read as an area choice. Its extras
        // must hold "ChooseAreaBean".
        if (resultCode == Activity.RESULT_OK) {
            ChooseAreaBean chooseAreaBean = (ChooseAreaBean) data.getExtras().get("ChooseAreaBean");
            if (chooseAreaBean != null && mTvLocation != null) {
                // Shows the names separated by spaces, for example "P C A" for province P, city C
                // and area A.
                mTvLocation.setText(new StringBuilder(chooseAreaBean.provinceName).append(" ").append(chooseAreaBean.cityName).append(" ").append(chooseAreaBean.areaName));
                bean.provinceId = chooseAreaBean.provinceId;
                bean.cityId = chooseAreaBean.cityId;
                bean.areaId = chooseAreaBean.areaId;
            }
        }
    }
}
