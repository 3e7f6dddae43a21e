/*
 * Shows a paged list of price predictions with status and product filters, pull-to-refresh,
 * load-more and delete-with-confirmation. initView wires the adapter, filter buttons and refresh
 * listener, subscribes to three ViewModel LiveData streams, then triggers a refresh. List requests
 * go through onRefresh or onLoadMore, and results come back through the detailPredictList
 * observer. pageNumber and the two filters are shared by those requests and that observer.
 */
package com.selraren.market.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PriceAlertItemBaseBinding
import app.dialog.MessageDialog
import app.market.adapter.PredictionPriceAdapter
import app.ui.common.BaseVmFragment
import app.ui.common.UiUtils
import com.belrovio.base.BaseListAdapter
import com.belrovio.base.ext.FunctionObserver32
import com.belrovio.customview.ToastHelper
import com.dorvoFen.ui.dialog.StringSelectDialog
import com.selraren.business.bean.PredictionItemBean
import com.selraren.market.R
import com.selraren.market.viewmodel.PredictionPriceViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dialog.DialogHelper
import callback.DataCallback
import callback.ApiCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.databinding.RefreshRecyclerBaseBinding

class PredictionDetailListFragment : BaseVmFragment<RefreshRecyclerBaseBinding, PredictionPriceViewModel>(),
    OnRefreshLoadMoreListener {

    /**
     * Index chosen in the status dialog: 0 all, 1 monitoring, 2 success, 3 fail; it is sent with
     * both the detail-list and the product-list requests.
     */
    private var statusFilter = 0
    /**
     * Adapter position of the item whose delete dialog was last opened; it is -1 until one is
     * opened and is read only when a deletion succeeds.
     */
    private var clickedPosition: Int = -1
    /**
     * 1 means a refresh and anything above 1 a load-more; the list observer reads it to decide
     * whether to replace or append data.
     */
    private var pageNumber = 1

    private var productFilter: String = ""

    private val productList = ArrayList<String>()

    private lateinit var adapter: PredictionPriceAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_prediction_detail_list
    }

    override fun initView() {
        val recyclerView: RecyclerView = binding.mRecyclerView
        attachStatusController(recyclerView)
        val itemListener: BaseListAdapter.ItemActionListener =
            BaseListAdapter.ItemActionListener { binding, item, position ->
                showDeleteConfirm(binding as PriceAlertItemBaseBinding, item as PredictionItemBean, position)
            }
        adapter = PredictionPriceAdapter(requireActivity(), 2, itemListener)
        val layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.mRecyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        binding.statusText.setOnClickListener { onStatusFilterClick(it) }
        binding.productText.setOnClickListener { onProductFilterClick(it) }
        binding.mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        observeViewModel()
        // autoRefresh reaches onRefresh through the listener set above, so page 1 is requested
        // with the current filters; the product names for the filter dialog are fetched separately
        // next.
        binding.mSmartRefreshLayout.autoRefresh()
        viewModel.getPredictProductList(statusFilter)
    }

    override fun loadData() {
        super.loadData()
        hideLoading()
        // Reloads the product names and calls onRefresh directly, without the refresh animation,
        // so the list restarts at page 1.
        viewModel.getPredictProductList(statusFilter)
        val refreshLayout: SmartRefreshLayout = binding.mSmartRefreshLayout
        onRefresh(refreshLayout)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNumber = 1
        viewModel.getPredictingDetailList(productFilter, statusFilter, pageNumber)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request; onError in the list observer steps it back if the
        // request fails.
        pageNumber++
        viewModel.getPredictingDetailList(productFilter, statusFilter, pageNumber)
    }

    private fun observeViewModel() {
        // Passing false leaves this fragment's status view untouched during deletes; a failure
        // shows only as the observer's toast, since onError here is empty.
        viewModel.deleteNullData.observe(this,
            Observer(DeleteNullResultObserver(false, this,
                object: DataCallback<Any?> {
                    override fun onSuccess(data: Any?) {
                        adapter.removeItem(clickedPosition)
                        if (adapter.mDatas.isNullOrEmpty()) {
                            showEmpty()
                        }
                        ToastHelper.showShortToast(UiUtils.getI18nString("success"))
                    }
                    override fun onError(errorCode: Int, errorMsg: String?) {

                    }
                    override fun onComplete() {

                    }
                })
            ))
        viewModel.detailPredictList.observe(this,
            Observer(DetailListResultObserver(false, this,
                object: DataCallback<Any?> {
                    override fun onSuccess(data: Any?) {
                        val dataList = data as ArrayList<PredictionItemBean>?
                        if (pageNumber > 1) {
                            if (dataList.isNullOrEmpty()) {
                                binding.mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                binding.mSmartRefreshLayout.finishLoadMore()
                                adapter.addData(dataList)
                            }
                        } else {
                            // Refresh branch: an empty first page shows the empty view without
                            // calling setData, and a non-empty one replaces the adapter data.
                            binding.mSmartRefreshLayout.finishRefresh()
                            if (dataList.isNullOrEmpty()) {
                                showEmpty()
                            } else {
                                adapter.setData(dataList)
                            }
                        }
                    }
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        // A failed load-more rolls the page back, e.g. a failed page 3 leaves
                        // pageNumber at 2, so the next load-more asks for page 3 again.
                        if (pageNumber > 1) {
                            pageNumber--
                            binding.mSmartRefreshLayout.finishLoadMore(false)
                        } else {
                            binding.mSmartRefreshLayout.finishRefresh(false)
                        }
                        showError()
                    }
                    override fun onComplete() {
                        // The observer calls onComplete before onSuccess and onError, so the
                        // loading view is hidden on either outcome.
                        hideLoading()
                    }
                })
            ))
        viewModel.predictAllProduct.observe(this,
            Observer(AllProductResultObserver(false, this,
                object: ApiCallback<Any?>() {
                    override fun onSuccess(data: Any?) {
                        // A non-empty result becomes the dialog options with the all-products
                        // label put first, e.g. [A, B] becomes [All products, A, B]; null or empty
                        // clears the list, leaving the dialog with no options.
                        val allProductList = data as ArrayList<String>?
                        if (!allProductList.isNullOrEmpty()) {
                            productList.clear()
                            productList.addAll(allProductList)
                            productList.add(0, UiUtils.getI18nString("all_products"))
                        } else {
                            productList.clear()
                        }
                    }
                })
            ))
    }

    private fun showDeleteConfirm(binding: PriceAlertItemBaseBinding, item: PredictionItemBean, position: Int) {
        this.clickedPosition = position
        MessageDialog.factory.create(requireActivity())
            .setMessage(UiUtils.getI18nString("delete_prediction"))
            .setCancelButton(UiUtils.getI18nString("cancel"))
            .setConfirmButton(UiUtils.getI18nString("confirm")) {
                deletePrediction(item)
            }
            .show()
    }

    private fun deletePrediction(item: PredictionItemBean) {
        viewModel.deletePredicting(item.predictId)
    }

    fun onStatusFilterClick(view: View?) {
        showStatusDialog()
    }

    fun onProductFilterClick(view: View?) {
        showProductDialog()
    }

    fun showStatusDialog() {
        val currentStatus = binding.statusText.text.toString()
        val statuses: ArrayList<String> = arrayListOf(
            UiUtils.getI18nString("all_statuses"),
            UiUtils.getI18nString("monitoring"),
            UiUtils.getI18nString("success"),
            UiUtils.getI18nString("fail")
        )
        val dialog = StringSelectDialog(requireActivity(), currentStatus, statuses, binding.statusText.width,
            object: StringSelectDialog.OnItemSelectListener {
            override fun onItemSelected(data: String, position: Int) {
                binding.statusText.text = data
                // The chosen index becomes the status code, e.g. picking fail sets 3, and
                // autoRefresh then reloads page 1 with it.
                statusFilter = position
                binding.mSmartRefreshLayout.autoRefresh()
            }
        })
        DialogHelper.show(requireContext(), dialog)
    }

    fun showProductDialog() {
        val currentProduct = binding.productText.text.toString()
        val dialog = StringSelectDialog(requireActivity(), currentProduct, productList, binding.productText.width,
            object: StringSelectDialog.OnItemSelectListener {
            override fun onItemSelected(data: String, position: Int) {
                binding.productText.text = data
                // With a filter set, position 0 (the all-products label) clears it and any other
                // choice replaces it; with none set, any name but that label sets it, e.g. from
                // empty, picking B sets B.
                if (productFilter.isNotEmpty()) {
                    productFilter = if (position == 0) "" else data
                } else {
                    if (data != UiUtils.getI18nString("all_products")) {
                        productFilter = data
                    }
                }
                binding.mSmartRefreshLayout.autoRefresh()
            }
        })
        DialogHelper.show(requireContext(), dialog)
    }

}
