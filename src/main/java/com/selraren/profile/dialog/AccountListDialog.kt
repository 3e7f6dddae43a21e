/*
 * A bottom-anchored dialog fragment that lists the user's accounts, switches the active account,
 * and offers a button to open or apply for an account. Picking a different account shows a loading
 * dialog and calls changeAccount on the view model. When that succeeds, the selected account's
 * details are fetched, stored as current, pushed to the live data, and followed by a product
 * refresh and socket resubscription. Errors with certain codes from either request trigger a list
 * reload, and the reloaded list is saved, shown, and its selection cleared if it no longer matches
 * the current account.
 */
package com.selraren.profile.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.belrovio.base.BaseDialogFragment
import com.belrovio.util.ToastView
import com.dorvoFen.flutter.AccountRouter
import com.dorvoFen.utils.WebUrlProvider
import com.selraren.business.bean.AccountInfo
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.business.socket.SocketManager
import com.selraren.profile.R
import com.selraren.profile.viewmodel.AccountDetailsViewModel
import profile.databinding.AccountDialogBinding
import dialog.LoadingDialogFactory
import router.ArouterNavigator
import app.common.StringUtils
import app.ui.common.UiUtils
import account.AccountManager
import livedata.AccountInfoLiveData
import state.ResultState

class AccountListDialog : BaseDialogFragment<AccountDialogBinding>() {

    /**
     * Holds selectedAccount and selectedPosition, which the observers and onAccountSelected read
     * and reset.
     */
    private val adapter by lazy { AccountListAdapter() }
    /**
     * Reused buffer that is cleared and refilled on each successful list load, then handed to both
     * AccountManager and the adapter.
     */
    private var accountList: MutableList<AccountInfo> = mutableListOf()
    private val viewModel = AccountDetailsViewModel()
    /**
     * Loading dialog, created on the first showDialog call and reused after that.
     */
    private var dialog: Dialog? = null

    companion object {
        fun newInstance(): AccountListDialog {
            return AccountListDialog()
        }
    }

