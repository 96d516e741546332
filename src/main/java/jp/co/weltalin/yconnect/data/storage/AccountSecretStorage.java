/*
 * Stores one account's OAuth access token, refresh token, expiry, ID token string and user info in
 * SharedPreferences, using helpers from AbstractSecretStorage such as getString, putString,
 * remove, openPreferences, getStringWithFallback, encryptLegacyValue, decryptUsingIvKey and
 * saveEncryptedCompose. The public key fields hold the preference keys that the save, load and
 * delete methods use. With file version 2, the storage opens one shared file and appends an
 * account suffix to those keys, so several accounts can live side by side; otherwise each account
 * opens its own file. The migrateXtoY methods move stored data forward one format step each and
 * are meant to run in order: 0→1 copies legacy entries, 1→2 decrypts IV-paired entries and
 * re-saves them, 2→3 and 4→5 drop keys, 3→4 may wipe the file, and 5→6 copies values from an older
 * per-account storage.
 */
package jp.co.weltalin.yconnect.data.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.crypto.BadPaddingException;

import jp.co.weltalin.yconnect.core.oauth2.BearerToken;
import jp.co.weltalin.yconnect.data.util.CookieUtil;
import jp.co.weltalin.yconnect.data.util.CryptUtil;

import unnamed.MessageUtil;

public class AccountSecretStorage extends AbstractSecretStorage {

    /**
     * initStorage joins this prefix with the lower-cased account name to name the per-account
     * file, so account names that differ only in case open the same file.
     */
    public static final String ACCOUNT_PREFERENCES_PREFIX = "YConnectSecret4";
    /**
     * This is the only version that switches to the shared file with suffixed keys; any other
     * value falls back to initStorage.
     */
    public static final int FILE_VERSION_2 = 2;

    // アクセストークンに関するデータ
    public String accessTokenExpiration = "bd6ac3e0466617f17c2f166c93f687b9ca733f0fa788b7292c73c016dfc44d33";
    /**
     * These key fields are not final. The version-2 constructor appends the suffix to each one,
     * and every later save, load and delete reads them, so changing a field moves where that data
     * lives.
     */
    public String accessToken = "60deb2098e8f80def80e84adb7938f6526478a8d8d9ee2452bc2f674a3150771";
    public String refreshToken = "9d9ba333493245abd5fdb28dbfeb1e2d5bce6eca1ddd21097a314295ba44e61c";

    public String idTokenString = "e0d2d2afac0065e465784b88d4a47a49d71606e6196f72b565e774328fc6d49d";

    // ユーザー情報に関するデータ
    public String userInfo = "f713c51b10784570d39c32960d245cf23814a9fd17e82f081361bc09df727530";

    /**
     * This stays empty unless the version-2 constructor ran; then it holds what MessageUtil.concat
     * builds from "_" and the account name.
     */
    public String accountSuffix = "";

    /**
     * Opens the per-account file and leaves the key fields unsuffixed.
     */
    public AccountSecretStorage(@NonNull Context context, @NonNull String accountName) {
        initStorage(context, accountName);
    }

    public AccountSecretStorage(@NonNull Context context, @NonNull String accountName, @NonNull int fileVersion) {
        switch (fileVersion) {
            case FILE_VERSION_2: {
                // All accounts share this one file, so the keys must differ per account; the
                // suffix added below gives that.
                preferences = context.getSharedPreferences("d9e396d683af4a394e2a36d34b930c071eb653395296d6b204e893b76941728", Context.MODE_PRIVATE);
                accountSuffix = MessageUtil.concat("_", accountName);
                accessTokenExpiration += accountSuffix;
                accessToken += accountSuffix;
                refreshToken += accountSuffix;
                idTokenString += accountSuffix;
                userInfo += accountSuffix;
                break;
            }
            default: {
                initStorage(context, accountName);
                break;
            }
        }
    }

