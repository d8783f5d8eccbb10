// Backend stand-in (not part of the app): the IM and push support calls of server.StandInServer (api.md §3.19,
// §3.20): the demand bar of a chat about a demand, a chat user's name and picture by IM user id, and the
// receipts the push receivers send for each push shown (kept, per push id).
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImApi implements Area {

    /** Push receipts: "sendId/type" in arrival order. */
    public static class Receipts {
        public final List<String> all = new ArrayList<>();
    }

    public static Receipts receipts(Store s) {
        return s.ext(Receipts.class, Receipts::new);
    }

    @Override
    public void register(Router r, Store s) {
        r.json("demand/brief/info", req -> {
            DemandApi.Demand d = DemandApi.state(s).byId(req.lng("demandId", 0));
            if (d == null) throw Reply.fail(-1, "求购不存在");
            return J.map("demandId", String.valueOf(d.id), "status", d.status,
                    "title", d.title(), "statusText", d.status == DemandApi.PURCHASING ? "采购中" : "已结束",
                    "imgPathList", d.imgPaths,
                    "publishTimeText", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(d.createTime)));
        });

        r.json("user/rc/info", req -> {
            String id = req.str("id", "");
            for (Store.Shop shop : s.shops.values()) {
                if (id.equals(shop.imUserId)) {
                    return J.map("name", shop.name, "portraitUri", s.url(shop.logo));
                }
            }
            for (Store.User u : s.users.values()) {
                if (id.equals("buyer" + u.id)) {
                    return J.map("name", u.userName, "portraitUri", s.url(u.avatar));
                }
            }
            throw Reply.fail(-1, "用户不存在");
        });

        r.json("push-success", req -> {
            Receipts st = receipts(s);
            synchronized (st) {
                st.all.add(req.str("sendId", "") + "/" + req.str("type", ""));
            }
            return J.map("result", true);
        });
    }
}
