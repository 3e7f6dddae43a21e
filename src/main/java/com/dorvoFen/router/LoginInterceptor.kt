/*
 * ARouter interceptor that lets a route with postcard extra 100 through only for logged-in users
 * and passes every other route on unchanged. For signed-out users it interrupts the navigation and
 * opens the login route.
 */
package com.dorvoFen.router

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.selraren.business.manager.data.UserInfoManager
import router.ArouterNavigator

//登录的拦截
@Interceptor(name = "LOGIN", priority = 1)
class LoginInterceptor : IInterceptor {
    override fun init(context: Context?) {}
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        when (postcard?.extra) {
            100 -> {
                //判断用户是否登录，未登录时拦截并跳转登录页面
                if (UserInfoManager.isLoggedIn()) {
                    callback?.onContinue(postcard)
                } else {
                    // The interrupt is reported before login navigation starts, so the original
                    // route is cancelled and the login route is a separate navigation.
                    callback!!.onInterrupt(null)
                    // app的登陆页面
                    ArouterNavigator.getInstance().build("/login/loginAct").navigation()
                }
            }
            else -> {
                callback?.onContinue(postcard)
            }
        }
    }
}
