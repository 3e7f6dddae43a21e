package router

import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 入口：ArouterNavigator.getInstance().build(path)...navigation()。
 * Every accessor returns the same ARouter singleton; callers use several names for it.
 */
object ArouterNavigator {

    @JvmStatic
    fun getInstance(): ARouter = ARouter.getInstance()

    @JvmStatic
    fun getRouter(): ARouter = getInstance()

    @JvmStatic
    fun get(): ARouter = getInstance()

    @JvmStatic
    fun router(): ARouter = getInstance()

    @JvmStatic
    fun navigator(): ARouter = getInstance()

    @get:JvmName("instance")
    val instance: ARouter
        get() = getInstance()
}
