/*
 * K-line intervals whose type is the length in minutes; TIME is 0.
 */
package com.belrovio.customview.klineview.view

enum class KlineTimeEnum(val type: Int) {
    TIME(0),
    M1(1),
    M5(5),
    M15(15),
    M30(30),
    M60(60),
    M240(240),
    MDAY(60 * 24),
    M7DAY(60 * 24 * 7),
    MONTH(60 * 24 * 30);
}
