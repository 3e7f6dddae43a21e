/*
 * ViewModel base that signals loading through loadState, which BaseActivity observes to show or
 * hide its loading dialog.
 */
package com.belrovio.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import livedata.LoadStateLiveData

/**
 * 提供基础的加载反馈
 *
 */
open class BaseViewModel : ViewModel(), DefaultLifecycleObserver {

    @JvmField
    val loadState = LoadStateLiveData()

    /**
     * 关闭加载
     *    */
    fun dismissLoading(){
        // postValue is used, so this and showLoading can be called from any thread and are
        // delivered on the main thread.
        loadState.postValue(false)
    }

    /**
     * 显示加载
     *    */
    fun showLoading() {
        loadState.postValue(true)
    }

    /**
     * 开始时显示加载，出错时关闭加载
     */
    fun <T> transFlow(flow: Flow<T>): Flow<T> = flow.onStart {
        showLoading()
    }.catch {
        dismissLoading()
        throw it
    }
}
