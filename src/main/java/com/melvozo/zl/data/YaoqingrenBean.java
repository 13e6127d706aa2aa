/*
 * Holds a code, a message and one entry with an int hasyydr and two nested person objects.
 * ReuserBean has avatar, nickname and mobile; YydrBean has only avatar and nickname.
 */
package com.melvozo.zl.data;

public class YaoqingrenBean {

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

    public static class DataBean {

        /**
         * Null until set, so reading its nickname on an unset entry throws a NullPointerException.
         */
        private ReuserBean reuser;
        /**
         * hasyydr and yydr are separate fields that nothing keeps in step. hasyydr defaults to 0
         * and yydr to null, and setting one leaves the other unchanged, so callers must check yydr
         * for null whatever hasyydr says.
         */
        private int hasyydr;
        private YydrBean yydr;

        public ReuserBean getReuser() {
            return reuser;
        }

        public void setReuser(ReuserBean reuser) {
            this.reuser = reuser;
        }

        public int getHasyydr() {
            return hasyydr;
        }

        public void setHasyydr(int hasyydr) {
            this.hasyydr = hasyydr;
        }

        public YydrBean getYydr() {
            return yydr;
        }

        public void setYydr(YydrBean yydr) {
            this.yydr = yydr;
        }

        public static class ReuserBean {

            private String avatar;
            private String nickname;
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

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        /**
         * Holds the same avatar and nickname pair as ReuserBean, without mobile. It is a separate
         * class, so values cannot be assigned between the two without copying field by field.
         */
        public static class YydrBean {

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
}
