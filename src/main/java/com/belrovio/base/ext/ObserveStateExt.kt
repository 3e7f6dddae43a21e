package com.belrovio.base.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import callback.DataCallback
import com.belrovio.base.StatusView
import state.ResultState

/**
 * Observes a request's ResultState for owner (a screen): results go to callback as
 * FunctionObserver hands them on, and with showStatus the screen also shows loading, success or
 * error.
 */
fun <T, O> LiveData<ResultState<T>>.observeState(owner: O, showStatus: Boolean, callback: DataCallback<T>)
        where O : LifecycleOwner, O : StatusView {
    observe(owner, FunctionObserver(showStatus, owner, callback))
}

/**
 * observeState with the callback before the status flag: vmObserverDefault(owner, callback, false).
 */
fun <T, O> LiveData<ResultState<T>>.vmObserverDefault(owner: O, callback: DataCallback<T>, showStatus: Boolean)
        where O : LifecycleOwner, O : StatusView {
    observeState(owner, showStatus, callback)
}
