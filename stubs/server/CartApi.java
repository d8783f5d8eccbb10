// Backend stand-in (not part of the app): cart calls of server.StandInServer (api.md §3.9): add, list,
// change the quantity and delete the logged-in user's cart rows (Store.cart), for N/H (JSON) and X (form).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CartApi implements Area {

    @Override
    public void register(Router r, Store s) {
        // N/H add: {itemId, skuId, itemTypeId, quantity}
        r.json("cart/add", req -> {
            Store.User u = req.user();
            add(s, u, req.lng("itemId", 0), req.lng("skuId", 0), req.intv("itemTypeId", 0), req.dbl("quantity", 1));
            return Reply.ok("添加购物车成功", J.map("totalCartNum", s.cartCount(u.id)));
        });
        r.json("cart/list/v2", req -> nList(s, req.user()));
        r.json("cart/list", req -> hList(s, req.user()));
        r.json("cart/update", req -> {
            Store.User u = req.user();
            update(s, u, req.lng("id", 0), req.dbl("num", 0));
            return null;
        });
        r.json("cart/delete", req -> {
            delete(s, req.user(), req.longs("ids"));
            return null;
        });

        // X (old screens): form uid, token ...
        r.form("cart/cart-list", req -> {
            Store.User u = req.user();
            return J.map("cart_list", xList(s, u), "cart_num", s.cartCount(u.id));
        });
        r.form("cart/add-cart", req -> {
            Store.User u = req.user();
            add(s, u, req.lng("goods_id", 0), req.lng("color_id", 0), req.intv("type", 0), req.dbl("num", 1));
            return J.map("cart_num", s.cartCount(u.id));
        });
        r.form("cart/delete-cart", req -> {
            delete(s, req.user(), req.longs("ids"));
            return null;
        });
        r.form("cart/update-cart", req -> {
            Store.User u = req.user();
            Store.CartRow row = update(s, u, req.lng("id", 0), req.dbl("num", 0));
            if (req.has("color_id") && req.lng("color_id", 0) != 0) row.skuId = req.lng("color_id", 0);
            return null;
        });
    }

    // ------------------------------------------------------------------ work

    /** Adds the line, or raises the quantity of the same item, colour and type already in the cart. */
    public static Store.CartRow add(Store s, Store.User u, long itemId, long skuId, int typeId, double quantity) {
        Store.Item item = s.items.get(itemId);
        if (item == null) throw Reply.fail(-1, "商品不存在");
        if (typeId == 0) typeId = item.types.get(0).id;
        if (!item.hasType(typeId)) throw Reply.fail(-1, "该商品不支持此购买方式");
        if (skuId != 0 && item.sku(skuId) == null) throw Reply.fail(-1, "颜色不存在");
        if (quantity <= 0) throw Reply.fail(-1, "购买数量有误");
        synchronized (s.cart) {
            for (Store.CartRow row : s.cart) {
                if (row.userId == u.id && row.itemId == itemId && row.skuId == skuId && row.itemTypeId == typeId) {
                    row.quantity += quantity;
                    return row;
                }
            }
            Store.CartRow row = new Store.CartRow();
            row.id = s.nextId();
            row.userId = u.id;
            row.itemId = itemId;
            row.skuId = skuId;
            row.itemTypeId = typeId;
            row.quantity = quantity;
            s.cart.add(row);
            return row;
        }
    }

    public static Store.CartRow update(Store s, Store.User u, long cartId, double num) {
        if (num <= 0) throw Reply.fail(-1, "购买数量有误");
        Store.CartRow row = row(s, u, cartId);
        Store.ItemType t = s.items.get(row.itemId).type(row.itemTypeId);
        if (t != null && (num < t.minLimit || num > t.maxLimit)) throw Reply.fail(-1, "超出可购买数量");
        row.quantity = num;
        return row;
    }

    public static void delete(Store s, Store.User u, List<Long> ids) {
        if (ids.isEmpty()) throw Reply.fail(-1, "请选择商品");
        synchronized (s.cart) {
            s.cart.removeIf(row -> row.userId == u.id && ids.contains(row.id));
        }
    }

    public static Store.CartRow row(Store s, Store.User u, long cartId) {
        synchronized (s.cart) {
            for (Store.CartRow row : s.cart) if (row.userId == u.id && row.id == cartId) return row;
        }
        throw Reply.fail(-1, "购物车中没有该商品");
    }

    /** The user's rows grouped by shop, in the order they were added. */
    public static Map<Long, List<Store.CartRow>> byShop(Store s, Store.User u) {
        Map<Long, List<Store.CartRow>> out = new LinkedHashMap<>();
        synchronized (s.cart) {
            for (Store.CartRow row : s.cart) {
                if (row.userId != u.id) continue;
                Store.Item i = s.items.get(row.itemId);
                out.computeIfAbsent(i.shopId, k -> new ArrayList<>()).add(row);
            }
        }
        return out;
    }

    /** "颜色:白色" for a row with a colour, "" for a colour card. */
    public static String skuText(Store.Item i, long skuId) {
        Store.Sku sku = i.sku(skuId);
        return sku == null ? "" : "颜色:" + sku.color;
    }

    /** Quantity as text: "3" for whole numbers, "2.5" otherwise. */
    public static String qty(double q) {
        return q == Math.rint(q) ? String.valueOf((long) q) : String.valueOf(q);
    }

    // ------------------------------------------------------------------ shapes

    /** A shop's delivery fee as the item page words it: 包邮 when every line's item ships free (type 0), else 到付. */
    private static String feeType(Store s, List<Store.CartRow> rows) {
        for (Store.CartRow row : rows) if (s.items.get(row.itemId).deliveryFreeType != 0) return "到付";
        return "包邮";
    }

    /** N [CartListBean]. */
    private static List<Object> nList(Store s, Store.User u) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, List<Store.CartRow>> e : byShop(s, u).entrySet()) {
            Store.Shop shop = s.shops.get(e.getKey());
            List<Object> items = new ArrayList<>();
            boolean cloth = false;
            for (Store.CartRow row : e.getValue()) {
                Store.Item i = s.items.get(row.itemId);
                Store.ItemType t = i.type(row.itemTypeId);
                cloth |= i.supportClothCheck;
                items.add(J.map("cartId", String.valueOf(row.id), "skuProperties", skuText(i, row.skuId),
                        "properties", skuText(i, row.skuId),
                        "unit", J.map("skuId", String.valueOf(row.skuId), "quantity", qty(row.quantity),
                                "itemType", row.itemTypeId, "price", t.price, "measurementUnit", t.measurementUnit,
                                "minLimit", String.valueOf(t.minLimit), "maxLimit", String.valueOf(t.maxLimit),
                                "supportDecimal", t.supportDecimal,
                                "item", J.map("itemId", String.valueOf(i.id), "name", i.name, "itemCode", i.itemCode,
                                        "mainPic", s.url(i.mainPic), "rootCategoryId", (int) i.rootCategoryId))));
            }
            out.add(J.map("shopId", String.valueOf(shop.id), "shopName", shop.name, "shopFeeType", feeType(s, e.getValue()),
                    "invoice", true, "shopCity", shop.cityName, "supportClothCheck", cloth, "cartItemList", items));
        }
        return out;
    }

    /** H [CartListData]. */
    private static List<Object> hList(Store s, Store.User u) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, List<Store.CartRow>> e : byShop(s, u).entrySet()) {
            Store.Shop shop = s.shops.get(e.getKey());
            List<Object> items = new ArrayList<>();
            for (Store.CartRow row : e.getValue()) {
                Store.Item i = s.items.get(row.itemId);
                Store.ItemType t = i.type(row.itemTypeId);
                Store.Sku sku = i.sku(row.skuId);
                items.add(J.map("shopId", shop.id, "cartId", row.id, "properties", skuText(i, row.skuId),
                        "unit", J.map("skuId", row.skuId, "itemId", i.id, "quantity", (long) row.quantity,
                                "itemTypeId", row.itemTypeId, "itemType", row.itemTypeId,
                                "itemTypeDisplayIndicate", row.itemTypeId, "measurementUnit", t.measurementUnit,
                                "minLinit", t.minLimit, "maxLinit", t.maxLimit,
                                "inventory", sku == null ? 1000 : sku.inventory, "priceUnit", "元/" + t.measurementUnit,
                                "price", t.price, "status", 1, "totalPrice", t.price * row.quantity,
                                "itemSku", J.map("status", 1, "cartId", row.id, "skuId", row.skuId, "itemId", i.id,
                                        "inventory", sku == null ? 1000 : sku.inventory, "moq", t.minLimit,
                                        "quantity", (long) row.quantity, "itemTypeDisplayIndicate", row.itemTypeId,
                                        "skuCode", i.itemCode + "-" + row.skuId),
                                "item", J.map("itemId", i.id, "name", i.name, "itemCode", i.itemCode,
                                        "rootCategoryId", i.rootCategoryId, "mainCategoryId", i.categoryId,
                                        "mainPic", s.url(i.mainPic), "status", 1, "shopId", shop.id),
                                "unitIdentity", J.map("itemTypeId", row.itemTypeId, "itemId", i.id, "skuId", row.skuId))));
            }
            out.add(J.map("cartItemList", items, "shopId", shop.id, "shopName", shop.name, "shopCity", shop.cityName,
                    "shopFeeType", feeType(s, e.getValue()), "invoice", true));
        }
        return out;
    }

    /** X [StoreBean] (snake_case). */
    private static List<Object> xList(Store s, Store.User u) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, List<Store.CartRow>> e : byShop(s, u).entrySet()) {
            Store.Shop shop = s.shops.get(e.getKey());
            List<Object> goods = new ArrayList<>();
            for (Store.CartRow row : e.getValue()) {
                Store.Item i = s.items.get(row.itemId);
                Store.ItemType t = i.type(row.itemTypeId);
                Store.Sku sku = i.sku(row.skuId);
                List<Object> colors = new ArrayList<>();
                for (Store.Sku k : i.skus) colors.add(J.map("id", String.valueOf(k.id), "name", k.color, "value", k.rgb));
                goods.add(J.map("id", String.valueOf(row.id), "shop_id", String.valueOf(shop.id),
                        "goods_id", String.valueOf(i.id), "goods_name", i.name, "goods_img", s.url(i.mainPic),
                        "shop_name", shop.name, "shop_city", shop.cityName, "buy_type", row.itemTypeId,
                        "goods_num", qty(row.quantity), "num_unit", t.measurementUnit, "goods_price", J.money(t.price),
                        "price_unit", "元", "freight_type", 1, "charactor", String.valueOf(row.itemTypeId),
                        "charactor_name", t.name, "goodsNum", qty(row.quantity),
                        "color", sku == null ? null : J.map("id", String.valueOf(sku.id), "name", sku.color, "value", sku.rgb),
                        "colors", colors,
                        "options", J.map("name", t.name, "type", row.itemTypeId, "unit", t.measurementUnit, "price", t.price,
                                "price_unit", "元", "min_num", t.minLimit, "max_num", t.maxLimit, "num", (long) row.quantity)));
            }
            out.add(J.map("uid", String.valueOf(shop.ownerUserId), "shop_name", shop.name, "shop_logo", s.url(shop.logo),
                    "shop_tel", shop.tel, "shop_business_names", shop.business, "business_status", "1",
                    "shop_id", String.valueOf(shop.id), "shop_city", shop.cityName,
                    "shop_goods_num", String.valueOf(goods.size()), "goods", goods));
        }
        return out;
    }
}