    fun dismissDialog() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Locks on the fragment so the null check and creation cannot interleave and build two loading
     * dialogs.
     */
    @Synchronized
    fun showDialog() {
        if (dialog == null) {
            dialog = LoadingDialogFactory.create(requireActivity())
            dialog?.setOnDismissListener(::onDialogDismiss)
        }
        // Showing it only when it is hidden means repeated switch attempts do not call show again
        // on a visible dialog.
        if (dialog != null && !dialog!!.isShowing) {
            dialog!!.show()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setGravity(Gravity.BOTTOM)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun getLayoutId(): Int = R.layout.dialog_account_list

    override fun initView() {
        super.initView()
        // Starts from the list cached in AccountManager; the list observer replaces it only after
        // a reload.
        adapter.setNewData(AccountManager.getAccountList())
        binding.accountList.adapter = adapter
        adapter.callBack = this::onAccountSelected
        binding.cancelView.setOnClickListener(this::onCloseClick)
        binding.dismissView.setOnClickListener(this::onBackClick)
        val userInfo = UserInfoManager.getUserInfo()
        // A null user info fails this check, so the button then falls back to the
        // apply-new-account label.
        if (userInfo?.openAccount == 0) {
            UiUtils.setTextByKey(binding.confirmView, "go_open_an_account")
        } else {
            UiUtils.setTextByKey(binding.confirmView, "apply_new_account")
        }

        binding.confirmView.setOnClickListener {
            dismiss()
            // User info is read again at click time, so the route follows the current openAccount
            // value rather than the one the label was chosen from.
            val userInfo = UserInfoManager.getUserInfo()
            if (userInfo?.openAccount == 0) {
                ArouterNavigator.getInstance()
                    .build("/web/webAct")
                    .withString("webUrl", WebUrlProvider.instance.getReferralUrl())
                    .navigation()
                return@setOnClickListener
            }
            AccountRouter.instance.navigateToApplyAccount()
        }

        viewModel.getChangeAccountResult().observe(this) { state ->
            when (state) {
                is ResultState.Loading -> {}
                is ResultState.Success -> {
                    // The change result carries no data that is used here, so the details are
                    // fetched for the adapter's selected account and serverId.
                    adapter.selectedAccount?.let {
                        viewModel.getAccountInfo(it.account, it.serverId)
                    }
                }
                is ResultState.Error -> {
                    val errorCode = state.error.errorCode
                    val errorMsg = state.error.errorMsg
                    // The loading dialog is hidden before the reload and the failure toast, so the
                    // user can act on the list again.
                    dismissDialog()
                    // These error codes require the account list to be reloaded
                    if (errorCode == 2007 || errorCode == 2013) {
                        viewModel.getAccountList()
                    }
                    ToastView.showToast(errorMsg, ToastView.TipType.FAIL)
                }
            }
        }

        viewModel.getAccountInfoResult().observe(this) { state ->
            when (state) {
                is ResultState.Loading -> {}
                is ResultState.Success -> {
                    val accountInfo = state.data
                    // Loading is dismissed even when the data is null, but then the sheet stays
                    // open and no success toast appears.
                    dismissDialog()
                    if (accountInfo != null) {
                        // Order of steps: set the current account first, so the live data update,
                        // product refresh and socket subscription all see the new account.
                        AccountManager.setCurrentAccount(accountInfo)
                        AccountInfoLiveData.update(accountInfo)
                        GlobalEventManager.refreshProductData()
                        SocketManager.instance.subscribeBusinessService()
                        ToastView.showToast(
                            UiUtils.getI18nString("switch_successful"),
                            ToastView.TipType.SUCCESS
                        )
                        dismiss()
                    }
                }
                is ResultState.Error -> {
                    val errorCode = state.error.errorCode
                    val errorMsg = state.error.errorMsg
                    dismissDialog()
                    if (errorCode == 2007 || errorCode == 2013){
                        viewModel.getAccountList()
                    }
                    ToastView.showToast(errorMsg, ToastView.TipType.FAIL)
                }
            }
        }


        viewModel.getAccountListResult().observe(this) { state ->
            when (state) {
                is ResultState.Loading -> {}
                is ResultState.Success -> {
                    // Clearing first keeps repeated reloads from duplicating entries; a null
                    // result leaves an empty list that is still saved.
                    accountList.clear()
                    val dataInfo = state.data
                    if (dataInfo != null) {
                        if (dataInfo.liveAccount != null && dataInfo.liveAccount!!.isNotEmpty()) {
                            dataInfo.liveAccount?.let {
                                if (it.isNotEmpty()) {
                                    // Every live account is added, and live accounts come before
                                    // demo accounts.
                                    for (item in it) {
                                        accountList.add(item)
                                    }
                                }
                            }
                        }
                        if (dataInfo.demoAccount != null && dataInfo.demoAccount!!.isNotEmpty()) {
                            dataInfo.demoAccount?.let {
                                for (item in it) {
                                    // Demo accounts with status 4 are left out
                                    if (item.status != 4)
                                        accountList.add(item)
                                }
                            }
                        }
                    }
                    AccountManager.saveAccountList(accountList)
                    adapter.setNewData(accountList)
                    // Example: if the selected account is "1002" but the current one is still
                    // "1001", selectedPosition becomes -1 and no row is marked.
                    adapter.selectedAccount?.let {
                        if (it.account != AccountManager.getCurrentAccount()?.account) {
                            adapter.selectedPosition = -1
                        }
                    }
                    // Redraws every row so the reset selectedPosition is visible.
                    adapter.notifyDataSetChanged()
                }
                is ResultState.Error -> {
                    val errorMsg = state.error.errorMsg
                    ToastView.showToast(errorMsg, ToastView.TipType.FAIL)
                }
            }
        }
    }

    private fun onAccountSelected(accountInfo: AccountInfo) {
        // Reads adapter.selectedAccount rather than the argument. An empty selection, or one equal
        // to the current account, just closes the sheet without a request.
        if (StringUtils.isEmpty(adapter.selectedAccount?.account) || AccountManager.getCurrentAccount()?.account == adapter.selectedAccount?.account) {
            dismiss()
            return
        }
        showDialog()
        // The account string is parsed as an Int, so "1002" is sent as 1002, along with the
        // selection's serverId.
        viewModel.changeAccount(
            adapter.selectedAccount?.account!!.toInt(),
            adapter.selectedAccount?.serverId
        )
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun onDialogDismiss(di: DialogInterface) {
    }
}
