// Backend stand-in (not part of the app): the answer of a raw handler (pages, images, files).
package server;

import java.nio.charset.StandardCharsets;

public class Response {
    public int status = 200;
    public String contentType = "application/octet-stream";
    public byte[] body = new byte[0];

    public Response html(String html) {
        contentType = "text/html; charset=utf-8";
        body = html.getBytes(StandardCharsets.UTF_8);
        return this;
    }

    public Response text(String type, String text) {
        contentType = type;
        body = text.getBytes(StandardCharsets.UTF_8);
        return this;
    }

    public Response bytes(String type, byte[] bytes) {
        contentType = type;
        body = bytes;
        return this;
    }

    public Response json(Object o) {
        return text("application/json; charset=utf-8", Reply.GSON.toJson(o));
    }

    public Response notFound() {
        status = 404;
        return text("text/plain; charset=utf-8", "not found");
    }
}