    /**
     * Copies each entry from legacyStorage into this file. getStringWithFallback gets the current
     * key plus an older key name as fallback. The ID token string and user info are encrypted with
     * IV through encryptLegacyValue, each with its own IV key. The editor stages everything and
     * writes once at the end.
     */
    @Override
    public void migrate0to1(@NonNull Context context, @NonNull AbstractSecretStorage legacyStorage, @NonNull byte[] IV) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("4e60513eaf92e2958d0739df1c3957c12e6f2a24844147094a2ba3bac574b653",
                getStringWithFallback(legacyStorage, "4e60513eaf92e2958d0739df1c3957c12e6f2a24844147094a2ba3bac574b653", "iv_access_token"));
        editor.putString("460cdf97911ec3e89b2c45d814c3b037f98066c298d02bfd1a52a458c5d7ad21",
                getStringWithFallback(legacyStorage, "460cdf97911ec3e89b2c45d814c3b037f98066c298d02bfd1a52a458c5d7ad21", "iv_refresh_token"));
        editor.putString("e9f569e1fcbe513b9320dc93f348e7ab9bf15ed949f2bfe9fd59f4ccce19a8c6",
                getStringWithFallback(legacyStorage, "e9f569e1fcbe513b9320dc93f348e7ab9bf15ed949f2bfe9fd59f4ccce19a8c6", "iv_id_token"));
        encryptLegacyValue(editor, legacyStorage, "f8507253488ca335239ffe03c63a484877c8eca9cfabc3784ab4db4cf3a50d79", "id_token_string",
                "775a52c0fb4aad4e3fa1b568ff8b6edb61192caecbf8552cf3873711fb69c8d3", IV);
        encryptLegacyValue(editor, legacyStorage, "9af1a1abdd3e01cca8cb6c1fbf549e51247b139c950decbfed123d006330491b", "user_info_json",
                "47b705993617d4f96073ec87b1d920baee27fadd4323690359ce79b85a7eb8e9", IV);
        editor.putString("4ba602b5a685df15fca8c6e049c0550bf668b431e9758e944b48f3e76bc3ecd4",
                getStringWithFallback(legacyStorage, "4ba602b5a685df15fca8c6e049c0550bf668b431e9758e944b48f3e76bc3ecd4", "access_token"));
        editor.putString("6c8a7d4aa21708a432174e4cb5c6cfaf0218f5f3e52f9a76a7d95d2aaade2c83",
                getStringWithFallback(legacyStorage, "6c8a7d4aa21708a432174e4cb5c6cfaf0218f5f3e52f9a76a7d95d2aaade2c83", "refresh_token"));
        putLongWithFallback(editor, legacyStorage, "bd6ac3e0466617f17c2f166c93f687b9ca733f0fa788b7292c73c016dfc44d33", "access_token_exp");
        editor.putString("f029e50fcd09f511f8ca991cde2a36568dd18f8e021939e4ddbd46079e021e06",
                getStringWithFallback(legacyStorage, "f029e50fcd09f511f8ca991cde2a36568dd18f8e021939e4ddbd46079e021e06", "iss"));
        editor.putString("4275d71e90f7f09f9dcbba2aeeaafb3f30576780bc4d5419ff086d1c6f02a654",
                getStringWithFallback(legacyStorage, "4275d71e90f7f09f9dcbba2aeeaafb3f30576780bc4d5419ff086d1c6f02a654", "aud"));
        editor.putString("f89d6b6960453241bc5b09b4d0d8ad86d53769e051473350c2bf94e39077967b",
                getStringWithFallback(legacyStorage, "f89d6b6960453241bc5b09b4d0d8ad86d53769e051473350c2bf94e39077967b", "user_id"));
        putLongWithFallback(editor, legacyStorage, "dd7a946de80abf41797036335be60bf207f3262c6429f4993005d91f174ecf07", "exp");
        putLongWithFallback(editor, legacyStorage, "3df05ba6053db552571d26c662c79f7363a804a352f6e0187c1d9a9382cdbaae", "iat");
        // nonce has no older key name. When the lookup yields null, putString with null acts as a
        // removal in SharedPreferences.
        editor.putString("nonce", getStringWithFallback(legacyStorage, "nonce", null));
        // Encrypted cookie
        String cookie = CookieUtil.getYahooCookie(context);
        // The cookie is stored only when present. Its IV and ciphertext go under two keys that
        // migrate1to2 later reads back as a pair.
        if (!TextUtils.isEmpty(cookie)) {
            CryptUtil.EncryptedData encrypted = CryptUtil.encrypt(cookie, IV);
            editor.putString("a823c02f8ae390d0083aa8687e8f1588d7a61dd59e52d18eccd26ff5cee42b4a", encrypted.getIv());
            editor.putString("d7e83e28a04b537e64424546b14caf9b67bad2f28dabce68116e0d372319fa00", encrypted.getValue());
        }
        editor.apply();
    }

    /**
     * For each value, reads it together with its matching IV entry, decrypts with IV, re-saves it
     * through saveEncryptedCompose under a new key, then removes both old keys. The user id is
     * paired with the IV key that migrate0to1 filled from "iv_id_token".
     */
    @Override
    public void migrate1to2(@NonNull byte[] IV) {
        SharedPreferences.Editor editor = preferences.edit();

        String access_token = decryptUsingIvKey("4ba602b5a685df15fca8c6e049c0550bf668b431e9758e944b48f3e76bc3ecd4",
                "4e60513eaf92e2958d0739df1c3957c12e6f2a24844147094a2ba3bac574b653", IV);
        String refresh_token = decryptUsingIvKey("6c8a7d4aa21708a432174e4cb5c6cfaf0218f5f3e52f9a76a7d95d2aaade2c83",
                "460cdf97911ec3e89b2c45d814c3b037f98066c298d02bfd1a52a458c5d7ad21", IV);
        String id_token_string = decryptUsingIvKey("f8507253488ca335239ffe03c63a484877c8eca9cfabc3784ab4db4cf3a50d79",
                "775a52c0fb4aad4e3fa1b568ff8b6edb61192caecbf8552cf3873711fb69c8d3", IV);
        String user_id = decryptUsingIvKey("f89d6b6960453241bc5b09b4d0d8ad86d53769e051473350c2bf94e39077967b",
                "e9f569e1fcbe513b9320dc93f348e7ab9bf15ed949f2bfe9fd59f4ccce19a8c6", IV);
        String user_info_json = decryptUsingIvKey("9af1a1abdd3e01cca8cb6c1fbf549e51247b139c950decbfed123d006330491b",
                "47b705993617d4f96073ec87b1d920baee27fadd4323690359ce79b85a7eb8e9", IV);
        String n_cookie = decryptUsingIvKey("d7e83e28a04b537e64424546b14caf9b67bad2f28dabce68116e0d372319fa00",
                "a823c02f8ae390d0083aa8687e8f1588d7a61dd59e52d18eccd26ff5cee42b4a", IV);

        saveEncryptedCompose(access_token, IV, "60deb2098e8f80def80e84adb7938f6526478a8d8d9ee2452bc2f674a3150771");
        saveEncryptedCompose(refresh_token, IV, "9d9ba333493245abd5fdb28dbfeb1e2d5bce6eca1ddd21097a314295ba44e61c");
        saveEncryptedCompose(id_token_string, IV, "e0d2d2afac0065e465784b88d4a47a49d71606e6196f72b565e774328fc6d49d");
        saveEncryptedCompose(user_id, IV, "d0f3f382b3d0f6d3db67b02a71c6cfe5500c1b78bd078d890ed3495ac393273e");
        saveEncryptedCompose(user_info_json, IV, "f713c51b10784570d39c32960d245cf23814a9fd17e82f081361bc09df727530");
        // The cookie's new key is removed again by migrate4to5.
        saveEncryptedCompose(n_cookie, IV, "a6648809e6705a1899439223cf3697b25b297af8b707ea7500893a2ecd5a5b9f");

        // These removals are staged on this editor and take effect only at the apply below, after
        // the re-saves above have been issued.
        editor.remove("4ba602b5a685df15fca8c6e049c0550bf668b431e9758e944b48f3e76bc3ecd4");
        editor.remove("4e60513eaf92e2958d0739df1c3957c12e6f2a24844147094a2ba3bac574b653");
        editor.remove("6c8a7d4aa21708a432174e4cb5c6cfaf0218f5f3e52f9a76a7d95d2aaade2c83");
        editor.remove("460cdf97911ec3e89b2c45d814c3b037f98066c298d02bfd1a52a458c5d7ad21");
        editor.remove("f8507253488ca335239ffe03c63a484877c8eca9cfabc3784ab4db4cf3a50d79");
        editor.remove("775a52c0fb4aad4e3fa1b568ff8b6edb61192caecbf8552cf3873711fb69c8d3");
        editor.remove("f89d6b6960453241bc5b09b4d0d8ad86d53769e051473350c2bf94e39077967b");
        editor.remove("e9f569e1fcbe513b9320dc93f348e7ab9bf15ed949f2bfe9fd59f4ccce19a8c6");
        editor.remove("9af1a1abdd3e01cca8cb6c1fbf549e51247b139c950decbfed123d006330491b");
        editor.remove("47b705993617d4f96073ec87b1d920baee27fadd4323690359ce79b85a7eb8e9");
        editor.remove("d7e83e28a04b537e64424546b14caf9b67bad2f28dabce68116e0d372319fa00");
        editor.remove("a823c02f8ae390d0083aa8687e8f1588d7a61dd59e52d18eccd26ff5cee42b4a");

        editor.apply();
    }

    /**
     * Drops the nonce, the user id key written by migrate1to2, and the keys that migrate0to1
     * filled from "iss", "aud", "exp" and "iat"; IV is not used.
     */
    @Override
    public void migrate2to3(@NonNull byte[] IV) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("nonce");
        editor.remove("d0f3f382b3d0f6d3db67b02a71c6cfe5500c1b78bd078d890ed3495ac393273e");
        editor.remove("f029e50fcd09f511f8ca991cde2a36568dd18f8e021939e4ddbd46079e021e06");
        editor.remove("4275d71e90f7f09f9dcbba2aeeaafb3f30576780bc4d5419ff086d1c6f02a654");
        editor.remove("dd7a946de80abf41797036335be60bf207f3262c6429f4993005d91f174ecf07");
        editor.remove("3df05ba6053db552571d26c662c79f7363a804a352f6e0187c1d9a9382cdbaae");
        editor.apply();
    }

    /**
     * Clears every key in the file when no ID token string is stored; uniqueKey is not read.
     */
    @Override
    public void migrate3to4(byte[] uniqueKey) {
        if (needsDeleteForMigration3to4()) {
            preferences.edit().clear().apply();
        }
    }

    @Override
    public void migrate4to5() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("a6648809e6705a1899439223cf3697b25b297af8b707ea7500893a2ecd5a5b9f");
        editor.apply();
    }

    /**
     * Reads oldAccountStorage's unsuffixed keys and writes the values under this object's current
     * keys, which are suffixed in version 2. Missing or empty old values are skipped, so they
     * never overwrite values already here.
     */
    public void migrate5to6(AccountSecretStorage oldAccountStorage) {

        SharedPreferences.Editor editor = preferences.edit();
        // -1 marks a missing expiry, the same sentinel that loadAccessToken checks.
        final long DEFAULT_ACCESS_TOKEN_EXPIRATION = -1;
        long accessTokenExpired = oldAccountStorage.preferences.getLong("bd6ac3e0466617f17c2f166c93f687b9ca733f0fa788b7292c73c016dfc44d33", DEFAULT_ACCESS_TOKEN_EXPIRATION);
        if (accessTokenExpired != DEFAULT_ACCESS_TOKEN_EXPIRATION) {
            editor.putLong(accessTokenExpiration, accessTokenExpired);
        }

        String accessTokenString = oldAccountStorage.preferences.getString("60deb2098e8f80def80e84adb7938f6526478a8d8d9ee2452bc2f674a3150771", null);
        if (!TextUtils.isEmpty(accessTokenString)) {
            editor.putString(accessToken, accessTokenString);
        }

        String refreshTokenString = oldAccountStorage.preferences.getString("9d9ba333493245abd5fdb28dbfeb1e2d5bce6eca1ddd21097a314295ba44e61c", null);
        if (!TextUtils.isEmpty(refreshTokenString)) {
            editor.putString(refreshToken, refreshTokenString);
        }

        String idTokenStr = oldAccountStorage.preferences.getString("e0d2d2afac0065e465784b88d4a47a49d71606e6196f72b565e774328fc6d49d", null);
        if (!TextUtils.isEmpty(idTokenStr)) {
            editor.putString(idTokenString, idTokenStr);
        }

        String strUserInfo = oldAccountStorage.preferences.getString("f713c51b10784570d39c32960d245cf23814a9fd17e82f081361bc09df727530", null);
        if (!TextUtils.isEmpty(strUserInfo)) {
            editor.putString(userInfo, strUserInfo);
        }

        editor.apply();
    }

    /**
     * Writes the token and its expiry in one apply, so loadAccessToken finds both or neither from
     * this call.
     */
    public void saveAccessToken(@NonNull BearerToken bearerToken) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(accessToken, bearerToken.getAccessToken());
        editor.putLong(accessTokenExpiration, bearerToken.getExpiration());
        // This local shadows the field, which is why the key is written as this.refreshToken
        // below. A stored refresh token survives when the new token has none.
        String refreshToken = bearerToken.getRefreshToken();
        // リフレッシュトークンは無い場合もあるので、null, 空文字の場合は保存しない
        if (!TextUtils.isEmpty(refreshToken)) {
            editor.putString(this.refreshToken, refreshToken);
        }
        editor.apply();
    }

    /**
     * Overwrites any earlier ID token string under the current, possibly suffixed, key.
     */
    public void saveIdTokenString(String idTokenStr) {
        putString(this.idTokenString, idTokenStr);
    }

    public void saveUserInfo(String json) {
        putString(userInfo, json);
    }

    /**
     * アクセストークンの保存領域を削除する。
     */
    public void deleteAccessToken() {
        // The refresh token is removed as well, so the next loadAccessToken returns null.
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(accessToken);
        editor.remove(accessTokenExpiration);
        editor.remove(refreshToken);
        editor.apply();
    }

    /**
     * IDトークンの保存領域を削除する。
     */
    public void deleteIdToken() {
        // These claim keys and nonce are fixed strings, not suffixed. The ID token string is left
        // in place; deleteIdTokenString removes that.
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("f029e50fcd09f511f8ca991cde2a36568dd18f8e021939e4ddbd46079e021e06");
        editor.remove("4275d71e90f7f09f9dcbba2aeeaafb3f30576780bc4d5419ff086d1c6f02a654");
        editor.remove("d0f3f382b3d0f6d3db67b02a71c6cfe5500c1b78bd078d890ed3495ac393273e");
        editor.remove("nonce");
        editor.remove("dd7a946de80abf41797036335be60bf207f3262c6429f4993005d91f174ecf07");
        editor.remove("3df05ba6053db552571d26c662c79f7363a804a352f6e0187c1d9a9382cdbaae");
        editor.apply();
    }

    /**
     * IDトークン文字列の保存領域を削除する。
     */
    public void deleteIdTokenString() {
        remove(idTokenString);
    }

    /**
     * Removes only this account's five current keys. In the shared version-2 file, other accounts'
     * entries stay, unlike the full clear in migrate3to4.
     */
    public void deleteOneAccountData() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(accessTokenExpiration);
        editor.remove(accessToken);
        editor.remove(refreshToken);
        editor.remove(idTokenString);
        editor.remove(userInfo);
        editor.apply();
    }

    /**
     * ユーザー情報の保存領域を削除する。
     */
    public void deleteUserInfo() {
        remove(userInfo);
    }

    /**
     * IDトークンを取得する。
     *
     * @return IDトークン
     */
    @Nullable
    public String loadIdTokenString() {
        return getString(idTokenString);
    }

    /**
     * ユーザーIDを取得する。
     *
     * @param IV 復号に使うキー
     * @return ユーザーID
     */
    public String loadUserIdForMigration0to1(@NonNull byte[] IV) {
        // Reads the stored user id with the "user_id" fallback and decrypts it with IV and the
        // ID-token IV entry. A null or empty value is returned as read, and BadPaddingException
        // yields null.
        String encryptedUserID = getStringWithFallback(this, "f89d6b6960453241bc5b09b4d0d8ad86d53769e051473350c2bf94e39077967b", "user_id");
        String userId = encryptedUserID;
        if (!TextUtils.isEmpty(encryptedUserID)) {
            String ivKey = "e9f569e1fcbe513b9320dc93f348e7ab9bf15ed949f2bfe9fd59f4ccce19a8c6";
            String idTokenIv = getStringWithFallback(this, ivKey, "iv_id_token");
            try {
                userId = CryptUtil.decrypt(encryptedUserID, idTokenIv, IV);
            } catch (BadPaddingException e) {
                userId = null;
            }
        }
        return userId;
    }

    /**
     * ユーザー情報を取得する。
     *
     * @return ユーザー情報文字列
     */
    public String loadUserInfo() {
        return getString(userInfo);
    }

    /**
     * Returns a token only when both a non-empty access token and an expiry exist; the refresh
     * token may be null. For example, if "abc" is stored with no expiry, getLong gives -1 and the
     * method returns null.
     */
    @Nullable
    public BearerToken loadAccessToken() {
        BearerToken bearerToken = null;
        String accessTokenString = getString(accessToken);
        if (!TextUtils.isEmpty(accessTokenString)) {
            long expirationSec = preferences.getLong(accessTokenExpiration, -1);
            if (expirationSec != -1) {
                String refreshTokenString = getString(refreshToken);
                bearerToken = new BearerToken(accessTokenString, expirationSec, refreshTokenString);
            }
        }
        return bearerToken;
    }

    /**
     * Also true when an empty string is stored, not only when the key is absent.
     */
    public boolean needsDeleteForMigration3to4() {
        return TextUtils.isEmpty(loadIdTokenString());
    }

    /**
     * Both constructors can reach this method, and final stops subclasses from changing which file
     * it opens.
     */
    public final void initStorage(@NonNull Context context, @NonNull String accountName) {
        openPreferences(context, ACCOUNT_PREFERENCES_PREFIX + accountName.toLowerCase());
    }
}
