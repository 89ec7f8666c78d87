// Stand-in for zhy TreeView's TreeHelper (com.zhy.tree.bean): builds Nodes from beans marked with @TreeNodeId/@TreeNodePid/@TreeNodeLabel, in tree order, and filters the visible ones.
package com.zhy.tree.bean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class TreeHelper {

    private TreeHelper() {
    }

    /**
     * The beans as Nodes, each followed by its subtree; nodes above defaultExpandLevel start
     * expanded.
     */
    public static <T> List<Node> getSortedNodes(List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        List<Node> nodes = new ArrayList<>();
        for (T bean : datas) {
            Integer id = null;
            Integer pId = null;
            String label = null;
            for (Field field : bean.getClass().getDeclaredFields()) {
                if (field.isAnnotationPresent(TreeNodeId.class)) {
                    field.setAccessible(true);
                    id = field.getInt(bean);
                } else if (field.isAnnotationPresent(TreeNodePid.class)) {
                    field.setAccessible(true);
                    pId = field.getInt(bean);
                } else if (field.isAnnotationPresent(TreeNodeLabel.class)) {
                    field.setAccessible(true);
                    Object value = field.get(bean);
                    label = value == null ? null : value.toString();
                }
            }
            // A bean that lacks either field makes this stub throw, whereas the library's
            // TreeHelper gives the missing id -1 and builds the node anyway.
            if (id == null || pId == null) {
                throw new IllegalArgumentException(bean.getClass() + " has no @TreeNodeId or @TreeNodePid field");
            }
            nodes.add(new Node(id, pId, label));
        }
        // Unlike the library, this stub sets no expand or collapse icon on the nodes it builds.
        for (Node node : nodes) {
            for (Node other : nodes) {
                if (other != node && other.getpId() == node.getId()) {
                    other.setParent(node);
                    node.getChildren().add(other);
                }
            }
        }
        List<Node> sorted = new ArrayList<>();
        for (Node node : nodes) {
            if (node.getParent() == null) {
                addSubtree(sorted, node, defaultExpandLevel);
            }
        }
        return sorted;
    }

    /** The nodes whose ancestors are all expanded. */
    public static List<Node> filterVisibleNode(List<Node> nodes) {
        List<Node> visible = new ArrayList<>();
        for (Node node : nodes) {
            Node parent = node.getParent();
            boolean shown = true;
            while (parent != null && shown) {
                shown = parent.isExpand();
                parent = parent.getParent();
            }
            if (shown) {
                visible.add(node);
            }
        }
        return visible;
    }

    private static void addSubtree(List<Node> sorted, Node node, int defaultExpandLevel) {
        sorted.add(node);
        if (node.getLevel() < defaultExpandLevel) {
            node.setExpand(true);
        }
        for (Node child : node.getChildren()) {
            addSubtree(sorted, child, defaultExpandLevel);
        }
    }
}
