/*
 * Inflates a data-binding layout for a fragment, creates its view model by reflection, and routes
 * loading and success states either to a registered StatusController or to a fallback
 * LoadingDialog. The lifecycle sets things up in order: onAttach stores the host activity and a
 * main-thread handler, onCreateView inflates the binding, and onViewCreated creates the view
 * model, observes its loadState and only then calls initView. setStatus goes through
 * dispatchViewStatus to showLoading or showSuccess. Each of those uses the status controller once
 * attachStatusController has run, and the dialog before that. onDestroy unbinds the layout and
 * dismisses the dialog.
 */
package com.belrovio.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrovio.base.state.EBaseViewStatus
import dialog.LoadingDialog
import java.lang.reflect.ParameterizedType
import status.OnRetryListener
import status.StatusController

abstract class BaseFragment<VB : ViewDataBinding, VM : BaseViewModel> : Fragment(), StatusView {
    /**
     * Stays null until attachStatusController runs; while null, the show methods fall back to the
     * loading dialog.
     */
    private var dialogController: StatusController? = null
    private var activity: FragmentActivity? = null
    lateinit var mBinding: VB
    /**
     * The renamed accessors keep the property's JVM getter and setter from clashing with
     * getViewModel() declared below.
     */
    @get:JvmName("viewModelField") @set:JvmName("viewModelField")
    lateinit var viewModel: VM
    /**
     * Renamed for the same reason, so it does not clash with getBinding().
     */
    val binding: VB @JvmName("bindingField") get() = mBinding
    val mViewModel: VM get() = viewModel
    private var handler: Handler? = null
    private var dialog: Dialog? = null

    private var viewStatus = EBaseViewStatus.SUCCESS
    /**
     * LOADING shows the loading state; every other status, and null, goes to showSuccess.
     */
    open fun dispatchViewStatus(baseViewStatus: EBaseViewStatus?) {
        when (baseViewStatus) {
            EBaseViewStatus.LOADING -> {
                showLoading()
            }
            EBaseViewStatus.SUCCESS -> showSuccess()
            EBaseViewStatus.ERROR -> showSuccess()
            EBaseViewStatus.EMPTY -> showSuccess()
            else -> {
                showSuccess()
            }
        }
    }

    override fun setStatus(status: EBaseViewStatus) = dispatchViewStatus(status)

    open fun setActivity(c1: FragmentActivity?) {
        activity = c1
    }

    open fun setBinding(b1: ViewDataBinding) {
        // The cast is unchecked because VB is erased, so a mismatched binding fails only where it
        // is used as the concrete type.
        mBinding = b1 as VB
    }

    open fun setHandler(d: Handler?) {
        handler = d
    }

    open fun setViewModel(a: VM) {
        viewModel = a
    }

    open fun onRetry() {}
    open fun showSuccess() {
        // With no controller registered, success just dismisses the loading dialog.
        dialogController?.run {
            showSuccess()
        } ?: dismissDialog()
    }

    open fun showEmpty() {
        dialogController?.showEmpty() ?: dismissDialog()
    }

    open fun showError() {
        dialogController?.showError() ?: dismissDialog()
    }

    open fun showLoadingDialog() {
        // The dialog is created once against resolveActivity() and reused on later calls.
        if (dialog == null) {
            dialog = LoadingDialog.getDialog(resolveActivity())
            dialog?.setOnDismissListener { }
        }
        // Skips show() when the dialog is already visible, so repeated loading calls do not
        // re-show it.
        if (dialog != null && !dialog!!.isShowing()) {
            dialog!!.show()
        }
    }

    open fun showLoading() {
        if (dialogController == null) {
            showLoadingDialog()
        } else {
            dialogController!!.showLoading()
        }
    }

    /** Ends the loading state shown by showLoading (or loadData). */
    open fun hideLoading() {
        showSuccess()
    }

    /** Starts (or restarts) loading the page: shows the loading state; subclasses send their requests. */
    open fun loadData() {
        showLoading()
    }

    fun obtainViewModel(cls: Class<*>): ViewModel {
        // Scoped to this fragment's ViewModelStore, so repeated calls return the same instance.
        return ViewModelProvider(this).get(cls as Class<ViewModel>)
    }

    open override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not a FragmentActivity.
        setActivity(context as FragmentActivity)
        setHandler(Handler(context.getMainLooper()))
    }

    open override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initBinding must run first so that getBinding() has a root to return.
        initBinding(inflater, container)
        return getBinding().root
    }

    open override fun onDestroy() {
        super.onDestroy()
        getBinding().unbind()
        dialog?.dismiss()
    }

    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model has to exist before initView, so subclasses can use it there.
        createViewModel()
        initView()
    }

    open fun createViewModel() {
        val type = javaClass.genericSuperclass
        //判断是否是泛型
        val modelClass: Class<*>
        // Index 1 is the VM type argument. For example, BaseFragment<FragmentHomeBinding,
        // HomeViewModel> yields HomeViewModel. A subclass whose direct superclass takes no type
        // arguments falls back to BaseViewModel.
        modelClass = if (type is ParameterizedType) {
            type.actualTypeArguments[1] as Class<out BaseViewModel>
        } else {
            BaseViewModel::class.java
        }
        setViewModel(obtainViewModel(modelClass) as VM)
        // Observed with viewLifecycleOwner, so updates stop with the view. This always drives the
        // dialog, not the status controller.
        getViewModel().loadState
            .observe(viewLifecycleOwner) { isShow: Boolean ->
                if (isShow) {
                    showLoadingDialog()
                } else {
                    dismissDialog()
                }
            }
        //页面监听
        lifecycle.addObserver(getViewModel())
    }

    open fun dismissDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    open fun resolveActivity(): FragmentActivity? {
        // When setActivity was never called, this takes the fragment's current activity and caches
        // it.
        if (getAttachedActivity() == null) {
            setActivity(getActivity())
        }
        return getAttachedActivity()
    }

    /*
     * Get the activity attached to this fragment
     *
     * @return The activity passed to this fragment
     */
    open fun getAttachedActivity(): FragmentActivity? {
        return activity
    }

    open fun getBinding(): VB {
        return mBinding
    }

    open fun getViewModel(): VM {
        return viewModel
    }

    /**
     * The target may be an activity, a fragment or a view. Success is shown right after
     * registering so that the content is visible at first.
     */
    fun attachStatusController(activityOrFragmentOrView: Any) {
        dialogController = StatusController.register(activityOrFragmentOrView, object : OnRetryListener {
            open override fun onReload(view: View?) {
                dialogController?.run {
                    showSuccess()
                }
                // The default is a no-op; subclasses reload their data here after the controller
                // returns to success.
                onRetry()
            }
        })
        dialogController?.showSuccess()
    }

    /**
     * 初始化视图控件
     */
    abstract fun initView()

    abstract fun getLayoutId(): Int
    open fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // This lets LiveData used in layout expressions update only while the fragment's view is
        // alive.
        getBinding().lifecycleOwner = viewLifecycleOwner
    }
}
