/*
 * Bundles one live-account creation info object with its list of trading platforms.
 */
package com.selraren.business.bean

data class HomonymInfo(val crmLiveAccountCreateInfoVo: CrmLiveAccountCreateInfoVo,val crmTradingPlatformVoList:List<TradingPlatform>)
