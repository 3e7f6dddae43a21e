/*
 * Immutable live-account creation data: parent and account-type lists, hidden types, a special
 * flag and a parent ID.
 */
package com.selraren.business.bean

data class CrmLiveAccountCreateInfoVo(
    val confirm_password: Int,
    val special: Boolean,
    val parent_list: List<ParentInfo>,
    val account_type_list: List<AccountType>,
    val parent_ta_id: String,
    val hideAccountTypeVoList: List<HideAccountType>
)
