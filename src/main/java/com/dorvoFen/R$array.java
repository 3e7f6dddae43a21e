/*
 * Exposes four array resource handles as mutable static ints whose values rise with the ASCII
 * order of their names.
 */
package com.dorvoFen;

public final class R$array {
    public static int feedback_type = 2130903040;
    public static int future_trad_order_tab = 2130903041;
    public static int prediction_tab = 2130903042;
    public static int prediction_time_item = 2130903043;

    private R$array() {
    }
}
