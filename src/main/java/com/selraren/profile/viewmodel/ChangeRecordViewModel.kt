/*
 * Keeps paging state for a list of leverage change records and sends requests through
 * ProfileApiService. launch delivers each outcome as a RequestState into changeRecords or
 * cancelResult. getChangeRecord loads the page held in pageNum, and callers move to the next page
 * with advancePage after a full page arrives.
 */
package com.selraren.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launch
import com.selraren.business.bean.LeverChangeRecordData
import network.ServiceLocator
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import service.ProfileApiService
import state.ResultState as RequestState

/**
 * 杠杆倍数修改记录
 *
 */

class ChangeRecordViewModel: BaseViewModel() {

    //杠杆修改记录
    var changeRecords = MutableLiveData<RequestState<List<LeverChangeRecordData>>>()
    //取消结果
    var cancelResult = MutableLiveData<RequestState<String>>()
    //当前页
    var pageNum = 1
    //每页数据条数
    var pageSize = 10


    /**
     * Sends account, selraRenId and the record id as leverage_change_id in a JSON request body.
     */
    fun cancelChange(account:String,selraRenId:String,id:Int){
       val jsonObject = JSONObject()
       jsonObject.put("account",account)
       jsonObject.put("selraRenId",selraRenId)
       jsonObject.put("leverage_change_id",id)
       launch(
           {
               ServiceLocator.get(ProfileApiService::class.java).cancelLeverageChange(
                   jsonObject.toString().toRequestBody()
               )
           }, cancelResult
       )
    }

    fun getChangeRecord(refresh:Boolean,account:String,selraRenId:String){
        // A refresh restarts at page 1 however far paging has gone.
        if(refresh) pageNum = 1
        launch(
            { ServiceLocator.get(ProfileApiService::class.java).getLeverageChangeRecord(pageNum, pageSize,account,selraRenId) }, changeRecords
        )
    }

    fun advancePage(size:Int){
        // Compares size with pageSize: size 10 at page 3 moves to page 4, size 2 at page 3 stays.
        if(size >= pageSize) pageNum++
    }
}
