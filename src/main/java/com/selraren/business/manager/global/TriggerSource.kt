package com.selraren.business.manager.global

/**
 * 触发全局数据更新的场景（GlobalEventManager.handleUpdate 按它决定更新哪些数据）
 */
enum class TriggerSource {
    /** 应用回到前台 */
    FOREGROUND,

    /** 断网后网络恢复 */
    NETWORK_RECONNECT,

    /** 开户完成 */
    OPEN_ACCOUNT,

    /** Socket 重连成功 */
    SOCKET_RECONNECT,

    /** 网页登录 */
    WEB_LOGIN,

    /** 账户被删除 */
    ACCOUNT_DELETED
}
