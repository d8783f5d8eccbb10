// Backend stand-in (not part of the app): home page calls of server.StandInServer (api.md §3.5): the
// N/S template list, the H and X home pages (built from the store's banners, categories, shops and
// items) and the cart count shown on home and item pages.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeApi implements Area {

    private static final String LINK = "lsbuyer://m.shop.example/";

    @Override
    public void register(Router r, Store s) {
        r.json("buyerHome/index/v1.5", req -> {
            Store.User u = req.userOrNull();
            return J.map("cartNum", u == null ? 0 : s.cartCount(u.id), "list", templates(s));
        });
        r.json("cart/total", req -> {
            Store.User u = req.userOrNull();
            return J.map("totalCartNum", u == null ? 0 : s.cartCount(u.id));
        });
        r.json("home/index", req -> {
            List<Object> banners = new ArrayList<>();
            for (Store.Banner b : s.banners) {
                banners.add(J.map("title", b.title, "url", b.targetUrl, "imgUrl", s.url(b.pic)));
            }
            List<Object> shops = new ArrayList<>();
            for (Store.Shop shop : s.shops.values()) {
                shops.add(J.map("imgUrl", s.url(shop.logo), "title", shop.name, "contentId", shop.id));
            }
            List<Object> items = new ArrayList<>();
            for (Store.Item i : s.items.values()) {
                items.add(J.map("imgUrl", s.url(i.mainPic), "title", i.name, "contentId", i.id));
            }
            return J.map("banners", banners, "buttonGroups", J.list(
                    J.map("type", 1, "buttons", shops),
                    J.map("type", 3, "buttons", items.subList(0, Math.min(4, items.size()))),
                    J.map("type", 4, "buttons", shops)));
        });
        r.form("home/index", req -> {
            List<Object> banners = new ArrayList<>();
            for (Store.Banner b : s.banners) {
                String id = b.targetUrl.replaceAll("^.*[?&]id=([0-9]+).*$", "$1");
                boolean item = b.targetUrl.contains("/item/detail");
                banners.add(J.map("type", item ? 1 : 3, "contentid", item ? id : "", "title", b.title,
                        "url", b.targetUrl, "img_url", s.url(b.pic)));
            }
            List<Object> fabric = new ArrayList<>(), accessories = new ArrayList<>(), fabricCats = new ArrayList<>();
            for (Store.Item i : s.items.values()) {
                (i.rootCategoryId == 1 ? fabric : accessories).add(xButton(s.url(i.mainPic), String.valueOf(i.id), i.name));
            }
            for (Store.Category c : s.categoryChildren(1)) fabricCats.add(xButton(s.url(c.imgUrl), String.valueOf(c.id), c.name));
            List<Object> shops = new ArrayList<>(), origins = new ArrayList<>();
            for (Store.Shop shop : s.shops.values()) {
                shops.add(xButton(s.url(shop.logo), String.valueOf(shop.id), shop.name));
                origins.add(xButton(s.url("img/origin-" + shop.id + ".png"), String.valueOf(SearchApi.cityIdOf(s, shop)), shop.cityName));
            }
            return J.map("banner", banners, "button", J.map(
                    "tuijian", fabric.subList(0, Math.min(3, fabric.size())),
                    "chandi", origins.subList(0, Math.min(2, origins.size())),
                    "mianliaocat", fabricCats, "mianliaogoods", fabric, "shangjia", shops, "fuliaogoods", accessories));
        });
    }

    private static Map<String, Object> xButton(String img, String id, String title) {
        return J.map("img_url", img, "contentid", id, "title", title);
    }

    /**
     * The N/S home template list: 1 banner, 6 categories (each opens the results of its root category
     * searched by its name) and the channel, service, fabric-inspection and e-finance entries,
     * 3 recommended items, 7 fabric template (four pictures), 13 headline (scrolling titles).
     */
    static List<Object> templates(Store s) {
        List<Object> banners = new ArrayList<>();
        for (Store.Banner b : s.banners) banners.add(element(s, b.title, b.pic, b.targetUrl, 0));
        List<Object> categories = new ArrayList<>();
        List<String> rootIds = new ArrayList<>(), rootNames = new ArrayList<>();
        for (Store.Category root : s.categoryChildren(0)) {
            rootIds.add(String.valueOf(root.id));
            rootNames.add(root.name);
            for (Store.Category c : s.categoryChildren(root.id)) {
                categories.add(element(s, c.name, c.imgUrl,
                        LINK + "home/goodsHomeFilter?categoryId=" + root.id + "&title=" + encode(c.name), 0));
            }
        }
        categories.add(element(s, "面辅料频道", "img/entry-lv2home.png", LINK + "home/lv2home?title=" + encode("面辅料频道")
                + "&ids=" + String.join(",", rootIds) + "&names=" + encode(String.join(",", rootNames)), 0));
        categories.add(element(s, "平台服务", "img/entry-lsservice.png", LINK + "home/lsservice", 0));
        categories.add(element(s, "我要验布", "img/entry-cloth.png", LINK + "home/clothServer?needsLogin=1", 0));
        categories.add(element(s, "e-Finance", "img/entry-finance.png", LINK + "home/lsFinance", 0));
        List<Object> items = new ArrayList<>();
        for (Store.Item i : s.items.values()) {
            items.add(element(s, i.name, i.mainPic, LINK + "item/detail?id=" + i.id, i.saleCount));
        }
        List<Object> shops = new ArrayList<>();
        for (Store.Shop shop : s.shops.values()) shops.add(element(s, shop.name, shop.logo, LINK + "shop/home?id=" + shop.id, 0));
        List<Object> news = new ArrayList<>();
        for (Store.Item i : s.items.values()) news.add(element(s, "新品上架：" + i.name, i.mainPic, LINK + "item/detail?id=" + i.id, 0));
        return J.list(
                template(1, 1, false, null, null, null, banners),
                template(6, 4, false, null, null, null, categories),
                template(13, 1, false, "头条", s.url("img/headline.png"), LINK + "item/detail?id=1001",
                        news.subList(0, Math.min(3, news.size()))),
                template(3, 2, true, "热门推荐", null, null, items.subList(0, Math.min(4, items.size()))),
                template(7, 4, true, "品牌面料", null, null, items.subList(0, Math.min(4, items.size()))),
                template(10, 4, true, "优质商家", null, null, shops));
    }

    private static Map<String, Object> template(int type, int spec, boolean hasTitle, String title, String pic,
                                                String targetUrl, List<Object> elements) {
        return J.map("type", type, "spec", spec, "topRange", 10, "hasTitle", hasTitle, "title", title, "pic", pic,
                "targetUrl", targetUrl, "elementList", elements);
    }

    private static Map<String, Object> element(Store s, String title, String pic, String targetUrl, int num) {
        return J.map("num", num, "pic", s.url(pic), "title", title, "targetUrl", targetUrl, "picW", 300, "picH", 300);
    }

    private static String encode(String text) {
        try {
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return text;
        }
    }
}
