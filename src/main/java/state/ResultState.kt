package state

import com.belrovio.exception.AppException

/**
 * 请求结果状态：加载中、成功（带数据）、失败（带 errorCode/errorMsg）。
 *
 * Callers check the states under two names: Loading/Success/Error and
 * LoadingState/SuccessState/ErrorState. Each short name is a sealed class whose only subclass is
 * the *State one, so a `when` over either set of names is exhaustive and both match the same value.
 */
sealed class ResultState<out T> {

    sealed class Loading : ResultState<Nothing>()

    /** 加载中 */
    object LoadingState : Loading()

    sealed class Success<out T>(val data: T) : ResultState<T>() {
        /** Same as data; some callers read it under this name. */
        val requestData: T
            get() = data
    }

    /** 成功，data 为返回的数据 */
    class SuccessState<out T>(data: T) : Success<T>(data)

    sealed class Error(val error: AppException) : ResultState<Nothing>() {
        /** Same as error; some callers read it under this name. */
        val exception: AppException
            get() = error
    }

    /** 失败，error 带 errorCode 和 errorMsg */
    class ErrorState(error: AppException) : Error(error)
}
