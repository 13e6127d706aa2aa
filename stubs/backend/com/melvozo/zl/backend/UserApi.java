/*
 * Stand-in for the app's server: the user side of the API. Sign-in (one user), user info and
 * location, addresses, identity check, image upload, friends and coupons, notices, orders and
 * paying (signs only: with no WeChat the order stays unpaid), appointments, the cash campaign,
 * income, bank withdrawals, explanations, plot leaders and merchant sign-ups.
 */
package com.melvozo.zl.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.melvozo.zl.backend.Backend.fail;
import static com.melvozo.zl.backend.Backend.o;
import static com.melvozo.zl.backend.Backend.ok;
import static com.melvozo.zl.backend.Backend.reply;
import static com.melvozo.zl.backend.Data.a;
import static com.melvozo.zl.backend.Data.d;
import static com.melvozo.zl.backend.Data.i;
import static com.melvozo.zl.backend.Data.json;
import static com.melvozo.zl.backend.Data.l;
import static com.melvozo.zl.backend.Data.money;
import static com.melvozo.zl.backend.Data.page;
import static com.melvozo.zl.backend.Data.pick;
import static com.melvozo.zl.backend.Data.s;
import static com.melvozo.zl.backend.ShopApi.PAGE;

final class UserApi {

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final Data data;
    private final ShopApi shop;

    private UserApi(Data data, ShopApi shop) {
        this.data = data;
        this.shop = shop;
    }

    static void register(Backend b, Data data, ShopApi shop) {
        UserApi api = new UserApi(data, shop);
        b.route("api/user/info", api::info);
        b.route("api/app/update", r -> data.root.get("version").deepCopy());
        b.route("api/user/location", api::location);
        b.route("api/address/list", api::addresses);
        b.route("api/address/save", api::saveAddress);
        b.route("api/address/delete", api::deleteAddress);
        b.route("api/address/detail", api::address);
        b.route("api/user/auth_info", r -> pick(r.user().getAsJsonObject("auth"), "status", "truename", "cardno", "remark"));
        b.route("api/user/auth_submit", api::submitAuth);
        b.route("api/upload/image", api::upload);
        b.route("api/user/backstage", api::backstage);
        b.route("api/user/friends", api::friends);
        b.route("api/user/inviter", r -> r.user().get("inviter").deepCopy());
        b.route("api/coupon/list", api::coupons);
        b.route("api/notice/list", api::notices);
        b.route("api/notice/read", api::readNotice);
        b.route("api/notice/detail", api::notice);
        b.route("api/order/confirm", api::confirmOrder);
        b.route("api/order/submit", api::submitOrder);
        b.route("api/pay/sign", api::paySign);
        b.route("api/order/list", api::orders);
        b.route("api/order/detail", api::orderDetail);
        b.route("api/order/delete", api::deleteOrder);
        b.route("api/order/confirm_delivery", api::confirmDelivery);
        b.route("api/order/refund_detail", api::refundDetail);
        b.route("api/order/refund", api::refund);
        b.route("api/appoint/list", api::appointments);
        b.route("api/appoint/detail", api::appointment);
        b.route("api/appoint/cancel", api::cancelAppointment);
        b.route("api/appoint/shops", api::orderShops);
        b.route("api/appoint/express", api::expressReservation);
        b.route("api/appoint/pending", api::pending);
        b.route("api/appoint/goods", api::appointGoods);
        b.route("api/appoint/submit", api::submitAppointment);
        b.route("api/sms/send", api::sendSms);
        b.route("api/user/join", api::join);
        b.route("api/cash/home", api::cashHome);
        b.route("api/cash/lock_user", api::lockUser);
        b.route("api/cash/share", api::share);
        b.route("api/cash/open_reward", api::openReward);
        b.route("api/cash/withdraw", api::cashWithdraw);
        b.route("api/income/commission", api::commission);
        b.route("api/income/cash", r -> api.income(r, "cash"));
        b.route("api/income/rank", r -> {
            r.user();
            return data.root.get("income_rank").deepCopy();
        });
        b.route("api/bank/list", r -> a(r.user(), "banks").deepCopy());
        b.route("api/withdraw/apply", api::withdraw);
        b.route("api/withdraw/list", api::withdrawals);
        b.route("api/explain/content", api::explain);
        b.route("api/plot/rank", api::leaderRank);
        b.route("api/plot/search", api::plots);
        b.route("api/plot/apply", api::applyLeader);
        b.route("api/league/apply", api::league);
    }

    // ---- user ----

    /** Sign-in stand-in: without a token the one seeded user is signed in and its token handed out. */
    private Object info(Req r) {
        return userInfo(r.str("token").isEmpty() ? data.user : r.user());
    }

    /** The user with the counts and money figures of the 我的 page, all worked out from the state. */
    private JsonObject userInfo(JsonObject user) {
        JsonObject info = pick(user, "token", "level", "recode", "avatar", "nickname", "mobile", "newpeople");
        long today = dayStart(0);
        int customers = 0;
        int direct = 0;
        int all = 0;
        int customersToday = 0;
        int directToday = 0;
        int allToday = 0;
        for (JsonObject f : data.list("friends")) {
            boolean isNew = l(f, "addtime") >= today;
            all++;
            allToday += isNew ? 1 : 0;
            if (i(f, "customer") == 1) {
                customers++;
                customersToday += isNew ? 1 : 0;
            }
            if (i(f, "tier") == 1) {
                direct++;
                directToday += isNew ? 1 : 0;
            }
        }
        info.addProperty("customer_num", String.valueOf(customers));
        info.addProperty("friend_num", String.valueOf(direct));
        info.addProperty("allfriend_num", String.valueOf(all));
        info.addProperty("customer_add", String.valueOf(customersToday));
        info.addProperty("friend_add", String.valueOf(directToday));
        info.addProperty("allfriend_add", String.valueOf(allToday));
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(today * 1000);
        month.set(Calendar.DAY_OF_MONTH, 1);
        long monthStart = month.getTimeInMillis() / 1000;
        month.add(Calendar.MONTH, -1);
        long lastMonthStart = month.getTimeInMillis() / 1000;
        double settled = 0;
        double todayMoney = 0;
        double yesterday = 0;
        double thisMonth = 0;
        double lastMonth = 0;
        for (JsonObject item : data.list("income")) {
            if ("cash".equals(s(item, "kind"))) {
                continue;
            }
            double money = Double.parseDouble(s(item, "money"));
            long time = l(item, "addtime");
            settled += money;
            todayMoney += time >= today ? money : 0;
            yesterday += time >= dayStart(-1) && time < today ? money : 0;
            thisMonth += time >= monthStart ? money : 0;
            lastMonth += time >= lastMonthStart && time < monthStart ? money : 0;
        }
        double withdrawn = 0;
        for (JsonObject w : data.list("withdraws")) {
            withdrawn += i(w, "status") == 1 ? 0 : Double.parseDouble(s(w, "money"));
        }
        info.addProperty("all_money", String.format("%.2f", settled + d(user, "wait_settle")));
        info.addProperty("wait_settle", String.format("%.2f", d(user, "wait_settle")));
        info.addProperty("settled", String.format("%.2f", settled));
        info.addProperty("withdrawn", String.format("%.2f", withdrawn));
        info.addProperty("today_money", String.format("%.2f", todayMoney));
        info.addProperty("yesterday_money", String.format("%.2f", yesterday));
        info.addProperty("month_money", String.format("%.2f", thisMonth));
        info.addProperty("lastmonth_money", String.format("%.2f", lastMonth));
        info.addProperty("can_withdraw", String.format("%.2f", d(user, "balance")));
        return info;
    }

