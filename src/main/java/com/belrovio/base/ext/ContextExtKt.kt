@file:JvmName("ContextExtKt")

package com.belrovio.base.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.belrovio.base.BaseApplication

import java.io.Serializable

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

fun TextView.clearCompoundDrawables() {
    this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
}

fun getColorRes(@ColorRes id: Int): Int {
    return BaseApplication.instance.getColor(id)
}

fun getStringRes(@StringRes id: Int): String {
    return BaseApplication.instance.getString(id)
}

/** 颜色资源 id 取颜色值，如 R.color.xxx.getColorRes() */
@JvmName("getColorResOf")
fun @receiver:ColorRes Int.getColorRes(): Int = getColorRes(this)

fun <T : Parcelable?> Intent.getParcelableExtraCompat(key: String, clazz: Class<T>): T? {
    // API 33 added a typed getParcelableExtra. Older releases use the untyped overload, where
    // clazz is ignored.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelableExtra(key, clazz)
    } else {
        this.getParcelableExtra(key)
    }
}

fun <T : Parcelable?> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? {
    // Same split as for Intent: the typed getParcelable exists only from API 33.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelable(key, clazz)
    } else {
        this.getParcelable(key)
    }
}

fun Context.hideKeyboard() {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The receiver must be an Activity; any other Context throws ClassCastException at this cast.
    imm.hideSoftInputFromWindow((this as Activity).window.decorView.windowToken, 0)
}

// Kiểm tra Collection null hoặc rỗng một cách an toàn
fun Collection<*>?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

//launch
fun LifecycleOwner.launchWithCatchLog(
    tag: String,
    block: suspend () -> Unit,
) {
    // Fragments use the view lifecycle, so the job is cancelled in onDestroyView. Call this only
    // while the fragment's view exists, or viewLifecycleOwner throws.
    val lifecycleScope = if (this is Fragment) {
        this.viewLifecycleOwner.lifecycleScope
    } else {
        this.lifecycleScope
    }

    lifecycleScope.launch {
        try {
            block()
        } catch (e: Exception) {
            // Failures are only logged here and never reach the caller.
            Log.e(tag, "${tag}异常: ${e.message}", e)
        }
    }
}

//image
// Tải ảnh vào ImageView bằng Uri
fun loadImage(view: ImageView?, uri: Uri) {
    if (view == null || view.context == null) return
    // Skip loads into a finishing Activity, since Glide rejects loads for destroyed activities.
    if (view.context is Activity && (view.context as Activity).isFinishing) return
    Glide.with(view.context)
        .load(uri)
        .into(view)
}

// Tải ảnh vào ImageView bằng URL string
fun loadImageUrl(view: ImageView?, url: String?) {
    // 0 means no placeholder, because only positive ids are applied below.
    loadImageUrlWithPlaceholder(view, url, 0)
}

// Tải ảnh vào ImageView bằng URL string với placeholder
fun loadImageUrlWithPlaceholder(view: ImageView?, url: String?, @DrawableRes placeholder: Int) {
    if (view == null || view.context == null) return
    if (view.context is Activity && (view.context as Activity).isFinishing) return
    var requestBuilder = Glide.with(view.context)
        .load(url)

    // Resource ids are positive, so 0 or less means none. The same drawable also serves as the
    // error image.
    if (placeholder > 0) {
        requestBuilder = requestBuilder
            .placeholder(placeholder)
            .error(placeholder)  // Hiển thị placeholder khi lỗi
    }

    requestBuilder.into(view)
}

// Tải ảnh vào ImageView bằng URL string với ảnh lỗi
fun loadImageUrlWithError(view: ImageView?, url: String?, @DrawableRes errorRes: Int) {
    if (view == null || view.context == null) return
    if (view.context is Activity && (view.context as Activity).isFinishing) return
    var requestBuilder = Glide.with(view.context)
        .load(url)

    // A value of 0 or less leaves no error image set.
    if (errorRes > 0) {
        requestBuilder = requestBuilder
            .error(errorRes)  // Hiển thị ảnh lỗi khi load thất bại
    }

    requestBuilder.into(view)
}


// Extension to convert nullable Float to Float (use 0f as default if null)
fun Float?.orZero(): Float = this ?: 0f

/**
 * Branch order matters. String is matched before CharSequence, and Bundle before Parcelable and
 * Serializable. A null value falls through to the throw.
 */
fun Bundle.putAnyToBundle(key: String, value: Any?) = when (value) {
    is Boolean -> putBoolean(key, value)
    is String -> putString(key, value)
    is Int -> putInt(key, value)
    is Short -> putShort(key, value)
    is Long -> putLong(key, value)
    is Byte -> putByte(key, value)
    is ByteArray -> putByteArray(key, value)
    is Char -> putChar(key, value)
    is CharArray -> putCharArray(key, value)
    is CharSequence -> putCharSequence(key, value)
    is Float -> putFloat(key, value)
    is Bundle -> putBundle(key, value)
    is Parcelable -> putParcelable(key, value)
    is Serializable -> putSerializable(key, value)
    else -> throw IllegalStateException("Type of property $key is not supported")
}
/**
 * Thiết lập OnClickListener có debouncing.
 * @param interval Khoảng thời gian tối thiểu giữa các lần click (mili giây).
 * @param onFastClick Callback được gọi khi click quá nhanh (tùy chọn).
 * @param action Hành động được thực hiện khi click hợp lệ.
 */
fun View.setDebouncedClickListener(
    interval: Long = 500L,
    onFastClick: (() -> Unit)? = null,
    action: (View) -> Unit
) {
    // Each call captures its own timer, so the first click always runs. With interval 500, clicks
    // at 1000, 1300 and 1600 ms run, skip (300 < 500), then run (600 >= 500).
    var lastClickTime = 0L  // Khai báo trong phạm vi extension function

    this.setOnClickListener { view ->
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= interval) {
            lastClickTime = currentTime
            action(view)  // Thực hiện hành động khi click hợp lệ
        } else {
            onFastClick?.invoke()  // Gọi callback khi click quá nhanh (nếu có)
        }
    }
}

/**
 * Gán icon drawable resource ở vị trí tương ứng (start, end)
 */
fun TextView?.setDrawableEnd(resId: Int) {
    // A null receiver throws NullPointerException here.
    val drawable = this!!.context.getDrawable(resId)
    drawable?.setBounds(drawable.minimumWidth, 0, 0, drawable.minimumHeight)
    setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
}

fun TextView.setDrawableStart(resId: Int) {
    val drawable = context.getDrawable(resId)
    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
}

// Đặt click debounce lặp cho nhiều view (nếu action giống nhau)
fun setDebouncedClickListeners(
    action: (View) -> Unit,
    vararg views: View
) {
    for (view in views) {
        // Every view gets its own 500 ms timer, so clicks on different views do not block each
        // other.
        view.setDebouncedClickListener(action = action)
    }
}

/**
 * Same listener on several views, each debounced (500 ms) so a quick second tap is ignored.
 */
fun setNoRepeatListener(
    listener: View.OnClickListener,
    vararg views: View
) {
    setDebouncedClickListeners(listener::onClick, *views)
}

fun setClickListeners(
    listener: View.OnClickListener,
    vararg views: View
) {
    for (view in views) {
        view.setOnClickListener(listener)
    }
}

// Chuyên chuyển JSONObject sang RequestBody cho OkHttp hoặc Retrofit
fun JSONObject.toJsonRequestBody(): RequestBody {
    val jsonString = this.toString()
    // The body is sent with the application/json media type.
    return jsonString.toRequestBody("application/json".toMediaType())
}
