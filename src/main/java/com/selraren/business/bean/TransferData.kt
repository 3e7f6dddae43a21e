/*
 * Pairs the source and target account snapshots with a transfer amount kept as text.
 */
package com.selraren.business.bean

data class TransferData(
    var from: TransferInfo,
    var to: TransferInfo,
    var amount: String
)
