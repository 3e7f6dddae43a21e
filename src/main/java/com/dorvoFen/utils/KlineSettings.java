/*
 * Keeps the kline chart's current settings as static, mutable state: a time-period tab defaulting
 * to one hour, a main-chart indicator tab defaulting to none, a sub-chart indicator tab defaulting
 * to MACD, and the matching main and child status enums. Tab labels come from UiUtils localized
 * strings, except the literal MACD label. resetDefaults writes back the same values the field
 * initializers set.
 */
package com.dorvoFen.utils;

import com.belrovio.customview.klineview.view.ChildKlineViewStatus;
import com.belrovio.customview.klineview.view.KlineTimeEnum;
import com.belrovio.customview.klineview.view.MainKlineViewStatus;

import app.ui.common.UiUtils;

/**
 * K线默认设置：1小时、指标（无）、MACD
 */
public final class KlineSettings {

    public static final KlineSettings instance = new KlineSettings();

    /**
     * 时间周期，默认1小时
     */
    public static KlineTabData oneHourConfig = new KlineTabData(
            UiUtils.getI18nString("one_hours"),
            KlineTimeEnum.M60.getType()
    );

    /**
     * 主图指标，默认无
     */
    public static KlineTabData indexConfig = new KlineTabData(
            UiUtils.getI18nString("index"),
            MainKlineViewStatus.NONE.getStatus()
    );

    /**
     * 副图指标，默认MACD
     */
    public static KlineTabData macdConfig = new KlineTabData(
            "MACD",
            ChildKlineViewStatus.MACD.getStatus()
    );

    /**
     * 主图/副图指标状态
     */
    public static MainKlineViewStatus mainStatus = MainKlineViewStatus.NONE;
    public static ChildKlineViewStatus childStatus = ChildKlineViewStatus.MACD;


    /**
     * 恢复默认
     */
    public void resetDefaults() {
        // Each field gets a new KlineTabData object with its label looked up again, so code still
        // holding a reference to an old object does not see the reset.
        oneHourConfig = new KlineTabData(
                UiUtils.getI18nString("one_hours"),
                KlineTimeEnum.M60.getType()
        );
        indexConfig = new KlineTabData(
                UiUtils.getI18nString("index"),
                MainKlineViewStatus.NONE.getStatus()
        );
        macdConfig = new KlineTabData(
                "MACD",
                ChildKlineViewStatus.MACD.getStatus()
        );
        mainStatus = MainKlineViewStatus.NONE;
        childStatus = ChildKlineViewStatus.MACD;
    }

}
