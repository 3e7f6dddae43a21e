package com.selraren.business.bean

/**
 * App配置相关数据
 */
data class AppConfig(
    //当前时区
    var timezone: String,
    //是否显示计算器
    var calculatorFlag: Boolean,
    //品牌链接
    val brandUrl: List<String>,
    //是否显示积分商城
    val pointsMallFlag: Boolean = false,
    //是否显示活动中心
    val activeCenterFlag: Boolean = false,
    //是否显示卡券中心
    val cardCenterFlag: Boolean = false,
    //是否显示邀请好友
    val inviteFriendsFlag: Boolean = false,
    //支持语言类型
    val languageList: List<LanguageItem>?,
    //动态域名
    val domainNameList: List<DomainListItem>,
    //时间范围
    val timeRange: List<Int>?,
    //是否显示大赛
    val tradingCompetitionFlag: Boolean = false,
    //是否显示社交提醒
    val socialReminderFlag: Boolean = false,
)
