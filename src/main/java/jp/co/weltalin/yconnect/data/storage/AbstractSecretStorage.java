/*
 * Base for stores backed by SharedPreferences opened in private mode. It provides string get, put
 * and remove helpers, a decrypting read that needs both a ciphertext entry and an IV entry, and
 * static helpers used while moving data between storage versions. openPreferences must run before
 * any instance method, since each one reads the preferences field. Instance writes use apply and
 * so commit asynchronously. The static migration helpers write into a caller's Editor and leave
 * applying it to the caller.
 */
package jp.co.weltalin.yconnect.data.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.crypto.BadPaddingException;

import jp.co.weltalin.yconnect.data.util.CryptUtil;

public abstract class AbstractSecretStorage {

    /**
     * -1 sentinels mark a value that was never saved. A stored -1 is therefore indistinguishable
     * from a missing one when compared against UNSAVED_NUM.
     */
    public static final int UNSAVED_INT_NUM = -1;
    public static final long UNSAVED_NUM = -1L;

    public SharedPreferences preferences;

    public void deleteAll() {
        final SharedPreferences.Editor editor = preferences.edit();
        // All removals go through one editor and are applied together once.
        for (final String key : preferences.getAll().keySet()) {
            editor.remove(key);
        }
        editor.apply();
    }

    public void remove(final String key) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    public void openPreferences(@NonNull final Context context, final String fileName) {
        preferences =  context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    @Nullable
    public String getString(final String keyName) {
        return preferences.getString(keyName, null);
    }

    public String decryptUsingIvKey(final String cipherName, final String ivName, final byte[] secretKey) {
        final String cipherString = preferences.getString(cipherName, null);
        // Returns null, never "", when the ciphertext or IV entry is missing or empty, when
        // decryption fails with bad padding, or when it yields an empty string.
        if (TextUtils.isEmpty(cipherString)) return null;
        final String iv = preferences.getString(ivName, null);
        if (TextUtils.isEmpty(iv)) return null;

        String result;
        try {
            result = CryptUtil.decrypt(cipherString, iv , secretKey);
        } catch (BadPaddingException e) {
            result = null;
        }

        if (TextUtils.isEmpty(result)) return null;
        return result;
    }

    public void putString(final String keyName, final String value) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(keyName, value);
        editor.apply();
    }

    public void saveEncryptedCompose(final String target, final byte[] secretKey, final String prefsKey) {

        // With a null target or key nothing is written, so any earlier value under prefsKey stays.
        if ((target == null) || (secretKey == null)) return;

        // The encrypted result is stored as a single string under prefsKey, unlike
        // decryptUsingIvKey, which reads separate ciphertext and IV entries.
        final String enc = CryptUtil.encryptCompose(target, secretKey);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(prefsKey, enc);
        editor.apply();
    }

    @Nullable
    public static String getStringWithFallback(@NonNull final AbstractSecretStorage storage, @NonNull final String key, @Nullable final String keyFallback) {
        String accountKeyValue = storage.preferences.getString(key, null);
        // The fallback is consulted only when the primary key is absent, not when it holds an
        // empty string.
        if (accountKeyValue == null && keyFallback != null) {
            accountKeyValue = storage.preferences.getString(keyFallback, null);
        }
        return accountKeyValue;
    }

    public static void putLongWithFallback(@NonNull final SharedPreferences.Editor editor, @NonNull final AbstractSecretStorage storage,
                                              @NonNull final String key, @Nullable final String keyFallback) {
        final SharedPreferences preferences = storage.preferences;
        long value = preferences.getLong(key, UNSAVED_NUM);
        // Example: key unset and keyFallback holding 1500 gives key=1500 in the editor; with both
        // unset, nothing is written.
        if (value == UNSAVED_NUM) {
            value = preferences.getLong(keyFallback, UNSAVED_NUM);
        }
        if (value == UNSAVED_NUM) return;

        editor.putLong(key, value);
    }

    // 暗号化済みの値がなければ、旧来の平文の値を暗号化して移す
    public static void encryptLegacyValue(@NonNull final SharedPreferences.Editor editor, @NonNull final AbstractSecretStorage storage,
                                           @NonNull final String cipherName, @NonNull final String legacyNotEncryptedName, @NonNull final String ivName, final byte[] secretKey) {

        final String cipherString = storage.preferences.getString(cipherName, null);
        final String iv = storage.preferences.getString(ivName, null);
        String value;
        String retIv = iv;
        // If ciphertext already exists, it and its IV are written back unchanged. If only a plain
        // legacy value exists and there is no IV, the value is encrypted with a fresh IV.
        if (TextUtils.isEmpty(cipherString)) {
            value = storage.preferences.getString(legacyNotEncryptedName, null);
            if (!TextUtils.isEmpty(value)) {
                if (TextUtils.isEmpty(iv)) {
                    final CryptUtil.EncryptedData encryptedData = CryptUtil.encrypt(value, secretKey);
                    retIv = encryptedData.getIv();
                    value = encryptedData.getValue();
                }
            }
        } else {
            value = cipherString;
        }
        // When nothing was found, null is written, which SharedPreferences treats as removing the
        // entry.
        editor.putString(cipherName, value);
        editor.putString(ivName, retIv);
    }

    /**
     * Hooks that subclasses implement for versioned migration; only migrate0to1 receives a
     * separate source storage and a Context, and only migrate4to5 takes no key.
     */
    public abstract void migrate0to1(Context context, @NonNull AbstractSecretStorage storageV0, byte[] secretKey);
    public abstract void migrate1to2(byte[] secretKey);
    public abstract void migrate2to3(byte[] secretKey);
    public abstract void migrate3to4(byte[] secretKey);
    public abstract void migrate4to5();

}
