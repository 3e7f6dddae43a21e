/*
 * Binds each common-function tile. It sets the tile width, shows the tile's name and icon, and
 * then picks a click action by comparing the shown name with localized strings. Points store,
 * coupons and referral first check the cached user's openAccount value. If the check passes they
 * open the item's route with a title and web URL; if not, they offer account opening. Events
 * center, calendar and academy open their route straight away. Forum and news hand the route to
 * the Flutter page router. Any name that matches nothing falls back to plain route navigation.
 */
package com.selraren.profile.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.dorvoFen.flutter.FlutterBoostRouter
import com.dorvoFen.utils.WebUrlProvider
import com.selraren.business.bean.CommonFunctionsBean
import com.selraren.business.bean.UserInfo
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.profile.R
import app.common.StringUtils
import config.UrlConfig
import profile.databinding.ItemCommonFunctionsNewBinding
import app.dialog.MessageDialog
import router.ArouterNavigator
import app.ui.common.UiUtils

class CommonFunctionsAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.item_common_functions_new) : BaseQuickAdapter<CommonFunctionsBean, BaseDataBindingHolder<ItemCommonFunctionsNewBinding>>(layoutResId) {

    override fun convert(helper: BaseDataBindingHolder<ItemCommonFunctionsNewBinding>, item: CommonFunctionsBean?) {
        val layoutParams = helper.itemView.layoutParams
        // Four tiles share the screen width less a fixed 136 px. For example, a 1080 px wide
        // screen gives (1080 - 136) / 4 = 236 px per tile, and integer division drops any
        // remainder.
        layoutParams.width = (mContext.resources.displayMetrics.widthPixels - 136) / 4
        // Assigning the params back makes the view pick up the new width; changing the object
        // alone does not request a new layout.
        helper.itemView.layoutParams = layoutParams

        val binding = helper.viewBinding
        if (binding != null) {
            binding.functionNameView.text = item?.functionName
            // The icon is set only when functionIcon is non-null, so a tile without one keeps
            // whatever image the view already shows.
            item?.functionIcon?.let { binding.iconView.setImageResource(it) }

            // Branches match on the rendered text, not on a field of the item. A name that differs
            // from the current locale's string, even slightly, falls through to the generic route
            // branch at the end.
            if (!StringUtils.isEmpty(binding.functionNameView.text) && binding.functionNameView.text == UiUtils.getI18nString("points_store")) {
                binding.clickView.setOnClickListener { onPointsStoreClick(item, it) }
            } else if (!StringUtils.isEmpty(binding.functionNameView.text) && binding.functionNameView.text == UiUtils.getI18nString("events_center")) {
                binding.clickView.setOnClickListener { onEventsCenterClick(item, it) }
            } else if (!StringUtils.isEmpty(binding.functionNameView.text) && binding.functionNameView.text == UiUtils.getI18nString("coupons")) {
                binding.clickView.setOnClickListener { onCouponsClick(item, it) }
            } else if (!StringUtils.isEmpty(binding.functionNameView.text) && binding.functionNameView.text == UiUtils.getI18nString("ib_zone")) {
                // IB zone items get no click action
                binding.clickView.setOnClickListener(null)
            } else if (!StringUtils.isEmpty(binding.functionNameView.text) && binding.functionNameView.text == UiUtils.getI18nString("calendar")) {
                binding.clickView.setOnClickListener { onCalendarClick(item, it) }
            } else if (!StringUtils.isEmpty(binding.functionNameView.text) && binding.functionNameView.text == UiUtils.getI18nString("referral")) {
                binding.clickView.setOnClickListener { onReferralClick(item, it) }
            } else if (!StringUtils.isEmpty(binding.functionNameView.text) && binding.functionNameView.text == UiUtils.getI18nString("academy")) {
                binding.clickView.setOnClickListener { onAcademyClick(item, it) }
            } else if (!StringUtils.isEmpty(binding.functionNameView.text) && binding.functionNameView.text == UiUtils.getI18nString("forum")) {
                binding.clickView.setOnClickListener { onForumClick(item, it) }
            } else if (!StringUtils.isEmpty(binding.functionNameView.text) && binding.functionNameView.text == UiUtils.getI18nString("news")) {
                binding.clickView.setOnClickListener { onNewsClick(item, it) }
            } else {
                // No listener is set when the item has no route.
                if (!StringUtils.isEmpty(item?.aRouterUrl)) {
                    binding.clickView.setOnClickListener {
                        ArouterNavigator.get().build(item?.aRouterUrl).navigation()
                    }
                }
            }
        }

    }

