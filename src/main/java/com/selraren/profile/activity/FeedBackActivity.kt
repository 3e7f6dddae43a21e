/*
 * Runs the feedback screen, where the user picks a type, writes text and attaches up to 9 photos,
 * then sends it all through FeedbackViewModel. submitFeedback either posts the text directly, or
 * first calls sendImages. The upload result reaches listener, which then posts the text with the
 * returned ids. The post result arrives through getNullData() and goes to listener1, which closes
 * the page. selectedImages is shared by the grid click handler, PhotoPickCallback and
 * submitFeedback, and feedbackType starts at 1 until the option picker changes it.
 */
package com.selraren.profile.activity

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.CommonExt
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView as ToastUtil
import com.luck.picture.lib.entity.LocalMedia
import com.selraren.business.bean.ImageBean
import com.selraren.libConfig.base.TMGMBaseActivity
import com.selraren.profile.R
import com.selraren.profile.viewmodel.FeedbackViewModel
import http.HttpCallback
import log.Logger
import util.StatusBarUtil
import app.common.StringUtils
import l8.PhotoAdapter
import profile.databinding.ActivityFeedbackBinding
import t7.OptionPicker
import app.dialog.PhotoPickDialog
import state.ResultState as RequestState
import z3.FeedbackType

/**
 * 问题反馈页
 */
@Route(path = "/profile/feedback")
@Suppress("DEPRECATION")
class FeedBackActivity : TMGMBaseActivity<ActivityFeedbackBinding, FeedbackViewModel>() {
    /** 图片适配器 */
    private lateinit var adapter: PhotoAdapter

    /** 选择图片的弹窗 */
    private lateinit var photoDialog: PhotoPickDialog

    /** 选择上传的图片数据 */
    private var selectedImages = ArrayList<LocalMedia>()

    /** 反馈的问题类型 */
    private var feedbackType = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    /**
     * Both observers map each RequestState to the base view status and forward it to one
     * HttpCallback. Those callbacks are property initializers, so they already exist when these
     * lambdas run.
     */
    override fun initData() {
        // 观察图片上传结果
        getViewModel().imageUploadResult.observe(this, Observer {
            when (it) {
                is RequestState.LoadingState -> {
                    setViewStatus(EBaseViewStatus.LOADING)
                }
                is RequestState.SuccessState -> {
                    // onComplete runs before onSuccess, and listener's onSuccess starts the second
                    // request. So the upload result is fully handled before the feedback post
                    // begins.
                    listener.onComplete()
                    setViewStatus(EBaseViewStatus.SUCCESS)
                    listener.onSuccess(it.data)
                }
                is RequestState.ErrorState -> {
                    listener.onComplete()
                    setViewStatus(EBaseViewStatus.ERROR)
                    listener.onError(it.error.errorCode, it.error.errorMsg)
                    // The error is both passed to onError and shown as a toast.
                    ToastUtil.showError(it.error.errorMsg)
                }
            }
        })
        // 观察反馈提交结果
        getViewModel().getNullData().observe(this, Observer {
            when (it) {
                is RequestState.LoadingState -> {
                    setViewStatus(EBaseViewStatus.LOADING)
                }
                is RequestState.SuccessState -> {
                    listener1.onComplete()
                    setViewStatus(EBaseViewStatus.SUCCESS)
                    listener1.onSuccess(it.data)
                }
                is RequestState.ErrorState -> {
                    listener1.onComplete()
                    setViewStatus(EBaseViewStatus.ERROR)
                    listener1.onError(it.error.errorCode, it.error.errorMsg)
                    ToastUtil.showError(it.error.errorMsg)
                }
            }
        })
    }

