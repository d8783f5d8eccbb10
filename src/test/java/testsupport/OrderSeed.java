/*
 * Builds order fixtures through the server's own APIs. signInNewUser() adds a user and an address
 * in the Store and sets the app-side session in AppUserManager. place() builds one order line and
 * calls PlaceOrderApi.place() as the confirm-order request would, then returns the first trade. A
 * user needs an address first, since place() reads AddressApi.defaultOf().
 */
package testsupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import lsw.basic.core.AppUserManager;
import lsw.data.entity.AppUserInfo;
import server.AddressApi;
import server.PlaceOrderApi;
import server.Store;

/** Test data for the order tests: a fresh signed-in buyer with an address, and trades placed for them. */
public final class OrderSeed {

    private OrderSeed() {
    }

    /** A new user of the server, signed in on the app's side (token and online state). */
    public static Store.User signInNewUser(Store s, String name) {
        // The suffix is 10000000 plus the id modulo 10000000, so id 7 gives "13910000007". Every
        // user made here has the password "123456".
        Store.User u = s.addUser(name, "139" + (10000000 + s.nextId() % 10000000), "123456");
        AddressApi.add(s, u, "赵六", "13911112222", 330000, 330100, 330106, "文三路 8 号");
        AppUserInfo info = new AppUserInfo();
        info.setId(String.valueOf(u.id));
        info.setUserName(u.userName);
        info.setMobile(u.mobile);
        info.setToken(s.login(u));
        // Unlike AccountSeed.signIn(), this sets no sign token and no BaseApplication token, only
        // AppUserManager's user info and online flag.
        AppUserManager.getInstance().setAppUserInfo(info);
        AppUserManager.getInstance().setOnline(true);
        return u;
    }

    /** Places one trade of the user for the item (as the confirm-order call does), status to pay. */
    public static PlaceOrderApi.Trade place(Store s, Store.User u, long itemId, long skuId, int typeId, double quantity,
                                            String memo) {
        PlaceOrderApi.Line line = PlaceOrderApi.line(s, itemId, skuId, typeId, quantity);
        ArrayList<PlaceOrderApi.Line> lines = new ArrayList<>(Collections.singletonList(line));
        LinkedHashMap<Long, String> memos = new LinkedHashMap<>();
        // Memos are keyed by shop id, taken from the stored item, so itemId must already be in
        // s.items.
        memos.put(s.items.get(itemId).shopId, memo);
        // Coupons, invoice and the other maps are passed empty. The default address supplies the
        // address id, and only the first trade of the returned list is kept.
        return PlaceOrderApi.place(s, u, lines, new ArrayList<>(), AddressApi.defaultOf(s, u).id, null,
                new LinkedHashMap<>(), memos, new LinkedHashMap<>(), new ArrayList<>()).get(0);
    }
}
