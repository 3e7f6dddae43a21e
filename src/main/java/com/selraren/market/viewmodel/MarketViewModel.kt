/*
 * Adds nothing to its base view model beyond forwarding onCreate unchanged.
 */
package com.selraren.market.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.belrovio.base.BaseViewModel

class MarketViewModel : BaseViewModel() {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }
}
