/*
 * Shows a swipeable full-screen gallery of images passed in the intent, opening on the requested
 * page. The images are either remote URL strings or local Uris, and Uris are converted to strings
 * so one adapter serves both. A page indicator follows the selected page. For remote images only,
 * a save button fetches the current page's bitmap through Glide on the IO dispatcher, hands it to
 * ImageSaver and shows a success or failure toast.
 */
package com.selraren.community.activity

import adapter.BigImageAdapter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belrovio.base.BaseViewModel
import com.belrovio.customview.ToastHelper
import com.gyf.immersionbar.ImmersionBar
import com.dorvoFen.base.TMGMBaseActivity
import com.selraren.community.R
import app.community.binding.ActivityBigImageBinding
import app.ui.common.UiUtils
import image.ImageSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/community/bigImage")
class CommunityBigImgActivity : TMGMBaseActivity<ActivityBigImageBinding, BaseViewModel>() {

    /**
     * Zero-based page to open on, read from the "index" extra and applied only after the page
     * callback is registered.
     */
    private var currentIndex: Int = 0
    /**
     * Strings the adapter pages over; in local mode they are rebuilt from imageUris.
     */
    private var imageUrls: ArrayList<String> = arrayListOf()
    /**
     * Local images; when non-empty the screen is in local mode and the save button is hidden.
     */
    private var imageUris: ArrayList<Uri> = arrayListOf()

    override fun getLayoutId(): Int = R.layout.activity_big_image

    override fun initView() {}

    override fun initData() {
        currentIndex = intent.getIntExtra("index", 0)
        imageUrls = intent.getStringArrayListExtra("imageUrls") ?: arrayListOf()
        // API 33 and later use the typed overload, and older versions fall back to the deprecated
        // untyped one.
        imageUris = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("imageUris", Uri::class.java) ?: arrayListOf()
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra("imageUris") ?: arrayListOf()
        }

        if (imageUris.isNullOrEmpty()) {
            binding.viewPager.adapter = BigImageAdapter(this, imageUrls)
        } else {
            // Uris take precedence over any URL extra: with 2 URLs and 3 Uris the pager shows 3
            // pages built from the Uris.
            imageUrls.clear()
            for (uri in imageUris) {
                imageUrls.add(uri.toString())
            }
            binding.viewPager.adapter = BigImageAdapter(this, imageUrls)
        }
        // INVISIBLE rather than GONE keeps the indicator's space when there is only one image.
        binding.tvIndex.visibility = if (imageUrls.size > 1) View.VISIBLE else View.INVISIBLE
        // currentIndex is zero-based: page 0 shows as "1/n" (was "$currentIndex/", one less than onPageSelected shows)
        binding.tvIndex.text = "${currentIndex + 1}/${imageUrls.size}"
        // Local images need no download button
        binding.downLoad.visibility = if (!imageUris.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // In local mode imageUris.size equals imageUrls.size, because imageUrls was
                // rebuilt from it.
                if (!imageUris.isNullOrEmpty()) {
                    binding.tvIndex.text = "${position + 1}/${imageUris.size}"
                } else {
                    binding.tvIndex.text = "${position + 1}/${imageUrls.size}"
                    // The listener is replaced on every page selection, so a tap always saves
                    // imageUrls at the position shown now.
                    binding.downLoad.setOnClickListener {
                        // 下载图片
                        lifecycleScope.launch {
                            // Glide's submit().get() blocks, so it must run off the main thread;
                            // any exception, including a failed load, becomes false.
                            val result = withContext(Dispatchers.IO) {
                                try {
                                    val bitmap: Bitmap = Glide.with(this@CommunityBigImgActivity)
                                        .asBitmap()
                                        .load(imageUrls[position])
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .submit()
                                        .get()
                                    ImageSaver.saveToAlbum(
                                        this@CommunityBigImgActivity, bitmap
                                    )
                                } catch (e: Exception) {
                                    false
                                }
                            }
                            // lifecycleScope resumes on the main thread, so the toast can be shown
                            // here directly.
                            if (result) {
                                ToastHelper.showShortToast(UiUtils.getI18nString("saved_photo"))
                            } else {
                                ToastHelper.showShortToast(UiUtils.getI18nString("saved_fail"))
                            }
                        }
                    }
                }
            }
        })
        // Set after the callback is registered, so its onPageSelected installs the Save listener for the page it opens on
        binding.viewPager.setCurrentItem(currentIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setIsInitImmersionBar(false)
        super.onCreate(savedInstanceState)
        // Black status bar with light icons, and the page-background colour on the navigation bar.
        ImmersionBar.with(this, false).apply {
            fitsSystemWindows(true)
            statusBarColor(com.dorvoFen.R.color.black)
            navigationBarColor(com.dorvoFen.R.color.color_bg_page)
            statusBarDarkFont(false)
            navigationBarEnable(true)
            init()
        }
    }
}
