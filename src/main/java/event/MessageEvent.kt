package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 全局消息事件：code 表示事件类型（1 请求成功/提交成功，2 网络异常，2000x 解析等异常），message 为附加信息。
 */
data class MessageEvent(val code: Int, val message: String) : LiveEvent
