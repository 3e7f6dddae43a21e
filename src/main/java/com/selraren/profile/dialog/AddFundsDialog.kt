/*
 * Shows a centered dialog where the user enters an amount to add to a demo trading account, checks
 * it against a maximum loaded through AddFundsViewModel, and submits it. initView sets up the
 * amount input for the account currency, wires the buttons and registers both observers, and only
 * then asks the view model for the limit. The limit observer stores the parsed maximum in limit
 * and shows the allowed range as the field hint. submitAmount validates the typed text against
 * that stored limit and sends the deposit. The deposit observer refreshes account data and closes
 * the dialog on success.
 */
package com.selraren.profile.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.belrovio.base.BaseDialogFragment
import com.belrovio.base.ext.getColorRes
import com.belrovio.customview.ToastHelper
import com.belrovio.util.ToastView
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.profile.R
import com.selraren.profile.viewmodel.AddFundsViewModel
import profile.databinding.DemoFundBinding
import app.ui.common.UiUtils
import state.ResultState
import app.input.DecimalDigitsFilter
import account.AccountManager
import java.text.DecimalFormat
import java.util.Locale

class AddFundsDialog : BaseDialogFragment<DemoFundBinding>() {
    private val viewModel = AddFundsViewModel()
    private var loadingDialog:Dialog? =null
    /**
     * Upper bound for a deposit, set only by the limit observer; it stays null until that load
     * succeeds or when the field cannot be parsed, and submitAmount refuses to send while it is
     * null or not positive.
     */
    private var limit: Double? = null

    override fun getLayoutId(): Int = R.layout.dialog_add_funds

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setGravity(Gravity.CENTER)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun initView() {
        super.initView()
        configureAmountInput()
        bindClickListeners()
        observeViewModel()

        viewModel.loadFundLimit()
    }

