package com.dorvoFen.enumType

/**
 * Ad placement types: value is the adType the server sends in AdDataBean and expects in the
 * "adType" array of the ad list request.
 */
enum class AdContentTypeEnum(val value: Int) {
    SPLASH(1),
    BANNER(2),
    FLOATING_COLLAR(3),
    HOME_DIALOG(4),
    MARQUEE(5),
    SOCIAL_BANNER(6),
    OPERATION_BANNER(7),
    FLOAT_BANNER(8),
    LOGIN_BANNER(9),
}
