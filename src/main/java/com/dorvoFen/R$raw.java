/*
 * Holds three consecutive raw resource handles, 2131755008 to 2131755010, for the
 * auth_config_single_account files.
 */
package com.dorvoFen;

public final class R$raw {
    public static int auth_config_single_account = 2131755008;
    public static int auth_config_single_account_debug = 2131755009;
    public static int auth_config_single_account_google = 2131755010;

    private R$raw() {
    }
}
