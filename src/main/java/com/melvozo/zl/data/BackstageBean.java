/*
 * Holds a response made of an int code, a String message and one DataBean payload whose list of
 * ListBean rows each carry display strings, two int counts and an int item type. Values enter only
 * through the setters and leave through the getters unchanged, with no checks. Unset ints read 0
 * and unset references read null, so callers walking getData().getList() must test each step for
 * null.
 */
package com.melvozo.zl.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BackstageBean {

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
     * Wraps one list, and getList returns the stored reference itself, so edits made through it
     * change this bean.
     */
    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Implements the BaseRecyclerViewAdapterHelper MultiItemEntity interface, so a multi-item
         * adapter can call getItemType on each row to choose that row's view type.
         */
        public static class ListBean implements MultiItemEntity {

            /**
             * Returned by getItemType and stays 0 unless setItemType is called, so every row built
             * without it falls into the same type.
             */
            private int itemType;
            private String avatar;
            private String level;
            private String nickname;
            private String relation;
            /**
             * money is a String while recount and childcount are plain ints, so money must be
             * parsed before any sum; for example, "3" + "4" as Strings gives "34".
             */
            private String money;
            private int recount;
            private int childcount;

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public int getRecount() {
                return recount;
            }

            public void setRecount(int recount) {
                this.recount = recount;
            }

            public int getChildcount() {
                return childcount;
            }

            public void setChildcount(int childcount) {
                this.childcount = childcount;
            }
        }
    }
}
