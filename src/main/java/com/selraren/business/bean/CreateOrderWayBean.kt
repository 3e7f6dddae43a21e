/*
 * Mutable record of one order-creation option: normal and selected icon ints, two texts and a type
 * code.
 */
package com.selraren.business.bean

data class CreateOrderWayBean(var normalIcon:Int, var selectIcon:Int, var dec:String, var name:String, var type:Int)
