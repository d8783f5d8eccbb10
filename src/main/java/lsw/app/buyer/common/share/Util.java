/*
 * Downloads a URL's response body into memory for sharing code that needs raw bytes.
 */
package lsw.app.buyer.common.share;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Share helpers: the bytes behind a picture URL (the WeChat share thumbnail).
 */
public class Util {

    /**
     * @return the body of a GET of the URL, or null when it can't be read
     */
    public static byte[] getHtmlByteArray(final String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 gives null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4 KB chunks until end of stream, so the whole body is held in memory as one
            // array.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                // disconnect runs on every path: success, non-200 and IOException.
                connection.disconnect();
            }
        }
    }
}
