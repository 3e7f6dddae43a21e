package com.selraren.app

import androidx.annotation.Nullable
import callback.ApiCallback
import status.AppStatus

/**
 * Only a successful refresh clears AppStatus.needRefresh; errors leave it set.
 */
class VersionCallback : ApiCallback<Nullable>() {
    override fun onSuccess(data: Nullable?) {
        super.onSuccess(data)
        AppStatus.needRefresh = false
    }
}
