package callback

/**
 * 请求结果回调：先 onComplete，再 onSuccess 或 onError。所有方法默认什么都不做，按需覆写。
 */
interface DataCallback<in T> {

    fun onComplete() {
    }

    fun onSuccess(data: T?) {
    }

    fun onError(code: Int, msg: String?) {
    }
}
