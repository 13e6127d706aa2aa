/*
 * Stand-in for the app's server: its database. All state lives in memory, seeded from the test
 * resource seed.json; every change (orders, addresses, collects, balances…) is made here and
 * lasts until the server stops. Seed strings "now", "now+3d", "now-2h", "now-30m" become epoch
 * seconds at load, and strings starting "img/" or holding "{base}" become URLs on this server.
 */
package com.melvozo.zl.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Data {

    private static final Pattern TIME = Pattern.compile("now(?:([+-]\\d+)([dhm]))?");

    final String base;
    final JsonObject root;
    final JsonObject user;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextId = 100000;

    private Data(String base, JsonObject root) {
        this.base = base;
        this.root = root;
        this.user = root.getAsJsonObject("user");
    }

    static Data load(String base) {
        InputStream in = Data.class.getClassLoader().getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            long now = System.currentTimeMillis() / 1000;
            return new Data(base, resolve(root, now, base).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonElement resolve(JsonElement e, long now, String base) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String key : new ArrayList<>(o.keySet())) {
                o.add(key, resolve(o.get(key), now, base));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i), now, base));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            Matcher m = TIME.matcher(s);
            if (m.matches()) {
                long offset = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
                long unit = m.group(2) == null ? 0 : "d".equals(m.group(2)) ? 86400 : "h".equals(m.group(2)) ? 3600 : 60;
                return new JsonPrimitive(now + offset * unit);
            }
            if (s.startsWith("img/")) {
                return new JsonPrimitive(base + s);
            }
            if (s.contains("{base}")) {
                return new JsonPrimitive(s.replace("{base}", base));
            }
        }
        return e;
    }

    // ---- plain access ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    int newId() {
        return ++nextId;
    }

    /** A seed (or later) collection. */
    List<JsonObject> list(String name) {
        JsonArray array = root.getAsJsonArray(name);
        if (array == null) {
            array = new JsonArray();
            root.add(name, array);
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : array) {
            items.add(e.getAsJsonObject());
        }
        return items;
    }

    void add(String name, JsonObject item) {
        list(name);
        root.getAsJsonArray(name).add(item);
    }

    void addFirst(String name, JsonObject item) {
        JsonArray old = root.getAsJsonArray(name);
        JsonArray array = new JsonArray();
        array.add(item);
        if (old != null) {
            array.addAll(old);
        }
        root.add(name, array);
    }

    void remove(String name, JsonObject item) {
        list(name);
        root.getAsJsonArray(name).remove(item);
    }

    JsonObject find(String list, String key, long id) {
        for (JsonObject o : list(list)) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    JsonObject find(String list, String key, String value) {
        for (JsonObject o : list(list)) {
            if (value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static long l(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static double d(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static JsonArray a(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray array = new JsonArray();
            if (o != null) {
                o.add(key, array);
            }
            return array;
        }
        return e.getAsJsonArray();
    }

    static boolean contains(JsonArray array, long value) {
        for (JsonElement e : array) {
            if (e.getAsLong() == value) {
                return true;
            }
        }
        return false;
    }

    static void removeValue(JsonArray array, long value) {
        for (int k = array.size() - 1; k >= 0; k--) {
            if (array.get(k).getAsLong() == value) {
                array.remove(k);
            }
        }
    }

    /** Money rounded to cents. */
    static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** One page of a list; pages start at 1. */
    static <T> List<T> page(List<T> items, int page, int size) {
        int from = (page - 1) * size;
        if (from >= items.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    static JsonArray json(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** A copy of the named members of o, in that order; absent ones are left out. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (o.has(key)) {
                copy.add(key, o.get(key).deepCopy());
            }
        }
        return copy;
    }

    // ---- places ----

    JsonObject shop(JsonObject goods) {
        return find("shops", "merchant_id", l(goods, "merchant_id"));
    }

    /** Kilometres from the caller's position to the shop, one decimal; 0 when either is unknown. */
    static double distance(JsonObject shop, double lat, double lng) {
        double slat = d(shop, "merchant_lat");
        double slng = d(shop, "merchant_lng");
        if (Double.isNaN(lat) || Double.isNaN(lng) || shop == null || (slat == 0 && slng == 0)) {
            return 0;
        }
        double dLat = Math.toRadians(slat - lat);
        double dLng = Math.toRadians(slng - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(slat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double km = 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
        return Math.max(0.1, Math.round(km * 10) / 10.0);
    }

    /** Name of a province, city or district code in the region tree, "" when unknown. */
    String regionName(long code) {
        JsonObject node = region(code);
        return node == null ? "" : s(node, "text");
    }

    JsonObject region(long code) {
        for (JsonObject province : list("regions")) {
            if (l(province, "value") == code) {
                return province;
            }
            for (JsonElement c : a(province, "children")) {
                JsonObject city = c.getAsJsonObject();
                if (l(city, "value") == code) {
                    return city;
                }
                for (JsonElement d : a(city, "children")) {
                    if (l(d.getAsJsonObject(), "value") == code) {
                        return d.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    // ---- files: generated pictures, uploads, code images ----

    String storeUpload(String fileName, byte[] bytes) {
        String ext = fileName != null && fileName.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
        String path = "uploads/" + newId() + ext;
        uploads.put(path, bytes);
        return base + path;
    }

    byte[] file(String path, String text) {
        if (path.startsWith("uploads/")) {
            return uploads.get(path);
        }
        if (path.equals("qr.png")) {
            return text == null ? null : codeImage(text);
        }
        return images.computeIfAbsent(path, Data::picture);
    }

    /**
     * The app package the update check names (a zip, as an APK is: the version and a body of
     * 128 KB), or null for any other path.
     */
    byte[] download(String path) {
        JsonObject version = root.getAsJsonObject("version");
        if (!(base + path).equals(s(version, "url"))) {
            return null;
        }
        byte[] body = new byte[128 * 1024];
        new Random(path.hashCode()).nextBytes(body);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(s(version, "versionnumber").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(body);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * A picture for a seed image path: a flat colour taken from the path with a disc and a band,
     * sized by its folder (banners wide, posters tall, avatars small).
     */
    private static byte[] picture(String path) {
        int w = 400;
        int h = 400;
        if (path.startsWith("img/banner/")) {
            w = 750;
            h = 320;
        } else if (path.startsWith("img/poster/")) {
            w = 750;
            h = 1334;
        } else if (path.startsWith("img/avatar/") || path.startsWith("img/icon/")) {
            w = 160;
            h = 160;
        } else if (path.startsWith("img/activity/")) {
            w = 360;
            h = 200;
        }
        float hue = (path.hashCode() & 0xffff) / 65535f;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor(hue, 0.45f, 0.95f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor(hue, 0.6f, 0.75f));
        g.setStroke(new BasicStroke(Math.min(w, h) / 8f));
        g.drawLine(0, h, w, 0);
        g.setColor(Color.getHSBColor((hue + 0.5f) % 1f, 0.35f, 1f));
        int r = Math.min(w, h) / 3;
        g.fillOval(w / 2 - r / 2, h / 2 - r / 2, r, r);
        g.dispose();
        return png(image);
    }

    /**
     * A square code picture of text: its UTF-8 bits row by row as dark (1) and light (0) modules,
     * inside a light margin of four modules. (Not a QR symbol: the stand-in has no QR encoder; the
     * app only draws the picture on its posters.)
     */
    static byte[] codeImage(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int bits = bytes.length * 8;
        int n = (int) Math.ceil(Math.sqrt(bits));
        int module = 6;
        int size = (n + 8) * module;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, size, size);
        g.setColor(Color.BLACK);
        for (int k = 0; k < bits; k++) {
            if ((bytes[k / 8] >> (7 - k % 8) & 1) == 1) {
                g.fillRect((4 + k % n) * module, (4 + k / n) * module, module, module);
            }
        }
        g.dispose();
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static {
        System.setProperty("java.awt.headless", "true");
    }
}
