/*
 * Plain holder for the version-check result, which VersionPresenter parses with Gson and hands to
 * the view.
 */
package com.fenbelix.model.common;

/**
 * 版本检查结果（server/isServerAlive/v1）
 */
public class VersionBean {
    public String[] content;
    public String packageSize;
    public boolean needForceUpdate;
    public String versionName;
    public String packageUrl;
    public boolean needAert;
}
