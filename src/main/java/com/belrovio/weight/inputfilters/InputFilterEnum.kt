package com.belrovio.weight.inputfilters

/**
 * 输入控制的类型枚举
 */
enum class InputFilterEnum {
    /**
     * Each value names one kind of input restriction for the filter to apply.
     */
    NoEmoticon, //表情控制

    Number, //数字控制

    Character, //字符控制

    NumberChar //字符数字控制

}
