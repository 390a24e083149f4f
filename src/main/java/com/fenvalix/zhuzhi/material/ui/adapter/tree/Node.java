/*
 * Tree node linked to its parent and children, with its own expanded flag. Level, root, leaf and
 * visibility are all worked out from these links, so they hold only after TreeHelper has filled in
 * parent and children.
 */
package com.fenvalix.zhuzhi.material.ui.adapter.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的节点
 */
public class Node {

    private int id;
    private int pId;//父节点id，根节点的父节点不在列表中
    private String name;
    private String url;
    private boolean isExpand = false;//是否展开
    private Node parent;
    private List<Node> children = new ArrayList<>();

    //展开、关闭时的图标，由TreeRecyclerAdapter设置
    int iconExpand = -1;
    int iconNoExpand = -1;

    public Node(int id, int pId, String name, String url) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 层级：根节点为0
     */
    public int getLevel() {
        // Counts parents recursively: a root is 0, its child 1, a grandchild 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isParentExpand() {
        return parent != null && parent.isExpand();
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * 关闭时，连同所有子节点一起关闭
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            // Collapsing cascades down, so a reopened branch shows only its direct children;
            // expanding never opens the children.
            for (Node node : children) {
                node.setExpand(false);
            }
        }
    }

    /**
     * 当前展开状态对应的图标，叶子节点没有图标(-1)
     */
    public int getIcon() {
        // Leaves give -1 whatever isExpand says. Branch icons are -1 until iconExpand and
        // iconNoExpand are set.
        if (isLeaf()) {
            return -1;
        }
        return isExpand ? iconExpand : iconNoExpand;
    }
}
