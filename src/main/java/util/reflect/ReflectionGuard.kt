/*
 * Runs reflection lookups so that a missing class or method becomes false plus an error log,
 * rather than an exception. It also adds small Method helpers that check public visibility and
 * compare return types by exact Class equality, so a subtype does not match.
 */
package util.reflect

import android.util.Log
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.reflect.KClass

/**
 * 封装了可能抛 ClassNotFoundException / NoSuchMethodException 的反射操作，
 * 异常处理统一收敛在这里。
 */
object ReflectionGuard {

    /**
     * 执行一段可能抛 Class/NoSuchMethod 类异常的反射逻辑。
     * block 返回 true 表示成功，返回 false 视为未找到目标，同样记录错误日志。
     */
    @JvmStatic
    inline fun runGuarded(tag: String? = null, block: () -> Boolean): Boolean =
        try {
            // Only ClassNotFoundException and NoSuchMethodException are caught; any other
            // exception from block reaches the caller.
            val result = block()
            // A false result is logged only when a tag is given, whereas caught exceptions are
            // always logged, with an empty tag if none was given.
            if (!result && tag != null) {
                Log.e("ReflectionGuard", tag)
            }
            result
        } catch (e: ClassNotFoundException) {
            Log.e("ReflectionGuard", "ClassNotFound: ${tag ?: ""}")
            false
        } catch (e: NoSuchMethodException) {
            Log.e("ReflectionGuard", "NoSuchMethod: ${tag ?: ""}")
            false
        }

    /** 检查类是否存在 */
    inline fun classExists(classLoader: () -> Any?): Boolean =
        try {
            // The returned value is discarded; only whether classLoader throws matters.
            classLoader()
            true
        } catch (_: ClassNotFoundException) {
            false
        } catch (_: NoClassDefFoundError) {
            false
        }

    /** 判断方法是否具有特定返回类型（Java 类型）。*/
    fun Method.returnsType(clazz: Class<*>): Boolean = returnType == clazz

    /** 判断方法是否具有特定返回类型（Kotlin 类型）。*/
    fun Method.returnsKotlinType(clazz: KClass<*>): Boolean =
        returnsType(clazz.java)

    /** 判断方法是否是 public。*/
    val Method.isPublicMethod: Boolean
        get() = Modifier.isPublic(modifiers)
}
