/*
 * Keeps one shared set of values in a private SharedPreferences file, held in the inherited
 * preferences field. The values are a secret key, login ID entries, shared ID tokens, a nonce,
 * flags and a JSON log list. Each save or delete method opens its own editor and ends with apply.
 * A chain of migrate methods moves data from older layouts, and each one records its step under
 * the migration-version key; loadMigrationVersion reports the current step and
 * getLatestMigrateVersion gives the last one. The secret key is stored either through the
 * keystore-backed YConnectSecure (API 23+ with the keystore flag set) or through CryptUtil's
 * bit-operation encoding, and loadSecretKey must read it back the same way.
 */
package jp.co.weltalin.yconnect.data.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.util.CryptUtil;
import jp.co.weltalin.yconnect.security.keystore.YConnectSecure;
import jp.co.weltalin.yconnect.security.keystore.YConnectSecureException;
import jp.co.weltalin.yconnect.security.keystore.YConnectSecureUtils;

/**
 * 共通領域暗号化クラス
 */
public class CommonSecretStorage extends AbstractSecretStorage {
    private static final String SP_COMMON_SECRET_STORAGE_NAME = "YConnectSecretCommon";
    private static final String TAG = "CommonSecretStorage";

    private static final String KEY_SECRET = "65204e19646c8b0039c45512750d87502440460efbb02f8dd75f5fbb78521510";
    /**
     * Boolean flag read by loadIsUsingKeyStore and set to true only by
     * saveSecretKeyAndIsUsingKeyStore; it picks the secret-key encoding in both migrate0to1 and
     * loadSecretKey.
     */
    private static final String KEY_IS_USING_KEYSTORE = "keystore_migrated";

    private static final String KEY_LOGIN_YID = "74e2e7ee381fb2ee084cc9b125391d1a7d316fc05f9577f968c4e3631c2b7264";
    private static final String KEY_LOGIN_YID_LIST = "87ba11ff889428d4ac285e8d1d74b1a8505e3ca96186fe8e8b864043e0357de0";

    private static final String KEY_SHARED_V1_ID_TOKEN = "ccc80ad95857d4ad202eef238d5f98c4a767385f9910d47b75c79f07194ded62";
    private static final String KEY_SHARED_V2_ID_TOKEN = "7567ab65be16c362c761550535a0a5455624fdd5b39d76efd06cbf25878a3a33";
    private static final String KEY_SHARED_SNONCE = "shared_snonce";

    private static final String KEY_UPDATE_FLAG_V2_TOKEN = "updated_to_v2_token";
    private static final String KEY_FIDO_LOG_LIST = "fido_log_list_key";

    /**
     * Int step of the migration chain; when absent, loadMigrationVersion falls back to the legacy
     * account_migrated boolean.
     */
    private static final String KEY_MIGRATION_VERSION = "migration_version";

