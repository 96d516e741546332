package jp.co.weltalin.yconnect.security.keystore;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Byte-level encryption contract. Call init and get true back before using encrypt or decrypt.
 * isInit reports whether that has happened.
 */
public interface YConnectSecure {
    /**
     * Initialize the library. This must be called before any attempts to use this library.
     *
     * @param context
     * @return true when it succeeded to initialized, otherwise false represents error.
     */
    boolean init(@NonNull Context context);

    /**
     * Check initialized state
     *
     * @return true when it's initialized the library, false otherwise
     */
    boolean isInit();

    /**
     * encrypt bytes.
     *
     * @param cleartext bytes to encrypt
     * @return encrypted bytes
     */
    @NonNull
    byte[] encrypt(@NonNull byte[] cleartext) throws YConnectSecureException;

    /**
     * decrypt bytes
     *
     * @param ciphertext bytes to decrypt
     * @return decrypted bytes
     */
    @NonNull
    byte[] decrypt(@NonNull byte[] ciphertext) throws YConnectSecureException;

}
