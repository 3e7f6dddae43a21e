/*
 * Hosts an EmotionAnalysisFragment for the entity id taken from the "entityId" extra. The title
 * bar shows the localized "market_sentiment" label and has a back button that finishes the
 * activity.
 */
package com.selraren.market.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.BaseViewModel
import com.dorvoFen.base.TMGMBaseActivity
import com.selraren.market.R
import com.selraren.market.fragment.EmotionAnalysisFragment
import app.databinding.SimpleTitleBarBinding
import app.ui.common.UiUtils

/**
 * 市场情绪页
 */
@Route(path = "/market/marketEmotion")
class MarketEmotionActivity : TMGMBaseActivity<SimpleTitleBarBinding, BaseViewModel>() {

    private var entityId: String = ""

    override fun getLayoutId(): Int = R.layout.activity_market_emotion

    override fun initView() {

    }

    override fun initData() {
        mBinding.titleBar.setTitle(UiUtils.getI18nString("market_sentiment"))
        mBinding.titleBar.setLeftImgClickListen { finish() }
        // A missing extra becomes an empty string, which is still handed to the fragment.
        this.entityId = intent.getStringExtra("entityId") ?: ""
        // Adding is skipped when a fragment already sits in the container, as after recreation.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val fragment = EmotionAnalysisFragment.newInstance(entityId)
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        }
    }
}
