/*
 * Shows the details of one deposit, transfer or withdrawal, and lets the user cancel it when its
 * status allows. initData reads the TransactionData extra, shows the amount and requests the full
 * details. initView uses the transaction type and status to pick a title, a sub-view and the
 * cancel button, then subscribes to the details and cancel results. The details response fills the
 * sub-views and is stored so that a later cancel request can send it. A successful cancel closes
 * the screen.
 */
package com.selraren.profile.activity

import android.view.View
import com.belrovio.R as CommonR
import com.belrovio.base.ext.CommonExt
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView as ToastUtil
import com.selraren.business.bean.TransactionData
import com.selraren.business.bean.TransactionDetailsData
import com.selraren.business.bean.TransactionSealed
import com.selraren.libConfig.R
import com.selraren.libConfig.base.TMGMBaseActivity
import com.selraren.profile.R as ProfileR
import com.selraren.profile.viewmodel.TransactionViewModel
import databinding.ActivityTransactionDetailsBinding
import com.selraren.business.utils.TradeTimeUtils as TimeUtil
import dialog.DialogHelper as DialogUtil
import http.HttpCallback
import state.ResultState as RequestState
import util.StatusBarUtil
import app.common.StringUtils

class TransactionDetailsActivity :
    TMGMBaseActivity<ActivityTransactionDetailsBinding, TransactionViewModel>() {

    /**
     * Summary taken from the intent in initData. initView reads it for the type and status, and
     * the cancel request uses it for the ids.
     */
    private var transactionData: TransactionData? = null
    /**
     * Full details from the last successful details response. Cancel sends nothing until this is
     * set.
     */
    private var detailsData: TransactionDetailsData? = null

    override fun getLayoutId(): Int
        = ProfileR.layout.activity_transaction_details

    /**
     * Reads transactionData. If it is still null, no type branch runs and the status shows the
     * fail icon and text.
     */
    override fun initView() {
        when (transactionData?.transactionType) {
            // This branch sets the cancel label but not its visibility, so the button shows only
            // if the layout makes it visible.
            TransactionSealed.GoldDeposit -> {
                //存入
                mBinding.titleBar.setTitle(CommonExt.getResString(R.string.deposit_details))
                mBinding.viewWithdrawalDeposit.conWithdrawalDeposit.visibility = View.VISIBLE
                mBinding.viewTransfer.conTransfer.visibility = View.GONE

                mBinding.viewWithdrawalDeposit.tdvMethod.setLeftTile(CommonExt.getResString(R.string.deposit_method))
                mBinding.viewWithdrawalDeposit.tdvAmount.setLeftTile(CommonExt.getResString(R.string.deposit_amount))
                mBinding.viewWithdrawalDeposit.tdvCreatedTime.setLeftTile(CommonExt.getResString(R.string.deposit_time))
                mBinding.tvCancel.setText(CommonExt.getResString(R.string.cancel_deposit))
            }

            TransactionSealed.TransferAccounts -> {
                //转账
                mBinding.titleBar.setTitle(CommonExt.getResString(R.string.transfer_details))
                mBinding.viewTransfer.conTransfer.visibility = View.VISIBLE
                mBinding.viewWithdrawalDeposit.conWithdrawalDeposit.visibility = View.GONE

                // The cancel button appears only for transfer statuses "3" and "5". Any other
                // status leaves it as the layout set it.
                if (transactionData!!.status == "3" || transactionData!!.status == "5") {
                    mBinding.tvCancel.visibility = View.VISIBLE
                    mBinding.tvCancel.setText(CommonExt.getResString(R.string.cancel_transfer))
                }
            }

            TransactionSealed.WithdrawalOfFunds -> {
                //资金提现
                mBinding.titleBar.setTitle(CommonExt.getResString(R.string.withdrawal_details))
                mBinding.viewWithdrawalDeposit.conWithdrawalDeposit.visibility = View.VISIBLE
                mBinding.viewTransfer.conTransfer.visibility = View.GONE
                // Withdrawals allow cancel on status "3" or "10", not "5" as transfers do.
                if (transactionData!!.status == "3" || transactionData!!.status == "10") {
                    mBinding.tvCancel.visibility = View.VISIBLE
                    mBinding.tvCancel.setText(CommonExt.getResString(R.string.cancel_withdrawal))
                }
            }
            // No transaction data was passed, so the title and sub-views keep their layout
            // defaults.
            null -> {}
        }

        // "1" shows as in review, "2" as success and "3" as cancelled. Any other value, null
        // included, shows the fail icon and text.
        when(transactionData?.appStatus){
            "1" -> {
                mBinding.ivStatus.setImageResource(R.drawable.icon_in_review)
                mBinding.tvStatus.setText(CommonExt.getResString(R.string.account_review))
            }
            "2" -> {
                mBinding.ivStatus.setImageResource(R.drawable.icon_withdrawal_success)
                mBinding.tvStatus.setText(CommonExt.getResString(R.string.success))
            }
            "3" -> {
                mBinding.ivStatus.setImageResource(R.drawable.icon_withdrawal_fail)
                mBinding.tvStatus.setText(CommonExt.getResString(R.string.cancel_str))
            }
            else -> {
                mBinding.ivStatus.setImageResource(R.drawable.icon_withdrawal_fail)
                mBinding.tvStatus.setText(CommonExt.getResString(R.string.fail))
            }
        }

        // The dialog's confirm callback cancels only when index is 0. The third and fourth ids
        // label the dialog's buttons.
        mBinding.tvCancel.setOnClickListener {
            DialogUtil.showConfirmDialog(
                this,
                R.string.cancel_transaction_tips,
                R.string.determine,
                R.string.cancel_str,
                false,
                object : DialogUtil.OnDialogClickListener {
                    override fun onConfirm(index: Int) {
                        if (index == 0) {
                            // detailsData is set only by a successful details response, so
                            // confirming the cancel before that arrives sends nothing.
                            val details = detailsData ?: return
                            viewModel.cancelTransfer(
                                details,
                                transactionData?.transactionId.toString(),
                                transactionData?.type.toString()
                            )
                        }
                    }
                }
            )
        }

        initHttpCallBack()
    }

    /**
     * fetchTransactionDetails needs externalId, tradingServerId and transactionId to be non-null.
     * The !! calls throw if any one of them is missing.
     */
    override fun initData() {
        StatusBarUtil.setColor(this, CommonExt.getResColor(CommonR.color.color_F8F9FB))
        // The extra is cast to TransactionData?, so a missing extra leaves the field null and
        // skips the fetch.
        @Suppress("UNCHECKED_CAST")
        transactionData = CommonExt.getIntentExtra(intent, "transaction_data", TransactionData::class.java) as TransactionData?

        if (transactionData != null) {
            if (!StringUtils.isEmpty(transactionData!!.fundAmount)) {
                // Amount and currency are joined with no space, so "100" and "USD" show as
                // "100USD".
                mBinding.tvAmount.setText("" + transactionData!!.fundAmount + transactionData!!.fundCurrency)
            }
            viewModel.fetchTransactionDetails(
                transactionData?.externalId!!,
                transactionData?.tradingServerId!!,
                transactionData?.transactionId!!
            )
        }

        mBinding.titleBar.setLeftClickListener {
            finish()
        }
    }

    /**
     * Runs at the end of initView. It registers both observers with this activity as the lifecycle
     * owner, so results arrive only while the screen is active.
     */
    private fun initHttpCallBack() {
        val detailsCallback = object : HttpCallback<TransactionDetailsData>() {
            // Stores data in detailsData first, which lets the cancel button work. It then fills
            // whichever sub-views the response has data for.
            override fun onSuccess(data: TransactionDetailsData?) {
                super.onSuccess(data)
                if (data != null) {
                    detailsData = data
                    // Internal transfers skip the deposit/withdrawal view. Their times come from
                    // data.from below.
                    if (data.type != "Internal TF") {
                        mBinding.viewWithdrawalDeposit.setData(data)
                        // A missing created time shows "--". Otherwise the epoch value is
                        // formatted by TradeTimeUtils.
                        if (data.createdAtTimestamp == null) {
                            mBinding.viewWithdrawalDeposit.tdvCreatedTime.setTransferContent("--")
                        } else {
                            mBinding.viewWithdrawalDeposit.tdvCreatedTime.setTransferContent(
                                TimeUtil.formatTime(
                                    data.createdAtTimestamp ?: 0L
                                )
                            )
                        }
                    }
                    // For a deposit, the amount row shows the payment side and the arrival row
                    // shows the fund side. Every other type swaps them, so a withdrawal of fund 50
                    // USD shows "50USD" as its amount.
                    if (data.type == "Deposit") {
                        mBinding.viewWithdrawalDeposit.tdvAmount.setTransferContent("" + data.payment_amount + data.payment_currency)
                        mBinding.viewWithdrawalDeposit.tdvArrivalAmount.setTransferContent("" + data.fund_amount + data.fund_currency)
                    } else {
                        mBinding.viewWithdrawalDeposit.tdvAmount.setTransferContent("" + data.fund_amount + data.fund_currency)
                        mBinding.viewWithdrawalDeposit.tdvArrivalAmount.setTransferContent("" + data.payment_amount + data.payment_currency)
                    }

                    // This runs after the arrival amount is set, so any status other than "2"
                    // overwrites it with "--" and blanks the completed time. The ?: 0L fallback is
                    // reached only when the status is "2" but the timestamp is missing.
                    if (data.appStatus != "2") {
                        mBinding.viewWithdrawalDeposit.tdvCompletedTime.setTransferContent("--")
                        mBinding.viewWithdrawalDeposit.tdvArrivalAmount.setTransferContent("--")
                    } else {
                        mBinding.viewWithdrawalDeposit.tdvCompletedTime.setTransferContent(
                            TimeUtil.formatTime(
                                data.completedAtTimestamp ?: 0L
                            )
                        )
                    }

                    // Only responses with a from party fill the transfer view. Each of its
                    // timestamps falls back to "--" on its own.
                    data.from?.let {
                        mBinding.viewTransfer.setFrom(it)
                        if (it.createdAtTimestamp == null) {
                            mBinding.viewTransfer.tdvCreatedTime.setTransferContent("--")
                        } else {
                            mBinding.viewTransfer.tdvCreatedTime.setTransferContent(
                                TimeUtil.formatTime(
                                    it.createdAtTimestamp ?: 0L
                                )
                            )
                        }
                        if (it.completedAtTimestamp == null) {
                            mBinding.viewTransfer.tdvCompletedTime.setTransferContent("--")
                        } else {
                            mBinding.viewTransfer.tdvCompletedTime.setTransferContent(
                                TimeUtil.formatTime(
                                    it.completedAtTimestamp ?: 0L
                                )
                            )
                        }
                    }
                    // The receiving side gets no timestamps. Only setTo is applied.
                    data.to?.let {
                        mBinding.viewTransfer.setTo(it)
                    }
                }
            }
        }
        // Each result drives the page status. Success and Error both call onComplete before the
        // state change and before the callback, keeping the HttpCallback order of complete and
        // then result. Any other state is ignored.
        viewModel.transactionDetailsResult.observe(this) { state ->
            when (state) {
                is RequestState.Loading -> setViewStatus(EBaseViewStatus.LOADING)
                is RequestState.Success -> {
                    detailsCallback.onComplete()
                    setViewStatus(EBaseViewStatus.SUCCESS)
                    detailsCallback.onSuccess(state.data)
                }
                is RequestState.Error -> {
                    detailsCallback.onComplete()
                    setViewStatus(EBaseViewStatus.ERROR)
                    // The error goes to the callback and is also shown in a toast, so the user
                    // sees the message whatever onError does.
                    detailsCallback.onError(state.exception.errorCode, state.exception.errorMsg)
                    ToastUtil.showError(state.exception.errorMsg)
                }
                else -> {}
            }
        }
        // A cancel response closes the page after the success toast, whatever the returned string
        // is.
        val cancelCallback = object : HttpCallback<String>() {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                ToastUtil.showSuccess(CommonExt.getResString(R.string.cancel_successful))
                finish()
            }
        }
        // Mirrors the details observer. An error leaves the page open in the error status with a
        // toast, so the user can try again.
        viewModel.cancelTransferResult.observe(this) { state ->
            when (state) {
                is RequestState.Loading -> setViewStatus(EBaseViewStatus.LOADING)
                is RequestState.Success -> {
                    cancelCallback.onComplete()
                    setViewStatus(EBaseViewStatus.SUCCESS)
                    cancelCallback.onSuccess(state.data)
                }
                is RequestState.Error -> {
                    cancelCallback.onComplete()
                    setViewStatus(EBaseViewStatus.ERROR)
                    cancelCallback.onError(state.exception.errorCode, state.exception.errorMsg)
                    ToastUtil.showError(state.exception.errorMsg)
                }
                else -> {}
            }
        }
    }
}
