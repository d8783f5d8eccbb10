/*
 * Backs a debug panel that switches the app between four fixed environments for each of three
 * services: the data API, the log service and the H5 web pages. A single lazily created instance
 * copies the AppConfig.Url hosts on first use as its baseline. The change methods write a new host
 * into both AppConfig.Url and the current-host fields. The list getters rebuild four entries and
 * mark those that match the current host, and closeDebugPanel resets the current hosts to the
 * baseline. It also keeps in-memory lists of request and response records for display.
 */
package lsw.application;

import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * app 调试工具类
 */
public class AppDebugConfigManager {

    public  interface OnCheckedApiListener {
        /**
         * Callback for a caller that reacts to an entry chosen inside a ViewGroup, receiving the
         * checked id and the chosen bean, and to toggling of the HTTPS certificate flag.
         */
        void onCheckedApi(ViewGroup parent,int checkedId, DebugConfigBean debugConfigBean);
        void onHttpsCerSwitch(boolean state);
    }


    /**
     * 开发环境
     */
    private final String DEV_HOST = "http://172.16.2.226:8080/";
    /**
     * 测试环境
     */
    private final String ALPHA_HOST = "http://api.qa.example/";
    /**
     * 预发环境
     */
    private final String PRE_HOST = "https://api.pre.example/";
    /**
     * 生产环境
     */
    private final String PRO_HOST = "https://api.prod.example/";

    /**
     * 开发环境（vani）日志接口
     */
    private final String DEV_LOG_HOST = "http://10.21.11.173:8010/";

    /**
     * 测试环境（vani）日志接口
     */
    private final String ALPHA_LOG_HOST = "http://10.21.11.173:8010/";

    /**
     * 预发环境（vani）日志接口
     */
    private final String PRE_LOG_HOST = "http://log.pre.example/";

    /**
     * 生产环境（vani）日志接口
     */
    private final String PRO_LOG_HOST = "https://log.prod.example/";

    /**
     * 开发环境（h5）接口
     */
    private final String DEV_WEB_HOST = "http://10.21.11.124:8090/";
    /**
     * 测试环境（h5）接口
     */
    private final String ALPHA_WEB_HOST = "http://m.qa.example/";

    /**
     * 预发环境（h5）接口
     */
    private final String PRE_WEB_HOST = "http://m.pre.example/";

    /**
     * 生产环境（h5）接口
     */
    private final String PRO_WEB_HOST = "https://m.prod.example/";


    /**
     * 数据接口地址
     */
    private final String API_HOST;

    /**
     * Api接口地址
     */
    private String mApiHost;
    /**
     * vani日志接口地址
     */
    private final String LOG_HOST;

    /**
     * 跳转h5地址
     */
    private final String WEB_HOST;

    /**
     * 跳转vani地址
     */
    private String mLogHost;

    /**
     * 跳转h5地址
     */
    private String mWebHost;

    /**
     * Each list is created on its first request and then reused, and it is cleared and refilled on
     * every getter call, so a caller that keeps a reference sees its contents replaced.
     */
    private List<DebugConfigBean> mMApi;
    private List<DebugConfigBean> mLogApi;
    private List<DebugConfigBean> mWebHtmlApi;
    private static AppDebugConfigManager sDebugConfigTools;

    /**
     * Copies whatever AppConfig.Url holds at this moment as both the fixed baseline and the
     * starting current hosts; if those fields are still null, no list entry is marked selected
     * until a change method runs.
     */
    private AppDebugConfigManager() {
        API_HOST = AppConfig.Url.API_HOST;
        mApiHost = API_HOST;
        LOG_HOST = AppConfig.Url.LOG_HOST;
        mLogHost = LOG_HOST;
        WEB_HOST = AppConfig.Url.WEB_HOST;
        mWebHost = WEB_HOST;
    }


    /**
     * Creates the instance on the first call and returns the same one afterwards; because the
     * constructor copies AppConfig.Url, those hosts must be assigned before this first call.
     */
    public static AppDebugConfigManager getInstance() {
        if (sDebugConfigTools == null) {
            sDebugConfigTools = new AppDebugConfigManager();
        }
        return sDebugConfigTools;
    }

    /**
     * Null or empty input is ignored and leaves both AppConfig.Url.API_HOST and the current host
     * unchanged; otherwise both take the new value, so the next getMApi call marks the matching
     * entry.
     */
    public void changeApiHost(String api) {
        if (!TextUtils.isEmpty(api)) {
            AppConfig.Url.API_HOST = api;
            mApiHost = api;
        }
    }


