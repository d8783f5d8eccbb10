// Backend stand-in (not part of the app): category and attribute calls of server.StandInServer
// (api.md §3.6): the N navigation, the H category trees (all / of a shop / demand categories) and the
// X category, shop category, goods attribute and shop attribute lists.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CategoryApi implements Area {

    @Override
    public void register(Router r, Store s) {
        r.json("public/buyer/navigation", req -> {
            List<Object> out = new ArrayList<>();
            for (Store.Category root : s.categoryChildren(0)) {
                List<Object> props = new ArrayList<>();
                // the sub-categories first (as a "category" property), then the root's properties
                List<Object> subs = new ArrayList<>();
                for (Store.Category c : s.categoryChildren(root.id)) {
                    subs.add(J.map("propertyValueId", c.id, "propertyValueName", c.name));
                }
                props.add(J.map("propertyName", "品类", "propertyCode", "category", "propertyValues", subs));
                for (Store.Property p : s.propertiesOf(root.id)) props.add(property(p));
                out.add(J.map("rootCategoryId", root.id, "rootCategoryName", root.name, "properties", props));
            }
            return out;
        });
        r.json("public/category-tree", req -> {
            List<Object> trees = new ArrayList<>();
            for (Store.Category root : s.categoryChildren(0)) trees.add(tree(s, root));
            return J.map("categoryTrees", trees);
        });
        r.json("search/shop/category-tree", req -> {
            Set<Long> shops = new LinkedHashSet<>(req.longs("shopId"));
            Map<Long, Set<Long>> used = new LinkedHashMap<>();
            for (Store.Item i : s.items.values()) {
                if (shops.isEmpty() || shops.contains(i.shopId)) {
                    used.computeIfAbsent(i.rootCategoryId, k -> new LinkedHashSet<>()).add(i.categoryId);
                }
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Long, Set<Long>> e : used.entrySet()) {
                List<Object> sons = new ArrayList<>();
                for (Long id : e.getValue()) {
                    // the store's tree has two levels; the client's third level (the one it filters by) is the category itself
                    String name = s.categories.get(id).name;
                    sons.add(J.map("name", name, "id", id, "isChecked", false,
                            "sons", J.list(J.map("name", name, "id", id, "isChecked", false, "sons", J.list()))));
                }
                out.add(J.map("name", s.categories.get(e.getKey()).name, "id", e.getKey(), "isChecked", false, "sons", sons));
            }
            return out;
        });
        r.json("demand/demandCategoryList/v2", req -> {
            long rootId = req.lng("rootCategoryId", 1);
            List<Object> tags = new ArrayList<>();
            for (Store.Property p : s.propertiesOf(rootId)) {
                tags.add(J.map("propName", p.name, "valueList", new ArrayList<>(p.values.values()), "checkedValues", ""));
            }
            List<Object> subs = new ArrayList<>();
            for (Store.Category c : s.categoryChildren(rootId)) {
                subs.add(J.map("rootCategoryId", rootId, "categoryId", c.id, "categoryName", c.name,
                        "isChecked", false, "propertyList", tags));
            }
            if (rootId == 1) {
                Store.Category root = s.categories.get(rootId);
                return J.list(J.map("rootCategoryId", rootId, "categoryId", root.id, "categoryName", root.name,
                        "subCategoryList", subs));
            }
            return subs;
        });

        // ---------------- X
        r.form("goods/category", req -> {
            List<Object> out = new ArrayList<>();
            for (Store.Category root : s.categoryChildren(0)) out.add(xCategory(s, root, null));
            return out;
        });
        r.form("shop/category", req -> {
            long shopId = req.lng("shop_id", 0);
            Set<Long> cats = new LinkedHashSet<>();
            for (Store.Item i : s.itemsOfShop(shopId)) {
                cats.add(i.rootCategoryId);
                cats.add(i.categoryId);
            }
            List<Object> out = new ArrayList<>();
            for (Store.Category root : s.categoryChildren(0)) {
                if (cats.contains(root.id)) out.add(xCategory(s, root, cats));
            }
            return out;
        });
        r.form("user/goodsattr", req -> {
            long type = req.lng("goods_type", 1);
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> cats = new ArrayList<>();
            for (Store.Category c : s.categoryChildren(type)) cats.add(attrValue(c.id, c.name, type, null));
            m.put("category", cats);
            List<Object> colors = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            for (Store.Item i : s.items.values()) {
                if (i.rootCategoryId != type) continue;
                for (Store.Sku k : i.skus) if (seen.add(k.color)) colors.add(attrValue(k.colorValueId, k.color, 0, k.rgb));
            }
            m.put("color", colors);
            for (Store.Property p : s.propertiesOf(type)) {
                List<Object> values = new ArrayList<>();
                p.values.forEach((id, name) -> values.add(attrValue(id, name, p.id, null)));
                m.put("usage".equals(p.code) ? "uses" : "material", values);
            }
            for (String key : new String[]{"unit", "season", "pattern", "style", "craftwork", "origin", "brands", "uses", "material"}) {
                m.putIfAbsent(key, new ArrayList<>());
            }
            ((List<Object>) m.get("unit")).add(attrValue(1, "米", 0, null));
            ((List<Object>) m.get("season")).addAll(J.list(attrValue(1, "春夏", 0, null), attrValue(2, "秋冬", 0, null)));
            ((List<Object>) m.get("origin")).addAll(J.list(attrValue(330100, "杭州", 0, null), attrValue(330600, "绍兴", 0, null)));
            return m;
        });
        r.form("shop/attr", req -> {
            List<Object> natures = new ArrayList<>(), cities = new ArrayList<>();
            Set<String> seenNature = new LinkedHashSet<>(), seenCity = new LinkedHashSet<>();
            for (Store.Shop shop : s.shops.values()) {
                if (seenNature.add(shop.companyNatureName)) natures.add(companyAttr(shop.companyNature, shop.companyNatureName));
                if (seenCity.add(shop.cityName)) cities.add(companyAttr((int) SearchApi.cityIdOf(s, shop), shop.cityName));
            }
            return J.map("company_class", J.list(companyAttr(1, "面料"), companyAttr(2, "辅料")),
                    "company_nature", natures,
                    "business", J.list(companyAttr(1, "梭织"), companyAttr(2, "针织")),
                    "city", cities,
                    "sales_destination", J.list(companyAttr(1, "内销"), companyAttr(2, "外贸")));
        });
    }

    private static Map<String, Object> property(Store.Property p) {
        List<Object> values = new ArrayList<>();
        p.values.forEach((id, name) -> values.add(J.map("propertyValueId", id, "propertyValueName", name)));
        return J.map("propertyName", p.name, "propertyCode", p.code, "propertyValues", values);
    }

    /** H CategoryBean {category, sons}. */
    private static Map<String, Object> tree(Store s, Store.Category c) {
        List<Object> sons = new ArrayList<>();
        for (Store.Category child : s.categoryChildren(c.id)) sons.add(tree(s, child));
        return J.map("category", J.map("imgUrl", s.url(c.imgUrl), "name", c.name, "status", "1",
                "sortOrder", c.sortOrder, "parentCategoryId", c.parentId, "categoryId", c.id, "isChecked", false),
                "sons", sons);
    }

    /** X GoodsCategoryEntity {id, parent_id, name, img_url, subcategory}; only ids in "only" when given. */
    private static Map<String, Object> xCategory(Store s, Store.Category c, Set<Long> only) {
        List<Object> subs = new ArrayList<>();
        for (Store.Category child : s.categoryChildren(c.id)) {
            if (only == null || only.contains(child.id)) subs.add(xCategory(s, child, only));
        }
        return J.map("id", String.valueOf(c.id), "parent_id", String.valueOf(c.parentId), "name", c.name,
                "img_url", s.url(c.imgUrl), "isChecked", false, "subcategory", subs);
    }

    /** X AttrValueEntity. */
    private static Map<String, Object> attrValue(long id, String name, long parent, String value) {
        return J.map("id", String.valueOf(id), "name", name, "value", value == null ? name : value,
                "parent_id", String.valueOf(parent), "isChecked", false, "sub", J.list());
    }

    /** X CompanyAttrEntity. */
    private static Map<String, Object> companyAttr(int id, String name) {
        return J.map("id", id, "name", name, "isChecked", false);
    }
}
