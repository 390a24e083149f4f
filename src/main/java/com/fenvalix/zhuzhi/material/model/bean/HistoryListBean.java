/*
 * Response for browsing history, nested three levels deep. Rows are grouped by createDateStr. Each
 * row holds DataBeanX groups keyed by parentName, and each group holds DataBean items, which reuse
 * the collection-list entry fields. There are only getters, so values are filled through
 * reflection.
 */
package com.fenvalix.zhuzhi.material.model.bean;

import java.util.List;

public class HistoryListBean extends CommonBean {
    /**
     * This is the reported count; it is never derived from the nested list sizes.
     */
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

            /** 与收藏列表的条目相同 */
            public static class DataBean extends CollectionListBean.RowsBean.DataBean {
            }
        }
    }
}
