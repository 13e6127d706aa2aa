/*
 * Holds a response with a numeric code, a message and one DataBean carrying a message title and
 * content as Strings.
 */
package com.melvozo.zl.data;

public class NoticeDetailBean {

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
     * Has the same two fields as NoticeListBean.ListBean, without the send time, read flag or id;
     * data may be null, so check it before reading them.
     */
    public static class DataBean {

        private String msg_title;
        private String msg_content;

        public String getMsg_title() {
            return msg_title;
        }

        public void setMsg_title(String msg_title) {
            this.msg_title = msg_title;
        }

        public String getMsg_content() {
            return msg_content;
        }

        public void setMsg_content(String msg_content) {
            this.msg_content = msg_content;
        }
    }
}