    /** Start of today plus the given days, in epoch seconds. */
    private static long dayStart(int days) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, days);
        return day.getTimeInMillis() / 1000;
    }

    private Object location(Req r) {
        JsonObject place = o("province_code", r.str("province_code"), "city_code", r.str("city_code"),
                "lat", r.str("lat"), "lng", r.str("lng"), "address", r.str("address"));
        JsonObject user = r.userOrNull();
        if (user != null) {
            user.add("location", place);
        }
        return ok("定位已更新", null);
    }

    private Object addresses(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : a(r.user(), "addresses")) {
            rows.add(addressRow(e.getAsJsonObject()));
        }
        return rows;
    }

    private static JsonObject addressRow(JsonObject address) {
        return pick(address, "address_id", "contact", "mobile", "ssq", "address", "province_code", "city_code", "area_code");
    }

    private JsonObject userAddress(JsonObject user, long id) {
        for (JsonElement e : a(user, "addresses")) {
            if (l(e.getAsJsonObject(), "address_id") == id) {
                return e.getAsJsonObject();
            }
        }
        throw fail("收货地址不存在");
    }

    static boolean isMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    private Object saveAddress(Req r) {
        JsonObject user = r.user();
        String contact = r.str("contact");
        String mobile = r.str("mobile");
        if (contact.isEmpty()) {
            throw fail("请输入收货人姓名");
        }
        if (!isMobile(mobile)) {
            throw fail("请输入正确的电话号码");
        }
        long province = r.num("province_code", -1);
        long city = r.num("city_code", -1);
        long area = r.num("area_code", -1);
        if (data.region(province) == null) {
            throw fail("请选择地区");
        }
        String detail = r.str("address");
        if (detail.isEmpty()) {
            throw fail("请输入详细地址");
        }
        String id = r.str("address_id");
        JsonObject address = id.isEmpty() ? o("address_id", data.newId()) : userAddress(user, Long.parseLong(id));
        address.addProperty("contact", contact);
        address.addProperty("mobile", mobile);
        address.addProperty("province_code", province);
        address.addProperty("city_code", city);
        address.addProperty("area_code", area);
        address.addProperty("ssq", data.regionName(province) + data.regionName(city) + data.regionName(area));
        address.addProperty("address", detail);
        if (id.isEmpty()) {
            a(user, "addresses").add(address);
            return ok("添加地址成功", null);
        }
        return ok("修改地址成功", null);
    }

    private Object deleteAddress(Req r) {
        JsonObject user = r.user();
        JsonObject address = userAddress(user, r.num("address_id"));
        a(user, "addresses").remove(address);
        return ok("删除地址成功", null);
    }

    private Object address(Req r) {
        return addressRow(userAddress(r.user(), r.num("address_id")));
    }

    private Object submitAuth(Req r) {
        JsonObject auth = r.user().getAsJsonObject("auth");
        if (i(auth, "status") == 1) {
            throw fail("实名认证审核中，请耐心等待");
        }
        if (i(auth, "status") == 2) {
            throw fail("您已完成实名认证");
        }
        String name = r.str("truename");
        String card = r.str("cardno").toUpperCase(Locale.ROOT);
        if (name.isEmpty()) {
            throw fail("请输入姓名！");
        }
        if (!card.matches("\\d{17}[\\dX]")) {
            throw fail("身份证格式错误！");
        }
        if (r.str("cardzheng").isEmpty()) {
            throw fail("请上传身份证正面照片！");
        }
        if (r.str("cardfan").isEmpty()) {
            throw fail("请上传身份证反面照片！");
        }
        auth.addProperty("status", 1);
        auth.addProperty("truename", name);
        auth.addProperty("cardno", card.substring(0, 4) + "**********" + card.substring(14));
        auth.addProperty("cardzheng", r.str("cardzheng"));
        auth.addProperty("cardfan", r.str("cardfan"));
        auth.addProperty("remark", "");
        return ok("提交成功，请等待审核", null);
    }

    private Object upload(Req r) {
        r.user();
        if (r.file == null || r.file.length == 0) {
            throw fail("请选择图片");
        }
        return ok("上传成功", o("url", data.storeUpload(r.fileName, r.file)));
    }

    private Object backstage(Req r) {
        r.user();
        int type = r.num("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : data.list("friends")) {
            if (type == 1 || (type == 2 && i(f, "tier") == 1) || (type == 3 && i(f, "tier") == 2)) {
                JsonObject row = pick(f, "avatar", "level", "nickname", "relation", "money", "recount", "childcount");
                row.addProperty("itemType", type);
                rows.add(row);
            }
        }
        return o("list", json(page(rows, r.page(), PAGE)));
    }

    /** friend_type 1 好友 (all), 2 客户 (buyers), 3 直属好友 (first tier); keyword matches name or phone. */
    private Object friends(Req r) {
        r.user();
        String type = r.need("friend_type");
        String word = r.str("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : data.list("friends")) {
            boolean kind = "1".equals(type) || ("2".equals(type) && i(f, "customer") == 1) || ("3".equals(type) && i(f, "tier") == 1);
            boolean text = word.isEmpty() || s(f, "nickname").contains(word) || s(f, "mobile").contains(word);
            if (kind && text) {
                JsonObject row = pick(f, "avatar", "nickname", "level", "order_count");
                row.addProperty("mobile", ShopApi.masked(s(f, "mobile")));
                rows.add(row);
            }
        }
        return o("list", json(page(rows, r.page(), PAGE)));
    }

    private static String date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static int couponStatus(JsonObject c) {
        return i(c, "status") == 0 && l(c, "expire") < Data.now() ? 3 : i(c, "status");
    }

    private Object coupons(Req r) {
        int type = r.num("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : a(r.user(), "coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (i(c, "type") == type) {
                rows.add(o("amount", String.format("%.2f", d(c, "amount")), "remark", s(c, "remark"),
                        "expiredtime", date(l(c, "expire"), "yyyy-MM-dd"), "status", couponStatus(c)));
            }
        }
        return json(page(rows, r.page(), PAGE));
    }

    // ---- notices ----

    private Object notices(Req r) {
        r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : data.list("notices")) {
            rows.add(pick(n, "msg_id", "msg_title", "msg_content", "send_time", "isread"));
        }
        return o("list", json(page(rows, r.page(), PAGE)));
    }

    private JsonObject noticeOf(Req r) {
        r.user();
        JsonObject notice = data.find("notices", "msg_id", r.num("msg_id"));
        if (notice == null) {
            throw fail("消息不存在");
        }
        return notice;
    }

    private Object readNotice(Req r) {
        noticeOf(r).addProperty("isread", 1);
        return ok("已读", null);
    }

    private Object notice(Req r) {
        JsonObject notice = noticeOf(r);
        notice.addProperty("isread", 1);
        return pick(notice, "msg_title", "msg_content");
    }

    // ---- orders ----

    /** The confirm-order data (ConfirmOrderBean) for one goods and price. */
    static JsonObject confirm(Data data, ShopApi shop, JsonObject g, JsonObject price, JsonObject user) {
        if (i(g, "product_returnall") == 1 && i(user, "free_used") == 1) {
            throw fail("该商品新人免单机会您已使用");
        }
        if (ShopApi.stock(price) == 0) {
            throw fail("商品已售罄");
        }
        double usable1 = 0;
        double usable2 = 0;
        for (JsonElement e : a(user, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (couponStatus(c) == 0) {
                if (i(c, "type") == 1) {
                    usable1 += d(c, "amount");
                } else {
                    usable2 += d(c, "amount");
                }
            }
        }
        int curtype = usable1 > 0 ? 1 : 2;
        double canuse = money(curtype == 1 ? usable1 : usable2);
        JsonObject red = o("support", canuse > 0 ? 1 : 0, "curtype", curtype, "canuse", canuse,
                "todaycanuse", Math.min(canuse, 10.0));
        JsonArray days = new JsonArray();
        for (long day : nextDays()) {
            int weekday = dayOfWeek(day);
            boolean weekend = weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY;
            double sale = money(d(price, "price_sale") + (weekend ? d(g, "weekend_add") : 0));
            days.add(o("daytime", day, "day", date(day, "MM月dd日"), "week", WEEK[weekday - 1],
                    "special_data", o("sale", String.format("%.2f", sale))));
        }
        JsonArray merchants = new JsonArray();
        for (JsonObject m : shop.shops(g)) {
            merchants.add(pick(m, "merchant_id", "merchant_name"));
        }
        JsonObject confirm = o("product_id", i(g, "product_id"), "price_id", i(price, "price_id"),
                "product_name", s(g, "product_name"), "product_pic", s(g, "product_pic"),
                "product_property", s(price, "product_property"),
                "price_sale", d(price, "price_sale"), "price_market", String.format("%.2f", d(price, "price_market")),
                "concat", s(user, "nickname"), "mobile", s(user, "mobile"),
                "product_sku", ShopApi.stock(price), "product_totalnum", i(price, "product_totalnum"),
                "buyminnum", Math.max(1, i(g, "buyminnum")), "product_numlimit", i(g, "product_numlimit"),
                "product_numlimit_num", i(g, "product_numlimit_num"), "product_returnall", i(g, "product_returnall"),
                "product_isexpress", i(g, "product_isexpress"),
                "product_startusetime", l(g, "product_startusetime"), "product_endusetime", l(g, "product_endusetime"),
                "cash_pro", d(g, "cash_pro"), "cash_balance", d(user, "balance"), "redpaperdata", red);
        for (String key : new String[]{"require_day", "require_idcard", "require_store", "require_address", "require_mention", "repeat_peoplenum"}) {
            confirm.addProperty(key, i(g, key));
        }
        confirm.addProperty("require_daystr", s(g, "require_daystr"));
        confirm.addProperty("require_recharge", s(g, "require_recharge"));
        confirm.add("repeat_fields", a(g, "repeat_fields").deepCopy());
        confirm.add("calencar", days);
        confirm.add("merchant_list", merchants);
        return confirm;
    }

    private Object confirmOrder(Req r) {
        JsonObject g = shop.goods(r.num("product_id"));
        return confirm(data, shop, g, ShopApi.price(g, r.num("price_id")), r.user());
    }

    /**
     * Checks an order form (the same checks, in the same order, as the confirm screens) and
     * stores the order unpaid. unitPrice is the price of one.
     */
    static JsonObject newOrder(Data data, ShopApi shop, Req r, JsonObject user, JsonObject g, JsonObject price,
                               int defaultNum, double unitPrice) {
        JsonObject red = confirm(data, shop, g, price, user).getAsJsonObject("redpaperdata");
        int num = r.num("product_num", defaultNum);
        int stock = ShopApi.stock(price);
        int max = i(g, "product_numlimit") == 1 ? Math.min(stock, i(g, "product_numlimit_num")) : stock;
        if (i(g, "product_returnall") == 1 && num != 1) {
            throw fail("新人免单商品限购1份");
        }
        if (num < Math.max(1, i(g, "buyminnum")) || num > max) {
            throw fail(num > stock ? "库存不足" : "购买数量超出限制");
        }
        String concat = r.str("concat");
        String mobile = r.str("mobile");
        if (concat.isEmpty()) {
            throw fail("请输入联系人！");
        }
        if (!isMobile(mobile)) {
            throw fail("请输入正确的手机号码！");
        }
        long day = r.num("require_day", -1);
        if (i(g, "require_day") == 1 && day <= 0) {
            throw fail("请选择预约时间");
        }
        if (i(g, "require_idcard") == 1 && r.str("idcard").isEmpty()) {
            throw fail("请填写身份证号码");
        }
        long merchantId = r.num("merchant_id", -1);
        if (i(g, "require_store") == 1 && shop.shops(g).stream().noneMatch(m -> l(m, "merchant_id") == merchantId)) {
            throw fail("请选择店铺");
        }
        int mention = r.num("is_mention", -1);
        JsonObject address = null;
        if (i(g, "require_address") == 1 && mention != 1) {
            long addressId = r.num("address_id", -1);
            for (JsonElement e : a(user, "addresses")) {
                if (l(e.getAsJsonObject(), "address_id") == addressId) {
                    address = e.getAsJsonObject();
                }
            }
            if (address == null) {
                throw fail("请选择收货地址");
            }
        }
        if (i(g, "product_isexpress") == 3 && r.str("charge_account").isEmpty()) {
            throw fail("请填写充值账号");
        }
        JsonArray players = new JsonArray();
        List<String> names = strings(r.str("repeat_name"));
        List<String> mobiles = strings(r.str("repeat_mobile"));
        List<String> cards = strings(r.str("repeat_idcard"));
        for (int k = 0; k < Math.max(names.size(), Math.max(mobiles.size(), cards.size())); k++) {
            players.add(o("name", k < names.size() ? names.get(k) : "", "mobile", k < mobiles.size() ? mobiles.get(k) : "",
                    "idcard", k < cards.size() ? cards.get(k) : ""));
        }
        double total = money(unitPrice * num);
        double deduction = 0;
        if (r.num("cashstate", 0) == 1 && d(g, "cash_pro") > 0) {
            deduction = money(Math.min(d(user, "balance"), total * d(g, "cash_pro") / 100));
        } else if (r.num("popstate", 0) == 1 && i(red, "support") == 1) {
            // ConfirmPayActivity's rule: threshold coupons 5 for each full 50 (at most 10), else the
            // total rounded up to 5; both within the balance and today's allowance
            double usable = Math.min(d(red, "canuse"), d(red, "todaycanuse"));
            deduction = Math.min(total, i(red, "curtype") == 1 ? Math.min(10, Math.min((int) Math.floor(total) / 50 * 5, usable))
                    : Math.min(Math.ceil(total / 5) * 5, usable));
        }
        price.addProperty("product_buynum", i(price, "product_buynum") + num);
        long now = Data.now();
        int id = data.newId();
        JsonObject order = o("order_id", id, "order_no", date(now, "yyyyMMddHHmmss") + id,
                "product_id", i(g, "product_id"), "price_id", i(price, "price_id"), "merchant_id", l(g, "merchant_id"),
                "product_name", s(g, "product_name"), "product_property", s(price, "product_property"),
                "product_pic", s(g, "product_pic"), "num", num, "price", money(unitPrice), "order_totalfee", total,
                "payamount", money(total - deduction), "deduction", deduction, "status", 1, "order_refundstatus", 0,
                "addtime", now, "payendtime", now + 1800, "settype", 0, "grouptype", 0, "bwc_type", 0, "storetype", 0,
                "express", i(g, "product_isexpress"), "reservation", i(g, "reservation"),
                "coupontype", i(g, "refund"), "product_refund_status", i(g, "refund"),
                "fullname", concat, "mobile", mobile, "idcard", r.str("idcard"), "remarks", r.str("remark"),
                "is_mention", mention, "chosen_merchant", merchantId,
                "address", address == null ? "" : s(address, "ssq") + s(address, "address"),
                "addcontact", address == null ? "" : s(address, "contact"),
                "addmobile", address == null ? "" : s(address, "mobile"),
                "order_plainday", Math.max(0, day), "require_daystr", s(g, "require_daystr"),
                "order_ac", r.str("charge_account"), "order_playerdata", players, "code", new JsonArray(),
                "express_firm", "", "express_no", "",
                "startusetime", l(g, "product_startusetime"), "endusetime", l(g, "product_endusetime"));
        data.addFirst("orders", order);
        return order;
    }

    /** The repeat fields come as a JSON list of strings (or one plain string). */
    private static List<String> strings(String text) {
        List<String> values = new ArrayList<>();
        if (text.startsWith("[")) {
            try {
                for (JsonElement e : com.google.gson.JsonParser.parseString(text).getAsJsonArray()) {
                    values.add(e.isJsonNull() ? "" : e.getAsString());
                }
            } catch (RuntimeException e) {
                throw fail("参数格式错误：repeat");
            }
        } else if (!text.isEmpty()) {
            values.add(text);
        }
        return values;
    }

    /** A paid order: consume codes for code goods, waiting for booking or shipping for shipped goods. */
    static void markPaid(Data data, JsonObject order) {
        order.addProperty("paytime", Data.now());
        if (i(order, "express") == 2) {
            order.addProperty("status", i(order, "reservation") == 1 ? 3 : 2);
        } else if (i(order, "express") == 3) {
            order.addProperty("status", 2);
        } else {
            order.addProperty("status", i(order, "reservation") == 1 ? 6 : 5);
            JsonArray codes = a(order, "code");
            for (int k = 0; k < i(order, "num"); k++) {
                codes.add(o("consume_code", String.valueOf(100000000000L + data.newId() * 7919L % 900000000000L),
                        "consume_status", 1, "consume_type", 1));
            }
        }
    }

    private Object submitOrder(Req r) {
        JsonObject user = r.user();
        JsonObject g = shop.goods(r.num("product_id"));
        JsonObject price = ShopApi.price(g, r.num("price_id"));
        JsonObject order = newOrder(data, shop, r, user, g, price, 1, d(price, "price_sale"));
        if (i(g, "product_returnall") == 1) {
            user.addProperty("free_used", 1);
        }
        return ok("下单成功", o("order_no", s(order, "order_no"), "order_id", i(order, "order_id")));
    }

    /** Unpaid orders past their pay time become 订单过期 (0). */
    private JsonObject expire(JsonObject order) {
        if (i(order, "status") == 1 && l(order, "payendtime") < Data.now()) {
            order.addProperty("status", 0);
        }
        return order;
    }

    private JsonObject order(Req r) {
        r.user();
        String no = r.str("order_no");
        JsonObject order = no.isEmpty() ? data.find("orders", "order_id", r.num("order_id")) : data.find("orders", "order_no", no);
        if (order == null) {
            throw fail("订单不存在");
        }
        return expire(order);
    }

    private Object paySign(Req r) {
        JsonObject order = order(r);
        int type = r.num("pay_type");
        if (i(order, "status") == 0) {
            throw fail("订单已过期");
        }
        if (i(order, "status") != 1) {
            return reply(300, "该订单已支付");
        }
        if (type != 4 && type != 2) {
            throw fail("不支持的支付方式");
        }
        JsonObject pay = data.root.getAsJsonObject("pay");
        String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
        long timestamp = Data.now();
        // The prepay id is built here from the current time and the order number. In WeChat Pay,
        // the prepay id instead comes back from WeChat's unified-order call. The parameters signed
        // below therefore name a prepayment that WeChat never created.
        String prepay = "wx" + date(timestamp, "yyyyMMddHHmmss") + s(order, "order_no");
        String signed = "appid=" + s(pay, "appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + s(pay, "partnerid") + "&prepayid=" + prepay + "&timestamp=" + timestamp + "&key=" + s(pay, "key");
        JsonObject params = o("appid", s(pay, "appid"), "partnerid", s(pay, "partnerid"), "prepayid", prepay,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(timestamp), "sign", md5(signed));
        return ok("获取成功", type == 4 ? o("jsApiParameters", params) : o("order_no", s(order, "order_no")));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object orders(Req r) {
        r.user();
        String status = r.str("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : data.list("orders")) {
            expire(order);
            if (status.isEmpty() || "0".equals(status) || status.equals(s(order, "status"))) {
                rows.add(o("order_id", i(order, "order_id"), "order_no", s(order, "order_no"),
                        "order_status", i(order, "status"), "order_refundstatus", i(order, "order_refundstatus"),
                        "num", i(order, "num"), "product_name", s(order, "product_name"),
                        "region", s(data.find("shops", "merchant_id", l(order, "merchant_id")), "region"),
                        "order_totalfee", d(order, "order_totalfee"), "grouptype", i(order, "grouptype"),
                        "settype", i(order, "settype"), "bwc_type", i(order, "bwc_type"), "storetype", i(order, "storetype"),
                        "startusetime", l(order, "startusetime"), "endusetime", l(order, "endusetime")));
            }
        }
        return json(page(rows, r.page(), PAGE));
    }

    private Object orderDetail(Req r) {
        JsonObject order = order(r);
        JsonObject detail = pick(order, "order_id", "order_no", "product_name", "product_property", "num", "price",
                "payamount", "addtime", "payendtime", "settype", "express", "reservation", "coupontype",
                "order_refundstatus", "product_refund_status", "fullname", "mobile", "remarks", "address",
                "addcontact", "addmobile", "order_plainday", "require_daystr", "order_ac", "order_playerdata",
                "express_firm", "express_no", "startusetime", "endusetime", "code");
        detail.addProperty("status", i(order, "status"));
        detail.addProperty("isexpress", i(order, "express"));
        detail.addProperty("order_idcard", s(order, "idcard"));
        JsonArray shops = new JsonArray();
        for (JsonObject m : shop.shops(shop.goods(l(order, "product_id")))) {
            shops.add(pick(m, "merchant_name", "merchant_400tel", "merchant_address", "merchant_lat", "merchant_lng"));
        }
        detail.add("shop", shops);
        return detail;
    }

    private Object deleteOrder(Req r) {
        JsonObject order = order(r);
        int status = i(order, "status");
        if (status != 0 && status != 7 && status != 8 && !(status == 9 && i(order, "order_refundstatus") == 3)) {
            throw fail("该订单不能删除");
        }
        data.remove("orders", order);
        return ok("删除成功", null);
    }

    private Object confirmDelivery(Req r) {
        JsonObject order = order(r);
        if (i(order, "status") != 4) {
            throw fail("该订单不能确认收货");
        }
        order.addProperty("status", 7);
        return ok("确认收货成功", null);
    }

    private Object refundDetail(Req r) {
        JsonObject order = order(r);
        return o("product_name", s(order, "product_name"), "product_pic", s(order, "product_pic"),
                "totalmoney", String.format("%.2f", d(order, "payamount")), "num", i(order, "num"),
                "order_fullname", s(order, "fullname"), "order_mobile", s(order, "mobile"));
    }

    private Object refund(Req r) {
        JsonObject order = order(r);
        String reason = r.str("reason");
        if (reason.isEmpty()) {
            throw fail("请选择退款原因");
        }
        int status = i(order, "status");
        if ((status != 5 && status != 6) || i(order, "product_refund_status") != 1) {
            throw fail("该订单不支持退款");
        }
        order.addProperty("status", 9);
        order.addProperty("order_refundstatus", 1);
        order.addProperty("refund_reason", reason);
        for (JsonElement c : a(order, "code")) {
            c.getAsJsonObject().addProperty("consume_status", 4);
        }
        return ok("退款申请已提交，请等待审核", null);
    }

    // ---- appointments ----

    private JsonObject orderOf(JsonObject reservation) {
        JsonObject order = data.find("orders", "order_id", l(reservation, "order_id"));
        if (order == null) {
            throw fail("订单不存在");
        }
        return order;
    }

    private Object appointments(Req r) {
        r.user();
        long now = Data.now();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject res : data.list("reservations")) {
            if (i(res, "status") == 3) {
                continue;
            }
            JsonObject order = orderOf(res);
            JsonArray codes = new JsonArray();
            for (JsonElement c : a(order, "code")) {
                codes.add(o("consume_code", s(c.getAsJsonObject(), "consume_code"), "status", i(c.getAsJsonObject(), "consume_status")));
            }
            JsonObject code = codeOf(order, s(res, "consume_code"));
            rows.add(o("order_id", i(order, "order_id"), "ordernumber", s(order, "order_no"),
                    "product_name", s(order, "product_name"), "express", "express".equals(s(res, "kind")) ? 2 : 1,
                    "consume_code", s(res, "consume_code"), "status", code == null ? 1 : i(code, "consume_status"),
                    "startusetime", l(order, "startusetime"), "endusetime", l(order, "endusetime"),
                    "endtime", l(order, "endusetime") != 0 && l(order, "endusetime") < now ? 2 : 1,
                    "code", codes, "code_count", codes.size()));
        }
        return json(page(rows, r.page(), PAGE));
    }

    private static JsonObject codeOf(JsonObject order, String code) {
        for (JsonElement c : a(order, "code")) {
            if (code.equals(s(c.getAsJsonObject(), "consume_code"))) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private Object appointment(Req r) {
        r.user();
        String code = r.str("consume_code");
        long orderId = r.num("order_id", -1);
        for (JsonObject res : data.list("reservations")) {
            boolean match = code.isEmpty() ? "express".equals(s(res, "kind")) && l(res, "order_id") == orderId
                    : code.equals(s(res, "consume_code"));
            if (match && i(res, "status") != 3) {
                JsonObject order = orderOf(res);
                JsonObject merchant = data.find("shops", "merchant_id", l(res, "merchant_id"));
                JsonObject row = pick(merchant, "merchant_name", "merchant_400tel", "merchant_lat", "merchant_lng", "merchant_address");
                row.addProperty("reservation_id", i(res, "reservation_id"));
                row.addProperty("product_property", res.has("product_property") ? s(res, "product_property") : s(order, "product_property"));
                row.addProperty("calendar", l(res, "calendar"));
                row.addProperty("week", WEEK[dayOfWeek(l(res, "calendar")) - 1]);
                row.addProperty("property", s(res, "property"));
                row.addProperty("addprice", s(res, "addprice"));
                row.addProperty("status", i(res, "status"));
                row.addProperty("paytime", String.valueOf(l(order, "paytime")));
                row.addProperty("remark", s(res, "remark"));
                return row;
            }
        }
        throw fail("暂无预约信息");
    }

    private static int dayOfWeek(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    private Object cancelAppointment(Req r) {
        r.user();
        JsonObject res = data.find("reservations", "reservation_id", r.num("reservation_id"));
        if (res == null || i(res, "status") != 2) {
            throw fail("该预约不能取消");
        }
        res.addProperty("status", 3);
        JsonObject order = orderOf(res);
        if ("express".equals(s(res, "kind"))) {
            order.addProperty("status", 3);
        } else {
            JsonObject code = codeOf(order, s(res, "consume_code"));
            if (code != null) {
                code.addProperty("consume_type", 1);
            }
        }
        return ok("取消预约成功", null);
    }

    private Object orderShops(Req r) {
        JsonObject order = order(r);
        JsonArray rows = new JsonArray();
        for (JsonObject m : shop.shops(shop.goods(l(order, "product_id")))) {
            rows.add(pick(m, "merchant_id", "merchant_name"));
        }
        return rows;
    }

    private Object expressReservation(Req r) {
        JsonObject user = r.user();
        JsonObject order = order(r);
        if (i(order, "status") != 3) {
            throw fail("该订单不需要预约发货");
        }
        long merchantId = r.num("merchant_id");
        if (shop.shops(shop.goods(l(order, "product_id"))).stream().noneMatch(m -> l(m, "merchant_id") == merchantId)) {
            throw fail("请选择店铺");
        }
        JsonObject address = userAddress(user, r.num("address_id"));
        long time = r.num("time");
        if (time <= Data.now()) {
            throw fail("请选择发货时间");
        }
        data.addFirst("reservations", o("reservation_id", data.newId(), "order_id", i(order, "order_id"), "kind", "express",
                "merchant_id", merchantId, "calendar", time, "property", date(time, "HH:mm"), "addprice", "",
                "status", 2, "remark", r.str("remark")));
        order.addProperty("status", 2);
        order.addProperty("address", s(address, "ssq") + s(address, "address"));
        order.addProperty("addcontact", s(address, "contact"));
        order.addProperty("addmobile", s(address, "mobile"));
        return ok("预约成功", null);
    }

    /** Paid orders still to book: code goods that need booking with unbooked codes, shipped goods waiting for 预约发货. */
    private Object pending(Req r) {
        r.user();
        String word = r.str("keyword");
        long now = Data.now();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : data.list("orders")) {
            if (!s(order, "product_name").contains(word)) {
                continue;
            }
            boolean shipped = i(order, "express") == 2;
            JsonArray codes = new JsonArray();
            for (JsonElement e : a(order, "code")) {
                JsonObject c = e.getAsJsonObject();
                if (i(c, "consume_status") == 1 && i(c, "consume_type") == 1) {
                    codes.add(o("consume_code", s(c, "consume_code"), "status", 1));
                }
            }
            boolean waiting = shipped ? i(order, "status") == 3
                    : i(order, "reservation") == 1 && (i(order, "status") == 5 || i(order, "status") == 6) && codes.size() > 0;
            if (waiting) {
                rows.add(o("order_id", i(order, "order_id"), "ordernumber", s(order, "order_no"),
                        "product_name", s(order, "product_name"), "express", shipped ? 2 : 1,
                        "consume_code", codes.size() > 0 ? s(codes.get(0).getAsJsonObject(), "consume_code") : "",
                        "status", 1, "startusetime", l(order, "startusetime"), "endusetime", l(order, "endusetime"),
                        "endtime", l(order, "endusetime") != 0 && l(order, "endusetime") < now ? 2 : 1,
                        "code", codes, "code_count", codes.size()));
            }
        }
        return json(page(rows, r.page(), PAGE));
    }

    /** The order holding an unbooked consume code. */
    private JsonObject codeOrder(Req r) {
        r.user();
        String code = r.need("consume_code");
        for (JsonObject order : data.list("orders")) {
            JsonObject c = codeOf(order, code);
            if (c != null) {
                if (i(order, "reservation") != 1) {
                    throw fail("该商品无需预约，请直接到店使用");
                }
                if (i(c, "consume_status") != 1) {
                    throw fail("该消费码不可预约");
                }
                if (i(c, "consume_type") == 2) {
                    throw fail("该消费码已预约");
                }
                return order;
            }
        }
        throw fail("消费码不存在");
    }

    private Object appointGoods(Req r) {
        JsonObject order = codeOrder(r);
        JsonObject g = shop.goods(l(order, "product_id"));
        JsonArray merchants = new JsonArray();
        for (JsonObject m : shop.shops(g)) {
            merchants.add(pick(m, "merchant_id", "merchant_name", "merchant_address"));
        }
        JsonArray sizes = new JsonArray();
        for (JsonElement p : a(g, "prices")) {
            sizes.add(pick(p.getAsJsonObject(), "price_id", "product_property"));
        }
        JsonArray tags = new JsonArray();
        for (JsonElement t : a(g, "tags")) {
            tags.add(o("tag_name", t.getAsString()));
        }
        JsonArray days = new JsonArray();
        for (long day : nextDays()) {
            int weekday = dayOfWeek(day);
            boolean weekend = weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY;
            days.add(o("daytime", day, "day", date(day, "MM月dd日"), "week", WEEK[weekday - 1],
                    "addprice", weekend && d(g, "weekend_add") > 0 ? String.format("%.2f", d(g, "weekend_add")) : ""));
        }
        return o("product_name", s(g, "product_name"), "tags", tags, "merchant", merchants, "property", sizes,
                "calendar", days, "product_info", s(g, "product_info"), "product_useinfo", s(g, "product_useinfo"),
                "product_notice", s(g, "product_notice"));
    }

    /** Day starts (epoch seconds) of the next seven days. */
    private static List<Long> nextDays() {
        List<Long> days = new ArrayList<>();
        for (int k = 1; k <= 7; k++) {
            days.add(dayStart(k));
        }
        return days;
    }

    private Object submitAppointment(Req r) {
        JsonObject order = codeOrder(r);
        JsonObject g = shop.goods(l(order, "product_id"));
        long merchantId = r.num("merchant_id");
        if (shop.shops(g).stream().noneMatch(m -> l(m, "merchant_id") == merchantId)) {
            throw fail("请选择门店");
        }
        JsonObject price = ShopApi.price(g, r.num("price_id"));
        long day;
        try {
            day = Long.parseLong(r.need("daytime"));
        } catch (NumberFormatException e) {
            throw fail("参数格式错误：daytime");
        }
        if (!nextDays().contains(day)) {
            throw fail("请选择可预约的日期");
        }
        String code = r.str("consume_code");
        int weekday = dayOfWeek(day);
        boolean weekend = weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY;
        data.addFirst("reservations", o("reservation_id", data.newId(), "order_id", i(order, "order_id"), "kind", "store",
                "consume_code", code, "merchant_id", merchantId, "calendar", day, "property", "全天",
                "product_property", s(price, "product_property"),
                "addprice", weekend && d(g, "weekend_add") > 0 ? String.format("%.2f", d(g, "weekend_add")) : "",
                "status", 2, "remark", ""));
        codeOf(order, code).addProperty("consume_type", 2);
        if (i(order, "status") == 6) {
            order.addProperty("status", 5);
        }
        return ok("预约成功", null);
    }

    /** SMS stand-in: there is no SMS gateway, so the code is shown in the answer's message. */
    private Object sendSms(Req r) {
        String mobile = r.str("mobile");
        if (!isMobile(mobile)) {
            throw fail("请输入正确的手机号码！");
        }
        JsonObject sms = data.root.getAsJsonObject("sms");
        if (sms == null) {
            sms = new JsonObject();
            data.root.add("sms", sms);
        }
        JsonObject last = sms.getAsJsonObject(mobile);
        if (last != null && Data.now() - l(last, "time") < 60) {
            throw fail("验证码发送过于频繁，请稍后再试");
        }
        String code = String.format("%06d", (data.newId() * 7919L + Data.now()) % 1000000);
        sms.add(mobile, o("code", code, "time", Data.now()));
        return ok("验证码已发送：" + code, null);
    }

    private Object join(Req r) {
        String mobile = r.str("mobile");
        if (!isMobile(mobile)) {
            throw fail("请输入正确的手机号码！");
        }
        JsonObject sms = data.root.getAsJsonObject("sms");
        JsonObject sent = sms == null ? null : sms.getAsJsonObject(mobile);
        if (sent == null || !s(sent, "code").equals(r.str("code")) || Data.now() - l(sent, "time") > 600) {
            throw fail("验证码错误或已过期");
        }
        String invite = r.need("invite_code");
        boolean known = invite.equalsIgnoreCase(s(data.user.getAsJsonObject("inviter"), "recode"));
        for (JsonObject f : data.list("friends")) {
            known |= invite.equalsIgnoreCase(s(f, "recode"));
        }
        if (!known) {
            throw fail("邀请码不存在");
        }
        sms.remove(mobile);
        JsonObject user = data.user;
        user.addProperty("mobile", mobile);
        user.addProperty("level", Math.max(2, i(user, "level")));
        user.addProperty("invite_code", invite);
        return ok("加入成功", userInfo(user));
    }

    // ---- the cash campaign ----

    private Object cashHome(Req r) {
        JsonObject user = r.user();
        JsonObject cash = user.getAsJsonObject("cash");
        JsonObject campaign = data.root.getAsJsonObject("cash");
        user.addProperty("newpeople", 0);
        JsonArray products = new JsonArray();
        for (JsonElement id : a(campaign, "product_ids")) {
            JsonObject g = shop.goods(id.getAsLong());
            JsonObject price = a(g, "prices").get(0).getAsJsonObject();
            products.add(o("product_id", i(g, "product_id"), "price_id", i(price, "price_id"),
                    "product_name", s(g, "product_name"), "product_pic", s(g, "product_pic"),
                    "price_sale", d(price, "price_sale"), "product_buynum", i(price, "product_buynum"),
                    "product_totalnum", i(price, "product_totalnum")));
        }
        return o("account", d(cash, "account"), "enablebanknote", d(cash, "enablebanknote"),
                "amount", d(campaign, "reward_amount"), "nextloop", i(cash, "nextloop"), "endtime", l(campaign, "endtime"),
                "rollmsg", a(campaign, "rollmsg"), "productlist", products, "cashrecord", a(campaign, "cashrecord"),
                "walletrecord", a(cash, "walletrecord"));
    }

    private Object lockUser(Req r) {
        JsonObject cash = r.user().getAsJsonObject("cash");
        String recode = r.need("recode");
        String shareToken = r.need("share_token");
        if (!s(cash, "locked_recode").isEmpty()) {
            throw fail("您已绑定邀请人");
        }
        if (recode.equals(s(data.user, "recode")) || shareToken.equals(s(data.user, "token"))) {
            throw fail("不能绑定自己");
        }
        cash.addProperty("locked_recode", recode);
        cash.addProperty("locked_token", shareToken);
        return ok("绑定成功", null);
    }

    private Object share(Req r) {
        JsonObject cash = r.user().getAsJsonObject("cash");
        cash.addProperty("shares", i(cash, "shares") + 1);
        return ok("分享成功", null);
    }

    private Object openReward(Req r) {
        JsonObject user = r.user();
        JsonObject cash = user.getAsJsonObject("cash");
        String shareToken = r.need("share_token");
        if (shareToken.equals(s(user, "token"))) {
            throw fail("不能领取自己的红包");
        }
        if (i(cash, "red_opened") == 1) {
            throw fail("您已领取过红包");
        }
        double amount = d(data.root.getAsJsonObject("cash"), "reward_amount");
        cash.addProperty("red_opened", 1);
        cash.addProperty("account", money(d(cash, "account") + amount));
        cash.addProperty("enablebanknote", money(d(cash, "enablebanknote") + amount));
        wallet(cash, "+", amount, "打开好友红包");
        return ok("打开成功", o("amount", amount));
    }

    private static void wallet(JsonObject cash, String flat, double amount, String remark) {
        JsonArray old = a(cash, "walletrecord");
        JsonArray records = new JsonArray();
        records.add(o("time", date(Data.now(), "yyyy-MM-dd HH:mm"), "flat", flat, "amount", String.format("%.2f", amount), "remark", remark));
        records.addAll(old);
        cash.add("walletrecord", records);
    }

    /** type 1: withdraw info; type 2: moves the usable cash into the user's balance. */
    private Object cashWithdraw(Req r) {
        JsonObject user = r.user();
        JsonObject cash = user.getAsJsonObject("cash");
        int type = r.num("type");
        if (type == 1) {
            return o("account", d(cash, "account"), "enablebanknote", d(cash, "enablebanknote"),
                    "consumeAll", d(cash, "consumeAll"), "rule", s(data.root.getAsJsonObject("cash"), "rule"));
        }
        if (type != 2) {
            throw fail("提现类型错误");
        }
        double amount = d(cash, "enablebanknote");
        if (d(cash, "consumeAll") < 50) {
            throw fail("受邀人累计消费满50元才能提现");
        }
        if (amount <= 0) {
            throw fail("暂无可提现金额");
        }
        cash.addProperty("enablebanknote", 0);
        user.addProperty("balance", money(d(user, "balance") + amount));
        wallet(cash, "-", amount, "提现到乐玩账户");
        data.addFirst("income", o("kind", "cash", "itemType", 1, "action", "现金大放送提现",
                "money", String.format("%.2f", amount), "addtime", Data.now()));
        return ok("提现成功", o("amount", amount));
    }

    // ---- income, withdrawals ----

    private Object commission(Req r) {
        int type = r.num("type", 1);
        return income(r, type == 2 ? "reward" : type == 3 ? "partner" : "commission");
    }

    /** Income rows of one kind within the month starting at "time" (epoch seconds; 0 = all). */
    private Object income(Req r, String kind) {
        r.user();
        long from = r.num("time", 0);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(from * 1000);
        end.add(Calendar.MONTH, 1);
        long to = from == 0 ? Long.MAX_VALUE : end.getTimeInMillis() / 1000;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : data.list("income")) {
            if (kind.equals(s(item, "kind")) && l(item, "addtime") >= from && l(item, "addtime") < to) {
                rows.add(pick(item, "itemType", "money", "action", "addtime", "product_name", "order_fullname",
                        "order_mobile", "nickname", "mobile", "num", "grouptype"));
            }
        }
        return json(page(rows, r.page(), PAGE));
    }

    private Object withdraw(Req r) {
        JsonObject user = r.user();
        int type = r.num("type");
        int amount = r.num("amount");
        JsonObject bank = null;
        for (JsonElement e : a(user, "banks")) {
            if (s(e.getAsJsonObject(), "ub_id").equals(r.str("bank_id"))) {
                bank = e.getAsJsonObject();
            }
        }
        if (type == 2 && bank == null) {
            throw fail("请选择银行卡");
        }
        if (type < 1 || type > 3) {
            throw fail("提现方式错误");
        }
        if (amount > 5000 || amount < 50 || amount % 10 != 0) {
            throw fail("提现金额最低50元，最高5000元，并且为10的倍数！");
        }
        if (d(user, "balance") < amount) {
            throw fail("可提现余额不足");
        }
        user.addProperty("balance", money(d(user, "balance") - amount));
        String number = s(bank, "number");
        data.addFirst("withdraws", o("addtime", Data.now(), "money", String.format("%.2f", (double) amount),
                "status", 0, "statusname", "审核中", "type", type, "bank_name", s(bank, "name"),
                "number", number.length() > 4 ? number.substring(number.length() - 4) : number));
        return ok("申请成功", null);
    }

    private Object withdrawals(Req r) {
        r.user();
        return json(page(data.list("withdraws"), r.page(), PAGE));
    }

    private Object explain(Req r) {
        JsonElement content = data.root.getAsJsonObject("explains").get(String.valueOf(r.num("type")));
        if (content == null) {
            throw fail("暂无说明");
        }
        return o("content", content.getAsString());
    }

    // ---- plot leaders, sign-ups ----

    private Object leaderRank(Req r) {
        JsonObject leader = r.user().getAsJsonObject("leader");
        if (i(leader, "ownerstatus") == 0) {
            throw fail("您还不是小区盟主");
        }
        JsonObject rank = data.root.getAsJsonObject("leader_rank").deepCopy();
        rank.addProperty("ownerstatus", i(leader, "ownerstatus"));
        return rank;
    }

    private Object plots(Req r) {
        r.user();
        String district = r.need("district_code");
        String word = r.str("keyword");
        JsonArray rows = new JsonArray();
        for (JsonObject c : data.list("communities")) {
            if (district.equals(s(c, "district_code")) && s(c, "community_name").contains(word)) {
                rows.add(pick(c, "community_id", "community_name"));
            }
        }
        return rows;
    }

    private Object applyLeader(Req r) {
        JsonObject leader = r.user().getAsJsonObject("leader");
        if (i(leader, "apply_status") == 1) {
            throw fail("您的申请正在审核中");
        }
        String district = r.need("district_code");
        String community = r.need("community_name");
        if (data.region(Long.parseLong(district.replaceAll("\\D", "0"))) == null) {
            throw fail("请选择所在区域");
        }
        if (r.str("name").isEmpty()) {
            throw fail("请输入姓名");
        }
        if (!isMobile(r.str("phone"))) {
            throw fail("请输入正确手机号码");
        }
        leader.addProperty("apply_status", 1);
        if (i(leader, "ownerstatus") == 0) {
            leader.addProperty("ownerstatus", 3); // 已收到申请
        }
        leader.add("application", o("city_code", r.str("city_code"), "district_code", district,
                "community_id", r.num("community_id", -1), "community_name", community, "name", r.str("name"),
                "phone", r.str("phone"), "introduce", r.str("introduce"), "addtime", Data.now()));
        return ok("提交成功", null);
    }

    /** type 1 商户入驻, 2 产品合伙人, 3 城市加盟, 4 渠道合作. */
    private Object league(Req r) {
        r.user();
        String type = r.need("type");
        if (r.str("name").isEmpty()) {
            throw fail("请输入联系人！");
        }
        if (!isMobile(r.str("phone"))) {
            throw fail("请输入正确的联系电话！");
        }
        if (r.str("address").isEmpty()) {
            throw fail("请选择城市！");
        }
        switch (type) {
            case "1":
                if (r.num("cate_id", -1) <= 0) {
                    throw fail("请选择行业！");
                }
                break;
            case "2":
                r.need("area");
                break;
            case "3":
                r.need("intent_address");
                r.num("joinin_type");
                r.num("joinin_manage");
                break;
            case "4":
                r.need("resource");
                break;
            default:
                throw fail("入驻类型错误");
        }
        JsonObject item = new JsonObject();
        for (String key : new String[]{"type", "joinin_type", "joinin_manage", "cate_id", "phone", "name", "weixin",
                "address", "area", "intent_address", "remark", "company", "resource"}) {
            item.addProperty(key, r.str(key));
        }
        item.addProperty("addtime", Data.now());
        data.add("leagues", item);
        return ok("提交成功", null);
    }
}
