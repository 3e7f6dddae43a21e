package com.selraren.market.dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import router.Router
import widget.DialogHelper

class OpenOrderDialog : DialogFragment() {
    class DismissListener(private val dialog: OpenOrderDialog) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) {
            // Here this.dialog is the enclosing fragment, not the onDismiss argument, so closing
            // the dialog also dismisses the fragment.
            this.dialog.dismiss()
        }
    }

    /**
     * 点击第一个按钮时跳转到主页面的第三个标签
     */
    class MainTabNavigator : DialogHelper.OnButtonClickListener {
        override fun onClick(index: Int) {
            // Only the first button navigates. Tab index 2 is the third tab because tabs count
            // from zero.
            if (index == 0) {
                Router.getInstance().build("/main/main_act").withInt("main_tab", 2).navigation()
            }
        }
    }
}
