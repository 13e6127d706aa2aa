/*
 * Holds the response for one order: a numeric code and a DataBean with identifiers, buyer and
 * address fields, times, amounts, status flags, express details and three nested lists. CodeBean
 * entries hold consume codes with a status and type, ShopBean entries hold a merchant name, phone,
 * address and coordinates, and OrderPlayerdataBean entries hold a name, mobile and id card per
 * person. Every class is a plain holder whose getters return stored references, so lists handed
 * out can be changed by the caller. The outer getCode returns the int result code, while
 * DataBean.getCode returns the CodeBean list.
 */
package com.melvozo.zl.data;

import java.io.Serializable;
import java.util.List;

public class OrderDetalsData {

    private int code;
    /**
     * Null until set, so check it before reading any order field.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The list of consume codes; it may be null or empty, and it shares the name code with the
         * outer int field.
         */
        private List<CodeBean> code;
        /**
         * settype, express, reservation, isexpress and coupontype are raw int flags with no
         * constants or checks here; each reads 0 when unset.
         */
        private int settype;
        private int express;
        private int reservation;
        private int order_id;
        /**
         * order_no is a String while order_id is an int; they are separate fields, and neither is
         * derived from the other.
         */
        private String order_no;
        private String product_name;
        /**
         * num is an int count; nothing here ties it to the size of code or order_playerdata.
         */
        private int num;
        private String fullname;
        private String mobile;
        /**
         * startusetime and endusetime are longs with no unit fixed here, and nothing checks that
         * start comes before end.
         */
        private long startusetime;
        private long endusetime;
        private String remarks;
        private long payendtime;
        /**
         * payamount and price are Strings, not numbers, so arithmetic needs parsing first, and a
         * null or non-numeric value makes the parse throw.
         */
        private String payamount;
        /**
         * product_property is free text, stored as given.
         */
        private String product_property;
        private String price;
        /**
         * addtime, like payendtime and order_plainday, is a long and reads 0 when unset.
         */
        private long addtime;
        /**
         * address, addcontact and addmobile are kept apart from fullname and mobile; nothing here
         * copies one set into the other, and any of them may be null.
         */
        private String address;
        private String addcontact;
        private String addmobile;
        /**
         * status is the order's int status, distinct from order_refundstatus,
         * product_refund_status and the consume_status inside each CodeBean; all four are set
         * independently.
         */
        private int status;
        private int isexpress;
        private int coupontype;
        private int order_refundstatus;
        /**
         * express_firm and express_no are Strings that may be null when no express data is set.
         */
        private String express_firm;
        private String express_no;
        /**
         * The order's merchants as a list, which may hold more than one ShopBean or none.
         */
        private List<ShopBean> shop;
        private long order_plainday;
        /**
         * require_daystr is a String, stored as text and not parsed here.
         */
        private String require_daystr;
        /**
         * order_idcard and order_ac are Strings kept as given, with no format checks.
         */
        private String order_idcard;
        private String order_ac;
        /**
         * Per-person entries, each holding its own name, mobile and idcard beside the order-level
         * fullname and mobile.
         */
        private List<OrderPlayerdataBean> order_playerdata;
        /**
         * product_refund_status is a separate int from order_refundstatus, and neither is derived
         * from the other.
         */
        private int product_refund_status;

        public List<CodeBean> getCode() {
            return code;
        }

        public void setCode(List<CodeBean> code) {
            this.code = code;
        }

        public int getSettype() {
            return settype;
        }

        public void setSettype(int settype) {
            this.settype = settype;
        }

        public int getExpress() {
            return express;
        }

        public void setExpress(int express) {
            this.express = express;
        }

        public int getReservation() {
            return reservation;
        }

