/*
 * Overlay view that shows ad banners with a rectangle indicator and hides itself by going GONE. It
 * has only the constructor used for XML inflation. It hides when the close icon is tapped, when
 * the adapter's own callback fires, and when a banner is clicked. A banner click also reports the
 * banner id and routes by its routeCode.
 */
package com.selraren.market.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding.AdBannerBaseBinding
import app.router.RouterUtils
import com.dorvoFen.R
import com.selraren.business.bean.AdDataBean
import com.youth.banner.indicator.RectangleIndicator
import adapter.BannerPagerAdapter

class HomeAdDialogView : LinearLayout {

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    private val binding: AdBannerBaseBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_ad, this, true
        )

    init {
        // Swallows clicks on the background
        binding.rootLayout.setOnClickListener {  }
        binding.closeIcon.setOnClickListener { visibility = View.GONE }
    }

    /**
     * Each call builds a new indicator and a new adapter for the given list.
     */
    fun setBanners(bannerLis: List<AdDataBean>, callback: ((String) -> Unit)?) {
        binding.bannerView.setIndicator(RectangleIndicator(context))
        // The adapter's lambda passes its string straight to callback and then hides the overlay.
        val adapter = BannerPagerAdapter(
            bannerLis
        ) {
            callback?.invoke(it)
            visibility = View.GONE
        }
        binding.bannerView.setAdapter(adapter)
        // Hides first, then reports bean.id as a string, then routes. The index argument is not
        // used.
        adapter.setOnBannerListener { bean, i ->
            visibility = View.GONE
            callback?.invoke(bean.id.toString())
            RouterUtils.route(bean.routeCode)
        }
    }
}
