/*
 * Holds a response with a code, a message and a DataBean that wraps a list of notices, each with a
 * title, content, send time, read flag and id. Reaching a notice takes two steps,
 * getData().getList(), and either step may return null when unset.
 */
package com.melvozo.zl.data;

import java.util.List;

public class NoticeListBean {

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
     * Holds only the list, adding an extra level around it with no other fields.
     */
    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String msg_title;
            private String msg_content;
            /**
             * send_time is a long with no unit fixed here.
             */
            private long send_time;
            /**
             * isread is an int rather than a boolean, so its values are whatever is stored; an
             * unset flag reads 0.
             */
            private int isread;
            /**
             * msg_id is the int id of one notice; an unset id reads 0.
             */
            private int msg_id;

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

            public long getSend_time() {
                return send_time;
            }

            public void setSend_time(long send_time) {
                this.send_time = send_time;
            }

            public int getIsread() {
                return isread;
            }

            public void setIsread(int isread) {
                this.isread = isread;
            }

            public int getMsg_id() {
                return msg_id;
            }

            public void setMsg_id(int msg_id) {
                this.msg_id = msg_id;
            }
        }
    }
}
