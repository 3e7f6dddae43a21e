/*
 * generate turns the ANDROID_ID text, as UTF-8, into a name-based UUID, so the same id always
 * gives the same UUID; a null or empty id gives a new random UUID on each call.
 */
package app.common

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * 首次安装时生成设备 id：由 ANDROID_ID 派生的 UUID（同一设备、同一签名下稳定），取不到时为随机 UUID。
 */
class DeviceIdGenerator(private val context: Context) {

    @SuppressLint("HardwareIds")
    fun generate(): UUID {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return if (androidId.isNullOrEmpty()) {
            UUID.randomUUID()
        } else {
            UUID.nameUUIDFromBytes(androidId.toByteArray(Charsets.UTF_8))
        }
    }
}
