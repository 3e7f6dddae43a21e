/*
 * Builds a self-post screen where the user types up to 500 characters and attaches up to 9 images
 * in a 3-column grid. The grid's adapter list holds the picked images plus, while room remains,
 * one type 1 "add" tile at the end. Picked uris are resolved to files and compressed off the main
 * thread, then merged back into that list, and remainCount tracks how many more may be picked.
 * Tapping release uploads the images first when there are any. The resulting imageIds then feed
 * submitRelease, and a successful releaseResult returns RESULT_OK and closes the screen.
 */
package com.selraren.community.activity

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.webkit.MimeTypeMap
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import callback.ApiCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.UriUtils
import com.belrovio.base.ext.setClickListeners
import com.belrovio.customview.ToastHelper
import com.dorvoFen.base.TMGMBaseActivity
import com.selraren.business.bean.ForumReleaseType
import com.selraren.business.bean.ReleaseImg
import com.selraren.community.R
import com.selraren.community.adapter.ReleaseUserAdapter
import com.selraren.community.viewmodel.ForumReleaseViewModel
import compress.ImageCompressor
import contract.PickImagesContract
import app.community.binding.ActivityForumReleaseSelfBinding
import app.ui.common.UiUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import router.ArouterNavigator

@Route(path = "/forum/self")
class ForumReleaseSelfActivity :
    TMGMBaseActivity<ActivityForumReleaseSelfBinding, ForumReleaseViewModel>() {

    private val maxLength = 500
    private val maxCount = 9
    /**
     * Images still allowed, passed to the picker when the add tile is tapped. removeImage and
     * selectAfter keep it at maxCount minus the images in the list. It starts at 9 because the
     * list starts with no images.
     */
    private var remainCount = 9

    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires.
     */
    private val pickImageLauncher = registerForActivityResult(PickImagesContract()) { uriList ->
        onImagesPicked(uriList)
    }

    private val imageAdapter by lazy { createImageAdapter() }

    override fun getLayoutId(): Int  = R.layout.activity_forum_release_self

    private fun createImageAdapter(): ReleaseUserAdapter {
        return ReleaseUserAdapter()
    }

    internal fun getImageAdapter(): ReleaseUserAdapter {
        return imageAdapter
    }

    override fun initView() {
        observeViewModel()
    }

    /**
     * Sets up a two-step chain. imageIds carries the server ids of the uploaded images and starts
     * submitRelease with them, and releaseResult then reports the post itself. A null id list on
     * success stops the chain without posting.
     */
    private fun observeViewModel() {
        viewModel.imageIds.observe(this, Observer(
            ListLoadObserver(true, this,
                object : ApiCallback<List<Int>>() {
                    override fun onSuccess(imageIds: List<Int>?) {
                        super.onSuccess(imageIds)
                        if (imageIds != null) {
                            submitRelease(imageIds)
                        }
                    }

                })
        ))

        viewModel.releaseResult.observe(this, Observer(
            ReleaseResultObserver(true, this, object : ApiCallback<Any>() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    ToastHelper.showShortToast(UiUtils.getI18nString("post_successful"))
                    // The result is set before finish() so RESULT_OK and isRefresh are delivered
                    // to the opening screen.
                    val intent = Intent()
                    intent.putExtra("isRefresh", true)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            })
        ))
    }

    private fun updateSubmitEnabled() {
        // Type 1 items are the add tile, so only real images count. Example: empty text and a list
        // holding only the add tile disables the button, while text alone or one image alone
        // enables it.
        val images = getImageAdapter().data.filterNot { it.type == 1 }.map { it.uri }
        val hasText = binding.etContent.text.isNotEmpty()
        binding.tvRelease.isEnabled = !(!hasText && images.isEmpty())
    }

    /**
     * Runs once during adapter setup in initData, so the grid starts with just the add tile.
     */
    private fun addAddButton() {
        val currentData = getImageAdapter().data
        // 数据为空时重置为只含"添加"按钮的列表，否则追加"添加"按钮
        if (currentData.isNullOrEmpty()) {
            getImageAdapter().setNewData(
                listOf(
                    ReleaseImg(
                        1,
                        null
                    )
                )
            )
        } else {
            getImageAdapter().data.add(
                ReleaseImg(1,null)
            )
        }

    }

    /**
     * A position holding the add tile removes nothing and only refreshes the submit state.
     */
    private fun removeImage(position: Int) {
        // 获取被移除项的类型
        val itemType = (getImageAdapter().getItem(position) as ReleaseImg).type
        if (itemType != 1) {
            // 如果不是"添加"按钮，才走移除图片的业务
            // 移除图片
            getImageAdapter().remove(position)
            // 检查现在数组中是否有"添加"按钮
            val remainingData = getImageAdapter().data.toMutableList()
            val addButtonIndex = remainingData.indexOfFirst { it.type == 1 }
            // Counts the list after removal, including the add tile if it is present.
            val images_size = remainingData.size

            // Example: with 9 images and no tile, removing one leaves 8 items, so remainCount
            // becomes 1 and the tile is appended.
            if (addButtonIndex < 0) {
                // 没有"添加"按钮，添加一个到末尾
                remainCount = maxCount - images_size
                getImageAdapter().addData(
                    ReleaseImg(
                        1,
                        null
                    )
                )

            } else {
                // The +1 leaves out the tile. Example: 5 images plus the tile, minus one image, is
                // 5 items, which gives 9 - 5 + 1 = 5 remaining for 4 images.
                remainCount = maxCount - images_size + 1
            }
        }


        updateSubmitEnabled()
    }

    /**
     * Content uris are copied into a new cache file named by the current time and a unique suffix, because the
     * compressor takes files. The extension comes from the MIME type, or "jpg" when it is unknown.
     * File uris are used in place. Any other scheme, or no scheme, gives null, and selectAfter
     * drops that uri.
     */
    fun resolveUriToFile(context: Context, uri: Uri): File? {
        val scheme = uri.scheme ?: return null
        return when (scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                val mimeType = context.contentResolver.getType(uri)
                val extension = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(mimeType) ?: "jpg"
                val dst = File.createTempFile("${System.currentTimeMillis()}", ".$extension", context.cacheDir)
                context.contentResolver.openInputStream(uri)?.use { input ->
                    dst.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
                dst
            }

            ContentResolver.SCHEME_FILE -> {
                // Expects a file uri to carry a path; a null path throws here.
                File(uri.path!!)
            }

            else -> null
        }
    }


    override fun initData() {
        binding.titleBar.setTitle(UiUtils.getI18nString("post_title"))
        binding.titleBar.setLeftImgClickListen { finish() }

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // setText re-enters this listener, but then the length equals maxLength, so it
                // does not truncate again. setSelection moves the cursor to the end of the cut
                // text.
                if (s.length > maxLength) {
                    ToastHelper.showShortToast(UiUtils.getI18nString("limit_exceeded"))
                    binding.etContent.setText(s.subSequence(0, maxLength).toString())
                    binding.etContent.setSelection(maxLength)
                }
                updateSubmitEnabled()
            }
        })

        setClickListeners({ view ->
            when (view.id) {
                R.id.tvRelease -> uploadImagesAndSubmit()
            }
        }, binding.tvRelease)

        binding.rvImages.apply {
            itemAnimator = null
            layoutManager = GridLayoutManager(this@ForumReleaseSelfActivity, 3)
            adapter = getImageAdapter().apply {
                // The add tile opens the picker with remainCount; any image item opens the viewer
                // at its position.
                setOnItemClickListener { _, _, position ->
                    val item = getItem(position) as ReleaseImg
                    if (item.type == 1) {
                        pickImageLauncher.launch(remainCount)
                    } else {
                        openBigImage(position)
                    }
                }

                // A click on any child view of an item goes to removeImage.
                setOnItemChildClickListener { _, _, position ->
                    removeImage(position)
                }
                addAddButton()
            }

        }
        updateSubmitEnabled()


    }


    /**
     * The index is the adapter position, while the list sent leaves out the tile and null uris.
     * The positions still line up because the tile is only ever added at the end.
     */
    fun openBigImage(position: Int) {
        var images = getImageAdapter().data
        var img =
            images.filterNot { it.type == 1 }.map { it.uri }.filterNotNull().toCollection(ArrayList())
        ArouterNavigator.getInstance().build("/community/bigImage")
            .withInt("index",position)
            .withParcelableArrayList("imageUris", img)
            .navigation()
    }


    private fun onImagesPicked(
        uriList: List<@JvmSuppressWildcards Uri>
    ) {
        if (uriList.isNotEmpty()) {
            selectAfter(uriList)
        }
    }

    private fun uploadImagesAndSubmit() {
        // Only non-tile items that have a uri are uploaded. With none, the post goes straight to
        // submitRelease with no ids and bypasses the imageIds observer.
        val imageMap = getImageAdapter().data.filter { it.type != 1 }.filter { it.uri != null }.map { it.uri!! }
        if (imageMap.isNotEmpty()) {
            viewModel.uploadImgs(imageMap)
        } else {
            submitRelease(emptyList())
        }
    }

    private fun submitRelease(imageIds: List<Int>) {
        // The text is read when the post is sent, so edits made while images upload are included.
        val content = binding.etContent.text.toString()
        viewModel.release(
            content = content,
            imageIds = imageIds,
            highlightArray = arrayListOf(),
            type = ForumReleaseType.Self
        )
    }

    private fun selectAfter(uriList: List<Uri>) {
        if (uriList.isEmpty()) return

        // 使用协程在IO线程处理文件操作
        lifecycleScope.launch {
            // Resolving and compressing run on Dispatchers.IO. Uris that resolve to null are
            // dropped before compression, so fewer uris can come back than were picked.
            val transUri = withContext(Dispatchers.IO) {
                // 1. 安全地获取所有Uri对应的File对象
                val cacheFiles = uriList.mapNotNull {
                    resolveUriToFile(this@ForumReleaseSelfActivity, it)
                }

                // 2. 进行压缩
                val iterator =
                    ImageCompressor.with(this@ForumReleaseSelfActivity)
                        .ignoreBy(100)
                        .load(cacheFiles).get()
                val newUrl =
                    iterator.map {
                        (UriUtils.file2Uri(it))
                    }
                newUrl
            }
            // If nothing comes back, the list and remainCount stay unchanged.
            if (transUri.isNotEmpty()) {
                // 3. 切换到主线程更新UI
                withContext(Dispatchers.Main) {
                    val urls =
                        transUri.map {
                            ReleaseImg(uri = it)
                        }
                    // The tile is stripped so the new images follow the existing ones, and the
                    // tile is added back at the end only if room remains.
                    val currentList = getImageAdapter().data.toMutableList()
                    // 首先过滤掉"添加"按钮
                    currentList.removeIf { it.type == 1 }

                    // 添加新子项
                    currentList.addAll(urls)

                    // 截取量 最大9张 如果量超过9则显示提示
                    var cutList = currentList
                    // Example: 7 images plus 4 picked makes 11, so a toast shows and the first 9
                    // are kept. Newly picked images are the ones cut.
                    if (currentList.size > maxCount) {
                        ToastHelper.showShortToast(UiUtils.getI18nString("select_up"))
                        cutList =  currentList.take(maxCount).toMutableList()
                    }


                    // 如果添加新项后数量少于最大值，添加"添加"按钮
                    remainCount = maxCount - cutList.size
                    if (remainCount>0) {
                        cutList.add(ReleaseImg(1,null))
                    }

                    getImageAdapter().setNewData(cutList)
                    updateSubmitEnabled()
                }
            }
        }
    }

}
