/*
 * Resolves the profile service through ARouter; getService does the lookup, the other service
 * accessors delegate to it, and nothing is cached between calls.
 */
package profile

import com.alibaba.android.arouter.launcher.ARouter
import com.selraren.profile_api.IProfileService

/**
 * 个人中心模块服务（ARouter provider "/profile/service"）的入口；模块未注册时为 null。
 */
object ProfileServiceLocator {

    @JvmStatic
    fun getService(): IProfileService? = ARouter.getInstance().navigation(IProfileService::class.java)

    @JvmStatic
    fun get(): IProfileService? = getService()

    @JvmStatic
    fun service(): IProfileService? = getService()

    /**
     * Gives Java the getter name serviceOrNull, since the default name getService would clash with
     * the getService() function above.
     */
    @get:JvmName("serviceOrNull")
    val service: IProfileService?
        get() = getService()

    val instance: ProfileServiceLocator
        get() = this
}
