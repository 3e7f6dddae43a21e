/*
 * Maps rise and fall roles (text colors, icons, triangles, borders, detail, buy/sell and
 * success/error backgrounds) to Android resource IDs based on a stored rise-fall mode. Mode 0
 * shows rises green and falls red, and any other value swaps the two. All state is static: the
 * mode is read from UserStore when the class initializes, and the static block then calls
 * refreshColors so the fields match that mode before any getter runs. setMode saves the new mode,
 * recomputes every field and only then notifies ColorModeManager, so listeners read updated
 * values.
 */
package com.dorvoFen.utils;

import app.preference.UserStore;
import theme.ColorModeManager;

import com.dorvoFen.R;

/**
 * 涨跌颜色方案管理器（绿涨红跌 / 红涨绿跌）
 */
public final class MarketColorScheme {

    public static final MarketColorScheme instance
            = new MarketColorScheme();

    /**
     * These initial values are the mode-0 set and last only until the static block calls
     * refreshColors.
     */
    public static int upColor = R.color.color_success;
    public static int downColor = R.color.color_error;
    public static int upBorder = R.drawable.shape_5eba89_border;
    public static int downBorder = R.drawable.shape_color_error_border;
    public static int riseIcon = R.drawable.ic_market_rose;
    public static int fallIcon = R.drawable.ic_market_fall;
    public static int upDetailBg = R.drawable.shape_symbol_detail_right_up;
    public static int downDetailBg = R.drawable.shape_symbol_detail_left_down;
    public static int riseTriangle = R.drawable.ic_rose_triangle_green;
    public static int fallTriangle = R.drawable.ic_fall_triangle_red;

    public static int strategyUpIcon = R.drawable.ic_trade_strategy_up;
    public static int strategyDownIcon = R.drawable.ic_trade_strategy_down;

    public static int predictionUpIcon = R.drawable.icon_market_prediction_up;
    public static int predictionDownIcon = R.drawable.icon_market_prediction_down;

    public static int predictingUpIcon = R.drawable.icon_predicting_up;
    public static int predictingDownIcon = R.drawable.icon_predicting_down;

    public static int successBg = R.drawable.shape_bg_color_success;
    public static int errorBg = R.drawable.shape_bg_color_error;

    public static int buyBg = R.drawable.bg_buy_green;
    public static int sellBg = R.drawable.bg_sell_red;

    /**
     * Read from UserStore once, at class initialization; setMode keeps this field and the stored
     * value in step.
     */
    public static int mode = UserStore.INSTANCE.getRiseFallMode();

    static {
        // This block must stay below every field initializer, because static initializers run in
        // source order and any initializer placed after it would overwrite what refreshColors
        // assigned.
        instance.refreshColors();
    }

    /**
     * Each getter returns the field's value as of the last refreshColors call; a caller that saved
     * the int keeps the old resource after a mode change.
     */
    public static int getDownBorder() {
        return downBorder;
    }

    public static int getRiseIcon() {
        return riseIcon;
    }

    public static int getPredictingDownIcon() {
        return predictingDownIcon;
    }

    public static int getPredictingUpIcon() {
        return predictingUpIcon;
    }

    public static int getUpDetailBg() {
        return upDetailBg;
    }

    public static int getUpColor() {
        return upColor;
    }

    public static int getFallIcon() {
        return fallIcon;
    }

    public static int getDownColor() {
        return downColor;
    }

    public static int getSuccessBg() {
        return successBg;
    }

    public static int getErrorBg() {
        return errorBg;
    }

    public static int getDownDetailBg() {
        return downDetailBg;
    }

    public static int getRiseTriangle() {
        return riseTriangle;
    }

    public static int getFallTriangle() {
        return fallTriangle;
    }

    public static int getStrategyDownIcon() {
        return strategyDownIcon;
    }

    public static int getStrategyUpIcon() {
        return strategyUpIcon;
    }

    public static int getPredictionDownIcon() {
        return predictionDownIcon;
    }

    public static int getPredictionUpIcon() {
        return predictionUpIcon;
    }

    public static int getUpBorder() {
        return upBorder;
    }

    public static int getBuyBg() {
        return buyBg;
    }

    public static int getSellBg() {
        return sellBg;
    }

    public static void refreshColors() {
        // Every mode except 0 takes the else branch, so both 1 and 2 give red for rises.
        if (mode == 0) { // 绿涨红跌
            upColor = R.color.color_success;
            downColor = R.color.color_error;
            riseIcon = R.drawable.ic_market_rose;
            fallIcon = R.drawable.ic_market_fall;
            riseTriangle = R.drawable.ic_rose_triangle_green;
            fallTriangle = R.drawable.ic_fall_triangle_red;
            upBorder = R.drawable.shape_5eba89_border;
            downBorder = R.drawable.shape_color_error_border;

            upDetailBg = R.drawable.shape_symbol_detail_right_up;
            downDetailBg = R.drawable.shape_symbol_detail_left_down;
            strategyUpIcon = R.drawable.ic_trade_strategy_up;
            strategyDownIcon = R.drawable.ic_trade_strategy_down;
            predictionUpIcon = R.drawable.icon_market_prediction_up;
            predictionDownIcon = R.drawable.icon_market_prediction_down;

            predictingDownIcon = R.drawable.icon_predicting_down;
            predictingUpIcon = R.drawable.icon_predicting_up;

            successBg = R.drawable.shape_bg_color_success;
            errorBg = R.drawable.shape_bg_color_error;
            buyBg = R.drawable.bg_buy_green;
            sellBg = R.drawable.bg_sell_red;

        } else { // 红涨绿跌
            upColor = R.color.color_error;
            downColor = R.color.color_success;
            riseIcon = R.drawable.ic_market_rose_red;
            fallIcon = R.drawable.ic_market_fall_green;
            riseTriangle = R.drawable.ic_rose_triangle_red;
            fallTriangle = R.drawable.ic_fall_triangle_green;
            upBorder = R.drawable.shape_color_error_border;
            downBorder = R.drawable.shape_5eba89_border;

            // The detail backgrounds switch to the right_down and left_up shapes, which pairs each
            // direction with the opposite shape from mode 0.
            upDetailBg = R.drawable.shape_symbol_detail_right_down;
            downDetailBg = R.drawable.shape_symbol_detail_left_up;

            strategyUpIcon = R.drawable.ic_trade_strategy_up_red;
            strategyDownIcon = R.drawable.ic_trade_strategy_down_green;

            // The two prediction drawables trade places here instead of using recolored variants,
            // so the up slot gets the down drawable.
            predictionUpIcon = R.drawable.icon_market_prediction_down;
            predictionDownIcon = R.drawable.icon_market_prediction_up;

            predictingDownIcon = R.drawable.icon_predicting_down_green;
            predictingUpIcon = R.drawable.icon_predicting_up_red;

            // The success and error backgrounds are exchanged too, so in this mode successBg holds
            // the error-colored shape.
            successBg = R.drawable.shape_bg_color_error;
            errorBg = R.drawable.shape_bg_color_success;
            buyBg = R.drawable.bg_buy_red;
            sellBg = R.drawable.bg_sell_green;


        }
    }


    /**
     * The order matters: the store is written, then the static mode, then every resource field is
     * refreshed, and last the listeners are notified.
     */
    public static void setMode(int mode) {
        UserStore.INSTANCE.setRiseFallMode(mode);
        MarketColorScheme.mode = mode;
        refreshColors();

        // 通知
        ColorModeManager.instance.notifyModeChanged(mode);

    }

}
