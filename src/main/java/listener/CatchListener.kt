/*
 * Subclasses override execute, or a run variant together with its matching onCatch variant. By
 * default the run variants return only null or Unit, never a value from execute.
 */
package listener

/**
 * CoExceptionHandling 执行的代码块及其异常回调。
 * run/runAny/runAnyNotNull 默认执行 execute；onCatch*、onFinally 默认不处理，onCatchAnyNotNull 默认重新抛出。
 */
abstract class CatchListener {

    /** 要执行的代码 */
    open fun execute() {
    }

    open fun run() {
        execute()
    }

    open fun runAny(): Any? {
        execute()
        return null
    }

    open fun runAnyNotNull(): Any {
        execute()
        return Unit
    }

    open fun onCatch(e: Throwable) {
    }

    open fun onCatchAny(e: Throwable): Any? = null

    open fun onCatchAnyNotNull(e: Throwable): Any = throw e

    open fun onFinally() {
    }
}
