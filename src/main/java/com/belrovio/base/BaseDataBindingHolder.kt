/*
 * RecyclerView holder that attaches a data binding to its item view only when the view carries a
 * String tag; viewBinding is null for untagged views.
 */
package com.belrovio.base

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBinding as BindingBase
import com.chad.library.adapter.base.BaseViewHolder

class BaseDataBindingHolder<VB : BindingBase>(view: View) : BaseViewHolder(view) {
    private var binding: VB? = null

    init {
        if (view.tag != null && view.tag is String) {
            @Suppress("UNCHECKED_CAST")
            binding = DataBindingUtil.bind<ViewDataBinding>(view) as VB?
        }
    }

    val viewBinding: VB?
        get() = binding
}
