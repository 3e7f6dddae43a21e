/*
 * Reads the active network from ConnectivityManager and reports either its transport or whether it
 * is validated. A null context, a missing service, network or capabilities, or any exception,
 * yields NONE or false.
 */
package network.monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.belrovio.http.network.enums.NetworkState

object NetworkUtils {
    /** 获取当前网络连接类型（WiFi / Cellular / None） */
    fun getNetworkState(context: Context?): NetworkState {
        return try {
            val cm = (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            val activeNetwork = cm?.activeNetwork ?: return NetworkState.NONE
            val caps = cm.getNetworkCapabilities(activeNetwork) ?: return NetworkState.NONE
            when {
                // Wi-Fi wins when both Wi-Fi and cellular transports are reported; any other
                // transport, such as Ethernet, maps to NONE.
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkState.WIFI
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkState.CELLULAR
                else -> NetworkState.NONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkState.NONE
        }
    }

    fun isNetworkValidated(context: Context): Boolean {
        return try {
            val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            val activeNetwork = cm.activeNetwork ?: return false
            val caps = cm.getNetworkCapabilities(activeNetwork) ?: return false
            // Both are required: INTERNET means the network is meant to reach the internet, and
            // VALIDATED means the system's connectivity check passed on it.
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                    caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
