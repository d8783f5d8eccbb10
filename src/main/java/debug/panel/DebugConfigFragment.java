/*
 * Debug panel that lists the selectable API, log and H5 base addresses and an HTTPS certificate
 * switch, all read from AppDebugConfigManager in onActivityCreated. Row clicks and switch toggles
 * report back to the fragment through its own OnCheckedApiListener methods, and those methods only
 * store the pending choice in fields. Nothing is applied until clickHide, which writes the changed
 * values into AppConfig, the service generators and the manager, then closes the screen.
 * clickClose closes without applying anything. onCreateView must run before onActivityCreated,
 * because the latter reads mRootView.
 */
package debug.panel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mcxiaoke.bus.Bus;

import debug.tool.DebugTools;
import debug.tool.R;

import java.util.ArrayList;
import java.util.List;

import lsw.app.content.bus.DebugBus;
import lsw.application.AppConfig;
import lsw.application.AppDebugConfigManager;
import lsw.data.ApiServiceGenerator;
import lsw.veni.log.VeniLogManager;
import lsw.veni.log.VeniLogServiceGenerator;

public class DebugConfigFragment extends Fragment implements AppDebugConfigManager.OnCheckedApiListener {
    private View mRootView;
    /**
     * Pending choices stay null until the user taps a row in that group, so clickHide skips any
     * group left untouched.
     */
    private String mApiValue;//Api地址
    private String mVenilogValue;//VeniLog地址
    private String mWebHtmlValue;//H5地址
    /**
     * Starts as the stored certificate status, so clickHide switches certificates only if the user
     * toggled it to a different value.
     */
    private boolean mCurrentHttpsStatus;// 当前https状态

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.debug_config_layout, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = mRootView;
        // Any failure here, such as a missing view or a bad cast, is only printed, which can leave
        // the panel partly filled.
        try {
            LinearLayout mHttpsGroup = (LinearLayout) view.findViewById(R.id.linear_https);
            LinearLayout mMApiGroup = (LinearLayout) view.findViewById(R.id.linear_api);
            LinearLayout mVeniLogGroup = (LinearLayout) view.findViewById(R.id.linear_log);
            LinearLayout mWebHtmlGroup = (LinearLayout) view.findViewById(R.id.linear_web_html);
            AppDebugConfigManager debugConfigUtil = AppDebugConfigManager.getInstance();
            mCurrentHttpsStatus = debugConfigUtil.getHttpsCerStatus();
            List<AppDebugConfigManager.DebugConfigBean> mMApi = debugConfigUtil.getMApi();
            List<AppDebugConfigManager.DebugConfigBean> mLogApi = debugConfigUtil.getLogApi();
            List<AppDebugConfigManager.DebugConfigBean> mWebHtmlApi = debugConfigUtil.getWebHtmlApi();
            // The fragment passes itself as the listener; the call for the HTTPS group takes the
            // boolean overload and builds a switch instead of radio rows.
            setBindData(mMApiGroup, mMApi, this);
            setBindData(mVeniLogGroup, mLogApi, this);
            setBindData(mHttpsGroup, mCurrentHttpsStatus, this);
            setBindData(mWebHtmlGroup, mWebHtmlApi, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedApi(ViewGroup viewGroup, int position, AppDebugConfigManager.DebugConfigBean configBean) {
        // The same callback serves all three radio groups, so the container id tells which pending
        // field to set. The HTTPS group never reaches this method; it calls onHttpsCerSwitch
        // instead.
        int i = viewGroup.getId();
        if (i == R.id.linear_api) {
            mApiValue = configBean.pathValue;
        } else if (i == R.id.linear_log) {
            mVenilogValue = configBean.pathValue;
        } else if (i == R.id.linear_web_html) {
            mWebHtmlValue = configBean.pathValue;
        }
    }

    @Override
    public void onHttpsCerSwitch(boolean isSwitch) {
        mCurrentHttpsStatus = isSwitch;
    }


    /**
     * 点击隐藏布局，并进行Url切换
     */
    public void clickHide() {
        try {
            AppConfig.OPEN_DEBUG = true;
            // The persisted status is compared so that switchHttpsCer runs only on a real change.
            boolean beforeCerStatus = AppDebugConfigManager.getInstance().getHttpsCerStatus();
            if (mCurrentHttpsStatus != beforeCerStatus) {
                AppDebugConfigManager.getInstance().switchHttpsCer(mCurrentHttpsStatus);
            }
            // Log地址切换
            if (!TextUtils.isEmpty(mVenilogValue)) {
                try {
                    VeniLogManager.setNull();
                    AppConfig.Url.LOG_HOST = mVenilogValue;
                    VeniLogServiceGenerator.changeApiBaseUrl(mVenilogValue);
                    AppDebugConfigManager.getInstance().changeVenilogHost(mVenilogValue);
                    Toast.makeText(getActivity(), "Log地址切换成功", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Log地址切换失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            }
            // H5地址切换
            if (!TextUtils.isEmpty(mWebHtmlValue)) {
                try {
                    VeniLogManager.setNull();
                    AppConfig.Url.WEB_HOST = mWebHtmlValue;
                    AppDebugConfigManager.getInstance().changeWebHtmlHost(mWebHtmlValue);
                    Toast.makeText(getActivity(), "H5地址切换成功", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "H5地址切换失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            }
            // Api地址切换
            if (!TextUtils.isEmpty(mApiValue)) {
                try {
                    // The API switch updates the global host, posts a DebugBus with action 1 on
                    // the default bus, persists the host, rebuilds the API base URL and then
                    // broadcasts the debug-change action so other components can react.
                    AppConfig.Url.API_HOST = mApiValue;
                    DebugBus changeBus = new DebugBus();
                    changeBus.action = 1;
                    Bus.getDefault().post(changeBus);
                    AppDebugConfigManager.getInstance().changeApiHost(mApiValue);
                    ApiServiceGenerator.changeApiBaseUrl(mApiValue);
                    Intent intent = new Intent("lsw.intent.action.ACTION_BROADCAST_DEBUG_CHANGE");
                    getContext().sendBroadcast(intent);
                    Toast.makeText(getActivity(), "Api地址切换成功", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Api地址切换失败，请重试！", Toast.LENGTH_SHORT).show();
                    // AppConfig.DEBUG is set to true only for the call, so the dialog always
                    // receives a true flag; it is then reset so the global flag keeps its previous
                    // false value.
                    if (!AppConfig.DEBUG) {
                        AppConfig.DEBUG = true;
                        DebugTools.showExceptionDialog(AppConfig.DEBUG, getActivity(), e);
                        AppConfig.DEBUG = false;
                    } else {
                        DebugTools.showExceptionDialog(AppConfig.DEBUG, getActivity(), e);
                    }
                }
            } else {
                // 未切换Api地址时，重新设置当前Api地址
                ApiServiceGenerator.changeApiBaseUrl(AppConfig.Url.API_HOST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The screen closes whether or not anything above threw.
            getActivity().onBackPressed();
        }

    }

    /**
     * 点击关闭布局，不进行Url切换
     */
    public void clickClose() {
        getActivity().onBackPressed();
    }

    /**
     * 设置Https绑定数据
     */
    private void setBindData(ViewGroup viewGroup, boolean isSwitchHttps, final AppDebugConfigManager.OnCheckedApiListener onCheckedApiListener) {
        // The parent is passed so the row gets proper layout params, but attachToRoot is false;
        // the row is added explicitly at the end.
        final View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.debug_config_https_item, viewGroup, false);
        TextView cerName = (TextView) inflate.findViewById(R.id.text_value);
        SwitchCompat cerSwitch = (SwitchCompat) inflate.findViewById(R.id.switch_compat);
        // The label depends on AppConfig.DEBUG at bind time, not on the switch position.
        if (AppConfig.DEBUG) {
            cerName.setText("预发环境证书");
        } else {
            cerName.setText("生产环境证书");
        }
        cerSwitch.setChecked(isSwitchHttps);
        cerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onCheckedApiListener.onHttpsCerSwitch(isChecked);
            }
        });
        viewGroup.addView(inflate);
    }

    /**
     * 设置单选框绑定数据
     */
    private void setBindData(final ViewGroup viewGroup, final List<AppDebugConfigManager.DebugConfigBean> mApi, final AppDebugConfigManager.OnCheckedApiListener onCheckedApiListener) {
        // Buttons are collected in list order, so index i in this list matches the tag i set on
        // each row.
        final List<AppCompatRadioButton> radioButtons = new ArrayList<>();
        int apiIndex = 0;
        for (AppDebugConfigManager.DebugConfigBean configBean : mApi) {
            // With a null parent the row's root layout params are ignored, and the row takes the
            // group's defaults when it is added.
            final View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.debug_config_item, null, false);
            TextView apiTitle = (TextView) inflate.findViewById(R.id.text_title);
            TextView apiValue = (TextView) inflate.findViewById(R.id.text_value);
            final AppCompatRadioButton radioChecked = (AppCompatRadioButton) inflate.findViewById(R.id.radio_checked);
            apiTitle.setText(configBean.pathName);
            apiValue.setText(configBean.pathValue);
            // The initial check comes straight from isSelected, so no check here guarantees that
            // exactly one row starts selected.
            radioChecked.setChecked(configBean.isSelected);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is set after the listener is registered, but it is read only when a
                    // row is clicked, by which time every row is tagged. For example, tapping the
                    // third row gives tag 2: button 2 is checked, all others are unchecked, and
                    // mApi.get(2) is reported.
                    int tag = (Integer) v.getTag();
                    for (int i = 0; i < radioButtons.size(); i++) {
                        AppCompatRadioButton radioButton = radioButtons.get(i);
                        if (i == tag) {
                            radioButton.setChecked(true);
                        } else {
                            radioButton.setChecked(false);
                        }
                    }
                    if (onCheckedApiListener != null) {
                        onCheckedApiListener.onCheckedApi(viewGroup, (tag), mApi.get(tag));
                    }
                }
            });
            inflate.setTag(apiIndex);
            radioButtons.add(radioChecked);
            viewGroup.addView(inflate);
            apiIndex = apiIndex + 1;
        }
    }
}
