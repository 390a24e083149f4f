/*
 * Read-only detail of one news item together with its comment thread: the item's own fields plus
 * messagesList. Each MessagesListBean is a comment, and its childrens are replies. A reply extends
 * the comment type, so it inherits every comment field, including its own childrens list, and the
 * structure can nest as deep as the data does.
 */
package com.fenvalix.zhuzhi.material.model.bean;

import java.util.List;

public class InformationDetailsBean {
    private int id;
    private String newsTitle;
    private String newsSource;
    private String createDate;
    private String headUrl;
    private String newsContent;
    /**
     * No default list is assigned, so this stays null when the response has no such key.
     */
    private List<MessagesListBean> messagesList;

    public int getId() {
        return id;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsSource() {
        return newsSource;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public List<MessagesListBean> getMessagesList() {
        return messagesList;
    }

    public static class MessagesListBean {
        private int id;
        private int newsId;
        private int createBy;
        private String createName;
        private String createDate;
        private String userPicture;
        private String message;
        private int giveUpNums;
        /**
         * Like messagesList, this stays null when absent; each element is the reply subtype.
         */
        private List<ChildrensBean> childrens;

        public int getId() {
            return id;
        }

        public int getNewsId() {
            return newsId;
        }

        public int getCreateBy() {
            return createBy;
        }

        public String getCreateName() {
            return createName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getUserPicture() {
            return userPicture;
        }

        public String getMessage() {
            return message;
        }

        public int getGiveUpNums() {
            return giveUpNums;
        }

        public List<ChildrensBean> getChildrens() {
            return childrens;
        }

        /** 回复：与评论相同，另有被回复人 */
        public static class ChildrensBean extends MessagesListBean {
            /**
             * This is the only field a reply adds to the inherited comment fields.
             */
            private String toUserName;

            public String getToUserName() {
                return toUserName;
            }
        }
    }
}
