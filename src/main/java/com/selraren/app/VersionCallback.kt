package com.selraren.app

import androidx.annotation.Nullable
import callback.ApiCallback
import state.LoginStateController

/**
 * Only a successful refresh clears LoginStateController.needRefresh; errors leave it set.
 */
class VersionCallback : ApiCallback<Nullable>() {
    override fun onSuccess(data: Nullable?) {
        super.onSuccess(data)
        LoginStateController.needRefresh = false
    }
}
