/*
 * Declares no members beyond those inherited from ARouter's IProvider.
 */
package com.selraren.marketapi

import com.alibaba.android.arouter.facade.template.IProvider

interface IMarketService : IProvider
