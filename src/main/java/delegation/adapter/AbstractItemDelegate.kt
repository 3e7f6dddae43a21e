/*
 * Turns the position-based delegate calls into item-based ones, so subclasses match and bind on
 * the element itself rather than on its index.
 */
package delegation.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class AbstractItemDelegate : AdapterDelegate<MutableList<Any>>() {

  abstract fun isForItem(item: Any, items: MutableList<Any>, position: Int): Boolean

  abstract fun onBindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>)

  override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
    // Indexes the list directly, so the position must lie within its bounds.
    return isForItem(items[position], items, position)
  }

  override fun onBindViewHolder(
    items: MutableList<Any>,
    position: Int,
    holder: RecyclerView.ViewHolder,
    payloads: MutableList<Any>
  ) {
    onBindItem(items[position], holder, payloads)
  }
}
