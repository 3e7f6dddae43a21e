/*
 * Dialog explaining other fees. It has no title bar and a transparent, full-width window centered
 * on screen, and back press does not cancel it, so the shown code closes it only when the title
 * view is tapped. The tip image is chosen by language code: zh_CN and zh_TW get their own images,
 * and every other code gets the English one.
 */
package nc

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.dorvoFen.R
import com.dorvoFen.language.LanguageManager
import app.trade.binding.TradeItemBinding

/**
 * 其他费用说明弹窗
 */
class OtherFeeDialog(context: Context) : Dialog(context) {

    init {
        // This must happen here, before onCreate calls setContentView, because a window feature
        // cannot be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.CENTER)

            setCancelable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.inflate<TradeItemBinding>(
            LayoutInflater.from(context),
            com.selraren.trade.R.layout.dialog_trade_order_other_fee,
            null,
            false
        )
        setContentView(binding.root)

        binding.title.setOnClickListener {
            dismiss()
        }
        binding.icon.setBackgroundResource(
            when (LanguageManager.currentLanguageCode(context)) {
                "zh_CN" -> {
                    R.drawable.img_trade_other_fee_tip_zh
                }

                "zh_TW" -> {
                    R.drawable.img_trade_other_fee_tip_tw
                }

                else -> {
                    R.drawable.img_trade_other_fee_tip_en
                }
            }
        )
    }

    override fun onStart() {
        super.onStart()

        // The size set in init is applied again on start, so the shown window stays full width and
        // as tall as its content.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
