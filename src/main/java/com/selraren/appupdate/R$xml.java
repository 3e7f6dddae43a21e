/*
 * Holds the int ID of one XML resource, app_update_file.
 */
package com.selraren.appupdate;

public final class R$xml {
    public static int app_update_file = 2132017153;

    private R$xml() {
    }
}
