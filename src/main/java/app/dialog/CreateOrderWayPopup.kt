/*
 * Presents a full-width popup of order-way options for the given orderType. The options come from
 * CreateOrderDataUtils.getOrderWayList and are drawn by SelectOrderTypeAdapter in the given mode.
 * Choosing a non-null option reports it through back.onWaySelected and closes the popup. Tapping
 * the background layout also closes it. Every dismissal, whether from a tap or from elsewhere,
 * ends by calling back.dismiss.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OrderTypeBaseBinding
import com.dorvoFen.R
import com.selraren.libConfig.utils.CreateOrderDataUtils
import com.selraren.business.bean.CreateOrderWayBean
import order.CreateOrderWayListener
import n9.SelectOrderTypeAdapter

class CreateOrderWayPopup(
    context: Context,
    private val orderType: Int,
    private val mode: Int,
    private val pHeight: Int,
    private val back: CreateOrderWayListener,
) : PopupWindow() {

    init {
        initView(context)
    }

    /**
     * 点击选项
     */
    private fun onOrderWaySelected(holder: OrderTypeBaseBinding, bean: CreateOrderWayBean?, position: Int) {
        // A null bean is ignored and the popup stays open.
        bean?.let {
            back.onWaySelected(bean)
            dismiss()
        }
    }

    /**
     * 点击背景
     */
    private fun onBackgroundClick(view: View) {
        dismiss()
    }

    private fun initView(context: Context) {

        // The later assignment to false is the one that stays in effect.
        isOutsideTouchable = true

        width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is taken from the caller's pHeight instead of wrapping the content.
        height = pHeight
        isOutsideTouchable = false
        isFocusable = true

        val layout = LayoutInflater.from(context).inflate(R.layout.dialog_select_order_type, null)
        setContentView(layout)

        val adapter = SelectOrderTypeAdapter(context, mode) { holder, bean, position ->
            onOrderWaySelected(holder as OrderTypeBaseBinding, bean as CreateOrderWayBean?, position)
        }

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        val rv = layout.findViewById<RecyclerView>(R.id.orderTypeRv).apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
        }

        adapter.setList(CreateOrderDataUtils.getOrderWayList(orderType))

        layout.findViewById<LinearLayout>(R.id.linPop).setOnClickListener {
            onBackgroundClick(it)
        }
    }

    override fun dismiss() {
        // The window is closed first and the listener is told afterwards, for item taps,
        // background taps and any other dismissal alike.
        super.dismiss()
        back.dismiss()
    }

}
