/*
 * Models a nested tree of places in which each level pairs a text label with an integer value;
 * data holds a popular list and a main list. The main list nests three levels deep, from ListBean
 * to ChildrenBeanXX to ChildrenBeanX, while popular entries hold a single ChildrenBean level.
 * Setters keep the given lists by reference, and nothing links the two branches, so the same place
 * may appear in both without any check.
 */
package com.melvozo.zl.data;

import java.io.Serializable;
import java.util.List;

public class HotCityBean {

    private int code;
    private String message;
    /**
     * Holds a single DataBean, not a list, and stays null until set, so readers must null-check it
     * before reaching popular or list.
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

        /**
         * Each PopularBean only wraps a children list; the text, value and provincecode of a
         * popular entry live on its ChildrenBean items.
         */
        private List<PopularBean> popular;
        private List<ListBean> list;

        public List<PopularBean> getPopular() {
            return popular;
        }

        public void setPopular(List<PopularBean> popular) {
            this.popular = popular;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class PopularBean {

            private List<ChildrenBean> children;

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            public static class ChildrenBean {

                private String text;
                /**
                 * value and provincecode are separate ints with no rule tying them together; both
                 * read as 0 when never set.
                 */
                private int value;
                private int provincecode;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public int getValue() {
                    return value;
                }

                public void setValue(int value) {
                    this.value = value;
                }

                public int getProvincecode() {
                    return provincecode;
                }

                public void setProvincecode(int provincecode) {
                    this.provincecode = provincecode;
                }
            }
        }

        /**
         * Top level of the main tree; unlike ChildrenBeanXX it carries no provincecode and does
         * not implement Serializable.
         */
        public static class ListBean {

            private String text;
            private int value;
            private List<ChildrenBeanXX> children;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }

            public List<ChildrenBeanXX> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBeanXX> children) {
                this.children = children;
            }

            /**
             * Java serialization of this class also writes its children list, so that list
             * instance and its ChildrenBeanX items must be serializable too; ChildrenBeanX is. No
             * serialVersionUID is declared, so Java derives one from the class shape, and adding
             * or renaming a member makes earlier serialized copies fail to read back.
             */
            public static class ChildrenBeanXX implements Serializable {

                private String text;
                private int value;
                private int provincecode;
                private List<ChildrenBeanX> children;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public int getValue() {
                    return value;
                }

                public void setValue(int value) {
                    this.value = value;
                }

                public int getProvincecode() {
                    return provincecode;
                }

                public void setProvincecode(int provincecode) {
                    this.provincecode = provincecode;
                }

                public List<ChildrenBeanX> getChildren() {
                    return children;
                }

                public void setChildren(List<ChildrenBeanX> children) {
                    this.children = children;
                }

                /**
                 * Leaf of the main tree: it has only text and value and no further children.
                 */
                public static class ChildrenBeanX implements Serializable {

                    private String text;
                    private int value;

                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }

                    public int getValue() {
                        return value;
                    }

                    public void setValue(int value) {
                        this.value = value;
                    }
                }
            }
        }
    }
}
