// Backend stand-in (not part of the app): the shop area (api.md §3.16, shop share of §3.22): N/S shop
// info, shop home (navigation tabs + hot items), shop item pages, S basic info by IM user, H shop info,
// X shop company, the shop share info and the business-licence picture.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopApi implements Area {

    /** Navigation tab types of shop/dcinfo (targetUrl): 0 home, 1 all items. */
    static final String TAB_HOME = "0", TAB_ITEMS = "1";
    static final int PAGE_SIZE = 10;

    @Override
    public void register(Router r, Store s) {
        // N shop/Presenter (ShopActivity, StarShopFragment), S STAR_SHOP_INFO
        r.json("shop/dcshopInfo", req -> {
            Store.Shop shop = find(s, req);
            Store.User u = req.userOrNull();
            Map<String, Object> info = J.map("shopId", String.valueOf(shop.id), "shopName", shop.name,
                    "shopLogo", s.url(shop.logo), "background", s.url(shop.background), "shopLevel", shop.level,
                    "businessNames", shop.business, "companyNature", shop.companyNature,
                    "companyNatureName", shop.companyNatureName, "imUserId", shop.imUserId,
                    "provinceName", shop.provinceName, "cityName", shop.cityName, "shopType", shop.shopType,
                    "certificateUrl", s.url("img/cert-" + shop.id + ".png"));
            return J.map("shopInfo", info, "favorite", s.isFavorite(u, "shop", shop.id));
        });
        // N/S shop home: the navigation tabs and a hot-items block
        r.json("shop/dcinfo", req -> {
            Store.Shop shop = find(s, req);
            List<Object> hot = new ArrayList<>();
            for (Store.Item i : s.itemsOfShop(shop.id)) if (i.status == 1) hot.add(ItemApi.listItem(s, i));
            Map<String, Object> headers = J.map("title", shop.name, "type", 2001,
                    "elementList", J.list(J.map("title", "首页", "targetUrl", TAB_HOME),
                            J.map("title", "宝贝", "targetUrl", TAB_ITEMS)));
            Map<String, Object> hotBlock = J.map("title", "热销推荐", "type", 2008, "spec", 2, "appLeaderBoard", hot);
            return J.map("dced", true, "headers", headers, "list", J.list(hotBlock));
        });
        // N/S one page of a navigation tab's items (targetUrl 1 = all items of the shop)
        r.json("shop/naving/targetUrl", req -> {
            Store.Shop shop = find(s, req);
            int pageNo = Math.max(1, req.intv("pageNo", 1));
            List<Store.Item> items = new ArrayList<>();
            for (Store.Item i : s.itemsOfShop(shop.id)) if (i.status == 1) items.add(i);
            int from = Math.min(items.size(), (pageNo - 1) * PAGE_SIZE), to = Math.min(items.size(), from + PAGE_SIZE);
            List<Object> rows = new ArrayList<>();
            for (Store.Item i : items.subList(from, to)) rows.add(ItemApi.listItem(s, i));
            return J.map("hasMore", to < items.size(), "showSellVol", 0, "items", rows);
        });
        // S shop/mvp/BasicPresenter (ShopBasicInfoActivity): by IM user id (or shop token = shop id)
        r.json("buyer/shop/info/v2", req -> {
            Store.Shop shop = byImUser(s, req.str("imUserId", ""));
            if (shop == null) shop = s.shops.get(req.lng("shopToken", 0));
            if (shop == null) throw Reply.fail(-1, "店铺不存在");
            List<Object> base = J.list(kv("店铺名称", shop.name), kv("企业性质", shop.companyNatureName),
                    kv("所在地区", shop.district));
            List<Object> business = J.list(kv("主营产品", shop.business), kv("联系电话", shop.tel));
            return J.map("shopName", shop.name, "shopLogo", s.url(shop.logo), "shopLevel", shop.level,
                    "shopType", shop.shopType, "shopStatus", 1, "location", shop.district,
                    "authStatus", shop.authStatus, "authType", shop.authType,
                    "certificateUrl", s.url("img/cert-" + shop.id + ".png"), "shopFlagList", J.list(),
                    "detailInfo", J.list(base, business));
        });
        // H ShopInfoActionModel (ui/view/shop/ShopHomeActivity)
        r.json("shop/info", req -> {
            Store.Shop shop = find(s, req);
            return J.map("companyNature", shop.companyNature, "companyNatureName", shop.companyNatureName,
                    "shopId", shop.id, "shopName", shop.name, "shopLog", s.url(shop.logo), "shopLevel", shop.level,
                    "companyCity", shop.cityName, "companyBusinessName", shop.business);
        });
        // X ui/goods/ShopHomeActivity
        r.form("shop/company", req -> {
            Store.Shop shop = s.shops.get(req.lng("shop_id", 0));
            if (shop == null) throw Reply.fail(1, "店铺不存在");
            return ItemApi.xCompany(s, shop, req.userOrNull());
        });
        // N shop/Presenter, shop/qr/Presenter, SharePresenter; S ShareStore.shopShare
        r.json("shop/get-share-info", req -> {
            Store.Shop shop = find(s, req);
            return J.map("title", shop.name, "content", shop.business, "pic", s.url(shop.logo),
                    "targetUrl", s.url("shop/share/" + shop.id));
        });
        // com.fenbelix.buyer.business.BusinessAuthActivity: the licence picture
        r.raw("shop/business-auth/", (req, res) -> res.bytes("image/png", PageApi.png(req.path, 200, 140)));
    }

    private static Map<String, Object> kv(String key, String value) {
        return J.map("key", key, "value", value == null ? "" : value);
    }

    static Store.Shop byImUser(Store s, String imUserId) {
        for (Store.Shop shop : s.shops.values()) if (shop.imUserId.equals(imUserId)) return shop;
        return null;
    }

    /** The shop named by "id" (a number, sent as text or number), else by "imUserId". */
    static Store.Shop find(Store s, Request req) {
        Store.Shop shop = s.shops.get(req.lng("id", 0));
        if (shop == null) shop = byImUser(s, req.str("imUserId", ""));
        if (shop == null) throw Reply.fail(-1, "店铺不存在");
        return shop;
    }
}
