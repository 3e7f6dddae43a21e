/*
 * Base activity that watches user updates once it is created, and shows the AccountFailTips dialog
 * when an update matches the signed-in account. onCreate registers the observer after the parent's
 * onCreate. Each update then goes through the companion's handleUserUpdate, which any activity of
 * this type can also call directly. initView runs three overridable steps in a fixed order.
 */
package com.selraren.libConfig.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.belrovio.base.BaseActivity
import com.belrovio.base.BaseViewModel
import com.selraren.business.bean.UserUpdate
import g5.FragmentUtils
import app.common.StringUtils
import account.AccountManager
import socket.LiveDataObserver as LiveDataHelper

abstract class TMGMBaseActivity<V : ViewDataBinding, VM : BaseViewModel> : BaseActivity<V, VM>() {

    private fun registerUserUpdateObserver() {
        LiveDataHelper.observeUserUpdate(this) {
            handleUserUpdate(this, it)
        }
    }

    companion object {
        fun handleUserUpdate(
            activity: TMGMBaseActivity<*, *>,
            userUpdate: UserUpdate
        ) {
            // All four checks must hold: type "7", a non-empty account, that account equal to the
            // current one, and status "3" or "4". With no current account the right side is null,
            // so a non-empty account never matches.
            if (userUpdate.type == "7" &&
                !StringUtils.isEmpty(userUpdate.account) &&
                userUpdate.account == AccountManager.currentAccount()?.account &&
                (userUpdate.status == "3" || userUpdate.status == "4")
            ) {
                FragmentUtils.runOnMainThread(activity, action = AccountFailTips)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerUserUpdateObserver()
    }

    /**
     * Steps of initView for screens that split it up: title bar, views, then listeners. A screen
     * that overrides initView itself skips them.
     */
    open fun initTitleBar() {}

    open fun initViews() {}

    open fun initListener() {}

    override fun initView() {
        initTitleBar()
        initViews()
        initListener()
    }

    override fun initData() {}
}
