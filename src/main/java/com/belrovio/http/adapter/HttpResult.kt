package com.belrovio.http.adapter

/**
 * Outcome of a request made through FlowCallAdapterFactory: Success with the data, NoDataSuccess
 * when the server succeeded without data, Failure with the error.
 */
sealed class HttpResult<out T> {

    data class Success<out T>(val value: T) : HttpResult<T>()

    object NoDataSuccess : HttpResult<Nothing>()

    data class Failure(val exception: Throwable) : HttpResult<Nothing>()

    /** Success and NoDataSuccess both count as success. */
    fun isSuccess(): Boolean = this !is Failure

    fun isFailure(): Boolean = this is Failure

    fun getOrNull(): T? = (this as? Success)?.value

    fun exceptionOrNull(): Throwable? = (this as? Failure)?.exception
}
