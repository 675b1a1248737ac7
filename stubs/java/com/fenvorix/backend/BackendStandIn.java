// Stands in for the app's backend and its segmentation service, for running and testing on this machine.
package com.fenvorix.backend;

import com.fenvorix.xiuyan.base.Cons;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BackendStandIn {
    private static final String[] SIGNED = {"app/member/memberInfo", "app/member/cancel", "app/mall/alipayGeneratOrder", "app/mall/generatOrder", "app/member/wxLogin"};
    private static BackendStandIn running;
    private static JsonObject data;
    private static final Map<String, byte[]> results = new HashMap<>();
    private static int seq;
    private final HttpServer server;

    private BackendStandIn(HttpServer server) {
        this.server = server;
    }

    public static synchronized BackendStandIn start(int port) {
        if (running == null) {
            System.setProperty("java.awt.headless", "true");
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                s.createContext("/", BackendStandIn::handle);
                s.start();
                running = new BackendStandIn(s);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : URI.create(Cons.BASE_URL).getPort();
        System.out.println("Backend stand-in on port " + start(port).port());
        Thread.currentThread().join();
    }

    public static synchronized JsonObject data() {
        if (data == null) reset();
        return data;
    }

    public static synchronized void reset() {
        try (InputStreamReader r = new InputStreamReader(BackendStandIn.class.getResourceAsStream("/backend.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            JsonArray out = new JsonArray();
            for (JsonElement it : e.getValue().getAsJsonArray()) {
                if (!it.isJsonObject() || !it.getAsJsonObject().has("_count")) {
                    out.add(it);
                    continue;
                }
                int n = it.getAsJsonObject().remove("_count").getAsInt();
                for (int i = 1; i <= n; i++) out.add(JsonParser.parseString(it.toString().replace("%d", "" + i)));
            }
            e.setValue(out);
        }
        results.clear();
    }

    private static synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        if (path.startsWith("files/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", png(path));
        } else if (path.equals("segment/hd")) {
            byte[] b = ex.getRequestBody().readAllBytes();
            String id = "r" + ++seq;
            if (b.length > 0) results.put(id, b);
            send(ex, 200, "application/json", (b.length == 0 ? "{\"statusCode\":400,\"body\":{\"data\":{}}}"
                    : "{\"statusCode\":200,\"body\":{\"data\":{\"result\":{\"imageUrl\":\"" + base + "segment/result/" + id + ".png\"}}}}").getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("segment/result/") && results.containsKey(path.substring(15).replace(".png", ""))) {
            send(ex, 200, "image/png", results.get(path.substring(15).replace(".png", "")));
        } else if (path.equals("app/protocol/page") && find("protocols", "id", q.get("id")) != null) {
            JsonObject d = find("protocols", "id", q.get("id"));
            String t = d.get("title").getAsString();
            send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t
                    + "</h1><p>" + d.get("content").getAsString() + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        } else {
            JsonObject answer = api(path, q);
            if (answer == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", answer.toString().replace("\"files/", "\"" + base + "files/").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject api(String path, Map<String, String> q) {
        JsonObject d = data();
        for (String s : SIGNED) {
            if (!s.equals(path)) continue;
            if (!md5(d.get("signArg").getAsString() + path).equals(q.get("sign"))) return envelope(403, "签名错误", JsonNull.INSTANCE);
            if (path.equals(SIGNED[4])) return wxLogin(d, q.get("code"));
            JsonObject user = find("users", "id", q.get("uid"));
            if (user == null) return envelope(404, "用户不存在", JsonNull.INSTANCE);
            if (path.equals(SIGNED[0])) return envelope(200, "ok", user);
            if (path.equals(SIGNED[1])) {
                d.getAsJsonArray("users").remove(user);
                return envelope(200, "ok", JsonNull.INSTANCE);
            }
            JsonObject goods = find("goods", "id", q.get("goodsId"));
            if (goods == null) return envelope(404, "商品不存在", JsonNull.INSTANCE);
            String no = "XY" + System.currentTimeMillis() + ++seq;
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", no);
            order.addProperty("uid", user.get("id").getAsString());
            order.add("goodsId", goods.get("id"));
            order.addProperty("payType", path.equals(SIGNED[2]) ? "alipay" : "wx");
            order.addProperty("orderType", q.get("orderType"));
            order.addProperty("paid", false);
            d.getAsJsonArray("orders").add(order);
            if (path.equals(SIGNED[2])) return envelope(200, "ok", new JsonPrimitive("app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + no
                    + "&total_amount=" + goods.get("price").getAsString() + "&goods_id=" + goods.get("id").getAsString()));
            JsonObject wx = new JsonObject();
            wx.addProperty("partnerid", "standin");
            wx.addProperty("prepayid", "wx" + no);
            wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("timestamp", "" + System.currentTimeMillis() / 1000);
            wx.addProperty("sign", md5(wx.toString()));
            return envelope(200, "ok", wx);
        }
        JsonObject route = d.getAsJsonObject("routes").getAsJsonObject(path);
        if (route == null) return null;
        JsonElement v = d.get(route.get("key").getAsString());
        if (route.has("filter")) {
            JsonArray kept = new JsonArray();
            for (JsonElement it : v.getAsJsonArray()) {
                boolean ok = true;
                for (JsonElement f : route.getAsJsonArray("filter")) {
                    String want = q.get(f.getAsString());
                    JsonElement has = it.getAsJsonObject().get(f.getAsString());
                    ok &= want == null || want.isEmpty() || has != null && want.equals(has.getAsString());
                }
                if (ok) kept.add(it);
            }
            v = kept;
        }
        if (route.has("paged")) {
            int no = Integer.parseInt(q.getOrDefault("pageNo", "1")), size = Integer.parseInt(q.getOrDefault("pageSize", "20"));
            JsonArray all = v.getAsJsonArray(), list = new JsonArray();
            for (int i = (no - 1) * size; i >= 0 && i < all.size() && i < no * size; i++) list.add(all.get(i));
            JsonObject page = new JsonObject();
            page.add("dataList", list);
            page.addProperty("pageNo", no);
            page.addProperty("pageSize", size);
            page.addProperty("total", all.size());
            v = page;
        }
        boolean refused = route.has("refuse");
        return envelope(refused ? 500 : 200, refused ? route.get("refuse").getAsString() : "ok", v);
    }

    /** WeChat sign-in: the user that the code belongs to, or a new user for a code not seen before. */
    private static JsonObject wxLogin(JsonObject d, String code) {
        if (code == null || code.isEmpty()) return envelope(400, "授权码为空", JsonNull.INSTANCE);
        JsonObject user = find("users", "wxCode", code);
        if (user == null) {
            String id = "u" + (2000 + ++seq);
            user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("nickname", "微信用户" + id.substring(1));
            user.addProperty("avatar", "files/avatar-" + id + ".png");
            user.addProperty("isVip", 0);
            user.addProperty("vipEndTime", "");
            user.addProperty("wxCode", code);
            d.getAsJsonArray("users").add(user);
        }
        return envelope(200, "ok", user);
    }

    private static JsonObject find(String key, String field, String value) {
        for (JsonElement it : data().getAsJsonArray(key)) {
            JsonElement f = it.getAsJsonObject().get(field);
            if (f != null && f.getAsString().equals(value)) return it.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject envelope(int code, String message, JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        o.addProperty("message", message);
        o.add("data", d);
        return o;
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f)));
        g.fillRect(0, 0, 240, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }
}
