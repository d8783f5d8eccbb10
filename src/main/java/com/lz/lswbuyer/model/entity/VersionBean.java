/*
 * Describes an available app release: app and package names, size, type, version code and name,
 * and release notes. It also gives the publish time, the minimum platform version, the download
 * location and whether updating is forced.
 */
package com.lz.lswbuyer.model.entity;

/**
 * 更新数据实体类
 */

public class VersionBean
{

    public String appName;
    public String packageSize;
    public int appType;
    /**
     * name
     */
    public String packageName;
    /**
     * When true, the release must be installed rather than offered as optional.
     */
    public boolean needForceUpdate;
    /**
     * 版本号
     */
    public String versionCode;
    /**
     * 更新说明
     */
    public String updateMessage;
    public String versionName;
    public String platform;
    /**
     * 发布时间
     */
    public String createTime;
    /**
     * 最低支持的平台版本号
     */
    public String lowestPlatformVersion;
    /**
     * apk下载地址
     */
    public String packageUrl;
}
