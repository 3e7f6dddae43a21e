/*
 * Formats a numeric string for display through PriceFormatter, using zero decimals when the
 * account is set to integer display and the requested count otherwise.
 */
package com.selraren.business.utils

import account.AccountManager
import app.common.PriceFormatter
import app.common.StringUtils

object TextTruncator {

    @JvmStatic
    fun truncateText(v: String, i: Int): String {
        // Empty input returns an empty string before the account setting is read.
        if (StringUtils.isEmpty(v)) return ""
        if(AccountManager.isIntegerDisplay()){
            return PriceFormatter.format(v, 0)!!
        }
        return PriceFormatter.format(v, i)!!
    }
}

/** Extension form of [TextTruncator.truncateText]. */
fun String.truncateText(i: Int): String = TextTruncator.truncateText(this, i)
