/*
 * Holds one log event for posting. The outer object nests Data under the field data, which carries
 * app, device, user, event and page fields.
 */
package com.fenbelix.data.log;

/**
 * Body posted to venilog/log/one.
 */
public class LogRequestBody {

    public Data data;

    public static class Data {
        public int appType;
        public int sourceId;
        public int channelID;
        public int eventID;
        public long userId;
        public String appVersion;
        public String deviceId;
        public String imei;
        public String flavor;
        public String clientCodeLS;
        public String logTime;
        public String message;
        public String pageId;
    }
}
