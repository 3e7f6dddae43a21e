/*
 * A screen for moving an amount from one trading account to another. It takes the source account,
 * server and currency from the launching intent and asks the view model for transfer info and
 * exchange rates. The user picks a destination account from a bottom dialog. Each view model
 * stream is observed once in initHttpCallback, where every state sets the page status and is
 * passed to an HttpCallback whose onSuccess writes into the binding or the fields. Typing an
 * amount recomputes the projected balance, equity, free margin and margin level of both accounts,
 * and the converted amount.
 */
package com.selraren.profile.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.R as CommonR
import com.belrovio.base.ext.CommonExt
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView as ToastUtil
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.ExchangeRate
import com.selraren.business.bean.SubmitTransferData
import com.selraren.business.bean.TransferData
import com.selraren.libConfig.R as ConfigR
import com.selraren.libConfig.base.TMGMBaseActivity
import com.selraren.libConfig.ui.dialog.SelectBottomDialog
import com.selraren.profile.R
import com.selraren.profile.viewmodel.TransferViewModel
import http.HttpCallback
import app.common.DecimalUtils
import utils.InputUtils
import util.StatusBarUtil
import app.common.StringUtils
import databinding.TransferBinding
import state.ResultState as RequestState
import bean.SelectItem
import bean.account
import bean.currency
import bean.serverId

@Route(path = "/profile/transfer")
class TransferActivity : TMGMBaseActivity<TransferBinding, TransferViewModel>() {
    /**
     * The from* fields are filled from the intent in initViews, and the to* fields are filled only
     * by a selection in the account dialog.
     */
    private var fromCurrency: String? = null
    /**
     * Other classes can read this value, but only this class can set it.
     */
    var fromAccount: String? = null
        private set
    var fromServerId: String? = null
        private set
    private var toCurrency: String? = null
    private var toAccount: String? = null
    /**
     * Holds the rate found under the name "FROM_TO" in the rate list, or "1" when both currencies
     * match; it is null until one of those happens.
     */
    private var exchangeRate: String? = null
    private var toServerId: String? = null
    /**
     * A buffer that is reused for the dialog and cleared each time the dialog is rebuilt.
     */
    private var accountList = mutableListOf<SelectItem>()

    override fun initListener() {
        // No destination is chosen yet, so its server and currency are sent empty; toString() on a
        // null field sends the text "null".
        viewModel.getRefreshTransferInfo(fromAccount.toString(), fromServerId.toString(), "", "")
        initHttpCallback()
        mBinding.inputTransferAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // On each keystroke the input is formatted, then copied into amountText, which
                // updateExchangeRate reads, and then both the projections and the conversion are
                // recomputed.
                InputUtils.formatInput(mBinding.inputTransferAmount, s)
                mBinding.amountText = s.toString()
                updateAmountInfo(s.toString())
                updateExchangeRate()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_transfer
    }

    override fun initViews() {
        StatusBarUtil.setStatusBarColor(this, CommonExt.getColor(CommonR.color.color_F8F9FB))
        // The Elvis operator keeps the current field value when the extra is missing, and on a
        // fresh launch that value is null.
        fromCurrency = this.intent.getStringExtra("currency") ?: fromCurrency
        fromServerId = this.intent.getStringExtra("server_id") ?: fromServerId
        fromAccount = this.intent.getStringExtra("account") ?: fromAccount

        mBinding.toolbar.setTitle(ConfigR.string.transfer)
        mBinding.toolbar.setLeftImgClickListen { view: View? ->
            finish()
        }
        // Rates are loaded up front so that updateExchangeRate can find one as soon as a
        // destination is picked.
        viewModel.getDefaultExchangeRate()
        mBinding.fromAccountText.setText(fromAccount)
        mBinding.fromCurrencyText.setText(fromCurrency)

        // accountSelect shows the chosen destination currency and stays empty until a dialog
        // selection, so the first check blocks submitting without a destination; the amount is
        // sent as the raw field text.
        mBinding.submitButton.setOnClickListener { view: View? ->
            if (mBinding.accountSelect.text.isNullOrEmpty()) {
                ToastUtil.showToast(CommonExt.getString(ConfigR.string.please_select_account))
            } else if (mBinding.inputTransferAmount.text.isNullOrEmpty()) {
                ToastUtil.showToast(CommonExt.getString(ConfigR.string.please_enter_amount))
            } else {

                viewModel.submitTransfer(
                    fromAccount.toString(),
                    fromServerId.toString(),
                    toServerId.toString(),
                    toCurrency.toString(),
                    toAccount.toString(),
                    mBinding.inputTransferAmount.text.toString()
                )

            }
        }

        // Each tap fetches the list again, and accountListCallback opens the dialog when the list
        // arrives.
        mBinding.accountSelect.setOnClickListener { view: View? ->
            viewModel.getAccountList(fromAccount.toString(),fromServerId.toString())
        }
    }

