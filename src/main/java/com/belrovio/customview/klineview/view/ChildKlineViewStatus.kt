/*
 * Sub-chart indicator choices for the K-line view, each with an integer code.
 */
package com.belrovio.customview.klineview.view

enum class ChildKlineViewStatus(val status: Int) {
    MACD(0),
    WR(1),
    KDJ(2),
    RSI(3),
    KD(4),
    CCI(5),
    NONE(6);
}
