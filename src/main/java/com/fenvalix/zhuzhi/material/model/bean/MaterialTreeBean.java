/*
 * Recursive, Serializable tree node: each node has an id, parentId, text, url and a list of child
 * nodes of the same type.
 */
package com.fenvalix.zhuzhi.material.model.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialTreeBean implements Serializable {
    private int id;
    private int parentId;
    private String text;
    private String url;
    /**
     * Serializing a node also writes its entire subtree, because the children list is serialized
     * along with it.
     */
    private List<MaterialTreeBean> children;

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public List<MaterialTreeBean> getChildren() {
        return children;
    }
}