    /**
     * コンストラクタ
     *
     * @param context アプリケーションコンテキスト
     */
    public CommonSecretStorage(@NonNull final Context context) {
        // Every method of this class reads and writes through this one preferences file.
        preferences = context.getSharedPreferences(SP_COMMON_SECRET_STORAGE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Thin delegate to CryptUtil; any YConnectSecureException from the secure layer reaches the
     * caller unchanged.
     */
    public byte[] decryptSecretKey(@NonNull String encryptedSecretKey, @NonNull YConnectSecure secure) throws YConnectSecureException {
        return CryptUtil.decryptSecretKey(encryptedSecretKey, secure);
    }

    //region MigratableStorage
    @Override
    public void migrate0to1(@NonNull final Context context, @NonNull final AbstractSecretStorage oldStorage,
                     @NonNull final byte[] secretKey) {
        // All writes below share this editor, so the migrated values and the version marker are
        // committed together by the single apply at the end.
        SharedPreferences.Editor editor = preferences.edit();

        // What has to be migrated?
        // - Secret Key
        if (secretKey != null) {
            // The keystore path needs both API 23 (M) or later and the flag in this storage; if
            // encryption throws, KEY_SECRET is simply not put, but the rest of the migration still
            // runs and the version still becomes 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && loadIsUsingKeyStore()) {
                YConnectSecure secure = YConnectSecureUtils.getInstance(context);
                try {
                    String secretKey64 = CryptUtil.encryptSecretKey(secretKey, secure);
                    editor.putString(KEY_SECRET, secretKey64);
                } catch (YConnectSecureException e) {
                    // Nothing can do
                }
            } else {
                // Used below API 23 or when the keystore flag is false.
                editor.putString(KEY_SECRET, CryptUtil.encryptBitOperationForByte(secretKey));
            }
        }

        // - V1 ID Token
        AbstractSecretStorage.encryptLegacyValue(editor, oldStorage, "4e24e087ebf365cc46fa32f29466e2a4db2141a1c5976b99d6161ec93d5c88f5",
                "shared_id_token", "36e5da2b5b98c11ba1af94dcdefc8b2e880fe78601db70a06e1fff707dd12994", secretKey);
        // - SNonce
        String sNonce = AbstractSecretStorage.getStringWithFallback(oldStorage, "shared_snonce", null);
        // If the old storage has no nonce, null is put, and putString with null acts as a removal
        // of the key.
        editor.putString(KEY_SHARED_SNONCE, sNonce);

        // Migration Completed
        editor.putBoolean("account_migrated", true);
        // Writes both the legacy boolean and the int version, so loadMigrationVersion gives 1 by
        // either route.
        editor.putInt(KEY_MIGRATION_VERSION, 1);

        editor.apply();
    }

    @Override
    public void migrate1to2(@NonNull final byte[] secretKey) {
        // This editor carries only the removals and the new version; saveEncryptedCompose writes
        // the re-encrypted values, not this editor.
        SharedPreferences.Editor editor = preferences.edit();

        // What has to be migrated?
        // - V1 ID Token
        String v1IdToken = decryptUsingIvKey("4e24e087ebf365cc46fa32f29466e2a4db2141a1c5976b99d6161ec93d5c88f5",
                "36e5da2b5b98c11ba1af94dcdefc8b2e880fe78601db70a06e1fff707dd12994", secretKey);
        // - YID
        String yid = decryptUsingIvKey("6f8e359e398825da9e54e7e9983fabaf64a83d267830eafb9e40caca2e5294f5",
                "f4363803731b4bb020f581577cd25c25dc1ab64601e5b39c58d865be40179634", secretKey);
        // - YID List
        String yidList = decryptUsingIvKey("c9b2050e4e5879f1cfaa814c0a1669e8ad1d69f78217a8c29f650df93857ecb0",
                "94562287290f7f35ae72a9c5226bd55c8a7050f25ca4ded0674572e9f4aa8a06", secretKey);

        // Re-encrypt to Compose Encryption
        saveEncryptedCompose(v1IdToken, secretKey, "ccc80ad95857d4ad202eef238d5f98c4a767385f9910d47b75c79f07194ded62");
        // The three values were all read with decryptUsingIvKey above, before any of their old
        // keys are queued for removal.
        saveEncryptedCompose(yid, secretKey, "74e2e7ee381fb2ee084cc9b125391d1a7d316fc05f9577f968c4e3631c2b7264");
        saveEncryptedCompose(yidList, secretKey, "87ba11ff889428d4ac285e8d1d74b1a8505e3ca96186fe8e8b864043e0357de0");

        // Remove remaining items
        // - V1 ID Token
        editor.remove("4e24e087ebf365cc46fa32f29466e2a4db2141a1c5976b99d6161ec93d5c88f5");
        // For each value, both keys that were passed to decryptUsingIvKey are removed.
        editor.remove("36e5da2b5b98c11ba1af94dcdefc8b2e880fe78601db70a06e1fff707dd12994");

        // - YID
        editor.remove("6f8e359e398825da9e54e7e9983fabaf64a83d267830eafb9e40caca2e5294f5");
        editor.remove("f4363803731b4bb020f581577cd25c25dc1ab64601e5b39c58d865be40179634");

        // - YID List
        editor.remove("c9b2050e4e5879f1cfaa814c0a1669e8ad1d69f78217a8c29f650df93857ecb0");
        editor.remove("94562287290f7f35ae72a9c5226bd55c8a7050f25ca4ded0674572e9f4aa8a06");

        // Migration Completed
        editor.putInt(KEY_MIGRATION_VERSION, 2);

        // The removals and version 2 are committed together only after all three values have been
        // re-saved.
        editor.apply();
    }

    @Override
    public void migrate2to3(@NonNull final byte[] secretKey) {
        // Drops the legacy boolean; from version 3 on, loadMigrationVersion relies only on the int
        // key.
        SharedPreferences.Editor editor = preferences.edit();

        // Remove the old migration flag
        editor.remove("account_migrated");

        // Migration Completed
        editor.putInt(KEY_MIGRATION_VERSION, 3);
        editor.apply();
    }

    @Override
    public void migrate3to4(final byte[] secretKey) {
        // Only raises the version; secretKey is not used here, and migrate4to5 likewise only
        // raises the version.
        SharedPreferences.Editor editor = preferences.edit();

        // Migration Completed
        editor.putInt(KEY_MIGRATION_VERSION, 4);
        editor.apply();
    }

    @Override
    public void migrate4to5() {
        SharedPreferences.Editor editor = preferences.edit();

        // Migration Completed
        editor.putInt(KEY_MIGRATION_VERSION, 5);
        editor.apply();
    }

    public void migrate5to6(String loginYidList, byte[] secretKey) {
        SharedPreferences.Editor editor = preferences.edit();
        // Overwrites any existing list with loginYidList, encrypted with encryptCompose using
        // secretKey.
        editor.putString(KEY_LOGIN_YID_LIST, CryptUtil.encryptCompose(loginYidList, secretKey));

        // Migration Completed
        editor.putInt(KEY_MIGRATION_VERSION, 6);
        editor.apply();
    }

    /**
     * Must equal the target of the last migrate step; adding a migrate6to7 means returning 7 here.
     */
    public int getLatestMigrateVersion() {
        return 6;
    }
    //endregion

    @Nullable
    public byte[] loadSecretKey(@NonNull final Context context,
                                @NonNull final AbstractSecretStorage oldStorage) {
        // Reads from oldStorage's preferences, not this instance's; a non-empty KEY_SECRET entry
        // wins over the "secret_key" entry.
        String encryptedSecretKey = oldStorage.preferences.getString(KEY_SECRET, null);
        String encryptedSecretKey2 = oldStorage.preferences.getString("secret_key", null);

        if (!TextUtils.isEmpty(encryptedSecretKey)) {
            // Same condition as in migrate0to1, with the flag read from this storage, so the
            // decoding matches how the key was written.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && loadIsUsingKeyStore()) {
                YConnectSecure secure = YConnectSecureUtils.getInstance(context);
                try {
                    return CryptUtil.decryptSecretKey(encryptedSecretKey, secure);
                } catch (YConnectSecureException e) {
                    YConnectLogger.error(TAG, "Failed to decrypt the SecretKey.");

                    // 復号失敗した場合は形骸化しているトークン情報をすべて削除する。
                    SharedPreferences.Editor editor = preferences.edit();
                    // These six removals act on this storage's preferences; the method then
                    // returns null, so the caller gets no key.
                    editor.remove("4e24e087ebf365cc46fa32f29466e2a4db2141a1c5976b99d6161ec93d5c88f5");
                    editor.remove("36e5da2b5b98c11ba1af94dcdefc8b2e880fe78601db70a06e1fff707dd12994");
                    editor.remove("6f8e359e398825da9e54e7e9983fabaf64a83d267830eafb9e40caca2e5294f5");
                    editor.remove("f4363803731b4bb020f581577cd25c25dc1ab64601e5b39c58d865be40179634");
                    editor.remove("c9b2050e4e5879f1cfaa814c0a1669e8ad1d69f78217a8c29f650df93857ecb0");
                    editor.remove("94562287290f7f35ae72a9c5226bd55c8a7050f25ca4ded0674572e9f4aa8a06");

                    editor.apply();
                    return null;
                }
            } else {
                return CryptUtil.decryptBitOperationForByte(encryptedSecretKey);
            }
        } else if (!TextUtils.isEmpty(encryptedSecretKey2)) {
            // The legacy entry is plain Base64 of the key bytes, so it is decoded without any
            // decryption.
            return Base64.decode(encryptedSecretKey2, Base64.DEFAULT);
        } else {
            // Reached when both entries are null or empty.
            return null;
        }
    }

