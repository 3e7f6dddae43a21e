/*
 * Shows a failure message and a retry button, both with texts from UiUtils.getI18nString, and
 * calls the retry listener when the shadow layout around the button is tapped. The listener given
 * to the constructor can be replaced later with setClickListener, and a null listener makes taps
 * do nothing.
 */
package com.dorvoFen.ui.customview

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.common.UiUtils
import com.dorvoFen.R
import com.lihang.ShadowLayout

class LoadFailView(context: Context, listener: (() -> Unit)?) : LinearLayout(context) {
    private var retryListener: (() -> Unit)? = null


    init {
        this.retryListener = listener
        initView(context)
    }

    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_data_load_fail, this).apply {
            findViewById<TextView>(R.id.failText).apply {
                text = UiUtils.getI18nString("sc_failed")
            }
            findViewById<TextView>(R.id.mRetryLoad).apply {
                text = UiUtils.getI18nString("sc_retry")
            }
            findViewById<ShadowLayout>(R.id.mRetryLoadShadowLay).setOnClickListener {
                retryListener?.invoke()
            }

        }
    }

    fun setClickListener(listener: () -> Unit) {
        this.retryListener = listener

    }


}
