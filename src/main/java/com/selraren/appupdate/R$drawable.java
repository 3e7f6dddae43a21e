/*
 * Holds the int IDs of four update-module drawables, consecutive from 2131230853 to 2131230856.
 */
package com.selraren.appupdate;

public final class R$drawable {
    public static int app_update_bg_button = 2131230853;
    public static int app_update_bg_white_radius_6 = 2131230854;
    public static int app_update_dialog_close = 2131230855;
    public static int app_update_dialog_default = 2131230856;

    private R$drawable() {
    }
}
