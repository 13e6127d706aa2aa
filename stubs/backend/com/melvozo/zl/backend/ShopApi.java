/*
 * Stand-in for the app's server: the shop side of the API. Categories, banners, the 爆品
 * channel, goods lists (cursor and page paging), search, goods details, collects, share
 * pictures, activities, open cities, 拼砍 (bargain groups) and 霸王餐 (free meals).
 */
package com.melvozo.zl.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static com.melvozo.zl.backend.Backend.fail;
import static com.melvozo.zl.backend.Backend.o;
import static com.melvozo.zl.backend.Backend.ok;
import static com.melvozo.zl.backend.Data.a;
import static com.melvozo.zl.backend.Data.d;
import static com.melvozo.zl.backend.Data.i;
import static com.melvozo.zl.backend.Data.json;
import static com.melvozo.zl.backend.Data.l;
import static com.melvozo.zl.backend.Data.money;
import static com.melvozo.zl.backend.Data.page;
import static com.melvozo.zl.backend.Data.pick;
import static com.melvozo.zl.backend.Data.s;

final class ShopApi {

    /** Rows per page, as every list screen expects. */
    static final int PAGE = 10;

    private final Data data;

    private ShopApi(Data data) {
        this.data = data;
    }

    static ShopApi register(Backend b, Data data) {
        ShopApi api = new ShopApi(data);
        b.route("api/category/list", api::categories);
        b.route("api/category/coupon", r -> api.categoryRows("coupon", -1));
        b.route("api/banner/list", api::banners);
        b.route("api/search/home_hint", r -> api.words("home_hints", "name"));
        b.route("api/search/hot", r -> api.words("hot_words", "title"));
        b.route("api/search/hint", api::searchHint);
        b.route("api/search/goods", api::search);
        b.route("api/mixbox/cate", r -> json(api.rows("mixbox_cates", "thump", "icon", "name", "type")));
        b.route("api/mixbox/plate", api::plates);
        b.route("api/mixbox/plate_goods", api::plateGoods);
        b.route("api/goods/mixbox", api::mixboxGoods);
        b.route("api/goods/coupon", api::couponGoods);
        b.route("api/goods/special", api::specialGoods);
        b.route("api/goods/hot", api::hotGoods);
        b.route("api/goods/detail", api::detail);
        b.route("api/collect/add", api::collect);
        b.route("api/collect/cancel", api::uncollect);
        b.route("api/collect/list", api::collects);
        b.route("api/share/product_posters", api::productPosters);
        b.route("api/share/goods_poster", api::goodsPoster);
        b.route("api/share/qrcode", api::qrcode);
        b.route("api/share/posters", api::posters);
        b.route("api/activity/list", api::activities);
        b.route("api/city/all", r -> data.root.get("regions").deepCopy());
        b.route("api/city/open", r -> api.openTree());
        b.route("api/city/hot", r -> api.hotCities());
        b.route("api/bargain/goods", api::bargainGoods);
        b.route("api/bargain/groups", api::bargainGroups);
        b.route("api/bargain/detail", api::bargainDetail);
        b.route("api/bargain/leaders", api::bargainLeaders);
        b.route("api/bargain/more", api::moreGroups);
        b.route("api/bargain/start", api::startBargain);
        b.route("api/bargain/confirm", api::bargainConfirm);
        b.route("api/bargain/submit", api::bargainSubmit);
        b.route("api/meal/list", api::meals);
        b.route("api/meal/detail", api::mealDetail);
        b.route("api/meal/join", api::joinMeal);
        b.route("api/meal/codes", api::mealCodes);
        b.route("api/meal/confirm", api::mealConfirm);
        b.route("api/meal/submit", api::mealSubmit);
        return api;
    }

    // ---- categories, banners, words ----

    private Object categories(Req r) {
        int type = r.num("type", 1);
        return categoryRows(type == 2 ? "industry" : "goods", r.num("parent_id", -1));
    }

