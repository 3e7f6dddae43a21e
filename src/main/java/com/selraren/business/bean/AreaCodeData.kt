/*
 * Mutable area-code entry whose eight properties are all non-null and all take part in data-class
 * equality and copy.
 */
package com.selraren.business.bean

data class AreaCodeData(var en: String, var zhHans: String, var zhHant: String,
                        var areaCode: String, var bannedFlag: Boolean,
                        var name: String, var countryAbb: String,
                        var code: String) {

}
