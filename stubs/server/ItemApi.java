// Backend stand-in (not part of the app): item detail calls of server.StandInServer (api.md §3.8), and
// the item and shop views other areas reuse (list rows, detail, X goods/company entities).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ItemApi implements Area {

    public static final String CURRENCY = "¥";
    /** Property id of the colour (the SKU property). */
    public static final long COLOR_PROPERTY = 3;

    @Override
    public void register(Router r, Store s) {
        Router.Call detail = req -> detail(s, item(s, req.lng("id", req.lng("itemId", 0))), req.userOrNull());
        r.json("item/detail/v2", detail);
        r.json("item/detail", detail);
        r.json("buyer/item/{itemId}/detail/v1", req -> buyView(s, item(s, parseId(req.pathParam("itemId")))));
        r.json("buyer/sample/getItemIdBySampleId", req -> {
            Store.Item i = s.items.get(parseId(req.str("sampleId", "")));
            if (i == null || !i.hasType(1)) throw Reply.fail(-1, "样卡不存在");
            return J.map("itemId", i.id);
        });
        r.form("goods/detail", req -> {
            Store.Item i = s.items.get(req.lng("goods_id", 0));
            if (i == null) return Reply.code(1, "商品不存在");
            Store.User u = req.userOrNull();
            return J.map("goods", xGoodsDetail(s, i, u), "company", xCompany(s, s.shops.get(i.shopId), u));
        });
    }

    static long parseId(String text) {
        String digits = text == null ? "" : text.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    static Store.Item item(Store s, long id) {
        Store.Item i = s.items.get(id);
        if (i == null) throw Reply.fail(-666, "商品不存在");
        return i;
    }

    private static String priceText(Store.ItemType t) {
        return CURRENCY + J.money(t.price) + "/" + t.measurementUnit;
    }

    private static int inventory(Store.Item i) {
        int n = 0;
        for (Store.Sku k : i.skus) n += k.inventory;
        return n;
    }

    // ------------------------------------------------------------------ views

    /** One list row: N search ItemBean, H ItemListBean, shop ItemsBean / AppLeaderBoard (one superset). */
    public static Map<String, Object> listItem(Store s, Store.Item i) {
        Store.Shop shop = s.shops.get(i.shopId);
        Store.ItemType sw = i.type(2), lc = i.type(3), cheapest = null;
        for (Store.ItemType t : i.types) if (t.id != 1 && (cheapest == null || t.price < cheapest.price)) cheapest = t;
        Map<String, Object> m = J.map("itemId", i.id, "shopId", i.shopId, "name", i.name, "shopName", shop.name,
                "status", i.status, "authStatus", shop.authStatus, "authType", shop.authType,
                "minPrice", cheapest == null ? "0.00" : J.money(cheapest.price), "minPriceUnit", CURRENCY,
                "minMeasurementUnit", cheapest == null ? "" : cheapest.measurementUnit,
                "swatchMinPrice", sw == null ? 0 : sw.price, "swatchMaxPrice", sw == null ? 0 : sw.price,
                "swatchPriceUnit", CURRENCY, "swatchMeasurementUnit", sw == null ? "" : sw.measurementUnit,
                "swatchPriceStr", sw == null ? "" : priceText(sw),
                "largeCargoMinPrice", lc == null ? 0 : lc.price, "largeCargoMaxPrice", lc == null ? 0 : lc.price,
                "largeCargoPriceUnit", CURRENCY, "largeCargoMeasurementUnit", lc == null ? "" : lc.measurementUnit,
                "largeCargoPriceStr", lc == null ? "" : priceText(lc),
                "mainCategoryId", i.categoryId, "rootCategoryId", i.rootCategoryId,
                "hasColorStand", i.hasType(1), "hasSwatch", sw != null, "hasLargeCargo", lc != null,
                "mainPic", s.url(i.mainPic), "certificateUrl", s.url("img/cert-" + shop.id + ".png"),
                "negotiation", false, "selfShop", shop.selfShop, "saleCount", i.saleCount,
                "remainCount", inventory(i), "itemUrl", "lsbuyer://m.shop.example/item/detail?id=" + i.id,
                "createTime", "2017-06-01 10:00:00");
        return m;
    }

    /** Item detail: N ItemRealBean (item/detail/v2) and H ItemDetailBean (item/detail) in one shape. */
    public static Map<String, Object> detail(Store s, Store.Item i, Store.User u) {
        Store.Shop shop = s.shops.get(i.shopId);
        Store.Category cat = s.categories.get(i.categoryId);
        List<Object> specs = new ArrayList<>();
        for (Store.ItemType t : i.types) {
            specs.add(J.map("name", t.name, "type", t.id, "unit", t.measurementUnit, "value", priceText(t),
                    "minPrice", t.price, "maxPrice", t.price, "currency", CURRENCY, "inventory", inventory(i)));
        }
        List<Object> skus = new ArrayList<>();
        List<Object> colorValues = new ArrayList<>();
        List<Object> colors = new ArrayList<>();
        String stock = i.filter.get(Store.STORAGE_KEY) == Store.SPOT ? "现货" : "期货", spec = i.attrs.get("规格");
        for (Store.Sku k : i.skus) {
            Map<String, Object> color = J.map("key", "颜色", "value", k.color, "unit", null, "rgb", k.rgb,
                    "picUrl", s.url(i.mainPic), "valueId", k.colorValueId, "valueName", k.color,
                    "colorStyle", "", "pieceCode", "", "reading", "");
            // The buy sheet (GoodsBuyDialog) groups the properties by these names: 颜色, 状态 (stock), 规格.
            Map<String, Object> props = new LinkedHashMap<>();
            props.put("颜色", color);
            props.put("状态", J.map("key", "状态", "value", stock, "valueId", i.filter.get(Store.STORAGE_KEY), "valueName", stock));
            if (spec != null) props.put("规格", J.map("key", "规格", "value", spec, "valueId", i.id * 10, "valueName", spec));
            List<Object> units = new ArrayList<>();
            for (Store.ItemType t : i.types) {
                units.add(J.map("type", t.id, "name", t.name, "value", priceText(t), "price", t.price,
                        "currency", CURRENCY, "unit", t.measurementUnit, "moq", t.minLimit, "min", t.minLimit,
                        "max", t.maxLimit, "inventory", k.inventory, "supportDecimal", t.supportDecimal));
            }
            skus.add(J.map("skuId", k.id, "itemId", i.id, "skuCode", i.itemCode + "-" + k.id,
                    "colorStandInventory", k.inventory, "properties", props, "skuUnitList", units));
            colorValues.add(J.map("valueId", k.colorValueId, "valueName", k.color, "colorStyle", "", "rgb", k.rgb,
                    "picUrl", s.url(i.mainPic), "unit", null, "pieceCode", "", "reading", ""));
            colors.add(J.map("name", k.color, "rgb", k.rgb, "picUrl", s.url(i.mainPic), "unit", null));
        }
        List<Object> attrs = new ArrayList<>();
        StringBuilder propText = new StringBuilder();
        for (Map.Entry<String, String> a : i.attrs.entrySet()) {
            attrs.add(J.map("key", a.getKey(), "value", a.getValue()));
            propText.append(propText.length() == 0 ? "" : ";").append(a.getKey()).append(':').append(a.getValue());
        }
        List<String> pics = new ArrayList<>();
        for (String p : i.pics) pics.add(s.url(p));
        Store.ItemType sw = i.type(2), lc = i.type(3);
        return J.map("itemId", i.id, "name", i.name, "itemCode", i.itemCode, "sellPoint", i.sellPoint,
                "mainPic", s.url(i.mainPic), "viewPicList", pics, "status", i.status,
                "rootCategoryId", i.rootCategoryId, "mainCategory", J.map("categoryId", i.categoryId, "name", cat.name),
                "categories", J.list(i.rootCategoryId, i.categoryId),
                "shopId", shop.id, "shopLogo", s.url(shop.logo), "shopName", shop.name, "shopLevel", shop.level,
                "shopBusiness", shop.business, "shopArea", shop.district, "companyCity", shop.cityName,
                "companyNature", shop.companyNature, "companyNatureName", shop.companyNatureName,
                "certificateUrl", s.url("img/cert-" + shop.id + ".png"), "authStatus", shop.authStatus,
                "authType", shop.authType, "selfShop", shop.selfShop, "guarantyShop", true, "imUserId", shop.imUserId,
                "detail", s.url("item/des/" + i.id), "invoice", i.invoice, "deliveryLimit", i.deliveryLimit,
                "deliveryFreeType", i.deliveryFreeType, "deliveryFrom", i.deliveryFrom, "supportClothCheck", i.supportClothCheck,
                "hasColorStand", i.hasType(1), "hasSwatch", sw != null, "hasLargeCargo", lc != null,
                "favorite", s.isFavorite(u, "item", i.id), "enableBuy", i.status == 1,
                "qrCodeUrl", s.url("img/qrcode-item-" + i.id + ".png"),
                "swatchPriceUnit", 1, "largeCargoPriceUnit", 1,
                "swatchMeasurementUnit", sw == null ? "" : sw.measurementUnit,
                "largeCargoMeasurementUnit", lc == null ? "" : lc.measurementUnit,
                "itemAppDetailList", J.list(J.map("type", "text", "value", i.detail),
                        J.map("type", "image", "value", s.url(i.pics.get(i.pics.size() - 1)))),
                "itemSpecList", specs, "sku4AppList", skus, "colorProperties", colors,
                "skuProperties", J.list(J.map("propertyId", COLOR_PROPERTY, "colorProp", true, "propertyName", "颜色",
                        "sortOrder", 1, "bindingUnit", false, "values", colorValues)),
                "propertylist", attrs, "propertyList", propText.toString());
    }

    /** N ItemBuyBean (/buyer/item/{itemId}/detail/v1): what the buy sheet offers. */
    public static Map<String, Object> buyView(Store s, Store.Item i) {
        Store.Shop shop = s.shops.get(i.shopId);
        List<Object> types = new ArrayList<>(), tags = new ArrayList<>(), skuList = new ArrayList<>();
        List<Object> values = new ArrayList<>(), visualValues = new ArrayList<>();
        for (Store.ItemType t : i.types) {
            types.add(J.map("itemTypeId", t.id, "itemTypeName", t.name));
            tags.add(J.map("type", t.name, "value", priceText(t)));
        }
        for (Store.Sku k : i.skus) {
            values.add(J.map("valueId", k.colorValueId, "valueName", k.color));
            visualValues.add(J.map("valueId", k.colorValueId, "valueName", k.color, "checkStatus", 0));
            for (Store.ItemType t : i.types) {
                Map<String, Object> visual = new LinkedHashMap<>();
                visual.put(String.valueOf(COLOR_PROPERTY), k.colorValueId);
                skuList.add(J.map("skuId", k.id, "itemId", i.id, "itemTypeId", t.id, "itemTypeName", t.name,
                        "measurementUnit", t.measurementUnit, "price", J.money(t.price), "currency", CURRENCY,
                        "minLimit", t.minLimit, "maxLimit", t.maxLimit, "stockLimit", k.inventory,
                        "skuPropertyList", J.list(J.map("propertyId", COLOR_PROPERTY, "propertyName", "颜色",
                                "skuValue", J.map("valueName", k.color, "rgb", k.rgb, "custom", false,
                                        "valueId", k.colorValueId, "picUrl", s.url(i.mainPic)))),
                        "visualPropertyMap", visual));
            }
        }
        List<String> pics = new ArrayList<>();
        for (String p : i.pics) pics.add(s.url(p));
        Map<String, Object> key = new LinkedHashMap<>();
        key.put("颜色", i.skus.size() + "色");
        return J.map("itemId", i.id, "rootCategoryId", i.rootCategoryId, "itemName", i.name,
                "mainImage", s.url(i.mainPic), "sellPoint", i.sellPoint, "imageList", pics,
                "detailPropertyMap", new LinkedHashMap<>(i.attrs), "keyPropertyMap", key,
                "shopInfo", shopInfo(s, shop), "itemTypeList", types, "priceTagList", tags, "skuList", skuList,
                "skuPropertyList", J.list(J.map("propertyId", COLOR_PROPERTY, "propertyName", "颜色",
                        "propertyValueList", values)),
                "visualPropertyList", J.list(J.map("propertyId", COLOR_PROPERTY, "propertyName", "颜色",
                        "propertyValueList", visualValues)));
    }

    /** Shop summary (ItemBuyBean.ShopInfoBean, demand RecommendShopListBean, ...). */
    public static Map<String, Object> shopInfo(Store s, Store.Shop shop) {
        return J.map("shopId", shop.id, "shopName", shop.name, "shopLogo", s.url(shop.logo), "imUserId", shop.imUserId,
                "reputation", shop.score, "district", shop.district, "userType", 2, "shopType", String.valueOf(shop.shopType),
                "mainBusiness", shop.business, "shopFlagList", J.list(J.map("shopFlagIcon", s.url("img/flag-auth.png"),
                        "shopFlagText", "实力商家")));
    }

    /** H ShopListBean (shop search rows). */
    public static Map<String, Object> shopListBean(Store s, Store.Shop shop) {
        return J.map("shopId", shop.id, "shopName", shop.name, "shopUrl", "lsbuyer://m.shop.example/shop/home?id=" + shop.id,
                "shopLogo", s.url(shop.logo), "companyCity", shop.cityName, "companyNature", shop.companyNature,
                "companyNatureName", shop.companyNatureName, "companyBusinessNames", shop.business,
                "authStatus", shop.authStatus, "authType", shop.authType,
                "certificateUrl", s.url("img/cert-" + shop.id + ".png"), "shopLevel", shop.level);
    }

    // ------------------------------------------------------------------ X (snake_case)

    /** X GoodsEntity of a list. */
    public static Map<String, Object> xGoods(Store s, Store.Item i, Store.User u) {
        Store.ItemType sw = i.type(2), lc = i.type(3);
        return J.map("id", String.valueOf(i.id), "goods_id", String.valueOf(i.id), "name", i.name,
                "img_path", s.url(i.mainPic), "collcetId", "", "is_avalibel", i.status == 1 ? 1 : 0,
                "has_large_cargo", lc == null ? 0 : 1, "has_swatch", sw == null ? 0 : 1,
                "large_cargo_price", lc == null ? 0 : lc.price, "large_cargo_unit", lc == null ? "" : lc.measurementUnit,
                "large_cargo_price_unit", "元", "swatch_price", sw == null ? 0 : sw.price,
                "swatch_unit", sw == null ? "" : sw.measurementUnit, "swatch_price_unit", "元",
                "favorite_flag", s.isFavorite(u, "item", i.id) ? 1 : 0, "status", String.valueOf(i.status),
                "goods_type", (int) i.rootCategoryId, "love_num", 0, "charactor", 0, "order_num", i.saleCount);
    }

    /** X goods/detail "goods". */
    public static Map<String, Object> xGoodsDetail(Store s, Store.Item i, Store.User u) {
        Map<String, Object> m = xGoods(s, i, u);
        List<String> images = new ArrayList<>();
        for (String p : i.pics) images.add(s.url(p));
        List<Object> attributes = new ArrayList<>();
        for (Map.Entry<String, String> a : i.attrs.entrySet()) attributes.add(J.map("key", a.getKey(), "name", a.getKey(), "value", a.getValue()));
        List<Object> colors = new ArrayList<>();
        for (Store.Sku k : i.skus) {
            colors.add(J.map("id", k.id, "name", k.color, "value", k.rgb, "rgb_value", k.rgb, "isChecked", false));
        }
        List<Object> options = new ArrayList<>();
        for (Store.ItemType t : i.types) {
            options.add(J.map("type", t.id, "name", t.name, "price", J.money(t.price), "price_unit", "元",
                    "unit", t.measurementUnit, "min_num", t.minLimit, "max_num", t.maxLimit, "init_num", t.minLimit,
                    "num", t.minLimit, "isChecked", false));
        }
        Store.Category cat = s.categories.get(i.categoryId), root = s.categories.get(i.rootCategoryId);
        m.putAll(J.map("images", images, "attributes", attributes, "color", colors, "options", options,
                "category", J.list(J.map("id", String.valueOf(root.id), "name", root.name),
                        J.map("id", String.valueOf(cat.id), "name", cat.name)),
                "origin", i.deliveryFrom, "cargo_num", i.itemCode, "agent_cargo_num", i.itemCode,
                "freight_type", 1, "freight_memo", "包邮", "status", i.status == 1 ? 1 : -1));
        return m;
    }

    /** X CompanyEntity. */
    public static Map<String, Object> xCompany(Store s, Store.Shop shop, Store.User u) {
        return J.map("shop_id", String.valueOf(shop.id), "id", String.valueOf(shop.id), "shop_name", shop.name,
                "uid", String.valueOf(shop.ownerUserId), "mobile", "1380000" + shop.id, "qq", "", "email", "",
                "realname", shop.name, "shop_tel", shop.tel, "goods_type", "1", "shop_business_names", shop.business,
                "business_status", "1", "shop_logo", s.url(shop.logo),
                "favorite_flag", s.isFavorite(u, "shop", shop.id) ? 1 : 0, "shop_city", shop.cityName);
    }
}
