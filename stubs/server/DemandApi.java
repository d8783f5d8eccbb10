// Backend stand-in (not part of the app): the demand (purchase request) calls of server.StandInServer
// (api.md §3.14, §3.22 demand share, §3.15 public/upload-img-list): the demand units and category tree,
// publishing and editing a demand, the buyer's demand lists (S, H red dots, N), detail (S and N), finish,
// cancel, delete and refresh, the offers (replies) shops made on a demand, the demand track and the
// photo batch upload, whose files are kept with the OSS stand-in objects (served back under oss/).
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DemandApi implements Area {

    /** Demand status: 0 auditing, 1 audit failed, 2 purchasing, 3 finished, 4 cancelled, 5 timed out, 6 deleted. */
    public static final int AUDITING = 0, AUDIT_FAILED = 1, PURCHASING = 2, FINISHED = 3, CANCELLED = 4,
            TIMED_OUT = 5, DELETED = 6;

    /** A published demand. */
    public static class Demand {
        public long id, userId;
        public int rootCategoryId, mainCategoryId, subMainCategoryId, status = AUDITING, pv, score = 80;
        public String mainCategoryName = "", subMainCategoryName = "", purchaseQty = "", purchaseQtyUnit = "",
                description = "", voicePath = "", userContactMobile = "", timePeriod = "", refuseTypeName = "",
                refuseRemark = "";
        /** Attribute name -> value(s) as the app sent them (pidName -> vidNames). */
        public final Map<String, String> properties = new LinkedHashMap<>();
        public final List<String> imgPaths = new ArrayList<>();
        public long createTime = System.currentTimeMillis();

        public String title() {
            String name = mainCategoryName == null || mainCategoryName.isEmpty() ? "采购需求" : mainCategoryName;
            return purchaseQty == null || purchaseQty.isEmpty() ? name : name + " " + purchaseQty + purchaseQtyUnit;
        }
    }

    /** An offer (reply) of a shop's item on a demand. */
    public static class Offer {
        public long id, demandId, shopId, itemId;
        public String name, mainPic, swatchPrice = "20.00", largeCargoPrice = "12.00", unit = "米";
        public long time = System.currentTimeMillis();
    }

    public static class Demands {
        public final List<Demand> all = new ArrayList<>();
        public final List<Offer> offers = new ArrayList<>();

        public synchronized Demand byId(long id) {
            for (Demand d : all) if (d.id == id && d.status != DELETED) return d;
            return null;
        }

        public synchronized List<Demand> of(long userId) {
            List<Demand> out = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                Demand d = all.get(i);
                if (d.userId == userId && d.status != DELETED) out.add(d);
            }
            return out;
        }

        public synchronized List<Offer> offersOf(long demandId) {
            List<Offer> out = new ArrayList<>();
            for (Offer o : offers) if (o.demandId == demandId) out.add(o);
            return out;
        }
    }

    public static Demands state(Store s) {
        return s.ext(Demands.class, Demands::new);
    }

    /** A shop's offer of one of its items on the demand; tests seed with it. */
    public static Offer addOffer(Store s, long demandId, long itemId) {
        Store.Item item = s.items.get(itemId);
        Offer o = new Offer();
        o.id = s.nextId();
        o.demandId = demandId;
        o.itemId = itemId;
        o.shopId = item.shopId;
        o.name = item.name;
        o.mainPic = item.mainPic;
        synchronized (state(s)) {
            state(s).offers.add(o);
        }
        return o;
    }

    private static final String[] QTY_UNITS = {"米", "公斤", "码", "件"};

    @Override
    public void register(Router r, Store s) {
        // ---------------- publish (H, G2): units, categories, photos, add / update
        r.json("demand/unit/v2", req -> J.map(
                "qtyUnit", J.list(QTY_UNITS),
                "gramWeight", J.list("100", "150", "200"),
                "gramWeightUnit", J.list("g/m²", "g/y"),
                "number", J.list("40S", "60S"),
                "gateUnit", J.list("请选择", "cm", "inch"),
                "timePeriod", J.list("7", "15", "30")));
        r.json("demand/category/v2/new", req -> categories(req.intv("rootCategoryId", 1)));
        r.json("demand/prop/add", req -> null);
        r.json("demand/prop/delete", req -> null);
        r.raw("public/upload-img-list", (req, res) -> {
            List<String> urls = new ArrayList<>();
            for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
                String key = "demand/" + s.nextId() + "-" + f.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
                s.objects.put(key, f.getValue());
                urls.add(s.url("oss/" + key));
            }
            res.json(J.map("code", 200, "message", "success", "data", J.map("list", urls)));
        });
        r.json("buyer/demand/add/v3", req -> {
            Store.User u = req.user();
            Demand d = new Demand();
            d.id = s.nextId();
            d.userId = u.id;
            fill(d, req, s);
            synchronized (state(s)) {
                state(s).all.add(d);
            }
            return released(s, d);
        });
        r.json("buyer/demand/update/v3", req -> {
            Demand d = own(s, req);
            fill(d, req, s);
            d.status = AUDITING;
            return released(s, d);
        });

        // ---------------- publish (N, G4): initial form data, add / edit
        r.json("buyer/demand/add/init/v1", req -> init(s, req.user(), null));
        r.json("buyer/demand/edit/init", req -> init(s, req.user(), own(s, req)));
        r.json("buyer/demand/add/v6", req -> {
            Store.User u = req.user();
            Demand d = new Demand();
            d.id = s.nextId();
            d.userId = u.id;
            fillN(d, req);
            synchronized (state(s)) {
                state(s).all.add(d);
            }
            return released(s, d);
        });
        r.json("buyer/demand/update/v6", req -> {
            Demand d = own(s, req);
            fillN(d, req);
            d.status = AUDITING;
            return released(s, d);
        });

        // ---------------- G1 (X form calls, snake_case): publish, voice upload, my list, detail, found
        r.form("user/publish", req -> {
            Store.User u = req.user();
            Demand d = new Demand();
            d.id = s.nextId();
            d.userId = u.id;
            d.rootCategoryId = req.intv("goods_type", 1);
            d.mainCategoryName = req.str("category", "");
            d.description = req.str("description", "");
            d.voicePath = req.str("voice", "");
            d.purchaseQty = req.str("num", "");
            d.purchaseQtyUnit = req.str("unit", "");
            String[][] attrs = {{"brand", "品牌"}, {"charactor", "性质"}, {"material", "材质"}, {"color", "颜色"},
                    {"season", "季节"}, {"pattern", "图案"}, {"style", "风格"}, {"craftwork", "工艺"}, {"width", "门幅"},
                    {"width_unit", "门幅单位"}, {"weight", "克重"}, {"weight_unit", "克重单位"}, {"origin", "产地"},
                    {"specification", "规格"}, {"uses", "用途"}};
            for (String[] a : attrs) {
                String v = req.str(a[0], "");
                if (!v.isEmpty()) d.properties.put(a[1], v);
            }
            for (String img : req.str("images", "").split(",")) {
                if (!img.trim().isEmpty()) d.imgPaths.add(img.trim());
            }
            synchronized (state(s)) {
                state(s).all.add(d);
            }
            return J.map("id", String.valueOf(d.id));
        });
        r.form("upload/voice", req -> {
            req.user();
            byte[] bytes = req.files.isEmpty() ? new byte[0] : req.files.values().iterator().next();
            String key = "voice/" + s.nextId() + ".mp3";
            s.objects.put(key, bytes);
            return J.map("voice_url", s.url("oss/" + key));
        });
        r.form("user/demand-list", req -> {
            Store.User u = req.user();
            int status = req.intv("status", -1);
            List<Object> list = new ArrayList<>();
            for (Demand d : state(s).of(u.id)) {
                boolean found = d.status == FINISHED;
                if (status == 1 && found || status == 0 && !found) continue;
                list.add(J.map("id", String.valueOf(d.id), "uid", String.valueOf(d.userId), "descrip",
                        d.description.isEmpty() ? d.title() : d.description, "create_time", time(d.createTime),
                        "img_path", d.imgPaths.isEmpty() ? "" : d.imgPaths.get(0), "goods_type", d.rootCategoryId,
                        "status", found ? 1 : 0));
            }
            int page = Math.max(1, req.intv("page", 1)), size = Math.max(1, req.intv("pagesize", 10));
            int from = (page - 1) * size;
            return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
        });
        r.form("user/demand-detail", req -> {
            Store.User u = req.user();
            Demand d = state(s).byId(req.lng("id", 0));
            if (d == null || d.userId != u.id) throw Reply.fail(3, "需求不存在");
            List<Object> items = new ArrayList<>();
            for (Object a : attrs(d)) {
                Map<?, ?> m = (Map<?, ?>) a;
                items.add(J.map("key", m.get("pidName"), "value", m.get("vidNames")));
            }
            return J.map("id", String.valueOf(d.id), "uid", String.valueOf(d.userId), "goods_type", d.rootCategoryId,
                    "description", d.description, "voice_path", d.voicePath, "num", d.purchaseQty, "unit",
                    d.purchaseQtyUnit, "category_parent_name", d.mainCategoryName, "category_son_name",
                    d.subMainCategoryName, "other_img_paths", String.join(",", d.imgPaths),
                    "status", d.status == FINISHED ? 1 : 0, "items", items);
        });
        r.form("user/demand-finded", req -> {
            Store.User u = req.user();
            Demand d = state(s).byId(req.lng("id", 0));
            if (d == null || d.userId != u.id) throw Reply.fail(2, "需求不存在");
            d.status = FINISHED;
            return J.map("status", 1);
        });

        // ---------------- lists: S (G2 tabs), H (red dots), N (G4 tabs)
        r.json("buyer/demand/list/v3", req -> entry(s, req.user(), req.intv("status", -1),
                req.intv("pageNo", 1), req.intv("pageSize", 10), false));
        r.json("demand/list/v2", req -> entry(s, req.user(), req.intv("status", -1),
                req.intv("pageNo", 1), req.intv("pageSize", 10), req.intv("isOnlyLoadRedDotInfo", 0) == 1));
        r.json("buyer/demand/list/v4", req -> {
            Store.User u = req.user();
            int status = req.intv("status", -1);
            List<Object> list = new ArrayList<>();
            for (Demand d : state(s).of(u.id)) {
                if (status != -1 && d.status != status) continue;
                list.add(J.map("demandId", String.valueOf(d.id), "title", d.title(), "status", d.status,
                        "timeText", time(d.createTime), "pv", String.valueOf(d.pv),
                        "imgPath", d.imgPaths.isEmpty() ? "" : d.imgPaths.get(0), "score", String.valueOf(d.score),
                        "replyCount", state(s).offersOf(d.id).size()));
            }
            return page(list, req.intv("pageNo", 1), req.intv("pageSize", 10));
        });

        // ---------------- detail: S (G3) and N (G4)
        r.json("demand/get/v2", req -> detailS(s, own(s, req)));
        r.json("buyer/demand/detail/v3", req -> detailN(s, own(s, req)));
        r.json("demand/get-share-info", req -> {
            Demand d = state(s).byId(req.lng("id", req.lng("demandId", 0)));
            if (d == null) throw Reply.fail(-1, "需求不存在");
            return J.map("title", d.title(), "content", d.description,
                    "pic", d.imgPaths.isEmpty() ? s.url("img/demand.png") : d.imgPaths.get(0),
                    "targetUrl", s.url("demand/share/" + d.id));
        });

        // ---------------- actions
        r.json("demand/finish/v2", req -> setStatus(s, req, FINISHED));
        r.json("demand/cancel/v2", req -> setStatus(s, req, CANCELLED));
        r.json("demand/delete/v2", req -> setStatus(s, req, DELETED));
        r.json("buyer/demand/refreshTime", req -> {
            Demand d = own(s, req);
            d.createTime = System.currentTimeMillis();
            return null;
        });

        // ---------------- offers: S/N reply list, "I have goods" view, H reply list
        r.json("buyer/demand/reply/list/v3", req -> {
            Demand d = own(s, req);
            List<Object> list = new ArrayList<>();
            for (Offer o : state(s).offersOf(d.id)) list.add(offer(s, d, o));
            return page(list, req.intv("pageNo", 1), req.intv("pageSize", 10));
        });
        r.json("buyer/demand/reply/view/v1", req -> null);
        r.json("demand/reply/list/v2", req -> {
            Demand d = own(s, req);
            List<Object> list = new ArrayList<>();
            for (Offer o : state(s).offersOf(d.id)) list.add(offer(s, d, o));
            return J.map("list", list, "hasMore", false);
        });
        r.json("demand/requiremore/v2", req -> Reply.ok("已通知商家继续报价", null));

        // ---------------- track (N)
        r.json("buyer/demand/trace/v1", req -> {
            Demand d = own(s, req);
            List<Object> trace = new ArrayList<>();
            trace.add(J.map("id", "1", "skipPage", 0, "content", "需求已发布，等待审核", "paramValue", "",
                    "time", time(d.createTime), "mobile", ""));
            int offers = state(s).offersOf(d.id).size();
            if (offers > 0) {
                trace.add(0, J.map("id", "2", "skipPage", 1, "content", "已有" + offers + "家商家接单", "paramValue",
                        String.valueOf(d.id), "time", time(System.currentTimeMillis()), "mobile", ""));
            }
            return J.map("demandInfo", J.map("demandId", String.valueOf(d.id),
                            "imgs", d.imgPaths.isEmpty() ? "" : d.imgPaths.get(0), "publicTime", time(d.createTime)),
                    "crmBuyerOprator", J.map("opratorName", "采购顾问", "opratorMobile", "4001234567", "opratorAvatar",
                            s.url("img/oprator.png")),
                    "telephone", "4001234567", "demandTraceList", trace);
        });
        r.json("buyer/demand/productNameList", req -> {
            // the product names of a root category are its sub-categories in the store
            long root = req.lng("rootCategoryId", 1);
            List<Object> names = new ArrayList<>();
            for (Store.Category c : s.categoryChildren(root)) names.add(J.map("valueId", c.id, "name", c.name));
            Store.Category rc = s.categories.get(root);
            return J.map("product", J.map("propertyId", root, "propertyName", rc == null ? "" : rc.name,
                    "propertyList", names, "encode", ""));
        });
    }

    // ------------------------------------------------------------------ helpers

    private static Object init(Store s, Store.User u, Demand d) {
        Map<String, Object> m = J.map("seed", false, "mobile", u.mobile == null ? "" : u.mobile, "allowCall", true,
                "scoreRuleUrl", s.url("subject/demand/score.html"), "purchaseQtyUnit", J.list(QTY_UNITS),
                "breadthUnitList", J.list("cm", "inch"), "gramUnitList", J.list("g/m²", "g/y"),
                "timePeriod", J.list("7天", "15天", "30天"), "propertyList", J.list(), "photoGuide", "");
        if (d != null) {
            m.put("demand", J.map("demandId", String.valueOf(d.id), "rootCategoryId", d.rootCategoryId,
                    "ingredient", d.mainCategoryName, "title", d.title(), "purchaseQty", d.purchaseQty,
                    "purchaseQtyUnit", d.purchaseQtyUnit, "timePeriod", d.timePeriod, "description", d.description,
                    "userContactMobile", d.userContactMobile, "allowCall", true,
                    "imgPathList", new ArrayList<>(d.imgPaths), "score", d.score + "分"));
        }
        return m;
    }

    /** N DemandPublishReqBean: the product name (ingredient) stands for the category name. */
    private static void fillN(Demand d, Request req) {
        d.rootCategoryId = req.intv("rootCategoryId", 1);
        d.mainCategoryName = req.str("ingredient", "");
        double qty = req.dbl("purchaseQty", 0);
        d.purchaseQty = qty == Math.rint(qty) ? String.valueOf((long) qty) : String.valueOf(qty);
        d.purchaseQtyUnit = req.str("purchaseQtyUnit", "");
        d.timePeriod = req.str("timePeriod", "");
        d.description = req.str("description", "");
        d.userContactMobile = req.str("userContactMobile", "");
        d.imgPaths.clear();
        List<String> imgs = req.list("imgPaths");
        if (imgs != null) d.imgPaths.addAll(imgs);
    }

    private static Demand own(Store s, Request req) {
        Store.User u = req.user();
        Demand d = state(s).byId(req.lng("demandId", req.lng("id", 0)));
        if (d == null || d.userId != u.id) throw Reply.fail(-1, "需求不存在");
        return d;
    }

    private static Object setStatus(Store s, Request req, int status) {
        own(s, req).status = status;
        return null;
    }

    private static void fill(Demand d, Request req, Store s) {
        d.rootCategoryId = req.intv("rootCategoryId", d.rootCategoryId);
        d.mainCategoryId = req.intv("mainCategoryId", d.mainCategoryId);
        d.subMainCategoryId = req.intv("subMainCategoryId", d.subMainCategoryId);
        d.mainCategoryName = categoryName(d.rootCategoryId, d.mainCategoryId);
        d.subMainCategoryName = categoryName(d.rootCategoryId, d.subMainCategoryId);
        d.purchaseQty = req.str("purchaseQty", "");
        d.purchaseQtyUnit = req.str("purchaseQtyUnit", "");
        d.description = req.str("description", "");
        d.voicePath = req.str("voicePath", "");
        d.userContactMobile = req.str("userContactMobile", "");
        d.timePeriod = req.str("timePeriod", "");
        d.properties.clear();
        JsonArray props = req.array("properties");
        if (props != null) {
            for (JsonElement e : props) {
                JsonObject p = e.getAsJsonObject();
                String name = p.has("pidName") && !p.get("pidName").isJsonNull() ? p.get("pidName").getAsString() : "";
                String value = p.has("vidNames") && !p.get("vidNames").isJsonNull() ? p.get("vidNames").getAsString() : "";
                if (!name.isEmpty() && !value.isEmpty()) d.properties.put(name, value);
            }
        }
        d.imgPaths.clear();
        List<String> imgs = req.list("imgPaths");
        if (imgs != null) d.imgPaths.addAll(imgs);
    }

    private static Object released(Store s, Demand d) {
        List<Object> shops = new ArrayList<>();
        for (Store.Shop shop : s.shops.values()) {
            if (shops.size() == 2) break;
            shops.add(J.map("shopId", String.valueOf(shop.id), "shopName", shop.name, "shopType", "1",
                    "userType", 1, "reputation", shop.score, "district", shop.district == null ? "" : shop.district,
                    "mainBusiness", shop.business == null ? "" : shop.business, "imUserId",
                    shop.imUserId == null ? "" : shop.imUserId, "shopLogo", shop.logo == null ? "" : s.url(shop.logo),
                    "shopFlagList", J.list()));
        }
        return J.map("demandId", d.id, "lsContactMobile", "4001234567", "lsWorkTime", "9:00-18:00",
                "demandStatusDesc", "需求已提交，审核通过后将推送给商家", "recommendShopList", shops);
    }

    /** The S/H list envelope (DemandEntryBean): red dots per status tab and one page of demands. */
    private static Object entry(Store s, Store.User u, int status, int pageNo, int pageSize, boolean onlyRed) {
        List<Demand> mine = state(s).of(u.id);
        List<Object> statusData = new ArrayList<>();
        int[][] tabs = {{PURCHASING}, {FINISHED}, {AUDIT_FAILED}};
        String[] names = {"进行中", "已完成", "审核未通过"};
        for (int i = 0; i < tabs.length; i++) {
            statusData.add(J.map("status", tabs[i][0], "statusText", names[i], "showRedDot", false));
        }
        if (onlyRed) return J.map("statusDataList", statusData, "list", null);
        List<Object> list = new ArrayList<>();
        for (Demand d : mine) {
            // the underway tab (2) also holds the demands still being audited
            boolean in = status == -1 || d.status == status || (status == PURCHASING && d.status == AUDITING);
            if (!in) continue;
            list.add(J.map("demandId", d.id, "title", d.title(), "pv", d.pv,
                    "replyCount", state(s).offersOf(d.id).size(), "conversationCount", 0,
                    "createTime", time(d.createTime), "publishTimeText", time(d.createTime),
                    "refuseRemark", d.refuseRemark, "status", d.status, "showRedDot", false,
                    "statusText", statusText(d.status), "imgPath", d.imgPaths.isEmpty() ? "" : d.imgPaths.get(0),
                    "rootCategoryId", d.rootCategoryId, "refuseTypeName", d.refuseTypeName, "voicePath", d.voicePath));
        }
        return J.map("statusDataList", statusData, "list", page(list, pageNo, pageSize));
    }

    private static Map<String, Object> page(List<Object> all, int pageNo, int pageSize) {
        int size = pageSize <= 0 ? 10 : pageSize;
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * size);
        List<Object> list = from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
        int totalPage = (all.size() + size - 1) / size;
        return J.map("totalCount", all.size(), "totalPage", totalPage, "hasMore", from + size < all.size(),
                "pageNo", pageNo, "pageSize", size, "list", new ArrayList<>(list));
    }

    private static List<Object> attrs(Demand d) {
        List<Object> out = new ArrayList<>();
        out.add(J.map("pidName", "需求编号", "vidNames", String.valueOf(d.id)));
        out.add(J.map("pidName", "品类", "vidNames", d.mainCategoryName));
        if (!d.purchaseQty.isEmpty()) {
            out.add(J.map("pidName", "采购数量", "vidNames", d.purchaseQty + d.purchaseQtyUnit));
        }
        for (Map.Entry<String, String> p : d.properties.entrySet()) {
            out.add(J.map("pidName", p.getKey(), "vidNames", p.getValue()));
        }
        return out;
    }

    /**
     * The S detail's rows: no 品类 row (the edit form has the category names), and 克重 and 门幅 with their
     * units in one row (the edit form has the units in their own fields).
     */
    private static List<Object> attrsS(Demand d) {
        List<Object> out = new ArrayList<>();
        for (Object a : attrs(d)) {
            Map<?, ?> m = (Map<?, ?>) a;
            String name = (String) m.get("pidName");
            if (name.equals("品类") || name.endsWith("单位")) continue;
            out.add(J.map("pidName", name, "vidNames", m.get("vidNames") + d.properties.getOrDefault(name + "单位", "")));
        }
        return out;
    }

    /** lz DemandDetailsBean (S, G3 detail), which the G2 edit form reads back: the period as its days. */
    private static Object detailS(Store s, Demand d) {
        String days = d.timePeriod.replaceAll("\\D", "");
        Map<String, Object> m = J.map("demandId", d.id, "userId", d.userId,
                "timePeriod", days.isEmpty() ? 0 : Integer.parseInt(days),
                "rootCategoryId", d.rootCategoryId, "mainCategoryId", d.mainCategoryId,
                "subMainCategoryId", d.subMainCategoryId, "mainCategoryName", d.mainCategoryName,
                "subMainCategoryName", d.subMainCategoryName, "closingTime", "", "description", d.description,
                "voicePath", d.voicePath, "status", d.status, "statusText", statusText(d.status), "demandState", 0,
                "createTime", time(d.createTime), "userContactMobile", d.userContactMobile,
                "refuseTypeName", d.refuseTypeName, "refuseRemark", d.refuseRemark, "purchaseQty", d.purchaseQty,
                "purchaseQtyUnit", d.purchaseQtyUnit, "title", d.title(), "imgPathList", new ArrayList<>(d.imgPaths),
                "pv", d.pv, "publishTimeText", time(d.createTime), "replyTimes", state(s).offersOf(d.id).size(),
                "detailInfoList", attrsS(d));
        m.put("gramWeight", d.properties.getOrDefault("克重", ""));
        m.put("gramWeightUnit", d.properties.getOrDefault("克重单位", ""));
        m.put("number", d.properties.getOrDefault("支数", ""));
        m.put("gate", d.properties.getOrDefault("门幅", ""));
        m.put("gateUnit", d.properties.getOrDefault("门幅单位", ""));
        return m;
    }

    /** N DemandDetailsBean (G4 detail). */
    private static Object detailN(Store s, Demand d) {
        List<String> tags = new ArrayList<>();
        if (!d.mainCategoryName.isEmpty()) tags.add(d.mainCategoryName);
        return J.map("demandId", String.valueOf(d.id), "serverId", "1", "score", d.score, "title", d.title(),
                "userId", String.valueOf(d.userId), "publishTimeText", time(d.createTime),
                "description", d.description, "canChat", true, "refuseTypeName", d.refuseTypeName,
                "refuseRemark", d.refuseRemark,
                "demandTrace", J.map("seed", false, "id", "1", "demandId", String.valueOf(d.id),
                        "content", "需求已发布，等待审核", "createTime", time(d.createTime),
                        "updateTime", time(d.createTime), "jump", 1),
                "status", d.status, "pv", d.pv, "deliveryCity", "杭州", "chatTip", "", "tags", tags,
                "imUserId", "lsw-service", "imNickName", "采购顾问", "imAvatar", s.url("img/oprator.png"),
                "imgPathList", new ArrayList<>(d.imgPaths), "mobile", "4001234567",
                "originalPathList", new ArrayList<>(d.imgPaths), "detailInfoList", attrs(d),
                "statusText", statusText(d.status), "replyCount", state(s).offersOf(d.id).size());
    }

    /** One offer in the shape both reply lists read (fx DemandGrabBean.ListBean and N DemandOrdersItemBean). */
    private static Object offer(Store s, Demand d, Offer o) {
        Store.Shop shop = s.shops.get(o.shopId);
        return J.map("replyId", o.id, "demandId", d.id, "shopId", o.shopId,
                "shopName", shop == null ? "" : shop.name, "shopType", 1,
                "imUserId", shop == null || shop.imUserId == null ? "" : shop.imUserId,
                "imUserName", shop == null ? "" : shop.name, "itemId", o.itemId, "name", o.name,
                "mainPic", o.mainPic == null ? "" : s.url(o.mainPic), "remainCount", 3, "status", 1,
                "rootCategoryId", d.rootCategoryId, "replyTimeText", time(o.time), "createTime", time(o.time),
                "recommend", false, "hasSpot", true, "hasFutures", false, "hasSwatch", true, "hasLargeCargo", true,
                "hasColorStand", false, "isTackSample", false, "saleCount", 0,
                "swatchPriceTitle", "样布价", "swatchMaxPriceText", "¥" + o.swatchPrice + "/" + o.unit,
                "swatchMinPrice", o.swatchPrice, "swatchMaxPrice", o.swatchPrice, "swatchPriceUnit", "元",
                "swatchMeasurementUnit", o.unit,
                "largeCargoPriceTitle", "大货价", "largeCargoPriceText", "¥" + o.largeCargoPrice + "/" + o.unit,
                "largeCargoMinPrice", o.largeCargoPrice, "largeCargoMaxPrice", o.largeCargoPrice,
                "largeCargoPriceUnit", "元", "largeCargoMeasurementUnit", o.unit, "shopFlagList", J.list(),
                "mainCategoryId", d.mainCategoryId, "detailInfo", J.list(o.name, "样布价 ¥" + o.swatchPrice + "/" + o.unit,
                        "大货价 ¥" + o.largeCargoPrice + "/" + o.unit));
    }

    private static String statusText(int status) {
        switch (status) {
            case AUDITING: return "审核中";
            case AUDIT_FAILED: return "审核未通过";
            case PURCHASING: return "采购中";
            case FINISHED: return "已找到";
            case CANCELLED: return "已取消";
            case TIMED_OUT: return "已过期";
            default: return "已删除";
        }
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(t));
    }

    // ------------------------------------------------------------------ the demand category tree

    /** Root 1 面料 (groups with sub-categories), root 2 辅料 (a flat list); each leaf with its properties. */
    private static List<Object> categories(int root) {
        List<Object> out = new ArrayList<>();
        if (root == 2) {
            out.add(category(201, "纽扣", 2, null, prop("材质", true, "树脂", "金属", "贝壳")));
            out.add(category(202, "拉链", 2, null, prop("材质", true, "尼龙", "金属"), prop("颜色", false, "黑色", "白色")));
            out.add(category(203, "织带", 2, null, prop("用途", false, "服装", "箱包")));
        } else {
            out.add(category(101, "棉类", 1, J.list(
                    category(1011, "全棉府绸", 1, null, prop("成分", true, "100%棉", "棉涤混纺")),
                    category(1012, "牛仔布", 1, null, prop("成分", true, "100%棉", "弹力棉")))));
            out.add(category(102, "丝类", 1, J.list(
                    category(1021, "真丝双绉", 1, null, prop("成分", true, "100%桑蚕丝")))));
        }
        return out;
    }

    private static Map<String, Object> category(int id, String name, int root, List<Object> subs, Object... props) {
        return J.map("categoryId", id, "categoryName", name, "rootCategoryId", root, "subCategoryList", subs,
                "propertyList", J.list(props));
    }

    private static Object prop(String name, boolean required, String... values) {
        List<Object> vs = new ArrayList<>();
        for (String v : values) vs.add(J.map("name", v, "custom", false));
        return J.map("propName", name, "required", required, "valueListNew", vs);
    }

    private static String categoryName(int root, int id) {
        for (Object o : categories(root)) {
            Map<?, ?> c = (Map<?, ?>) o;
            if (((Number) c.get("categoryId")).intValue() == id) return (String) c.get("categoryName");
            Object subs = c.get("subCategoryList");
            if (subs instanceof List) {
                for (Object so : (List<?>) subs) {
                    Map<?, ?> sc = (Map<?, ?>) so;
                    if (((Number) sc.get("categoryId")).intValue() == id) return (String) sc.get("categoryName");
                }
            }
        }
        return "";
    }
}
