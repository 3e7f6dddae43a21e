/*
 * Runs CatchListener callbacks inside try/catch/finally through the single constant CO_EX. A
 * Throwable from the main callback escapes only if the matching catch callback itself throws. Each
 * failure goes to logException, which adds a type label to the front of the message and passes
 * both to Logger.error. onFinally runs after every attempt, and a throw from it is logged but not
 * rethrown. logException writes the shared errorType field and then reads it back, so it is
 * synchronized to keep concurrent calls from mixing their labels.
 */
package com.belrovio.exception

import android.database.SQLException
import listener.CatchListener
import log.Logger
import java.io.IOException

enum class CoExceptionHandling {

    CO_EX;

    private val TAG = "CoExceptionHandling:>>"
    private var errorType: String? = null

    fun runWithCatch(listener: CatchListener) {
        try {
            listener.run()
        } catch (e: Throwable) {
            // Here onCatch runs before logging, so if it throws, the exception is not logged and
            // it propagates after onFinally.
            listener.onCatch(e)
            logException(e)
        } finally {
            try {
                listener.onFinally()
            } catch (e: Throwable) {
                logException(e)
            }
        }
    }

    fun <T> runWithCatchAny(listener: CatchListener): T? {
        return try {
            // The cast is unchecked, so a result of the wrong type fails only where the caller
            // uses it. On failure this method logs before it calls onCatchAny.
            listener.runAny() as T?
        } catch (e: Throwable) {
            logException(e)
            listener.onCatchAny(e) as T?
        } finally {
            try {
                listener.onFinally()
            } catch (e: Throwable) {
                logException(e)
            }
        }
    }

    fun <T> runWithCatchAnyNotNull(listener: CatchListener): T {
        return try {
            listener.runAnyNotNull() as T
        } catch (e: Throwable) {
            logException(e)
            listener.onCatchAnyNotNull(e) as T
        } finally {
            try {
                listener.onFinally()
            } catch (e: Throwable) {
                logException(e)
            }
        }
    }

    @Synchronized
    fun logException(t: Throwable) {
        // The first matching branch wins. NumberFormatException is tested before its superclass
        // IllegalArgumentException, so it keeps its own label.
        when (t) {

            is NullPointerException -> {
                errorType = "NullPointerException :>> "
            }

            is IndexOutOfBoundsException -> {
                errorType = "IndexOutOfBoundsException :>> "
            }

            is NumberFormatException -> {
                errorType = "NumberFormatException :>> "
            }

            is ClassNotFoundException -> {
                errorType = "ClassNotFoundException :>> "
            }

            is IllegalArgumentException -> {
                errorType = "IllegalArgumentException :>> "
            }

            is ClassCastException -> {
                errorType = "ClassCastException :>> "
            }

           is NoClassDefFoundError -> {
                errorType = "NoClassDefFoundError :>> "
            }

            is SQLException -> {
                errorType = "SQLException :>> "
            }

            is NoSuchMethodException -> {
                errorType = "NoSuchMethodException :>> "
            }

            is java.lang.InstantiationException -> {
                errorType = "InstantiationException :>> "
            }

            is IOException -> {
                errorType = "IOException :>> "
            }

            is InterruptedException -> {
                errorType = "InterruptedException :>> "
                // Sets the interrupt flag again, because it was cleared when the exception was
                // thrown, so code further up can still see the interruption.
                Thread.currentThread().interrupt()
            }

            else -> {
                errorType = ""
            }

        }

        // A null message is added as the text "null", which gives "NullPointerException :>> null".
        errorType += t.message
        Logger.error(t, errorType!!)

    }

}
