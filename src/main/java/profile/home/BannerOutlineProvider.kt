/*
 * Gives a view a rounded-rectangle outline over its full bounds, with 8 dp corners converted to
 * pixels.
 */
package profile.home

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.belrovio.base.ext.dp

/**
 * 轮播图圆角裁剪（配合 setClipToOutline(true)）。
 */
class BannerOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, 8f.dp.toFloat())
    }
}
