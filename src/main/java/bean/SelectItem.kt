package bean

import com.belrovio.bean.DialogBottomBean

/**
 * An account in the transfer screen's bottom select dialog: the dialog's item, built as
 * SelectItem(account, serverId, currency), so the account number is the text the list shows, the
 * server id the value and the currency the extra.
 *
 * The transfer screen reads the pair back crosswise: what it takes as `currency` is the account
 * number (it goes to to_external_id and labels the chosen row), and what it takes as `account` is
 * the currency (the exchange-rate key, the rate text and fund_currency). The two getters follow
 * that use.
 */
typealias SelectItem = DialogBottomBean

val SelectItem.serverId: String
    get() = value

val SelectItem.currency: String
    get() = text

val SelectItem.account: String
    get() = extra
