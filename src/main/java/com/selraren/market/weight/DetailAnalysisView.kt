/*
 * Shows the market emotion signal for an entity: its label, the localized time of the next update,
 * and an icon chosen by signal id. Each constructor inflates the layout, and bindData then fills
 * it, attaches a dialog to the title, and sets a log-then-navigate action on the time text.
 */
package com.selraren.market.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.AbstractStatusBinding
import app.dialog.MessageDialog
import app.ui.common.UiUtils
import com.dorvoFen.R.drawable
import com.dorvoFen.enumType.EmotionalSignalEnumType
import com.selraren.business.bean.EmotionAnalysisData
import com.selraren.business.utils.TradeTimeUtils
import com.selraren.market.R
import router.ArouterNavigator
import analytics.AnalyticsTracker

class DetailAnalysisView : LinearLayout {
    private val binding: AbstractStatusBinding

    constructor(ctx: Context) : super(ctx) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_future_detail_analysis, this, true)
        setupViews()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_future_detail_analysis, this, true)
        setupViews()
    }

    fun setupViews() {
    }

    fun bindData(entityId: String, marketEmotion: EmotionAnalysisData) {
        // The section is made visible on every bind; nothing in this view hides it again.
        binding.mEmotionSignLay.visibility = View.VISIBLE
        binding.valueText.text = marketEmotion.emotionalSignalLabel
        // The next update time is formatted by TradeTimeUtils.formatUtcTime and appended to the
        // localized prefix.
        binding.changeText.text =
            UiUtils.getI18nString("next_update") + TradeTimeUtils.formatUtcTime(marketEmotion.nextCalculationDate)

        // 设置图标
        when (marketEmotion.emotionalSignalId) {
            // Only these three ids set an image; any other id leaves the icon from the layout or
            // from the previous bind.
            EmotionalSignalEnumType.NEUTRAL.value -> {
                binding.iconImage.setImageResource(drawable.icon_emotion_line_1_1)
            }
            EmotionalSignalEnumType.BULLISH.value -> {
                binding.iconImage.setImageResource(drawable.icon_emotion_line_1_2)
            }
            EmotionalSignalEnumType.BEARISH.value -> {
                binding.iconImage.setImageResource(drawable.icon_emotion_line_1_3)
            }
        }
        // Shows the localized explanation of emotional signals with a single confirm button.
        binding.titleText.setOnClickListener {
            MessageDialog.factory.create(this.context)
                .setMessage(UiUtils.getI18nString("emotional_signals"))
                .setConfirmButton(UiUtils.getI18nString("ok"))
                .show()
        }
        // Logs the event before opening the emotion screen with the bound entityId. Rebinding
        // replaces this listener, so the latest entityId is always used.
        binding.timeText.setOnClickListener {
            AnalyticsTracker.logEvent("market_sentiment_arrow_click")

            ArouterNavigator.getRouter().build("/market/marketEmotion")
                .withString("entityId", entityId)
                .navigation()
        }
    }

}
