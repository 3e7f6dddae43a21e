/*
 * Holds the one layout ID of the update module, app_update_dialog_update.
 */
package com.selraren.appupdate;

public final class R$layout {
    public static int app_update_dialog_update = 2131492952;

    private R$layout() {
    }
}
