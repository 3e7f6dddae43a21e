/*
 * Shows one page of a four-page guide. The factory stores the page index in the fragment's
 * arguments, and initView reads it back to choose a title key, an explanation key and a guide
 * drawable for the bound views. Indexes 0 to 3 each map to one fixed set, and the pager adapter
 * creates one instance per index.
 */
package com.selraren.app

import android.os.Bundle
import com.belrovio.base.BaseViewModel
import app.databinding.trade.GuideDialogBinding
import app.ui.common.BaseVmFragment
import app.ui.common.UiUtils

class GuideFragment : BaseVmFragment<GuideDialogBinding, BaseViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_guide

    companion object {
        /**
         * 实例化Fragment
         */
        fun getInstance(position: Int): GuideFragment {
            // Keeping the index in the arguments Bundle rather than in a field lets it survive the
            // system recreating the fragment.
            val args = Bundle()
            val fragment = GuideFragment()
            args.putInt("position", position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        arguments?.let {
            // getInt gives 0 when the key is missing. An index outside 0 to 3 matches no branch,
            // so the views keep their layout defaults.
            when (it.getInt("position")) {
                0 -> {
                    UiUtils.setTextByKey(binding.tvTitle, "regulatory_safety")
                    UiUtils.setTextByKey(binding.tvExplain, "regulatory_type")
                    binding.ivGuide.setImageResource(com.dorvoFen.R.drawable.icon_guide_a)
                }

                1 -> {
                    UiUtils.setTextByKey(binding.tvTitle, "rich_products")
                    UiUtils.setTextByKey(binding.tvExplain, "investment_portfolio")
                    binding.ivGuide.setImageResource(com.dorvoFen.R.drawable.icon_guide_b)
                }

                2 -> {
                    UiUtils.setTextByKey(binding.tvTitle, "convenient_funding")
                    UiUtils.setTextByKey(binding.tvExplain, "quick_deposit_to_account")
                    binding.ivGuide.setImageResource(com.dorvoFen.R.drawable.icon_guide_c)
                }

                3 -> {
                    UiUtils.setTextByKey(binding.tvTitle, "quick_quotation")
                    UiUtils.setTextByKey(binding.tvExplain, "top_lp")
                    binding.ivGuide.setImageResource(com.dorvoFen.R.drawable.icon_guide_d)
                }
            }
        }
    }
}
