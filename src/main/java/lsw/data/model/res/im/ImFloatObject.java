/*
 * Holds one record's display fields and derives a thumbnail from its image path array.
 */
package lsw.data.model.res.im;

public final class ImFloatObject {
    public String demandId;
    public int status;
    public String title;
    public String statusText;
    public String[] imgPathList;
    public String publishTimeText;

    /**
     * A null or empty array gives "", otherwise element 0, so ["a","b"] gives "a".
     */
    public String getThumbnail() {
        return imgPathList == null || imgPathList.length == 0 ? "" : imgPathList[0];
    }
}
