/*
 * Fills its view from the order through data binding in onCreate and sizes the window in onStart.
 */
package dialog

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
import app.trade.binding.OrderInfoBinding
import com.selraren.business.bean.OrderInfo

/**
 * 订单其他费用明细弹窗: the commission, swap and taxes of one order (the "other fees" icon of an
 * order row), closed by its confirm button.
 */
class TradeDetailsOrderAlert(context: Context, private val orderInfo: OrderInfo) : Dialog(context) {

    init {
        // requestWindowFeature must run before any content is set, so it is done in init, ahead of
        // the setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.CENTER)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<OrderInfoBinding>(
            LayoutInflater.from(context),
            com.selraren.trade.R.layout.dialog_trade_order_other_fee_tip,
            null,
            false
        )
        setContentView(binding.root)
        // executePendingBindings writes the order values at once instead of on the next frame, so
        // the fields are filled before the dialog first draws.
        binding.setOrderInfo(orderInfo)
        binding.executePendingBindings()
        binding.confirmButton.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, after the content exists: full screen width, with the height taken
        // from the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
