package jp.co.weltalin.yconnect.data.cipher;

/**
 * A cipher that cannot be set up (algorithm, key or padding not available).
 */
public class CipherException extends RuntimeException {

    public CipherException(Throwable cause) {
        super(cause);
    }
}
