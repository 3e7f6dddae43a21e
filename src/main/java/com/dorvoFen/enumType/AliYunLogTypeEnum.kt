package com.dorvoFen.enumType

/**
 * Log types uploaded to Aliyun: value is sent as "errorType" beside "errorMsg".
 */
enum class AliYunLogTypeEnum(val value: String) {
    USERINFO_GET_ERROR("UserInfoGetError"),
    TRADING_VIEW_ERROR("TradingViewError"),
    HTTP_ERROR("HttpError"),
    CHECK_HTTP_ERROR("CheckHttpError"),
}
