package com.belrovio.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * Dialog fragment over a data-bound layout: getLayoutId() is inflated into [binding], the
 * arguments go to initArguments() before the view is made, and initView() runs once the view
 * exists. setGravity() and setOutsideCancelable() are read when the dialog is created, so
 * subclasses call them in onCreateDialog() before super.
 */
abstract class BaseDialogFragment<VB : ViewDataBinding> : DialogFragment() {
    lateinit var mBinding: VB
    val binding: VB @JvmName("bindingField") get() = mBinding
    private var gravity = Gravity.CENTER
    private var outsideCancelable = true

    abstract fun getLayoutId(): Int

    /** Reads the fragment arguments; only called when arguments were set. */
    open fun initArguments(bundle: Bundle) {}

    /** 初始化视图控件 */
    open fun initView() {}

    open fun getBinding(): VB {
        return mBinding
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setOutsideCancelable(cancelable: Boolean) {
        outsideCancelable = cancelable
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(outsideCancelable)
        dialog.window?.let { window ->
            window.setGravity(gravity)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.let { initArguments(it) }
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // Bottom dialogs span the screen width; the others wrap their content.
        dialog?.window?.let { window ->
            val width = if (gravity == Gravity.BOTTOM) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (this::mBinding.isInitialized) {
            mBinding.unbind()
        }
    }
}
