// Backend stand-in (not part of the app): area (region) calls of server.StandInServer (api.md §3.4):
// the children of an area; at a leaf code -107 with data null.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AreaApi implements Area {

    /** Answer of public/area-list when the area has no children: the selection is complete. */
    public static final int NO_CHILDREN = -107;

    @Override
    public void register(Router r, Store s) {
        r.json("public/area-list", req -> {
            String id = req.str("id", req.str("parentId", ""));
            long parent = id.isEmpty() ? Store.COUNTRY_ID : req.lng(req.has("id") ? "id" : "parentId", Store.COUNTRY_ID);
            List<Store.Area> children = s.areaChildren(parent);
            if (children.isEmpty()) return Reply.code(NO_CHILDREN, "没有下级地区");
            List<Object> out = new ArrayList<>();
            for (Store.Area a : children) out.add(areaBean(a));
            return out;
        });
    }

    /** N AreaBean (ids as text). */
    public static Map<String, Object> areaBean(Store.Area a) {
        return J.map("parentId", String.valueOf(a.parentId), "id", String.valueOf(a.id), "postCode", a.postCode,
                "level", a.level, "name", a.name);
    }
}
