/*
 * Centered tip dialog fragment whose confirm text opens the main screen through the router;
 * tapping outside cancels it.
 */
package app.dialog2

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.databinding.TipDialogBinding
import com.belrovio.base.BaseDialogFragment
import com.selraren.market.R
import router.ArouterNavigator

class TipShareDialog: BaseDialogFragment<TipDialogBinding>() {

    /**
     * Gravity and outside-cancel are set before the base class creates the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setGravity(Gravity.CENTER)
        setOutsideCancelable(true)
        return super.onCreateDialog(savedInstanceState)
    }
    override fun getLayoutId(): Int {
        return R.layout.dialog_tip_share
    }

    override fun initView() {
        super.initView()
        getBinding().commitText.setOnClickListener {
            openMainPage(it)
        }
    }

    private fun openMainPage(view: View) {
        ArouterNavigator.getInstance().build("/main/mainAct").navigation()
    }
}
