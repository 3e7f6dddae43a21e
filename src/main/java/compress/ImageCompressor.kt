package compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * 图片压缩（Luban 式）：ImageCompressor.with(context).ignoreBy(kb).load(files).get()
 * Files at or under ignoreBy KB are returned as they are; larger ones are down-sampled and
 * written as JPEG into the cache dir. A file that cannot be decoded is returned unchanged.
 * get() does file I/O: call it off the main thread.
 */
object ImageCompressor {

    @JvmStatic
    fun with(context: Context): Builder = Builder(context.applicationContext ?: context)

    class Builder internal constructor(private val context: Context) {
        private var ignoreKb = 100
        private val files = ArrayList<File>()

        fun ignoreBy(kb: Int): Builder = apply { ignoreKb = kb }

        fun load(list: List<File>): Builder = apply { files.addAll(list) }

        fun load(file: File): Builder = apply { files.add(file) }

        fun get(): List<File> = files.map { compress(it) }

        private fun compress(src: File): File {
            if (src.length() <= ignoreKb * 1024L) return src
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(src.absolutePath, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return src
            val options = BitmapFactory.Options().apply { inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight) }
            val bitmap = BitmapFactory.decodeFile(src.absolutePath, options) ?: return src
            val dst = File(context.cacheDir, "compress_${System.nanoTime()}.jpg")
            FileOutputStream(dst).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 60, it) }
            bitmap.recycle()
            // Keep the original when compressing did not make it smaller.
            return if (dst.length() in 1 until src.length()) dst else src.also { dst.delete() }
        }

        /** Luban's rule: scale the shorter side towards about 1280 px, by powers of two. */
        private fun sampleSize(width: Int, height: Int): Int {
            val shortSide = minOf(width, height)
            var size = 1
            while (shortSide / (size * 2) >= 1280) size *= 2
            return size
        }
    }
}
