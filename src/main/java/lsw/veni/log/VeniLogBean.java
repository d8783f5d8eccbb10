/*
 * One log event. The manager fills the public fields per event. The private fields keep their
 * initial values unless addLog's Gson parsing sets them from JSON.
 */
package lsw.veni.log;

class VeniLogBean {
    private int sourceId = 3;
    private int channelId = 0;
    private int appType = 0;
    private int logType = 1;

    public int eventId;
    public String deviceId;
    public String imei;
    public String userId;
    public String pageId;
    public String pageName;
    public String buttonName;
    public String url;
    public String clientCodeLs;
    public String appVersion;
    public Object entry;
    public Object result;
    private String logTime;
}
