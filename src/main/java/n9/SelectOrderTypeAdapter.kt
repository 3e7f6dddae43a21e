/*
 * List adapter that binds each CreateOrderWayBean to a row showing an icon, a name and an optional
 * description. The row whose type equals selectedType is highlighted with a visible radio and a
 * container background color. A tap on any row is reported through the item action listener with
 * its binding, bean and position.
 */
package n9

import android.content.Context
import android.graphics.Color
import androidx.databinding.ViewDataBinding
import androidx.core.view.isVisible
import com.belrovio.base.BaseListAdapter
import com.belrovio.base.ext.getColorRes
import com.dorvoFen.R
import com.selraren.business.bean.CreateOrderWayBean
import app.ui.binding.OrderTypeBaseBinding

class SelectOrderTypeAdapter(
    context: Context,
    private var selectedType: Int,
    bindingItemListen: BaseListAdapter.ItemActionListener
) : BaseListAdapter(context, bindingItemListen) {

    override fun getItemLayout(type: Int) = R.layout.adapter_select_ordertype_item

    override fun bindItem(item: ViewDataBinding?, data: Any?, position: Int) {
        val binding = item as OrderTypeBaseBinding?
        val bean = data as CreateOrderWayBean?
        binding ?: return

        if (bean != null) {
            binding.iconView.setImageResource(bean.normalIcon)
            binding.nameText.text = bean.name
            val dec = bean.dec
            // A null or empty description hides the text view; isVisible = false makes it GONE, so
            // the row takes no space for it.
            if (dec.isNullOrEmpty()) {
                binding.decText.isVisible = false
            } else {
                binding.decText.isVisible = true
                binding.decText.text = bean.dec
            }

            if (selectedType == bean.type) {
                binding.selectRadio.isVisible = true
                binding.rootLayout.setLayoutBackground(getColorRes(R.color.color_bg_secondary_container))
            } else {
                binding.selectRadio.isVisible = false
                binding.rootLayout.setLayoutBackground(Color.TRANSPARENT)
            }
        }

        // The click listener is set even when bean is null, and in that case null is passed to
        // onItemAction.
        binding.root.setOnClickListener {
            itemActionListener.onItemAction(binding, bean, position)
        }
    }
}