    /**
     * Same rule as changeApiHost, applied to the log host.
     */
    public void changeVenilogHost(String vani) {
        if (!TextUtils.isEmpty(vani)) {
            AppConfig.Url.LOG_HOST = vani;
            mLogHost = vani;
        }
    }

    /**
     * Same rule as changeApiHost, applied to the H5 web host.
     */
    public void changeWebHtmlHost(String web) {
        if (!TextUtils.isEmpty(web)) {
            AppConfig.Url.WEB_HOST = web;
            mWebHost = web;
        }
    }

    public void switchHttpsCer(boolean state) {
        AppConfig.HTTPS_CER_STATUS = state;
    }

    /**
     * Clears the panel flag, sets the HTTPS certificate flag back to true and resets the three
     * current hosts to the constructor's copy, so the next list getters mark the baseline entries
     * again.
     */
    public void closeDebugPanel() {
        AppConfig.OPEN_DEBUG = false;
        AppConfig.HTTPS_CER_STATUS = true;
        mApiHost = API_HOST;
        mLogHost = LOG_HOST;
        mWebHost = WEB_HOST;
    }


    /**
     * Builds four entries in a fixed order (development, ALPHA, pre-release, production) and
     * selects each by null-safe string equality with the current API host. For example, after
     * changeApiHost is given the production constant, only the fourth entry is selected; a host
     * that matches none of the constants leaves all four unselected.
     */
    public List<DebugConfigBean> getMApi() {
        try {
            if (mMApi == null) {
                mMApi = new ArrayList<>();
            }
            DebugConfigBean debugApi = newConfigBean();
            debugApi.pathName = "开发环境";
            debugApi.pathValue = DEV_HOST;
            debugApi.isSelected = TextUtils.equals(DEV_HOST, mApiHost);

            DebugConfigBean qaApi = newConfigBean();
            qaApi.pathName = "ALPHA环境";
            qaApi.pathValue = ALPHA_HOST;
            qaApi.isSelected = TextUtils.equals(ALPHA_HOST, mApiHost);

            DebugConfigBean preApi = newConfigBean();
            preApi.pathName = "预发环境";
            preApi.pathValue = PRE_HOST;
            preApi.isSelected = TextUtils.equals(PRE_HOST, mApiHost);

            DebugConfigBean releaseApi = newConfigBean();
            releaseApi.pathName = "生产环境";
            releaseApi.pathValue = PRO_HOST;
            releaseApi.isSelected = TextUtils.equals(PRO_HOST, mApiHost);

            // Clearing just before adding keeps the reused list at exactly four entries, however
            // often this method is called.
            mMApi.clear();
            mMApi.add(debugApi);
            mMApi.add(qaApi);
            mMApi.add(preApi);
            mMApi.add(releaseApi);

            return mMApi;
        } catch (Exception e) {
            // Any exception while building returns a new empty list instead of the cached one.
            e.printStackTrace();
            return new ArrayList<>();
        }

    }

