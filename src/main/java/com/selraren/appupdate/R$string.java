/*
 * Holds the int IDs of 13 update-module strings, running from 2131820658 to 2131820670 with no
 * gaps and in name order. Code passes them wherever Android expects a string resource ID.
 */
package com.selraren.appupdate;

public final class R$string {
    public static int app_update_background_downloading = 2131820658;
    public static int app_update_click_hint = 2131820659;
    public static int app_update_close = 2131820660;
    public static int app_update_continue_downloading = 2131820661;
    public static int app_update_dialog_new = 2131820662;
    public static int app_update_dialog_new_size = 2131820663;
    public static int app_update_download_completed = 2131820664;
    public static int app_update_download_error = 2131820665;
    public static int app_update_latest_version = 2131820666;
    public static int app_update_start_download = 2131820667;
    public static int app_update_start_download_hint = 2131820668;
    public static int app_update_start_downloading = 2131820669;
    public static int app_update_update = 2131820670;

    /**
     * The private constructor leaves the class as a holder of static fields; no outside code can
     * create an instance.
     */
    private R$string() {
    }
}
