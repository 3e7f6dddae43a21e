package app.persistent

import node.EmptyNode
import t.f_2
import u.d_2

/**
 * 持久集合
 * 基于 Map 中前后链接的节点实现的有序 Set
 */
class PersistentLinkedSet(
    val head: Any?,
    val tail: Any?,
    val map: d_2
) : AbstractSet<Any?>(), f_2 {

    companion object {
        private val EMPTY = PersistentLinkedSet(
            EmptyNode,
            EmptyNode,
            d_2.a()
        )

        fun empty(): f_2 {
            return EMPTY
        }
    }

    override fun add(
        element: Any?
    ): f_2 {
        // Adding an element that is already present returns this same set, so it keeps its first
        // position in the order.
        if (map.containsKey(element)) return this

        // The first element added becomes both the head and the tail.
        if (isEmpty()) {
            return PersistentLinkedSet(
                element,
                element,
                map.t(element, PersistentNode())
            )
        }

        val tail = tail

        // The old tail's node is relinked to the new element, and the new element's node points
        // back to that tail, making it the new tail.
        val node = map[tail] as PersistentNode
        val newMap = map.t(tail, node.withNext(element))
            .t(element, PersistentNode(prev = tail))

        return PersistentLinkedSet(head, element, newMap)
    }

    override fun contains(element: Any?): Boolean {
        return map.containsKey(element)
    }

    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<Any?> {
        return PersistentLinkedSetIterator(head, map)
    }

    override fun remove(element: Any?): f_2 {
        // Removing an absent element returns this set unchanged.
        val node = map[element] as PersistentNode? ?: return this

        var newMap = map.u(element)

        if (node.hasPrev()) {
            val prevNode = newMap[node.prevKey()] as PersistentNode
            newMap = newMap.t(node.prevKey(), prevNode.withNext(node.nextKey()))
        }
        if (node.hasNext()) {
            val nextNode = newMap[node.nextKey()] as PersistentNode
            newMap = newMap.t(node.nextKey(), nextNode.withPrev(node.prevKey()))
        }

        // Head and tail move only when the removed node sat at that end; its neighbours were
        // relinked above, so the order is preserved.
        val head = if (!node.hasPrev()) node.nextKey() else head
        val tail = if (!node.hasNext()) node.prevKey() else tail

        return PersistentLinkedSet(head, tail, newMap)
    }
}
