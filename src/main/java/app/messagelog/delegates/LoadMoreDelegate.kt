/*
 * Supplies the recycler row for the message log's load-more entry. It claims MessageItem.LoadMore
 * items, inflates a layout holding a LoadMoreView, and on each bind pushes the item's retry text
 * and status into that view. The delegate's loadMoreAction is handed to each holder when the
 * holder is built, and the holder invokes it from a lambda passed into the view's rendering chain.
 */
package app.messagelog.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.messaging.model.MessageItem
import delegation.adapter.AbstractItemDelegate
import zendesk.messaging.R
import zendesk.messaging.android.internal.model.LoadMoreStatus
import zendesk.ui.android.common.loadmore.LoadMoreState
import zendesk.ui.android.common.loadmore.LoadMoreView

internal class LoadMoreDelegate : AbstractItemDelegate<MessageItem.LoadMore, MessageItem, LoadMoreDelegate.LoadMoreViewHolder>() {

    /**
     * Read only in onCreateViewHolder and copied into each new holder, so it must be set before
     * the adapter creates holders; holders built while it is null never call anything.
     */
    var loadMoreAction: (() -> Unit)? = null

    /**
     * Matches on the item's type alone; the list and position are ignored.
     */
    override fun isForItem(item: MessageItem, items: List<MessageItem>, position: Int) =
        item is MessageItem.LoadMore

    override fun onBindItem(item: MessageItem.LoadMore, holder: LoadMoreViewHolder, payloads: List<Any>) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): LoadMoreViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.zma_view_message_log_entry_message_load_more, parent, false)

        return LoadMoreViewHolder(itemView, loadMoreAction, parent.context)
    }

    class LoadMoreViewHolder(
        itemView: View,
        private val onLoadMore: (() -> Unit)?,
        private val context: Context
    ) : RecyclerView.ViewHolder(itemView) {

        private val loadMoreView: LoadMoreView = itemView.findViewById(R.id.zma_messages_load_more)

        fun bind(item: MessageItem.LoadMore) {
            loadMoreView.a { rendering ->
                rendering
                    .c()
                    .e {
                        // Does nothing when no action was supplied at holder creation.
                        onLoadMore?.invoke()
                    }
                    .g { loadMoreState ->
                        // Maps the message log's load-more status onto the view's state
                        loadMoreState.copy(
                            failedRetryText = item.failedRetryText,
                            status = when (item.status) {
                                // The when is exhaustive over the three statuses, so a new
                                // LoadMoreStatus value would need a matching branch here before
                                // this compiles.
                                LoadMoreStatus.NONE -> LoadMoreState.LoadMoreStatus.NONE
                                LoadMoreStatus.LOADING -> LoadMoreState.LoadMoreStatus.LOADING
                                LoadMoreStatus.FAILED -> LoadMoreState.LoadMoreStatus.FAILED
                            }
                        )
                    }
                    .b()
            }
        }
    }
}
