package com.branotor.branotor.genericviews.activities.application;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation stack model: screens in the order they were started, oldest first, where some
 * are marked as roots that popToRoot returns to.
 */
public class Navigation {

    /**
     * How a screen change is animated. The names give the direction of the move.
     */
    public enum TRANSITION_ANIMATION { NONE, FADE, UPDOWN, DOWNUP, RIGHTLEFT, LEFTRIGHT }

    public static class Node<T> {
        private Class nodeClass;
        private boolean root;
        private final List<Node<T>> children = new ArrayList<>();

        public Class getNodeClass() {
            return nodeClass;
        }

        public void setNodeClass(Class nodeClass) {
            this.nodeClass = nodeClass;
        }

        public boolean isRoot() {
            return root;
        }

        public void setRoot(boolean root) {
            this.root = root;
        }

        /**
         * The nodes started directly from this one while it was a root.
         */
        public List<Node<T>> getChildren() {
            return children;
        }
    }

    public static class Tree<T> {
        private final List<Node<T>> nodes = new ArrayList<>();

        /**
         * All nodes, oldest first. The list is the tree's own, so changes to it change the tree.
         */
        public List<Node<T>> getNodes() {
            return nodes;
        }

        /**
         * The youngest node, or null when the tree is empty.
         */
        public Node<T> bottomNode() {
            return nodes.isEmpty() ? null : nodes.get(nodes.size() - 1);
        }

        /**
         * The nearest root older than the node, or null when the node is not in the tree or no
         * root comes before it.
         */
        public Node<T> rootOf(Node<T> node) {
            for (int i = nodes.indexOf(node) - 1; i >= 0; i--) {
                if (nodes.get(i).isRoot()) return nodes.get(i);
            }
            return null;
        }
    }
}
