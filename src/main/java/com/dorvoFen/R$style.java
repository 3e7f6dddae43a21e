/*
 * Holds style and theme handles as mutable static ints. The capitalised names, from
 * DialogActivityTheme to ReleasePredictionTextAppearance, come before base_dialog_fragment_style
 * and dialogAnimBottom.
 */
package com.dorvoFen;

public final class R$style {
    public static int DialogActivityTheme = 2131886384;
    public static int DialogCancelButtonStyle = 2131886385;
    public static int DialogConfirmButtonStyle = 2131886386;
    public static int DialogMessageStyle = 2131886387;
    public static int DialogTitleStyle = 2131886388;
    public static int OrderAmountOrPriceBoldStyle = 2131886435;
    public static int OrderAmountOrPriceStyle = 2131886436;
    public static int OrderBuyGreenStyle = 2131886437;
    public static int OrderBuyGreyStyle = 2131886438;
    public static int OrderSellGreyStyle = 2131886439;
    public static int OrderSellRedStyle = 2131886440;
    public static int ReleasePredictionTextAppearance = 2131886455;
    /**
     * The value jumps from 2131886455 to 2131887326 at base_dialog_fragment_style, so the
     * lowercase-named styles sit far above the capitalised ones.
     */
    public static int base_dialog_fragment_style = 2131887326;
    public static int dialogAnimBottom = 2131887335;

    private R$style() {
    }
}
