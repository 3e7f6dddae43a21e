package imageload

import com.selraren.libConfig.R

/**
 * 图片加载的预设资源
 */
object LoadOption {

    /** 加载失败时显示的预设图（加载动图） */
    @JvmField
    val PRESET: Int = R.drawable.loading_gif
}
