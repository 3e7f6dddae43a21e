/*
 * Writes a bitmap as a quality-100 JPEG named IMG_<millis>.jpg into the shared Pictures folder. On
 * Android 10 and later it goes through MediaStore; below that it writes a plain file and then runs
 * a media scan. Every failure path, including a thrown exception, ends in false.
 */
package image

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * 保存图片到相册（Pictures 目录，JPEG）。Does I/O: call it off the main thread.
 */
object ImageSaver {

    /**
     * @return true when the image was written, false on any failure
     */
    @JvmStatic
    fun saveToAlbum(context: Context, bitmap: Bitmap): Boolean {
        val name = "IMG_${System.currentTimeMillis()}.jpg"
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, name)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    // IS_PENDING 1 keeps the entry hidden from other apps while bytes are written;
                    // it is reset to 0 only after compress succeeds.
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
                val written = resolver.openOutputStream(uri)?.use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                } ?: false
                if (!written) {
                    resolver.delete(uri, null, null)
                    return false
                }
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
                true
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                // The folder must already exist or be created, otherwise nothing is written.
                if (!dir.exists() && !dir.mkdirs()) return false
                val file = File(dir, name)
                val written = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                if (written) {
                    // The scan makes the new file visible to the gallery; its callback is null, so
                    // nothing waits for the result.
                    MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
                }
                written
            }
        } catch (e: Exception) {
            false
        }
    }
}
