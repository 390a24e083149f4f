/*
 * CommonBean response whose collection flag and collection id are both kept as strings rather than
 * a boolean and an int.
 */
package com.fenvalix.zhuzhi.material.model.bean;

public class IsCollectionFlagBean extends CommonBean {
    private String isCollectionFlag;
    private String collectionId;

    public String getIsCollectionFlag() {
        return isCollectionFlag;
    }

    public String getCollectionId() {
        return collectionId;
    }
}
