// Backend stand-in (not part of the app): the "mine" area of server.StandInServer (api.md §3.15 upload
// token, §3.17 favourites, §3.18 messages, §3.21 version): followed items and shops (on the store's
// shared favourites), the user's messages (kept here, seeded with a few per user), the OSS upload
// token that points uploads at the server's own oss/ path, and the version checks against the store's latest release.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves the favourite, message, upload and version routes from state held on the store:
 * favourites are the store's favorites strings of the form userId:kind:id, read back by followed,
 * while messages and the release live in extension objects fetched through s.ext. The JSON routes
 * answer numeric fields with hasMore or totalCount, and the form routes answer string ids and
 * snake_case keys built by xMessage, xGoods and xShop. Paging is 1-based everywhere, with page
 * numbers and sizes below 1 raised to 1, and a page past the end gives an empty list.
 */
public class MineApi implements Area {

    /** A message of a user: type 1 system (系统), 2 trade (交易), 3 supply/demand (供求). */
    public static class Message {
        public long id, userId, tradeId;
        public int type;
        public String title, content, img, time;
        public boolean read;
        public final List<String> replies = new CopyOnWriteArrayList<>();
    }

    /** The messages of every user, newest last. */
    public static class Messages {
        public final List<Message> all = new CopyOnWriteArrayList<>();
        final Map<Long, Boolean> seeded = new ConcurrentHashMap<>();
    }

    /** The latest release of the app the store holds (tests set a newer one). */
    public static class Release {
        public int versionCode = 1;
        public String versionName = "1.0", url = "apk/lsbuyer.apk";
    }

    /** Adds a message for a user (tests use it to put data in). */
    public static Message addMessage(Store s, long userId, int type, String title, String content, long tradeId) {
        Message m = new Message();
        m.id = s.nextId();
        m.userId = userId;
        m.type = type;
        m.title = title;
        m.content = content;
        m.tradeId = tradeId;
        m.img = s.url("img/msg-" + type + ".png");
        m.time = "2026-12-01 10:00:00";
        s.ext(Messages.class, Messages::new).all.add(m);
        return m;
    }

    /** The user's messages (seeds a welcome message the first time), optionally of one type. */
    public static List<Message> messagesOf(Store s, Store.User u, int type) {
        Messages ms = s.ext(Messages.class, Messages::new);
        if (ms.seeded.putIfAbsent(u.id, Boolean.TRUE) == null) {
            addMessage(s, u.id, 1, "欢迎", "欢迎使用，祝您采购愉快", 0);
        }
        List<Message> out = new ArrayList<>();
        for (Message m : ms.all) {
            if (m.userId == u.id && (type <= 0 || m.type == type)) out.add(m);
        }
        Collections.reverse(out);
        return out;
    }

    /** The ids the user follows of one kind ("item" or "shop"), ascending. */
    public static List<Long> followed(Store s, Store.User u, String kind) {
        List<Long> ids = new ArrayList<>();
        String prefix = u.id + ":" + kind + ":";
        for (String f : s.favorites) {
            if (f.startsWith(prefix)) ids.add(Long.parseLong(f.substring(prefix.length())));
        }
        Collections.sort(ids);
        return ids;
    }