    private fun initHttpCallback() {
        // After the data is stored, the current amount is applied again so the projections use the
        // new balances.
        val transferInfoCallback = object : HttpCallback<TransferData>() {
            override fun onSuccess(data: TransferData?) {
                super.onSuccess(data)
                if (data != null) {
                    mBinding.transferData = data
                    updateAmountInfo(mBinding.inputTransferAmount.text.toString())
                }
            }
        }
        // Shows the loading state of the request on the page and hands the result to its callback
        viewModel.getTransferInfo().observe(this) { state ->
            if (state is RequestState.Loading) {
                setViewStatus(EBaseViewStatus.LOADING)
            } else if (state is RequestState.Success) {
                transferInfoCallback.onComplete()
                setViewStatus(EBaseViewStatus.SUCCESS)
                transferInfoCallback.onSuccess(state.data)
            } else if (state is RequestState.Error) {
                transferInfoCallback.onComplete()
                setViewStatus(EBaseViewStatus.ERROR)
                transferInfoCallback.onError(state.error.errorCode, state.error.errorMsg)
                ToastUtil.showError(state.error.errorMsg)
            }
        }

        // A successful rate list is written into the view model's getTransferStatus value, which
        // updateExchangeRate reads as its rate list.
        val exchangeRateCallback = object : HttpCallback<List<ExchangeRate>>() {
            override fun onSuccess(data: List<ExchangeRate>?) {
                super.onSuccess(data)
                if (data != null) {
                    viewModel.getTransferStatus().value = data
                }
            }
        }
        // All four observers set the same page status, so whichever request reports last decides
        // whether loading, success or error is shown.
        viewModel.getExchangeRate().observe(this) { state ->
            if (state is RequestState.Loading) {
                setViewStatus(EBaseViewStatus.LOADING)
            } else if (state is RequestState.Success) {
                exchangeRateCallback.onComplete()
                setViewStatus(EBaseViewStatus.SUCCESS)
                exchangeRateCallback.onSuccess(state.data)
            } else if (state is RequestState.Error) {
                exchangeRateCallback.onComplete()
                setViewStatus(EBaseViewStatus.ERROR)
                exchangeRateCallback.onError(state.error.errorCode, state.error.errorMsg)
                ToastUtil.showError(state.error.errorMsg)
            }
        }

        // A submit success shows a toast and closes the screen; on error the observer shows the
        // message and the page stays open.
        val submitCallback = object : HttpCallback<SubmitTransferData>() {
            override fun onSuccess(data: SubmitTransferData?) {
                super.onSuccess(data)
                ToastUtil.showToast(CommonExt.getString(ConfigR.string.success))
                finish()
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }
        }
        viewModel.getSubmitResult().observe(this) { state ->
            if (state is RequestState.Loading) {
                setViewStatus(EBaseViewStatus.LOADING)
            } else if (state is RequestState.Success) {
                submitCallback.onComplete()
                setViewStatus(EBaseViewStatus.SUCCESS)
                submitCallback.onSuccess(state.data)
            } else if (state is RequestState.Error) {
                submitCallback.onComplete()
                setViewStatus(EBaseViewStatus.ERROR)
                submitCallback.onError(state.error.errorCode, state.error.errorMsg)
                ToastUtil.showError(state.error.errorMsg)
            }
        }

        // The dialog is shown only when the list is not null.
        val accountListCallback = object : HttpCallback<List<AccountInfo>>() {
            override fun onSuccess(data: List<AccountInfo>?) {
                super.onSuccess(data)
                if (data != null) {
                    showAccountDialog(data)
                }
            }
        }
        viewModel.getAccountList().observe(this) { state ->
            if (state is RequestState.Loading) {
                setViewStatus(EBaseViewStatus.LOADING)
            } else if (state is RequestState.Success) {
                accountListCallback.onComplete()
                setViewStatus(EBaseViewStatus.SUCCESS)
                accountListCallback.onSuccess(state.data)
            } else if (state is RequestState.Error) {
                accountListCallback.onComplete()
                setViewStatus(EBaseViewStatus.ERROR)
                accountListCallback.onError(state.error.errorCode, state.error.errorMsg)
                ToastUtil.showError(state.error.errorMsg)
            }
        }

    }

