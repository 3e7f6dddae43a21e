/*
 * Builds and shows a bottom order-confirmation dialog. The order line joins the order-type text,
 * the volume and a localized lots label, with the volume highlighted. A points section appears
 * only when the order earned reward points. The close button notifies the caller's callback and
 * then closes the dialog.
 */
package app.dialog2

import android.app.Dialog
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.PriceFormatter
import app.ui.common.UiUtils
import callback.DismissCallback
import com.belrovio.base.ext.getColorRes
import com.selraren.libConfig.utils.CreateOrderDataUtils
import com.selraren.business.bean.OrderPointsData
import com.selraren.market.R
import popup.DialogCreator

object OrderSuccessDialogHelper {

    /**
     * Notifies the caller's callback first, then closes the dialog.
     */
    private fun dismissDialogs(back: DismissCallback, loadingDialog: Dialog, view: View) {
        back.dismiss()
        loadingDialog.dismiss()
    }

    /**
     * Colors and bolds the first occurrence of highlightSubstring, which must occur in inputText;
     * otherwise indexOf gives -1 and the span range is invalid. For "Buy 0.5 lots" and "0.5", both
     * spans cover indices 4 to 7, end exclusive.
     */
    fun highlightText(highLightTxt: TextView, inputText: String, highlightSubstring: String) {
        val spannableString = SpannableString(inputText)
        val startHighlightIndex = inputText.indexOf(highlightSubstring)
        spannableString.setSpan(
            ForegroundColorSpan(getColorRes(com.dorvoFen.R.color.color_ff6600)),
            startHighlightIndex,
            startHighlightIndex + highlightSubstring.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(android.graphics.Typeface.BOLD),
            startHighlightIndex,
            startHighlightIndex + highlightSubstring.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        highLightTxt.text = spannableString
    }

    fun createOrderSuccessDialog(
        activity: FragmentActivity,
        volume: String,
        orderType: Int,
        orderPointsData: OrderPointsData?,
        back: DismissCallback
    ): Dialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_order_success_dialog, null)
        val loadingDialog = DialogCreator.createDialog(
            activity,
            view,
            Gravity.BOTTOM,
            com.belrovio.R.color.transparent,
            true,
            0,
            true
        )
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the windows behind it,
        // so the screen stays usable while the dialog is open.
        loadingDialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        view.findViewById<TextView>(R.id.closeTv).text = UiUtils.getI18nString("shut_off")
        // If the order-type text itself contains the volume string, highlightText marks that
        // earlier match instead.
        val inputText = CreateOrderDataUtils.getOrderTypeText(orderType) + " " + volume + " " + UiUtils.getI18nString("lots")

        highlightText(view.findViewById(R.id.orderVolum), inputText, volume)
        view.findViewById<TextView>(R.id.closeTv).setOnClickListener {
            dismissDialogs(back, loadingDialog, it)
        }
        view.findViewById<TextView>(R.id.orderSuccessTitle).text = UiUtils.getI18nString("submitted_successfully")

        // 处理积分展示
        val rewardPoints: String = orderPointsData?.rewardPoints?:"0"
        val holdingTimeConfig:Int = orderPointsData?.holdingTimeConfig?:0

        // Points show only for a non-empty value that PriceFormatter finds greater than "0". For
        // example, "5" shows clPoint while "0" hides it.
        if (rewardPoints.isNotEmpty() && PriceFormatter.isGreaterThan(rewardPoints, "0") ) {
            view.findViewById<TextView>(R.id.tvPointShop).text = UiUtils.getI18nString("points_store")
            view.findViewById<android.view.View>(R.id.clPoint).visibility = android.view.View.VISIBLE

            val pointsTitle = UiUtils.getI18nString("points_title")
            val pointsTitleString = String.format(pointsTitle, rewardPoints)

            val spannableString = SpannableString(pointsTitleString)
            // The guard skips coloring when the formatted title lacks the points text, for example
            // when the format string has no placeholder.
            val startIndex = pointsTitleString.indexOf(rewardPoints)
            if (startIndex >= 0 && rewardPoints.isNotEmpty() && startIndex + rewardPoints.length <= pointsTitleString.length) {
                spannableString.setSpan(
                    ForegroundColorSpan(getColorRes(com.dorvoFen.R.color.color_ff6600)),
                    startIndex,
                    startIndex + rewardPoints.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            view.findViewById<TextView>(R.id.tvPointTitle).text = spannableString

            val tvPointTime = view.findViewById<TextView>(R.id.tvPointTime)
            // When the holding time is 0, the time line keeps the visibility and text set in the
            // layout.
            if (holdingTimeConfig != 0) {
                tvPointTime.visibility = TextView.VISIBLE
                val string = String.format(
                    UiUtils.getI18nString("points_tips_1"),
                    holdingTimeConfig.toString()
                )
                tvPointTime.text = string
            }

        } else {
            view.findViewById<android.view.View>(R.id.clPoint).visibility = android.view.View.GONE
        }

        // The dialog is shown here, before it is returned to the caller.
        loadingDialog.show()

        return loadingDialog
    }
}
