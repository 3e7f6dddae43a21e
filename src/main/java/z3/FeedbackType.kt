package z3

/**
 * 反馈问题类型：name 为显示文字（选择列表里显示的也是它），id 为提交时的 feedbackType，从 1 开始。
 */
data class FeedbackType(val name: String, val id: Int) {
    override fun toString(): String = name
}
