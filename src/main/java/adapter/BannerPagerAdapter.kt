/*
 * Binds each ad to a banner page: the image fills the page with center crop and loads from the
 * ad's file URL, and tapping it calls onClick with the ad id as text, then routes by the ad's
 * route code.
 */
package adapter

import android.widget.ImageView
import app.router.RouterUtils
import com.belrovio.base.ext.loadImageUrl
import com.selraren.business.bean.AdDataBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * 广告轮播：每页一张图片（fileUrl）；点击时把广告 id 交给 onClick（点击统计），再按 routeCode 跳转。
 * 调用方另设 setOnBannerListener 时以其为准。
 */
class BannerPagerAdapter(
    datas: List<AdDataBean>,
    private val onClick: ((String) -> Unit)? = null
) : BannerImageAdapter<AdDataBean>(datas) {

    override fun onBindView(holder: BannerImageHolder, data: AdDataBean, position: Int, size: Int) {
        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        loadImageUrl(holder.imageView, data.fileUrl)
        holder.imageView.setOnClickListener {
            onClick?.invoke(data.id.toString())
            RouterUtils.route(data.routeCode)
        }
    }
}