        public void setReservation(int reservation) {
            this.reservation = reservation;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public long getStartusetime() {
            return startusetime;
        }

        public void setStartusetime(long startusetime) {
            this.startusetime = startusetime;
        }

        public long getEndusetime() {
            return endusetime;
        }

        public void setEndusetime(long endusetime) {
            this.endusetime = endusetime;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public long getPayendtime() {
            return payendtime;
        }

        public void setPayendtime(long payendtime) {
            this.payendtime = payendtime;
        }

        public String getPayamount() {
            return payamount;
        }

        public void setPayamount(String payamount) {
            this.payamount = payamount;
        }

        public String getProduct_property() {
            return product_property;
        }

        public void setProduct_property(String product_property) {
            this.product_property = product_property;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public long getAddtime() {
            return addtime;
        }

        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddcontact() {
            return addcontact;
        }

        public void setAddcontact(String addcontact) {
            this.addcontact = addcontact;
        }

        public String getAddmobile() {
            return addmobile;
        }

        public void setAddmobile(String addmobile) {
            this.addmobile = addmobile;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsexpress() {
            return isexpress;
        }

        public void setIsexpress(int isexpress) {
            this.isexpress = isexpress;
        }

        public int getCoupontype() {
            return coupontype;
        }

        public void setCoupontype(int coupontype) {
            this.coupontype = coupontype;
        }

        public int getOrder_refundstatus() {
            return order_refundstatus;
        }

        public void setOrder_refundstatus(int order_refundstatus) {
            this.order_refundstatus = order_refundstatus;
        }

        public String getExpress_firm() {
            return express_firm;
        }

        public void setExpress_firm(String express_firm) {
            this.express_firm = express_firm;
        }

        public String getExpress_no() {
            return express_no;
        }

        public void setExpress_no(String express_no) {
            this.express_no = express_no;
        }

        public List<ShopBean> getShop() {
            return shop;
        }

        public void setShop(List<ShopBean> shop) {
            this.shop = shop;
        }

        public long getOrder_plainday() {
            return order_plainday;
        }

        public void setOrder_plainday(long order_plainday) {
            this.order_plainday = order_plainday;
        }

        public String getRequire_daystr() {
            return require_daystr;
        }

        public void setRequire_daystr(String require_daystr) {
            this.require_daystr = require_daystr;
        }

        public String getOrder_idcard() {
            return order_idcard;
        }

        public void setOrder_idcard(String order_idcard) {
            this.order_idcard = order_idcard;
        }

        public String getOrder_ac() {
            return order_ac;
        }

        public void setOrder_ac(String order_ac) {
            this.order_ac = order_ac;
        }

        public List<OrderPlayerdataBean> getOrder_playerdata() {
            return order_playerdata;
        }

        public void setOrder_playerdata(List<OrderPlayerdataBean> order_playerdata) {
            this.order_playerdata = order_playerdata;
        }

        public int getProduct_refund_status() {
            return product_refund_status;
        }

        public void setProduct_refund_status(int product_refund_status) {
            this.product_refund_status = product_refund_status;
        }

        /**
         * Only this nested type implements Serializable, so a single CodeBean can be serialized
         * apart from the order, while DataBean, ShopBean and OrderPlayerdataBean cannot. No
         * serialVersionUID is declared, so the runtime computes one, and adding or removing fields
         * changes it.
         */
        public static class CodeBean implements Serializable {

            private String consume_code;
            /**
             * consume_status and consume_type are ints with no constants here; each reads 0 when
             * unset.
             */
            private int consume_status;
            private int consume_type;

            public String getConsume_code() {
                return consume_code;
            }

            public void setConsume_code(String consume_code) {
                this.consume_code = consume_code;
            }

            public int getConsume_status() {
                return consume_status;
            }

            public void setConsume_status(int consume_status) {
                this.consume_status = consume_status;
            }

            public int getConsume_type() {
                return consume_type;
            }

            public void setConsume_type(int consume_type) {
                this.consume_type = consume_type;
            }
        }

        /**
         * One merchant, with every field, coordinates included, held as a String.
         */
        public static class ShopBean {

            private String merchant_name;
            /**
             * Held as text, not a number, so any leading zeros or symbols in the stored value are
             * kept.
             */
            private String merchant_400tel;
            private String merchant_address;
            /**
             * merchant_lat and merchant_lng are Strings, so parse them with Double.parseDouble
             * before numeric use; it throws on null or non-numeric text, and for example "31.2"
             * gives 31.2.
             */
            private String merchant_lat;
            private String merchant_lng;

            public String getMerchant_name() {
                return merchant_name;
            }

            public void setMerchant_name(String merchant_name) {
                this.merchant_name = merchant_name;
            }

            public String getMerchant_400tel() {
                return merchant_400tel;
            }

            public void setMerchant_400tel(String merchant_400tel) {
                this.merchant_400tel = merchant_400tel;
            }

            public String getMerchant_address() {
                return merchant_address;
            }

            public void setMerchant_address(String merchant_address) {
                this.merchant_address = merchant_address;
            }

            public String getMerchant_lat() {
                return merchant_lat;
            }

            public void setMerchant_lat(String merchant_lat) {
                this.merchant_lat = merchant_lat;
            }

            public String getMerchant_lng() {
                return merchant_lng;
            }

            public void setMerchant_lng(String merchant_lng) {
                this.merchant_lng = merchant_lng;
            }
        }

        /**
         * One person attached to the order; every field is a String and may be null when unset.
         */
        public static class OrderPlayerdataBean {

            private String name;
            private String mobile;
            private String idcard;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getIdcard() {
                return idcard;
            }

            public void setIdcard(String idcard) {
                this.idcard = idcard;
            }
        }
    }
}
