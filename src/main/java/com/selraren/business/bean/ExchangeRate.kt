/*
 * Pairs a name with a value, both held as reassignable strings.
 */
package com.selraren.business.bean

data class ExchangeRate(
    var name: String,
    var value: String
) {
}
