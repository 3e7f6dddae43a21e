/*
 * Builds web page URLs for the app. Fixed pages are made by appending a path to the H5 base URL
 * from UrlConfig. The referral page takes its query parameters from AppsFlyer attribution when a
 * campaign is present, and otherwise from the referral type and value stored in AttributionStore.
 */
package com.dorvoFen.utils;

import app.api.AttributionInfo;
import app.common.StringUtils;
import app.preference.AttributionStore;
import config.UrlConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class WebUrlProvider {

    public static final WebUrlProvider instance = new WebUrlProvider();

    /**
     * 获取交易大赛地址
     */
    public String getTradingCompetitionUrl() {

        // The path is appended with no separator, so any trailing slash has to come from the base
        // URL.
        return UrlConfig.instance.getH5BaseUrl() + "tradingCompetition";
    }

    /**
     * 联系我们
     */
    public String getContactUsUrl() {

        return UrlConfig.instance.getH5BaseUrl() + "contactUs";
    }

    /**
     * 邀请好友
     */
    public String getReferralUrl() {

        AttributionInfo attributionInfo = AttributionInfo.INSTANCE;

        // A non-empty campaign fixes referral_type at 22 and uses the campaign as referral_value.
        if (!StringUtils.isEmpty(attributionInfo.getAppsflyerCampaign())) {

            return UrlConfig.instance.getReferralPageUrl() +
                    "?referral_type=22&referral_value=" +
                    encodeQueryValue(attributionInfo.getAppsflyerCampaign()) +
                    "&source=" +
                    encodeQueryValue(attributionInfo.getAppsflyerChannel());
        } else {
            AttributionStore attributionStore = AttributionStore.INSTANCE;
            // Here the stored type and value are inserted without encoding; only source passes
            // through encodeQueryValue.
            return UrlConfig.instance.getReferralPageUrl() +
                    "?referral_type=" +
                    attributionStore.getMReferralType() +
                    "&referral_value=" +
                    attributionStore.getMReferralValue() +
                    "&source=" +
                    encodeQueryValue(attributionInfo.getAppsflyerChannel());
        }
    }

    /**
     * String.valueOf turns null into "null", and form encoding turns "a b&c" into "a+b%26c"; the
     * raw text is returned only if UTF-8 encoding fails.
     */
    private static String encodeQueryValue(Object value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * 获取跟单使用说明
     */
    public String getSocialTradingGuideUrl() {

        return UrlConfig.instance.getH5BaseUrl() + "socialTrading/guide";
    }
}
