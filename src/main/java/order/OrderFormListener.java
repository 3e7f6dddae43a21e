/*
 * Callbacks for a submitted order form, with its values as strings, or for its cancellation.
 */
package order;

public interface OrderFormListener {
    void onFormSubmitted(int orderType, String symbolName, String entryType, String orderValue,
                         String takeProfitValue, String stopLossValue);

    void onCancel();
}
