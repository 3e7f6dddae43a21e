/*
 * Parcelable notification categories with integer type codes; Trade, Assets and Account add
 * subtype constants.
 */
package com.selraren.business.bean

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
sealed class NotifyType(val type:Int ):Parcelable {

    @Parcelize
    object Trade : NotifyType(1) {
        /**
         * Subtype codes are the category code times 100 plus a running index, so Trade's 1 gives
         * 101 through 104.
         */
        const val PENDING_ORDER =101
        const val OPEN =102
        const val CLOSE =103
        const val OUT_OF_STOCK =104
    }
    @Parcelize
    object Assets : NotifyType(2) {
        const val IN =201
        const val OUT =202
        const val TRANSFER =203
        const val CHANGES =204
    }
    @Parcelize
    object Account : NotifyType(3) {
        const val OPEN =301
        const val CHANGE =302
        const val NAME =303
    }
    @Parcelize
    object Announcement : NotifyType(4)
    @Parcelize
    object ProductPrediction : NotifyType(5)
}
