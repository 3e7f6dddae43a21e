/*
 * Dismiss callback whose dismiss does nothing when the dialog closes.
 */
package com.selraren.market.activity

import callback.DismissCallback

class DialogDismissListener : DismissCallback {
    override fun dismiss() {

    }
}
