/*
 * Shows a paged list of transactions for the account and transaction type passed in through
 * newInstance, backed by TransactionViewModel. initData reads the arguments, subscribes to the
 * "refresh" bus event and to user updates, wires item clicks, and requests the first page.
 * initHttpCallback then fills the adapter from transactionList results. The refresh event and user
 * updates of type "2", "3" or "4" both reload from the first page through fetchData. Tapping a row
 * opens TransactionDetailsActivity with that row's TransactionData.
 */
package com.selraren.profile.fargment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.ext.getParcelableCompat
import com.belrovio.base.ext.vmObserverDefault
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.TransactionData
import com.selraren.business.bean.UserUpdate
import com.selraren.profile.R
import com.selraren.profile.activity.TransactionDetailsActivity
import com.selraren.profile.adapter.TransactionAdapter
import com.selraren.profile.viewmodel.TransactionViewModel
import http.HttpCallback
import databinding.FragmentTransactionBinding
import socket.LiveDataObserver as LiveDataHelper
import mvvm.BaseMvvmFragment

/**
 * 交易记录Fragment
 *
 */

class TransactionFragment(): BaseMvvmFragment<FragmentTransactionBinding,TransactionViewModel>() {

    //交易数据类型
    var transactionType = 0

    //账户及服务器信息
    var accountInfo:AccountInfo?=null

    override fun getLayoutId(): Int = R.layout.fragment_transaction

    /**
     * Arguments must be read before fetchData, because the request uses transactionType and
     * accountInfo. Without arguments the type stays 0 and accountInfo stays null.
     */
    override fun initData() {
        arguments?.let { transactionType = it.getInt("transactionType")}
         arguments?.getParcelableCompat("accountInfo", AccountInfo::class.java)?.let { accountInfo = it }

        //监听刷新事件
        LiveEventBus.get<Boolean>("refresh").observe(this,{ onRefreshEvent(it) })

        //请求交易数据
        fetchData(false)

        //监听用户数据刷新结果
        LiveDataHelper.observeUserUpdate(this,{onUserUpdate(it) })
        //监听列表Item项点击
        adapter.setOnItemClickListener { adapter, _, position -> onItemClick(adapter,position) }
        initHttpCallback()
    }

    /**
     * The event value is ignored, so any post on "refresh", true or false, reloads the list.
     */
    private fun onRefreshEvent(refresh:Boolean?){
        fetchData(true)
    }

    private fun onUserUpdate(update: UserUpdate){
        if("2" == update.type || "3" == update.type || "4" == update.type){
         fetchData(true)
     }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int){
        val data =  adapter.data[position] as TransactionData
        val intent = Intent(context, TransactionDetailsActivity::class.java)
        intent.putExtra("transaction_data",data)
        startActivity(intent)
    }

    /**
     * Reloads from the first page when refresh is true. When accountInfo is null, the nullable
     * equals returns false, so the list is still requested. Only state "3" skips the request and
     * shows the empty view.
     */
    private fun fetchData(refresh:Boolean){
        //账户状态为"3"时不请求数据列表,直接显示空视图
        if(!accountInfo?.state.equals("3")) {
            viewModel.loadTransactionList(refresh, transactionType, accountInfo?.account.toString(), accountInfo?.serverId.toString())
        }else{
            mBinding.rlNoTrade.visibility = View.VISIBLE
        }
    }

    private val adapter: TransactionAdapter by lazy { TransactionAdapter() }

    private fun initHttpCallback(){
        viewModel.transactionList.vmObserverDefault(this,object :
            HttpCallback<List<TransactionData>?>(){
            // A null list only ends the refresh spinner and changes nothing else.
            override fun onSuccess(data:List<TransactionData>?) {
                super.onSuccess(data)
                mBinding.mySmartRefreshLayout.finishRefresh()
                data?.let {
                    if(it.isNotEmpty()) {
                        adapter.setNewData(it)
                        mBinding.rlNoTrade.visibility = View.GONE
                        // The adapter is attached to the RecyclerView only once a non-empty page
                        // arrives.
                        mBinding.rvTransactions.adapter = adapter
                    }else{
                        mBinding.rlNoTrade.visibility = View.VISIBLE
                        // An empty page also reaches the size check below, where 0 is below any
                        // positive pageSize, so loading ends with no more data.
                        mBinding.mySmartRefreshLayout.finishLoadMore(false)
                    }
                    // A page of pageSize items or more advances paging; a page of fewer than
                    // pageSize items ends loading.
                    if(it.size >= viewModel.pageSize) {
                        viewModel.advancePage(it.size)
                    }else{
                        mBinding.mySmartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }
        },false)
    }

    companion object {
        /**
         * 创建Fragment并传递Fragment所需参数
         */
        fun newInstance(transactionType: Int,accountInfo:AccountInfo): TransactionFragment {
            val bundle = Bundle()
            val payOfflineFragment = TransactionFragment()
            // These keys must match the ones initData reads back from arguments.
            bundle.putInt("transactionType", transactionType)
            bundle.putParcelable("accountInfo",accountInfo)
            payOfflineFragment.arguments = bundle
            return payOfflineFragment
        }
    }

}
