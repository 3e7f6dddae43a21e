/*
 * Pairs a symbol type code with its display name, like ProductList without the symbol list.
 */
package com.selraren.business.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductSymbolTypeBean(
    val symbolType:Int,
    val symbolTypeName:String,
):Parcelable
