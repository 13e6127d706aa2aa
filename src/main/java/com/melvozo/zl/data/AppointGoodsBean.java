/*
 * Response envelope for one bookable product: a name, three text blocks and four nested lists. The
 * lists hold tags, merchants, properties keyed by price_id, and calendar days with a week label
 * and extra price. Each nested type is a flat holder filled by key name, so the lists can be read
 * independently of one another.
 */
package com.melvozo.zl.data;

import java.util.List;

public class AppointGoodsBean {

    private int code;
    private String message;
    /**
     * One object; null under Gson when the reply has no data key.
     */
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

    public static class DataBean {

        /**
         * The three text blocks beside the name are plain strings here; any markup inside them is
         * left as received.
         */
        private String product_name;
        private String product_info;
        private String product_useinfo;
        private String product_notice;
        /**
         * Each list stays null, not empty, when its key is missing from the reply, so loops need a
         * null check.
         */
        private List<TagBean> tags;
        private List<MerchantBean> merchant;
        private List<PropertyBean> property;
        private List<CalendarBean> calendar;

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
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

        public List<TagBean> getTags() {
            return tags;
        }

        public void setTags(List<TagBean> tags) {
            this.tags = tags;
        }

        public List<MerchantBean> getMerchant() {
            return merchant;
        }

        public void setMerchant(List<MerchantBean> merchant) {
            this.merchant = merchant;
        }

        public List<PropertyBean> getProperty() {
            return property;
        }

        public void setProperty(List<PropertyBean> property) {
            this.property = property;
        }

        public List<CalendarBean> getCalendar() {
            return calendar;
        }

        public void setCalendar(List<CalendarBean> calendar) {
            this.calendar = calendar;
        }

        /**
         * Holds only a tag name, so the tags key maps a JSON array of objects, not an array of
         * plain strings.
         */
        public static class TagBean {

            private String tag_name;

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }
        }

        /**
         * Merchant rows carry an int id with name and address, but no coordinates, unlike
         * AppointDetailBean.
         */
        public static class MerchantBean {

            private int merchant_id;
            private String merchant_name;
            private String merchant_address;

            public int getMerchant_id() {
                return merchant_id;
            }

            public void setMerchant_id(int merchant_id) {
                this.merchant_id = merchant_id;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public void setMerchant_name(String merchant_name) {
                this.merchant_name = merchant_name;
            }

            public String getMerchant_address() {
                return merchant_address;
            }

            public void setMerchant_address(String merchant_address) {
                this.merchant_address = merchant_address;
            }
        }

        public static class PropertyBean {

            /**
             * price_id is the int key for a property, with its label kept separately as
             * product_property text.
             */
            private int price_id;
            private String product_property;

            public int getPrice_id() {
                return price_id;
            }

            public void setPrice_id(int price_id) {
                this.price_id = price_id;
            }

            public String getProduct_property() {
                return product_property;
            }

            public void setProduct_property(String product_property) {
                this.product_property = product_property;
            }
        }

        /**
         * One day: daytime as an int, day and week as text, and the extra price as text, so
         * daytime is the only field that can be ordered or matched by number without parsing.
         */
        public static class CalendarBean {

            /**
             * An int, so a number beyond the int range in the reply makes Gson fail to parse the
             * whole response.
             */
            private int daytime;
            private String day;
            private String week;
            /**
             * Text, matching addprice in AppointDetailBean; parse it, as "10.00" to 10.0, before
             * summing.
             */
            private String addprice;

            public int getDaytime() {
                return daytime;
            }

            public void setDaytime(int daytime) {
                this.daytime = daytime;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public String getAddprice() {
                return addprice;
            }

            public void setAddprice(String addprice) {
                this.addprice = addprice;
            }
        }
    }
}
