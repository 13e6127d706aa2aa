/*
 * Response envelope with a code, a message and a list of entries, each with an end time, image,
 * title, type, id, head and url. Entries are Serializable, so one can travel in an Intent extra or
 * Bundle.
 */
package com.melvozo.zl.data;

import java.io.Serializable;
import java.util.List;

public class ActivityBean {

    private int code;
    private String message;
    /**
     * Null under Gson when the reply has no data key.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String or a primitive, so putExtra can carry a whole entry through
     * Serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * A long, so values past the int range fit.
         */
        private long endtime;
        private String thumb;
        private String title;
        private int type;
        /**
         * Names with underscores match their keys under Gson; renaming breaks the mapping.
         */
        private int a_id;
        private String head;
        private String url;

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getA_id() {
            return a_id;
        }

        public void setA_id(int a_id) {
            this.a_id = a_id;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
