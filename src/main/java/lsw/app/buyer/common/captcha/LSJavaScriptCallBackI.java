package lsw.app.buyer.common.captcha;

/**
 * Function:Web调用Native功能 JS暴露接口
 */

interface LSJavaScriptCallBackI {
    /**
     * 回调js接口
     */
    void bridgeResponse(String action, String param);
}
