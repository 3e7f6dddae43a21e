/*
 * Holds colour resource handles as mutable static ints for code that resolves colours at run time.
 * Fields are declared in the ASCII order of their names and the values rise with it, so the
 * characters of a name decide where a field sits, not the colour it names. Because no field is
 * final, code that compares a colour handle has to use if/else rather than a switch.
 */
package com.dorvoFen;

public final class R$color {
    public static int black = 2131099688;
    public static int black_30 = 2131099689;
    public static int black_40 = 2131099690;
    public static int black_60 = 2131099691;
    /**
     * c_1A1C1F (2131099704) sorts ahead of chart_ma10 because '_' comes before 'h'. The chart_ma*
     * handles are then ordered 10, 20, 30, 5, since the text '5' sorts after '3', which gives
     * chart_ma5 the highest of the four values, 2131099715.
     */
    public static int c_1A1C1F = 2131099704;
    public static int chart_ma10 = 2131099712;
    public static int chart_ma20 = 2131099713;
    public static int chart_ma30 = 2131099714;
    public static int chart_ma5 = 2131099715;
    /**
     * Among the hex names, uppercase hex digits sort before lowercase: color_1A1A3D is 2131099735
     * and color_1a1c1f_80 is 2131099736. Likewise color_933F3F (2131099749) precedes color_A1A1A1
     * (2131099750) because digits come before letters.
     */
    public static int color_0077ee = 2131099732;
    public static int color_0184fd = 2131099733;
    public static int color_0249ff = 2131099734;
    public static int color_1A1A3D = 2131099735;
    public static int color_1a1c1f_80 = 2131099736;
    public static int color_277DA3 = 2131099737;
    public static int color_313150 = 2131099738;
    /**
     * Some numbers have no field, for instance 2131099739 between color_313150 and color_515D35,
     * so a neighbouring colour cannot be reached by adding one to a handle.
     */
    public static int color_515D35 = 2131099740;
    public static int color_573F32 = 2131099741;
    public static int color_57d7ff = 2131099742;
    public static int color_5E4478 = 2131099743;
    public static int color_5da8ff = 2131099745;
    public static int color_66ffffff = 2131099746;
    public static int color_706118 = 2131099747;
    public static int color_858585 = 2131099748;
    public static int color_933F3F = 2131099749;
    public static int color_A1A1A1 = 2131099750;
    public static int color_A6A6B3 = 2131099751;
    public static int color_C5DEE9 = 2131099752;
    public static int color_D9D9D9_20 = 2131099753;
    public static int color_E5DDED = 2131099755;
    public static int color_E6DFD9 = 2131099756;
    public static int color_E6EDDD = 2131099757;
    public static int color_E8CECE = 2131099758;
    public static int color_EDE6C2 = 2131099760;
    public static int color_FA793B = 2131099766;
    public static int color_FDB600 = 2131099767;
    public static int color_FFCEB2 = 2131099768;
    public static int color_FFF5ED = 2131099770;
    /**
     * The role names from color_bg_container to color_warning_light come after all uppercase hex
     * names, because lowercase 'b' sorts after uppercase 'F'. Together with the lowercase hex
     * names sorted among them, they form one unbroken run of values from 2131099771 to 2131099803.
     */
    public static int color_bg_container = 2131099771;
    public static int color_bg_page = 2131099772;
    public static int color_bg_secondary_container = 2131099773;
    public static int color_border = 2131099774;
    public static int color_brand = 2131099775;
    public static int color_brand_disabled = 2131099776;
    public static int color_brand_light = 2131099777;
    public static int color_c6fcff = 2131099778;
    public static int color_c7ffffff = 2131099779;
    public static int color_d4d4d4 = 2131099780;
    public static int color_db7743 = 2131099781;
    public static int color_e6ffffff = 2131099782;
    public static int color_error = 2131099783;
    public static int color_error_light = 2131099784;
    public static int color_f6f6f6 = 2131099785;
    public static int color_f75633 = 2131099786;
    public static int color_ff6600 = 2131099787;
    public static int color_ffa451 = 2131099788;
    public static int color_ffc107 = 2131099789;
    public static int color_ffe6d0 = 2131099790;
    public static int color_ffffff_80 = 2131099791;
    public static int color_stroke = 2131099792;
    public static int color_success = 2131099793;
    public static int color_success_light = 2131099794;
    public static int color_text_anti = 2131099795;
    public static int color_text_brand = 2131099796;
    public static int color_text_disabled = 2131099797;
    public static int color_text_link = 2131099798;
    public static int color_text_placeholder = 2131099799;
    public static int color_text_primary = 2131099800;
    public static int color_text_secondary = 2131099801;
    public static int color_warning = 2131099802;
    public static int color_warning_light = 2131099803;
    /**
     * transparent, white and the white_* variants sit far above the rest, starting at 2131100616,
     * so the span of this class includes many values that no field here names.
     */
    public static int transparent = 2131100616;
    public static int white = 2131100619;
    public static int white_10 = 2131100620;
    public static int white_61 = 2131100621;

    private R$color() {
    }
}
