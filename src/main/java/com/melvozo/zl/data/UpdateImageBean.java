/*
 * Holds a code and one entry whose only value is a url string.
 */
package com.melvozo.zl.data;

public class UpdateImageBean {

    private int code;
    /**
     * Null until set, so getData().getUrl() on a fresh object throws a NullPointerException.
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

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