    /**
     * Same construction against the log hosts. Each constant is compared separately, so when two
     * constants hold the same text and it equals the current host, both entries are marked
     * selected.
     */
    public List<DebugConfigBean> getLogApi() {
        try {
            if (mLogApi == null) {
                mLogApi = new ArrayList<>();
            }
            DebugConfigBean debugApi = newConfigBean();
            debugApi.pathName = "开发环境";
            debugApi.pathValue = DEV_LOG_HOST;
            debugApi.isSelected = TextUtils.equals(DEV_LOG_HOST, mLogHost);

            DebugConfigBean qaApi = newConfigBean();
            qaApi.pathName = "ALPHA环境";
            qaApi.pathValue = ALPHA_LOG_HOST;
            qaApi.isSelected = TextUtils.equals(ALPHA_LOG_HOST, mLogHost);

            DebugConfigBean preApi = newConfigBean();
            preApi.pathName = "预发环境";
            preApi.pathValue = PRE_LOG_HOST;
            preApi.isSelected = TextUtils.equals(PRE_LOG_HOST, mLogHost);

            DebugConfigBean releaseApi = newConfigBean();
            releaseApi.pathName = "生产环境";
            releaseApi.pathValue = PRO_LOG_HOST;
            releaseApi.isSelected = TextUtils.equals(PRO_LOG_HOST, mLogHost);

            mLogApi.clear();
            mLogApi.add(debugApi);
            mLogApi.add(qaApi);
            mLogApi.add(preApi);
            mLogApi.add(releaseApi);

            return mLogApi;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Same construction against the H5 web hosts and the current web host.
     */
    public List<DebugConfigBean> getWebHtmlApi() {
        try {
            if (mWebHtmlApi == null) {
                mWebHtmlApi = new ArrayList<>();
            }
            DebugConfigBean debugApi = newConfigBean();
            debugApi.pathName = "开发环境";
            debugApi.pathValue = DEV_WEB_HOST;
            debugApi.isSelected = TextUtils.equals(DEV_WEB_HOST, mWebHost);

            DebugConfigBean qaApi = newConfigBean();
            qaApi.pathName = "ALPHA环境";
            qaApi.pathValue = ALPHA_WEB_HOST;
            qaApi.isSelected = TextUtils.equals(ALPHA_WEB_HOST, mWebHost);

            DebugConfigBean preApi = newConfigBean();
            preApi.pathName = "预发环境";
            preApi.pathValue = PRE_WEB_HOST;
            preApi.isSelected = TextUtils.equals(PRE_WEB_HOST, mWebHost);

            DebugConfigBean releaseApi = newConfigBean();
            releaseApi.pathName = "生产环境";
            releaseApi.pathValue = PRO_WEB_HOST;
            releaseApi.isSelected = TextUtils.equals(PRO_WEB_HOST, mWebHost);

            mWebHtmlApi.clear();
            mWebHtmlApi.add(debugApi);
            mWebHtmlApi.add(qaApi);
            mWebHtmlApi.add(preApi);
            mWebHtmlApi.add(releaseApi);

            return mWebHtmlApi;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    private void spliceConfigBean() {

    }

    /**
     * DebugConfigBean is an inner class, so each bean is created through a manager instance.
     */
    private DebugConfigBean newConfigBean() {
        return new DebugConfigBean();
    }

    /**
     * Reads the shared AppConfig.HTTPS_CER_STATUS field, which switchHttpsCer, setHttpsCerStatus
     * and closeDebugPanel also write.
     */
    public boolean getHttpsCerStatus() {
        return AppConfig.HTTPS_CER_STATUS;
    }

    public void setHttpsCerStatus(boolean httpsCerStatus) {
        AppConfig.HTTPS_CER_STATUS = httpsCerStatus;
    }

    /**
     * Non-static inner class holding one row of an environment list: a display label, the host URL
     * it stands for, and whether that URL equals the current host.
     */
    public class DebugConfigBean {
        public String pathName;
        public String pathValue;
        public boolean isSelected;
    }



    /**
     * Records are appended in call order with no size limit; addRequestUri skips null records.
     */
    private List<RequestBean> mRequest = new ArrayList<>();

    public void addRequestUri(RequestBean requestBean) {
        if (requestBean != null) {
            mRequest.add(requestBean);
        }
    }

    private List<ResponseBean> mResponse = new ArrayList<>();

    public void addResponse(ResponseBean response) {
        if (response != null) {
            mResponse.add(response);
        }
    }

    /**
     * Reverses the stored list in place and returns that same list rather than a copy, so the
     * order flips on each call and changes made through the result affect the stored records.
     */
    public List<RequestBean> getAllRequestUri() {
        if (mRequest != null)
            Collections.reverse(mRequest);
        return mRequest;
    }

    /**
     * Same in-place reversal, applied to the response records.
     */
    public List<ResponseBean> getAllResponse() {
        if (mResponse != null)
            Collections.reverse(mResponse);
        return mResponse;
    }

    /**
     * Empties the records but keeps the same list object for later additions.
     */
    public void removeRequestUri() {
        if (mRequest != null)
            mRequest.clear();
    }

    public void removeAllResponse() {
        if (mResponse != null)
            mResponse.clear();
    }


    /**
     * Returns the host last set through changeApiHost, or the constructor's copy after
     * closeDebugPanel.
     */
    public String getCurrentMApiUrl() {
        return mApiHost;
    }

    public String getCurrentLogApiUrl() {
        return mLogHost;
    }

    public String getCurrentWebApiUrl() {
        return mWebHost;
    }

    /**
     * Plain record of one response: its URI, the body as text and a time string supplied by the
     * caller.
     */
    public static class ResponseBean {
        public String responseUri;
        public String responseValue;
        public String requestTime;
    }

    public static class RequestBean {
        public String requestUri;
        public String requestTime;
    }

}
