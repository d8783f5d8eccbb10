/*
 * Serializable area node with id, parent id, post code, level and name.
 */
package lsw.data.model.res.area;

import java.io.Serializable;

public final class AreaBean implements Serializable {
    public String parentId;
    public String id;
    public String postCode;
    public int level;
    public String name;
}
