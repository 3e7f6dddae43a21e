/*
 * Shows a bottom sheet that asks the user to turn on push notifications. The wording and the extra
 * option depend on the login state. onCreate binds the inflated layout, and then bindViews sets up
 * the views and one shared click listener. Each open option launches the system permission screen
 * through XXPermissions, reports a code to callBack and closes the sheet. The close icon only
 * dismisses.
 */
package com.selraren.market.dialog

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import com.belrovio.base.ext.setClickListeners
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.core.BottomPopupView
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.market.R
import app.databinding.PushDialogBinding
import app.ui.common.UiUtils

class PushPermissionDialog(
    context: Context,
    private val callBack: (Int) -> Unit // 0=已登录时开启全部，1=开启 slOpenPoint 项，2=未登录时开启
) : BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        // Throws if popupImplView was not inflated from a data binding layout. binding is lateinit,
        // so bindViews must run only after this assignment.
        binding = DataBindingUtil.bind<PushDialogBinding>(popupImplView)!!
        bindViews()
    }

    fun requestNotificationPermission() {
        XXPermissions.startPermissionActivity(context, android.Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun bindViews() {
        // Login state is read once, when the sheet is created. The visibility, the label and the
        // code passed to callBack all use this snapshot, even if the login state changes while the
        // sheet is open.
        val loggedIn = UserInfoManager.isLoggedIn()
        binding?.apply {
            openPointLayout.visibility = if (loggedIn) View.VISIBLE else View.GONE
            keyContentText.visibility = if (loggedIn) View.VISIBLE else View.GONE
            UiUtils.setI18nText(openAllText, if (loggedIn) "push_all" else "enable")
            val clickListener = View.OnClickListener { v ->
                when (v.id) {
                    R.id.slOpenAll -> {
                        // The permission screen is only launched here. callBack runs right away
                        // and does not wait for the user's choice on that screen.
                        requestNotificationPermission()
                        // This uses the same snapshot as the label: 0 when logged in, 2 when
                        // logged out.
                        callBack(if (loggedIn) 0 else 2)
                        dismiss()
                    }

                    R.id.slOpenPoint -> {
                        requestNotificationPermission()
                        callBack(1)
                        dismiss()
                    }

                    R.id.ivClose -> {
                        dismiss() // 关闭弹窗
                    }

                }
            }
            // The three views share one listener, and the branch is chosen by the clicked view's
            // id.
            setClickListeners(clickListener, openAllLayout, openPointLayout, closeIcon)
        }

    }

    lateinit var binding: PushDialogBinding

    /**
     * BottomPopupView inflates this layout into popupImplView, which onCreate then binds.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_push_permission
    }

    override fun onDismiss() {
        super.onDismiss()
    }
}
