package com.fenvalix.zhuzhi.material.model.bean;

import java.util.List;

public class HistoryListBean extends CommonBean {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String createDateStr;
        private List<DataBeanX> data;

        public String getCreateDateStr() {
            return createDateStr;
        }

        public List<DataBeanX> getData() {
            return data;
        }

        public static class DataBeanX {
            private String parentName;
            private List<DataBean> data;

            public String getParentName() {
                return parentName;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                private int id;
                private int type;
                private String name;
                private String parentName;
                private String url;
                private String remark;

                public int getId() {
                    return id;
                }

                public int getType() {
                    return type;
                }

                public String getName() {
                    return name;
                }

                public String getParentName() {
                    return parentName;
                }

                public String getUrl() {
                    return url;
                }

                public String getRemark() {
                    return remark;
                }
            }
        }
    }
}
