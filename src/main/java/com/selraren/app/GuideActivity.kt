/*
 * Shows the onboarding pager and sends a home-page statistics report on start. A successful report
 * clears UserStore.firstInstall, and tapping the title text leaves for the main screen.
 */
package com.selraren.app

import androidx.annotation.Nullable
import androidx.viewpager2.widget.ViewPager2
import callback.ApiCallback as DataCallback
import app.databinding.trade.RadioTabBinding
import app.preference.UserStore
import router.ArouterNavigator
import state.ResultState
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView
import com.dorvoFen.base.TMGMBaseActivity

class GuideActivity : TMGMBaseActivity<RadioTabBinding, MainViewModel>() {

    override fun getLayoutId() = R.layout.activity_guide

    override fun initView() {
        // Reports with the stored first-install flag; because a successful report sets it to
        // false, later launches report false.
        mViewModel.reportHomePageStatistics(UserStore.firstInstall)
    }

    override fun initData() {
        mBinding.vpGuide.adapter = GuidePagerAdapter(this)
        mBinding.vpGuide.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mBinding.setPosition(position)
                // Only the third page (index 2) checks a radio button here; swiping back does not
                // re-check earlier ones in this callback.
                if (position == 2) {
                    mBinding.radioThird.isChecked = true
                }
            }
        })
        mBinding.titleText.setOnClickListener {
            navigateToMain()
        }
        observeData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun navigateToMain(){
        ArouterNavigator.getInstance().build("/main/mainAct").navigation()
        // Finishing keeps the guide off the back stack once the main route is open.
        finish()
    }

    fun observeData() {
        // 监听统计上报结果
        val callback = object : DataCallback<Nullable>() {
            override fun onSuccess(data: Nullable?) {
                super.onSuccess(data)
                UserStore.firstInstall = false
            }
        }
        // Fixed at false, so the loading, success and error branches leave the view status
        // unchanged.
        val showLoading = false
        mViewModel.statisticsResult.observe(this) { resultState ->
            when (resultState) {
                is ResultState.Loading -> {
                    if (showLoading) {
                        updateViewStatus(EBaseViewStatus.LOADING)
                    }
                }

                is ResultState.Success -> {
                    // onComplete runs before the result-specific callback in both the success and
                    // error cases.
                    callback.onComplete()
                    if (showLoading) {
                        updateViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    callback.onSuccess(resultState.data)
                }

                is ResultState.Error -> {
                    callback.onComplete()
                    if (showLoading) {
                        updateViewStatus(EBaseViewStatus.ERROR)
                    }
                    callback.onError(resultState.error.errorCode, resultState.error.errorMsg)
                    // Errors also show a failure toast with the server message, on top of the
                    // callback's onError.
                    ToastView.showToast(resultState.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        }
    }
}
