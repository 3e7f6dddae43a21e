package app.callback

import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException

abstract class SafeCallback {

    @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
    open fun onStart() {
    }

    /**
     * Called with the offending throwable. Does nothing unless overridden.
     *
     * @param throwable the offending throwable
     */
    open fun onError(throwable: Throwable) {
    }

    open fun onComplete() {
    }

    /**
     * Default fallback value.
     *
     * @return null unless overridden
     */
    open fun fallbackValue(): Any? {
        return null
    }

    /**
     * Gives a value to recover from the given throwable.
     *
     * @param throwable the offending value
     * @return null unless overridden
     */
    open fun recoverFromError(throwable: Throwable): Any? {
        return null
    }

    /**
     * Recovers from an unsupported value.
     *
     * @param throwable the exception that actually occurred
     * @throws NotImplementedError if not overridden
     */
    open fun unsupportedRecover(throwable: Throwable): Any? {
        TODO("not implemented")
    }

    /**
     * Returns a value when an optional value has not been implemented.
     *
     * @throws NotImplementedError if not overridden
     */
    open fun unimplementedValue(): Any? {
        TODO("not implemented")
    }
}
