package com.belrovio.bean

import java.io.Serializable

/**
 * 底部选择框的一项：text 为显示文字（也用于匹配选中项），value 为对应取值，extra 为附加信息
 */
data class DialogBottomBean(
    var text: String,
    var value: String = "",
    var extra: String = ""
) : Serializable
