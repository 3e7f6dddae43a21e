package w9

import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

/**
 * ViewPump interceptor on every view inflated through the activity's wrapped context; it lets the
 * inflation proceed unchanged.
 */
class ViewInflateInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        return chain.proceed(chain.request())
    }
}
