/*
 * Models a response with an int code and a DataBean wrapping a list of ListBean entries, each
 * holding avatar, nickname, level, an int order_count and mobile. Unlike the other response beans
 * it has no message field. The accessors only store and return values.
 */
package com.melvozo.zl.data;

import java.util.List;

public class FriendData {

    private int code;
    /**
     * Reaching an entry goes through getData() and then getList(); either can be null until set,
     * so both need checking.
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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String avatar;
            private String nickname;
            /**
             * Text rather than a number, so ordering entries by level compares strings, and "10"
             * sorts before "9".
             */
            private String level;
            private int order_count;
            private String mobile;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public int getOrder_count() {
                return order_count;
            }

            public void setOrder_count(int order_count) {
                this.order_count = order_count;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
