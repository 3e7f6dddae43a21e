/*
 * Holds five animation resource handles as public static int fields that any code may read or
 * reassign, and the private constructor blocks instances.
 */
package com.dorvoFen;

public final class R$anim {
    public static int bottom_enter_dialog = 2130771980;
    public static int bottom_out_dialog = 2130771981;
    public static int fade_in = 2130771998;
    public static int fade_out = 2130771999;
    public static int rotate_loading = 2130772016;

    private R$anim() {
    }
}
