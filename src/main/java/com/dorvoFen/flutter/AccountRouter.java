/*
 * Opens Flutter pages through FlutterBoostRouter.INSTANCE.openPage, with one method per route.
 * Each method builds a fresh parameter map and sends it with the route path. navigateToAccountList
 * fills the map from the current account and the current user info. navigateToApplyAccount sends a
 * fixed live flag. Callers reach the router through the shared instance.
 */
package com.dorvoFen.flutter;

import com.selraren.business.bean.AccountInfo;
import com.selraren.business.bean.UserInfo;
import com.selraren.business.manager.data.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

import account.AccountManager;

public final class AccountRouter {

    public static final AccountRouter instance = new AccountRouter();

    public final void navigateToAccountList(int tabIndex) {
        Map params = new HashMap();
        AccountInfo accountInfo = AccountManager.getCurrentAccount();
        params.put("account", String.valueOf(accountInfo != null ? accountInfo.getAccount() : null));
        UserInfo userInfo = UserInfoManager.INSTANCE.getUserInfo();
        // When getUserInfo returns null the status falls back to 0, and tabIndex is passed through
        // unchanged, so the page receives, for example, openAccountStatus 0 and tabIndex 2.
        params.put("openAccountStatus", userInfo != null ? userInfo.getOpenAccountState() : 0);
        params.put("tabIndex", tabIndex);
        // mask 12: the last two arguments fall back to their defaults
        FlutterBoostRouter.INSTANCE.openPage("/accountList", params, false, 10001);
    }

    public final void navigateToApplyAccount() {
        Map params = new HashMap();
        params.put("isLive", true);
        // mask 12: the last two arguments fall back to their defaults
        FlutterBoostRouter.INSTANCE.openPage("/applyAccount", params, false, 10001);
    }
}
