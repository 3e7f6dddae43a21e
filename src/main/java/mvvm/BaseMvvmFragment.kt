package mvvm

import androidx.databinding.ViewDataBinding
import com.belrovio.base.BaseFragment
import com.belrovio.base.BaseViewModel

/**
 * BaseFragment for pages that set themselves up in initData: once the view and the view model
 * exist, initView calls initData. A page may override either.
 */
abstract class BaseMvvmFragment<VB : ViewDataBinding, VM : BaseViewModel> : BaseFragment<VB, VM>() {

    override fun initView() {
        initData()
    }

    open fun initData() {}
}