    private JsonArray categoryRows(String kind, int parent) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : data.list("categories")) {
            if (kind.equals(s(c, "kind")) && i(c, "parent_id") == parent) {
                rows.add(pick(c, "cate_id", "cate_name", "cate_icon", "icon"));
            }
        }
        return rows;
    }

    private Object banners(Req r) {
        int type = r.num("type", 1);
        int cate = r.num("cate_id", -1);
        JsonArray rows = new JsonArray();
        for (JsonObject b : data.list("banners")) {
            if (i(b, "type") == type && i(b, "cate_id") == cate) {
                rows.add(pick(b, "pic", "jump", "position", "pr_id", "route", "cat_id"));
            }
        }
        return rows;
    }

    private JsonArray words(String list, String key) {
        JsonArray rows = new JsonArray();
        for (JsonElement w : data.root.getAsJsonArray(list)) {
            rows.add(o(key, w.getAsString()));
        }
        return rows;
    }

    private List<JsonObject> rows(String list, String... keys) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : data.list(list)) {
            rows.add(pick(item, keys));
        }
        return rows;
    }

    // ---- goods rows ----

    /** A goods row as the lists read it (GoodsBean.DataBean). */
    JsonObject goodsRow(JsonObject g, Req r) {
        JsonObject shop = data.shop(g);
        JsonObject user = r.userOrNull();
        boolean collected = user != null && Data.contains(a(user, "collects"), l(g, "product_id"));
        return o("product_id", i(g, "product_id"),
                "product_name", s(g, "product_name"),
                "merchant_name", s(shop, "merchant_name"),
                "product_pic", s(g, "product_pic"),
                "product_compic", s(g, "product_compic"),
                "region", s(shop, "region"),
                "distance", Data.distance(shop, r.dbl("lat"), r.dbl("lng")),
                "temp_price", d(g, "temp_price"),
                "price_market", d(g, "price_market"),
                "product_sold", i(g, "product_sold"),
                "product_totalnum", i(g, "product_totalnum"),
                "product_type", i(g, "product_type"),
                "is_set", i(g, "is_set"),
                "sold_out", soldOut(g) ? 1 : 0,
                "product_returnall", i(g, "product_returnall"),
                "product_timelimit", i(g, "product_timelimit"),
                "product_starttime", l(g, "product_starttime"),
                "product_endtime", l(g, "product_endtime"),
                "product_addtime", l(g, "product_addtime"),
                "temp_commission", commission(g),
                "postertype", collected ? 1 : 2,
                "isSelect", 0);
    }

    static JsonObject commission(JsonObject g) {
        return o("zigou", String.format("%.2f", d(g, "zigou")), "fenxiang", String.format("%.2f", d(g, "fenxiang")));
    }

    static int stock(JsonObject price) {
        return Math.max(0, i(price, "product_totalnum") - i(price, "product_buynum"));
    }

    static boolean soldOut(JsonObject g) {
        if (i(g, "sold_out") == 1) {
            return true;
        }
        for (JsonElement p : a(g, "prices")) {
            if (stock(p.getAsJsonObject()) > 0) {
                return false;
            }
        }
        return true;
    }

    JsonObject goods(long id) {
        JsonObject g = data.find("goods", "product_id", id);
        if (g == null) {
            throw fail("商品不存在");
        }
        return g;
    }

    static JsonObject price(JsonObject g, long priceId) {
        for (JsonElement p : a(g, "prices")) {
            if (l(p.getAsJsonObject(), "price_id") == priceId) {
                return p.getAsJsonObject();
            }
        }
        throw fail("商品规格不存在");
    }

    private List<JsonObject> goodsWhere(Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : data.list("goods")) {
            if (filter.test(g)) {
                found.add(g);
            }
        }
        return found;
    }

    /** Orders goods by a list query type: 2 hot, 3 price up, 4 price down, 5 nearby, 7 commission; else as seeded. */
    private void sort(List<JsonObject> goods, int queryType, Req r) {
        double lat = r.dbl("lat");
        double lng = r.dbl("lng");
        switch (queryType) {
            case 2:
                goods.sort(Comparator.comparingInt((JsonObject g) -> i(g, "product_sold")).reversed());
                break;
            case 3:
                goods.sort(Comparator.comparingDouble(g -> d(g, "temp_price")));
                break;
            case 4:
                goods.sort(Comparator.comparingDouble((JsonObject g) -> d(g, "temp_price")).reversed());
                break;
            case 5:
                goods.sort(Comparator.comparingDouble(g -> Data.distance(data.shop(g), lat, lng)));
                break;
            case 7:
                goods.sort(Comparator.comparingDouble((JsonObject g) -> d(g, "zigou")).reversed());
                break;
            default:
                break;
        }
    }

    /**
     * Cursor paging: the app sends the ids it already shows; the answer holds up to a page of the
     * others, the next page/step and "continue" 1 while more remain.
     */
    private JsonObject cursor(List<JsonObject> goods, int queryType, Req r) {
        List<Long> shown = new ArrayList<>();
        for (String id : r.str("ids").split(",")) {
            if (id.trim().matches("\\d+")) {
                shown.add(Long.parseLong(id.trim()));
            }
        }
        goods.removeIf(g -> shown.contains(l(g, "product_id")));
        sort(goods, queryType, r);
        JsonArray list = new JsonArray();
        for (JsonObject g : page(goods, 1, PAGE)) {
            list.add(goodsRow(g, r));
        }
        return o("list", list, "nextpage", r.page() + 1, "nextstep", Math.max(1, r.num("step", 1)),
                "continue", goods.size() > PAGE ? 1 : 0);
    }

    private JsonArray paged(List<JsonObject> goods, Req r, int page) {
        JsonArray rows = new JsonArray();
        for (JsonObject g : page(goods, page, PAGE)) {
            rows.add(goodsRow(g, r));
        }
        return rows;
    }

    private static boolean matches(String filter, JsonObject g, String key) {
        return filter.isEmpty() || "-1".equals(filter) || filter.equals(s(g, key));
    }

    private Object mixboxGoods(Req r) {
        String cate = r.str("cate_id");
        String mini = r.str("mini_cate_id");
        return cursor(goodsWhere(g -> i(g, "product_type") == 1 && matches(cate, g, "cate_id")
                && matches(mini, g, "mini_cate_id")), r.num("query_type", 1), r);
    }

    private Object couponGoods(Req r) {
        String mini = r.str("mini_cate_id");
        return cursor(goodsWhere(g -> i(g, "product_type") == 2 && matches(mini, g, "coupon_cate_id")),
                r.num("query_type", 5), r);
    }

    private Object specialGoods(Req r) {
        int type = r.num("type");
        return cursor(goodsWhere(g -> i(g, "special") == type), r.num("query_type", 5), r);
    }

    private Object hotGoods(Req r) {
        return paged(goodsWhere(g -> i(g, "hot") == 1), r, r.page());
    }

    private Object search(Req r) {
        String word = r.need("goods_name");
        int type = r.num("type", 0);
        String cate = r.str("cate_id");
        String city = r.str("city_code");
        List<JsonObject> found = goodsWhere(g -> {
            JsonObject shop = data.shop(g);
            boolean text = s(g, "product_name").contains(word) || s(shop, "merchant_name").contains(word);
            boolean kind = type == 0 || i(g, "product_type") == type;
            boolean inCate = cate.isEmpty() || "-1".equals(cate) || "0".equals(cate) || cate.equals(s(g, "cate_id"))
                    || cate.equals(s(g, "mini_cate_id")) || cate.equals(s(g, "coupon_cate_id"));
            boolean inCity = city.isEmpty() || city.equals(s(shop, "city_code"));
            return text && kind && inCate && inCity;
        });
        return paged(found, r, r.page());
    }

    private Object searchHint(Req r) {
        String word = r.str("keyword");
        List<String> hints = new ArrayList<>();
        if (!word.isEmpty()) {
            for (JsonElement w : data.root.getAsJsonArray("hot_words")) {
                if (w.getAsString().contains(word) && !hints.contains(w.getAsString())) {
                    hints.add(w.getAsString());
                }
            }
            for (JsonObject g : data.list("goods")) {
                if (s(g, "product_name").contains(word) && !hints.contains(s(g, "product_name"))) {
                    hints.add(s(g, "product_name"));
                }
            }
        }
        JsonArray rows = new JsonArray();
        for (String hint : page(hints, 1, PAGE)) {
            rows.add(o("keyword", hint));
        }
        return rows;
    }

    // ---- the 爆品 channel ----

    private Object plates(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject plate : data.list("plates")) {
            JsonArray products = new JsonArray();
            if (i(plate, "type") == 5) {
                for (JsonElement p : a(plate, "pics")) {
                    products.add(pick(p.getAsJsonObject(), "pic", "position"));
                }
            } else {
                for (JsonElement id : a(plate, "product_ids")) {
                    JsonObject g = goods(id.getAsLong());
                    JsonObject shop = data.shop(g);
                    products.add(o("product_id", i(g, "product_id"),
                            "product_heme_pic", s(g, "product_pic"),
                            "pic", s(g, "product_pic"),
                            "position", 0,
                            "region", s(shop, "region"),
                            "distance", Data.distance(shop, r.dbl("lat"), r.dbl("lng")),
                            "product_sold", i(g, "product_sold"),
                            "merchant_name", s(shop, "merchant_name"),
                            "product_name", s(g, "product_name"),
                            "temp_price", d(g, "temp_price"),
                            "price_market", d(g, "price_market"),
                            "product_type", i(g, "product_type"),
                            "is_set", i(g, "is_set"),
                            "temp_commission", commission(g),
                            "product_endtime", l(g, "product_endtime")));
                }
            }
            JsonObject row = pick(plate, "type", "theme_id", "theme_name", "theme_intro");
            row.add("product_list", products);
            rows.add(row);
        }
        return rows;
    }

    private Object plateGoods(Req r) {
        JsonObject plate = data.find("plates", "theme_id", r.num("theme_id"));
        if (plate == null) {
            throw fail("版块不存在");
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement id : a(plate, "product_ids")) {
            goods.add(goods(id.getAsLong()));
        }
        return paged(goods, r, r.page());
    }

    // ---- goods details, collects, share pictures ----

    private Object detail(Req r) {
        JsonObject g = goods(r.num("product_id"));
        JsonObject user = r.userOrNull();
        JsonArray prices = new JsonArray();
        for (JsonElement e : a(g, "prices")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject row = pick(p, "price_id", "product_property", "price_sale", "price_market", "product_totalnum", "product_buynum");
            row.add("price_commission", commission(g));
            prices.add(row);
        }
        JsonArray shops = new JsonArray();
        for (JsonObject shop : shops(g)) {
            shops.add(pick(shop, "merchant_id", "merchant_name", "merchant_400tel", "merchant_address", "merchant_lat", "merchant_lng"));
        }
        JsonArray tags = new JsonArray();
        for (JsonElement t : a(g, "tags")) {
            tags.add(o("tag_name", t.getAsString()));
        }
        boolean usedFree = user != null && i(user, "free_used") == 1;
        JsonObject details = pick(g, "product_id", "product_name", "product_pic", "product_carousel", "product_video",
                "product_startusetime", "product_endusetime", "product_starttime", "product_endtime",
                "product_info", "product_useinfo", "product_notice", "product_description", "share_desc");
        details.add("shop", shops);
        details.addProperty("shopcount", shops.size());
        details.add("product_tags", tags);
        details.addProperty("sold_out", soldOut(g) ? 1 : 0);
        details.addProperty("freesheet", i(g, "product_returnall") == 1 && usedFree ? 2 : 1);
        details.addProperty("postertype", user != null && Data.contains(a(user, "collects"), l(g, "product_id")) ? 1 : 2);
        details.addProperty("shareurl", data.base + "wechat_html/page/homePage/productDetails.html?productId=" + i(g, "product_id"));
        JsonArray hot = new JsonArray();
        for (JsonObject other : goodsWhere(x -> x != g && i(x, "product_type") == i(g, "product_type") && !soldOut(x))) {
            if (hot.size() == 8) {
                break;
            }
            JsonObject shop = data.shop(other);
            hot.add(o("product_id", i(other, "product_id"), "temp_commission", commission(other),
                    "merchant_name", s(shop, "merchant_name"), "product_name", s(other, "product_name"),
                    "temp_price", d(other, "temp_price"), "region", s(shop, "region"), "product_pic", s(other, "product_pic")));
        }
        return o("price", prices, "details", details, "hotpush", hot);
    }

    /** The shops a goods can be used at: its own plus any listed in "shop_ids". */
    List<JsonObject> shops(JsonObject g) {
        List<JsonObject> shops = new ArrayList<>();
        shops.add(data.shop(g));
        for (JsonElement id : a(g, "shop_ids")) {
            JsonObject shop = data.find("shops", "merchant_id", id.getAsLong());
            if (shop != null && !shops.contains(shop)) {
                shops.add(shop);
            }
        }
        return shops;
    }

    private Object collect(Req r) {
        JsonObject user = r.user();
        JsonObject g = goods(r.num("product_id"));
        JsonArray collects = a(user, "collects");
        if (Data.contains(collects, l(g, "product_id"))) {
            throw fail("您已收藏该商品");
        }
        JsonArray updated = new JsonArray();
        updated.add(i(g, "product_id"));
        updated.addAll(collects);
        user.add("collects", updated);
        return ok("收藏成功", null);
    }

    private Object uncollect(Req r) {
        JsonObject user = r.user();
        long id = r.num("product_id");
        if (!Data.contains(a(user, "collects"), id)) {
            throw fail("您未收藏该商品");
        }
        Data.removeValue(a(user, "collects"), id);
        return ok("已取消收藏", null);
    }

    private Object collects(Req r) {
        JsonObject user = r.user();
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement id : a(user, "collects")) {
            JsonObject g = data.find("goods", "product_id", id.getAsLong());
            if (g != null) {
                goods.add(g);
            }
        }
        return paged(goods, r, r.page());
    }

    private Object productPosters(Req r) {
        r.user();
        JsonArray rows = new JsonArray();
        for (String id : r.need("product_ids").split(",")) {
            JsonObject g = id.trim().matches("\\d+") ? data.find("goods", "product_id", Long.parseLong(id.trim())) : null;
            if (g != null) {
                rows.add(o("product_id", i(g, "product_id"), "product_pic", s(g, "product_pic")));
            }
        }
        if (rows.size() == 0) {
            throw fail("请选择商品");
        }
        return rows;
    }

    private String codeUrl(String link) {
        return data.base + "qr.png?text=" + URLEncoder.encode(link, StandardCharsets.UTF_8);
    }

    private static String dataUrl(String link) {
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(Data.codeImage(link));
    }

    private String cityName(long cityCode) {
        String name = data.regionName(cityCode);
        return name.isEmpty() ? "成都市" : name;
    }

    private Object goodsPoster(Req r) {
        JsonObject user = r.user();
        JsonObject g = goods(r.num("product_id"));
        String link = r.need("code_url") + "?productId=" + i(g, "product_id") + "&recode=" + s(user, "recode");
        return o("url", dataUrl(link), "QRCode", codeUrl(link),
                "poster", data.base + "img/poster/goods-" + i(g, "product_id") + ".png",
                "city_name", cityName(l(data.shop(g), "city_code")));
    }

    private Object qrcode(Req r) {
        JsonObject user = r.user();
        int type = r.num("type");
        String link;
        String city;
        String poster;
        if (type == 1) {
            JsonObject meal = meal(r.num("gid"));
            link = data.base + "wechat_html/page/freeMeal/mealDetail.html?gid=" + i(meal, "gid") + "&recode=" + s(user, "recode");
            city = cityName(l(meal, "city_code"));
            poster = s(meal, "poster");
        } else if (type == 2) {
            link = data.base + "wechat_html/page/homePage/register.html?recode=" + s(user, "recode");
            city = cityName(l(user, "city_code"));
            poster = data.base + "img/poster/invite-1.png";
        } else {
            throw fail("二维码类型错误");
        }
        return o("url", dataUrl(link), "QRCode", codeUrl(link), "poster", poster, "city_name", city);
    }

    private Object posters(Req r) {
        int type = r.num("type");
        JsonArray rows = new JsonArray();
        for (JsonObject p : data.list("posters")) {
            if (i(p, "type") == type) {
                rows.add(pick(p, "pic"));
            }
        }
        return rows;
    }

    // ---- activities and cities ----

    private Object activities(Req r) {
        int status = r.num("status", 1);
        String city = r.str("city_code");
        long now = Data.now();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject act : data.list("activities")) {
            boolean ended = l(act, "endtime") != 0 && l(act, "endtime") < now;
            boolean inCity = city.isEmpty() || s(act, "city_code").isEmpty() || city.equals(s(act, "city_code"));
            if (inCity && ended == (status == 2)) {
                found.add(pick(act, "a_id", "title", "thumb", "type", "endtime", "head", "url"));
            }
        }
        return json(page(found, r.page(), PAGE));
    }

    /** The region tree cut down to the open cities (provinces with at least one). */
    private JsonArray openTree() {
        JsonArray open = data.root.getAsJsonArray("open_cities");
        JsonArray tree = new JsonArray();
        for (JsonObject province : data.list("regions")) {
            JsonArray cities = new JsonArray();
            for (JsonElement c : a(province, "children")) {
                if (Data.contains(open, l(c.getAsJsonObject(), "value"))) {
                    cities.add(c.deepCopy());
                }
            }
            if (cities.size() > 0) {
                JsonObject copy = pick(province, "value", "text");
                copy.add("children", cities);
                tree.add(copy);
            }
        }
        return tree;
    }

    private Object hotCities() {
        JsonArray popular = new JsonArray();
        for (JsonElement code : data.root.getAsJsonArray("hot_cities")) {
            JsonObject city = data.region(code.getAsLong());
            if (city == null) {
                continue;
            }
            long province = code.getAsLong() / 10000 * 10000;
            JsonArray districts = new JsonArray();
            for (JsonElement d : a(city, "children")) {
                districts.add(o("text", s(d.getAsJsonObject(), "text"), "value", l(d.getAsJsonObject(), "value"),
                        "provincecode", province));
            }
            popular.add(o("text", s(city, "text"), "value", l(city, "value"), "children", districts));
        }
        JsonArray list = openTree();
        for (JsonElement province : list) {
            for (JsonElement city : a(province.getAsJsonObject(), "children")) {
                city.getAsJsonObject().addProperty("provincecode", l(province.getAsJsonObject(), "value"));
            }
        }
        return o("popular", popular, "list", list);
    }

    // ---- 拼砍 ----

    private JsonObject bargain(long pgId) {
        JsonObject pg = data.find("bargains", "pg_id", pgId);
        if (pg == null) {
            throw fail("拼砍商品不存在");
        }
        return pg;
    }

    private JsonObject group(long groupId) {
        JsonObject group = data.find("bargain_groups", "group_id", groupId);
        if (group == null) {
            throw fail("拼团不存在");
        }
        return group;
    }

    /** 1 in progress, 2 full, 3 ended. */
    private int groupStatus(JsonObject group) {
        JsonObject pg = bargain(l(group, "pg_id"));
        if (a(group, "members").size() >= i(pg, "usernumber")) {
            return 2;
        }
        return l(group, "endtime") < Data.now() ? 3 : 1;
    }

    private static double cut(JsonObject group) {
        double total = 0;
        for (JsonElement m : a(group, "members")) {
            total += d(m.getAsJsonObject(), "bargain");
        }
        return money(total);
    }

    /** Price still to cut before the group reaches the floor price. */
    private double surplus(JsonObject pg, JsonObject group) {
        JsonObject price = price(goods(l(pg, "product_id")), l(pg, "price_id"));
        double room = d(price, "price_sale") - d(pg, "min_price");
        return money(Math.max(0, room - (group == null ? 0 : cut(group))));
    }

    private static JsonObject member(JsonObject group, JsonObject user) {
        for (JsonElement m : a(group, "members")) {
            if (i(m.getAsJsonObject(), "user_id") == i(user, "id")) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject bargainRow(JsonObject pg, Req r) {
        JsonObject g = goods(l(pg, "product_id"));
        JsonObject price = price(g, l(pg, "price_id"));
        JsonObject shop = data.shop(g);
        return o("pg_id", i(pg, "pg_id"), "product_pic", s(g, "product_pic"), "region", s(shop, "region"),
                "distance", Data.distance(shop, r.dbl("lat"), r.dbl("lng")),
                "product_property", s(price, "product_property"), "product_name", s(g, "product_name"),
                "min_price", d(pg, "min_price"), "price_sale", d(price, "price_sale"), "usernumber", i(pg, "usernumber"));
    }

    private Object bargainGoods(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject pg : data.list("bargains")) {
            rows.add(bargainRow(pg, r));
        }
        return json(page(rows, r.page(), PAGE));
    }

    private Object bargainGroups(Req r) {
        List<JsonObject> groups = data.list("bargain_groups");
        groups.sort(Comparator.comparingInt(this::groupStatus));
        return groupRows(groups, r);
    }

    /** type 1: groups in progress on one 拼砍 goods; 2: groups the user leads; 3: groups the user helped. */
    private Object moreGroups(Req r) {
        int type = r.num("type", 1);
        JsonObject user = type == 1 ? null : r.user();
        long pgId = type == 1 ? l(bargain(r.num("pg_id")), "pg_id") : 0;
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject group : data.list("bargain_groups")) {
            JsonObject me = user == null ? null : member(group, user);
            boolean take = type == 1 ? l(group, "pg_id") == pgId && groupStatus(group) == 1
                    : me != null && (i(me, "type") == 1) == (type == 2);
            if (take) {
                groups.add(group);
            }
        }
        return groupRows(groups, r);
    }

    private JsonArray groupRows(List<JsonObject> groups, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject group : groups) {
            JsonObject pg = bargain(l(group, "pg_id"));
            JsonObject row = bargainRow(pg, r);
            JsonObject leader = a(group, "members").get(0).getAsJsonObject();
            rows.add(o("group_id", i(group, "group_id"), "product_compic", s(row, "product_pic"),
                    "avatar", s(leader, "avatar"), "nickname", s(leader, "nickname"),
                    "product_property", s(row, "product_property"), "region", s(row, "region"),
                    "distance", d(row, "distance"), "joinnum", a(group, "members").size(),
                    "min_price", d(row, "min_price"), "price_sale", d(row, "price_sale"),
                    "ugstatus", groupStatus(group), "usernumber", i(pg, "usernumber")));
        }
        return json(page(rows, r.page(), PAGE));
    }

    private Object bargainDetail(Req r) {
        int type = r.num("type");
        JsonObject group = type == 2 ? group(r.num("group_id")) : null;
        JsonObject pg = group != null ? bargain(l(group, "pg_id")) : bargain(r.num("pg_id"));
        JsonObject g = goods(l(pg, "product_id"));
        JsonObject price = price(g, l(pg, "price_id"));
        JsonObject user = r.userOrNull();
        int mine = 0;
        int joined = 0;
        JsonArray groupList = new JsonArray();
        for (JsonObject other : data.list("bargain_groups")) {
            if (l(other, "pg_id") != l(pg, "pg_id")) {
                continue;
            }
            JsonObject me = user == null ? null : member(other, user);
            if (me != null && i(me, "type") == 1 && groupStatus(other) == 1) {
                mine = i(other, "group_id");
            } else if (me != null && groupStatus(other) == 1) {
                joined = i(other, "group_id");
            }
            if (groupStatus(other) == 1) {
                JsonObject leader = a(other, "members").get(0).getAsJsonObject();
                groupList.add(o("group_id", i(other, "group_id"), "avatar", s(leader, "avatar"),
                        "nickname", s(leader, "nickname"), "joinnum", a(other, "members").size(),
                        "usernumber", i(pg, "usernumber")));
            }
        }
        JsonArray members = new JsonArray();
        if (group != null) {
            for (JsonElement m : a(group, "members")) {
                members.add(pick(m.getAsJsonObject(), "type", "avatar", "nickname", "mobile", "bargain"));
            }
        }
        int status = group == null ? 0 : groupStatus(group);
        boolean ordered = false;
        if (group != null && user != null) {
            for (JsonObject order : data.list("orders")) {
                ordered |= l(order, "group_id") == l(group, "group_id") && i(order, "status") != 8;
            }
        }
        JsonObject shop = data.shop(g);
        return o("pg_id", i(pg, "pg_id"), "product_id", i(g, "product_id"), "price_id", i(price, "price_id"),
                "type", i(pg, "type"), "product_name", s(g, "product_name"), "product_pic", s(g, "product_pic"),
                "product_carousel", a(g, "product_carousel"), "product_property", s(price, "product_property"),
                "region", s(shop, "region"), "distance", Data.distance(shop, r.dbl("lat"), r.dbl("lng")),
                "commission", String.format("%.2f", d(pg, "commission")), "usernumber", i(pg, "usernumber"),
                "min_price", d(pg, "min_price"), "price_sale", d(price, "price_sale"),
                "kucun", i(price, "product_totalnum"), "stock", stock(price),
                "mygroup_id", mine, "joingroup_id", joined, "groplist", groupList,
                "product_info", s(g, "product_info"), "product_useinfo", s(g, "product_useinfo"),
                "product_notice", s(g, "product_notice"), "product_description", s(g, "product_description"),
                "ugstatus", status, "now_price", group == null ? 0.0 : cut(group), "surplus_price", surplus(pg, group),
                "memberlist", members, "shopstatus", status == 3 ? 1 : 0, "shoptype", stock(price) == 0 ? 1 : 0,
                "grouptype", group != null && status == 1 ? 2 : 1, "ordertype", ordered ? 2 : 1,
                "recode", user == null ? "" : s(user, "recode"));
    }

    private Object bargainLeaders(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject group : data.list("bargain_groups")) {
            if (l(group, "pg_id") == r.num("pg_id")) {
                rows.add(pick(a(group, "members").get(0).getAsJsonObject(), "avatar", "nickname"));
            }
        }
        return rows;
    }

    /** type 1 opens a group on a 拼砍 goods (the leader cuts first); type 2 helps a group with one cut. */
    private Object startBargain(Req r) {
        JsonObject user = r.user();
        int type = r.num("type");
        JsonObject group;
        JsonObject pg;
        if (type == 1) {
            pg = bargain(r.num("pg_id"));
            if (stock(price(goods(l(pg, "product_id")), l(pg, "price_id"))) == 0) {
                throw fail("商品已售罄");
            }
            for (JsonObject other : data.list("bargain_groups")) {
                JsonObject me = member(other, user);
                if (l(other, "pg_id") == l(pg, "pg_id") && me != null && i(me, "type") == 1 && groupStatus(other) == 1) {
                    throw fail("您已发起过该商品的拼砍团");
                }
            }
            group = o("group_id", data.newId(), "pg_id", i(pg, "pg_id"), "starttime", Data.now(),
                    "endtime", Data.now() + 86400, "members", new JsonArray());
            data.addFirst("bargain_groups", group);
        } else if (type == 2) {
            group = group(r.num("group_id"));
            pg = bargain(l(group, "pg_id"));
            int status = groupStatus(group);
            if (status == 2) {
                throw fail("该团已满员");
            } else if (status == 3) {
                throw fail("该团已结束");
            }
            if (member(group, user) != null) {
                throw fail("您已助力过该团");
            }
        } else {
            throw fail("拼砍类型错误");
        }
        double total = 0;
        if (i(pg, "type") == 0) {
            int left = i(pg, "usernumber") - a(group, "members").size();
            double surplus = surplus(pg, group);
            total = left <= 1 ? surplus : money(surplus / 2);
        }
        a(group, "members").add(o("user_id", i(user, "id"), "type", type == 1 ? 1 : 2,
                "avatar", s(user, "avatar"), "nickname", s(user, "nickname"), "mobile", masked(s(user, "mobile")),
                "bargain", total));
        return ok(type == 1 ? "开团成功" : "助力成功", o("group_id", i(group, "group_id"), "total", total));
    }

    static String masked(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private JsonObject groupOfUser(Req r, JsonObject user) {
        JsonObject group = group(r.num("group_id"));
        // a fixed-price group (type 1) is joined by buying; a bargain group by a cut first
        if (member(group, user) == null && i(bargain(l(group, "pg_id")), "type") == 0) {
            throw fail("您还未参与该团");
        }
        if (l(group, "pg_id") != r.num("pg_id")) {
            throw fail("拼团与商品不符");
        }
        return group;
    }

    private Object bargainConfirm(Req r) {
        JsonObject user = r.user();
        JsonObject group = groupOfUser(r, user);
        JsonObject pg = bargain(l(group, "pg_id"));
        JsonObject g = goods(l(pg, "product_id"));
        JsonObject price = price(g, l(pg, "price_id"));
        JsonObject confirm = UserApi.confirm(data, this, g, price, user);
        confirm.addProperty("usernumber", i(pg, "usernumber"));
        JsonObject me = member(group, user);
        confirm.addProperty("bargain", me == null ? 0 : d(me, "bargain"));
        confirm.addProperty("bargain_price", bargainPrice(pg, group));
        return confirm;
    }

    private double bargainPrice(JsonObject pg, JsonObject group) {
        return i(pg, "type") == 0 ? money(d(pg, "min_price") + surplus(pg, group)) : d(pg, "min_price");
    }

    private Object bargainSubmit(Req r) {
        JsonObject user = r.user();
        JsonObject group = groupOfUser(r, user);
        JsonObject pg = bargain(l(group, "pg_id"));
        JsonObject g = goods(l(pg, "product_id"));
        JsonObject price = price(g, l(pg, "price_id"));
        JsonObject order = UserApi.newOrder(data, this, r, user, g, price, 1, bargainPrice(pg, group));
        order.addProperty("grouptype", 1);
        order.addProperty("group_id", i(group, "group_id"));
        order.addProperty("pg_id", i(pg, "pg_id"));
        return ok("下单成功", o("order_no", s(order, "order_no"), "order_id", i(order, "order_id")));
    }

    // ---- 霸王餐 ----

    JsonObject meal(long gid) {
        JsonObject meal = data.find("meals", "gid", gid);
        if (meal == null) {
            throw fail("活动不存在");
        }
        settle(meal);
        return meal;
    }

    /**
     * Hands out prizes: a 抢 (prizedraw 2) meal gives one as soon as the user holds invitenumber
     * codes; a 抽 (prizedraw 1) meal draws stock codes from all entries once it has ended.
     */
    private void settle(JsonObject meal) {
        JsonArray mine = a(meal, "mycode");
        JsonArray prizes = a(meal, "prizecode");
        if (i(meal, "prizedraw") == 2) {
            if (prizes.size() == 0 && mine.size() > 0 && mine.size() >= i(meal, "invitenumber") && i(meal, "stock") > 0) {
                prizes.add(o("activity_code", s(mine.get(0).getAsJsonObject(), "activity_code"), "status", 2));
                meal.addProperty("stock", i(meal, "stock") - 1);
                meal.addProperty("finishnumber", i(meal, "finishnumber") + 1);
                a(meal, "prizelist").add(o("avatar", s(data.user, "avatar"), "activity_code", s(mine.get(0).getAsJsonObject(), "activity_code")));
            }
        } else if (l(meal, "endtime") <= Data.now() && i(meal, "drawn") == 0) {
            meal.addProperty("drawn", 1);
            List<JsonObject> entries = new ArrayList<>();
            for (JsonElement e : a(meal, "entries")) {
                entries.add(e.getAsJsonObject());
            }
            for (JsonElement e : mine) {
                entries.add(o("activity_code", s(e.getAsJsonObject(), "activity_code"), "avatar", s(data.user, "avatar"), "mine", 1));
            }
            entries.sort(Comparator.comparingInt(e -> (s(e, "activity_code") + i(meal, "gid")).hashCode()));
            for (JsonObject winner : page(entries, 1, i(meal, "stock"))) {
                a(meal, "prizelist").add(pick(winner, "avatar", "activity_code"));
                if (i(winner, "mine") == 1) {
                    prizes.add(o("activity_code", s(winner, "activity_code"), "status", 2));
                }
            }
            meal.addProperty("finishnumber", a(meal, "prizelist").size());
        }
    }

    private static int mealType(JsonObject meal) {
        long now = Data.now();
        return now < l(meal, "endtime") && !(i(meal, "prizedraw") == 2 && i(meal, "stock") == 0) ? 1 : 2;
    }

    private Object meals(Req r) {
        String city = r.str("city_code");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject meal : data.list("meals")) {
            if (city.isEmpty() || city.equals(s(meal, "city_code"))) {
                settle(meal);
                found.add(meal);
            }
        }
        found.sort(Comparator.comparingInt(ShopApi::mealType));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject meal : found) {
            JsonObject g = goods(l(meal, "product_id"));
            rows.add(o("gid", i(meal, "gid"), "prizedraw", i(meal, "prizedraw"), "starttime", l(meal, "starttime"),
                    "endtime", l(meal, "endtime"), "product_pic", s(g, "product_pic"), "product_name", s(g, "product_name"),
                    "type", mealType(meal), "number", a(meal, "entries").size() + a(meal, "mycode").size(),
                    "price_market", d(g, "price_market")));
        }
        return json(page(rows, r.page(), PAGE));
    }

    private Object mealDetail(Req r) {
        JsonObject meal = meal(r.num("gid"));
        JsonObject user = r.userOrNull();
        JsonObject g = goods(l(meal, "product_id"));
        meal.addProperty("pageviews", i(meal, "pageviews") + 1);
        JsonArray users = new JsonArray();
        for (JsonElement e : a(meal, "entries")) {
            users.add(pick(e.getAsJsonObject(), "avatar"));
        }
        if (a(meal, "mycode").size() > 0) {
            users.add(o("avatar", s(data.user, "avatar")));
        }
        JsonArray shops = new JsonArray();
        for (JsonObject shop : shops(g)) {
            shops.add(pick(shop, "merchant_name", "merchant_400tel"));
        }
        double percentage = i(meal, "prizedraw") == 2
                ? Math.min(100, a(meal, "mycode").size() * 100.0 / Math.max(1, i(meal, "invitenumber")))
                : Math.min(100, a(meal, "prizelist").size() * 100.0 / Math.max(1, i(meal, "stock") + a(meal, "prizelist").size()));
        JsonObject prize = a(meal, "prizecode").size() > 0 ? a(meal, "prizecode").get(0).getAsJsonObject() : null;
        boolean mine = user != null;
        return o("gid", i(meal, "gid"), "type", mealType(meal), "starttime", l(meal, "starttime"), "endtime", l(meal, "endtime"),
                "staycode", mine ? a(meal, "staycode") : new JsonArray(), "mycode", mine ? a(meal, "mycode") : new JsonArray(),
                "prizecode", mine ? a(meal, "prizecode") : new JsonArray(),
                "product_id", i(g, "product_id"), "product_name", s(g, "product_name"), "product_pic", s(g, "product_pic"),
                "product_carousel", a(g, "product_carousel"), "price_market", d(g, "price_market"),
                "price_sale", d(g, "temp_price"), "finishnumber", i(meal, "finishnumber"), "stock", i(meal, "stock"),
                "number", a(meal, "entries").size() + a(meal, "mycode").size(), "pageviews", i(meal, "pageviews"),
                "invitenumber", i(meal, "invitenumber"), "userlist", users, "prizelist", a(meal, "prizelist"),
                "percentage", money(percentage), "product_info", s(g, "product_info"),
                "product_useinfo", s(g, "product_useinfo"), "product_notice", s(g, "product_notice"),
                "product_description", s(g, "product_description"), "shop", shops, "poster", s(meal, "poster"),
                "order_id", prize == null ? 0 : i(prize, "order_id"));
    }

    private Object joinMeal(Req r) {
        r.user();
        JsonObject meal = meal(r.num("gid"));
        long now = Data.now();
        if (now < l(meal, "starttime")) {
            throw fail("活动未开始");
        }
        if (mealType(meal) != 1) {
            throw fail("活动已结束");
        }
        if (a(meal, "mycode").size() > 0) {
            throw fail("您已参与该活动");
        }
        String code = String.valueOf(10000000 + data.newId());
        a(meal, "mycode").add(o("activity_code", code));
        settle(meal);
        return ok("参与成功", o("activity_code", code));
    }

    private Object mealCodes(Req r) {
        r.user();
        JsonObject meal = meal(r.num("gid"));
        List<String> ids = List.of(r.need("j_ids").split(","));
        JsonArray stay = a(meal, "staycode");
        int moved = 0;
        for (int k = stay.size() - 1; k >= 0; k--) {
            JsonObject code = stay.get(k).getAsJsonObject();
            if (ids.contains(s(code, "j_id"))) {
                a(meal, "mycode").add(o("activity_code", s(code, "activity_code")));
                stay.remove(k);
                moved++;
            }
        }
        if (moved == 0) {
            throw fail("抽奖券不存在");
        }
        settle(meal);
        return ok("领取成功", null);
    }

    private JsonObject openPrize(JsonObject meal) {
        for (JsonElement e : a(meal, "prizecode")) {
            if (i(e.getAsJsonObject(), "status") == 2) {
                return e.getAsJsonObject();
            }
        }
        throw fail(a(meal, "prizecode").size() > 0 ? "奖品已领取" : "您没有可领取的奖品");
    }

    private Object mealConfirm(Req r) {
        JsonObject user = r.user();
        JsonObject meal = meal(r.num("gid"));
        JsonObject prize = openPrize(meal);
        JsonObject g = goods(l(meal, "product_id"));
        JsonObject price = a(g, "prices").get(0).getAsJsonObject();
        JsonObject confirm = UserApi.confirm(data, this, g, price, user);
        confirm.addProperty("prizecode", s(prize, "activity_code"));
        return confirm;
    }

    private Object mealSubmit(Req r) {
        JsonObject user = r.user();
        JsonObject meal = meal(r.num("gid"));
        JsonObject prize = openPrize(meal);
        JsonObject g = goods(l(meal, "product_id"));
        JsonObject price = a(g, "prices").get(0).getAsJsonObject();
        JsonObject order = UserApi.newOrder(data, this, r, user, g, price, 1, 0);
        order.addProperty("bwc_type", 1);
        order.addProperty("gid", i(meal, "gid"));
        UserApi.markPaid(data, order);
        prize.addProperty("status", 3);
        prize.addProperty("order_id", i(order, "order_id"));
        return ok("领取成功", o("order_no", s(order, "order_no"), "order_id", i(order, "order_id")));
    }
}
