/*
 * Banner adapter that, for each page the banner binds, loads that page's AdDataBean image into the
 * holder's single ImageView.
 */
package profile.banner

import android.widget.ImageView
import com.belrovio.base.ext.loadImageUrl
import com.selraren.business.bean.AdDataBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * 广告轮播：每页一张图片（AdDataBean.fileUrl），居中裁剪铺满。
 */
class BannerAdapter2(datas: List<AdDataBean>) : BannerImageAdapter<AdDataBean>(datas) {

    override fun onBindView(holder: BannerImageHolder, data: AdDataBean, position: Int, size: Int) {
        // Set on each bind, so a recycled holder always crops to fill.
        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        loadImageUrl(holder.imageView, data.fileUrl)
    }
}