    private fun observeViewModel() {
        viewModel.getFundLimit().observe(this, Observer { state ->
            when (state) {
                is ResultState.LoadingState -> {
                }
                is ResultState.SuccessState -> {
                    val data = state.data
                    dismissLoadingDialog()
                    data?.let {
                        // The maximum is parsed from linkedTradingCompetitionId; a non-numeric
                        // value leaves limit null, which clears the hint and blocks submission.
                        limit = toDoubleSafe(it.linkedTradingCompetitionId)
                        updateHint(limit)
                        showError(false)
                    }
                }
                is ResultState.ErrorState -> {
                    val code = state.error.errorCode
                    val msg = state.error.errorMsg
                    dismissLoadingDialog()
                    ToastView.showToast(state.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        })

        // Deposit result: success refreshes account data through GlobalEventManager so other
        // screens see the new balance, then shows a toast and closes the dialog; on error the
        // dialog stays open so the user can retry.
        viewModel.getNullData().observe(this, Observer { staet ->
            when (staet) {
                is ResultState.LoadingState -> {
                }
                is ResultState.SuccessState -> {
                    val data = staet.data
                    GlobalEventManager.refreshAccountData()
                    ToastHelper.showShortToast(UiUtils.getI18nString("demo_add_success"))
                    dismiss()
                }
                is ResultState.ErrorState -> {
                    val code = staet.error.errorCode
                    val msg = staet.error.errorMsg
                    ToastHelper.showShortToast(msg)
                    ToastView.showToast(staet.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        })
    }

    private fun bindClickListeners() {
        binding.cancelLayout.setOnClickListener { dismiss() }
        binding.confirmLayout.setOnClickListener {
            submitAmount()
        }
    }

    /**
     * Can be called repeatedly: it dismisses only a dialog that is still showing, and clearing the
     * reference makes later calls do nothing.
     */
    private fun dismissLoadingDialog(){
        val loading = loadingDialog
        if(loading?.isShowing == true){
            loading.dismiss()
        }
        this.loadingDialog = null
    }

    /**
     * JPY accounts accept whole digits only, and the empty filter array drops any decimal filter;
     * other currencies allow a decimal point, limited by DecimalDigitsFilter(2). Missing account
     * info gives an empty currency and takes the non-JPY branch.
     */
    private fun configureAmountInput() {
        val currency = AccountManager.getAccountInfo()?.currency.orEmpty()
        if (currency.equals("JPY", ignoreCase = true)) {
            binding.amountEdit.inputType = InputType.TYPE_CLASS_NUMBER
            binding.amountEdit.keyListener = DigitsKeyListener.getInstance("0123456789")
            binding.amountEdit.filters = arrayOf()
        } else {
            binding.amountEdit.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            binding.amountEdit.filters = arrayOf(DecimalDigitsFilter(2))
        }
    }

    override fun onDestroyView() {
        dismissLoadingDialog()
        super.onDestroyView()
    }

    /**
     * The window width is the screen width minus a 32dp margin on each side, for example density
     * 2.75 on a 1080px screen gives 88px margins and a 904px wide dialog; the transparent
     * background lets the layout draw its own shape.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val metrics = resources.displayMetrics
            val margin = (32 * metrics.density).toInt()
            val params = window.attributes
            params.width = metrics.widthPixels - (margin * 2)
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * The message is replaced only when one is given, so showError(true) without a message keeps
     * whatever text the error view already had.
     */
    private fun showError(show: Boolean, message: String? = null) {
        binding.fundLayout.setStrokeColor(
            if (show) getColorRes(com.dorvoFen.R.color.color_error) else getColorRes(com.dorvoFen.R.color.color_border)
        )
        binding.errorView.visibility = if (show) View.VISIBLE else View.GONE
        if (show && !message.isNullOrEmpty()) {
            binding.errorView.text = message
        }
    }

    /**
     * The template gets one formatted value, for example a limit of 5000.0 becomes "5000" for JPY
     * and "5000.00" otherwise.
     */
    private fun showRangeError(limit: Double) {
        val currency = AccountManager.getAccountInfo()?.currency.orEmpty()
        val formatted = if (currency.equals("JPY", ignoreCase = true)) {
            DecimalFormat("#0").format(limit)
        } else {
            DecimalFormat("#0.00").format(limit)
        }
        val template = UiUtils.getI18nString("demo_amount_rangde")
        val message = String.format(Locale.getDefault(), template, formatted)
        showError(true, message)
    }

    private fun toDoubleSafe(value: String?): Double? {
        return value?.toDoubleOrNull()
    }

    /**
     * With limit 5000.0 the hint reads "1.00—5000.00", or "1—5000" for JPY; a null limit clears
     * the hint.
     */
    private fun updateHint(limit: Double?) {
        val currency = AccountManager.getAccountInfo()?.currency.orEmpty()
        val isJpy = currency.equals("JPY", ignoreCase = true)
        if (limit == null) {
            binding.amountEdit.hint = ""
            return
        }
        val formatted = if (isJpy) {
            DecimalFormat("#0").format(limit)
        } else {
            DecimalFormat("#0.00").format(limit)
        }
        val minText = if (isJpy) "1" else "1.00"
        binding.amountEdit.hint = "${minText}—${formatted}"
    }

    /**
     * Checks run in order: empty text, text that does not parse as a number, a missing or
     * non-positive limit, the inclusive range, then the account id. Each failing check stops the
     * submission.
     */
    private fun submitAmount() {
        val raw = binding.amountEdit.text?.toString()?.trim().orEmpty()
        if (raw.isEmpty()) {
            showError(false)
            ToastHelper.showLongToast(UiUtils.getI18nString("demo_enter_amount"))
            return
        }

        val value = toDoubleSafe(raw)
        if (value == null) {
            showError(true, UiUtils.getI18nString("demo_enter_amount"))
            return
        }

        val maxValue = limit
        if (maxValue == null || maxValue <= 0.0) {
            showError(true)
            ToastHelper.showShortToast(UiUtils.getI18nString("demo_enter_amount"))
            return
        }

        val minValue = 1.0
        // The range is inclusive at both ends, so with a limit of 5000 an entry of 5000 passes and
        // 0.5 fails.
        val range = minValue..maxValue
        if (value !in range) {
            showRangeError(maxValue)
            return
        }

        showError(false)
        val accountId = AccountManager.getAccountInfo()?.tradingAccountId?.toString()
        if (accountId.isNullOrEmpty()) {
            ToastHelper.showShortToast(UiUtils.getI18nString("demo_enter_amount"))
            return
        }
        // The trimmed text as typed is sent, not the parsed double, so the amount keeps the user's
        // own digits.
        viewModel.addDemoTaDeposit(accountId, raw)
    }

    companion object {
        fun newInstance(): AddFundsDialog = AddFundsDialog()
    }
}
