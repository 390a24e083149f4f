/*
 * Read-only search hit holding its own id, its parent's id, a display name and a URL.
 */
package com.fenvalix.zhuzhi.material.model.bean;

public class MaterialSearchBean {
    private int id;
    private int parentId;
    private String name;
    private String url;

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
