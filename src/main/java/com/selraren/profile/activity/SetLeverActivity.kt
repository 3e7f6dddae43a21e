/*
 * Lets the user choose a new leverage for an account passed in through the intent, then submit the
 * change. The account is read while the title bar is set up. The page shows the current leverage
 * as "1:" plus the value, and the record action passes the same account on to
 * ChangeRecordActivity. Tapping the leverage field asks the view model for the available options,
 * and when that list arrives a bottom dialog shows them. Both view model results go through
 * handleRequestState, which updates the loading view and calls the matching callback. A successful
 * change closes the screen.
 */
package com.selraren.profile.activity

import android.content.Intent
import android.view.View
import com.belrovio.R.color
import com.belrovio.base.ext.CommonExt
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView as ToastUtil
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.ChangeLeverage
import com.selraren.business.bean.LeverData
import com.selraren.libConfig.base.TMGMBaseActivity
import com.dorvoFen.ui.customview.TitleBar
import com.selraren.libConfig.ui.dialog.SelectBottomDialog
import com.selraren.profile.R.layout
import com.selraren.profile.viewmodel.SetLeverViewModel
import http.HttpCallback
import util.StatusBarUtil
import app.common.StringUtils
import databinding.ActivitySetLeverBinding
import state.ResultState as RequestState
import com.belrovio.bean.DialogBottomBean as SelectDialogBean

class SetLeverActivity : TMGMBaseActivity<ActivitySetLeverBinding, SetLeverViewModel>() {
    /**
     * Holds the chosen leverage without its "1:" prefix. Only the dialog's selection listener sets
     * it, and submit reads it.
     */
    private var selectedLeverage: String? = null
    private var accountInfo: AccountInfo? = null
    /**
     * Shared by every opening of the dialog. showLeverages clears it first, so a second fetch
     * replaces the earlier options instead of adding to them.
     */
    private var leverList = mutableListOf<SelectDialogBean>()
    override fun getLayoutId(): Int = layout.activity_set_lever

    override fun initTitleBar() {
        StatusBarUtil.setStatusBarColor(this, CommonExt.getColor(color.white))
        binding.run {
            titleBar.setTitle(CommonExt.getString(com.selraren.libConfig.R.string.set_lever))
            titleBar.setLeftClickListener {
                onBackClick(it)
            }
            titleBar.setActionTextColor(color.color_0077EE)
            titleBar.addAction(object : TitleBar.Action {
                override fun getDrawable(): Int {
                    return 0
                }

                override fun getTitle(): String {
                    return CommonExt.getString(com.selraren.libConfig.R.string.record)
                }

                override fun onClick(view: View?) {
                    val intent = Intent(this@SetLeverActivity, ChangeRecordActivity::class.java)
                    intent.putExtra("account_data", accountInfo)
                    startActivity(intent)
                }
            })
        }
        // accountInfo stays null until this line runs. A null leverage is printed as "1:null" by
        // the string template.
        accountInfo = CommonExt.getSerializableExtra(intent, "account_data", AccountInfo::class.java)
        binding.currentLeverageText.text = "1:${accountInfo?.leverage}"
    }

