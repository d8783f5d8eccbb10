// Backend stand-in (not part of the app): delivery address calls of server.StandInServer (api.md §3.3):
// list, get, add, edit, set default and delete the logged-in user's addresses, for N/H (JSON) and X (form).
package server;

import static server.AccountApi.areaName;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressApi implements Area {

    /** One delivery address of a user. */
    public static class Address {
        public long id, userId, countryId = Store.COUNTRY_ID, provinceId, cityId, areaId;
        public String name, mobile, tel, address, postCode, email;
        public boolean isDefault;
    }

    /** The addresses of every user (store.ext). */
    public static class Addresses {
        public final List<Address> all = new ArrayList<>();

        public synchronized List<Address> of(long userId) {
            List<Address> out = new ArrayList<>();
            for (Address a : all) if (a.userId == userId) out.add(a);
            return out;
        }

        public synchronized Address get(long userId, long id) {
            for (Address a : all) if (a.userId == userId && a.id == id) return a;
            return null;
        }
    }

    public static Addresses state(Store s) {
        return s.ext(Addresses.class, Addresses::new);
    }

    @Override
    public void register(Router r, Store s) {
        r.json("address/list", req -> {
            List<Object> out = new ArrayList<>();
            for (Address a : state(s).of(req.user().id)) out.add(json(s, a, req.isS()));
            return out;
        });
        r.json("address/get", req -> json(s, must(s, req.user(), req.lng("id", 0)), false));
        r.json("address/save", req -> {
            Store.User u = req.user();
            Address a = new Address();
            a.id = s.nextId();
            a.userId = u.id;
            fill(req.params, a);
            check(a);
            Addresses st = state(s);
            synchronized (st) {
                if (st.of(u.id).isEmpty()) a.isDefault = true;
                if (a.isDefault) for (Address o : st.of(u.id)) o.isDefault = false;
                st.all.add(a);
            }
            return a.id;
        });
        r.json("address/update", req -> {
            Store.User u = req.user();
            Address a = must(s, u, req.lng("id", 0));
            Addresses st = state(s);
            synchronized (st) {
                fill(req.params, a);
                check(a);
                if (a.isDefault) for (Address o : st.of(u.id)) if (o != a) o.isDefault = false;
            }
            return null;
        });
        r.json("address/set-default", req -> {
            Store.User u = req.user();
            setDefault(s, u, must(s, u, req.lng("id", 0)));
            return null;
        });
        r.json("address/delete", req -> {
            Store.User u = req.user();
            delete(s, u, must(s, u, req.lng("id", 0)));
            return null;
        });

        // X (old screens)
        r.form("user/address-list", req -> {
            List<Object> out = new ArrayList<>();
            for (Address a : state(s).of(req.user().id)) out.add(x(s, a));
            return out;
        });
        r.form("user/get-address", req -> {
            Store.User u = req.user();
            Address a = req.has("id") && req.lng("id", 0) != 0 ? state(s).get(u.id, req.lng("id", 0)) : defaultOf(s, u);
            return a == null ? new JsonObject() : x(s, a);
        });
        r.form("user/edit-address", req -> {
            Store.User u = req.user();
            long id = req.lng("id", 0);
            Addresses st = state(s);
            Address a = id == 0 ? null : st.get(u.id, id);
            boolean added = a == null;
            if (added) {
                a = new Address();
                a.id = s.nextId();
                a.userId = u.id;
            }
            a.name = req.str("name", a.name);
            a.mobile = req.str("mobile", a.mobile);
            a.tel = req.str("tel", a.tel);
            a.countryId = req.lng("country_id", a.countryId);
            a.provinceId = req.lng("province_id", a.provinceId);
            a.cityId = req.lng("city_id", a.cityId);
            a.areaId = req.lng("area_id", a.areaId);
            a.address = req.str("address", a.address);
            a.postCode = req.str("zcode", a.postCode);
            a.email = req.str("email", a.email);
            check(a);
            if (added) {
                synchronized (st) {
                    if (st.of(u.id).isEmpty()) a.isDefault = true;
                    st.all.add(a);
                }
            }
            return null;
        });
        r.form("user/address-default", req -> {
            Store.User u = req.user();
            setDefault(s, u, must(s, u, req.lng("id", 0)));
            return null;
        });
        r.form("user/address-delete", req -> {
            Store.User u = req.user();
            delete(s, u, must(s, u, req.lng("id", 0)));
            return null;
        });
    }

    // ------------------------------------------------------------------ work

    /** Adds an address for a user (tests seed with it); the first one becomes the default. */
    public static Address add(Store s, Store.User u, String name, String mobile, long provinceId, long cityId,
                              long areaId, String address) {
        Address a = new Address();
        a.id = s.nextId();
        a.userId = u.id;
        a.name = name;
        a.mobile = mobile;
        a.provinceId = provinceId;
        a.cityId = cityId;
        a.areaId = areaId;
        a.address = address;
        Store.Area area = s.areas.get(areaId);
        a.postCode = area == null ? "" : area.postCode;
        Addresses st = state(s);
        synchronized (st) {
            a.isDefault = st.of(u.id).isEmpty();
            st.all.add(a);
        }
        return a;
    }

    public static Address defaultOf(Store s, Store.User u) {
        List<Address> list = state(s).of(u.id);
        for (Address a : list) if (a.isDefault) return a;
        return list.isEmpty() ? null : list.get(0);
    }

    private static Address must(Store s, Store.User u, long id) {
        Address a = state(s).get(u.id, id);
        if (a == null) throw Reply.fail(-1, "地址不存在");
        return a;
    }

    private static void setDefault(Store s, Store.User u, Address a) {
        Addresses st = state(s);
        synchronized (st) {
            for (Address o : st.of(u.id)) o.isDefault = o == a;
        }
    }

    private static void delete(Store s, Store.User u, Address a) {
        Addresses st = state(s);
        synchronized (st) {
            st.all.remove(a);
            List<Address> rest = st.of(u.id);
            if (a.isDefault && !rest.isEmpty()) rest.get(0).isDefault = true;
        }
    }

    private static void check(Address a) {
        if (a.name == null || a.name.trim().isEmpty()) throw Reply.fail(-1, "请填写收货人");
        if ((a.mobile == null || a.mobile.trim().isEmpty()) && (a.tel == null || a.tel.trim().isEmpty())) {
            throw Reply.fail(-1, "请填写联系电话");
        }
    }

    /** Reads the N/H/S bean fields present in the request into the address. */
    private static void fill(JsonObject p, Address a) {
        a.name = text(p, "name", a.name);
        a.mobile = text(p, "mobile", a.mobile);
        a.tel = text(p, "tel", a.tel);
        a.address = text(p, "address", a.address);
        a.postCode = text(p, "postCode", a.postCode);
        a.email = text(p, "email", a.email);
        a.countryId = num(p, "countryId", a.countryId);
        a.provinceId = num(p, "provinceId", a.provinceId);
        a.cityId = num(p, "cityId", a.cityId);
        a.areaId = num(p, "areaId", a.areaId);
        if (p.has("isDefault") && !p.get("isDefault").isJsonNull()) {
            String d = p.get("isDefault").getAsString();
            a.isDefault = "1".equals(d) || "true".equalsIgnoreCase(d);
        }
    }

    private static String text(JsonObject p, String k, String def) {
        return p.has(k) && !p.get(k).isJsonNull() ? p.get(k).getAsString() : def;
    }

    private static long num(JsonObject p, String k, long def) {
        String t = text(p, k, null);
        if (t == null || t.trim().isEmpty()) return def;
        try {
            return new java.math.BigDecimal(t.trim()).longValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** N AddressItemBean (ids as text), or S/H AddressBean (ids as numbers). */
    public static Map<String, Object> json(Store s, Address a, boolean numericIds) {
        return J.map("id", numericIds ? (Object) a.id : String.valueOf(a.id), "name", a.name, "mobile", a.mobile,
                "tel", a.tel,
                "countryId", numericIds ? (Object) a.countryId : String.valueOf(a.countryId),
                "provinceId", numericIds ? (Object) a.provinceId : String.valueOf(a.provinceId),
                "cityId", numericIds ? (Object) a.cityId : String.valueOf(a.cityId),
                "areaId", numericIds ? (Object) a.areaId : String.valueOf(a.areaId),
                "address", a.address, "postCode", a.postCode, "isDefault", a.isDefault ? 1 : 0, "email", a.email,
                "countryName", areaName(s, a.countryId), "provinceName", areaName(s, a.provinceId),
                "cityName", areaName(s, a.cityId), "areaName", areaName(s, a.areaId));
    }

    /** X ShippingAddressEntity (snake_case). */
    public static Map<String, Object> x(Store s, Address a) {
        String full = areaName(s, a.provinceId) + areaName(s, a.cityId) + areaName(s, a.areaId) + a.address;
        return J.map("id", String.valueOf(a.id), "uid", String.valueOf(a.userId), "name", a.name, "mobile", a.mobile,
                "tel", a.tel, "email", a.email, "address", a.address, "full_address", full, "zcode", a.postCode,
                "country_id", String.valueOf(a.countryId), "province_id", String.valueOf(a.provinceId),
                "city_id", String.valueOf(a.cityId), "area_id", String.valueOf(a.areaId),
                "country_name", areaName(s, a.countryId), "province_name", areaName(s, a.provinceId),
                "city_name", areaName(s, a.cityId), "area_name", areaName(s, a.areaId),
                "is_default", a.isDefault ? "1" : "0", "isDefault", a.isDefault, "status", "1");
    }
}
