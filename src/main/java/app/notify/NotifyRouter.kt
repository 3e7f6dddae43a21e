/*
 * Routes a notification to routeCode, or else to contextInfoUrl, and passes an empty string when
 * both are null or empty.
 */
package app.notify

import app.router.RouterUtils
import com.selraren.business.bean.NotifyBean

object NotifyRouter {

    fun route(notifyBean: NotifyBean) {
        val routerUrl =
            notifyBean.routeCode.takeIf { !it.isNullOrEmpty() } ?: notifyBean.contextInfoUrl.takeIf { !it.isNullOrEmpty() } ?: ""
        RouterUtils.route(routerUrl)
    }
}
