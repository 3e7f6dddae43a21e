package bindingids;

/**
 * Ids of the data-binding variables of the app's layouts (the BR that the binding compiler would
 * generate): a binding passes them to notifyPropertyChanged when a variable is set. 0 stands for
 * all of them, the others follow in name order.
 */
public final class BindingIds {
    public static final int _all = 0;
    public static final int accountData = 1;
    public static final int activity = 2;
    public static final int displayState = 3;
    public static final int orderInfo = 4;
    public static final int presenter = 5;
    public static final int symbolInfo = 6;
    public static final int tradingFragment = 7;
    public static final int viewModel = 8;

    private BindingIds() {
    }
}