    @Override
    public void register(Router r, Store s) {
        // ---------------- N favourites (type 1 item, 2 shop)
        r.json("favorite/favoritesFind", req -> {
            Store.User u = req.user();
            int type = req.intv("type", 1);
            int pageNo = Math.max(1, req.intv("pageNo", 1));
            int pageSize = Math.max(1, req.intv("pageSize", 10));
            List<Long> ids = followed(s, u, type == 2 ? "shop" : "item");
            List<Object> list = new ArrayList<>();
            int from = (pageNo - 1) * pageSize;
            for (int i = from; i < Math.min(ids.size(), from + pageSize); i++) {
                Object row = type == 2 ? shopRow(s, s.shops.get(ids.get(i))) : itemRow(s, s.items.get(ids.get(i)));
                if (row != null) list.add(row);
            }
            return J.map("hasMore", from + pageSize < ids.size(), "totalCount", ids.size(), "list", list);
        });
        r.json("favorite/favoritesSave", req -> {
            Store.User u = req.user();
            int type = req.intv("type", 1);
            long id = req.lng("objectId", 0);
            if (type == 2 ? !s.shops.containsKey(id) : !s.items.containsKey(id)) throw Reply.fail(-1, "关注对象不存在");
            s.setFavorite(u, type == 2 ? "shop" : "item", id, true);
            return Reply.ok("关注成功", null);
        });
        r.json("favorite/favoritesDelete", req -> {
            Store.User u = req.user();
            int type = req.intv("type", 1);
            s.setFavorite(u, type == 2 ? "shop" : "item", req.lng("objectId", 0), false);
            return Reply.ok("已取消关注", null);
        });

        // ---------------- X favourites (form; type 3 = shop, else goods)
        r.form("favorite/add", req -> {
            Store.User u = req.user();
            String kind = "3".equals(req.str("type")) ? "shop" : "item";
            long id = req.lng("id", 0);
            if (s.isFavorite(u, kind, id)) return Reply.code(3, "已收藏");
            s.setFavorite(u, kind, id, true);
            return Reply.ok("收藏成功", null);
        });
        r.form("favorite/delete", req -> {
            Store.User u = req.user();
            String kind = "3".equals(req.str("type")) ? "shop" : "item";
            long id = req.lng("id", 0);
            if (!s.isFavorite(u, kind, id)) return Reply.code(1, "未收藏");
            s.setFavorite(u, kind, id, false);
            return Reply.ok("删除成功", null);
        });
        r.form("favorite/list", req -> {
            Store.User u = req.user();
            boolean shops = "3".equals(req.str("type"));
            int page = Math.max(1, req.intv("page", 1));
            int pageSize = Math.max(1, req.intv("pageSize", 10));
            List<Long> ids = followed(s, u, shops ? "shop" : "item");
            if (!shops) {
                // type 1 面料 / 2 辅料: the root category of the goods
                long root = "2".equals(req.str("type")) ? 2 : 1;
                ids.removeIf(id -> s.items.get(id) == null || s.items.get(id).rootCategoryId != root);
            }
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * pageSize; i < Math.min(ids.size(), page * pageSize); i++) {
                list.add(shops ? xShop(s, s.shops.get(ids.get(i))) : xGoods(s, s.items.get(ids.get(i))));
            }
            return list;
        });

