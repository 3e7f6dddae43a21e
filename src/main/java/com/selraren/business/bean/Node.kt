/*
 * Pairs a node's id and name with its HideAccountType entries.
 */
package com.selraren.business.bean

data class Node(
    val node_id: String,
    val name: String,
    val hideAccountTypeVoList: List<HideAccountType>

)
