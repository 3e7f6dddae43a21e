package com.belrovio.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * BaseDialogFragment with a view model: the view model class is read from the second type argument
 * of the direct superclass (binding first, view model second, as in BaseFragment) and made in
 * onCreate, scoped to this dialog.
 */
abstract class BaseVmDialogFragment<VB : ViewDataBinding, VM : BaseViewModel> : BaseDialogFragment<VB>() {
    lateinit var viewModel: VM
    val mViewModel: VM get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = javaClass.genericSuperclass
        val modelClass = if (type is ParameterizedType) {
            type.actualTypeArguments[1] as Class<out ViewModel>
        } else {
            BaseViewModel::class.java
        }
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelProvider(this).get(modelClass) as VM
        lifecycle.addObserver(viewModel)
    }
}
