package observer

import callback.ApiCallback

/**
 * 列表请求结果的回调（startSimpleListObserver 调用）：先 onComplete，再 onSuccess 或 onError。
 */
abstract class ListObserverCallback : ApiCallback<List<Any?>>()

/**
 * 单个请求结果的回调（startSimpleObserver 调用）：先 onComplete，再 onSuccess 或 onError。
 */
abstract class SimpleObserverCallback : ApiCallback<Any>()
