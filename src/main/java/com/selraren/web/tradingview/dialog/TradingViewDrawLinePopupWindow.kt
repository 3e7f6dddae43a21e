/*
 * Shows a popup attached to an anchor view that lists one family of chart drawing tools and
 * reports the user's pick through a callback. drawLineType chooses which list from
 * TradingViewConfigDataUtils fills a vertical RecyclerView, and showLeft chooses the popup
 * background. A tapped item goes to callBack, and dismissing the popup sends null to callBack.
 * setSelectListener must therefore be called before any tap or dismissal.
 */
package com.selraren.web.tradingview.dialog

import trading.view.adapter.DrawLineAdapter
import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvoFen.R.drawable
import com.dorvoFen.bean.TradingDrawLineData
import com.dorvoFen.ui.trading.config.TradingViewConfigDataUtils
import com.lxj.xpopup.core.AttachPopupView
import com.selraren.web.R

class TradingViewDrawLinePopupWindow (
    context: Context,
    //0:趋势线,1:形态,2:斐波那契
    var drawLineType: Int,
    var showLeft:Boolean
) : AttachPopupView(context) {

    /**
     * This is lateinit, so a tap or dismissal before setSelectListener throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callBack: (TradingDrawLineData?) -> Unit

    fun setSelectListener(callBack: (TradingDrawLineData?) -> Unit){
        this.callBack = callBack
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tradingview_draw_line
    }

    override fun onCreate() {
        super.onCreate()
        val drawLineContentView = findViewById<LinearLayout>(R.id.mDrawLineContentView)
        if (showLeft){
            drawLineContentView.setBackgroundResource(drawable.bg_tradingview_draw_right)
        }else{
            drawLineContentView.setBackgroundResource(drawable.bg_tradingview_draw_left)
        }

        val rv = findViewById<RecyclerView>(R.id.drawLineRv)
        rv.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // Any value other than 0 or 1 falls through to the getFibDrawLines list, so drawLineType 5
        // behaves like 2.
        val drawLines = when(drawLineType){
            0 -> {
                TradingViewConfigDataUtils.getTrendDrawLines()
            }
            1 -> {
                TradingViewConfigDataUtils.getPatternDrawLines()
            }
            else -> {
                //2
                TradingViewConfigDataUtils.getFibDrawLines()
            }
        }
        val adapter = DrawLineAdapter(context, object : DrawLineAdapter.OnDrawLineClickListener{
            override fun onDrawLineClick(data: TradingDrawLineData) {
                // This listener does not dismiss the popup, so a selection leaves it open.
                callBack.invoke(data)
            }
        })
        rv.adapter = adapter
        adapter.setList(drawLines)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Null marks closing, so it also follows any earlier selection.
        callBack.invoke(null)
    }
}
