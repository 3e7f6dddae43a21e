package socket

import com.selraren.business.bean.NotifyBean
import com.selraren.business.bean.UserUpdate

/**
 * Callbacks from SocketManager (see com.dorvoFen.initApp.SocketEventHandler).
 */
interface SocketListener {

    /** A "user-service" push about the user or account. */
    fun onUserUpdate(userInfo: UserUpdate)

    /** A "user-notify" push; null when it could not be parsed. */
    fun onNotify(bean: NotifyBean?)

    /** The socket connected again after a disconnect. */
    fun onReset()
}
