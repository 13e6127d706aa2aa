/*
 * Each public method calls post with its own path, a loading flag and alternating name/value
 * pairs. post may show a dialog on the calling thread, encodes the pairs with form and queues the
 * work on the shared daemon pool. On the worker, request performs the POST. deliver then hops back
 * to the main looper to close the dialog and call the callback, unless the Activity has been
 * destroyed. Image upload builds a multipart body in upload and then uses the same request and
 * deliver steps. The only shared state is the executor and the constants.
 */
package com.melvozo.zl.utils.net;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every call to the app's server. Each method POSTs its arguments as form fields to
 * {@link NetInterface#mainurl} plus a path of its own, off the main thread, and hands the response
 * body to the callback on the main thread. The body is always JSON of the form
 * {"code":200,"message":"…","data":…}; when the server can't be reached the callback gets
 * {@link #NET_ERROR}, whose code is -1, so callers show its message.
 */
public class Connector {

    /**
     * Called at most once per request, on the main thread, and never when the requesting Activity
     * has been destroyed. The text may be the server body or one of the code -1 strings built
     * here, so check code before reading data.
     */
    public interface MyCallback {
        void MyResult(String json);
    }

    /**
     * Answer handed to the callback when the request fails before the server answers.
     */
    static final String NET_ERROR = "{\"code\":-1,\"message\":\"网络错误\"}";

    /**
     * Both values are milliseconds: ten seconds to connect and thirty to read. Exceeding either
     * throws an IOException inside request, which turns it into NET_ERROR.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 30000;

    /**
     * A cached pool creates threads on demand with no upper bound and reuses idle ones.
     * Simultaneous calls therefore run in parallel, and their callbacks may arrive in any order.
     * Daemon threads do not keep the JVM alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "connector");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * 用户信息；token 为空时由服务器登录并下发 token
     */
    public static void UserInfo(Context context, String token, MyCallback callback) {
        // A null token is sent as token= with no value, the same as an empty string, because form
        // writes null as empty.
        post(context, "api/user/info", false, callback, "token", token);
    }

    /**
     * 版本更新
     */
    public static void updateCheck(Context context, MyCallback callback) {
        // There are no fields, so the body is the empty string and the request goes out with
        // Content-Length 0.
        post(context, "api/app/update", false, callback);
    }

    /**
     * 全部省市区
     */
    public static void allCityData(Context context, String token, MyCallback callback) {
        post(context, "api/city/all", false, callback, "token", token);
    }

    /**
     * 已开通城市
     */
    public static void openCityData(Context context, String token, MyCallback callback) {
        post(context, "api/city/open", false, callback, "token", token);
    }

    /**
     * 热门城市（1）或小区盟主可选城市（2）
     */
    public static void hotCityData(Context context, String token, int type, MyCallback callback) {
        // The int type is sent as its decimal text, e.g. 2 becomes type=2.
        post(context, "api/city/hot", false, callback, "token", token, "type", type);
    }

    /**
     * 上报定位
     */
    public static void refreshLocation(Context context, String token, String provinceCode, String cityCode, String lng, String lat, String address, MyCallback callback) {
        // URLEncoder turns spaces into + and non-ASCII characters into UTF-8 %XX escapes, so a
        // Chinese address travels as percent-encoded bytes.
        post(context, "api/user/location", false, callback, "token", token, "province_code", provinceCode, "city_code", cityCode, "lng", lng, "lat", lat, "address", address);
    }

    /**
     * 收货地址列表
     */
    public static void AddressList(Context context, String token, MyCallback callback) {
        post(context, "api/address/list", false, callback, "token", token);
    }

    /**
     * 新增（addressId 为空）或编辑收货地址
     */
    public static void AddAddress(Context context, String token, String addressId, String contact, String mobile, String provinceCode, String cityCode, String areaCode, String address, MyCallback callback) {
        // Because form writes null as empty, a null addressId and "" produce the same field,
        // address_id=.
        post(context, "api/address/save", false, callback, "token", token, "address_id", addressId, "contact", contact, "mobile", mobile, "province_code", provinceCode, "city_code", cityCode, "area_code", areaCode, "address", address);
    }

    /**
     * 删除收货地址
     */
    public static void deleteAddress(Context context, String token, String addressId, MyCallback callback) {
        post(context, "api/address/delete", false, callback, "token", token, "address_id", addressId);
    }

    /**
     * 收货地址详情
     */
    public static void getAddressDetail(Context context, String token, int addressId, MyCallback callback) {
        // Here addressId is an int, while deleteAddress takes a String. Both reach the server as
        // text, so 0 sends address_id=0, not an empty field.
        post(context, "api/address/detail", false, callback, "token", token, "address_id", addressId);
    }

    /**
     * 实名认证信息
     */
    public static void getUserAuthData(Context context, String token, boolean showLoading, MyCallback callback) {
        // When showLoading is true, this must be called on the main thread, because post creates
        // and shows the dialog on the calling thread.
        post(context, "api/user/auth_info", showLoading, callback, "token", token);
    }

    /**
     * 提交实名认证
     */
    public static void submitUserAuth(Context context, String token, String truename, String cardno, String cardFront, String cardBack, MyCallback callback) {
        // The field names differ from the parameter names: cardFront goes as cardzheng and
        // cardBack as cardfan. Renaming the parameters does not change the request.
        post(context, "api/user/auth_submit", false, callback, "token", token, "truename", truename, "cardno", cardno, "cardzheng", cardFront, "cardfan", cardBack);
    }

    /**
     * 达人后台列表
     */
    public static void backstageService(Context context, String token, int type, int page, MyCallback callback) {
        post(context, "api/user/backstage", false, callback, "token", token, "type", type, "page", page);
    }

    /**
     * 好友/客户列表
     */
    public static void MyFriends(Context context, String friendType, String token, String keyword, String page, MyCallback callback) {
        // Field order in the body follows argument order, so friend_type comes first. page is a
        // String here, so a null page sends page= empty.
        post(context, "api/user/friends", false, callback, "friend_type", friendType, "token", token, "keyword", keyword, "page", page);
    }

    /**
     * 邀请人信息
     */
    public static void QuanYi(Context context, String token, MyCallback callback) {
        post(context, "api/user/inviter", false, callback, "token", token);
    }

    /**
     * 优惠券列表
     */
    public static void recordList(Context context, String token, int page, int type, MyCallback callback) {
        post(context, "api/coupon/list", false, callback, "token", token, "page", page, "type", type);
    }

    /**
     * 消息列表
     */
    public static void noticeList(Context context, String token, int page, MyCallback callback) {
        post(context, "api/notice/list", false, callback, "token", token, "page", page);
    }

    /**
     * 消息标为已读
     */
    public static void noticeRead(Context context, String token, int msgId, MyCallback callback) {
        post(context, "api/notice/read", false, callback, "token", token, "msg_id", msgId);
    }

    /**
     * 消息详情
     */
    public static void noticeDetail(Context context, String token, int msgId, MyCallback callback) {
        post(context, "api/notice/detail", false, callback, "token", token, "msg_id", msgId);
    }

    /**
     * 首页搜索提示词
     */
    public static void homeHintSearch(Context context, MyCallback callback) {
        post(context, "api/search/home_hint", false, callback);
    }

    /**
     * 分类：type 1 商品分类（parentId -1 为一级），type 2 商户行业
     */
    public static void homeCategory(Context context, int type, int parentId, MyCallback callback) {
        // A parentId of -1 is sent as parent_id=-1; URLEncoder leaves the minus sign unchanged.
        post(context, "api/category/list", false, callback, "type", type, "parent_id", parentId);
    }

    /**
     * 卡券分类
     */
    public static void couponCategory(Context context, MyCallback callback) {
        post(context, "api/category/coupon", false, callback);
    }

    /**
     * 轮播图
     */
    public static void bannerList(Context context, int type, int client, int cateId, MyCallback callback) {
        post(context, "api/banner/list", false, callback, "type", type, "client", client, "cate_id", cateId);
    }

    /**
     * 爆品频道入口
     */
    public static void mixboxCate(Context context, String token, MyCallback callback) {
        post(context, "api/mixbox/cate", false, callback, "token", token);
    }

    /**
     * 爆品版块
     */
    public static void mixboxPlate(Context context, String token, String lat, String lng, MyCallback callback) {
        post(context, "api/mixbox/plate", false, callback, "token", token, "lat", lat, "lng", lng);
    }

    /**
     * 版块商品
     */
    public static void morePlateGoods(Context context, String token, int page, int themeId, String lat, String lng, boolean showLoading, MyCallback callback) {
        // The same main-thread rule as getUserAuthData applies whenever showLoading is true.
        post(context, "api/mixbox/plate_goods", showLoading, callback, "token", token, "page", page, "theme_id", themeId, "lat", lat, "lng", lng);
    }

    /**
     * 商品列表（ids 为已显示的商品，不再返回）
     */
    public static void getOldMixboxGoodsList(Context context, String token, int queryType, int page, int step, String cateId, String miniCateId, String ids, String lat, String lng, boolean showLoading, MyCallback callback) {
        // ids is sent as a single field, and any separators in it are percent-encoded, e.g. 1,2
        // becomes ids=1%2C2.
        post(context, "api/goods/mixbox", showLoading, callback, "token", token, "query_type", queryType, "page", page, "step", step, "cate_id", cateId, "mini_cate_id", miniCateId, "ids", ids, "lat", lat, "lng", lng);
    }

    /**
     * 卡券商品列表
     */
    public static void getOldCouponGoodsList(Context context, String token, int queryType, String ids, int page, int step, String miniCateId, String lat, String lng, boolean showLoading, MyCallback callback) {
        post(context, "api/goods/coupon", showLoading, callback, "token", token, "query_type", queryType, "ids", ids, "page", page, "step", step, "mini_cate_id", miniCateId, "lat", lat, "lng", lng);
    }

    /**
     * 9.9抢（type 1）、温泉（type 2）商品列表
     */
    public static void getOldSPAGoodsList(Context context, String token, int type, int queryType, String ids, int page, int step, String lat, String lng, boolean showLoading, MyCallback callback) {
        post(context, "api/goods/special", showLoading, callback, "token", token, "type", type, "query_type", queryType, "ids", ids, "page", page, "step", step, "lat", lat, "lng", lng);
    }

    /**
     * 热搜词
     */
    public static void hotSearch(Context context, String token, String cityCode, String areaCode, MyCallback callback) {
        post(context, "api/search/hot", false, callback, "token", token, "city_code", cityCode, "area_code", areaCode);
    }

    /**
     * 搜索联想
     */
    public static void searchHintUrl(Context context, String token, String keyword, MyCallback callback) {
        post(context, "api/search/hint", false, callback, "token", token, "keyword", keyword);
    }

    /**
     * 搜索商品
     */
    public static void goodsSearch(Context context, String token, String cityCode, String areaCode, String lat, String lng, String goodsName, int page, int type, String cateId, MyCallback callback) {
        // goodsName is URL-encoded, so a keyword such as a&b cannot split into extra fields: it is
        // sent as goods_name=a%26b.
        post(context, "api/search/goods", false, callback, "token", token, "city_code", cityCode, "area_code", areaCode, "lat", lat, "lng", lng, "goods_name", goodsName, "page", page, "type", type, "cate_id", cateId);
    }

    /**
     * 商品详情
     */
    public static void GoodsDetails(Context context, String token, String lat, String lng, String productId, boolean showLoading, MyCallback callback) {
        // The dialog, if requested, stays up until deliver runs for this request.
        post(context, "api/goods/detail", showLoading, callback, "token", token, "lat", lat, "lng", lng, "product_id", productId);
    }

    /**
     * 分享圈爆品
     */
    public static void HotList(Context context, String token, String lat, String lng, String page, MyCallback callback) {
        post(context, "api/goods/hot", false, callback, "token", token, "lat", lat, "lng", lng, "page", page);
    }

    /**
     * 收藏商品
     */
    public static void collectGoods(Context context, String token, int productId, MyCallback callback) {
        // Adding and cancelling differ only in path; both send product_id as decimal text.
        post(context, "api/collect/add", false, callback, "token", token, "product_id", productId);
    }

    /**
     * 取消收藏
     */
    public static void cancelCollectGoods(Context context, String token, int productId, MyCallback callback) {
        post(context, "api/collect/cancel", false, callback, "token", token, "product_id", productId);
    }

    /**
     * 我的收藏
     */
    public static void getCollectGoods(Context context, String token, String lng, String lat, int page, MyCallback callback) {
        post(context, "api/collect/list", false, callback, "token", token, "lng", lng, "lat", lat, "page", page);
    }

    /**
     * 集合海报商品图
     */
    public static void productPosterList(Context context, String token, String productIds, MyCallback callback) {
        post(context, "api/share/product_posters", false, callback, "token", token, "product_ids", productIds);
    }

    /**
     * 商品分享海报与二维码
     */
    public static void goodsSharePoster(Context context, String token, String productId, String codeUrl, MyCallback callback) {
        post(context, "api/share/goods_poster", false, callback, "token", token, "product_id", productId, "code_url", codeUrl);
    }

    /**
     * 二维码：type 1 霸王餐分享，type 2 邀请注册
     */
    public static void getMealQRCode(Context context, String token, int type, int gid, int productId, MyCallback callback) {
        post(context, "api/share/qrcode", false, callback, "token", token, "type", type, "gid", gid, "product_id", productId);
    }

    /**
     * 海报背景：type 1 邀请，type 2 集合海报
     */
    public static void posterList(Context context, int type, MyCallback callback) {
        post(context, "api/share/posters", false, callback, "type", type);
    }

    /**
     * 活动列表：status 1 进行中，2 已结束
     */
    public static void getActivities(Context context, String token, String cityCode, int status, int page, MyCallback callback) {
        post(context, "api/activity/list", false, callback, "token", token, "city_code", cityCode, "status", status, "page", page);
    }

    /**
     * 确认订单
     */
    public static void confirmOrder(Context context, String token, String productId, String priceId, MyCallback callback) {
        post(context, "api/order/confirm", false, callback, "token", token, "product_id", productId, "price_id", priceId);
    }

    /**
     * 提交订单（cashState 余额抵扣，popState 红包抵扣）
     */
    public static void submitOrder(Context context, String token, String productId, String priceId, String addressId, String isMention, String productNum, String chargeAccount, String concat, String mobile, String idcard, String requireDay, String merchantId, String repeatName, String repeatMobile, String repeatIdcard, int cashState, int popState, String remark, MyCallback callback) {
        // The two flags go out as ints under lower-case keys, cashstate and popstate. Any null
        // String argument becomes an empty field, so every key is always present in the body.
        post(context, "api/order/submit", false, callback, "token", token, "product_id", productId, "price_id", priceId, "address_id", addressId, "is_mention", isMention, "product_num", productNum, "charge_account", chargeAccount, "concat", concat, "mobile", mobile, "idcard", idcard, "require_day", requireDay, "merchant_id", merchantId, "repeat_name", repeatName, "repeat_mobile", repeatMobile, "repeat_idcard", repeatIdcard, "cashstate", cashState, "popstate", popState, "remark", remark);
    }

    /**
     * 支付签名：payType 4 微信，2 支付宝
     */
    public static void getPaySign(Context context, String token, String orderNo, int payType, MyCallback callback) {
        post(context, "api/pay/sign", false, callback, "token", token, "order_no", orderNo, "pay_type", payType);
    }

    /**
     * 订单列表（status 为空或 0 为全部）
     */
    public static void Order(Context context, String token, String status, int page, MyCallback callback) {
        // status is a String here, so null gives status= (empty), while "0" gives status=0.
        post(context, "api/order/list", false, callback, "token", token, "status", status, "page", page);
    }

    /**
     * 订单详情
     */
    public static void OrderDetails(Context context, String token, String orderId, MyCallback callback) {
        post(context, "api/order/detail", false, callback, "token", token, "order_id", orderId);
    }

    /**
     * 按订单号取订单详情
     */
    public static void OrderDetailsByOrderNum(Context context, String token, String orderNo, MyCallback callback) {
        // This uses the same path as OrderDetails but is keyed by order_no, and only that key is
        // sent with the token.
        post(context, "api/order/detail", false, callback, "token", token, "order_no", orderNo);
    }

    /**
     * 删除订单
     */
    public static void deleteOrder(Context context, String token, int orderId, MyCallback callback) {
        post(context, "api/order/delete", false, callback, "token", token, "order_id", orderId);
    }

    /**
     * 确认收货
     */
    public static void confirmDelivery(Context context, String token, String orderId, MyCallback callback) {
        post(context, "api/order/confirm_delivery", false, callback, "token", token, "order_id", orderId);
    }

    /**
     * 退款页订单信息
     */
    public static void refundDetail(Context context, String token, String orderId, MyCallback callback) {
        post(context, "api/order/refund_detail", false, callback, "token", token, "order_id", orderId);
    }

    /**
     * 申请退款
     */
    public static void refundOrder(Context context, String token, String orderId, String reason, MyCallback callback) {
        post(context, "api/order/refund", false, callback, "token", token, "order_id", orderId, "reason", reason);
    }

    /**
     * 已预约列表
     */
    public static void IsAppointment(Context context, String token, int page, MyCallback callback) {
        post(context, "api/appoint/list", false, callback, "token", token, "page", page);
    }

    /**
     * 按消费码取预约详情
     */
    public static void getAppontDetailByCode(Context context, String token, String code, MyCallback callback) {
        post(context, "api/appoint/detail", false, callback, "token", token, "consume_code", code);
    }

    /**
     * 按订单取预约发货详情
     */
    public static void getAppontDetailById(Context context, String token, String orderId, MyCallback callback) {
        // This uses the same path as getAppontDetailByCode but sends order_id instead of
        // consume_code.
        post(context, "api/appoint/detail", false, callback, "token", token, "order_id", orderId);
    }

    /**
     * 取消预约
     */
    public static void cancelAppoint(Context context, String token, String reservationId, String link, MyCallback callback) {
        post(context, "api/appoint/cancel", false, callback, "token", token, "reservation_id", reservationId, "link", link);
    }

    /**
     * 订单可选商家
     */
    public static void getAllShopByOrderId(Context context, String token, int orderId, MyCallback callback) {
        post(context, "api/appoint/shops", false, callback, "token", token, "order_id", orderId);
    }

    /**
     * 预约发货
     */
    public static void submitExpressReservation(Context context, String token, int orderId, int merchantId, int addressId, int time, String remark, MyCallback callback) {
        // time is an int and is sent as decimal text; submitAppoint below sends its day as a long
        // instead.
        post(context, "api/appoint/express", false, callback, "token", token, "order_id", orderId, "merchant_id", merchantId, "address_id", addressId, "time", time, "remark", remark);
    }

    /**
     * 拼砍团列表
     */
    public static void groupingList(Context context, String token, int page, String lat, String lng, MyCallback callback) {
        post(context, "api/bargain/groups", false, callback, "token", token, "page", page, "lat", lat, "lng", lng);
    }

    /**
     * 拼砍商品列表
     */
    public static void bargainGoodsList(Context context, String token, int page, String lat, String lng, MyCallback callback) {
        post(context, "api/bargain/goods", false, callback, "token", token, "page", page, "lat", lat, "lng", lng);
    }

    /**
     * 拼砍详情：type 1 按商品，type 2 按团
     */
    public static void bargainDetail(Context context, String token, int type, int pgId, int groupId, String lat, String lng, MyCallback callback) {
        post(context, "api/bargain/detail", false, callback, "token", token, "type", type, "pg_id", pgId, "group_id", groupId, "lat", lat, "lng", lng);
    }

    /**
     * 正在发起拼砍的团长
     */
    public static void bargainGroup(Context context, int pgId, MyCallback callback) {
        // This call sends no token field, only pg_id.
        post(context, "api/bargain/leaders", false, callback, "pg_id", pgId);
    }

    /**
     * type 1 开团，type 2 助力砍一刀
     */
    public static void startBargain(Context context, String token, int type, int pgId, int groupId, MyCallback callback) {
        post(context, "api/bargain/start", false, callback, "token", token, "type", type, "pg_id", pgId, "group_id", groupId);
    }

    /**
     * 拼砍确认订单
     */
    public static void bargainConfirm(Context context, String token, int productId, int priceId, int pgId, int groupId, MyCallback callback) {
        post(context, "api/bargain/confirm", false, callback, "token", token, "product_id", productId, "price_id", priceId, "pg_id", pgId, "group_id", groupId);
    }

    /**
     * 拼砍下单
     */
    public static void bargainSubmit(Context context, String token, int productId, int priceId, int pgId, int groupId, String addressId, String isMention, String productNum, String chargeAccount, String concat, String mobile, String idcard, String requireDay, String merchantId, String repeatName, String repeatMobile, String repeatIdcard, String remark, MyCallback callback) {
        // It carries the same fields as submitOrder plus pg_id and group_id, but has no cashstate
        // or popstate.
        post(context, "api/bargain/submit", false, callback, "token", token, "product_id", productId, "price_id", priceId, "pg_id", pgId, "group_id", groupId, "address_id", addressId, "is_mention", isMention, "product_num", productNum, "charge_account", chargeAccount, "concat", concat, "mobile", mobile, "idcard", idcard, "require_day", requireDay, "merchant_id", merchantId, "repeat_name", repeatName, "repeat_mobile", repeatMobile, "repeat_idcard", repeatIdcard, "remark", remark);
    }

    /**
     * 霸王餐列表
     */
    public static void mealList(Context context, int page, String cityCode, MyCallback callback) {
        post(context, "api/meal/list", false, callback, "page", page, "city_code", cityCode);
    }

    /**
     * 霸王餐详情
     */
    public static void mealDetail(Context context, String token, int gid, MyCallback callback) {
        post(context, "api/meal/detail", false, callback, "token", token, "gid", gid);
    }

    /**
     * 参与霸王餐
     */
    public static void joinMeal(Context context, String token, int gid, String code, MyCallback callback) {
        post(context, "api/meal/join", false, callback, "token", token, "gid", gid, "code", code);
    }

    /**
     * 领取抽奖券
     */
    public static void getMealCode(Context context, String token, int gid, String jIds, MyCallback callback) {
        post(context, "api/meal/codes", false, callback, "token", token, "gid", gid, "j_ids", jIds);
    }

    /**
     * 霸王餐确认订单
     */
    public static void mealConfirm(Context context, String token, int gid, MyCallback callback) {
        post(context, "api/meal/confirm", false, callback, "token", token, "gid", gid);
    }

    /**
     * 霸王餐下单
     */
    public static void mealSubmit(Context context, String token, int gid, String addressId, String isMention, String chargeAccount, String concat, String mobile, String idcard, String requireDay, String merchantId, String repeatName, String repeatMobile, String repeatIdcard, String remark, MyCallback callback) {
        // This is like bargainSubmit but keyed by gid, without product_id, price_id or
        // product_num.
        post(context, "api/meal/submit", false, callback, "token", token, "gid", gid, "address_id", addressId, "is_mention", isMention, "charge_account", chargeAccount, "concat", concat, "mobile", mobile, "idcard", idcard, "require_day", requireDay, "merchant_id", merchantId, "repeat_name", repeatName, "repeat_mobile", repeatMobile, "repeat_idcard", repeatIdcard, "remark", remark);
    }

    /**
     * 现金大放送首页
     */
    public static void cashReleaseHomeData(Context context, String token, MyCallback callback) {
        post(context, "api/cash/home", false, callback, "token", token);
    }

    /**
     * 锁粉：绑定分享人
     */
    public static void lockUser(Context context, String token, String recode, String shareToken, MyCallback callback) {
        post(context, "api/cash/lock_user", false, callback, "token", token, "recode", recode, "share_token", shareToken);
    }

    /**
     * 分享记录
     */
    public static void firstShare(Context context, String token, MyCallback callback) {
        post(context, "api/cash/share", false, callback, "token", token);
    }

    /**
     * 打开好友的红包
     */
    public static void openReward(Context context, String token, String shareToken, MyCallback callback) {
        post(context, "api/cash/open_reward", false, callback, "token", token, "share_token", shareToken);
    }

    /**
     * type 1 提现信息，type 2 提现到乐玩账户
     */
    public static void cashWithdraw(Context context, String token, int type, MyCallback callback) {
        post(context, "api/cash/withdraw", false, callback, "token", token, "type", type);
    }

    /**
     * 佣金（1）、奖励（2）、合伙人（3）明细，time 为月初秒数
     */
    public static void getUserCommission(Context context, String token, int time, int page, int type, MyCallback callback) {
        // time is an int, so it can only hold second counts up to 2147483647.
        post(context, "api/income/commission", false, callback, "token", token, "time", time, "page", page, "type", type);
    }

    /**
     * 现金明细
     */
    public static void getUserCash(Context context, String token, int time, int page, MyCallback callback) {
        post(context, "api/income/cash", false, callback, "token", token, "time", time, "page", page);
    }

    /**
     * 我的成绩
     */
    public static void inComeRank300(Context context, String token, MyCallback callback) {
        post(context, "api/income/rank", false, callback, "token", token);
    }

    /**
     * 银行卡列表
     */
    public static void BankList(Context context, String token, MyCallback callback) {
        post(context, "api/bank/list", false, callback, "token", token);
    }

    /**
     * 申请提现
     */
    public static void withdrawApply(Context context, String token, int type, String bankId, int amount, MyCallback callback) {
        // amount is an int, so fractional amounts cannot be sent through this method.
        post(context, "api/withdraw/apply", false, callback, "token", token, "type", type, "bank_id", bankId, "amount", amount);
    }

    /**
     * 提现明细
     */
    public static void getWithdrawList(Context context, String token, int page, MyCallback callback) {
        post(context, "api/withdraw/list", false, callback, "token", token, "page", page);
    }

    /**
     * 说明内容
     */
    public static void explainContent(Context context, int type, MyCallback callback) {
        post(context, "api/explain/content", false, callback, "type", type);
    }

    /**
     * 小区盟主成绩
     */
    public static void getLeaderRank(Context context, String token, MyCallback callback) {
        post(context, "api/plot/rank", false, callback, "token", token);
    }

    /**
     * 待预约的订单（可按商品名搜索）
     */
    public static void NoAppointment(Context context, String token, String keyword, int page, MyCallback callback) {
        post(context, "api/appoint/pending", false, callback, "token", token, "keyword", keyword, "page", page);
    }

    /**
     * 预约页：消费码对应商品的门店、规格和可约日期
     */
    public static void appointGoodsInfo(Context context, String token, String code, MyCallback callback) {
        post(context, "api/appoint/goods", false, callback, "token", token, "consume_code", code);
    }

    /**
     * 到店预约
     */
    public static void submitAppoint(Context context, String token, String code, int merchantId, int priceId, long daytime, MyCallback callback) {
        // daytime is a long and is sent as its full decimal text, e.g. 1000L becomes daytime=1000.
        post(context, "api/appoint/submit", false, callback, "token", token, "consume_code", code, "merchant_id", merchantId, "price_id", priceId, "daytime", daytime);
    }

    /**
     * 拼团列表：type 1 某商品进行中的团，2 我发起的，3 我参与的
     */
    public static void moreGroup(Context context, String token, int type, int pgId, int page, String lat, String lng, MyCallback callback) {
        post(context, "api/bargain/more", false, callback, "token", token, "type", type, "pg_id", pgId, "page", page, "lat", lat, "lng", lng);
    }

    /**
     * 发送短信验证码
     */
    public static void sendSmsCode(Context context, String mobile, MyCallback callback) {
        // No token is sent; the body is only mobile=… .
        post(context, "api/sms/send", false, callback, "mobile", mobile);
    }

    /**
     * 加入会员（手机号、验证码、邀请码）
     */
    public static void joinVip(Context context, String mobile, String code, String inviteCode, MyCallback callback) {
        post(context, "api/user/join", false, callback, "mobile", mobile, "code", code, "invite_code", inviteCode);
    }

    /**
     * 搜索小区
     */
    public static void plotSearch(Context context, String token, String districtCode, String keyword, MyCallback callback) {
        post(context, "api/plot/search", false, callback, "token", token, "district_code", districtCode, "keyword", keyword);
    }

    /**
     * 申请小区盟主
     */
    public static void applyLeader(Context context, String token, String cityCode, String districtCode, String communityName, int communityId, String name, String phone, String introduce, MyCallback callback) {
        post(context, "api/plot/apply", false, callback, "token", token, "city_code", cityCode, "district_code", districtCode, "community_name", communityName, "community_id", communityId, "name", name, "phone", phone, "introduce", introduce);
    }

    /**
     * 商户入驻、产品合伙人、城市加盟、渠道合作
     */
    public static void userLeague(Context context, String token, String type, String joininType, String joininManage, String cateId, String phone, String name, String weixin, String address, String area, String intentAddress, String remark, String company, String resource, MyCallback callback) {
        // All fourteen values are Strings, so any left null are still sent, as empty fields.
        post(context, "api/league/apply", false, callback, "token", token, "type", type, "joinin_type", joininType, "joinin_manage", joininManage, "cate_id", cateId, "phone", phone, "name", name, "weixin", weixin, "address", address, "area", area, "intent_address", intentAddress, "remark", remark, "company", company, "resource", resource);
    }

    /**
     * 上传图片：把 filePath 处的文件以 multipart/form-data 发给服务器，返回图片地址。
     */
    public static void updateImgToOss(Context context, String token, String filePath, MyCallback callback) {
        // The body is multipart rather than a URL-encoded form, so this path is built here instead
        // of going through post.
        String url = NetInterface.getInstance().mainurl + "api/upload/image";
        // Reading the file and sending it both happen on the worker thread. No loading dialog is
        // shown, hence the null passed to deliver.
        EXECUTOR.execute(() -> deliver(context, callback, upload(url, token, filePath), null));
    }

    /**
     * Sends fields (name, value, name, value, …) to mainurl + path. A null value is sent empty.
     * With showLoading a progress dialog covers the activity until the answer arrives.
     */
    private static void post(Context context, String path, boolean showLoading, MyCallback callback, Object... fields) {
        // The dialog is created on the calling thread before the work is queued, so this must run
        // on the main thread when showLoading is true. loadingDialog may still return null, and
        // deliver then skips the dismiss.
        Dialog loading = showLoading ? loadingDialog(context) : null;
        // mainurl is read at call time, so changing it affects only requests started afterwards.
        String url = NetInterface.getInstance().mainurl + path;
        // Encoding is done before queuing, so the body is fixed at the moment of the call.
        String body = form(fields);
        // The charset declared in the header matches the UTF-8 bytes that are actually sent.
        EXECUTOR.execute(() -> deliver(context, callback, request(url, "application/x-www-form-urlencoded; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8)), loading));
    }

    /**
     * Builds name=value pairs joined by &. For example, form("token", null, "page", 2) gives
     * token=&page=2. Names and values go through String.valueOf, so ints and longs appear as
     * decimal text.
     */
    private static String form(Object... fields) {
        StringBuilder sb = new StringBuilder();
        try {
            // Steps through the fields two at a time. With an odd count, the last name has no
            // value and the condition i + 1 < length drops it, e.g. ("a", 1, "b") gives a=1.
            for (int i = 0; i + 1 < fields.length; i += 2) {
                // & is added only between pairs, so there is no leading or trailing separator, and
                // no fields gives "".
                if (sb.length() > 0) {
                    sb.append('&');
                }
                Object value = fields[i + 1];
                sb.append(URLEncoder.encode(String.valueOf(fields[i]), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this only satisfies the checked
            // exception.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /**
     * Builds the whole multipart body in memory, a token part followed by a file part, and sends
     * it through request. A missing path, a non-file path or a read error each return a code -1
     * JSON string instead of throwing, so the callback still runs.
     */
    private static String upload(String url, String token, String filePath) {
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            return "{\"code\":-1,\"message\":\"图片不存在\"}";
        }
        // The same boundary string opens each part, closes the body with a trailing --, and is
        // named in the Content-Type passed to request.
        String boundary = "----zl" + System.currentTimeMillis();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Buffering everything first gives request the exact length that fixed-length streaming
        // needs. The whole image is held in memory while this happens.
        try (DataOutputStream out = new DataOutputStream(bytes); InputStream in = new FileInputStream(file)) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"token\"\r\n\r\n"
                    + (token == null ? "" : token) + "\r\n").getBytes("UTF-8"));
            // The .png check ignores case. Every other name, including .jpg, .webp or no
            // extension, is labelled image/jpeg.
            String type = file.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: " + type + "\r\n\r\n").getBytes("UTF-8"));
            copy(in, out);
            // A CRLF ends the file bytes, then the boundary followed by -- marks the end of the
            // body.
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            // This covers both reading the file and writing the parts. By this point,
            // try-with-resources has already closed the file stream.
            return "{\"code\":-1,\"message\":\"图片读取失败\"}";
        }
        return request(url, "multipart/form-data; boundary=" + boundary, bytes.toByteArray());
    }

    /**
     * One POST. Returns the response body, or NET_ERROR when there is none.
     */
    private static String request(String url, String contentType, byte[] body) {
        // Declared outside the try so the finally block can disconnect it on every exit.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            // Sets the exact byte count up front, so the connection sends Content-Length and
            // streams the body. Writing more or fewer bytes than body.length fails with an
            // IOException, which becomes NET_ERROR.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            // For status 400 and above the body comes from the error stream, because
            // getInputStream throws for those codes. A 500 response with a JSON body is therefore
            // still passed on.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            // getErrorStream can return null when the server sent no body.
            if (in == null) {
                return NET_ERROR;
            }
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            // The stream is closed here, before disconnect runs in finally.
            try (InputStream stream = in) {
                copy(stream, result);
            }
            String text = result.toString("UTF-8");
            // Only text starting with { is passed on. An HTML error page, or a body with leading
            // whitespace, becomes NET_ERROR.
            return text.startsWith("{") ? text : NET_ERROR;
        } catch (IOException | RuntimeException e) {
            return NET_ERROR;
        } finally {
            if (connection != null) {
                // This runs on every path, including the early NET_ERROR returns, so each request
                // releases its connection.
                connection.disconnect();
            }
        }
    }

    /**
     * Reads until end of stream in 8 KB chunks; the caller is responsible for closing both
     * streams.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /** On the main thread; a screen already destroyed (the user has left it) gets no answer. */
    private static void deliver(Context context, MyCallback callback, String json, Dialog loading) {
        // Queues the block on the main looper, behind whatever the main thread is already doing.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The dialog is dismissed even when the screen is gone, so it is never left showing.
            // isShowing skips a dialog that is already closed.
            if (loading != null && loading.isShowing()) {
                loading.dismiss();
            }
            // A non-Activity context, such as the Application, always receives the answer. For a
            // destroyed Activity the answer is dropped, not retried.
            if (callback != null && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
                callback.MyResult(json);
            }
        });
    }

    /**
     * Returns null for a non-Activity context or a finishing Activity, because a dialog needs a
     * live window. post then proceeds without a dialog.
     */
    private static Dialog loadingDialog(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        // Back presses and outside taps cannot close it; only deliver's dismiss removes it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
