/*
 * Creates a 2048-bit RSA key pair inside the AndroidKeyStore provider, for encryption and
 * decryption with PKCS#1 padding. The private key stays in the platform key store. The returned
 * pair is not kept, so the key store entry under the fixed alias is the only handle to it.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.RequiresApi;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

/**
 * The Android 6.0+ key store variant: the RSA pair is generated inside AndroidKeyStore under the
 * alias that RsaKeyStoreSecure reads.
 */
@RequiresApi(Build.VERSION_CODES.M)
public class KeyStoreSecureM extends RsaKeyStoreSecure {

    @Override
    public void generateKeyPair(Context context)
            throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        // KeyGenParameterSpec needs API 23, which the class-level RequiresApi marks.
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
        // Generating again under the same alias replaces the earlier entry.
        generator.initialize(new KeyGenParameterSpec.Builder("yahoojapanyconnect",
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setKeySize(2048)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build());
        generator.generateKeyPair();
    }
}
