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
    override fun E() {
        super.E()
        // If the binding comes back null, no click listeners are attached.
        DataBindingUtil.a<TransactionProcedureBinding>(
            this.popupImplView
        )?.let {
            setClickListeners({
                q()
            }, it.ivClose)
            setClickListeners({
                // The web route receives WebUrlProvider.referralUrl under the "webUrl" key.
                ArouterNavigator.getInstance().build("/web/webAct").withString("webUrl", WebUrlProvider.referralUrl).navigation()
                q()
            }, it.tvNow)
        }
    }

    /**
     * callBack runs each time F() runs, after super.F().
     */
    override fun F() {
        super.F()
        callBack()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_open_account_tips
    }
}
