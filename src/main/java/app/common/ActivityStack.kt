/*
 * Keeps open activities in push order, so the last element is the current one. Callers must push
 * on creation and remove on destruction, since nothing here watches lifecycles. Every read and
 * write of the list holds this object's lock.
 */
package app.common

import android.app.Activity
import android.content.Context
import com.belrovio.base.BaseApplication

/**
 * 前台 Activity 栈：Activity 创建时入栈、销毁时出栈，栈顶为当前 Activity。
 *
 * The current Activity is null when none is open; context() then falls back to the application.
 */
object ActivityStack {

    private val stack = ArrayList<Activity>()

    @JvmStatic
    fun getInstance(): ActivityStack = this

    @JvmStatic
    fun get(): ActivityStack = this

    @JvmStatic
    fun current(): ActivityStack = this

    @get:JvmName("instance")
    val instance: ActivityStack
        get() = this

    /** 入栈；已在栈中的不会重复加入 */
    @Synchronized
    fun push(activity: Activity) {
        // Activities compare by identity, so the same instance pushed twice is stored once.
        if (!stack.contains(activity)) stack.add(activity)
    }

    fun register(activity: Activity) = push(activity)

    @Synchronized
    fun remove(activity: Activity) {
        stack.remove(activity)
    }

    fun unregister(activity: Activity) = remove(activity)

    /** 栈中所有 Activity（副本），自底向上 */
    val activities: List<Activity>
        /**
         * Copy made under the lock, so callers can iterate it while others push or remove.
         */
        @Synchronized get() = ArrayList(stack)

    val topActivity: Activity?
        @Synchronized get() = stack.lastOrNull()

    val activity: Activity?
        get() = topActivity

    fun currentActivity(): Activity? = topActivity

    fun getCurrentActivity(): Activity? = topActivity

    fun top(): Activity? = topActivity

    /** 当前 Activity，没有时为 Application */
    fun context(): Context = topActivity ?: BaseApplication.instance

    /**
     * Also matches subclasses, since isInstance accepts any activity assignable to clazz.
     */
    @Synchronized
    fun hasActivity(clazz: Class<out Activity>): Boolean = stack.any { clazz.isInstance(it) }
}
