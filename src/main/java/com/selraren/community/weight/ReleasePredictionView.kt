/*
 * Builds the "my release" prediction portrait header. It shows the user's first name, three
 * sentences filled from localized templates with highlighted values, a statistic period line, and
 * a top list padded to five rows. setPredictData is the data entry point. On its first call it
 * also shrinks paddings and margins to the screen width through adjustForDensity, with
 * densityAdjusted recording that this has happened. The user name is bound once in init from
 * UserInfoManager and is refreshed only by calling bindUserName again.
 */
package com.selraren.community.weight

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.community.binding.CommunityHeaderBinding
import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.getColorRes
import com.selraren.business.bean.PredictTopData
import com.selraren.business.bean.ReleasePredictPortraitData
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.community.R
import com.selraren.community.adapter.ReleasePredictTopAdapter
import app.ui.common.getI18nString
import com.dorvoFen.R as ConfigR

/**
 * 社区我的发布-预测圈表Z
 */
class ReleasePredictionView(ctx: Context, attrs: AttributeSet) : FrameLayout(ctx, attrs) {

    /**
     * attachToRoot true makes the inflated layout this FrameLayout's child, so binding views exist
     * before init runs bindUserName.
     */
    private val binding: CommunityHeaderBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_release_prediction, this, true)

    /**
     * Guards only the call made from setPredictData. Calling adjustForDensity directly bypasses
     * it.
     */
    private var densityAdjusted = false

    init {
        bindUserName()
    }

    // 设置预测圈图表数据
    private fun setTopRv(topList: List<PredictTopData>?) {
        // Each call installs a fresh adapter. A null or empty list leaves that adapter with no
        // data rather than five placeholder rows.
        binding.rvTop.adapter = ReleasePredictTopAdapter().apply {
            if (!topList.isNullOrEmpty()) {
                setNewData(padTopList(topList))
            }
        }
    }

    // 排行数据不足5条时用空数据补齐5条
    fun padTopList(originalList: List<PredictTopData>): List<PredictTopData> {
        // 创建新列表以避免修改原列表
        val newList = originalList.toMutableList()

        // 确保列表长度为5,如果不足则填充空数据
        while (newList.size < 5) {
            // Placeholders carry two empty strings. A 2-item list gains 3 placeholders, while a
            // 7-item list is returned at full length with nothing cut.
            newList.add(PredictTopData("", ""))
        }

        // Returns the padded copy; the caller's list is left unchanged.
        return newList
    }

    fun bindUserName() {
        // An empty string is used when there is no user info or no first name.
        var userName = UserInfoManager.getUserInfo()?.firstName ?: ""
        binding.tvUserName.text = userName
    }

    /**
     * 根据密度给上下左右饿边距赋值
     */
    fun adjustForDensity() {
        // Reads the application's display metrics, not this view's context, for width and density.
        val metrics = BaseApplication.getInstance().resources.displayMetrics
        val density = metrics.density
        // widthPixels / 375 is float division before dividing by density. Width 1080 and density
        // 3.0 gives 2.88 / 3.0 = 0.96.
        val scale = (metrics.widthPixels / 375f) / density
        // 缩放比例大于1时不需要调整
        if (scale > 1) {
            // A scale of exactly 1 does not return here. It goes on to rewrite each value with
            // itself.
            return
        }

        // llHeader
        val paddingLeft = (binding.llHeader.paddingStart * scale).toInt()
        // Scales the current padding, so each call compounds the reduction. setPredictData runs
        // this only on its first call.
        val paddingRight = (binding.llHeader.paddingEnd * scale).toInt()
        val paddingTop = (binding.llHeader.paddingTop * scale).toInt()
        // Values are truncated by toInt: a start padding of 48 at scale 0.96 gives 46. Bottom
        // padding is forced to 0 rather than scaled.
        binding.llHeader.setPadding(paddingLeft, paddingTop, paddingRight, 0)


        // clRootView
        val paddingRootLeft = (binding.clRootView.paddingStart * scale).toInt()
        val paddingRootRight = (binding.clRootView.paddingEnd * scale).toInt()
        val paddingRootBottom = (binding.clRootView.paddingBottom * scale).toInt()
        // Top padding of the root is forced to 0, and only the start, end and bottom values are
        // scaled.
        binding.clRootView.setPadding(paddingRootLeft, 0, paddingRootRight, paddingRootBottom)


        // binding.tvUserName
        val userNameParams = binding.tvUserName.layoutParams as ConstraintLayout.LayoutParams
        // This is the same params object as userNameParams, read through MarginLayoutParams to get
        // the current top margin. Left, right and bottom margins are set to 0.
        var params = binding.tvUserName.layoutParams as ViewGroup.MarginLayoutParams
        userNameParams.setMargins(0,
            (params.topMargin * scale).toInt(),
            0,
            0
        )
        // Assigning layoutParams back makes the view pick up the new margin.
        binding.tvUserName.layoutParams = userNameParams

        // binding.tvContentA
        val contentALayoutParams = binding.tvContentA.layoutParams as ConstraintLayout.LayoutParams
        params = binding.tvContentA.layoutParams as ViewGroup.MarginLayoutParams
        contentALayoutParams.setMargins(0,
            (params.topMargin * scale).toInt(),
            0,
            0
        )
        binding.tvContentA.layoutParams = contentALayoutParams
        // binding.tvContentB
        val contentBLayoutParams = binding.tvContentB.layoutParams as ConstraintLayout.LayoutParams
        params = binding.tvContentB.layoutParams as ViewGroup.MarginLayoutParams
        contentBLayoutParams.setMargins(0,
            (params.topMargin * scale).toInt(),
            0,
            0
        )
        binding.tvContentB.layoutParams = contentBLayoutParams
        // binding.tvContentC
        val contentCLayoutParams = binding.tvContentC.layoutParams as ConstraintLayout.LayoutParams
        params = binding.tvContentC.layoutParams as ViewGroup.MarginLayoutParams
        contentCLayoutParams.setMargins(0,
            (params.topMargin * scale).toInt(),
            0,
            0
        )
        binding.tvContentC.layoutParams = contentCLayoutParams
        // binding.rvTop
        val rvTopLayoutParams = binding.rvTop.layoutParams as LinearLayout.LayoutParams
        params = binding.rvTop.layoutParams as ViewGroup.MarginLayoutParams
        rvTopLayoutParams.setMargins(0,
            (params.topMargin * scale).toInt(),
            0,
            0
        )
        binding.rvTop.layoutParams = rvTopLayoutParams

        // binding.tvStatisticPeriod
        val statisticLayoutParams = binding.tvStatisticPeriod.layoutParams as LinearLayout.LayoutParams
        params = binding.tvStatisticPeriod.layoutParams as ViewGroup.MarginLayoutParams
        // tvStatisticPeriod is the only view whose bottom margin is scaled as well as its top.
        statisticLayoutParams.setMargins(0,
            (params.topMargin * scale).toInt(),
            0,
            (params.bottomMargin * scale).toInt()
        )
        binding.tvStatisticPeriod.layoutParams = statisticLayoutParams
        // Relayouts this view once, after all padding and margin changes.
        requestLayout()
    }

    /**
     * 更新预测数据
     */
    fun setPredictData(predictData: ReleasePredictPortraitData) {
        // tvContent_a
        var contentStringTemp: String = getI18nString("portrait_pictures")
        // contentStringTemp is typed non-null, so the let block always runs. An empty template
        // skips the sentence and leaves tvContentA unchanged.
        contentStringTemp?.let { it as String
            if (it.isNotEmpty()) {
                // The template takes statisticDays first and predictProductNum second.
                val content = String.format(contentStringTemp,
                    predictData.statisticDays,
                    predictData.predictProductNum
                )
                val spannableString = SpannableString(content)
                val firstIndex = content.indexOf(predictData.statisticDays, 0, false)
                // The search for the product count starts after the days value. Equal values, such
                // as "7" and "7", therefore highlight two separate ranges.
                val lastIndex = content.indexOf(predictData.predictProductNum,
                    firstIndex + predictData.statisticDays.length,
                    false
                )

                // 设置预测天数字体样式
                spannableString.setSpan(
                    ForegroundColorSpan(getColorRes(ConfigR.color.color_success)), firstIndex,
                    firstIndex + predictData.statisticDays.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 设置预测产品数量字体样式
                spannableString.setSpan(
                    ForegroundColorSpan(getColorRes(ConfigR.color.color_success)), lastIndex,
                    lastIndex + predictData.predictProductNum.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvContentA.text = spannableString
            }
        }

        // tvContent_b
        contentStringTemp = getI18nString("portrait_pictures_one")
        contentStringTemp?.let { it as String
            if (it.isNotEmpty()) {
                val content = String.format(contentStringTemp,
                    " " + predictData.predictSuccessRate + "%"
                )
                val spannableString = SpannableString(content)
                // The span is found by searching for the exact argument string, space and percent
                // included.
                val firstIndex = content.indexOf(" " + predictData.predictSuccessRate + "%",
                    0, false
                )
                spannableString.setSpan(
                    TextAppearanceSpan(context, ConfigR.style.ReleasePredictionTextAppearance), firstIndex,
                    firstIndex + (" " + predictData.predictSuccessRate + "%").length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvContentB.text = spannableString
            }
        }


        // tvContent_c
        contentStringTemp = getI18nString("portrait_pictures_two")
        contentStringTemp?.let { it as String
            // Needs a non-empty topList, whose first entry supplies the product name and accuracy.
            if (it.isNotEmpty() && predictData.topList.isNotEmpty()) {
                val topData = predictData.topList[0]
                val prodName = topData.productName
                val prodRate = " " + topData.accuracy + "%"
                val content = String.format(contentStringTemp, prodName, prodRate)
                val spannableString = SpannableString(content)
                val productStartIndex = content.indexOf(prodName, 0, false)
                // The rate search starts after the product name, so a rate string that also
                // appears inside the name is not matched there.
                val rateStartIndex = content.indexOf(prodRate,
                    productStartIndex + prodName.length,
                    false
                )


                spannableString.setSpan(
                    ForegroundColorSpan(getColorRes(ConfigR.color.color_success)), productStartIndex,
                    productStartIndex + prodName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // rateStartIndex
                spannableString.setSpan(TextAppearanceSpan(context, ConfigR.style.ReleasePredictionTextAppearance), rateStartIndex,
                    rateStartIndex + prodRate.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                binding.tvContentC.text = spannableString
            }
        }

        // tvStatisticPeriod
        binding.tvStatisticPeriod.text = "(" + getI18nString("statistical_period") + ": " + predictData.statisticPeriod + ")"



        // setTopRv runs on every update, each time replacing the list adapter.
        setTopRv(predictData.topList)
        // Runs only after the first data update, so paddings and margins are scaled once.
        if (!densityAdjusted) {
            // The flag is set before the call, so later updates never rescale, even if this call
            // returns early because scale > 1.
            densityAdjusted = true
            adjustForDensity()
        }

    }
}
