// Backend stand-in (not part of the app): the item share call of server.StandInServer (api.md §3.22
// item/s/get-share-info), asked by the item pages before sharing an item: its picture, title, text and page.
package server;

public class ItemShareApi implements Area {

    @Override
    public void register(Router r, Store s) {
        r.json("item/s/get-share-info", req -> {
            Store.Item i = ItemApi.item(s, req.lng("id", req.lng("itemId", 0)));
            return J.map("pic", s.url(i.mainPic), "title", i.name, "content", i.sellPoint,
                    "targetUrl", s.url("item/des/" + i.id));
        });
    }
}
