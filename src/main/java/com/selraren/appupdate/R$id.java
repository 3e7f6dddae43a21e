package com.selraren.appupdate;

/**
 * View IDs. line is 2131296940, the same value as com.selraren.community.R$id.line, so both
 * resolve to one ID.
 */
public final class R$id {
    public static int btn_update = 2131296440;
    public static int ib_close = 2131296785;
    public static int iv_bg = 2131296902;
    public static int line = 2131296940;
    public static int np_bar = 2131297265;
    public static int tv_description = 2131297901;
    public static int tv_size = 2131297907;
    public static int tv_title = 2131297910;

    private R$id() {
    }
}
