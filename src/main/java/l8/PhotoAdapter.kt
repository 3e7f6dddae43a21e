/*
 * Shows the chosen feedback photos plus an add slot, which is any item whose path is null or
 * empty. Taps reach the caller through listener, but deletion edits the list here, so this adapter
 * owns it and getItems returns the live list.
 */
package l8

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selraren.business.bean.ImageBean
import com.selraren.profile.R

/**
 * 反馈图片列表：已选图片，末尾可有一个添加位（path 为空）。
 * 点添加位回调 (holder, item, position)；点图片的删除键先回调 (holder, null, position)，再把该图片移出列表，
 * 列表里没有添加位时补上一个。
 */
class PhotoAdapter(
    private val context: Context,
    private val listener: (holder: RecyclerView.ViewHolder, item: ImageBean?, position: Int) -> Unit
) : RecyclerView.Adapter<PhotoAdapter.PhotoHolder>() {

    private val items = ArrayList<ImageBean>()

    class PhotoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photo: ImageView = view.findViewById(R.id.ivPhoto)
        val delete: ImageView = view.findViewById(R.id.ivDelete)
    }

    fun getItems(): List<ImageBean> = items

    fun setItems(list: List<ImageBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder =
        PhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback_photo, parent, false))

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        val item = items[position]
        // The add slot gets a stock plus icon and no delete button, and its photo tap is the only
        // photo tap that calls the listener.
        val addSlot = item.path.isNullOrEmpty()
        holder.delete.visibility = if (addSlot) View.GONE else View.VISIBLE
        if (addSlot) {
            holder.photo.setImageResource(android.R.drawable.ic_input_add)
        } else {
            Glide.with(context).load(item.path).into(holder.photo)
        }
        holder.photo.setOnClickListener {
            if (addSlot) listener(holder, item, holder.bindingAdapterPosition)
        }
        holder.delete.setOnClickListener {
            // The position is read at click time because earlier removals shift items. The
            // listener gets it before the removal: deleting index 1 of [a, b, add] reports 1 and
            // leaves [a, add].
            val pos = holder.bindingAdapterPosition
            listener(holder, null, pos)
            items.removeAt(pos)
            // An empty path is what marks the re-added item as an add slot.
            if (items.none { it.path.isNullOrEmpty() }) items.add(ImageBean("", -1))
            notifyDataSetChanged()
        }
    }
}