    /**
     * Entry to the points store requires a cached user whose openAccount equals 2. A null user, a
     * null value or any other number leads to the dialog instead.
     */
    private fun onPointsStoreClick(item: CommonFunctionsBean?, view: View) {
        val userInfo: UserInfo? = UserInfoManager.userInfo
        if (userInfo != null && userInfo.openAccount != null && userInfo.openAccount == 2) {
            ArouterNavigator.get().build(item?.aRouterUrl)
                .withString("web_title", UiUtils.getI18nString("points_store"))
                .withString("webUrl", UrlConfig.pointsStoreUrl)
                .navigation()
            // Returning here keeps the open-account dialog from showing after a successful
            // navigation.
            return
        }
        MessageDialog.factory.create(mContext)
            .setMessage(UiUtils.getI18nString("points_mall_tips"))
            .setCancelButton(UiUtils.getI18nString("cancel"))
            .setConfirmButton(UiUtils.getI18nString("go_open_an_account")) {
                // The confirm action ignores the item's own route and always opens the fixed web
                // route with the referral URL.
                ArouterNavigator.get().build("/web/webAct")
                    .withString("webUrl", WebUrlProvider.instance.referralUrl)
                    .navigation()
            }
            .show()
    }

    /**
     * No account check applies here; the item's route opens with the events-center URL every time.
     */
    private fun onEventsCenterClick(item: CommonFunctionsBean?, view: View) {
        ArouterNavigator.get().build(item?.aRouterUrl)
            .withString("web_title", UiUtils.getI18nString("events_center"))
            .withString("webUrl", UrlConfig.eventsCenterUrl)
            .navigation()
    }

    private fun onCouponsClick(item: CommonFunctionsBean?, view: View) {
        val userInfo = UserInfoManager.userInfo
        // This is the same openAccount == 2 gate as the points store, but the dialog below uses a
        // coupon-specific message.
        if (userInfo != null && userInfo.openAccount != null && userInfo.openAccount == 2) {
            ArouterNavigator.get().build(item?.aRouterUrl)
                .withString("web_title", UiUtils.getI18nString("coupons"))
                .withString("webUrl", UrlConfig.couponsUrl)
                .navigation()
            return
        }
        MessageDialog.factory.create(mContext)
            .setMessage(UiUtils.getI18nString("coupon_tips"))
            .setCancelButton(UiUtils.getI18nString("cancel"))
            .setConfirmButton(UiUtils.getI18nString("go_open_an_account")) {
                ArouterNavigator.get().build("/web/webAct")
                    .withString("webUrl", WebUrlProvider.instance.referralUrl)
                    .navigation()
            }
            .show()
    }

    /**
     * The calendar opens unconditionally with its own title and URL.
     */
    private fun onCalendarClick(item: CommonFunctionsBean?, view: View) {
        ArouterNavigator.get().build(item?.aRouterUrl)
            .withString("web_title", UiUtils.getI18nString("calendar"))
            .withString("webUrl", UrlConfig.calendarUrl)
            .navigation()
    }

    private fun onReferralClick(item: CommonFunctionsBean?, view: View) {
        val userInfo = UserInfoManager.userInfo
        // Referral uses the same openAccount == 2 gate and the same confirm target as the points
        // store and coupons.
        if (userInfo != null && userInfo.openAccount != null && userInfo.openAccount == 2) {
            ArouterNavigator.get().build(item?.aRouterUrl)
                .withString("web_title", UiUtils.getI18nString("referral"))
                .withString("webUrl", UrlConfig.referralUrl)
                .navigation()
            return
        }
        MessageDialog.factory.create(mContext)
            .setMessage(UiUtils.getI18nString("referral_account_not_open"))
            .setCancelButton(UiUtils.getI18nString("cancel"))
            .setConfirmButton(UiUtils.getI18nString("go_open_an_account")) {
                ArouterNavigator.get().build("/web/webAct")
                    .withString("webUrl", WebUrlProvider.instance.referralUrl)
                    .navigation()
            }
            .show()
    }

    /**
     * The academy opens unconditionally with its own title and URL.
     */
    private fun onAcademyClick(item: CommonFunctionsBean?, view: View) {
        ArouterNavigator.get().build(item?.aRouterUrl)
            .withString("web_title", UiUtils.getI18nString("academy"))
            .withString("webUrl", UrlConfig.academyUrl)
            .navigation()
    }

    /**
     * Forum and news skip ARouter and pass the raw route string to the Flutter router. They do
     * nothing if the item or its route is null.
     */
    private fun onForumClick(item: CommonFunctionsBean?, view: View) {
        item?.let {
            it.aRouterUrl?.let { url ->
                FlutterBoostRouter.openPage(url)
            }
        }
    }

    private fun onNewsClick(item: CommonFunctionsBean?, view: View) {
        item?.let {
            it.aRouterUrl?.let { url ->
                FlutterBoostRouter.openPage(url)
            }
        }
    }
}
