package bean

import com.belrovio.bean.DialogBottomBean

/**
 * An account in the transfer screen's bottom select dialog: the dialog's item, with the account
 * as its text, the server id as its value and the currency as its extra.
 */
typealias SelectItem = DialogBottomBean

val SelectItem.account: String
    get() = text

val SelectItem.serverId: String
    get() = value

val SelectItem.currency: String
    get() = extra
