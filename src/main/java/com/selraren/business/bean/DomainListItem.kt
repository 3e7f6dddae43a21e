package com.selraren.business.bean

//推荐域名实体
data class DomainListItem(val domainName : String, val type: Int, val remark : String?)