    @Nullable
    public String loadLoginYID() {
        return preferences.getString(KEY_LOGIN_YID, null);
    }

    @Nullable
    public String loadIVLoginYIDListOld1() {
        // Returns the stored string as is, without decryption; migrate1to2 removes this key.
        return preferences.getString("94562287290f7f35ae72a9c5226bd55c8a7050f25ca4ded0674572e9f4aa8a06", null);
    }

    @Nullable
    public String loadLoginYIDListOld1() {
        return preferences.getString("c9b2050e4e5879f1cfaa814c0a1669e8ad1d69f78217a8c29f650df93857ecb0", null);
    }

    @Nullable
    public String loadLoginYIDList() {
        return preferences.getString(KEY_LOGIN_YID_LIST, null);
    }

    @Nullable
    public String loadV1SharedIdToken() {
        return preferences.getString(KEY_SHARED_V1_ID_TOKEN, null);
    }

    @Nullable
    public String loadV2SharedIdToken() {
        return preferences.getString(KEY_SHARED_V2_ID_TOKEN, null);
    }

    public String loadSharedSnonce() {
        return preferences.getString(KEY_SHARED_SNONCE, null);
    }

    public boolean loadIsUsingKeyStore() {
        return preferences.getBoolean(KEY_IS_USING_KEYSTORE, false);
    }

    public boolean loadUpdatedToV2Token() {
        return preferences.getBoolean(KEY_UPDATE_FLAG_V2_TOKEN, false);
    }

