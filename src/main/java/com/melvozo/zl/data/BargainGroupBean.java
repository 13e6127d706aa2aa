/*
 * Pairs an int code with a list of DataBean entries that each hold only two Strings, avatar and
 * nickname, stored and returned unchanged.
 */
package com.melvozo.zl.data;

import java.util.List;

public class BargainGroupBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Carries no id, so two entries with the same avatar and nickname look alike; equals is not
     * overridden, so list lookups compare references.
     */
    public static class DataBean {

        private String avatar;
        private String nickname;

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
    }
}
