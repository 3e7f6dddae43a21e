/*
 * Reads two device settings: whether location services are on and whether accelerometer
 * auto-rotate is enabled.
 */
package com.dorvoFen.utils

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

object LocationSettings {
    /**
     * From Android P the LocationManager answers directly. Older releases read the secure
     * LOCATION_MODE setting, where any mode except off counts as enabled and any read error gives
     * false.
     */
    fun isLocationEnabled2(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return locationManager.isLocationEnabled
        } else {
            try {
                val mode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
                return mode != Settings.Secure.LOCATION_MODE_OFF
            } catch (e: Exception) {
                return false
            }
        }
    }
    fun isAutoRotateEnabled(context: Activity): Boolean {
        return try {
            // Only the value 1 counts as on, and a missing setting gives false.
            Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 1
        } catch (e: Settings.SettingNotFoundException) {
            false
        }
    }
}