    /**
     * Does nothing until transferData has loaded. When the limit is set, for example 500 in USD,
     * maxAmountText shows "≤500USD". An amount over the limit is rejected by clearing the field.
     */
    fun updateAmountInfo(inputMoney: String) {
        mBinding.transferData?.let { data ->
            if (!StringUtils.isEmpty(data.amount)) {
                mBinding.maxAmountText.text = "≤" + data.amount + fromCurrency
                if (!StringUtils.isEmpty(inputMoney.trim())) {
                    // The check reads the field itself rather than inputMoney.
                    if (mBinding.inputTransferAmount.text.toString()
                            .toDouble() > data.amount.toDouble()
                    ) {
                        ToastUtil.showToast(CommonExt.getString(ConfigR.string.insufficient_transfer_amount))
                        // Clearing the field fires onTextChanged again with empty text, which runs
                        // this method once more and skips the projections.
                        mBinding.inputTransferAmount.setText(null)
                        return
                    }
                }
            }

            // Projections appear only after a destination is chosen, and both sides use the same
            // inputMoney value: the source loses it and the destination gains it.
            if (!StringUtils.isEmpty(inputMoney)) {
                if (!mBinding.accountSelect.text.isNullOrEmpty()) {
                    mBinding.fromBalanceText.text = DecimalUtils.subtract(data.from.balance,inputMoney, precision = 2)
                    mBinding.fromEquityText.text = DecimalUtils.subtract(data.from.equity, inputMoney, precision = 2)
                    // Free margin is taken from the equity text set on the line above, so these
                    // assignments must keep this order. Example: equity 1000, input 200 and margin
                    // 100 give equity 800, then free margin 700.
                    mBinding.fromFreeMarginText.text = DecimalUtils.subtract(mBinding.fromEquityText.text.toString(), data.from.margin, precision = 2)
                    // Margin level is equity times 100 divided by margin, to two places. With
                    // equity 800 and margin 100, 80000 / 100 gives 800.00%.
                    mBinding.fromMarginLevelText.text = DecimalUtils.round(DecimalUtils.divide(
                        DecimalUtils.multiply(mBinding.fromEquityText.text.toString(), "100"), data.from.margin, 2),2)+"%"

                    mBinding.toBalanceText.text = DecimalUtils.add(data.to.balance, inputMoney, precision = 2)
                    mBinding.toEquityText.text = DecimalUtils.add(data.to.equity, inputMoney, precision = 2)
                    // The destination follows the same order. For example, equity 500 plus an
                    // input of 200 gives 700, and with margin 100 the free margin is 600 and the
                    // margin level is 700.00%.
                    mBinding.toFreeMarginText.text = DecimalUtils.subtract(mBinding.toEquityText.text.toString(), data.to.margin, precision = 2)
                    mBinding.toMarginLevelText.text = DecimalUtils.round(DecimalUtils.divide(
                        DecimalUtils.multiply(mBinding.toEquityText.text.toString(), "100"), data.to.margin, 2),2)+"%"
                }
            }
        }
    }

    fun updateExchangeRate() {
        // For example, usd and eur give "USD_EUR". A null currency becomes "null" when joined with
        // the string.
        val key = fromCurrency?.uppercase() + "_" + toCurrency?.uppercase()

        // The comparison ignores case, and two null currencies also count as equal, which sets the
        // rate to "1".
        if (fromCurrency.equals(toCurrency, true)) {
            exchangeRate = "1"
        } else {
            // The loop does not stop at a match, so the last matching entry wins. If nothing
            // matches, exchangeRate keeps its previous value.
            for (rate in viewModel.getTransferStatus().value.orEmpty()) {
                if (key == rate.name) {
                    exchangeRate = rate.value
                }
            }
        }

        // "--" is shown until both an amount and a destination exist; exchangeRateText is left
        // unchanged in that case.
        if (mBinding.amountText.isNullOrEmpty() || mBinding.accountSelect.text.isNullOrEmpty()) {
            mBinding.convertedAmountText.text = "--"
        } else {
            mBinding.exchangeRateText.text = "1:" + exchangeRate + "" + toCurrency
            // The converted amount is the input divided by the rate to two places, followed by the
            // destination currency. For example, 100 at rate 2 gives 50 followed by EUR, next to
            // "1:2EUR".
            mBinding.convertedAmountText.text =
                DecimalUtils.divide(mBinding.inputTransferAmount.text.toString(), exchangeRate, 2)+""+toCurrency
        }
    }

    /**
     * Sets toAccount, which submitTransfer sends as the destination account.
     */
    fun setToAccount(account: String?) {
        this.toAccount = account
    }

    /**
     * Each account is turned into a SelectItem made from the account, server id and currency, each
     * converted with toString. The listener is attached just after the dialog is shown.
     */
    fun showAccountDialog(accountList: List<AccountInfo>?) {
        if (accountList != null) {
            this.accountList.clear()
            for (i in accountList.indices) {
                this.accountList.add(SelectItem(accountList[i].account.toString(),accountList[i].serverId.toString(),accountList[i].currency.toString()))
            }

            SelectBottomDialog(this).apply {
                setDialogData(this@TransferActivity.accountList)
                showDialog()
                setSelectListener(object : SelectBottomDialog.SelectListener {
                    override fun onItemSelected(dialogBean: SelectItem) {
                        // The selection stores the destination and shows its currency in
                        // accountSelect, which both the submit check and the projection check
                        // test. It then fetches the transfer info again for this pair, and the
                        // projections are redrawn when that info arrives through
                        // transferInfoCallback.
                        toCurrency = dialogBean.currency
                        toServerId = dialogBean.serverId
                        setToAccount(dialogBean.account)
                        mBinding.accountSelect.text = dialogBean.currency
                        viewModel.getRefreshTransferInfo(fromAccount.toString(), fromServerId.toString(), toServerId.toString(),toCurrency.toString())
                        // The rate is recomputed right away, because the amount may already be
                        // typed.
                        updateExchangeRate()
                    }
                })
            }
        }
    }
}
