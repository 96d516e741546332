/*
 * Callback pair: the token and nonce on success, otherwise the exception.
 */
package jp.co.weltalin.approach;

/**
 * Result of DlTokenDataAccessor.getDlToken.
 */
public interface ApproachYconnectListener {

    void onSuccess(String dlToken, String snonce);

    void onError(Exception exception);
}
