/*
 * Models a three-level tree of areas: the data list holds DataBean nodes, each with ChildrenBeanX
 * nodes, each with ChildrenBean leaves, and every level has an int value and a String text.
 * Walking it takes nested loops over getChildren, and any children list may be null when unset.
 */
package com.melvozo.zl.data;

import java.io.Serializable;
import java.util.List;

public class OpenCityBean {

    private int code;
    private String message;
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

    public static class DataBean {

        private int value;
        private String text;
        /**
         * The second level of the tree; each entry may itself hold a list of leaves.
         */
        private List<ChildrenBeanX> children;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        /**
         * Holds value, text and the leaf list; unlike ChildrenBean, it is not Serializable.
         */
        public static class ChildrenBeanX {

            private int value;
            private String text;
            private List<ChildrenBean> children;

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Only this leaf type implements Serializable, so a single leaf can be serialized on
             * its own, and as a static nested class it holds no reference to its enclosing
             * objects. It declares no serialVersionUID, so the runtime computes one from the class
             * shape, and changing its fields changes that id.
             */
            public static class ChildrenBean implements Serializable {

                private int value;
                private String text;

                public int getValue() {
                    return value;
                }

                public void setValue(int value) {
                    this.value = value;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }
    }
}
