// Backend stand-in (not part of the app): the in-memory store of server.StandInServer, seeded with a
// small data set (users, areas, categories and properties, shops, items with SKUs and prices, banners,
// hot words) plus sessions and SMS codes. Area classes keep state of their own through ext(...).
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

public class Store {

    // ---------------------------------------------------------------- model

    public static class User {
        public long id;
        public String userName, mobile, password, avatar, email, realName, companyName, contactName, tel, qq;
        public int userType = 1, sex = 1;
        public boolean grayLevel;
        public long countryId = 1, provinceId, cityId, areaId;
        public String address = "";
        public String signToken = "";
        public String payPassword;
        /** Whether the settings' debug switch may open the debug panel for this user (common/tip/appConfig). */
        public boolean debugOff;
        public String birthday = "1990-01-01";
        /** What the S profile screens saved (user/account/contact/save, .../company-info/save). */
        public com.google.gson.JsonObject contactInfo = new com.google.gson.JsonObject();
        public com.google.gson.JsonObject companyInfo = new com.google.gson.JsonObject();
    }

    public static class Area {
        public long id, parentId;
        public String name, postCode;
        public int level;
    }

    public static class Category {
        public long id, parentId;
        public String name, imgUrl;
        public int sortOrder;
    }

    /** A property of a root category (composition, usage, ...), also a search filter key. */
    public static class Property {
        public long id, rootCategoryId;
        public String name, code;
        public final Map<Long, String> values = new LinkedHashMap<>();
    }

    public static class Shop {
        public long id, ownerUserId;
        public String name, logo, background, provinceName, cityName, district, business, imUserId, tel;
        public int level = 3, score = 90, companyNature = 1, shopType = 1, authStatus = 1, authType = 1;
        public String companyNatureName;
        public boolean selfShop;
    }

    /** One way an item is sold: 1 sample card (样卡), 2 swatch (样布/样品), 3 bulk (大货). */
    public static class ItemType {
        public int id;
        public String name, measurementUnit;
        public double price;
        public int minLimit, maxLimit;
        public boolean supportDecimal;
    }

    public static class Sku {
        public long id, itemId, colorValueId;
        public String color, rgb;
        public int inventory = 1000;
    }

    public static class Item {
        public long id, shopId, rootCategoryId, categoryId;
        public String name, itemCode, sellPoint, mainPic, detail;
        public final List<String> pics = new ArrayList<>();
        /** Shown attributes (成分, 克重, 幅宽 ...), in order. */
        public final Map<String, String> attrs = new LinkedHashMap<>();
        /** Search filter values: property id -> value id (composition, usage, storage). */
        public final Map<Long, Long> filter = new LinkedHashMap<>();
        public final List<ItemType> types = new ArrayList<>();
        public final List<Sku> skus = new ArrayList<>();
        public int status = 1, saleCount, deliveryLimit = 7, deliveryFreeType = 1;
        public String deliveryFrom;
        public boolean invoice = true, supportClothCheck;

        public ItemType type(int typeId) {
            for (ItemType t : types) if (t.id == typeId) return t;
            return null;
        }

        public Sku sku(long skuId) {
            for (Sku s : skus) if (s.id == skuId) return s;
            return null;
        }

        public boolean hasType(int typeId) {
            return type(typeId) != null;
        }

        public double minPrice() {
            double min = Double.MAX_VALUE;
            for (ItemType t : types) if (t.id != 1) min = Math.min(min, t.price);
            return min == Double.MAX_VALUE ? 0 : min;
        }
    }

    public static class Banner {
        public long id;
        public String place, title, pic, targetUrl;
    }

    /** A cart row (owned by userId); the cart area works on these, home counts them. */
    public static class CartRow {
        public long id, userId, itemId, skuId;
        public int itemTypeId;
        public double quantity;
    }

