/*
 * Receives each response body that ResultInterceptor parses into a non-null BaseResult.
 */
package app.net.interceptor

import com.belrovio.http.databean.BaseResult

interface ResultHandler {
    fun handle(result: BaseResult<*>)
}
