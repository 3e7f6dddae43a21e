/*
 * Lets the user publish a forum post built from prediction data passed in the intent. On start it
 * prefills the text with a formatted summary that highlights the top product name, inflates a
 * prediction card, and scales the card once layout is known. Tapping release snapshots the card
 * into a bitmap and uploads it. The returned image ids then trigger the actual post with the
 * current text, the highlighted product names and the release type. On success it shows a toast,
 * then either returns a refresh result to the caller (source 1) or opens a Flutter tab page, and
 * finishes.
 */
package com.selraren.community.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.LiveData
import callback.ApiCallback
import callback.DataCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.DimensionUtils
import com.belrovio.base.ext.getColorRes
import com.belrovio.base.ext.getParcelableExtraCompat
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.belrovio.util.ToastView
import com.dorvoFen.base.TMGMBaseActivity
import com.dorvoFen.flutter.FlutterBoostRouter
import com.selraren.business.bean.ForumReleaseData
import com.selraren.business.bean.ReleasePredictPortraitData
import com.selraren.community.R
import com.selraren.community.viewmodel.ForumReleaseViewModel
import com.selraren.community.weight.ReleasePredictionView
import app.community.binding.ActivityForumReleaseBinding
import app.ui.common.UiUtils
import java.io.ByteArrayOutputStream
import state.ResultState

@Route(path = "/forum/release")
class ForumReleaseActivity : TMGMBaseActivity<ActivityForumReleaseBinding, ForumReleaseViewModel>() {

    /**
     * Supplies the prediction portrait shown on screen and the type sent by submitPost.
     */
    private var releaseData: ForumReleaseData? = null
    /**
     * Inflated prediction card; while it is null, the release button does nothing.
     */
    private var predictView: View? = null
    /**
     * Read from "forum_release_source"; 1 means the caller expects an "isRefresh" result instead
     * of navigation to the Flutter page.
     */
    private var source: Int = 0

    /**
     * Product names that were found and highlighted in the prefilled text, sent with the post.
     */
    private val productNames = ArrayList<String>()


    override fun getLayoutId(): Int = R.layout.activity_forum_release

    override fun initView() {
        observeResults()
    }

    override fun initData() {
        binding.titleBar.setTitle(UiUtils.getI18nString("post_title"))
        binding.titleBar.setLeftImgClickListen(::finishOnClick)
        releaseData =
            intent.getParcelableExtraCompat("forum_release_data", ForumReleaseData::class.java)
        if (releaseData == null) finish()
        source = this.intent.getIntExtra("forum_release_source", 0)
        setClickListeners(::handleClick, binding.tvRelease)

        applyPredictPortrait()
        // Posted so that scaling runs after layout, when the root, title bar and text heights are
        // no longer zero.
        predictView?.post(::adjustPredictView)
    }

