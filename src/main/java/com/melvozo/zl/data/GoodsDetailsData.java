/*
 * Models a product detail response: code, message and a DataBean grouping a list of PriceBean
 * entries, one DetailsBean and a list of HotpushBean entries. DetailsBean nests lists of ShopBean
 * and ProductTagsBean plus carousel strings; PriceBean nests a PriceCommissionBean, and
 * HotpushBean nests a TempCommissionBean. Every method only stores or returns a field, so the
 * classes impose no order of calls and no relation between fields. Each level can be null until
 * set, so a read such as getData().getDetails().getShop() needs a null check at every step.
 */
package com.melvozo.zl.data;

import java.util.List;

public class GoodsDetailsData {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The three members are independent: price can hold any number of PriceBean entries, and
     * nothing links a PriceBean to DetailsBean.product_id.
     */
    public static class DataBean {

        /**
         * Stored by reference. Before picking an entry by index, such as get(0), a caller must
         * check that the list is non-null and non-empty, because get on an empty list throws
         * IndexOutOfBoundsException.
         */
        private List<PriceBean> price;
        private DetailsBean details;
        private List<HotpushBean> hotpush;

        public List<PriceBean> getPrice() {
            return price;
        }

        public void setPrice(List<PriceBean> price) {
            this.price = price;
        }

        public DetailsBean getDetails() {
            return details;
        }

        public void setDetails(DetailsBean details) {
            this.details = details;
        }

        public List<HotpushBean> getHotpush() {
            return hotpush;
        }

        public void setHotpush(List<HotpushBean> hotpush) {
            this.hotpush = hotpush;
        }

        /**
         * shopcount is a separate int and is never updated from shop.size(), so the two can
         * differ, for example shopcount 3 alongside a two-element shop list.
         */
        public static class DetailsBean {

            private List<ShopBean> shop;
            private List<ProductTagsBean> product_tags;
            /**
             * Null until set; the bean never replaces null with an empty list.
             */
            private List<String> product_carousel;
            private String product_video;
            /**
             * These two are longs, while product_endtime and product_starttime below are ints, the
             * same split as in ConfirmOrderBean and GoodsBean. Casting a long above 2147483647 to
             * int wraps it, so (int) 2147483648L is -2147483648.
             */
            private long product_startusetime;
            private long product_endusetime;
            private int product_id;
            private String product_name;
            /**
             * freesheet, shopcount, sold_out and postertype are ints with no meaning assigned
             * here, and each is 0 until set.
             */
            private int freesheet;
            private int product_endtime;
            private int product_starttime;
            /**
             * product_info, product_useinfo, product_notice and product_description are stored
             * exactly as given, with no trimming, escaping or length limit.
             */
            private String product_info;
            private String product_useinfo;
            private String product_notice;
            private String product_description;
            private String product_pic;
            private int shopcount;
            private int sold_out;
            /**
             * shareurl and share_desc are stored unchecked; shareurl is not parsed or validated as
             * a URL.
             */
            private String shareurl;
            private String share_desc;
            private int postertype;

            public List<ShopBean> getShop() {
                return shop;
            }

            public void setShop(List<ShopBean> shop) {
                this.shop = shop;
            }

            public List<ProductTagsBean> getProduct_tags() {
                return product_tags;
            }

            public void setProduct_tags(List<ProductTagsBean> product_tags) {
                this.product_tags = product_tags;
            }

            public List<String> getProduct_carousel() {
                return product_carousel;
            }

            public void setProduct_carousel(List<String> product_carousel) {
                this.product_carousel = product_carousel;
            }

            public String getProduct_video() {
                return product_video;
            }

            public void setProduct_video(String product_video) {
                this.product_video = product_video;
            }

            public long getProduct_startusetime() {
                return product_startusetime;
            }

            public void setProduct_startusetime(long product_startusetime) {
                this.product_startusetime = product_startusetime;
            }

            public long getProduct_endusetime() {
                return product_endusetime;
            }

            public void setProduct_endusetime(long product_endusetime) {
                this.product_endusetime = product_endusetime;
            }

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public int getFreesheet() {
                return freesheet;
            }

            public void setFreesheet(int freesheet) {
                this.freesheet = freesheet;
            }

            public int getProduct_endtime() {
                return product_endtime;
            }

            public void setProduct_endtime(int product_endtime) {
                this.product_endtime = product_endtime;
            }

            public int getProduct_starttime() {
                return product_starttime;
            }

            public void setProduct_starttime(int product_starttime) {
                this.product_starttime = product_starttime;
            }

            public String getProduct_info() {
                return product_info;
            }

            public void setProduct_info(String product_info) {
                this.product_info = product_info;
            }

            public String getProduct_useinfo() {
                return product_useinfo;
            }

            public void setProduct_useinfo(String product_useinfo) {
                this.product_useinfo = product_useinfo;
            }

            public String getProduct_notice() {
                return product_notice;
            }

            public void setProduct_notice(String product_notice) {
                this.product_notice = product_notice;
            }

            public String getProduct_description() {
                return product_description;
            }

            public void setProduct_description(String product_description) {
                this.product_description = product_description;
            }

            public String getProduct_pic() {
                return product_pic;
            }

            public void setProduct_pic(String product_pic) {
                this.product_pic = product_pic;
            }

            public int getShopcount() {
                return shopcount;
            }

