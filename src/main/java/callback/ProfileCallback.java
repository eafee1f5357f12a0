/*
 * Profile outcome: onSuccess carries no data; onFail carries a code and a message.
 */
package callback;

public interface ProfileCallback {
    void onSuccess();

    void onFail(int code, String errorMsg);
}
