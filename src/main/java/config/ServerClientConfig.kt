package config

import com.belrovio.base.BaseApplication
import com.dorvoFen.R

/**
 * Google sign-in server client id (the OAuth web client id from google-services,
 * string default_web_client_id).
 */
object ServerClientConfig {

    @JvmStatic
    fun getServerClientId(): String =
        BaseApplication.getInstance().getString(R.string.default_web_client_id)
}