    override fun initView() {
        StatusBarUtil.setColor(this, CommonExt.getColor(com.belrovio.R.color.white))
        getBinding().titleBar.setTitle(CommonExt.getString(com.selraren.libConfig.R.string.feed_back))
        getBinding().titleBar.setLeftImgClickListen {
            finish()
        }
        getBinding().setActivity(this)
        photoDialog = PhotoPickDialog(this)
        // A null item means the photo at position was removed. Any non-null item, including the
        // trailing empty slot, reopens the picker with the current selection.
        adapter = PhotoAdapter(this) { holder, item, position ->
            if (item == null) {
                selectedImages.removeAt(position)
                // The count is taken from selectedImages, so it is right with or without the
                // trailing add slot. For example, 3 images with one removed shows 2.
                getBinding().tvImgCount.text = selectedImages.size.toString()
            } else {
                photoDialog.setSelectedList(selectedImages)
                // The limit of 9 matches the cap in buildImageBeans, where a full selection drops
                // the add slot.
                photoDialog.showPicker(9, PhotoPickCallback(this))
            }
        }
        // Three columns, so the maximum of 9 cells fills exactly three rows.
        val layoutManager = GridLayoutManager(this, 3)
        getBinding().rvImages.layoutManager = layoutManager
        getBinding().rvImages.adapter = adapter
        // Passing null skips the count update and yields only the empty add slot.
        adapter.setItems(buildImageBeans(null))
        // 反馈内容输入框监听变化
        getBinding().etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The count is the raw character length, the same measure submitFeedback checks
                // against 12 and 200.
                getBinding().tvContentCount.text = s.toString().length.toString()
            }
        })

    }


    /**
     * 提交反馈问题
     * 1. 图片和文字一起提交时，先上传图片到服务器，成功之后，通过imageUploadResult回调拿到图片地址之后，
     *    再提交反馈数据，通过nullData回调返回提交结果
     * 2. 单独提交文字时，不用上传图片，直接调用submitFeedback接口，通过nullData回调返回提交结果
     */
    fun submitFeedback() {
        val content = getBinding().etContent.text.toString()
        // 输入的字符小于12个或者大于200个字符，不能提交
        if (content.length < 12 || content.length > 200) {
            ToastUtil.show(CommonExt.getString(com.selraren.libConfig.R.string.feedback_input_tip))
            return
        }
        // 有选择的图片时先上传图片
        if (StringUtils.isEmptyList(selectedImages)) {
            // Text only: an empty id list is posted at once, and the result arrives through the
            // getNullData() observer.
            getViewModel().feedBackContent(feedbackType, content, arrayListOf())
        } else
            getViewModel().sendImages(selectedImages)
    }

    /** 照片选择回调，返回照片列表 */
    class PhotoPickCallback(val activity: FeedBackActivity) : PhotoPickDialog.Callback {
        /**
         * The picker result replaces the whole selection rather than adding to it. The grid and
         * count are then rebuilt from it before the dialog closes.
         */
        override fun onPicked(result: ArrayList<LocalMedia>) {
            activity.selectedImages.clear()
            activity.selectedImages.addAll(result)
            activity.adapter.setItems(activity.buildImageBeans(result))
            activity.photoDialog.dismiss()
        }
    }

    /** 构建照片列表
     * @param selectImgList 选择照片列表数据 ,为null无照片 则展示空的item */
    private fun buildImageBeans(selectImgList: ArrayList<LocalMedia>?): List<ImageBean> {
        // Each ImageBean uses compressPath when it is not empty, otherwise realPath. Its index is
        // the position in the source list, so null entries are skipped but still counted. For
        // example, three entries with a null middle give indices 0 and 2.
        val imgList: ArrayList<ImageBean> = arrayListOf()
        selectImgList?.apply {
            getBinding().tvImgCount.text = size.toString()
            if (isNotEmpty()) {
                forEachIndexed { index, localMedia ->
                    if (localMedia != null)
                        imgList.add(
                            ImageBean(
                                if (StringUtils.isEmpty(localMedia.compressPath)) localMedia.realPath else localMedia.compressPath,
                                index
                            )
                        )
                }
            }
        }

        // The empty add slot, with index -1, is appended only below 9 photos. So 4 photos show 5
        // cells, and 9 photos show 9.
        if (imgList.size < 9)
            imgList.add(ImageBean("", -1))

        return imgList
    }

    fun getSelectedImages(): ArrayList<LocalMedia> {
        return selectedImages
    }

    fun getFeedbackType(): Int {
        return feedbackType
    }

    /**
     * 选择反馈问题类型
     */
    fun showFeedbackTypeDialog() {
        // Each type id is its position in the string array plus one, so the first entry has id 1,
        // the same as the default feedbackType.
        val feedbackTypes = resources.getStringArray(com.selraren.libConfig.R.array.feedback_type)
        val typeList = ArrayList<FeedbackType>()
        feedbackTypes.forEachIndexed { index, type ->
            typeList.add(FeedbackType(type, index + 1))
        }
        OptionPicker.showOptions(this, typeList, object : OptionPicker.Listener {
            override fun onSelected(data: FeedbackType) {
                getBinding().tvFeedbackType.text = data.name
                setFeedbackType(data.id)

            }
        })
    }

    fun setFeedbackType(type: Int) {
        this.feedbackType = type
    }

    /**
     * 反馈提交成功
     */
    private val listener1 = object : HttpCallback<Any>() {
        // On a successful post, a toast is shown and the activity is finished, which ends the
        // flow.
        override fun onSuccess(data: Any?) {
            super.onSuccess(data)
            ToastUtil.show(CommonExt.getString(com.selraren.libConfig.R.string.feedback_successful))
            finish()
        }
    }

    /**
     * 图片上传成功
     */
    private val listener = object : HttpCallback<List<Int>>() {
        override fun onSuccess(data: List<Int>?) {
            super.onSuccess(data)
            // The text and type are read from the screen when the upload finishes, not when submit
            // was tapped. The returned ids are copied into a new ArrayList for the request.
            getViewModel().feedBackContent(getFeedbackType(), getBinding().etContent.text.toString(), ArrayList(data!!))
            Logger.log(data.toString())
        }
    }
}
