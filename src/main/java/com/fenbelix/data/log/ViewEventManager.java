/*
 * Singleton facade that turns UI and chat events into fixed event IDs and forwards them to
 * DataLogStore.postLogInfo. Creating it also creates the DataLogStore singleton, so BASE_LOG_URI
 * must be set first, and DataLogStore.init must run before any event method.
 */
package com.fenbelix.data.log;

/**
 * @describe:view事件
 */

public final class ViewEventManager {

    private static ViewEventManager instance;
    private DataLogStore dataLogStore;

    private ViewEventManager() {
        dataLogStore = DataLogStore.newInstance();
    }

    public static ViewEventManager getInstance() {
        //获取单例
        if (null == instance) {
            instance = new ViewEventManager();
        }
        return instance;
    }

    /**
     * 点击事件
     * @param msg 按钮id
     * @param pageId 页面id
     */
    public void clickEvent(String msg, String pageId) {
        dataLogStore.postLogInfo(3003, msg, pageId);
    }

    /**
     * 页面进入
     * @param msg 参数
     * @param pageId 页面id
     */
    public void pagerInEvent(String msg, String pageId) {
        dataLogStore.postLogInfo(3001, msg, pageId);
    }

    /**
     * 页面退出
     * @param msg 参数
     * @param pageId 页面id
     */
    public void pagerOutEvent(String msg, String pageId) {
        dataLogStore.postLogInfo(3002, msg, pageId);
    }

    /**
     * 买家im 聊天
     */
    public void imBuyerLog(String msg) {
        // Buyer and seller chat logs share event 3007 and differ only by page id.
        dataLogStore.postLogInfo(3007, msg, "100000");
    }

    /**
     * 卖家im
     */
    public void imSellerLog(String msg) {
        dataLogStore.postLogInfo(3007, msg, "200000");
    }

    /**
     * Sends nothing.
     */
    public void scrollEvent() {

    }

    /**
     * 点击搜索
     */
    public void searchEvent(String searchStr, String pageId) {
        dataLogStore.postLogInfo(3005, searchStr, pageId);
    }

    /**
     * 登录用户id
     */
    public void loginSuccess(String userId) {
        // The user id goes in the message field with an empty page id; it does not update the
        // body's userId, which only setUserId or init change.
        dataLogStore.postLogInfo(3008, userId, "");
    }

    public void commonEvent(int eventId,String msg,String pageId){
        dataLogStore.postLogInfo(eventId, msg, pageId);
    }
}
