/*
 * Fetches the area-code list by passing a request built from ApiServiceManager and
 * AreaCodeService, together with the areaCodes LiveData, to launchOnUI.
 */
package com.selraren.login.dialog

import androidx.lifecycle.MutableLiveData
import api.AreaCodeService
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchOnUI
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AreaCodeData
import http.ApiServiceManager

class DialogViewModel : BaseViewModel() {

    val areaCodes = MutableLiveData<BaseResult<List<AreaCodeData>>>()

    fun getAreaCode() {
        launchOnUI({ ApiServiceManager.create(AreaCodeService::class.java).getAreaCode() }, areaCodes)
    }
}
