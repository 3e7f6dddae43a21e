package com.belrovio.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over data-bound rows. A subclass gives the row layout (getLayoutId or
 * getItemLayout) and binds a row in bindItem or onBindItem. The view type of a row is its layout
 * id. Rows without a binding (layouts without data binding) get a null binding in bindItem.
 */
abstract class BaseListAdapter(
    context: Context,
    listener: ItemActionListener = ItemActionListener { _, _, _ -> }
) : RecyclerView.Adapter<BaseListAdapter.BindingViewHolder>() {

    /**
     * 行内操作回调：(binding, item, position)
     */
    fun interface ItemActionListener {
        fun onItemClick(binding: ViewDataBinding?, item: Any?, position: Int)

        fun onItemAction(binding: ViewDataBinding?, item: Any?, position: Int) = onItemClick(binding, item, position)
    }

    /**
     * 条目点击回调：(view, item, position)
     */
    fun interface OnItemClickListener {
        fun onItemClick(view: View?, item: Any?, position: Int)
    }

    class BindingViewHolder(view: View, val binding: ViewDataBinding?) : RecyclerView.ViewHolder(view)

    private val mContext: Context = context

    val mItemActionListener: ItemActionListener = listener

    val itemActionListener: ItemActionListener
        get() = mItemActionListener

    /** The adapter's own copy of the rows, replaced by setData. */
    val mDatas: MutableList<Any?> = ArrayList()

    /**
     * Layout of the rows of viewType; used when getItemLayout is not overridden.
     */
    open fun getLayoutId(viewType: Int): Int = 0

    /**
     * Layout of the row at position; it is also the row's view type.
     */
    open fun getItemLayout(position: Int): Int = getLayoutId(0)

    open fun bindItem(binding: ViewDataBinding?, item: Any?, position: Int) {
        if (binding != null && item != null) {
            onBindItem(binding, item, position)
        }
    }

    open fun onBindItem(binding: ViewDataBinding, item: Any, position: Int) {
    }

    /**
     * Replaces the rows with a copy of list (null clears them) and redraws.
     */
    open fun setData(list: MutableList<*>?) {
        mDatas.clear()
        if (list != null) {
            mDatas.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setList(list: List<*>?) = setData(list?.toMutableList())

    /** Appends the rows of list (null adds nothing) after the current ones, e.g. the next page. */
    open fun addData(list: List<*>?) {
        if (list.isNullOrEmpty()) return
        val start = mDatas.size
        mDatas.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = mDatas.size

    override fun getItemViewType(position: Int): Int = getItemLayout(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(mContext).inflate(viewType, parent, false)
        val binding = if (view.tag is String) DataBindingUtil.bind<ViewDataBinding>(view) else null
        return BindingViewHolder(view, binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        bindItem(holder.binding, mDatas[position], position)
        holder.binding?.executePendingBindings()
    }
}
