/* Stand-in for the Zendesk SDK's failure callback. */
package zendesk.android;

public interface FailureCallback<E> {
    void onFailure(E error);
}
