/*
 * Passes the non-null context to LoadingDialog.getDialog, so each call returns a new
 * LoadingDialog.
 */
package dialog

import android.app.Dialog
import android.content.Context

/**
 * Activity 使用的通用 Loading 框
 */
object LoadingDialogFactory {

    @JvmStatic
    fun create(context: Context): Dialog? = LoadingDialog.getDialog(context)
}
