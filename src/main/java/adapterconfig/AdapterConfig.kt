package adapterconfig

import handler.FailureHandler

/**
 * CallAdapter 的配置；默认失败处理只打印异常
 */
class AdapterConfig(
    val failureHandler: FailureHandler = FailureHandler { it.printStackTrace() }
)
