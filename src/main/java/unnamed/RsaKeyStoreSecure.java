/*
 * Encrypts and decrypts byte arrays with an RSA key pair kept in the Android key store under one
 * fixed alias; subclasses supply how the pair is generated. init loads the key store, retrying
 * once on failure, and generates a new pair when no certificate exists under the alias. encrypt
 * and decrypt refuse to run until init has run. Encryption uses the certificate's public key and
 * decryption uses the private key, both with RSA/ECB/PKCS1Padding. Key-related failures delete the
 * stored entry before the error is rethrown, so the next init creates a fresh pair.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.security.keystore.YConnectSecure;
import jp.co.weltalin.yconnect.security.keystore.YConnectSecureException;

public abstract class RsaKeyStoreSecure implements YConnectSecure {
    /**
     * Set by init whatever its result, and cleared by reset.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public KeyStore keyStore;

    public RsaKeyStoreSecure() {
        Charset.forName("UTF-8");
    }

    /**
     * Removes the stored key, then clears the flag and keyStore so the next loadKeyStore obtains a
     * fresh instance.
     */
    public void reset() {
        deleteKeyEntry();
        this.initialized.set(false);
        this.keyStore = null;
    }

    public final void deleteKeyEntry() {
        Log.e("n01", "deleteEntry");
        try {
            this.keyStore.deleteEntry("yahoojapanyconnect");
            // Errors from deleting or storing are only logged, including
            // UnsupportedOperationException.
            this.keyStore.store(null);
        } catch (KeyStoreException | UnsupportedOperationException | IOException | NoSuchAlgorithmException | CertificateException ex) {
            YConnectLogger.debug("n01", "Exception: " + ex);
        }
    }

    /**
     * Any failure is logged. With allowRetry true the load is tried once more, and a second
     * failure is only logged; keyStore is left null if getInstance failed, or set but unloaded if
     * load failed.
     */
    public final void loadKeyStore(boolean allowRetry) {
        try {
            if(this.keyStore == null) {
                this.keyStore = KeyStore.getInstance("AndroidKeyStore");
            }

            this.keyStore.load((KeyStore.LoadStoreParameter)null);
            YConnectLogger.debug("n01", "Keystore loaded");
        } catch (Exception ex) {
            YConnectLogger.debug("n01", ex.getMessage());
            if(allowRetry) {
                YConnectLogger.debug("n01", "Retry key loading.");
                this.loadKeyStore(false);
            }
        }
    }

    @Override
    public boolean init(@NonNull Context context) {

        long startTime = SystemClock.elapsedRealtime();
        boolean result = true;

        this.loadKeyStore(true);
        // keyStore is null here only when getInstance failed on both attempts.
        if(this.keyStore == null) {
            result = false;
        } else {
            try {
                // A missing certificate means there is no usable key, so any leftover entry is
                // removed, a new pair is generated, and the store is reloaded to see it.
                if (this.keyStore.getCertificate("yahoojapanyconnect") == null) {
                    YConnectLogger.debug("n01", "Generate New RSA Key");
                    this.reset();
                    this.generateKeyPair(context);
                    this.loadKeyStore(true);
                } else {
                    YConnectLogger.debug("n01", "Use Loaded RSA Key");
                }
            } catch (NoSuchAlgorithmException | KeyStoreException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
                YConnectLogger.debug("n01", e.getMessage());
                result = false;
            }
        }

        // The flag is set on both success and failure; only the return value tells the two apart.
        this.initialized.set(true);

        YConnectLogger.debug("n01", "init " + (SystemClock.elapsedRealtime() - startTime) + "[ms]");

        return result;
    }

    /**
     * Called by init after reset when no certificate exists. The pair must be stored under the
     * fixed alias, or encrypt later fails with "Certificate is not found".
     */
    public abstract void generateKeyPair(Context context) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException;

    @Override
    @NonNull
    public byte[] encrypt(@NonNull byte[] data) {
        try {
            if(!this.initialized.get()) {
                throw new YConnectSecureException("YConnectSecure is not initialized");
            } else if(data == null) {
                throw new YConnectSecureException("data is null.");
            } else {
                try {
                    Certificate cert = this.keyStore.getCertificate("yahoojapanyconnect");
                    if (cert == null) {
                        // Thrown inside the try, so it reaches handleException and is wrapped in a
                        // new YConnectSecureException without deleting the key.
                        throw new YConnectSecureException("Certificate is not found");
                    }

                    PublicKey publicKey = cert.getPublicKey();
                    Cipher inputCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    // Mode 1 is Cipher.ENCRYPT_MODE.
                    inputCipher.init(1, publicKey);
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                    CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, inputCipher);
                    cipherOutputStream.write(data);
                    cipherOutputStream.flush();
                    // Closing runs the cipher's final step, which emits the RSA block. PKCS#1 v1.5
                    // limits the input to the key size in bytes minus 11; for a 2048-bit key that
                    // is 245 bytes.
                    cipherOutputStream.close();

                    byte[] encryptedData = outputStream.toByteArray();
                    if (encryptedData.length == 0) {
                        // An empty ciphertext is reported as an error rather than returned.
                        throw new YConnectSecureException("encrypted data is empty");
                    } else {
                        return encryptedData;
                    }
                } catch (Exception e) {
                    // handleException always throws, so this return is never reached.
                    this.handleException(e);
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as YConnectSecureException escape through sneakyThrow even
            // though the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Encoding, unrecoverable-key, invalid-key and key-store errors delete the key entry; other
     * errors, such as padding failures, keep it. The resetKey flag travels in the thrown exception
     * either way.
     */
    public final void handleException(Exception e) throws YConnectSecureException {
        boolean resetKey = false;
        if(!(e instanceof UnsupportedEncodingException) && !(e instanceof UnrecoverableKeyException) && !(e instanceof InvalidKeyException) && !(e instanceof KeyStoreException)) {
            resetKey = false;
        } else {
            resetKey = true;
        }

        YConnectLogger.debug("n01", "Exception: " + e);
        if (resetKey) {
            this.deleteKeyEntry();
        }

        throw new YConnectSecureException(e, resetKey);
    }

    @Override
    @NonNull
    public byte[] decrypt(@NonNull byte[] data) {
        try {
            if(!this.initialized.get()) {
                throw new YConnectSecureException("YConnectSecure is not initialized");
            } else if(data == null) {
                throw new YConnectSecureException("data is null.");
            } else {
                try {
                    // The entry has no password, hence null; mode 2 below is Cipher.DECRYPT_MODE.
                    PrivateKey privateKey = (PrivateKey)this.keyStore.getKey("yahoojapanyconnect", null);
                    Cipher outputCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    outputCipher.init(2, privateKey);
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(data), outputCipher);
                    byte[] buffer = new byte[8192];

                    int nread;
                    // Reads in 8 KB chunks until end of input. The cipher's final step runs at end
                    // of input and yields the plaintext.
                    while((nread = cipherInputStream.read(buffer, 0, buffer.length)) != -1) {
                        outputStream.write(buffer, 0, nread);
                    }

                    cipherInputStream.close();
                    byte[] decryptedData = outputStream.toByteArray();
                    if(decryptedData.length == 0) {
                        // Like the other checks in this try, this goes through handleException and
                        // is wrapped there.
                        throw new YConnectSecureException("decrypted data is empty");
                    } else {
                        return decryptedData;
                    }
                } catch (Exception e) {
                    this.handleException(e);
                    return null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isInit() {
        return this.initialized.get();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
