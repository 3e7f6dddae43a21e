/*
 * Inflates a prompt with an open button and a close icon, and forwards taps on each to the
 * matching method of OpenAccountClickListener.
 */
package com.dorvoFen.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvoFen.R

class OpenAccountView : ConstraintLayout {


	private var openAccountText: TextView?=null
	private var closeIcon: ImageView?=null

	constructor(context: Context) : super(context) {
		initView(context)
	}

	constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
		initView(ctx)
	}

	/**
	 * Read only when a tap happens, so setClickListener must be called before the user can tap
	 * either view.
	 */
	private lateinit var onClickListener:OpenAccountClickListener
	fun setClickListener(clickListener: OpenAccountClickListener) {
		onClickListener=clickListener
	}

	private fun initView(ctx: Context) {
		val view= LayoutInflater.from(ctx).inflate(R.layout.view_main_open_account, this)
		openAccountText=view.findViewById(R.id.goOpen)
		closeIcon=view.findViewById(R.id.closeOpenAccount)
		openAccountText?.setOnClickListener {
			onClickListener.onOpenClick()
		}
		closeIcon?.setOnClickListener {
			onClickListener.onCloseClick()
		}
	}
	/**
	 * onOpenClick answers the goOpen text, and onCloseClick answers the closeOpenAccount icon.
	 */
	interface OpenAccountClickListener{
		fun onOpenClick()
		fun onCloseClick()
	}



}
