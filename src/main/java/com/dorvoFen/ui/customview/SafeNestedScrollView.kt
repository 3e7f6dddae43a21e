/*
 * A NestedScrollView that guards against focus held by views outside its own hierarchy.
 * isDescendant walks a view's parent chain, and requestChildFocus passes only descendant focus on.
 * onSizeChanged swallows the matching IllegalArgumentException, and scrollToDescendant scrolls to
 * descendants or pages down otherwise.
 */
package com.dorvoFen.ui.customview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

class SafeNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {


    /**
     * The target's top is taken in this scroll view's coordinates, so a view nested inside an
     * inner layout scrolls to its own place.
     */
    fun scrollToDescendant(target: View) {
        if (isDescendant(target)) {
            val rect = Rect()
            offsetDescendantRectToMyCoords(target, rect)
            scrollTo(0, rect.top)
        } else {
            // For a view outside this hierarchy, it instead pages down by one screen after a post.
            post { safePageDown() }
        }
    }
    private fun clearFocusIfOutside() {
        focusedChild?.let {
            if (!isDescendant(it)) {
                clearFocus()
            }
        }
    }

    /**
     * 判断 view 是否是当前 NestedScrollView 的后代
     */
    private fun isDescendant(view: View): Boolean {
        // Starts at the parent, so passing this view itself returns false.
        var parent = view.parent
        while (parent != null) {
            if (parent == this) {
                return true
            }
            parent = parent.parent
        }
        return false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        try {
            super.onSizeChanged(w, h, oldw, oldh)
        } catch (e: IllegalArgumentException) {
            // 捕获焦点异常，清除焦点
            if (e.message?.contains("descendant") == true) {
                clearFocus()
                // 延迟清除不属于当前视图的焦点
                post { clearFocusIfOutside() }
            } else {
                throw e // 抛出其他异常
            }
        }
    }
    override fun requestChildFocus(child: View?, focused: View?) {
        if (focused != null && isDescendant(focused)) {
            super.requestChildFocus(child, focused)
        } else {
            clearFocus() // 防止非法焦点传递
        }
    }



    private fun safePageDown() {
        pageScroll(FOCUS_DOWN)
    }
}
