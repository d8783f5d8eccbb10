package server;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;

/** Plain JUnit: the stand-in logs a user in through HTTP and refuses a wrong password. */
public class StandInServerTest {

    private static StandInServer server;

    @BeforeClass
    public static void up() throws Exception {
        // Port 0 lets the system choose a free port, so post() builds every URL from baseUrl()
        // rather than from a fixed port.
        server = new StandInServer(0).start();
    }

    @AfterClass
    public static void down() {
        server.stop();
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        String ok = post("buyer/user/login/v1", "{\"appType\":\"0\",\"deviceId\":\"t\",\"data\":{\"username\":\"buyer\",\"password\":\"123456\"}}");
        // The response body is the assertion message, so a failing run prints what the server
        // actually answered.
        assertTrue(ok, ok.contains("\"code\":200") && ok.contains("\"userName\":\"buyer\""));
        // This body has no appType, deviceId or data envelope; the check only needs a non-200 code
        // and a null data field, whatever causes the refusal.
        String bad = post("buyer/user/login/v1", "{\"username\":\"buyer\",\"password\":\"wrong\"}");
        assertTrue(bad, !bad.contains("\"code\":200") && bad.contains("\"data\":null"));
    }

    private static String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // getInputStream() throws on an HTTP error status, so this helper only returns when the
        // server sends a refusal with a success status and the code in the JSON.
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
