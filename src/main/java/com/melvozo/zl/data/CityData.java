/*
 * Holds a three-level tree: DataBean entries hold ChildrenBeanX entries, which hold ChildrenBean
 * leaves, and each level pairs a long value with a String text. Reaching a leaf takes
 * getData().get(i).getChildren().get(j).getChildren().get(k), and any null list or out-of-range
 * index along that chain throws.
 */
package com.melvozo.zl.data;

import java.util.List;

public class CityData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * value is a long at every level, so numbers beyond int range, such as twelve-digit ones, fit
     * without loss.
     */
    public static class DataBean {

        private long value;
        private String text;
        private List<ChildrenBeanX> children;

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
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
         * ChildrenBeanX has the same value and text as DataBean but holds a list of ChildrenBean
         * instead, so entries of one level cannot be placed in another level's list.
         */
        public static class ChildrenBeanX {

            private long value;
            private String text;
            private List<ChildrenBean> children;

            public long getValue() {
                return value;
            }

            public void setValue(long value) {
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
             * ChildrenBean is the leaf and has no children list, so the tree is fixed at three
             * levels and cannot nest deeper.
             */
            public static class ChildrenBean {

                private long value;
                private String text;

                public long getValue() {
                    return value;
                }

                public void setValue(long value) {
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
