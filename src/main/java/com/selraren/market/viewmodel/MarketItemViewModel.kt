/*
 * Declares a view model with nothing beyond what BaseViewModel provides.
 */
package com.selraren.market.viewmodel

import com.belrovio.base.BaseViewModel

class MarketItemViewModel : BaseViewModel()
