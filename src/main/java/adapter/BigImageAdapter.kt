/*
 * Each page inflates the big-image layout through data binding; binding a position shows the
 * loading view, starts a Glide load of that string into the image view, and hides the loading view
 * from the request listener once the load ends either way. The page count is the list size, and
 * the list is read as passed in.
 */
package adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.community.binding.LoadImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selraren.community.R

/**
 * 大图浏览：ViewPager2 每页一张图（fragment_big_image），图片加载中显示 loadImg 动画，加载结束（成功或失败）后隐藏。
 * The strings are image URLs or local uri strings; Glide loads both.
 */
class BigImageAdapter(
    private val context: Context,
    private val imageUrls: List<String>
) : RecyclerView.Adapter<BigImageAdapter.ImageHolder>() {

    /**
     * Holds the binding so each bind reaches loadImg and ivBig without view lookups.
     */
    class ImageHolder(val binding: LoadImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val binding = DataBindingUtil.inflate<LoadImageBinding>(
            LayoutInflater.from(context), R.layout.fragment_big_image, parent, false
        )
        return ImageHolder(binding)
    }

    override fun getItemCount(): Int = imageUrls.size

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val binding = holder.binding
        // Reset on every bind because a recycled holder may still have the loading view hidden
        // from an earlier page.
        binding.loadImg.visibility = View.VISIBLE
        Glide.with(context)
            .load(imageUrls[position])
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.loadImg.visibility = View.GONE
                    // Returning false lets Glide still put the drawable into the image view.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.loadImg.visibility = View.GONE
                    // False lets Glide carry on with its normal failure handling on the target.
                    return false
                }
            })
            .into(binding.ivBig)
    }
}
