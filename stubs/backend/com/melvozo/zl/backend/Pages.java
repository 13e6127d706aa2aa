/*
 * Stand-in for the app's server: the web pages the app opens under mainurl (wechat_html/…: the
 * activity pages, invite and register pages, goods detail and share pages, merchant
 * verification). Each answers a small HTML page naming what it is and the parameters it got.
 */
package com.melvozo.zl.backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Pages {

    private static final Map<String, String> TITLES = new LinkedHashMap<>();

    static {
        TITLES.put("register", "注册乐玩联盟");
        TITLES.put("productDetails", "商品详情");
        TITLES.put("shareProductList", "好物推荐");
        TITLES.put("recruitNew", "招募合伙人");
        TITLES.put("merchantVerification", "消费码核销");
        TITLES.put("newPersonAlone", "会员有免单");
        TITLES.put("moneyIncentive", "瓜分百万元");
        TITLES.put("cultivateTeam", "升级做老板");
        TITLES.put("productSold", "英雄拿大奖");
        TITLES.put("inviteNewPerson", "新人有奖励");
        TITLES.put("inviteMakeMoney", "拉新赚大钱");
        TITLES.put("rankWealthy", "排名还有钱");
        TITLES.put("weekRank", "每周排名奖");
        TITLES.put("teamAward", "运营团队奖");
    }

    private Pages() {
    }

    static String page(String path, String rawQuery) {
        String name = path.replaceAll("^.*/", "").replaceAll("\\.html?$", "");
        String title = TITLES.getOrDefault(name, "乐玩联盟");
        StringBuilder params = new StringBuilder();
        if (rawQuery != null && !rawQuery.isEmpty()) {
            for (String pair : rawQuery.split("&")) {
                String decoded = URLDecoder.decode(pair, StandardCharsets.UTF_8);
                params.append("<li>").append(escape(decoded)).append("</li>");
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + title + "</title></head><body>"
                + "<h2>" + title + "</h2><p>" + escape(path) + "</p>"
                + (params.length() > 0 ? "<ul>" + params + "</ul>" : "")
                + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
