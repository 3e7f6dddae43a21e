/*
 * Sends every RecyclerView adapter callback to one shared delegates manager and always passes the
 * ListAdapter's currentList. This means view type choice, holder creation and binding are all left
 * to the manager.
 */
package delegation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class DelegationAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
    private val delegatesManager: AdapterDelegatesManager
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // This overload has no payloads, so it passes null rather than an empty list to the manager.
    delegatesManager.onBindViewHolder(currentList, position, holder, payloads = null)
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
    delegatesManager.onBindViewHolder(currentList, position, holder, payloads = payloads)
  }

  override fun getItemViewType(position: Int): Int =
    delegatesManager.getItemViewType(currentList, position)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    delegatesManager.createViewHolder(parent, viewType)
}
