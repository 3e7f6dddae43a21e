/*
 * Hosts a FutureDetailInfoFragment for the SymbolInfo passed as the "main_data" extra. The title
 * bar shows the symbol followed by the localized "attributes" label, and its back button finishes
 * the activity. All of this setup happens in initData.
 */
package com.selraren.market.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.getParcelableExtraCompat
import com.dorvoFen.base.TMGMBaseActivity
import com.selraren.business.bean.SymbolInfo
import com.selraren.market.R
import com.selraren.market.fragment.FutureDetailInfoFragment
import app.databinding.TitleFragmentBinding
import app.ui.common.UiUtils

/**
 * 市场属性页
 */
@Route(path = "/market/marketAttribute")
class MarketAttributeActivity : TMGMBaseActivity<TitleFragmentBinding, BaseViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_market_attribute

    override fun initView() {

    }

    override fun initData() {
        // When the extra is missing or cannot be read, the title, back button and fragment are all
        // skipped, leaving an empty page.
        this.intent.getParcelableExtraCompat("main_data", SymbolInfo::class.java)?.let {
            mBinding.titleBar.setTitle("${it.symbol} ${UiUtils.getI18nString("attributes")}")
            mBinding.titleBar.setLeftImgClickListen { finish() }
            // Checking the container first avoids stacking a second fragment when the activity is
            // recreated and the fragment manager has already restored the old one.
            if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                val fragment = FutureDetailInfoFragment.newInstance(it)
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The immersion-bar flags are set before super.onCreate, so they are in place before the
        // base class's own onCreate runs.
        setIsInitImmersionBar(true, false)
        super.onCreate(savedInstanceState)
    }
}
