/*
 * An immutable insertion-ordered set. Each element is a map key whose node links to the previous
 * and next element, and head and tail name the two ends. add and remove return a new set built on
 * an updated persistent map, and iteration follows the links from head.
 */
package app.persistent

import node.EmptyNode
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentMapOf

/**
 * 持久集合
 * 基于 Map 中前后链接的节点实现的有序 Set
 */
class PersistentLinkedSet(
    val head: Any?,
    val tail: Any?,
    val map: PersistentMap<Any?, Any?>
) : AbstractSet<Any?>(), PersistentSet<Any?> {

    companion object {
        /**
         * The shared empty set uses EmptyNode at both ends. add tests emptiness by the map's size,
         * not by these markers.
         */
        private val EMPTY = PersistentLinkedSet(
            EmptyNode,
            EmptyNode,
            persistentMapOf()
        )

        fun empty(): PersistentSet<Any?> {
            return EMPTY
        }
    }

    override fun add(
        element: Any?
    ): PersistentSet<Any?> {
        // Adding an element that is already present returns the same set, so the element keeps its
        // original position.
        if (map.containsKey(element)) return this

        if (isEmpty()) {
            return PersistentLinkedSet(
                element,
                element,
                map.put(element, PersistentNode())
            )
        }

        val tail = tail

        val node = map[tail] as PersistentNode
        // Example: on [a, b], add(c) rewrites b's node to point to c and stores c with prev b. The
        // result has head a and tail c.
        val newMap = map.put(tail, node.withNext(element))
            .put(element, PersistentNode(prev = tail))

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

    override fun remove(element: Any?): PersistentSet<Any?> {
        val node = map[element] as PersistentNode? ?: return this

        // Removing b from [a, b, c] links a forward to c and c back to a. The set's ends stay the
        // same.
        var newMap = map.remove(element)

        if (node.hasPrev()) {
            val prevNode = newMap[node.prevKey()] as PersistentNode
            newMap = newMap.put(node.prevKey(), prevNode.withNext(node.nextKey()))
        }
        if (node.hasNext()) {
            val nextNode = newMap[node.nextKey()] as PersistentNode
            newMap = newMap.put(node.nextKey(), nextNode.withPrev(node.prevKey()))
        }

        // Removing the first element makes its successor the head, and removing the last makes its
        // predecessor the tail.
        val head = if (!node.hasPrev()) node.nextKey() else head
        val tail = if (!node.hasNext()) node.prevKey() else tail

        return PersistentLinkedSet(head, tail, newMap)
    }
}
