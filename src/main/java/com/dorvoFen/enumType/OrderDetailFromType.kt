package com.dorvoFen.enumType

/**
 * Where the order detail page was opened from; type is the "trad_order_from_type_key" extra.
 * Opened from the trade tab's order lists (the default) the page offers a jump to the symbol's
 * market page; opened from the symbol detail page it does not.
 */
enum class OrderDetailFromType(val type: Int) {
    ORDER_LIST(1),
    FUTURE_DETAIL(2),
}
