/*
 * Builds parent and child links from each node's id and pId, then emits roots and their subtrees
 * depth-first in one display list. The filter then keeps only the rows that should show under the
 * current expanded flags.
 */
package com.fenvalix.zhuzhi.material.ui.adapter.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 树节点的排序与过滤
 */
public class TreeHelper {

    /**
     * 按id/pId建立父子关系，根节点依次深度优先排列；层级小于defaultExpandLevel的节点默认展开
     */
    public static List<Node> getSortedNodes(List<Node> datas, int defaultExpandLevel) {
        List<Node> result = new ArrayList<>();
        for (Node n : datas) {
            for (Node m : datas) {
                // Every pair of nodes is compared. m != n stops a node whose pId equals its own id
                // from becoming its own child.
                if (m != n && m.getpId() == n.getId()) {
                    n.getChildren().add(m);
                    m.setParent(n);
                }
            }
        }
        for (Node node : datas) {
            if (node.isRoot()) {
                addNode(result, node, defaultExpandLevel, 1);
            }
        }
        return result;
    }

    /**
     * 可见节点：根节点以及父节点已展开的节点
     */
    public static List<Node> filterVisibleNode(List<Node> all) {
        List<Node> result = new ArrayList<>();
        for (Node node : all) {
            // Only the direct parent's flag is checked. This works because setExpand(false) also
            // closes every descendant, so nothing under a collapsed ancestor stays open.
            if (node.isRoot() || node.isParentExpand()) {
                result.add(node);
            }
        }
        return result;
    }

    private static void addNode(List<Node> result, Node node, int defaultExpandLevel, int currentLevel) {
        result.add(node);
        // Roots start at currentLevel 1, so defaultExpandLevel 1 expands only roots, 2 also their
        // children, and 0 expands nothing.
        if (defaultExpandLevel >= currentLevel) {
            node.setExpand(true);
        }
        for (Node child : node.getChildren()) {
            addNode(result, child, defaultExpandLevel, currentLevel + 1);
        }
    }
}
