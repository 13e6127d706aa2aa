/*
 * Stand-in for the app's server: one API request (form fields from the query string and the
 * urlencoded or multipart body), with the checks every handler shares.
 */
package com.melvozo.zl.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Req {

    final Map<String, String> fields = new HashMap<>();
    /** Uploaded file of a multipart request: its name and bytes (null when none). */
    String fileName;
    byte[] file;
    private final Data data;

    private Req(Data data) {
        this.data = data;
    }

    static Req parse(HttpExchange exchange, Data data) {
        Req req = new Req(data);
        Backend.parseForm(exchange.getRequestURI().getRawQuery(), req.fields);
        try {
            byte[] body = Backend.readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            int b = type.indexOf("boundary=");
            if (type.startsWith("multipart/form-data") && b >= 0) {
                req.multipart(body, type.substring(b + 9).replace("\"", ""));
            } else {
                Backend.parseForm(new String(body, StandardCharsets.UTF_8), req.fields);
            }
        } catch (IOException e) {
            throw Backend.fail("请求读取失败");
        }
        return req;
    }

    /** Splits a multipart body at the boundary; text parts become fields, a file part the file. */
    private void multipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            if (filename != null) {
                fileName = filename;
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name != null) {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|[; ])" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** A field, "" when absent. */
    String str(String name) {
        String value = fields.get(name);
        return value == null ? "" : value.trim();
    }

    /** A required field: absent or empty answers "缺少参数" with the field's name. */
    String need(String name) {
        String value = str(name);
        if (value.isEmpty()) {
            throw Backend.fail("缺少参数：" + name);
        }
        return value;
    }

    /** A whole-number field; def when absent, a 400 answer when not a number. */
    int num(String name, int def) {
        String value = str(name);
        if (value.isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw Backend.fail("参数格式错误：" + name);
        }
    }

    /** A required whole-number field. */
    int num(String name) {
        need(name);
        return num(name, 0);
    }

    /** Page number, at least 1. */
    int page() {
        return Math.max(1, num("page", 1));
    }

    double dbl(String name) {
        try {
            return Double.parseDouble(str(name));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** The signed-in user: the token must be the one the server handed out. */
    JsonObject user() {
        String token = str("token");
        if (token.isEmpty()) {
            throw new Backend.Fail(401, "请先登录");
        }
        if (!token.equals(Data.s(data.user, "token"))) {
            throw new Backend.Fail(401, "登录已失效，请重新登录");
        }
        return data.user;
    }

    /** The user when a valid token came along, else null (for lists that only mark the user's state). */
    JsonObject userOrNull() {
        return str("token").equals(Data.s(data.user, "token")) ? data.user : null;
    }
}
