/*
 * Wraps a response of code, message and a DataBean that holds one String content; the accessors
 * only store and return fields.
 */
package com.melvozo.zl.data;

public class ExplainDetailBean {

    private int code;
    private String message;
    /**
     * Reaching content goes through getData(), which is null until setData is called, so both
     * levels need a null check.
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

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
