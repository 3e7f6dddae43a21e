/*
 * Shows a bottom popup with network help content, bound in onCreate to the inflated popup view;
 * tapping the close icon or the got-it text dismisses it.
 */
package com.dorvoFen.ui.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.dorvoFen.R
import com.lxj.xpopup.core.BottomPopupView
import app.ui.binding.GotItBaseBinding

class NetworkHelpDialog(context: Context) : BottomPopupView(context) {
    private lateinit var binding: GotItBaseBinding
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_network_help
    }

    override fun onCreate() {
        super.onCreate()
        // The non-null assertion requires dialog_network_help to be a data-binding layout;
        // otherwise onCreate throws.
        binding = DataBindingUtil.bind<GotItBaseBinding>(popupImplView)!!
        binding.setLifecycleOwner(findViewTreeLifecycleOwner())
        binding.closeIcon.setOnClickListener { dismiss() }
        binding.gotItText.setOnClickListener { dismiss() }

    }
}
