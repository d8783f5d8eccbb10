// Backend stand-in (not part of the app): H5 pages, images and stored files of server.StandInServer
// (api.md §7): small generated HTML pages (subject/..., the e-finance face/ and finance/ pages, item/des/{id}),
// generated solid-colour PNGs for every image path (img/..., QR codes), and the OSS upload stand-in
// oss/<bucket>/<key> (POST/PUT store the bytes, GET serves them back).
package server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class PageApi implements Area {

    @Override
    public void register(Router r, Store s) {
        r.raw("img/", (req, res) -> res.bytes("image/png", png(req.path, 64, 64)));
        r.raw("favicon.ico", (req, res) -> res.bytes("image/png", png(req.path, 16, 16)));
        // Answers with a plain solid square of one colour in place of a QR code, so a scanner can
        // read nothing from the image.
        r.raw("shop/get-qrcode/", (req, res) -> res.bytes("image/png", png(req.path, 120, 120)));
        r.raw("demand/get-qrcode/", (req, res) -> res.bytes("image/png", png(req.path, 120, 120)));

        r.raw("subject/service/sms.html", (req, res) -> res.html(smsPage()));
        Router.Raw plain = (req, res) -> res.html(page(titleOf(req.path), "<p>" + esc(titleOf(req.path)) + "</p>"));
        r.raw("subject/", plain);
        for (String p : new String[]{"face/plusLoan.html", "finance/detail.html", "finance/allowance.html"}) r.raw(p, plain);
        r.raw("item/des/", (req, res) -> {
            String id = req.path.substring("item/des/".length()).replaceAll("[^0-9].*$", "");
            Store.Item item = id.isEmpty() ? null : s.items.get(Long.parseLong(id));
            if (item == null) {
                res.notFound();
                return;
            }
            StringBuilder b = new StringBuilder("<h3>" + esc(item.name) + "</h3><p>" + esc(item.detail) + "</p><table>");
            item.attrs.forEach((k, v) -> b.append("<tr><td>").append(esc(k)).append("</td><td>").append(esc(v)).append("</td></tr>"));
            b.append("</table>");
            for (String pic : item.pics) b.append("<img width=\"100%\" src=\"").append(s.url(pic)).append("\"/>");
            res.html(page(item.name, b.toString()));
        });

        r.raw("oss/", (req, res) -> {
            String key = req.path.substring("oss/".length());
            if ("GET".equals(req.method) || "HEAD".equals(req.method)) {
                byte[] bytes = s.objects.get(key);
                if (bytes == null) {
                    res.notFound();
                } else {
                    res.bytes(typeOf(key), bytes);
                }
                return;
            }
            byte[] bytes = req.isMultipart() && !req.files.isEmpty() ? req.files.values().iterator().next() : req.body;
            s.objects.put(key, bytes);
            res.json(J.map("code", 200, "message", "success",
                    "data", J.map("key", key, "size", bytes.length, "url", s.url("oss/" + key))));
        });
    }

    private static String titleOf(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        switch (name) {
            case "update": return "版本更新";
            case "assist": return "帮助";
            case "rule": return "优惠券使用规则";
            case "novice": return "新手指南";
            case "business": return "商务合作";
            case "cttc": return "验布服务";
            case "pay": return "支付说明";
            default: return name;
        }
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>";
    }

    /** The SMS page of the N login/register/find-password screens (§7): asks the app for the mobile,
     *  sends the code through user/verification-code/v2 and reports back through the JS bridge. */
    private static String smsPage() {
        return page("短信验证码", "<p>验证码将发送至 <span id=\"m\"></span></p>"
                + "<button id=\"send\" onclick=\"go()\">获取验证码</button>"
                + "<script>"
                + "var req={};"
                + "function call(a,p){if(window.NativeInterface){NativeInterface.jsCallAndroidMethod(a,p);}}"
                + "function bridgeResponse(action,json){if(action!=='methodGetSms')return;req=JSON.parse(json);"
                + "document.getElementById('m').textContent=req.mobile;}"
                + "function go(){var x=new XMLHttpRequest();x.open('POST','/user/verification-code/v2');"
                + "x.setRequestHeader('Content-Type','application/json');"
                + "x.onload=function(){var r=JSON.parse(x.responseText);"
                + "if(r.code==200){call('methodSmsSuccess',JSON.stringify({message:'验证码已发送',status:1,"
                + "isRegister:r.data?r.data.isRegister:0}));}else{call('methodPushMessage',r.message);}};"
                + "x.send(JSON.stringify({mobile:req.mobile,type:req.actType,uuid:''}));}"
                + "window.onload=function(){call('methodGetSms','');};"
                + "</script>");
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String typeOf(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".gif")) return "image/gif";
        if (k.endsWith(".webp")) return "image/webp";
        if (k.endsWith(".amr")) return "audio/amr";
        return "application/octet-stream";
    }

    /** A small solid-colour PNG, the colour taken from the seed (the same path always looks the same). */
    public static byte[] png(String seed, int w, int h) {
        int hash = seed == null ? 0 : seed.hashCode();
        byte r = (byte) (80 + (hash & 0x7f)), g = (byte) (80 + ((hash >> 8) & 0x7f)), b = (byte) (80 + ((hash >> 16) & 0x7f));
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + w * 3);
            raw[row] = 0;
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = r;
                raw[row + 2 + x * 3] = g;
                raw[row + 3 + x * 3] = b;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
