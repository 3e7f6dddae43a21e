/*
 * Lets the order dialog report each scroll step of its content to its owner as a signed distance.
 */
package callback

/**
 * 下单弹窗的回调：弹窗内容滚动时告知滚动的距离（向下为正、向上为负，不会是 0）。
 */
interface OrderDialogCallback {
    fun onScrolled(dy: Int)
}
