/*
 * Serialized whole for every request, so data sits beside the device fields. Stores reuse one
 * instance and overwrite data on each call.
 */
package com.fenbelix.model;

/**
 * Request envelope that the Stores post: device fields plus the request data.
 */
public class BaseModel {

    public int appType;
    public int versionCode;
    public String appVersion;
    public String deviceModel;
    public String deviceId;
    public String platform;
    public String platformVersion;
    public String clientCodeLS;
    public Object data;
}
