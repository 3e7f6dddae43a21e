package socket

/**
 * Connection settings that SocketManager reads (see com.dorvoFen.initApp.SocketConfigProvider).
 */
interface SocketConfig {

    /** Socket server address, e.g. "wss://host". */
    fun getBaseUrl(): String

    /** Request headers for the handshake, each name with its values. */
    fun getHeader(): HashMap<String, List<String>>

    /** Whether the encrypted (/safe) connection is used. */
    fun isSecure(): Boolean
}
