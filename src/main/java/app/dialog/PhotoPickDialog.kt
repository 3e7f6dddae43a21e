/*
 * Shows a bottom sheet offering camera or album and turns the choice into a list of LocalMedia for
 * a caller. showPicker is the main entry: it wraps the callback and calls showWithListener, which
 * stores the count in pickMode and the listener before showing. The camera path goes through
 * PictureSelector. The album path registers a one-shot launcher for PickImagesContract, copies
 * picked content uris into the cache directory and appends the new images to selectedList, capped
 * at pickMode. Cancelling either picker produces no callback, and neither path closes the dialog
 * itself.
 */
package app.dialog

import android.app.Dialog
import android.content.ContentResolver
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.dorvoFen.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import contract.PickImagesContract
import java.io.File

class PhotoPickDialog(context: FragmentActivity) : Dialog(context) {

    interface PhotoPickListener {
        fun onPhotographClick()
        fun onAlbumClick()
    }

    /**
     * Holds the maximum image count passed to showWithListener, replaced on every show.
     */
    private var pickMode = 1
    /**
     * Set only by showWithListener; on a dialog shown any other way, tapping camera or album
     * throws because the field is lateinit.
     */
    private lateinit var selectListener: PhotoPickListener

    init {
        initView(context)
    }

    /**
     * 取消
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * 拍照
     */
    private fun onPhotographClick(view: View) {
        selectListener.onPhotographClick()
    }

    /**
     * 相册选择
     */
    private fun onAlbumClick(view: View) {
        selectListener.onAlbumClick()
    }

    private fun initView(activity: FragmentActivity) {
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_photo, null)
        setContentView(dialogView)

        dialogView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onCancelClick(it)
        }

        dialogView.findViewById<TextView>(R.id.tvPhotograph).setOnClickListener {
            onPhotographClick(it)
        }

        dialogView.findViewById<TextView>(R.id.tvAlbumSelection).setOnClickListener {
            onAlbumClick(it)
        }

        val dialogWindow = window
        val lp = dialogWindow?.attributes

        lp?.width = LinearLayout.LayoutParams.MATCH_PARENT
        lp?.height = LinearLayout.LayoutParams.WRAP_CONTENT

        dialogWindow?.attributes = lp
        dialogWindow?.setGravity(Gravity.BOTTOM)
        dialogWindow?.setWindowAnimations(R.style.dialogAnimBottom)

        dialogWindow?.setBackgroundDrawableResource(R.color.transparent)
        setCanceledOnTouchOutside(true)
    }

    /**
     * 显示弹窗
     */
    fun showWithListener(tempMode: Int, listener: PhotoPickListener) {
        pickMode = tempMode
        selectListener = listener
        show()
    }

    /** 选图结果：拍照或相册选中的全部图片 */
    interface Callback {
        fun onPicked(result: ArrayList<LocalMedia>)
    }

    /** 选图的页面：PictureSelector 与结果登记都要 Activity（Dialog 的 context 是包装过的） */
    private val activity: FragmentActivity = context

    /** 已选图片，相册新选的图片接在其后 */
    private var selectedList: ArrayList<LocalMedia> = ArrayList()

    fun setSelectedList(list: ArrayList<LocalMedia>) {
        selectedList = list
    }

    /**
     * 显示弹窗，拍照或从相册选图（最多 maxCount 张），结果交给 callback；取消选图时不回调。
     */
    fun showPicker(maxCount: Int, callback: Callback) {
        // Cancelling the camera picker does nothing, so the callback runs only when there is a
        // result.
        val result = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) = callback.onPicked(result)
            override fun onCancel() {}
        }
        showWithListener(maxCount, object : PhotoPickListener {
            override fun onPhotographClick() {
                PictureSelector.create(activity).openCamera(SelectMimeType.ofImage()).forResult(result)
            }

            override fun onAlbumClick() {
                // 系统相册（PickImagesContract，同发帖页）：新选的图片接在已选之后，最多 pickMode 张
                var album: ActivityResultLauncher<Int>? = null
                album = activity.activityResultRegistry.register("PhotoPickDialog.album", PickImagesContract()) { uris ->
                    album?.unregister()
                    val picked = uris.mapNotNull { pictureFile(it) }.map { LocalMedia.generateLocalMedia(activity, it) }
                    // Example: with pickMode 9, 7 already selected and 3 newly picked, the 10
                    // combined items are cut to the first 9, so the last new image is dropped. An
                    // empty pick or an all-unreadable pick produces no callback.
                    if (picked.isNotEmpty()) callback.onPicked(ArrayList((selectedList + picked).take(pickMode)))
                }
                // Requests the remaining slots, never fewer than 1. With pickMode 9 and 9 already
                // selected it still requests 1, and the cap in the result lambda then discards
                // that extra image.
                album.launch(maxOf(1, pickMode - selectedList.size))
            }
        })
    }

    /** 选中图片的文件路径（上传读文件）：file uri 原地使用，content uri 复制到缓存目录；读不到时为 null */
    private fun pictureFile(uri: Uri): String? = if (uri.scheme == ContentResolver.SCHEME_FILE) uri.path else runCatching {
        // A missing stream makes the !! throw inside runCatching, so the result becomes null and
        // mapNotNull drops that image. The nanoTime-based name keeps repeated picks from
        // overwriting one another.
        File(activity.cacheDir, "pick_${System.nanoTime()}.jpg").also { file ->
            activity.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        }.path
    }.getOrNull()
}
