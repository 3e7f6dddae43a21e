/*
 * Holds the action that shows the account-fetch-failure dialog on a given activity.
 * TMGMBaseActivity.handleUserUpdate passes it to FragmentUtils.runOnMainThread.
 */
package com.selraren.libConfig.base

import com.selraren.libConfig.R
import com.alibaba.android.arouter.launcher.ARouter
import t7.CommonDialog

internal val AccountFailTips: (TMGMBaseActivity<*, *>) -> Unit = {
    CommonDialog.show(
        it,
        R.string.tips_account_get_fail,
        R.string.view_account,
        R.string.closed,
        false,
        object : CommonDialog.OnDialogClickListener {
            override fun onClick(which: Int) {
                // Only which == 0 navigates, to /main/mainAct with mainTab set to 2. Any other
                // value just lets the dialog close.
                if (which == 0) {
                    ARouter.getInstance()
                        .build("/main/mainAct")
                        .withInt("mainTab", 2)
                        .navigation()
                }
            }
        })
}
