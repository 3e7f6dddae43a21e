/*
 * Shows a bottom popup with the dialog_open_account_tips layout, bound in onCreate to a
 * TransactionProcedureBinding. The close icon only dismisses, while the tvNow text first opens the
 * /web/webAct route with the referral URL under the "webUrl" key and then dismisses. The caller's
 * callBack is tied to onDismiss, not to either button.
 */
package com.selraren.app.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.belrovio.base.ext.setClickListeners
import com.dorvoFen.utils.WebUrlProvider
import com.lxj.xpopup.core.BottomPopupView
import com.selraren.app.R
import app.databinding.trade.TransactionProcedureBinding
import router.ArouterNavigator

class OpenAccountTipsDialog(context: Context, @JvmField val callBack: () -> Unit) : BottomPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        // When bind returns null the let block is skipped, and neither view gets a listener.
        DataBindingUtil.bind<TransactionProcedureBinding>(
            this.popupImplView
        )?.let {
            setClickListeners({
                dismiss()
            }, it.ivClose)
            setClickListeners({
                ArouterNavigator.getInstance().build("/web/webAct").withString("webUrl", WebUrlProvider.instance.referralUrl).navigation()
                dismiss()
            }, it.tvNow)
        }
    }

    /**
     * callBack runs each time onDismiss() runs, after super.onDismiss().
     */
    override fun onDismiss() {
        super.onDismiss()
        callBack()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_open_account_tips
    }
}
