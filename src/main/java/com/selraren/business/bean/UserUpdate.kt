/*
 * Holds one user update record, each of its six fields a mutable string.
 */
package com.selraren.business.bean

data class UserUpdate (

    var id:String,
    var type:String,
    var status:String,
    var userId:String,
    var account:String,
    var serverId:String

)