            public void setShopcount(int shopcount) {
                this.shopcount = shopcount;
            }

            public int getSold_out() {
                return sold_out;
            }

            public void setSold_out(int sold_out) {
                this.sold_out = sold_out;
            }

            public String getShareurl() {
                return shareurl;
            }

            public void setShareurl(String shareurl) {
                this.shareurl = shareurl;
            }

            public String getShare_desc() {
                return share_desc;
            }

            public void setShare_desc(String share_desc) {
                this.share_desc = share_desc;
            }

            public int getPostertype() {
                return postertype;
            }

            public void setPostertype(int postertype) {
                this.postertype = postertype;
            }

            /**
             * merchant_lat and merchant_lng are Strings, so any numeric use must parse them:
             * Double.parseDouble("31.2") gives 31.2, while an empty string throws
             * NumberFormatException.
             */
            public static class ShopBean {

                private String merchant_name;
                /**
                 * Stored as text with no format check, like merchant_address and merchant_name.
                 */
                private String merchant_400tel;
                private String merchant_address;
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
             * Each tag sits in its own object holding one String, so showing tags means calling
             * getTag_name on each element; duplicate tags in the list are kept.
             */
            public static class ProductTagsBean {

                private String tag_name;

                public String getTag_name() {
                    return tag_name;
                }

                public void setTag_name(String tag_name) {
                    this.tag_name = tag_name;
                }
            }
        }

        /**
         * price_sale and price_market are Strings here, unlike the doubles in GoodsBean.DataBean;
         * price_id is an int, and nothing checks that it is unique across the list.
         */
        public static class PriceBean {

            private PriceCommissionBean price_commission;
            private String price_sale;
            private String price_market;
            private String product_property;
            /**
             * product_totalnum and product_buynum are separate ints with no check between them, so
             * a subtraction such as 2 - 3 gives -1 rather than being clamped.
             */
            private int product_totalnum;
            private int product_buynum;
            private int price_id;

            public PriceCommissionBean getPrice_commission() {
                return price_commission;
            }

            public void setPrice_commission(PriceCommissionBean price_commission) {
                this.price_commission = price_commission;
            }

            public String getPrice_sale() {
                return price_sale;
            }

            public void setPrice_sale(String price_sale) {
                this.price_sale = price_sale;
            }

            public String getPrice_market() {
                return price_market;
            }

            public void setPrice_market(String price_market) {
                this.price_market = price_market;
            }

            public String getProduct_property() {
                return product_property;
            }

            public void setProduct_property(String product_property) {
                this.product_property = product_property;
            }

            public int getProduct_totalnum() {
                return product_totalnum;
            }

            public void setProduct_totalnum(int product_totalnum) {
                this.product_totalnum = product_totalnum;
            }

            public int getProduct_buynum() {
                return product_buynum;
            }

            public void setProduct_buynum(int product_buynum) {
                this.product_buynum = product_buynum;
            }

            public int getPrice_id() {
                return price_id;
            }

            public void setPrice_id(int price_id) {
                this.price_id = price_id;
            }

            /**
             * Has the same two String fields as the TempCommissionBean classes, but is a distinct
             * type; code written for one cannot accept another without copying zigou and fenxiang.
             */
            public static class PriceCommissionBean {

                private String zigou;
                private String fenxiang;

                public String getZigou() {
                    return zigou;
                }

                public void setZigou(String zigou) {
                    this.zigou = zigou;
                }

                public String getFenxiang() {
                    return fenxiang;
                }

                public void setFenxiang(String fenxiang) {
                    this.fenxiang = fenxiang;
                }
            }
        }

        /**
         * A lighter product entry than GoodsBean.DataBean. Here temp_price is a String, whereas
         * GoodsBean keeps it as a double, so sharing a price formatter between them means
         * converting one side, for example with Double.parseDouble("9.9").
         */
        public static class HotpushBean {

            private int product_id;
            /**
             * Null until set, so check it before reading zigou or fenxiang.
             */
            private TempCommissionBean temp_commission;
            private String merchant_name;
            private String product_name;
            private String temp_price;
            private String region;
            private String product_pic;

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public TempCommissionBean getTemp_commission() {
                return temp_commission;
            }

            public void setTemp_commission(TempCommissionBean temp_commission) {
                this.temp_commission = temp_commission;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public void setMerchant_name(String merchant_name) {
                this.merchant_name = merchant_name;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getTemp_price() {
                return temp_price;
            }

            public void setTemp_price(String temp_price) {
                this.temp_price = temp_price;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public String getProduct_pic() {
                return product_pic;
            }

            public void setProduct_pic(String product_pic) {
                this.product_pic = product_pic;
            }

            /**
             * Its full name is GoodsDetailsData.DataBean.HotpushBean.TempCommissionBean, a
             * different type from GoodsBean.DataBean.TempCommissionBean despite the same simple
             * name, so imports must pick the right one or use the qualified name.
             */
            public static class TempCommissionBean {

                private String zigou;
                private String fenxiang;

                public String getZigou() {
                    return zigou;
                }

                public void setZigou(String zigou) {
                    this.zigou = zigou;
                }

                public String getFenxiang() {
                    return fenxiang;
                }

                public void setFenxiang(String fenxiang) {
                    this.fenxiang = fenxiang;
                }
            }
        }
    }
}