    override fun initListener() {
        binding.run {
            leverageText.setOnClickListener {
                // serverId is forced non-null here. A null account number is sent as the text
                // "null" by toString().
                viewModel.fetchLeverList(accountInfo?.account.toString(), accountInfo?.serverId!!)
            }
            submitButton.setOnClickListener {
                // An empty field shows a prompt. A field matching the current label (for example
                // both "1:100") means nothing changed, so only a tip is shown. Any other value is
                // sent with its prefix already removed.
                if (StringUtils.isEmpty(leverageText.text)) {
                    ToastUtil.showToast(CommonExt.getString(com.selraren.libConfig.R.string.please_select_leverage))
                } else if (currentLeverageText.text.toString() == leverageText.text.toString()) {
                    ToastUtil.showTip(CommonExt.getString(com.selraren.libConfig.R.string.change_lever_tips))
                } else {
                    viewModel.changeLeverage(selectedLeverage!!, accountInfo!!.account!!, accountInfo!!.serverId!!)
                }
            }
        }
        observeViewModel()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun observeViewModel() {
        val changeLeverCallback = object : HttpCallback<ChangeLeverage>() {
            // On success the screen shows a toast and closes itself, so the user returns to the
            // previous screen.
            override fun onSuccess(data: ChangeLeverage?) {
                super.onSuccess(data)
                ToastUtil.showToast(CommonExt.getString(com.selraren.libConfig.R.string.submitted_successfully))
                this@SetLeverActivity.finish()
            }

            // Only calls the base method, because handleRequestState already shows the error
            // message as a toast after this call.
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }
        }
        viewModel.changeLeverResultData.observe(this) { state ->
            handleRequestState(state, true, changeLeverCallback)
        }

        val leverListCallback = object : HttpCallback<List<LeverData>>() {
            // A null list does nothing and an empty list shows a no-data tip. Only a non-empty
            // list opens the dialog.
            override fun onSuccess(leverData: List<LeverData>?) {
                super.onSuccess(leverData)
                if (leverData != null) {
                    if (leverData.isEmpty()) {
                        ToastUtil.showTip(CommonExt.getString(com.selraren.libConfig.R.string.nodata_tip))
                    } else {
                        showLeverages(leverData)
                    }
                }
            }
        }
        viewModel.leverListData.observe(this) { state ->
            handleRequestState(state, true, leverListCallback)
        }
    }

    // Updates the page loading status and forwards the request result to the callback.
    private fun <T> handleRequestState(state: RequestState<T>, needLoading: Boolean, reqListener: HttpCallback<T>) {
        // Loading only changes the view status. Success and Error both call onComplete first, then
        // set the status, then deliver the data or the error code and message. The needLoading
        // flag only controls the view status, never the callback calls.
        if (state is RequestState.Loading) {
            if (needLoading) {
                showViewStatus(EBaseViewStatus.LOADING)
            }
        } else if (state is RequestState.Success) {
            reqListener.onComplete()
            if (needLoading) {
                showViewStatus(EBaseViewStatus.SUCCESS)
            }
            reqListener.onSuccess(state.data)
        } else if (state is RequestState.Error) {
            reqListener.onComplete()
            if (needLoading) {
                showViewStatus(EBaseViewStatus.ERROR)
            }
            reqListener.onError(state.error.errorCode, state.error.errorMsg)
            ToastUtil.showError(state.error.errorMsg)
        }
    }

    private fun showLeverages(leverData: List<LeverData>) {
        leverList.clear()
        for (i in leverData.indices) {
            // Each option shows "1:" plus the leverage and carries leverage_id as its second
            // value. For example, leverage 200 with id 5 becomes text "1:200" and value "5".
            leverList.add(SelectDialogBean("1:" + leverData[i].leverage, leverData[i].leverage_id.toString(), ""))
        }
        val dialog = SelectBottomDialog(this@SetLeverActivity)
        dialog.setDialogData(leverList)
        // Highlights the option that matches the account's current leverage, using the same "1:"
        // format as the options.
        dialog.setSelectedText("1:${accountInfo?.leverage}")
        dialog.showDialog()
        dialog.setSelectListener(object : SelectBottomDialog.SelectListener {
            override fun onItemSelected(dialogBean: SelectDialogBean) {
                // Drop the "1:" prefix to keep only the leverage value.
                selectedLeverage = dialogBean.text.substring(2, dialogBean.text.length)
                // Traced example: choosing "1:200" sets selectedLeverage to "200", and the field
                // then shows "1:200". That field is what submit compares against the current
                // label.
                if (!StringUtils.isEmpty(dialogBean.text)) {
                    binding.leverageText.text = dialogBean.text
                }
            }
        })
    }
}
