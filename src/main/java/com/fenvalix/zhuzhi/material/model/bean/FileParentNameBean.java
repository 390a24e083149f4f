/*
 * CommonBean response that adds a single parentName string.
 */
package com.fenvalix.zhuzhi.material.model.bean;

public class FileParentNameBean extends CommonBean {
    private String parentName;

    public String getParentName() {
        return parentName;
    }
}
