// Backend stand-in (not part of the app): the second-level channel page calls of server.StandInServer
// (api.md §3.5 home/second/v1 and home/second/item/v1), used by the "lv2home" page of the app:
// a top tab is a root category (its id is the tab index), its sub tabs are the sub-categories.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeSecondApi implements Area {

    private static final String LINK = "lsbuyer://m.shop.example/";
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(Router r, Store s) {
        r.json("home/second/v1", req -> {
            long root = req.lng("index", 1);
            List<Object> banners = new ArrayList<>(), manual = new ArrayList<>();
            for (Store.Item i : itemsOf(s, root, "")) {
                banners.add(J.map("pic", s.url(i.pics.get(i.pics.size() - 1)), "targetUrl", LINK + "item/detail?id=" + i.id));
                manual.add(J.map("pic", s.url(i.mainPic), "targetUrl", LINK + "item/detail?id=" + i.id));
            }
            Store.Category c = s.categories.get(root);
            return J.list(J.map("type", 1, "title", c == null ? "" : c.name, "elementList", banners),
                    J.map("type", 11, "title", "精选好货", "elementList", manual));
        });
        r.json("home/second/item/v1", req -> {
            long root = req.lng("index", 1);
            String query = req.str("query", "");
            List<Store.Item> all = itemsOf(s, root, query == null ? "" : query);
            int pageNo = Math.max(1, req.intv("pageNo", 1));
            int from = Math.min(all.size(), (pageNo - 1) * PAGE_SIZE);
            List<Object> rows = new ArrayList<>();
            for (Store.Item i : all.subList(from, Math.min(all.size(), from + PAGE_SIZE))) rows.add(ItemApi.listItem(s, i));
            List<Object> tabs = new ArrayList<>();
            for (Store.Category c : s.categoryChildren(root)) tabs.add(J.map("title", c.name));
            List<Object> tags = new ArrayList<>();
            for (Store.Property p : s.propertiesOf(root)) {
                for (Map.Entry<Long, String> v : p.values.entrySet()) tags.add(J.map("name", v.getValue()));
            }
            return J.map("items", rows, "condList", tags, "moduleList", tabs, "hasMore", from + PAGE_SIZE < all.size());
        });
    }

    /** On-sale items of a root category, narrowed by a keyword (sub tab title) when one is given. */
    private static List<Store.Item> itemsOf(Store s, long root, String query) {
        List<Store.Item> out = new ArrayList<>();
        for (Store.Item i : s.items.values()) {
            if (i.status != 1 || i.rootCategoryId != root) continue;
            if (!query.isEmpty() && !SearchApi.matches(s, i, query)) continue;
            out.add(i);
        }
        return out;
    }
}
