/*
 * Shows the first entry of the prediction list for one symbol and lets the user delete it after
 * confirming. initView registers the observers and then requests the list. Results arrive on
 * predictioningList as ResultState, which set the view status and are routed through a
 * DataCallback that fills in the price, direction and validity texts. predictingData is filled on
 * a non-empty result and read when a delete is confirmed. A successful delete posts refresh
 * command 2 on PredictionEventBus. A refresh command of 1, or a symbol event equal to symbolName,
 * requests the list again.
 */
package com.selraren.market.fragment

import android.view.View
import callback.DataCallback
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.belrovio.util.ToastView
import com.dorvoFen.utils.MarketColorScheme
import com.selraren.business.bean.PredictionItemBean
import com.selraren.market.R
import com.selraren.market.viewmodel.PredictionPriceViewModel
import app.ui.common.BaseVmFragment
import app.ui.common.getI18nString as i18nString
import app.databinding.PredictionItemBindingBase
import delegate.StoreDelegates
import app.dialog.MessageDialog
import event.PredictionEventBus
import state.ResultState
import symbol.SymbolInfoProvider
import app.common.PriceFormatter

class PredictionPriceListFragment : BaseVmFragment<PredictionItemBindingBase, PredictionPriceViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_prediction_price_list
    }

    /**
     * Set by newInstance; it is used for every list request and compared against symbol events.
     */
    private var symbolName: String by StoreDelegates.create()

    /**
     * Assigned only from a non-empty result; confirmDelete reads it, so a delete needs a prior
     * non-empty load.
     */
    private lateinit var predictingData: PredictionItemBean //预测的数据

    // binding and viewModel come from BaseFragment (same types), so the private aliases are gone.

    override fun initView() {
        attachStatusController(binding.contentView)

        binding.deleteContainer.setOnClickListener { onDeleteClick(it) }

        // The observers are registered before the first request below.
        observeViewModel()

        viewModel.getPredictingList(symbolName)

        binding.monitorText.setOnClickListener { onSwitchProductClick(it) }

    }

    private fun observeViewModel(){
        // These bus observers take the fragment itself as owner, not viewLifecycleOwner as the
        // LiveData observers do.
        PredictionEventBus.observeRefresh(this) { command ->
            onRefreshEvent(command)
        }
        PredictionEventBus.observeSymbol(this) { symbol ->
            onSymbolChanged(symbol)
        }
        viewModel.apply {
            val predictionCallback = object : DataCallback<ArrayList<PredictionItemBean>> {
                override fun onSuccess(data: ArrayList<PredictionItemBean>?) {
                    // On an empty or null list, predictingData keeps whatever value it had before.
                    if (data.isNullOrEmpty()) {
                        showEmpty()
                    } else {
                        showSuccess()
                        predictingData = data[0]
                        // The number of digits comes from the symbol info for productName, with a
                        // null name looked up as an empty string; if no info or digits are found,
                        // 2 digits are used.
                        binding.predictPriceText.text = PriceFormatter.format(predictingData.predictPrice, SymbolInfoProvider.getSymbolInfoOrDefault(predictingData.productName?:"")?.digits?:2)
                        // Only trend 1 shows the fall icon and text; any other value, 0 included,
                        // shows the rise ones.
                        if (predictingData.trend == 1){
                            binding.predictionIcon.setImageResource(MarketColorScheme.predictingDownIcon)
                            binding.predictDirectionText.text = i18nString("price_fall_to")
                        }else{
                            binding.predictionIcon.setImageResource(MarketColorScheme.predictingUpIcon)
                            binding.predictDirectionText.text = i18nString("price_rises_to")
                        }
                        // Only expirationType 1 reads as valid today; any other value reads as
                        // valid for three days.
                        binding.predictTimeText.text = if (predictingData.expirationType == 1) i18nString("effective_today") else i18nString("valid_for_three_days")
                    }
                }

                override fun onComplete() {
                }

                override fun onError(code: Int, message: String?) {
                    showError()
                }

            }
            predictioningList.observe(this@PredictionPriceListFragment.viewLifecycleOwner) { state ->
                when (state) {
                    is ResultState.Loading -> setViewStatus(EBaseViewStatus.LOADING)
                    is ResultState.Success -> {
                        predictionCallback.onComplete()
                        // SUCCESS is set before onSuccess, which can still switch the view to
                        // empty.
                        setViewStatus(EBaseViewStatus.SUCCESS)
                        predictionCallback.onSuccess(state.data)
                    }
                    is ResultState.Error -> {
                        predictionCallback.onComplete()
                        // ERROR is set, onError then calls showError, and the message is also
                        // toasted.
                        setViewStatus(EBaseViewStatus.ERROR)
                        predictionCallback.onError(state.error.errorCode, state.error.errorMsg)
                        ToastView.show(state.error.errorMsg, ToastView.TipType.FAIL)
                    }
                }
            }

            // Only a successful delete does anything in the callback; on failure the toast below
            // is the only feedback.
            val deleteCallback = DeleteResultCallback()
            deleteNullData.observe(this@PredictionPriceListFragment.viewLifecycleOwner) { state ->
                when (state) {
                    is ResultState.Loading -> {}
                    is ResultState.Success -> {
                        deleteCallback.onComplete()
                        deleteCallback.onSuccess(state.data)
                    }
                    is ResultState.Error -> {
                        deleteCallback.onComplete()
                        deleteCallback.onError(state.error.errorCode, state.error.errorMsg)
                        ToastView.show(state.error.errorMsg, ToastView.TipType.FAIL)
                    }
                }
            }
        }

    }

    companion object {

        fun newInstance(symbolName: String): PredictionPriceListFragment {
            var fragment = PredictionPriceListFragment()
            fragment.symbolName = symbolName
            return fragment
        }
    }

    private fun onRefreshEvent(command: Int){
        // Only command 1 reloads; the 2 that DeleteResultCallback posts does not match here.
        if (command == 1){
            //重新获取预测数据
            viewModel.getPredictingList(symbolName)
        }
    }

    private fun onSymbolChanged(session: String) {
        // Events for other symbols are ignored.
        if (session == symbolName){
            viewModel.getPredictingList(symbolName)
        }
    }

    private fun onDeleteClick(view: View) {
        MessageDialog.factory.create(requireActivity())
            .setMessage(i18nString("delete_prediction"))
            .setCancelButton(
                i18nString("cancel")
            )
            .setConfirmButton(i18nString("confirm")
            ) {
                confirmDelete()
            }.show()
    }

    private fun confirmDelete() {
        viewModel.deletePredicting(predictingData.predictId)
    }

    private fun onSwitchProductClick(view: View) {
        // Only shows an informational dialog with an OK button; no product is switched.
        MessageDialog.factory.create(requireActivity())
            .setMessage(i18nString("switching_products"))
            .setOkButton(
                i18nString("ok")
            ).show()
    }

    override fun onRetry() {
        super.onRetry()
        viewModel.getPredictingList(symbolName)
    }

    /**
     * A nested, non-inner class, so it holds no fragment reference and reaches the string lookup
     * through the top-level import.
     */
    class DeleteResultCallback : DataCallback<Any?> {
        override fun onSuccess(data: Any?) {
            showDeleteSuccess(data)
        }

        override fun onError(code: Int, message: String?) {
        }

        override fun onComplete() {
        }

        private fun showDeleteSuccess(data: Any?) {
            // Posts command 2 on the bus.
            PredictionEventBus.postRefresh(2)
            ToastHelper.showShortToast(i18nString("success"))
        }
    }
}
