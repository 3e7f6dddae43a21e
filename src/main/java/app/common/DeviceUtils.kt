/*
 * Device and app information helpers. getDeviceId keeps a persistent identifier in the default
 * MMKV store, together with a flag that records whether one was ever created. The other methods
 * format the device model, read the app version name, and restrict an id to word characters.
 */
package app.common

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.tencent.mmkv.MMKV
import java.util.UUID
import java.util.regex.Pattern

object DeviceUtils {
    /**
     * A stored, non-empty id is returned as is. Otherwise, if the APP_IS_NEW_INSTALL flag is not
     * yet set, a DeviceIdGenerator value is stored and the flag is set. If the flag is already
     * set, a random UUID is sanitized and stored instead; it is 36 characters, so it is not cut,
     * and its hyphens become underscores. A null context returns "".
     */
    fun getDeviceId(context: Context?): String {
        if (context == null) {
            return ""
        }

        var deviceId: String?

        synchronized(DeviceUtils::class.java) {
            // The read-check-write below runs under a class-level lock, so concurrent first
            // callers in this process do not store different ids.
            val isFirstLaunch =
                !MMKV.defaultMMKV().decodeBool("APP_IS_NEW_INSTALL")

            deviceId = MMKV.defaultMMKV().decodeString("PREFS_DEVICE_ID")
            if (StringUtils.isEmpty(deviceId)) {
                if (isFirstLaunch) {
                    val newDeviceId = DeviceIdGenerator(context).generate().toString()

                    MMKV.defaultMMKV().encode("PREFS_DEVICE_ID", newDeviceId)

                    deviceId = newDeviceId

                    MMKV.defaultMMKV().encode("APP_IS_NEW_INSTALL", true)
                } else {
                    deviceId = sanitizeId(UUID.randomUUID().toString())

                    if (deviceId != null) {
                        MMKV.defaultMMKV().encode("PREFS_DEVICE_ID", deviceId)
                    }
                }
            }
        }

        return deviceId ?: ""
    }

    fun getDeviceModel(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        // Only the first letter is uppercased. With manufacturer "acme", model "Acme X1" gives
        // "Acme X1" and model "X1" gives "Acme X1".
        return if (model.startsWith(manufacturer, ignoreCase = true)) {
            // 如果 model 以 manufacturer 开头，则只取 model
            model.capitalize()
        } else {
            // 否则返回 manufacturer + model
            manufacturer.capitalize() + " " + model
        }
    }

    fun getAppVersionName(mContext: Context): String {
        var versionName = ""
        try {
            val pi = mContext.packageManager.getPackageInfo(mContext.packageName, 0)
            // A null versionName becomes the text "null" through toString.
            versionName = pi.versionName.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return versionName
    }

    private val INVALID_CHARS_PATTERN: Pattern = Pattern.compile("[^a-zA-Z0-9_]")

    /**
     * The id is cut to 40 characters, then every character outside A-Z, a-z, 0-9 and _ becomes
     * "_". For example, "ab-c.d" becomes "ab_c_d".
     */
    fun sanitizeId(id: String?): String? {
        if (id == null) {
            return null
        }
        var sanitizedId: String = id
        if (sanitizedId.length > 40) {
            sanitizedId = sanitizedId.substring(0, 40)
        }
        val matcher = INVALID_CHARS_PATTERN.matcher(sanitizedId)

        return matcher.replaceAll("_")
    }
}
