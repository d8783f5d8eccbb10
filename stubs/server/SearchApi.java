// Backend stand-in (not part of the app): search calls of server.StandInServer (api.md §3.7): hot
// words, suggestions, filter options, item search (N, H, inside a shop, X goods/list) and shop search.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SearchApi implements Area {

    /** Sort choices offered to the client: label -> order value sent back in "order". */
    static Map<String, String> sortOptions() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("综合排序", "");
        m.put("价格从低到高", "price_asc");
        m.put("价格从高到低", "price_desc");
        m.put("销量优先", "sale_desc");
        return m;
    }

    @Override
    public void register(Router r, Store s) {
        r.json("word/hotword-list", req -> new ArrayList<>(s.hotWords));
        r.json("word/association-list", req -> {
            String input = req.str("input", "");
            List<String> result = new ArrayList<>();
            if (!input.isEmpty()) {
                for (String w : s.hotWords) if (w.contains(input) && !result.contains(w)) result.add(w);
                for (Store.Item i : s.items.values()) if (i.name.contains(input) && !result.contains(i.name)) result.add(i.name);
            }
            return J.map("input", input, "autoComplete", result.isEmpty() ? input : result.get(0), "result", result);
        });
        r.json("search/option/item/v2", req -> {
            List<Object> out = new ArrayList<>();
            // root 0, 全部 (a plain keyword search): no usage options of its own
            out.add(J.map("categoryId", "0", "categoryName", "全部", "sortOptions", sortOptions(),
                    "storageOptions", J.map("keyId", Store.STORAGE_KEY, "values", storageValues())));
            for (Store.Category root : s.categoryChildren(0)) {
                Store.Property usage = usageOf(s, root.id);
                Map<String, String> usageValues = new LinkedHashMap<>();
                usage.values.forEach((id, name) -> usageValues.put(name, String.valueOf(id)));
                out.add(J.map("categoryId", String.valueOf(root.id), "categoryName", root.name,
                        "sortOptions", sortOptions(),
                        "storageOptions", J.map("keyId", Store.STORAGE_KEY, "values", storageValues()),
                        "usageOptions", J.map("keyId", usage.id, "values", usageValues)));
            }
            return out;
        });
        r.json("search/option/item", req -> {
            Map<String, Object> usage = new LinkedHashMap<>();
            for (Store.Property p : s.properties.values()) {
                if ("usage".equals(p.code)) p.values.forEach((id, name) -> usage.put(name, id));
            }
            Map<String, Object> storage = new LinkedHashMap<>();
            storage.put("现货", Store.SPOT);
            storage.put("期货", Store.FUTURES);
            return J.map("usageOptions", usage, "storageOptions", storage);
        });
        r.json("search/item/v1", req -> {
            List<Store.Item> found = find(s, req);
            return page(s, req, found, true);
        });
        r.json("search/item", req -> {
            List<Store.Item> found = find(s, req);
            if (req.isS()) {
                List<Object> rows = new ArrayList<>();
                for (Store.Item i : pageOf(req, found)) rows.add(ItemApi.listItem(s, i));
                return rows;
            }
            return page(s, req, found, false);
        });
        r.json("buyer/search/shop/v1", req -> {
            String query = req.str("query", "").trim();
            List<Long> natures = req.longs("companyNature");
            List<Long> cities = req.longs("cityIds");
            List<Object> out = new ArrayList<>();
            for (Store.Shop shop : s.shops.values()) {
                if (!query.isEmpty() && !shop.name.contains(query) && !shop.business.contains(query)) continue;
                if (!natures.isEmpty() && !natures.contains((long) shop.companyNature)) continue;
                if (!cities.isEmpty() && !cities.contains(cityIdOf(s, shop))) continue;
                out.add(ItemApi.shopListBean(s, shop));
            }
            int pageNo = Math.max(1, req.intv("pageNo", 1)), size = Math.max(1, req.intv("pageSize", 20));
            int from = Math.min(out.size(), (pageNo - 1) * size);
            return new ArrayList<>(out.subList(from, Math.min(out.size(), from + size)));
        });
        r.json("search/option/shop", req -> {
            Map<String, Object> natures = new LinkedHashMap<>();
            Map<String, Object> districts = new LinkedHashMap<>();
            for (Store.Shop shop : s.shops.values()) {
                natures.put(shop.companyNatureName, shop.companyNature);
                districts.put(shop.cityName, cityIdOf(s, shop));
            }
            Map<String, String> sort = new LinkedHashMap<>();
            sort.put("综合排序", "");
            sort.put("信誉优先", "score_desc");
            return J.map("sortOptions", sort, "natureOptions", natures, "districtOptions", districts,
                    "businesses", J.list(J.map("id", 1, "name", "面料"), J.map("id", 2, "name", "辅料")));
        });

        // ---------------- X
        r.form("goods/list", req -> {
            String keyword = req.str("keyword", "").trim();
            long type = req.lng("goods_type", 0), parent = req.lng("category_parent", 0), son = req.lng("category_son", 0);
            long shopId = req.lng("shop_id", 0);
            List<Store.Item> found = new ArrayList<>();
            for (Store.Item i : s.items.values()) {
                if (!keyword.isEmpty() && !matches(s, i, keyword)) continue;
                if (type > 0 && i.rootCategoryId != type) continue;
                if (parent > 0 && i.rootCategoryId != parent && i.categoryId != parent) continue;
                if (son > 0 && i.categoryId != son) continue;
                if (shopId > 0 && i.shopId != shopId) continue;
                found.add(i);
            }
            sort(found, req.str("order", ""));
            int page = Math.max(1, req.intv("page", 1)), size = Math.max(1, req.intv("pagesize", 20));
            int from = Math.min(found.size(), (page - 1) * size);
            List<Object> goods = new ArrayList<>();
            Store.User u = req.userOrNull();
            for (Store.Item i : found.subList(from, Math.min(found.size(), from + size))) goods.add(ItemApi.xGoods(s, i, u));
            return J.map("goods", goods);
        });
        r.form("shop/list", req -> {
            String keyword = req.str("keyword", "").trim();
            List<Long> cities = req.longs("city_ids");
            Store.User u = req.userOrNull();
            List<Object> out = new ArrayList<>();
            for (Store.Shop shop : s.shops.values()) {
                if (!keyword.isEmpty() && !shop.name.contains(keyword) && !shop.business.contains(keyword)) continue;
                if (!cities.isEmpty() && !cities.contains(cityIdOf(s, shop))) continue;
                out.add(ItemApi.xCompany(s, shop, u));
            }
            return out;
        });
    }

    static Map<String, String> storageValues() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("现货", String.valueOf(Store.SPOT));
        m.put("期货", String.valueOf(Store.FUTURES));
        return m;
    }

    static Store.Property usageOf(Store s, long rootId) {
        for (Store.Property p : s.propertiesOf(rootId)) if ("usage".equals(p.code)) return p;
        throw new IllegalStateException("no usage property for " + rootId);
    }

    static long cityIdOf(Store s, Store.Shop shop) {
        for (Store.Area a : s.areas.values()) if (a.name.equals(shop.cityName)) return a.id;
        return 0;
    }

    static boolean matches(Store s, Store.Item i, String query) {
        String q = query.toLowerCase(Locale.ROOT);
        if (i.name.toLowerCase(Locale.ROOT).contains(q) || i.sellPoint.contains(query) || i.itemCode.equalsIgnoreCase(query)) return true;
        if (s.shops.get(i.shopId).name.contains(query)) return true;
        Store.Category c = s.categories.get(i.categoryId), root = s.categories.get(i.rootCategoryId);
        if (c.name.contains(query) || root.name.contains(query)) return true;
        for (String v : i.attrs.values()) if (v.contains(query)) return true;
        for (Map.Entry<Long, Long> f : i.filter.entrySet()) {
            Store.Property p = s.properties.get(f.getKey());
            String name = p == null ? null : p.values.get(f.getValue());
            if (name != null && name.equals(query)) return true;
        }
        return false;
    }

    /** Items matching a JSON search (N SearchItemReqBean, H SearchItemRequestBean, shop search). */
    static List<Store.Item> find(Store s, Request req) {
        String query = req.str("query", "").trim();
        List<Long> cats = req.longs("categoryIds");
        List<Long> shops = req.longs("shopId");
        double start = req.dbl("startPrice", 0), end = req.dbl("endPrice", 0);
        Map<Long, List<Long>> props = new LinkedHashMap<>();
        for (JsonElement e : req.array("properties")) {
            if (!e.isJsonObject()) continue;
            JsonObject p = e.getAsJsonObject();
            if (!p.has("keyId") || !p.has("valueIds") || !p.get("valueIds").isJsonArray()) continue;
            List<Long> ids = new ArrayList<>();
            for (JsonElement v : p.getAsJsonArray("valueIds")) ids.add(v.getAsLong());
            if (!ids.isEmpty()) props.put(p.get("keyId").getAsLong(), ids);
        }
        List<Store.Item> out = new ArrayList<>();
        for (Store.Item i : s.items.values()) {
            if (i.status != 1) continue;
            if (!query.isEmpty() && !matches(s, i, query)) continue;
            if (!cats.isEmpty() && !cats.contains(i.rootCategoryId) && !cats.contains(i.categoryId)) continue;
            if (!shops.isEmpty() && !shops.contains(i.shopId)) continue;
            double price = i.minPrice();
            if (start > 0 && price < start) continue;
            if (end > 0 && price > end) continue;
            boolean ok = true;
            for (Map.Entry<Long, List<Long>> p : props.entrySet()) {
                Long v = i.filter.get(p.getKey());
                if (v == null || !p.getValue().contains(v)) ok = false;
            }
            if (ok) out.add(i);
        }
        sort(out, req.str("order", ""));
        return out;
    }

    static void sort(List<Store.Item> items, String order) {
        if (order == null) return;
        if (order.startsWith("price_asc") || "1".equals(order)) items.sort(Comparator.comparingDouble(Store.Item::minPrice));
        else if (order.startsWith("price_desc") || "2".equals(order)) items.sort(Comparator.comparingDouble(Store.Item::minPrice).reversed());
        else if (order.startsWith("sale") || "3".equals(order)) items.sort(Comparator.comparingInt((Store.Item i) -> i.saleCount).reversed());
    }

    static List<Store.Item> pageOf(Request req, List<Store.Item> all) {
        int pageNo = Math.max(1, req.intv("pageNo", 1)), size = Math.max(1, req.intv("pageSize", 20));
        int from = Math.min(all.size(), (pageNo - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** {showSellVol, items, hasMore, totalCount} — N SearchItemResBean / H {items} / shop ShopItemsResBean. */
    static Map<String, Object> page(Store s, Request req, List<Store.Item> all, boolean n) {
        List<Store.Item> page = pageOf(req, all);
        List<Object> rows = new ArrayList<>();
        for (Store.Item i : page) rows.add(ItemApi.listItem(s, i));
        int pageNo = Math.max(1, req.intv("pageNo", 1)), size = Math.max(1, req.intv("pageSize", 20));
        return J.map("showSellVol", 1, "items", rows, "hasMore", pageNo * size < all.size(), "totalCount", all.size());
    }
}
