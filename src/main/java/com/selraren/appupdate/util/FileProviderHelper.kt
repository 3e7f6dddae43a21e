package com.selraren.appupdate.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/**
 * Opens the system installer for a downloaded APK; from Android N on the file is shared through
 * the FileProvider of [authority].
 */
object FileProviderHelper {

    @JvmStatic
    fun installApk(context: Context, authority: String, apk: File) {
        context.startActivity(createInstallIntent(context, authority, apk))
    }

    @JvmStatic
    fun createInstallIntent(context: Context, authority: String, apk: File): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(context, authority, apk)
        } else {
            Uri.fromFile(apk)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        return intent
    }
}
