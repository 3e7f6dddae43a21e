/*
 * Handles the result of a runtime permission request made for a WebView media-capture request. On
 * denial it rejects the WebView request and then offers a dialog that sends the user to the app's
 * settings.
 */
package com.selraren.web

import android.webkit.PermissionRequest

import app.ui.common.UiUtils

import com.hjq.permissions.OnPermissionCallback

import pub.devrel.easypermissions.AppSettingsDialog

class CameraPermissionCallback(
    private val request: PermissionRequest,
    private val client: PermissionWebChromeClient
) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
        // The WebView request is denied before the dialog is shown, so the page gets its answer
        // whatever the user picks in the dialog.
        request.deny()
        AppSettingsDialog.Builder(client.activity)
            .setTitle(UiUtils.getI18nString("permission_application"))
            .setRationale(UiUtils.getI18nString("obtain_camera_permissions"))
            .setNegativeButton(UiUtils.getI18nString("later"))
            .setPositiveButton(UiUtils.getI18nString("agree"))
            .build()
            .show()
    }
}
