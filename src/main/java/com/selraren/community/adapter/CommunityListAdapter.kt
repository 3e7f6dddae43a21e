/*
 * Binds community posts into list rows: relative post time, an initials avatar or default head,
 * the first attached image, and content with highlighted tag spans. The post's tagId decides
 * whether the prediction image or the order image is shown. For holding and history order posts,
 * taps on a link span flow through onLinkClick to openSymbolOrSearch, which resolves a symbol name
 * and hands it to openSymbolDetail for routing. Both image view ids are registered as child click
 * targets on every row.
 */
package com.selraren.community.adapter

import android.text.method.LinkMovementMethod
import android.view.View
import app.common.SpanUtils
import app.ui.common.UiUtils
import app.community.binding.CommunityPostBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.dorvoFen.utils.LetterBackgroundStyler
import com.selraren.business.bean.CommunityBean
import com.selraren.business.bean.CommunityShareType
import com.selraren.business.utils.DateUtils
import com.selraren.community.R
import router.ArouterNavigator
import symbol.SymbolInfoProvider
import com.dorvoFen.R as LibConfigR

class CommunityListAdapter @JvmOverloads constructor(
    layoutResId: Int = R.layout.view_community
) : BaseQuickAdapter<CommunityBean, BaseDataBindingHolder<CommunityPostBinding>>(
    layoutResId
) {
    /**
     * Only link type 1 opens a symbol; any other type is ignored.
     */
    private fun onLinkClick(symbol: String, type: Int) {
        if (type == 1) {
            openSymbolOrSearch(symbol)
        }
    }

    /**
     * An exact match opens the symbol directly; otherwise the first map key containing the text is
     * used, in the map's iteration order. An empty symbol is contained in every key, so it opens
     * the first key whenever the map is non-empty.
     */
    fun openSymbolOrSearch(symbol: String) {
        val symbolInfo = SymbolInfoProvider.findSymbol(symbol)
        if (symbolInfo == null) {
            // Unknown symbol: fall back to the first known symbol whose name contains it
            val filteredMap = SymbolInfoProvider.symbolMap()
                .filter { (item) -> item.contains(symbol) }
            // Keys are matched untrimmed but trimmed before use, so a key "XAB " containing "AB"
            // opens "XAB".
            val result = filteredMap.keys.map { it.trim() }.toList()
            if (result.isNotEmpty()) {
                openSymbolDetail(result[0])
            } else {
                // No match passes null, which routes to the main screen.
                openSymbolDetail(null)
            }
        } else {
            openSymbolDetail(symbol)
        }
    }


    override fun convert(
        helper: BaseDataBindingHolder<CommunityPostBinding>,
        item: CommunityBean
    ) {
        val binding = helper.viewBinding
        binding?.run {
            // A missing creation time is formatted as epoch 0.
            tvTime.text = DateUtils.formatRelativeTime(item.createTime ?: 0L)

            val displayName = item.firstName
            if (!displayName.isNullOrEmpty()) {
                LetterBackgroundStyler.style(displayName, tvHeader)
                val lastName = item.lastName
                // Initials are the uppercased first letters of first and last name, e.g. "anna"
                // and "lee" give "AL"; a missing last name leaves one letter.
                tvHeader.text =
                    "${displayName.firstOrNull()?.uppercaseChar()}${lastName?.firstOrNull()?.uppercaseChar() ?: ""}"
                tvName.text = displayName
            } else {
                // Without a first name the row shows the welcome text and the default head image
                // in place of initials.
                UiUtils.setTextByKey(tvName, "welcome_to_tmgm")
                tvHeader.text = ""
                tvHeader.setBackgroundResource(LibConfigR.mipmap.ic_def_head)
            }

            // Takes the first file as the image, or an empty string when the list is null or
            // empty.
            val imageUrl = item.files.takeIf { !it.isNullOrEmpty() }?.get(0) ?: ""
            helper.addOnClickListener(R.id.ivCommunityPredic)
            helper.addOnClickListener(R.id.ivCommunityOrder)
            // Tag ids other than these three leave the content and both image views unchanged on
            // this bind.
            when (item.tagId) {
                CommunityShareType.Predict.type -> {
                    val content = item.content ?: ""
                    val accuracyRate = item.bodyParams?.accuracy
                    val tags = item.tag
                    // Prediction posts get colored tag spans but a null click callback, and no
                    // movement method is set here.
                    tvContent.text = SpanUtils.applyClickSpans(
                        content,
                        LibConfigR.color.color_text_link,
                        null,
                        tags
                    )
                    ivCommunityPredict.visibility = View.VISIBLE
                    UiUtils.loadImage(ivCommunityPredict, imageUrl)
                    ivCommunityOrder.visibility = View.GONE
                }

                CommunityShareType.HoldingOrder.type, CommunityShareType.HistoryOrder.type -> {
                    val content = item.content ?: ""
                    val tags = item.tag
                    val symbol = item.bodyParams?.symbol ?: ""
                    // LinkMovementMethod is needed for clickable spans in the TextView to receive
                    // taps.
                    tvContent.movementMethod = LinkMovementMethod.getInstance()
                    tvContent.text = SpanUtils.applyClickSpans(
                        content, LibConfigR.color.color_text_link, {
                            onLinkClick(symbol, it)
                        },
                        tags,
                        symbol
                    )
                    ivCommunityOrder.visibility = View.VISIBLE
                    UiUtils.loadImage(ivCommunityOrder, imageUrl)
                    ivCommunityPredict.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A non-empty name opens the detail route with a "symbolName" extra; null or empty opens the
     * main activity route.
     */
    fun openSymbolDetail(symbolName: String?) {
        if (!symbolName.isNullOrEmpty()) {
            ArouterNavigator.getInstance().build(
                "/market/futureDetail"
            )
                .withString(
                    "symbolName",
                    symbolName
                )
                .navigation()
        } else {
            ArouterNavigator.getInstance().build(
                "/main/mainAct"
            )
                .navigation()
        }
    }

}
