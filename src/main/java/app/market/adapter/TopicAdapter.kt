/*
 * Shows each topic's name and total with a disabled progress bar that is scaled against the
 * largest total in the current list. setData stores the list and then records its largest topic.
 * bindTopic reads that topic, so setData must run before any row is bound. Rows with a null
 * binding or bean are skipped.
 */
package app.market.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.belrovio.base.BaseListAdapter
import com.selraren.business.bean.TopicBean
import com.selraren.market.R
import app.databinding.TopicItemBaseBinding

/**
 * The listener is handed straight to the base adapter.
 */
class TopicAdapter(context: Context, listener: BaseListAdapter.ItemActionListener) :
    BaseListAdapter(context, listener) {

    // Topic with the highest total, used as the maximum of every progress bar
    lateinit var maxNumberData: TopicBean

    override fun getItemLayout(position: Int): Int {
        return R.layout.adapter_analysis_topic_item
    }

    override fun bindItem(binding: ViewDataBinding?, item: Any?, position: Int) {
        val itemBinding = binding as TopicItemBaseBinding?
        val bean = item as TopicBean?
        bindTopic(itemBinding, bean, position)
    }

    override fun setData(list: MutableList<*>?) {
        super.setData(list)
        // maxByOrNull keeps the first topic among equal totals. On an empty list it yields null,
        // and maxNumberData keeps whatever it held before.
        mDatas.maxByOrNull { (it as TopicBean).total }?.let { maxNumberData = it as TopicBean }

    }

    fun bindTopic(binding: TopicItemBaseBinding?, bean: TopicBean?, position: Int) {
        if (binding == null) {
            return
        }
        if (bean == null) {
            return
        }

        binding.apply {
            topicCountLabel.text = bean.topicName
            topicNameLabel.text = bean.total.toString()
            progressBar.isEnabled = false
            // With totals 40, 100 and 25, every bar's max is 100, so the row for 40 is filled 40
            // out of 100.
            progressBar.max = maxNumberData.total
            progressBar.progress = bean.total
        }
    }
}
