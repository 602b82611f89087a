/*
 * Builds a generic tree in which each node holds a value, an ordered child list and a link to its
 * parent. Only addChild sets that link. Sibling queries read the parent's child list. findInTree
 * and findFirstMatch call each other to search forward in pre-order: first below this node, then
 * through later siblings and later branches of the ancestors.
 */
package tree

open class TreeNode<T>(val value: T) {
    var parent: TreeNode<T>? = null
        private set
    private val children = mutableListOf<TreeNode<T>>()

    /**
     * Returns this node's index among its parent's children and the number of children. For
     * example, the third of five children gives (2, 5). A root, or a node missing from its
     * parent's list, gives null.
     */
    fun getSiblingPosition(): Pair<Int, Int>? = parent?.let { p ->
        val index = p.children.indexOf(this)
        if (index == -1) {
            null
        } else {
            Pair(index, p.children.size)
        }
    }


    fun addChildren(children: List<TreeNode<T>>) {
        children.forEach {
            addChild(child = it)
        }
    }

    fun addChild(child: TreeNode<T>) {
        this.children.add(child)
        // Setting the parent here lets getSiblingPosition, getNextSibling, hasAncestor and
        // searchAncestors walk upward from the child.
        child.parent = this
    }

    /**
     * Starts from this node, so a node counts as its own ancestor and hasAncestor(this) is true.
     */
    fun hasAncestor(node: TreeNode<T>): Boolean {
        var ancestor: TreeNode<T>? = this
        while (ancestor != null) {
            if (ancestor === node) {
                return true
            }
            ancestor = ancestor.parent
        }
        return false
    }

    fun isLast(): Boolean {
        return getSiblingPosition()?.run {
            // The position (4, 5) makes this true. A root gives null, which becomes false.
            first == second - 1
        } ?: false
    }

    fun copy(): TreeNode<T> {
        // The copy keeps only the value. It has no parent and no children.
        return TreeNode(value)
    }

    fun collectValues(includingSelf: Boolean): List<T> {
        return mutableListOf<T>().apply {
            if (includingSelf) {
                add(value)
            }
            // Each child gives its own pre-order list, so the result lists this node's value
            // first, then each subtree in child order.
            val childValues = children.map { it.collectValues(true) }
            // The guard is needed because reduce throws on an empty list, which is what a leaf
            // produces.
            addAll(if (childValues.isNotEmpty()) {
                childValues.reduce { acc, list -> acc + list }
            } else emptyList())
        }
    }

    // Searches the children, then the next sibling, then the next siblings of the ancestors
    fun findInTree(criteria: (TreeNode<T>) -> Boolean): TreeNode<T>? {
        // This node is never tested itself. findFirstMatch tests the starting node and then
        // delegates here.
        return searchChildren(criteria) ?: getNextSibling()?.findFirstMatch(criteria)
        ?: searchAncestors(criteria)
    }


    private fun searchChildren(criteria: (TreeNode<T>) -> Boolean): TreeNode<T>? {
        children.forEach {
            // On a miss, findFirstMatch falls through to findInTree, which also searches past that
            // child's subtree. So a later child is reached only when that wider search also
            // returns null.
            val value = it.findFirstMatch(criteria)
            if (value != null) {
                return value
            }
        }
        return null
    }

    private fun searchAncestors(criteria: (TreeNode<T>) -> Boolean): TreeNode<T>? {
        var ancestor = parent
        while (ancestor != null) {
            val nextSibling = ancestor.getNextSibling()
            // Process this node and all of its children to find if there is match
            val next = nextSibling?.findFirstMatch(criteria)
            if (next != null) {
                return next
            }
            // Climbs one level per pass and returns null once the root's parent, null, ends the
            // loop.
            ancestor = ancestor.parent
        }
        return null
    }

    fun getNextSibling(): TreeNode<T>? = parent?.let { p ->
        val siblingPosition = getSiblingPosition()
        siblingPosition?.let {
            // Only a node that is not the last child has a next sibling.
            if (it.first < it.second - 1) {
                p.children[it.first + 1]
            } else {
                null
            }
        }
    }

    fun findFirstMatch(criteria: (TreeNode<T>) -> Boolean): TreeNode<T>? {
        return if (criteria(this)) this
        else findInTree(criteria)
    }
}
