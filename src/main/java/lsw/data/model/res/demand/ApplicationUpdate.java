/*
 * Final, logic-free holder of update fields: a content String array, three strings and two boolean
 * flags.
 */
package lsw.data.model.res.demand;

public final class ApplicationUpdate {
    public String[] content;
    public String packageSize;
    public boolean needForceUpdate;
    public String versionName;
    public String packageUrl;
    public boolean needAert;
}
