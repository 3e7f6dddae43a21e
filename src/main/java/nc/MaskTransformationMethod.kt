package nc

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View

/**
 * Hides an amount while the "eye" is closed: the view shows "****" whatever its text, and
 * getText still returns the real amount, so it can be read back and shown again by removing the
 * transformation.
 */
class MaskTransformationMethod : TransformationMethod {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence = "****"

    override fun onFocusChanged(
        view: View?,
        sourceText: CharSequence?,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
    }
}