    // ---------------------------------------------------------------- data

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<Long, Area> areas = new LinkedHashMap<>();
    public final Map<Long, Category> categories = new LinkedHashMap<>();
    public final Map<Long, Property> properties = new LinkedHashMap<>();
    public final Map<Long, Shop> shops = new LinkedHashMap<>();
    public final Map<Long, Item> items = new LinkedHashMap<>();
    public final List<Banner> banners = new ArrayList<>();
    public final List<String> hotWords = new ArrayList<>();
    public final List<CartRow> cart = Collections.synchronizedList(new ArrayList<CartRow>());
    /** Favourites: "userId:kind:id" with kind "item" or "shop" (item detail and shop pages read it). */
    public final java.util.Set<String> favorites = ConcurrentHashMap.newKeySet();
    /** Uploaded objects of the OSS stand-in: "bucket/key" -> bytes. */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    /** The root (country) of the area tree; public/area-list without an id lists its children. */
    public static final long COUNTRY_ID = 1;
    /** Search filter key of the storage option (现货 / 期货). */
    public static final long STORAGE_KEY = 9001, SPOT = 90011, FUTURES = 90012;

    private final Map<String, Long> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> ext = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);
    private final SecureRandom random = new SecureRandom();
    /** Set by StandInServer when it starts, e.g. "http://127.0.0.1:8080/". */
    volatile String baseUrl = "http://127.0.0.1:8080/";

    public Store() {
        seed();
    }

    // ---------------------------------------------------------------- services

    /** A fresh id for anything new (cart rows, orders, addresses, ...). */
    public long nextId() {
        return ids.incrementAndGet();
    }

    /** The server's base URL ("http://127.0.0.1:PORT/"). */
    public String baseUrl() {
        return baseUrl;
    }

    /** An absolute URL on this server for a relative path such as "img/item-1001-1.png". */
    public String url(String relative) {
        if (relative == null || relative.isEmpty() || relative.contains("://")) return relative;
        return baseUrl + (relative.startsWith("/") ? relative.substring(1) : relative);
    }

    /**
     * Per-store state of an area class (e.g. its orders), made on first use:
     * {@code OrderState s = store.ext(OrderState.class, OrderState::new);}
     */
    @SuppressWarnings("unchecked")
    public <T> T ext(Class<T> key, Supplier<T> maker) {
        return (T) ext.computeIfAbsent(key, k -> maker.get());
    }

    public synchronized String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.id);
        u.signToken = UUID.randomUUID().toString().replace("-", "");
        return token;
    }

    public void logout(String token) {
        if (token != null) sessions.remove(token);
    }

    /** Ends every session of the user (password changed). */
    public void logoutAll(User u) {
        sessions.values().removeIf(id -> id == u.id);
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Long id = sessions.get(token);
        return id == null ? null : users.get(id);
    }

    /** A new sign token for the pay signature (§2.7). */
    public String rotateSignToken(User u) {
        u.signToken = UUID.randomUUID().toString().replace("-", "");
        return u.signToken;
    }

    public User userByName(String nameOrMobile) {
        if (nameOrMobile == null) return null;
        for (User u : users.values()) {
            if (nameOrMobile.equals(u.userName) || nameOrMobile.equals(u.mobile)) return u;
        }
        return null;
    }

    public User userByMobile(String mobile) {
        if (mobile == null) return null;
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    public synchronized User addUser(String userName, String mobile, String password) {
        User u = new User();
        u.id = nextId();
        u.userName = userName == null || userName.isEmpty() ? mobile : userName;
        u.mobile = mobile;
        u.password = password;
        u.avatar = "img/avatar-" + u.id + ".png";
        u.realName = u.userName;
        users.put(u.id, u);
        return u;
    }

    /** "Sends" an SMS: makes and keeps a 6-digit code for the mobile (tests read it with lastSmsCode). */
    public String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile == null ? "" : mobile, code);
        return code;
    }

    public String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** True when the code is the last one sent to the mobile (it stays valid until the next one). */
    public boolean checkSms(String mobile, String code) {
        if (mobile == null || code == null) return false;
        return code.equals(smsCodes.get(mobile));
    }

    /** Graphic captchas: signature -> the text of the picture (tests read it here). */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** Captcha passes: uuid -> mobile (or "") handed out by check-captcha / is-captcha-show. */
    public final Map<String, String> captchaPasses = new ConcurrentHashMap<>();

    public List<Area> areaChildren(long parentId) {
        List<Area> out = new ArrayList<>();
        for (Area a : areas.values()) if (a.parentId == parentId) out.add(a);
        return out;
    }

    public List<Category> categoryChildren(long parentId) {
        List<Category> out = new ArrayList<>();
        for (Category c : categories.values()) if (c.parentId == parentId) out.add(c);
        return out;
    }

    public List<Property> propertiesOf(long rootCategoryId) {
        List<Property> out = new ArrayList<>();
        for (Property p : properties.values()) if (p.rootCategoryId == rootCategoryId) out.add(p);
        return out;
    }

    public List<Item> itemsOfShop(long shopId) {
        List<Item> out = new ArrayList<>();
        for (Item i : items.values()) if (i.shopId == shopId) out.add(i);
        return out;
    }

    public boolean isFavorite(User u, String kind, long id) {
        return u != null && favorites.contains(u.id + ":" + kind + ":" + id);
    }

    public void setFavorite(User u, String kind, long id, boolean on) {
        if (on) favorites.add(u.id + ":" + kind + ":" + id);
        else favorites.remove(u.id + ":" + kind + ":" + id);
    }

    public int cartCount(long userId) {
        int n = 0;
        synchronized (cart) {
            for (CartRow r : cart) if (r.userId == userId) n++;
        }
        return n;
    }

    // ---------------------------------------------------------------- seed

    private void seed() {
        // users: buyer / 123456 (13800000001), risky / 123456 (gray level, 13800000002), buyer2 / 654321
        User u1 = user(1, "buyer", "13800000001", "123456", "杭州布艺有限公司", "张三");
        u1.provinceId = 330000;
        u1.cityId = 330100;
        u1.areaId = 330106;
        u1.address = "文三路 100 号";
        u1.payPassword = "112233";
        User u2 = user(2, "risky", "13800000002", "123456", "绍兴纺织贸易", "李四");
        u2.grayLevel = true;
        user(3, "buyer2", "13800000003", "654321", "苏州服饰", "王五");

        // areas: country 1 > provinces > cities > districts (leaves)
        area(1, 0, "中国", "", 0);
        area(330000, 1, "浙江省", "310000", 1);
        area(320000, 1, "江苏省", "210000", 1);
        area(330100, 330000, "杭州市", "310000", 2);
        area(330600, 330000, "绍兴市", "312000", 2);
        area(320500, 320000, "苏州市", "215000", 2);
        area(330102, 330100, "上城区", "310002", 3);
        area(330106, 330100, "西湖区", "310013", 3);
        area(330603, 330600, "柯桥区", "312030", 3);
        area(320509, 320500, "吴江区", "215200", 3);

        // categories: roots 1 面料 (fabric), 2 辅料 (accessories)
        category(1, 0, "面料", 1);
        category(2, 0, "辅料", 2);
        category(11, 1, "棉布", 1);
        category(12, 1, "丝绸", 2);
        category(13, 1, "化纤", 3);
        category(21, 2, "纽扣", 1);
        category(22, 2, "拉链", 2);
        property(1001, 1, "成分", "ingredient", 101, "棉", 102, "真丝", 103, "涤纶");
        property(1002, 1, "用途", "usage", 111, "衬衫", 112, "连衣裙", 113, "家纺");
        property(2001, 2, "材质", "material", 201, "树脂", 202, "金属");
        property(2002, 2, "用途", "usage", 211, "服装", 212, "箱包");

        // shops
        shop(501, "杭州丝绸坊", "浙江省", "杭州市", "真丝面料", 1, "生产厂家");
        shop(502, "柯桥棉纺", "浙江省", "绍兴市", "棉布 化纤", 2, "贸易商");
        shop(503, "苏州辅料行", "江苏省", "苏州市", "纽扣 拉链", 1, "生产厂家");

        // items: types 1 样卡 / 2 样布 (辅料: 样品) / 3 大货
        Item i;
        i = item(1001, 501, 1, 12, "真丝双绉", "100% 桑蚕丝，柔滑垂顺", 102, 112, SPOT, 356);
        i.attrs.put("成分", "100%桑蚕丝");
        i.attrs.put("克重", "16姆米");
        i.attrs.put("幅宽", "114cm");
        type(i, 1, "样卡", 8.00, "张", 1, 1, false);
        type(i, 2, "样布", 45.00, "米", 1, 10, true);
        type(i, 3, "大货", 38.00, "米", 50, 100000, true);
        sku(i, 1, "白色", "#FFFFFF");
        sku(i, 2, "大红", "#CC0000");
        sku(i, 3, "藏青", "#1F2A44");

        i = item(1002, 501, 1, 12, "真丝素绉缎", "光泽柔和，适合礼服", 102, 111, FUTURES, 120);
        i.attrs.put("成分", "100%桑蚕丝");
        i.attrs.put("克重", "19姆米");
        i.attrs.put("幅宽", "114cm");
        type(i, 2, "样布", 68.00, "米", 1, 10, true);
        type(i, 3, "大货", 59.00, "米", 30, 100000, true);
        sku(i, 1, "米白", "#F5F0E1");
        sku(i, 2, "黑色", "#000000");

        i = item(1003, 502, 1, 11, "全棉府绸", "40支高密，挺括透气", 101, 111, SPOT, 980);
        i.attrs.put("成分", "100%棉");
        i.attrs.put("克重", "110g/㎡");
        i.attrs.put("幅宽", "150cm");
        type(i, 1, "样卡", 5.00, "张", 1, 1, false);
        type(i, 2, "样布", 18.00, "米", 1, 10, true);
        type(i, 3, "大货", 12.50, "米", 100, 100000, true);
        sku(i, 1, "漂白", "#FFFFFF");
        sku(i, 2, "浅蓝", "#A8C8E8");

        i = item(1004, 502, 1, 13, "涤棉帆布", "耐磨厚实，家纺箱包两用", 103, 113, SPOT, 210);
        i.attrs.put("成分", "65%涤 35%棉");
        i.attrs.put("克重", "280g/㎡");
        i.attrs.put("幅宽", "160cm");
        type(i, 2, "样布", 15.00, "米", 1, 10, true);
        type(i, 3, "大货", 9.80, "米", 100, 100000, true);
        sku(i, 1, "卡其", "#C3B091");

        i = item(1005, 503, 2, 21, "树脂四眼纽扣", "18L 哑光，耐洗不褪色", 201, 211, SPOT, 5000);
        i.attrs.put("材质", "树脂");
        i.attrs.put("规格", "18L");
        type(i, 2, "样品", 0.50, "颗", 1, 50, false);
        type(i, 3, "大货", 0.12, "颗", 1000, 10000000, false);
        sku(i, 1, "黑色", "#000000");
        sku(i, 2, "白色", "#FFFFFF");

        i = item(1006, 503, 2, 22, "金属拉链", "5号铜牙，顺滑耐用", 202, 212, FUTURES, 800);
        i.attrs.put("材质", "铜");
        i.attrs.put("规格", "5号 20cm");
        type(i, 2, "样品", 2.00, "条", 1, 20, false);
        type(i, 3, "大货", 0.80, "条", 500, 1000000, false);
        sku(i, 1, "银色", "#C0C0C0");
        sku(i, 2, "金色", "#D4AF37");

        // banners and hot words
        banner("home", "真丝新品", "lsbuyer://m.shop.example/item/detail?id=1001");
        banner("home", "柯桥棉纺", "lsbuyer://m.shop.example/shop/home?id=502");
        banner("home", "辅料专区", "lsbuyer://m.shop.example/home/goodsHomeFilter?categoryId=2&title=%E8%BE%85%E6%96%99");
        Collections.addAll(hotWords, "真丝", "棉布", "帆布", "纽扣", "拉链");
    }

    private User user(long id, String name, String mobile, String password, String company, String contact) {
        User u = new User();
        u.id = id;
        u.userName = name;
        u.mobile = mobile;
        u.password = password;
        u.avatar = "img/avatar-" + id + ".png";
        u.companyName = company;
        u.contactName = contact;
        u.realName = contact;
        u.email = name + "@mail.example";
        u.tel = "0571-8800000" + id;
        u.qq = "10000" + id;
        users.put(id, u);
        return u;
    }

    private void area(long id, long parentId, String name, String postCode, int level) {
        Area a = new Area();
        a.id = id;
        a.parentId = parentId;
        a.name = name;
        a.postCode = postCode;
        a.level = level;
        areas.put(id, a);
    }

    private void category(long id, long parentId, String name, int sort) {
        Category c = new Category();
        c.id = id;
        c.parentId = parentId;
        c.name = name;
        c.sortOrder = sort;
        c.imgUrl = "img/category-" + id + ".png";
        categories.put(id, c);
    }

    private void property(long id, long root, String name, String code, Object... values) {
        Property p = new Property();
        p.id = id;
        p.rootCategoryId = root;
        p.name = name;
        p.code = code;
        for (int k = 0; k + 1 < values.length; k += 2) {
            p.values.put(((Number) values[k]).longValue(), (String) values[k + 1]);
        }
        properties.put(id, p);
    }

    private void shop(long id, String name, String province, String city, String business, int nature, String natureName) {
        Shop s = new Shop();
        s.id = id;
        s.name = name;
        s.logo = "img/shop-" + id + ".png";
        s.background = "img/shop-bg-" + id + ".png";
        s.provinceName = province;
        s.cityName = city;
        s.district = province + " " + city;
        s.business = business;
        s.companyNature = nature;
        s.companyNatureName = natureName;
        s.imUserId = "shop" + id;
        s.tel = "0575-8600" + id;
        shops.put(id, s);
    }

    private Item item(long id, long shopId, long root, long cat, String name, String sellPoint,
                      long material, long usage, long storage, int saleCount) {
        Item i = new Item();
        i.id = id;
        i.shopId = shopId;
        i.rootCategoryId = root;
        i.categoryId = cat;
        i.name = name;
        i.itemCode = "LS" + id;
        i.sellPoint = sellPoint;
        i.mainPic = "img/item-" + id + "-1.png";
        i.pics.add(i.mainPic);
        i.pics.add("img/item-" + id + "-2.png");
        i.detail = name + "：" + sellPoint;
        i.filter.put(root == 1 ? 1001L : 2001L, material);
        i.filter.put(root == 1 ? 1002L : 2002L, usage);
        i.filter.put(STORAGE_KEY, storage);
        i.saleCount = saleCount;
        i.deliveryFrom = shops.get(shopId).cityName;
        i.supportClothCheck = root == 1;
        items.put(id, i);
        return i;
    }

    private void type(Item i, int id, String name, double price, String unit, int min, int max, boolean decimal) {
        ItemType t = new ItemType();
        t.id = id;
        t.name = name;
        t.price = price;
        t.measurementUnit = unit;
        t.minLimit = min;
        t.maxLimit = max;
        t.supportDecimal = decimal;
        i.types.add(t);
    }

    private void sku(Item i, int n, String color, String rgb) {
        Sku s = new Sku();
        s.id = i.id * 10 + n;
        s.itemId = i.id;
        s.colorValueId = s.id;
        s.color = color;
        s.rgb = rgb;
        i.skus.add(s);
    }

    private void banner(String place, String title, String targetUrl) {
        Banner b = new Banner();
        b.id = banners.size() + 1;
        b.place = place;
        b.title = title;
        b.pic = "img/banner-" + b.id + ".png";
        b.targetUrl = targetUrl;
        banners.add(b);
    }
}
