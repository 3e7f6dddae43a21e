/*
 * Three parcelable status singletons whose codes 1 and 2 match NotifyBean.status; every other
 * value falls to Failure.
 */
package com.selraren.business.bean

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
sealed class NotifyStatus(val status:Int):Parcelable{
    @Parcelize
    object Review:NotifyStatus(1)
    @Parcelize
    object Success:NotifyStatus(2)
    @Parcelize
    object Failure:NotifyStatus(3)
}
