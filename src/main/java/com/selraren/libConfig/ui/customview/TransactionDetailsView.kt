/*
 * Shows a two-column row by inflating view_transaction_details into itself, then filling the left
 * and right text views from the TransactionDetailsItemView XML attributes. Afterwards setLeftTile
 * and setTransferContent replace either text at runtime.
 */
package com.selraren.libConfig.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selraren.libConfig.R

class TransactionDetailsView @JvmOverloads
constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var leftText: String? = null
    private var transferContent: String? = null
    private val leftTextView: TextView
    private val rightTextView: TextView

    init {
        // Inflation must come first, or the findViewById calls below find no views.
        LayoutInflater.from(context).inflate(R.layout.view_transaction_details, this)

        leftTextView = findViewById(R.id.tvLeftText)
        rightTextView = findViewById(R.id.tvRightText)
        //获取自定义属性数组
        val typedArray =
                context.theme.obtainStyledAttributes(
                        attrs,
                        R.styleable.TransactionDetailsItemView,
                        defStyleAttr,
                        0
                )
        leftText = typedArray.getString(R.styleable.TransactionDetailsItemView_transferLeftText)
        transferContent =
                typedArray.getString(R.styleable.TransactionDetailsItemView_transferContent)

        // The typed array is released once both strings are read, so it must not be read after
        // this.
        typedArray.recycle()

        //设置属性值
        leftTextView.text = leftText
        rightTextView.text = transferContent
    }

    fun setLeftTile(title: String) {
        leftTextView.text = title
    }

    fun setTransferContent(content: String?) {
        // A null content keeps the current right text instead of clearing it.
        content?.also { rightTextView.text = it }
    }
}
