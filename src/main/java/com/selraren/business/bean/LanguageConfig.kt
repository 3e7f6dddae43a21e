package com.selraren.business.bean

/**
 * * @Description:  语言配置
 */
data class LanguageConfig(
    var language: String,//当前语言（语言code）
    var updateTime: Long,//更新时间
    val languageList:List<LanguageListItem>?//语言列表（支持语言）
)
