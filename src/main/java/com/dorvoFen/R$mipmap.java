/*
 * Holds four mipmap handles; icon_close and icon_common_back share names with R$drawable fields
 * but not their values.
 */
package com.dorvoFen;

public final class R$mipmap {
    public static int ic_def_head = 2131623949;
    public static int ic_white_back = 2131623954;
    public static int icon_close = 2131623955;
    public static int icon_common_back = 2131623956;

    private R$mipmap() {
    }
}
