/*
 * Holds the classify-list reply as nested beans that expose getters only, so the fields are filled
 * by whatever parses the reply. DataBean carries the first-level list and a separate list of class
 * types. ChoiceTypeActivity shows each ListBean in its left list and that bean's children in its
 * grid, and sends the two chosen ids back to the server.
 */
package com.cysarix.onlineschool.ui.login.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of api/homeIndex/findTwoClassifyList: the first-level classifies with their second-level
 * children, and the class types.
 */
public class FindTwoClassifyList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;
        private List<ListClassTypesBean> classTypes;

        public List<ListBean> getList() {
            return list;
        }

        public List<ListClassTypesBean> getClassTypes() {
            return classTypes;
        }

        public static class ListBean implements Serializable {
            /**
             * Becomes oneClassifyId when this classify is shown in ChoiceTypeActivity.
             */
            private String id;
            private String name;
            /**
             * May be null or empty; ChoiceTypeActivity treats both as an empty grid.
             */
            private List<ChildrenBeanX> children;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            public static class ChildrenBeanX implements Serializable {
                /**
                 * Sent as twoClassifyId and used to mark the selected grid item.
                 */
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * A class type as an id with its display name.
         */
        public static class ListClassTypesBean implements Serializable {
            private String id;
            private String classTypeName;

            public String getId() {
                return id;
            }

            public String getClassTypeName() {
                return classTypeName;
            }
        }
    }
}
