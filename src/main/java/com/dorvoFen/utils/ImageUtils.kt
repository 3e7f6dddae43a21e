/*
 * Four independent image helpers that share no state. They decode Base64 text, with or without a
 * data-URL prefix, into a Bitmap, and create a uniquely named temporary JPEG in the app's external
 * pictures folder. They also look up a MediaStore image URI by display name and pass a URI to the
 * system share chooser.
 */
package com.dorvoFen.utils

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import com.belrovio.base.BaseApplication
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object ImageUtils {
    fun decodeBase64ToBitmap(base64: String): Bitmap? {
        // For "data:image/png;base64,AAA" the split yields "AAA", the part after the first comma;
        // text without a comma is decoded whole.
        val base64Data = if (base64.contains(",")) {
            base64.split(",")[1]
        } else {
            base64
        }
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        val imageBytes = Base64.decode(base64Data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }

    fun createImageFile(context:Context): File? {
        var imageFile: File? = null
        // 创建一个唯一的图片文件名
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "brokerly_" + timeStamp + "_"
        // 获取应用的私有图片存储目录
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        try {
            // 创建临时文件以存储图片
            imageFile = File.createTempFile(imageFileName, ".jpg", storageDir)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        // Null when file creation threw an IOException, so callers must check before using it.
        return imageFile
    }

    /**
     * Returns Uri.EMPTY when the query fails or nothing matches; with several images of the same
     * name, the first row returned wins, since no sort order is given.
     */
    fun findImageUri(fileName: String): Uri {
        val projection = arrayOf(MediaStore.Images.Media._ID)
        val selection = MediaStore.Images.Media.DISPLAY_NAME + " = ?"
        val selectionArgs = arrayOf(fileName)
        val query: Cursor? = BaseApplication.instance.contentResolver.query(
            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection, selection, selectionArgs, null
        )
        var imageUri: Uri = Uri.EMPTY
        if(query?.moveToFirst()==true){
            val columnIndexOrThrow: Int = query.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val id: Long = query.getInt(columnIndexOrThrow).toLong()
            imageUri =
                Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id)
        }
        query?.close()
        return imageUri
    }

    /**
     * 调用android api的系统分享服务，由系统指定分享到哪里
     */
    fun shareImage(context: Context,imageUri:Uri?) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享")
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
        context.startActivity(Intent.createChooser(shareIntent, "Brokerly"))
    }
}
