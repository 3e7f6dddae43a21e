package com.belrovio.base

import com.belrovio.base.state.EBaseViewStatus

/**
 * A screen that shows loading, success, error and empty states. Result observers receive the
 * screen as a StatusView and switch its state; the other names do the same thing.
 */
interface StatusView {

    fun setStatus(status: EBaseViewStatus)

    fun showViewStatus(status: EBaseViewStatus) = setStatus(status)

    fun changeViewStatus(status: EBaseViewStatus) = setStatus(status)

    fun setViewStatus(status: EBaseViewStatus) = setStatus(status)

    fun updateViewStatus(status: EBaseViewStatus) = setStatus(status)

    fun onState(status: EBaseViewStatus) = setStatus(status)
}
