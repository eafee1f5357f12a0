/*
 * Two outcomes: onSuccess carries an order string; onFailure carries no details.
 */
package callback;

public interface AlipayCallback {
    void onSuccess(String orderInfo);

    void onFailure();
}
