/*
 * Base fragment that tints EditText cursors across its inflated layout and tracks a "dc"
 * connection flag. After initBinding, tintCursors walks the whole view tree. onAttach applies the
 * loading theme only when no saved config exists. onViewCreated subscribes to the connection
 * stream and mirrors each value into the field, into AppPrefs.dcStatus and into
 * onDcConnectChanged.
 */
package app.ui.common

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.belrovio.base.BaseViewModel
import com.belrovio.base.BaseFragment
import com.belrovio.log.LogUploadManager
import com.dorvoFen.R
import com.dorvoFen.initApp.AppInitHelper
import socket.LiveDataObserver
import config.AppConfig2

abstract class BaseVmFragment<V : ViewDataBinding, VM : BaseViewModel> : BaseFragment<V, VM>() {

    /**
     * Captured from the stored value when the fragment is constructed, so isDcConnected has an
     * answer before LiveDataObserver first emits.
     */
    private var dcConnected = AppPrefs.dcStatus

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        super.initBinding(inflater, container)
        // Tinting needs the inflated root, so it runs only after super.initBinding.
        tintCursors(getBinding().root)
    }
    fun reportError(msg: String, msgType: String) {
        LogUploadManager.upload(mapOf("errorMsg" to msg, "errorType" to msgType))
    }
    fun tintCursors(view: View) {
        // ViewGroups recurse into every child, EditTexts get the cursor tint, and any other view
        // is left as is.
        when (view) {
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    tintCursors(view.getChildAt(i))
                }
            }

            is EditText -> {
                // API 29 and above uses the public setter; lower levels fall back to reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    (view as EditText).setTextCursorDrawable(R.drawable.common_edittext_cursor)
                } else {
                    setCursorColor(view as EditText, ContextCompat.getColor(view.context, R.color.color_text_primary))
                }
            }
        }
    }
    fun isDcConnected(): Boolean {
        return dcConnected
    }
    open fun onDcConnectChanged(isDCConnect: Boolean) {}
    /**
     * Below API 29 there is no public cursor setter, so this reads the cursor resource id from
     * TextView's private field and tints that drawable. It then stores it in the private Editor:
     * API 28 keeps a single drawable, and earlier levels keep an array of two. Any reflection
     * failure is printed and swallowed, and the cursor keeps its default look.
     */
    fun setCursorColor(editText: EditText, colorInt: Int) {
        try {
            //取得Cursor的内容
            var f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            f.isAccessible = true
            val cursorRes = f.getInt(editText)

            //构造要设定的Drawable
            val cursorDrawable = ContextCompat.getDrawable(editText.context, cursorRes)
            cursorDrawable?.setTint(colorInt)

            f = TextView::class.java.getDeclaredField("mEditor")
            f.isAccessible = true
            val editor = f[editText]

            if (Build.VERSION.SDK_INT >= 28) {
                f = editor.javaClass.getDeclaredField("mDrawableForCursor")
                f.isAccessible = true
                f[editor] = cursorDrawable
                return
            }

            f = editor.javaClass.getDeclaredField("mCursorDrawable")
            f.isAccessible = true

            f[editor] = arrayOf(cursorDrawable, cursorDrawable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A non-empty saved config skips the theme, so the loading theme is applied only when
        // nothing has been saved.
        if (AppConfig2.getSavedConfig().isNotEmpty()){
            return
        }
        AppInitHelper.applyLoadingTheme()
    }


    /**
     * dc 连接状态
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LiveDataObserver.observeDcConnect(this) {
            // Only the string "1" counts as connected. The field and the stored pref are set
            // before the callback, so a subclass calling isDcConnected inside onDcConnectChanged
            // sees the new value.
            dcConnected = it == "1"
            AppPrefs.dcStatus = it == "1"
            onDcConnectChanged(it == "1")
        }
    }


}
