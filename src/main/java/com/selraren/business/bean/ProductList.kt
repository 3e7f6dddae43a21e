/*
 * Groups a nullable, reassignable SymbolInfo list under one symbol type code and its display name.
 */
package com.selraren.business.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductList(
    var symbolInfoList:List<SymbolInfo>?,
    val symbolType:Int,
    val symbolTypeName:String
):Parcelable
