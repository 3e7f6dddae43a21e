/*
 * Base screen that binds a data-binding layout to a ViewModel and turns load-state signals into
 * either a counted loading dialog or an inline StateLayout. onCreate runs in a fixed order:
 * onPreCreate, the platform create, registration in ActivityStack, binding inflation followed by
 * ViewModel creation, setContentLayout, and then the subclass's initData and initView. The
 * ViewModel's loadState LiveData drives showLoading and dismissLoading, and the ViewModel is also
 * added as an observer of the activity's lifecycle. After replaceStateLayoutContent has been
 * called, the state methods drive the StateLayout instead of the dialog.
 */
package com.belrovio.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.retryempty.StateLayout
import com.hjq.language.MultiLanguages
import app.common.ActivityStack
import dialog.LoadingDialogFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseActivity<VB : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity(), StatusView {

    /**
     * Set in initBinding and cleared in onDestroy; every binding accessor goes through
     * requireBinding, so reading the binding before initBinding or after onDestroy throws.
     */
    private var bindingOrNull: VB? = null

    /**
     * The JVM getter is renamed so that it does not clash with the open getBinding method; the
     * viewModel accessors are renamed for the same reason against getViewModel.
     */
    val binding: VB @JvmName("bindingField") get() = requireBinding()

    val mBinding: VB get() = requireBinding()

    @get:JvmName("viewModelField") @set:JvmName("viewModelField")
    lateinit var viewModel: VM

    val mViewModel: VM get() = viewModel

    open fun getBinding(): VB = requireBinding()

    open fun getViewModel(): VM = viewModel

    abstract fun initData()

    abstract fun initView()

    protected abstract fun getLayoutId(): Int

    /**
     * Created lazily by the first showLoading and reused after that; if createLoadingDialog
     * returns null, the show and dismiss calls do nothing.
     */
    protected var loadingDialog: Dialog? = null

    /**
     * Loading框的显示计数
     */
    private var loadingCount = 0

    /**
     * 全局Loading图
     */
    protected var stateLayout: StateLayout? = null

    /**
     * 统一切换语言方法
     * @param context Context
     */
    protected open fun wrapLanguageContext(context: Context): Context {
        // By default this returns the MultiLanguages-attached context unchanged; subclasses can
        // wrap it further before attachBaseContext hands it to the platform.
        return context
    }

    /**
     * 创建通用Loading框
     *    */
    protected open fun createLoadingDialog(): Dialog? {
        return LoadingDialogFactory.create(this)
    }

    /**
     * 基础配置初始化
     */
    protected open fun initBaseComponents() {
        initBinding()
    }

    /**
     * 预创建
     */
    protected open fun onPreCreate() {

    }

    /**
     * 初始化ViewModel，子类有需要请重写
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun initViewModel() {
        // Reads the second type argument of the direct superclass. For example, class Foo :
        // BaseActivity<FooBinding, FooViewModel>() yields FooViewModel; a superclass without type
        // arguments falls back to plain BaseViewModel, which must still satisfy the unchecked cast
        // to VM.
        var superType :Type? = javaClass.genericSuperclass

        val viewModelClass = if(superType is ParameterizedType){
            val types = superType.actualTypeArguments
            types[1] as Class<out BaseViewModel>
        }else{
            BaseViewModel::class.java
        }

        // The provider is scoped to this activity, so the same instance is returned after a
        // configuration change. Inside apply, lifecycle resolves to the activity's lifecycle,
        // which the ViewModel then observes.
        viewModel = createViewModel(viewModelClass) as VM
        //注册status监听
        viewModel.apply {
            // true shows the counted dialog and false dismisses it; the observer is tied to this
            // activity's lifecycle.
            loadState.observe(this@BaseActivity){
                if (it) {
                    this@BaseActivity.showLoading()
                } else {
                    this@BaseActivity.dismissLoading()
                }
            }
            // 注册LifecycleObserver，用于监听生命周期
            lifecycle.addObserver(this)
        }
    }

    /**
     * 创建ViewModel
     * @param cls Class<T>
     * @return T
     */
    protected fun <T : ViewModel> createViewModel(cls: Class<T>): T {
        return ViewModelProvider(this).get(cls)
    }

    /**
     * 子Activity 初始化ViewBinding
     */
    protected open fun initBinding() {
        // DataBindingUtil.setContentView inflates the layout and installs it as content;
        // initViewModel runs only after this.
        bindingOrNull = DataBindingUtil.setContentView(this, getLayoutId())
        //初始化ViewModel
        initViewModel()
    }

    /**
     * 设置布局
     */
    protected open fun setContentLayout() {
        // Runs after initBaseComponents, so the binding already exists here; its root is set as
        // the content view again.
        setContentView(requireBinding().root)
    }

    /**
     * 重试事件回调
     */
    protected open fun retry(){

    }

    /**
     * 显示通过内容
     */
    open fun showContentState(){
        // Without a StateLayout, each state falls back to the dialog: the content, error and empty
        // states dismiss it, and the loading state shows it.
        if (stateLayout == null) {
            dismissLoading()
        } else {
            stateLayout?.showContent()
        }
    }

    /**
     * 显示加载
     */
    open fun showLoadingState(){
        if (stateLayout == null) {
            showLoading()
        } else {
            stateLayout?.showLoading()
        }
    }

    /**
     * 显示错误
     */
    open fun showErrorState(){
        if (stateLayout == null) {
            dismissLoading()
        } else {
            // The StateLayout's retry action calls back into retry, which subclasses override.
            stateLayout?.showRetry { retry() }
        }
    }

    /**
     * 显示空布局
     */
    protected open fun showEmptyState(){
        if (stateLayout == null) {
            dismissLoading()
            return
        }
        stateLayout?.showError()
    }

    /**
     * 在初始化根布局完毕后替换全局布局
     */
    protected fun replaceStateLayoutContent(view: View){
        // The view must already sit inside a parent ViewGroup, because the wrapper takes its place
        // there.
        stateLayout = view.replaceWithStateLayout()
        stateLayout?.showContent()
    }

    /**
     * 用StateLayout包裹当前View，并放回其在父布局中的位置
     */
    private fun View.replaceWithStateLayout(): StateLayout {
        // The wrapper takes the view's index and layout params, so sibling order and sizing stay
        // the same.
        val group = this.parent as ViewGroup
        val index = group.indexOfChild(this)
        group.removeViewAt(index)
        val layout = StateLayout(this.context)
        layout.layoutParams = this.layoutParams
        layout.setContent(this)
        group.addView(layout, index)
        return layout
    }

    /**
     * 提供可重写界面加载类型
     * @param status EBaseViewStatus
     */
    override fun setStatus(status: EBaseViewStatus) = onViewStatusChanged(status)

    open fun onViewStatusChanged(status: EBaseViewStatus?){
        // Only LOADING shows the loading state; SUCCESS, any other value and null all show
        // content.
        when(status){
            //显示loading图
            EBaseViewStatus.LOADING -> showLoadingState()
            //正常显示内容
            EBaseViewStatus.SUCCESS -> showContentState()
            else -> showContentState()
        }
    }

    /**
     * 显示LoadingDialog
     */
    @Synchronized
    protected fun showLoading(){
        // The dialog is created once, and its dismiss listener resets the count to 0 whenever it
        // closes.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog()
            loadingDialog?.setOnDismissListener {
                loadingCount = 0
            }
        }
        (loadingDialog as? Dialog)?.run {
            // The count rises on every call, but show runs only when the dialog is hidden, so
            // repeated calls keep a single dialog on screen.
            loadingCount++
            if (!isShowing) {
                show()
            }
        }
    }

    /**
     * 结束LoadingDialog
     */
    protected fun dismissLoading() {
        (loadingDialog as? Dialog)?.run {
            // The count is set to 1 before closing; the dismiss listener then sets it to 0.
            loadingCount = 1
            if (isShowing) dismiss()
        }
    }

    /** showLoading/dismissLoading for callers outside the activity (dialogs shown over it). */
    fun showLoadingDialog() = showLoading()

    fun dismissLoadingDialog() = dismissLoading()

    /**
     * 获取ViewBinding，为空时抛出异常
     *    */
    protected fun requireBinding(): VB {
        // All binding getters use this, so any access outside the binding's lifetime fails with
        // this message instead of a null value.
        return bindingOrNull ?: throw IllegalArgumentException("ViewBinding对象为空")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 预创建
        onPreCreate()
        // onPreCreate runs before the platform onCreate, ahead of all other setup.
        super.onCreate(savedInstanceState)
        // 记录当前Activity
        ActivityStack.get().push(this)
        // 基本环境配置
        initBaseComponents()
        // 视图加载
        setContentLayout()
        // 数据层
        initData()
        // 视图层
        initView()
    }

    override fun attachBaseContext(newBase: Context) {
        // MultiLanguages.attach wraps the incoming context first, and wrapLanguageContext then
        // gets the chance to wrap it again.
        super.attachBaseContext(wrapLanguageContext(MultiLanguages.attach(newBase)))
    }

    override fun onDestroy() {
        // The dialog is dismissed before the binding is cleared, and the activity is removed from
        // ActivityStack last.
        super.onDestroy()
        dismissLoading()
        bindingOrNull = null
        ActivityStack.get().remove(this)
    }
}
