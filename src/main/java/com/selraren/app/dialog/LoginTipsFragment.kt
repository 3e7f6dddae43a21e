package com.selraren.app.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.belrovio.base.ext.setClickListeners
import com.lxj.xpopup.core.BottomPopupView
import com.selraren.app.R
import app.databinding.trade.WelcomeBinding
import router.ArouterNavigator

class LoginTipsFragment(context: Context) : BottomPopupView(context) {
    lateinit var binding: WelcomeBinding

    override fun onCreate() {
        super.onCreate()
        // Assigned only here, so reading the lateinit binding before onCreate() runs throws.
        binding = DataBindingUtil.bind<WelcomeBinding>(this.getPopupImplView())!!
        // The context must be a LifecycleOwner; any other context makes this cast throw
        // ClassCastException.
        binding.setLifecycleOwner(context as LifecycleOwner)
        setClickListeners({
            this.dismiss()
        }, binding.closeButton)
        setClickListeners({
            // Opens the login route first, then calls dismiss() as the close button does.
            ArouterNavigator.getInstance().build("/login/loginAct").navigation()
            this.dismiss()
          }, binding.loginRegisterText)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_login_tips
    }
}
