/*
 * Walks a linked set by following each node's next key from the head. It stops after as many steps
 * as the map has entries, not at a marker node.
 */
package app.persistent

import java.util.ConcurrentModificationException

/**
 * 持久集合的迭代器
 */
open class PersistentLinkedSetIterator(
    private var nextKey: Any?,
    private val map: Map<Any?, Any?>
) : Iterator<Any?> {

    private var index: Int = 0

    private fun checkHasNext() {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
    }

    override fun hasNext(): Boolean {
        return index < map.size
    }

    override fun next(): Any? {
        checkHasNext()
        val key = nextKey
        // The index counts elements returned. The lookup below throws if the current key can no
        // longer be found in the map.
        index++
        val node = map[nextKey] ?: throw ConcurrentModificationException(
            "Hash code of an element ($nextKey) has changed after it was added to the persistent set."
        )
        node as PersistentNode
        nextKey = node.nextKey()
        return key
    }
}
