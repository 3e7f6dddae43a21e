/*
 * Main-chart overlay choices for the K-line view, each with an integer code.
 */
package com.belrovio.customview.klineview.view

enum class MainKlineViewStatus(val status: Int) {
    MA(0),
    BOLL(1),
    MIKE(2),
    BBI(3),
    NONE(4);
}