        // ---------------- H messages (@mapi.shopmall.example)
        r.json("message/list", req -> {
            Store.User u = req.user();
            int pageNo = Math.max(1, req.intv("pageNo", 1));
            int pageSize = Math.max(1, req.intv("pageSize", 10));
            List<Message> all = messagesOf(s, u, 0);
            List<Object> list = new ArrayList<>();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
                Message m = all.get(i);
                list.add(J.map("id", m.id, "img", m.img, "content", m.content, "tradeId", m.tradeId,
                        "title", m.title, "type", m.type, "createTime", m.time));
            }
            return J.map("list", list, "hasMore", pageNo * pageSize < all.size());
        });
        r.json("message/delete", req -> {
            Store.User u = req.user();
            long id = req.lng("id", 0);
            s.ext(Messages.class, Messages::new).all.removeIf(m -> m.id == id && m.userId == u.id);
            return Reply.ok("删除成功", null);
        });

        // ---------------- X messages (form, snake_case)
        r.form("message/list", req -> {
            Store.User u = req.user();
            int page = Math.max(1, req.intv("page", 1));
            int pageSize = Math.max(1, req.intv("pageSize", 10));
            List<Message> all = messagesOf(s, u, req.intv("type", 0));
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
                list.add(xMessage(all.get(i)));
            }
            return list;
        });
        r.form("message/delete", req -> {
            Store.User u = req.user();
            long id = req.lng("id", 0);
            boolean removed = s.ext(Messages.class, Messages::new).all.removeIf(m -> m.id == id && m.userId == u.id);
            return removed ? Reply.ok("删除成功", null) : Reply.code(1, "消息不存在");
        });
        r.form("message/detail", req -> {
            Message m = own(s, req.user(), req.lng("id", 0));
            m.read = true;
            Map<String, Object> d = xMessage(m);
            d.put("reply", new ArrayList<>(m.replies));
            return d;
        });
        r.form("message/reply", req -> {
            Message m = own(s, req.user(), req.lng("id", 0));
            String content = req.str("content");
            if (content == null || content.trim().isEmpty()) return Reply.code(1, "请输入回复内容");
            m.replies.add(content);
            return Reply.ok("回复成功", null);
        });

        // ---------------- upload token (N): uploads go to this server's oss/<bucket>/<key>
        r.json("image/token/v1", req -> {
            Store.User u = req.user();
            String category = req.query.getOrDefault("category", req.str("category", "generic"));
            String bucket = "lsbuyer";
            return J.map("objectKey", category + "/" + u.id + "/", "bucketName", bucket,
                    "path", s.url("oss/" + bucket + "/"), "expiration", "2099-01-01T00:00:00Z",
                    "securityToken", "sts-" + u.signToken, "accessKeySecret", "stand-in-secret",
                    "accessKeyId", "stand-in-key", "endPoint", s.url("oss/"));
        });
        // X upload (multipart): type, uid, token, upload=<file>
        r.form("upload/img", req -> {
            Store.User u = req.user();
            byte[] bytes = req.files.isEmpty() ? new byte[0] : req.files.values().iterator().next();
            String key = "lsbuyer/" + req.str("type", "avatar") + "/" + u.id + "/" + s.nextId() + ".png";
            s.objects.put(key, bytes);
            return J.map("img_url", s.url("oss/" + key));
        });

        // ---------------- versions: the store's latest release; N says whether it is above the app's versionCode
        r.json("server/isServerAlive/v1", req -> {
            Release latest = s.ext(Release.class, Release::new);
            String app = req.header("versionCode");
            boolean newer = latest.versionCode > (app == null ? 0 : Integer.parseInt(app));
            return J.map("needAert", newer, "needForceUpdate", false, "versionName", latest.versionName,
                    "packageSize", "", "content", new ArrayList<>(), "packageUrl", s.url(latest.url));
        });
        r.form("version/check", req -> {
            Release latest = s.ext(Release.class, Release::new);
            return J.map("versioncode", latest.versionCode, "url", s.url(latest.url));
        });
    }

    private static Message own(Store s, Store.User u, long id) {
        for (Message m : s.ext(Messages.class, Messages::new).all) {
            if (m.id == id && m.userId == u.id) return m;
        }
        throw Reply.fail(1, "消息不存在");
    }

    private static Map<String, Object> xMessage(Message m) {
        return J.map("id", String.valueOf(m.id), "type", String.valueOf(m.type), "title", m.title,
                "content", m.content, "create_time", m.time, "is_read", m.read ? "1" : "0",
                "is_click", m.read ? 1 : 0, "is_reply", m.replies.isEmpty() ? 0 : 1,
                "submessage", m.replies.isEmpty() ? "" : m.replies.get(m.replies.size() - 1),
                "order_id", m.tradeId, "demand_id", "", "operated_username", "", "img", m.img);
    }

    private static Object itemRow(Store s, Store.Item i) {
        if (i == null) return null;
        Store.ItemType swatch = i.type(2), bulk = i.type(3);
        return J.map("itemId", i.id, "name", i.name, "mainPic", s.url(i.mainPic), "shopId", i.shopId,
                "swatchPriceTitle", "样布价:", "swatchPriceStr", swatch == null ? "" : "¥" + J.money(swatch.price) + "/" + swatch.measurementUnit,
                "largeCargoPriceTitle", "大货价:", "largeCargoPriceStr", bulk == null ? "" : "¥" + J.money(bulk.price) + "/" + bulk.measurementUnit,
                "hasSpot", i.filter.containsValue(Store.SPOT), "hasFutures", i.filter.containsValue(Store.FUTURES));
    }

    private static Object shopRow(Store s, Store.Shop shop) {
        if (shop == null) return null;
        return J.map("shopId", shop.id, "shopName", shop.name, "shopLogo", s.url(shop.logo),
                "mainBusiness", shop.business == null ? "" : shop.business, "reputation", shop.level,
                "certificateUrl", shop.authStatus == 1 ? s.url("img/cert-" + shop.id + ".png") : "");
    }

    private static Object xGoods(Store s, Store.Item i) {
        if (i == null) return J.map();
        Store.ItemType swatch = i.type(2), bulk = i.type(3);
        return J.map("id", String.valueOf(i.id), "goods_id", String.valueOf(i.id), "name", i.name,
                "img_path", s.url(i.mainPic), "goods_type", (int) i.rootCategoryId,
                "has_swatch", swatch == null ? 0 : 1, "swatch_price", swatch == null ? 0 : swatch.price,
                "swatch_price_unit", "¥", "swatch_unit", swatch == null ? "" : swatch.measurementUnit,
                "has_large_cargo", bulk == null ? 0 : 1, "large_cargo_price", bulk == null ? 0 : bulk.price,
                "large_cargo_price_unit", "¥", "large_cargo_unit", bulk == null ? "" : bulk.measurementUnit,
                "charactor", i.filter.containsValue(Store.SPOT) ? 1 : 0, "order_num", i.saleCount,
                "favorite_flag", 1, "status", String.valueOf(i.status), "shop_id", String.valueOf(i.shopId));
    }

    private static Object xShop(Store s, Store.Shop shop) {
        if (shop == null) return J.map();
        return J.map("id", String.valueOf(shop.id), "shop_id", String.valueOf(shop.id), "shop_name", shop.name,
                "shop_logo", s.url(shop.logo), "shop_city", shop.cityName, "shop_tel", shop.tel,
                "shop_business_names", shop.business == null ? "" : shop.business, "favorite_flag", 1);
    }
}
