/*
 * Holds a nullable path with an integer index, and both can be reassigned.
 */
package com.selraren.business.bean

data class ImageBean(var path: String?, var index: Int)
