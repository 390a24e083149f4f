/*
 * Read-only page of news items: a total plus rows. Each row carries an id, title, label, head
 * image URL, message and view counts, and an isRecommend flag.
 */
package com.fenvalix.zhuzhi.material.model.bean;

import java.util.List;

public class InformationBean {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int id;
        private String newsTitle;
        private String newsLabel;
        private String headUrl;
        private int messageNums;
        private int lookedNums;
        /**
         * isRecommend is held as an int rather than a boolean, so callers compare it against the
         * delivered values themselves.
         */
        private int isRecommend;

        public int getId() {
            return id;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public String getNewsLabel() {
            return newsLabel;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public int getMessageNums() {
            return messageNums;
        }

        public int getLookedNums() {
            return lookedNums;
        }

        public int getIsRecommend() {
            return isRecommend;
        }
    }
}
