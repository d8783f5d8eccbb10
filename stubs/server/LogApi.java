// Backend stand-in (not part of the app): the log server calls of server.StandInServer (api.md §6):
// the config check (no newer config) and the log posts, which it keeps in memory for tests.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LogApi implements Area {

    /** Log bodies received (the unwrapped parameters as JSON text), oldest first. */
    public static class Logs {
        public final List<String> entries = Collections.synchronizedList(new ArrayList<String>());
    }

    @Override
    public void register(Router r, Store s) {
        r.json("venilog/config/check", req -> J.map("configUrl", s.url("venilog/config.json"), "configVersion", 0));
        r.json("venilog/config.json", req -> J.map("versionCode", 0));
        Router.Call keep = req -> {
            Logs logs = s.ext(Logs.class, Logs::new);
            logs.entries.add(req.rawJson == null ? req.params.toString() : Request.unwrap(req.rawJson).toString());
            if (logs.entries.size() > 1000) logs.entries.remove(0);
            return null;
        };
        r.json("venilog/log/two", keep);
        r.json("venilog/log/one", keep);
        r.json("venilog/log/batch", keep);
    }
}
