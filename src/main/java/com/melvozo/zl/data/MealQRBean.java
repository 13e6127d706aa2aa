/*
 * Holds a response with a numeric code, a message and one DataBean payload carrying a url, a QR
 * code, a poster and a city name, each as a String. Fields change only through the setters or by
 * reflection, and any that are never set keep Java defaults: 0 for code and null for the rest.
 */
package com.melvozo.zl.data;

public class MealQRBean {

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
     * Static nested, so a DataBean can be built and held without an outer MealQRBean instance.
     */
    public static class DataBean {

        private String url;
        private String QRCode;
        private String poster;
        private String city_name;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getQRCode() {
            return QRCode;
        }

        public void setQRCode(String QRCode) {
            this.QRCode = QRCode;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }
    }
}