    /**
     * Draws the view at its current size into an ARGB bitmap, then round-trips it through JPEG at
     * the given quality, so the returned bitmap carries the compression; the view must already be
     * laid out with non-zero size.
     */
    private fun captureView(view: View, quality: Int = 80): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        val imageBytes: ByteArray = out.toByteArray()
        return BitmapFactory.decodeByteArray(imageBytes, 0, out.size())
    }

    private fun observeResults() {
        // Step two of posting: once the card upload yields image ids, the post is sent with the
        // text as it reads at that moment; null data sends nothing.
        val imageIdsResult = object : ApiCallback<List<Int>>() {
            override fun onSuccess(data: List<Int>?) {
                super.onSuccess(data)
                data?.also {
                    submitPost(binding.etContent.text.toString(), data)
                }
            }
        }
        observeState(viewModel.imageIds, true, imageIdsResult)

        val releaseResult = object : ApiCallback<Any>() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                ToastHelper.showShortToast(UiUtils.getI18nString("post_successful"))
                // Source 1 hands back a refresh flag to the opener; any other source opens the
                // social trading tab with type 1.
                if (source == 1) {
                    val intent = Intent()
                    intent.putExtra("isRefresh", true)
                    this@ForumReleaseActivity.setResult(Activity.RESULT_OK, intent)
                } else {
                    val params: Map<String, Any?> = mapOf("type" to 1)
                    FlutterBoostRouter.openPage("/socialTradingTabPage", params)
                }
                finish()
            }
        }
        observeState(viewModel.releaseResult, true, releaseResult)
    }

    /**
     * Forwards loading, success and error states to the callback and updates the page status.
     */
    private fun <T> observeState(
        liveData: LiveData<ResultState<T>>,
        showLoading: Boolean,
        callback: DataCallback<T>
    ) {
        // Bound to this activity's lifecycle, so results only arrive while it is at least started.
        liveData.observe(this) { state ->
            when (state) {
                is ResultState.Loading -> {
                    if (showLoading) {
                        updateViewStatus(EBaseViewStatus.LOADING)
                    }
                }
                is ResultState.Success -> {
                    // onComplete runs before the page status changes and before onSuccess, and the
                    // same order applies to errors.
                    callback.onComplete()
                    if (showLoading) {
                        updateViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    callback.onSuccess(state.data)
                }
                is ResultState.Error -> {
                    callback.onComplete()
                    if (showLoading) {
                        updateViewStatus(EBaseViewStatus.ERROR)
                    }
                    callback.onError(state.error.errorCode, state.error.errorMsg)
                    // The error message is always toasted after the callback, even when
                    // showLoading is false.
                    ToastView.showToast(state.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        }
    }

    private fun finishOnClick(view: View) {
        finish()
    }

    private fun handleClick(view: View) {
        if (view.id == R.id.tvRelease) {
            submitCapturedPreview()
        }
    }

    private fun adjustPredictView() {
        predictView?.also {
            // Keeps the card at a 9:13 width-to-height ratio.
            scaleImageView(it, 9, 13)
        }
    }

    private fun submitCapturedPreview() {
        predictView?.also {
            val bitmap = captureView(it)
            viewModel.uploadBitmap(bitmap)
        }
    }

    fun applyPredictPortrait() {
        releaseData?.predictPortrait?.also {
            showPredictPortrait(it)
        }
    }

    fun showPredictPortrait(predictData: ReleasePredictPortraitData) {
        val template = UiUtils.getI18nString("portrait_content")
        // Without a template or top entry the text is left as it is, but the card below is still
        // inflated.
        if (template.isNotEmpty() && predictData.topList.isNotEmpty()) {
            val predictTop = predictData.topList[0]
            // The template takes three arguments in order: success rate, product name and
            // accuracy, with both rates suffixed by "%".
            val first = String.format(
                template,
                "${predictData.predictSuccessRate}%",
                predictTop.productName,
                "${predictTop.accuracy}%"
            )
            val text = SpannableString(first)
            // Only the first occurrence is coloured; if the name is absent from the formatted
            // text, nothing is highlighted and the name is not sent.
            val startPos = first.indexOf(predictTop.productName)
            if (startPos >= 0) {
                text.setSpan(
                    ForegroundColorSpan(
                        getColorRes(com.dorvoFen.R.color.color_text_link)
                    ),
                    startPos,
                    startPos + predictTop.productName.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                productNames.add(predictTop.productName)
            }
            binding.etContent.setText(text)
        }

        // When viewStub is null, predictView stays null and releasing does nothing.
        predictView = binding.vsPrediction.viewStub?.inflate()
        (predictView as? ReleasePredictionView)?.setPredictData(predictData)
    }

    fun submitPost(
        content: String,
        imageIds: List<Int>
    ) {
        // The product names and release type come from the state set up in initData and
        // showPredictPortrait.
        viewModel.release(content, imageIds, productNames, releaseData!!.type)
    }

    /**
     * 等比例缩放图标
     */
    fun scaleImageView(imageView: View, widthRatio: Int, heightRatio: Int) {
        // Space left for the card: the root size minus the title bar, the text field, and fixed
        // margins of 44dp vertically and 56dp horizontally.
        val maxHeight = binding.rootLayout.height - DimensionUtils.dp2px(44f) - binding.titleBar.height - binding.etContent.height
        val maxWidth = binding.rootLayout.width - DimensionUtils.dp2px(56f)
        val width2Height = maxWidth.times(heightRatio).div(widthRatio)
        // Returns early when the card already fits at full width, for example with maxWidth 912,
        // 912*13/9 = 1317, which is at most a maxHeight of 1400.
        if (width2Height <= maxHeight) return
        val width = maxWidth / 2
        // Integer division truncates before multiplying: with maxWidth 912 the width is 456 and
        // the height is 456/9*13 = 50*13 = 650.
        val height = width / widthRatio * heightRatio
        imageView.layoutParams = imageView.layoutParams.apply {
            this.width = width
            this.height = height
        }
        imageView.invalidate()
    }
}
