/*
 * Holds the int IDs of two styles, 2131886093 and 2131886094.
 */
package com.selraren.appupdate;

public final class R$style {
    public static int AppUpdate_DialogActivity = 2131886093;
    public static int AppUpdate_UpdateDialog = 2131886094;

    private R$style() {
    }
}
