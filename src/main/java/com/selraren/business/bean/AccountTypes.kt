/*
 * Describes one account type: its status, name, server type, supported languages and currencies,
 * and the minimum-deposit switch, currency and amount.
 */
package com.selraren.business.bean

data class AccountTypes(
        val status: Int,
        val account_type_id: String,
        val type_name: String,
        val trading_server_type: String,
        val languages: List<Languages>,
        val currencies: List<Currencies>,
        val min_deposit_switch: String,
        val min_deposit_currency_id: String,
        val min_deposit_amount: String,
)