    public int loadMigrationVersion() {
        // -1 stands for "no int version stored", since real versions run from 0 up.
        int migrationVersion = preferences.getInt(KEY_MIGRATION_VERSION, -1);

        if (migrationVersion != -1) {
            return migrationVersion;
        }

        // Example: a fresh install has neither key and returns 0, so the chain starts at
        // migrate0to1; data with only account_migrated = true returns 1.
        if (preferences.getBoolean("account_migrated", false)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Nullable
    public String loadFidoLogList(){
        return preferences.getString(KEY_FIDO_LOG_LIST, null);
    }

    /**
     * Unlike the two-argument overload, this reads this storage and returns the encoded string
     * rather than decoded bytes; synchronized only orders it against other synchronized calls on
     * this instance.
     */
    public synchronized String loadSecretKey() {
        return preferences.getString(KEY_SECRET, null);
    }

    public void saveLoginYID(String yid) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_LOGIN_YID, yid);
        editor.apply();
    }

    /**
     * Puts yid under the first key and yidList under the second key of each of the two key pairs
     * that migrate1to2 decrypts; each of the four writes is applied on its own.
     */
    public void migrateYid0to1(String yid, String yidList) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("6f8e359e398825da9e54e7e9983fabaf64a83d267830eafb9e40caca2e5294f5", yid);
        editor.apply();
        SharedPreferences.Editor editor2 = preferences.edit();
        editor2.putString("f4363803731b4bb020f581577cd25c25dc1ab64601e5b39c58d865be40179634", yidList);
        editor2.apply();
        SharedPreferences.Editor editor3 = preferences.edit();
        editor3.putString("c9b2050e4e5879f1cfaa814c0a1669e8ad1d69f78217a8c29f650df93857ecb0", yid);
        editor3.apply();
        SharedPreferences.Editor editor4 = preferences.edit();
        editor4.putString("94562287290f7f35ae72a9c5226bd55c8a7050f25ca4ded0674572e9f4aa8a06", yidList);
        editor4.apply();
    }

    public void saveLoginYIDList(String yidList) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_LOGIN_YID_LIST, yidList);
        editor.apply();
    }

    public void saveV1SharedIdToken(String idToken) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_SHARED_V1_ID_TOKEN, idToken);
        editor.apply();
    }

    public void saveV2SharedIdToken(String idToken) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_SHARED_V2_ID_TOKEN, idToken);
        editor.apply();
    }

    public void saveSharedSnonce(String sNonce) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_SHARED_SNONCE, sNonce);
        editor.apply();
    }

    public void saveUpdatedToV2Token(boolean isUpdated) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_UPDATE_FLAG_V2_TOKEN, isUpdated);
        editor.apply();
    }

    public void saveFidoLogList(@NonNull final String fidoLogJson){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_FIDO_LOG_LIST, fidoLogJson);
        editor.apply();
    }

    public void saveMigrationVer(int ver) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_MIGRATION_VERSION, ver);
        editor.apply();
    }

    public void saveSecretKey(String secretKey) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_SECRET, secretKey);
        editor.apply();
    }

    /**
     * The key and the flag go into one apply, so they are committed together; saveSecretKey alone
     * leaves the flag as it is, so its key must already match that flag's encoding.
     */
    public void saveSecretKeyAndIsUsingKeyStore(String secretKey) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_SECRET, secretKey);
        editor.putBoolean(KEY_IS_USING_KEYSTORE, true);
        editor.apply();
    }

    /**
     * Sets the legacy boolean that loadMigrationVersion reads only when no int version is stored.
     */
    public void saveMigrated0to1(boolean isMigrated) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("account_migrated", isMigrated);
        editor.apply();
    }

    public void deleteLoginYID() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(KEY_LOGIN_YID);
        editor.apply();
    }

    public void deleteLoginYIDList() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(KEY_LOGIN_YID_LIST);
        editor.apply();
    }

    public void deleteV1SharedIdToken() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(KEY_SHARED_V1_ID_TOKEN);
        editor.apply();
    }

    public void deleteV2SharedIdToken() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(KEY_SHARED_V2_ID_TOKEN);
        editor.apply();
    }

    public void deleteSharedSnonce() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(KEY_SHARED_SNONCE);
        editor.apply();
    }

    /**
     * The keystore flag is kept, so a key saved later with saveSecretKey is still read back by the
     * path that the flag picks.
     */
    public void deleteSecretKey() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(KEY_SECRET);
        editor.apply();
    }

    /**
     * Afterwards loadFidoLogList returns null until saveFidoLogList is called again.
     */
    public void deleteFidoLogList(){
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(KEY_FIDO_LOG_LIST);
        editor.apply();
    }
}
