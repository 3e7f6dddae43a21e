/*
 * Inflates the notice bar layout into itself through data binding and keeps the binding, which the
 * cast requires to be a LinearBindingBase.
 */
package com.dorvoFen.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.binding.LinearBindingBase
import com.dorvoFen.R

class NoticeBarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Passing true attaches the inflated views to this layout directly.
     */
    private val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.view_noticebar, this, true) as LinearBindingBase

    init {
        initViews()
    }

    private fun initViews() {
    }
}
