/* Stand-in for the Zendesk SDK's success callback. */
package zendesk.android;

public interface SuccessCallback<T> {
    void onSuccess(T value);
}
