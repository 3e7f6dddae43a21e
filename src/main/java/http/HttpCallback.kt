package http

import callback.DataCallback

/**
 * 网络请求回调，object : HttpCallback<T>() 按需覆写 onComplete/onSuccess/onError；默认什么都不做。
 */
abstract class HttpCallback<T> : DataCallback<T>
