/*
 * Keeps one process-wide store for login state: per-account bearer tokens, ID tokens and user
 * info, plus shared data such as the current login YID, shared ID tokens, a snonce and FIDO
 * delivery logs. Secret values are encrypted with one symmetric key from getSecretKey, which
 * returns a cached copy or loads the stored key, decrypts it through the KeyStore-backed
 * YConnectSecure helper or a bit-operation decoding, or generates a new one. Each YID maps to a
 * random UUID account key in an encrypted map, and that key names the AccountSecretStorage holding
 * the account's data. getAccountKey registers unknown YIDs and evicts one account when the count
 * passes mMaxAccountCount. migrate reads the stored migration version and runs each older-layout
 * upgrade step in turn until it reaches the latest version.
 */
package jp.co.weltalin.yconnect.data;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.crypto.BadPaddingException;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oauth2.BearerToken;
import jp.co.weltalin.yconnect.core.oidc.UserInfoObject;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenObject;
import jp.co.weltalin.yconnect.core.ult.YConnectCustomLogger;
import jp.co.weltalin.yconnect.core.util.StringUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.cipher.CipherUtil;
import jp.co.weltalin.yconnect.data.storage.AccountKeyMap;
import jp.co.weltalin.yconnect.data.storage.AccountSecretStorage;
import jp.co.weltalin.yconnect.data.storage.CommonSecretStorage;
import jp.co.weltalin.yconnect.data.storage.FidoLogList;
import jp.co.weltalin.yconnect.data.util.CryptUtil;
import jp.co.weltalin.yconnect.data.util.YIDUtil;
import jp.co.weltalin.yconnect.security.keystore.YConnectSecure;
import jp.co.weltalin.yconnect.security.keystore.YConnectSecureException;
import jp.co.weltalin.yconnect.security.keystore.YConnectSecureUtils;

import unnamed.StringBuilderFactory;

public final class DataManager {

    /**
     * Singleton instance, created on the first getInstance call; it is public and not final, so
     * code can also assign it directly.
     */
    public static DataManager INSTANCE;
    /**
     * Created lazily from whatever Context the first caller passes; almost every method repeats
     * the null check before use, so any public entry point can be the first call in a process.
     */
    public CommonSecretStorage mCommonStorage;
    /**
     * SecretKeyのキャッシュ
     */
    public byte[] mSecretKeyCache = null;
    /**
     * 保持可能なアカウント件数
     * <p>
     *     保持可能な件数以上のアカウントを保存する場合、
     *     最古のアカウントのデータを削除する
     * </p>
     */
    public int mMaxAccountCount = 1;
    /**
     * Static synchronized, so it locks the class object, while the synchronized instance methods
     * below lock the instance; the two do not exclude each other.
     */
    @NonNull
    public static synchronized DataManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DataManager();
        }
        return INSTANCE;
    }

    /**
     * アカウントに紐づく保存データの識別子を取得します。
     * 未登録の場合は新たに生成して保存します。
     *
     * @param context
     * @param yid
     * @return 保存データの識別子を返します
     */
    @NonNull
    public synchronized String getAccountKey(@NonNull final Context context, @NonNull final String yid) {
        // An empty YID returns null before any storage is read or written.
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to get savedAccountKey. YID is empty.");
            return null;
        }
        // The YID lookup ignores case, so a call with "abc" finds an entry stored as "ABC" and
        // returns that entry's existing account key.
        final String accountJson = loadLoginYIDAccountKeyListString(context);
        final AccountKeyMap accountMap = new AccountKeyMap(accountJson);
        final String registeredYid = YIDUtil.getEqualsIgnoreCase(accountMap.getLoginYIDList(), yid);
        final String currentAccountKey = accountMap.getAccountKey(registeredYid);
        // A registered YID returns its key with no write, so repeated calls for the same account
        // are read-only.
        if (!TextUtils.isEmpty(currentAccountKey)) {
            return currentAccountKey;
        }

        // 未登録の場合新規追加する
        final String newAccountKey = UUID.randomUUID().toString();
        // The new entry is stored under the YID exactly as the caller spelled it.
        accountMap.setYidAccountKey(yid, newAccountKey);
        // 保存可能な件数を超えた場合は、最古のアカウントを削除する
        if (accountMap.size() > mMaxAccountCount) {
            final String deleteYid = accountMap.getEldestEntryKey();
            accountMap.remove(deleteYid);
            // This runs before the updated map is saved, so the stored map still holds the evicted
            // YID; the nested getAccountKey call (the monitor is reentrant) finds its old key and
            // clears that storage instead of registering the YID again.
            deleteAccountData(context, deleteYid);
        }
        // The whole map is re-encrypted and replaces the stored value before the new key is
        // returned.
        saveLoginYIDListString(context, accountMap.toString());
        return newAccountKey;
    }

    /**
     * ログインユーザーのアカウント識別情報を保存します。
     * すでにYIDが存在している場合、そのAccountKey情報を取得します。
     *
     * @param context
     * @param yid yid
     */
    public void addLoginYIDAccountKey(@NonNull final Context context,
                                   @NonNull final String yid) {
        // Empty YIDs are rejected here so neither the login YID nor the map is touched.
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to add loginYIDAccountKey. YID is empty.");
            return;
        }
        // The login YID is written first, then the account key is ensured; registering a new
        // account at this point can evict the eldest one under the current cap.
        saveLoginYID(context, yid);
        getAccountKey(context, yid);
    }

    /**
     * 保持可能なアカウントの件数を複数アカウント用に変更します。
     */
    public void allowMultiAccount() {
        // Raises the cap from 1 to 10 for later registrations only; existing entries are left
        // alone, and the cap is only checked when a new YID is registered.
        mMaxAccountCount = 10;
    }

    /**
     * アカウントに紐づく全データを削除します。
     *
     * @param context アプリのContext
     * @param yid 削除対象のyid
     */
    public void deleteAccountData(
            @NonNull final Context context,
            @NonNull final String yid
    ) {
        // The key comes from getAccountKey, so a YID not yet in the map is registered first and
        // then its empty storage cleared. The map entry itself is not removed here; getAccountKey
        // removes the evicted YID from its own copy before calling this.
        if (!TextUtils.isEmpty(yid)) {
            final AccountSecretStorage accountStorage = createAccountSecretStorage(context,
                    getAccountKey(context, yid), 2);
            accountStorage.deleteOneAccountData();
        }
    }

    /**
     * ログイン中の全アカウントに紐づくデータを削除します。
     *
     * @param context アプリのContext
     */
    public void deleteAllAccountData(@NonNull final Context context) {
        // A null or empty YID list deletes nothing; the YID map itself is left in place.
        final List<String> yidList = loadLoginYIDList(context);

        if (!StringUtil.isEmptyList(yidList)) {
            for (String yid : yidList) {
                // Each YID comes from the stored map, so getAccountKey finds its existing key
                // rather than creating one.
                final AccountSecretStorage accountStorage = createAccountSecretStorage(
                        context, getAccountKey(context, yid), 2);
                accountStorage.deleteOneAccountData();
            }
        }
    }

    /**
     * 旧保存形式のYIDリストに含まれるアカウントの全データを削除します。
     *
     * @param context アプリのContext
     */
    public synchronized void deleteAllAccountDataOld1(@NonNull final Context context) {
        // Reads the old-format YID list, which is stored with its own IV, and clears each storage
        // named by the lowercased YID through the two-argument factory.
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        final List<String> yidList = decryptLoginYIDListOld1(mCommonStorage, getSecretKey(context));

        if (!StringUtil.isEmptyList(yidList)) {
            for (String yid : yidList) {
                final AccountSecretStorage accountStorage = createAccountSecretStorage(context, yid);
                accountStorage.deleteAll();
            }
        }
    }

    /**
     * アカウントに紐づくすべてのデータと共通データを削除します。
     *
     * @param context アプリのContext
     */
    public synchronized void deleteAllData(@NonNull final Context context) {
        // Both account passes read the YID lists and need the secret key from common storage, so
        // they run before deleteCommonData wipes it.
        deleteAllAccountDataOld1(context);
        deleteAllAccountData(context);

        deleteCommonData(context);
    }

    /**
     * 共通データを削除します。
     *
     * @param context アプリのContext
     */
    public void deleteCommonData(@NonNull final Context context) {
        // mSecretKeyCache is not cleared here, so later calls in the same process keep using the
        // key already held in memory.
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        mCommonStorage.deleteAll();
    }

    /**
     * 共通領域に保存したIDトークン(v1)を削除します。
     *
     * @param context アプリのContext
     */
    public synchronized void deleteV1SharedIdToken(@NonNull final Context context) {
        // Also called by loadV1SharedIdToken when the stored token cannot be decrypted with the
        // current key.
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        mCommonStorage.deleteV1SharedIdToken();
    }

    /**
     * 共通領域に保存したIDトークン(v2)を削除します。
     *
     * @param context アプリのContext
     */
    public synchronized void deleteV2SharedIdToken(@NonNull final Context context) {
        // Also called by loadV2SharedIdToken when the stored token cannot be decrypted with the
        // current key.
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        mCommonStorage.deleteV2SharedIdToken();
    }

    /**
     * 新着P通知のsnonceを削除します。
     *
     * @param context アプリのContext
     */
    public synchronized void deleteSharedSnonce(@NonNull final Context context) {
        // Deletes the snonce, which loadSharedSnonce and saveSharedSnonce keep as plain text.
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        mCommonStorage.deleteSharedSnonce();
    }

    /**
     * ログアウトする際に利用します。
     *
     * @param context アプリのContext
     * @param yid 削除したいアカウント
     */
    public synchronized void deleteLoginYID(@NonNull final Context context,
                                            @NonNull final String yid) {
        // Logout removes the YID from the account map and may clear the current login YID; the
        // account's own storage is not deleted.
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to delete login yid. YID is empty.");
            return;
        }
        // ログイン中のYIDリストに存在しないID または Null の場合はリストを更新しない
        final String registeredYid = YIDUtil.getEqualsIgnoreCase(loadLoginYIDList(context), yid);

        if (registeredYid != null) {
            //保存情報からAccountKeyMapを復元する
            final String accountJson = loadLoginYIDAccountKeyListString(context);
            // YIDリストからログアウトしたYIDを削除する
            final AccountKeyMap accountMap = new AccountKeyMap(accountJson);
            // Removal uses the stored spelling: with "ABC" stored and "abc" passed, the "ABC"
            // entry is removed.
            accountMap.remove(registeredYid);
            saveLoginYIDListString(context, accountMap.toString());
        }

        // ログイン中のYIDと一致する場合は削除する
        final String loginYid = loadLoginYID(context);
        // Runs whether or not the YID was in the map; a null loginYid never equals, so the stored
        // login YID is then kept.
        if (yid.equalsIgnoreCase(loginYid)) {
            if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
            mCommonStorage.deleteLoginYID();
        }
    }


    /**
     * ログアウトする際に利用します。
     * この関数は保存方式のバージョン3→バージョン4へのマイグレーションで利用します。
     *
     * @param context アプリのContext
     * @param yid 削除したいアカウント
     */
    public synchronized void deleteLoginYIDForMigration(@NonNull final Context context,
                                                        @NonNull final String yid) {
        // Works on the comma-separated YID list layout read by decryptLoginYIDList, not on the
        // account-key map.
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to delete login yid. YID is empty.");
            return;
        }

        // ログイン中のYIDリストに存在しないID または Null の場合はリストを更新しない
        final List<String> loginYidList = loadLoginYIDListForMigration(context);
        final String registeredYid = YIDUtil.getEqualsIgnoreCase(loginYidList, yid);

        if (registeredYid != null) {
            // YIDリストからログアウトしたYIDを削除する
            loginYidList.remove(registeredYid);
            if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
            final byte[] secretKey = getSecretKey(context);
            // The remaining YIDs are joined back with commas and re-encrypted: "Abc,def" with
            // "abc" passed becomes "def".
            mCommonStorage.saveLoginYIDList(CryptUtil.encryptCompose(
                    TextUtils.join(",", loginYidList), secretKey
            ));
        }
        // ログイン中のYIDと一致する場合は削除する
        final String loginYid = loadLoginYID(context);
        if (yid.equalsIgnoreCase(loginYid)) {
            if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
            mCommonStorage.deleteLoginYID();
        }
    }

    /**
     * ログイン中のYID以外をIDリストから削除します。
     *
     * @param context アプリのContext
     */
    public synchronized void deleteYIDList(@NonNull final Context context) {
        // With no stored map nothing is written.
        final String yidListJson = loadLoginYIDAccountKeyListString(context);
        if (yidListJson == null) return;
        final String currentYid = loadLoginYID(context);
        final AccountKeyMap accountMap = new AccountKeyMap(yidListJson);
        final AccountKeyMap deleteTargetMap = new AccountKeyMap();
        // ログインYIDのみ残す
        if (!TextUtils.isEmpty(currentYid)) {
            // This lookup uses the login YID as stored, without the case-insensitive matching
            // getAccountKey uses.
            deleteTargetMap.setYidAccountKey(currentYid, accountMap.getAccountKey(currentYid));
        }
        saveLoginYIDListString(context, deleteTargetMap.toString());
    }

    /**
     * 保存されているYIDを取得します。<br>
     * SDKインタフェース共通で利用できます。<br>
     *
     * @param context アプリのContext
     * @return 現在ログインしている YID
     */
    @Nullable
    public synchronized String loadLoginYID(@NonNull final Context context) {
        // The key is fetched before the emptiness check, so this first call can generate a secret
        // key even when no YID is stored.
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        final byte[] secretKey = getSecretKey(context);
        final String loginYid = mCommonStorage.loadLoginYID();
        if (TextUtils.isEmpty(loginYid)) {
            return null;
        }
        try {
            // A padding failure means the key does not match; null is returned and the stored
            // value is left in place, unlike the shared-token loaders.
            return CryptUtil.decryptDecompose(loginYid, secretKey);
        } catch (BadPaddingException e) {
            YConnectLogger.warn("DataManager", "Failed to load login yid. Secret key is invalid.");
            return null;
        }
    }

    /**
     * AccountKeyMapとして登録されているYIDとaccountKeyのリストを取得します。<br>
     *
     * @param context アプリのContext
     * @return yidとaccountKeyを格納したJsonStringを返します
     */
    @Nullable
    public synchronized String loadLoginYIDAccountKeyListString(@NonNull final Context context) {
        // Returns the decrypted text as it is stored; null when nothing is stored or decryption
        // fails.
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        final byte[] secretKey = getSecretKey(context);
        return decryptLoginYIDListString(mCommonStorage, secretKey);
    }

    /**
     * アカウントが複数存在する場合に、全てのIDの保存IDリストを取得します。<br>
     * SDKインターフェイス共通で利用できます。
     *
     * @param context アプリのContext
     * @return すべての保存ID
     */
    @Nullable
    public synchronized List<String> loadLoginYIDList(@NonNull final Context context) {
        // The same stored value that the migration helpers split on commas is parsed here as an
        // AccountKeyMap.
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        final byte[] secretKey = getSecretKey(context);
        final String loginYidJson = decryptLoginYIDListString(mCommonStorage, secretKey);
        if (TextUtils.isEmpty(loginYidJson)) return null;
        final AccountKeyMap yidAccountMap = new AccountKeyMap(loginYidJson);
        return yidAccountMap.getLoginYIDList();
    }

    /**
     * 暗号化されたYIDのリストを復号します。
     *
     * @param commonStorage
     * @param secretKey
     * @return 復号されたデータ。復号化できなかった場合はnull。
     */
    @Nullable
    public final List<String> decryptLoginYIDList(@NonNull final CommonSecretStorage commonStorage,
                                             @NonNull final byte[] secretKey) {
        // Reads the same stored value as decryptLoginYIDListString, but treats the decrypted text
        // as a comma-separated list.
        final String targetString = commonStorage.loadLoginYIDList();
        if (TextUtils.isEmpty(targetString)) return null;
        final String decryptedYidListString;
        try {
            decryptedYidListString = CryptUtil.decryptDecompose(targetString, secretKey);
        } catch (BadPaddingException e) {
            YConnectLogger.warn("DataManager", "Failed to load yid list. Secret key is invalid.");
            return null;
        }
        if (TextUtils.isEmpty(decryptedYidListString)) return null;
        // String.split drops trailing empty parts, so "a,b,," yields [a, b]; "a,,b" keeps the
        // empty middle part and yields [a, "", b].
        final List<String> yidList = new ArrayList<>(decryptedYidListString.split(",").length);
        Collections.addAll(yidList, decryptedYidListString.split(","));
        return yidList;
    }

    /**
     * 暗号化されたアカウントとAccountKeyの{@link jp.co.weltalin.yconnect.data.storage.AccountKeyMap}を
     * Stringデータで返します。
     *
     * @param commonStorage
     * @param secretKey
     * @return アカウントとAccountKeyの{@link jp.co.weltalin.yconnect.data.storage.AccountKeyMap}。null or JsonString
     */
    @Nullable
    public final String decryptLoginYIDListString(@NonNull final CommonSecretStorage commonStorage,
                                             @NonNull final byte[] secretKey) {
        // No parsing here: callers either build an AccountKeyMap from the text or save it back as
        // it is.
        final String targetString = commonStorage.loadLoginYIDList();
        if (TextUtils.isEmpty(targetString)) return null;
        final String decryptedYidListString;
        try {
            decryptedYidListString = CryptUtil.decryptDecompose(targetString, secretKey);
        } catch (BadPaddingException e) {
            YConnectLogger.warn("DataManager", "Failed to load yid list. Secret key is invalid.");
            return null;
        }
        return decryptedYidListString;
    }

    /**
     * マイグレーションのために暗号化されたYIDのリストを取得します。<br>
     *
     * @param context アプリのContext
     * @return 復号した全ての保存ID
     */
    @Nullable
    public synchronized List<String> loadLoginYIDListForMigration(@NonNull final Context context) {
        // Returns the comma-split list for migration steps and deleteLoginYIDForMigration.
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        final byte[] secretKey = getSecretKey(context);
        return decryptLoginYIDList(mCommonStorage, secretKey);
    }

    /**
     * SDKのマイグレーション状態（Version番号）を取得します。
     *
     * @param context アプリのContext
     * @return マイグレーションの状態（Version番号）
     */
    public int loadMigrationVersion(@NonNull final Context context) {
        // migrate compares this stored version with getLatestMigrateVersion to decide which steps
        // to run.
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        return mCommonStorage.loadMigrationVersion();
    }

    /**
     * 最新のマイグレーションバージョンを取得します。
     *
     * @param context アプリのContext
     * @return 最新のマイグレーションバージョン
     */
    public int getLatestMigrateVersion(@NonNull final Context context) {
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        return mCommonStorage.getLatestMigrateVersion();
    }

    /**
     * 共通アプリの新着プッシュ通知で利用されるsnonceを取得します。<br>
     *
     * @param context アプリのContext
     * @return 共有されているSnonce
     */
    @Nullable
    public synchronized String loadSharedSnonce(@NonNull final Context context) {
        // The snonce is stored and returned as plain text; no secret key is fetched.
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        return mCommonStorage.loadSharedSnonce();
    }

    /**
     * コンテキストからv2SDKへのトークンのマイグレーションが完了しているかを示すboolean値を返します。
     *
     * @param context コンテキスト情報
     * @return v2SDKへトークンのマイグレーションが完了しているかを示すboolean値
     */
    public boolean loadUpdatedToV2Token(@NonNull final Context context) {
        // A plain boolean flag in common storage, written by saveUpdatedToV2Token.
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        return mCommonStorage.loadUpdatedToV2Token();
    }

    /**
     * 共通領域に保存されたIDトークン(v1)を取得します。<br>
     *
     * @param context アプリのcontext
     * @return 保存されたIDトークンを返します。保存されていない場合はnullを返します
     */
    @Nullable
    public synchronized String loadV1SharedIdToken(@NonNull final Context context) {
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        // The emptiness check comes before fetching the key, so no key is loaded or generated when
        // nothing is stored.
        final String encryptedToken = mCommonStorage.loadV1SharedIdToken();
        if (TextUtils.isEmpty(encryptedToken)) return null;
        final byte[] secretKey = getSecretKey(context);
        final String loadedV1SharedIdToken;
        try {
            loadedV1SharedIdToken = CryptUtil.decryptDecompose(encryptedToken, secretKey);
        } catch (BadPaddingException e) {
            YConnectLogger.warn("DataManager", "Failed to load v1SharedIdToken. Secret key is invalid.");
            // An undecryptable token is deleted so later calls return null at the emptiness check
            // instead of failing again.
            deleteV1SharedIdToken(context);
            return null;
        }
        return loadedV1SharedIdToken;
    }

    /**
     * 共通領域に保存されたIDトークン(v2)を取得します。<br>
     *
     * @param context アプリのcontext
     * @return 保存されたIDトークンを返します。保存されていない場合はnullを返します
     */
    @Nullable
    public synchronized String loadV2SharedIdToken(@NonNull final Context context) {
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        // Same flow as the v1 loader, reading and on failure deleting the v2 slot.
        final String encryptedToken = mCommonStorage.loadV2SharedIdToken();
        if (TextUtils.isEmpty(encryptedToken)) return null;
        final byte[] secretKey = getSecretKey(context);
        final String loadedV2SharedIdToken;
        try {
            loadedV2SharedIdToken = CryptUtil.decryptDecompose(encryptedToken, secretKey);
        } catch (BadPaddingException e) {
            YConnectLogger.warn("DataManager", "Failed to load v2SharedIdToken. Secret key is invalid.");
            deleteV2SharedIdToken(context);
            return null;
        }
        return loadedV2SharedIdToken;
    }

    /**
     * SDKのマイグレーションを行います。<br>
     * <br>
     * 現在のマイグレーションの状態（Version番号）を取得し、必要なマイグレーションをすべて行います。<br>
     *
     * @param context アプリのコンテキスト
     */
    public synchronized void migrate(@NonNull final Context context) {
        // ストレージが未生成の場合は生成する
        if (mCommonStorage == null) {
            mCommonStorage = new CommonSecretStorage(context);
        }
        // 現在と最新のマイグレーションバージョン情報を取得
        final int migrateVersion = mCommonStorage.loadMigrationVersion();
        final int latestVersion = mCommonStorage.getLatestMigrateVersion();
        // マイグレーションバージョンが最新のバージョン情報と同じ場合、
        // マイグレーションの必要なし
        if (migrateVersion == latestVersion) {
            return;
        }

        // バージョン情報が最新のバージョンでない場合は、マイグレーションを行う
        YConnectLogger.info("DataManager", "Migration version : " + migrateVersion);
        // ver0の場合、ver0→1のマイグレーションを行う
        int updatingVersion = migrateVersion;
        // The steps are separate if blocks, not else-if, so one call can run several; each
        // re-reads the stored version, so stored 3 with latest 6 runs 3→4, 4→5 and 5→6 in one call
        // when each step advances the version.
        if (updatingVersion == 0) {
            // migrate0to1 puts the key it finds into mSecretKeyCache, so getSecretKey in later
            // steps returns that key without reading storage.
            migrate0to1(context);
            // The version is read back instead of incremented, because migrate0to1 jumps straight
            // to the latest version when no ver0 key exists. Every later step is then skipped.
            updatingVersion = mCommonStorage.loadMigrationVersion(); // update migrationVersion
            YConnectLogger.info("DataManager", "Data migration completed from 0 to 1");
        }

        // ver1の場合、ver1→2のマイグレーションを行う
        if (updatingVersion == 1) {
            if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
            final byte[] secretKey = getSecretKey(context);
            // Steps 1→2 read the old list, which is stored with a separate IV; when it is absent
            // only common storage is migrated.
            List<String> targetYidList = decryptLoginYIDListOld1(mCommonStorage, secretKey);
            if (targetYidList != null) {
                for (String yid : targetYidList) {
                    // Each account storage is opened by the lowercased YID and migrated with the
                    // same key before common storage.
                    createAccountSecretStorage(context, yid).migrate1to2(secretKey);
                }
            }
            mCommonStorage.migrate1to2(secretKey);
            // マイグレーションバージョンの取得
            updatingVersion = mCommonStorage.loadMigrationVersion(); // update migrationVersion
            YConnectLogger.info("DataManager", "Data migration completed from 1 to 2");
        }

        // ver2の場合、ver2→3のマイグレーションを行う
        if (updatingVersion == 2) {
            migrate2to3(context);
            // マイグレーションバージョンの取得
            updatingVersion = mCommonStorage.loadMigrationVersion(); // update migrationVersion
            YConnectLogger.info("DataManager", "Data migration completed from 2 to 3");
        }

        // ver3の場合、ver3→4のマイグレーションを行う
        //    アカウント名の大文字、小文字が異なる保存先を整理する
        if (updatingVersion == 3) {
            // This step handles at most one YID whose storage needs deleting, as migrate3to4 stops
            // at the first match.
            migrate3to4(context);

            // マイグレーションバージョンの取得
            updatingVersion = mCommonStorage.loadMigrationVersion(); // update migrationVersion
            YConnectLogger.info("DataManager", "Data migration completed from 3 to 4");
        }

        // ver4の場合、ver4→5のマイグレーションを行う。
        if (updatingVersion == 4) {
            migrate4to5(context);
            // マイグレーションバージョンの取得
            updatingVersion = mCommonStorage.loadMigrationVersion(); // update migrationVersion
            YConnectLogger.info("DataManager", "Data migration completed from 4 to 5");
        }

        // ver5の場合、ver5→6のマイグレーションを行う。
        // YIDとAccountKeyを結びつけ、AccountKey名の保存先へデータを複製し、
        // YID名で保存していた保存先を削除する
        if (updatingVersion == 5) {
            migrate5to6(context);
            // マイグレーションバージョンの取得
            updatingVersion = mCommonStorage.loadMigrationVersion(); // update migrationVersion
            YConnectLogger.info("DataManager", "Data migration completed from 5 to 6");
        }

        // マイグレーションバージョンが最新に一致しているかを確認する。
        if (updatingVersion == latestVersion) {
            YConnectLogger.info("DataManager", "DataStorage migration completed!!");
        }
    }

    /**
     * Auth SDK Ver0 → Ver1のマイグレーションを行います。<br>
     */
    public final void migrate0to1(@NonNull final Context context) {
        // Uses its own storage lookup instead of getSecretKey, because the version-0 key lives in
        // the storage named "default_yid".
        if (mCommonStorage == null) {
            mCommonStorage = new CommonSecretStorage(context);
        }
        final CommonSecretStorage commonStorage = mCommonStorage;

        // デフォルトのアカウント名の保存先からSecretKeyを読み込む
        final AccountSecretStorage accountSecretStorage =
                new AccountSecretStorage(context, "default_yid");
        // The key is read through that version-0 storage; a null result means there is nothing to
        // migrate.
        final byte[] secretKey = commonStorage.loadSecretKey(context, accountSecretStorage);
        if (secretKey == null) {
            // SecretKeyが無い場合、マイグレーション済みとして記録する
            commonStorage.saveMigrated0to1(true);
            commonStorage.saveMigrationVer(commonStorage.getLatestMigrateVersion());
            return;
        }

        // secretKeyをキャッシュ
        mSecretKeyCache = secretKey;

        // ログインしているユーザー名の移行
        final String yid = accountSecretStorage.loadUserIdForMigration0to1(secretKey);
        // When a user id is stored, that account's data is copied into the storage named by the
        // lowercased YID and the login YID is re-encrypted with the same key.
        if (!TextUtils.isEmpty(yid)) {
            createAccountSecretStorage(context, yid)
                    .migrate0to1(context, accountSecretStorage, secretKey);
            // ログインYIDの移行
            final CryptUtil.EncryptedData yidEncryptedData = CryptUtil.encrypt(yid, secretKey);
            // The ciphertext and IV are passed separately here, unlike the single string from
            // encryptCompose used elsewhere in this class.
            commonStorage.migrateYid0to1(yidEncryptedData.getValue(), yidEncryptedData.getIv());
        }
        // Common Storageの移行
        commonStorage.migrate0to1(context, accountSecretStorage, secretKey);
    }

    /**
     * Auth SDK Ver2 → Ver3のマイグレーションを行います。<br>
     */
    public final void migrate2to3(@NonNull final Context context) {
        // Storages are opened with each YID as stored, through the constructor directly, so the
        // lowercasing in createAccountSecretStorage is not applied.
        if (mCommonStorage == null) {
            mCommonStorage = new CommonSecretStorage(context);
        }
        final CommonSecretStorage commonStorage = mCommonStorage;
        final byte[] secretKey = getSecretKey(context);
        // 移行したいIDを取得
        List<String> yidList = decryptLoginYIDList(commonStorage, secretKey);

        if (yidList != null) {
            for (String yid : yidList) {
                // 各アカウントのストレージ移行
                final AccountSecretStorage accountSecretStorage =
                        new AccountSecretStorage(context, yid);
                accountSecretStorage.migrate2to3(secretKey);
            }
        }
        // CommonStorageのデータ移行
        commonStorage.migrate2to3(secretKey);
    }

    /**
     * Auth SDK Ver3 → Ver4のマイグレーションを行います。
     * 削除が必要な保存先を持つYIDが見つかった場合は、その保存先を移行しYIDリストから削除します。
     */
    public final void migrate3to4(@NonNull final Context context) {
        // Reads the comma-separated list with the current key and scans it for a storage that must
        // be removed.
        if (mCommonStorage == null) {
            mCommonStorage = new CommonSecretStorage(context);
        }
        final CommonSecretStorage commonStorage = mCommonStorage;
        final byte[] secretKey = getSecretKey(context);
        // 移行したいIDを取得する
        List<String> yidList = decryptLoginYIDList(commonStorage, secretKey);
        String yidListChangedYid = null;
        if (yidList != null) {
            // The loop breaks after the first YID whose storage needs deleting, so one call
            // migrates at most one such storage.
            for (String yid : yidList) {
                final AccountSecretStorage accountSecretStorage =
                        new AccountSecretStorage(context, yid);
                // 削除が必要なストレージを移行
                if (accountSecretStorage.needsDeleteForMigration3to4()) {
                    accountSecretStorage.migrate3to4(secretKey);
                    yidListChangedYid = yid;
                    break;
                }
            }
        }
        // 暗号化YIDリストの中に対象のYIDが存在する場合
        if (!TextUtils.isEmpty(yidListChangedYid)) {
            // Removes that YID from the comma-separated list and, if it is the current login YID,
            // clears that too.
            deleteLoginYIDForMigration(context, yidListChangedYid);
        }
        // CommonSecretStorageのデータ移行
        commonStorage.migrate3to4(secretKey);

        // デフォルトのアカウント名の保存先を削除
        final String oldDefaultAccountKey = "default_yid";
        final AccountSecretStorage oldDefaultAccountSecretStorage =
                new AccountSecretStorage(context, oldDefaultAccountKey);
        // The ver0 source storage that migrate0to1 reads is removed once the version 3 data has
        // been migrated.
        oldDefaultAccountSecretStorage.deleteAll();
    }

    /**
     * Auth SDK Ver4→Ver5のマイグレーションを行います。
     * YIDリストの各YIDを保存先のキーにして、マイグレーションを実行します。
     */
    public final void migrate4to5(@NonNull final Context context) {
        // The key is used only to read the YID list; the per-account and common migrate4to5 calls
        // take no key.
        if (mCommonStorage == null) {
            mCommonStorage = new CommonSecretStorage(context);
        }
        final CommonSecretStorage commonStorage = mCommonStorage;
        final byte[] secretKey = getSecretKey(context);
        // 移行したいIDを取得する
        final List<String> yidList = decryptLoginYIDList(commonStorage, secretKey);
        // YID_LISTを走査し、対応するYIDベースで保存されたAccountSecretStorageを開く
        if (yidList != null) {
            for (String yid : yidList) {
                // 一致するYIDでAccountSecretStorageを開く
                final AccountSecretStorage accountSecretStorage =
                        new AccountSecretStorage(context, yid);
                accountSecretStorage.migrate4to5();
            }
        }
        // CommonSecretStorageのデータ移行
        commonStorage.migrate4to5();
    }

    /**
     * Auth SDK Ver5→Ver6のマイグレーションを行います。
     * YIDリストの各YIDにAccountKeyを割り当て、AccountKey名の保存先へデータを移行します。
     */
    public final void migrate5to6(@NonNull final Context context) {
        // Builds the YID-to-account-key map, copies each account's data into storage named by its
        // new key, then saves the map.
        if (mCommonStorage == null) {
            mCommonStorage = new CommonSecretStorage(context);
        }
        final CommonSecretStorage commonStorage = mCommonStorage;
        final byte[] secretKey = getSecretKey(context);
        // 移行するアカウントのYIDリスト
        final List<String> yidList = decryptLoginYIDList(commonStorage, secretKey);
        // 移行しYIDとAccountKeyを一致させるMap
        final String savedAccountKeyMap = decryptLoginYIDListString(commonStorage, secretKey);
        final AccountKeyMap accountKeyMap = new AccountKeyMap();
        // Storage保存のMapが存在する場合は、それを優先してマイグレーションを行う
        if (!TextUtils.isEmpty(savedAccountKeyMap)) {
            accountKeyMap.setAccountMap(savedAccountKeyMap);
            // Mapが存在している場合はマイグレーションを行う
            if (accountKeyMap.size() > 0) {
                // On this early return no storage is copied and no YID-named preferences are
                // deleted.
                commonStorage.migrate5to6(accountKeyMap.toString(), secretKey);
                return;
            } else accountKeyMap.clear();
        }

        // Rebuild path: with list [a, b] this mints keys k1 and k2, copies a→k1 and b→k2, and
        // saves {a: k1, b: k2}.
        if (yidList != null) {
            for (final String yid : yidList) {
                final String accountKey = UUID.randomUUID().toString();
                accountKeyMap.setYidAccountKey(yid, accountKey);

                // 一致するYIDでAccountSecretStorageを開く
                final AccountSecretStorage accountSecretStorageYid =
                        new AccountSecretStorage(context, yid);

                // accountKey名で新規オブジェクトにデータをコピー
                final AccountSecretStorage accountSecretStorageAccountKey =
                        new AccountSecretStorage(
                                context, accountKey, 2);
                // The new storage is opened with storage version 2 under the account key and
                // copies from the storage named by the YID.
                accountSecretStorageAccountKey.migrate5to6(accountSecretStorageYid);
            }
        }
        // アカウントと識別情報のマッピングMapを保存
        commonStorage.migrate5to6(accountKeyMap.toString(), secretKey);

        // 以前のYIDを対象にして保存したSharedPreferenceは削除する
        if (yidList != null) {
            for (final String yid : yidList) {
                // Context.deleteSharedPreferences exists from API 24, so on older devices the
                // YID-named files are kept; the deleted name is "YConnectSecret4" followed by the
                // lowercased YID.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    context.deleteSharedPreferences(StringBuilderFactory.create("YConnectSecret4").append(yid.toLowerCase()).toString());
                }
            }
        }
    }

    /**
     * YIDとAccountKeyのリスト文字列を暗号化して保存します。
     *
     * @param context
     * @param targetLoginYIDListString
     */
    public final void saveLoginYIDListString(@NonNull final Context context,
                                        @NonNull final String targetLoginYIDListString) {
        // The annotation is not enforced, so a null argument is logged and ignored rather than
        // encrypted.
        if (targetLoginYIDListString == null) {
            YConnectLogger.warn("DataManager", "Failed to save loginYIDListString. loginYIDListString is null.");
            return;
        }
        // secretKeyで暗号化した上でcommonStorageに保存する
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        final byte[] secretKey = getSecretKey(context);
        // The encrypted text replaces the whole stored list; there is no merge with what was
        // stored before.
        mCommonStorage.saveLoginYIDList(CryptUtil.encryptCompose(targetLoginYIDListString, secretKey));
    }

    /**
     * 共通ストレージに保存された暗号化を行うSecretKeyを取得します。<br>
     * SecretKeyが存在しない場合は新たに作成して返します。
     *
     * @param context コンテキスト情報
     * @return 暗号化/復号化を行うSecretKey
     */
    public final byte[] getSecretKey(@NonNull final Context context) {
        // キャッシュが存在する場合はキャッシュを返す
        if (mSecretKeyCache != null) return mSecretKeyCache;
        // The unsynchronized check above gives a fast path; this second check inside the lock
        // stops two threads from both loading or generating a key.
        synchronized (this) {
            // 同期化の中でもう一度確認して、すでに取得済みの場合はそれを返す
            if (mSecretKeyCache != null) return mSecretKeyCache;

            if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);

            byte[] secretKey = null;
            // An empty stored value skips both decoding paths, and a new key is generated below.
            final String encryptedSecretKey = mCommonStorage.loadSecretKey();
            if (!TextUtils.isEmpty(encryptedSecretKey)) {
                // Android6.0以上でKeyStoreを利用している場合はKeyStoreで復号化を行う
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The KeyStore path needs API 23+, the KeyStore flag, and a non-empty stored
                    // key.
                    if (isMigratedUsingKeyStore(context)) {
                        final YConnectSecure yConnectSecure = YConnectSecureUtils.getInstance(context);
                        // 復号ができない場合のハンドリングも行う
                        try {
                            secretKey = mCommonStorage.decryptSecretKey(
                                    encryptedSecretKey, yConnectSecure);
                        } catch (YConnectSecureException e) {
                            YConnectLogger.error("DataManager", "Failed to decrypt the SecretKey.");
                            // 復号に失敗した場合はログアウトの代わりとして保存データを削除する
                            mCommonStorage.deleteLoginYID();
                            mCommonStorage.deleteV1SharedIdToken();
                            mCommonStorage.deleteV2SharedIdToken();
                            mCommonStorage.deleteSecretKey();
                            mCommonStorage.deleteLoginYIDList();

                            // The failure is reported through YConnectCustomLogger only when a
                            // client id has been set.
                            final String clientId = YJLoginManager.getInstance().getClientId();
                            if (!TextUtils.isEmpty(clientId)) {
                                new YConnectCustomLogger(context, clientId).sendActionStatusLog(
                                        "getSecretKey_error", e.getMessage());
                            }

                            // 復号ができない場合、新しいキーを作り直す
                            mSecretKeyCache = CipherUtil.generateSecretKey();
                            // A failed save is ignored: the new key is still cached and returned,
                            // and then exists only in memory for this process.
                            try {
                                // 新しいキーを保存
                                mCommonStorage.saveSecretKeyAndIsUsingKeyStore(
                                        CryptUtil.encryptSecretKey(mSecretKeyCache, yConnectSecure));
                            } catch (YConnectSecureException ex) {
                                // 何もしない
                            }

                            // Returns at once, skipping the fallback and generation steps below.
                            return mSecretKeyCache;
                        }
                    }
                }
                // Reached below API 23, without the KeyStore flag, or when the KeyStore path gave
                // null; the stored value is then undone with the bit-operation decoding.
                if (secretKey == null) {
                    // ビット演算を元に戻して復号化を行う
                    secretKey = CryptUtil.decryptBitOperationForByte(encryptedSecretKey);
                }
            }

            // Still null means nothing usable was stored or decoding returned null, so a fresh key
            // is generated.
            if (secretKey == null) {
                // 存在しない場合は新たに作成
                secretKey = CipherUtil.generateSecretKey();
                // Android6.0未満の場合に限って、ビット演算で変換して保存を行う
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // On API 23+ a freshly generated key is not saved here; encryptLocaleKey is
                    // the method in this class that saves it through the KeyStore.
                    mCommonStorage.saveSecretKey(CryptUtil.encryptBitOperationForByte(secretKey));
                }
            }

            // SecretKeyをキャッシュに保存
            mSecretKeyCache = secretKey;
            return mSecretKeyCache;
        }
    }

    /**
     * SecretKeyのキャッシュをクリアします。<br>
     */
    public void clearSecretKeyCache() {
        // The next getSecretKey call reloads or regenerates the key from storage.
        mSecretKeyCache = null;
    }

    /**
     * 暗号化されたYIDのリストを復号します。<br>
     * 旧バージョンの保存キーを利用します。
     *
     * @param commonStorage
     * @param secretKey
     * @return 復号されたYIDリスト
     */
    @Nullable
    public final List<String> decryptLoginYIDListOld1(@NonNull final CommonSecretStorage commonStorage,
                                                 @NonNull final byte[] secretKey) {
        // Both the ciphertext and its IV must be stored; either missing gives null.
        final String targetString = commonStorage.loadLoginYIDListOld1();
        if (TextUtils.isEmpty(targetString)) return null;

        final String encryptedIV = commonStorage.loadIVLoginYIDListOld1();
        if (TextUtils.isEmpty(encryptedIV)) return null;

        final String decryptedYidListString;
        try {
            decryptedYidListString = CryptUtil.decrypt(targetString, encryptedIV, secretKey);
        } catch (BadPaddingException e) {
            // A padding failure returns null without a log line, unlike the other decrypt helpers.
            return null;
        }

        if (TextUtils.isEmpty(decryptedYidListString)) return null;
        // Same comma split as decryptLoginYIDList, applied to the text decrypted with the explicit
        // IV.
        final List<String> yidList = new ArrayList<>(decryptedYidListString.split(",").length);
        Collections.addAll(yidList, decryptedYidListString.split(","));
        return yidList;
    }

    /**
     * SecretKeyをKeyStoreで暗号化して保存します。
     * <p>
     * 暗号化に失敗した場合は保存済みのSecretKeyを削除します。
     * </p>
     *
     * @param context コンテキスト
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void encryptLocaleKey(@NonNull final Context context) {
        // Encrypts the current key, which getSecretKey may have just generated, with the KeyStore
        // helper and saves it.
        final YConnectSecure yConnectSecure = YConnectSecureUtils.getInstance(context);
        byte[] secretKey = getSecretKey(context);
        String encryptedSecretKey;
        try {
            encryptedSecretKey = CryptUtil.encryptSecretKey(secretKey, yConnectSecure);
        } catch (YConnectSecureException e) {
            YConnectLogger.error("DataManager", "Failed to encrypt the SecretKey.");

            final String clientId = YJLoginManager.getInstance().getClientId();
            if (!TextUtils.isEmpty(clientId)) {
                new YConnectCustomLogger(context, clientId).sendActionStatusLog(
                        "encryptLocaleKey_error", e.getMessage());
            }

            if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
            // Only the stored key is deleted; mSecretKeyCache still holds the key, so this process
            // keeps using it.
            mCommonStorage.deleteSecretKey();
            return;
        }

        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        // Saves the ciphertext together with the KeyStore flag, after which
        // isMigratedUsingKeyStore returns true and getSecretKey takes the KeyStore path.
        mCommonStorage.saveSecretKeyAndIsUsingKeyStore(encryptedSecretKey);
        YConnectLogger.debug("DataManager", "Complete encrypt SecretKey by KeyStore.");
    }

    /**
     * KeyStoreを利用する版を利用していたかを判定する。
     * マイグレーション用のフラグ
     *
     * @param context コンテキスト
     * @return KeyStoreを利用する版を利用していたらtrue
     */
    public boolean isMigratedUsingKeyStore(@NonNull final Context context) {
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        // The flag alone is not enough: an empty stored key also yields false, so getSecretKey
        // falls through to generating a key.
        return mCommonStorage.loadIsUsingKeyStore()
                && !TextUtils.isEmpty(mCommonStorage.loadSecretKey());
    }

    /**
     * 運用中のアカウントのIDトークンを取得します。<br>
     *
     * @param context アプリのcontext
     * @return 保存されたIDトークンを返します。保存されていない場合はnullを返します
     */
    @Nullable
    public synchronized IdTokenObject loadIdToken(@NonNull final Context context) {
        // With no login YID this returns null without logging.
        final String yid = loadLoginYID(context);
        if (TextUtils.isEmpty(yid)) return null;
        return loadIdToken(context, yid);
    }

    /**
     * IDトークンを取得します。<br>
     * 事前に{@link #getAccountKey(Context, String)} でアカウント情報の保存を行う必要があります。<br>
     *
     * @param context アプリのcontext
     * @param yid 運用中のYID
     * @return 保存されたIDトークンを返します。保存されていない場合はnullを返します。
     */
    @Nullable
    public synchronized IdTokenObject loadIdToken(@NonNull final Context context,
                                                     @NonNull final String yid) {
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to load IdToken. YID is empty.");
            return null;
        }
        // Decryption failures are already handled inside loadIdTokenString, which deletes the
        // token string and returns null.
        final String idTokenString = loadIdTokenString(context, yid);
        if (idTokenString == null) return null;
        final IdTokenObject idTokenObject;
        try {
            idTokenObject = new IdTokenObject(idTokenString);
        } catch (IdTokenException e) {
            // A string that IdTokenException rejects is removed through deleteIdToken, and null is
            // returned.
            deleteIdToken(context, yid);
            return null;
        }
        return idTokenObject;
    }

    /**
     * アクセストークンとリフレッシュトークンを取得します。<br>
     * この関数を呼び出す事前に{@link #addLoginYIDAccountKey(Context, String)} でアカウント情報の保存を行う必要があります。<br>
     *
     * @param context アプリのContext
     * @param yid 運用中のYID
     * @return パラメータに紐づいたAccessToken, RefreshTokenを取得して返します
     */
    @Nullable
    synchronized public BearerToken loadAccessToken(@NonNull final Context context,
                                                     @NonNull final String yid) {
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to load AccessToken. YID is empty.");
            return null;
        }

        // getAccountKey registers a YID it does not know, so loading for an unknown YID adds it to
        // the map and, at the default cap of 1, evicts the other account.
        final AccountSecretStorage accountSecretStorage =
                createAccountSecretStorage(context, getAccountKey(context, yid),
                        2);
        final byte[] secretKey = getSecretKey(context);

        final String decryptAccessToken;
        final long expiration;
        final String decryptRefreshToken;

        // The stored token holds ciphertext in its token fields; the expiration is stored as a
        // plain number.
        final BearerToken bearerToken = accountSecretStorage.loadAccessToken();
        // トークンが存在しない場合読み込み処理を行わない
        if (bearerToken == null) return null;

        // アクセストークンの復号
        try {
            decryptAccessToken =
                    CryptUtil.decryptDecompose(bearerToken.getAccessToken(), secretKey);
        } catch (BadPaddingException e) {
            YConnectLogger.warn("DataManager", "Failed to load AccessToken. Secret key is invalid.");
            // A failure on either token deletes the whole stored access and refresh token pair.
            deleteAccessToken(context, yid);
            return null;
        }
        // 有効期限
        expiration = bearerToken.getExpiration();
        // リフレッシュトークンの復号
        final String refreshToken = bearerToken.getRefreshToken();
        // A null refresh token, as saveAccessToken stores for an empty one, gives the two-argument
        // BearerToken.
        if (refreshToken != null) {
            try {
                decryptRefreshToken = CryptUtil.decryptDecompose(refreshToken, secretKey);
            } catch (BadPaddingException e) {
                YConnectLogger.warn("DataManager", "Failed to load AccessToken. Secret key is invalid.");
                deleteAccessToken(context, yid);
                return null;
            }
            return new BearerToken(decryptAccessToken, expiration, decryptRefreshToken);
        } else {
            return new BearerToken(decryptAccessToken, expiration);
        }
    }

    /**
     * 運用中アカウントのアクセストークンとリフレッシュトークンを取得します。<br>
     *
     * @param context アプリのContext
     * @return 運用中アカウントに紐づいたAccessToken, RefreshTokenを取得して返します
     */
    @Nullable
    synchronized public BearerToken loadAccessToken(@NonNull final Context context) {
        // Resolves the current login YID and delegates; logged out means null.
        final String yid = loadLoginYID(context);
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to load AccessToken. Please login.");
            return null;
        }
        return loadAccessToken(context, yid);
    }

    /**
     * 運用中のアカウントにIDトークンを保存します。
     *
     * @param context     アプリのContext
     * @param idTokenString ID Token文字列
     */
    synchronized public void saveIdTokenString(@NonNull final Context context,
                                             @NonNull final String idTokenString) {
        // Both the login check and the empty-string check run before the YID overload, which
        // repeats them.
        final String yid = loadLoginYID(context);
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to save IdTokenString. Please login.");
            return;
        }
        if (TextUtils.isEmpty(idTokenString)) {
            YConnectLogger.warn("DataManager", "Failed to save idTokenString. idTokenString is null.");
            return;
        }
        saveIdTokenString(context, yid, idTokenString);
    }

    /**
     * 指定したアカウントにIDトークンを暗号化して保存します。
     *
     * @param context     アプリのContext
     * @param yid 対象のYID
     * @param idTokenString ID Token文字列
     */
    synchronized public void saveIdTokenString(@NonNull final Context context,
                                             @NonNull final String yid,
                                             @NonNull final String idTokenString) {
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to save IdTokenString. YID is empty.");
            return;
        }
        if (TextUtils.isEmpty(idTokenString)) {
            YConnectLogger.warn("DataManager", "Failed to save idTokenString. idTokenString is null.");
            return;
        }

        // The ID token is encrypted into a single string with the shared key before it reaches the
        // account storage.
        final AccountSecretStorage accountSecretStorage =
                createAccountSecretStorage(context, getAccountKey(context, yid),
                        2);
        accountSecretStorage.saveIdTokenString(
                CryptUtil.encryptCompose(idTokenString, getSecretKey(context)));
    }

    /**
     * アクセストークンとリフレッシュトークンを暗号化してストレージに保存します。
     * <br>
     * この関数を呼び出す事前に{@link #addLoginYIDAccountKey(Context, String)} でアカウント情報の保存を行う必要があります。<br>
     *
     * @param context           アプリのContext
     * @param yid 運用中のYID
     * @param loadedAccessToken 保存するaccessTokenObject
     */
    synchronized public void saveAccessToken(@NonNull final Context context,
                                             @NonNull final String yid,
                                             @NonNull final BearerToken loadedAccessToken) {
        // The null check covers callers that ignore the annotation.
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to save AccessToken. YID is empty.");
            return;
        }
        if (loadedAccessToken == null) {
            YConnectLogger.warn("DataManager", "Failed to save AccessToken. token is null.");
            return;
        }

        final String encryptAccessToken;
        final long expiration;
        final String encryptRefreshToken;

        // As in loadAccessToken, getAccountKey registers an unknown YID here and may evict another
        // account.
        final AccountSecretStorage accountSecretStorage =
                createAccountSecretStorage(context, getAccountKey(context, yid),
                        2);
        final byte[] secretKey = getSecretKey(context);

        // accessTokenの処理
        encryptAccessToken = CryptUtil.encryptCompose(loadedAccessToken.getAccessToken(), secretKey);
        // The expiration is copied through unencrypted, matching how loadAccessToken reads it
        // back.
        expiration = loadedAccessToken.getExpiration();

        //refreshTokenの処理
        final String refreshToken = loadedAccessToken.getRefreshToken();
        // リフレッシュトークンが空の場合暗号化の処理を行わない
        if (!TextUtils.isEmpty(refreshToken)) {
            encryptRefreshToken = CryptUtil.encryptCompose(refreshToken, secretKey);
        } else {
            // Null is stored for an empty refresh token, so loadAccessToken later builds a token
            // without one.
            encryptRefreshToken = null;
        }

        final BearerToken encryptedAccessTokenObject =
                new BearerToken(encryptAccessToken, expiration, encryptRefreshToken);

        // The ciphertext is wrapped in a BearerToken only to carry the three fields into storage.
        accountSecretStorage.saveAccessToken(encryptedAccessTokenObject);
    }

    /**
     * 運用中のアカウントのアクセストークンとリフレッシュトークンをストレージに保存します。
     *
     * @param context           アプリのContext
     * @param loadedAccessToken 保存するaccessTokenObject
     */
    synchronized public void saveAccessToken(@NonNull final Context context,
                                             @NonNull final BearerToken loadedAccessToken) {
        // Resolves the current login YID and delegates; nothing is saved when logged out.
        final String yid = loadLoginYID(context);
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to save AccessToken. Please login.");
            return;
        }
        if (loadedAccessToken == null) {
            YConnectLogger.warn("DataManager", "Failed to save AccessToken. token is null.");
            return;
        }
        saveAccessToken(context, yid, loadedAccessToken);
    }

    /**
     * 運用中のアカウントのIDトークン文字列を取得します。<br>
     *
     * @param context アプリのcontext
     * @return 保存されたIDトークンを返します。保存されていない場合はnullを返します
     */
    @Nullable
    synchronized public String loadIdTokenString(@NonNull final Context context) {
        // Resolves the current login YID and delegates; logged out means null.
        final String yid = loadLoginYID(context);
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to load IdTokenString. Please login.");
            return null;
        }
        return loadIdTokenString(context, yid);
    }

    /**
     * IDトークン文字列を取得します。<br>
     * 事前に{@link #getAccountKey(Context, String)} でアカウント情報の保存を行う必要があります。<br>
     *
     * @param context アプリのcontext
     * @param yid 運用中のYID
     * @return 保存されたIDトークンを返します。保存されていない場合はnullを返します。
     */
    @Nullable
    synchronized public String loadIdTokenString(@NonNull final Context context,
                                                     @NonNull final String yid) {
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to load IdTokenString. YID is empty.");
            return null;
        }

        // Registers an unknown YID through getAccountKey before reading.
        final AccountSecretStorage accountSecretStorage =
                createAccountSecretStorage(context, getAccountKey(context, yid),
                        2);
        final String encryptedIdTokenString = accountSecretStorage.loadIdTokenString();
        // An empty value returns null before the secret key is fetched.
        if (TextUtils.isEmpty(encryptedIdTokenString)) return null;
        final byte[] secretKey = getSecretKey(context);
        final String loadedIdTokenString;
        try {
            loadedIdTokenString = CryptUtil.decryptDecompose(encryptedIdTokenString, secretKey);
        } catch (BadPaddingException e) {
            YConnectLogger.warn("DataManager", "Failed to load IdTokenString. Secret key is invalid.");
            // An undecryptable token string is deleted so later loads return null at the emptiness
            // check.
            deleteIdTokenString(context, yid);
            return null;
        }
        return loadedIdTokenString;
    }

    /**
     * 運用中のアカウントのユーザー情報を復号化して取得します。<br>
     *
     * @param context アプリのContext
     * @return 保存されたユーザー情報を返します。保存されていない場合はnullを返します。
     */
    @Nullable
    synchronized public UserInfoObject loadUserInfo(@NonNull final Context context) {
        // Resolves the current login YID and delegates; logged out means null.
        final String yid = loadLoginYID(context);
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to load UserInfo. Please login.");
            return null;
        }
        return loadUserInfo(context, yid);
    }

    /**
     * 復号化してユーザー情報を取得します。<br>
     *
     * @param context アプリのContext
     * @param yid 対象のYID
     * @return 保存されたユーザー情報を返します。保存されていない場合はnullを返します。
     */
    @Nullable
    synchronized public UserInfoObject loadUserInfo(@NonNull final Context context,
                                                     @NonNull final String yid) {
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to load UserInfo. YID is empty.");
            return null;
        }

        // The user info is stored as encrypted JSON in the account's storage.
        final AccountSecretStorage accountSecretStorage =
                createAccountSecretStorage(context, getAccountKey(context, yid),
                        2);
        final String encryptedUserInfo = accountSecretStorage.loadUserInfo();
        // ユーザー情報が保存されていない場合処理しない
        if (TextUtils.isEmpty(encryptedUserInfo)) return null;
        final byte[] secretKey = getSecretKey(context);
        final String decryptedUserInfo;

        try {
            decryptedUserInfo =
                    CryptUtil.decryptDecompose(encryptedUserInfo, secretKey);
        } catch (BadPaddingException e) {
            YConnectLogger.warn("DataManager", "Failed to load UserInfo. Secret key is invalid.");
            deleteUserInfo(context, yid);
            return null;
        }

        // Gson maps the decrypted JSON back onto UserInfoObject, the reverse of saveUserInfo.
        return new Gson().fromJson(decryptedUserInfo, UserInfoObject.class);
    }

    /**
     * ユーザー情報を保存します。<br>
     *
     * @param context        アプリのContext
     * @param yid 対象のYID
     * @param userInfoObject Userinfo
     */
    synchronized public void saveUserInfo(@NonNull final Context context,
                                             @NonNull final String yid,
                                             @NonNull final UserInfoObject userInfoObject) {
        // The YID is checked before the object so an empty YID is logged first.
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to save UserInfo. YID is empty.");
            return;
        }

        if (userInfoObject == null) {
            YConnectLogger.warn("DataManager", "Failed to save userInfoObject. userInfoObject is null.");
            return;
        }

        final AccountSecretStorage accountSecretStorage =
                createAccountSecretStorage(context, getAccountKey(context, yid),
                        2);

        // Gson turns the object into JSON, which is then encrypted with the shared key.
        final String userInfoJson = new Gson().toJson(userInfoObject);

        final byte[] secretKey = getSecretKey(context);

        // 保存
        final String encryptUserInfo = CryptUtil.encryptCompose(userInfoJson, secretKey);
        accountSecretStorage.saveUserInfo(encryptUserInfo);
    }

    /**
     * 運用中のアカウントユーザー情報を保存します。<br>
     *
     * @param context        アプリのContext
     * @param userInfoObject Userinfo
     */
    synchronized public void saveUserInfo(@NonNull final Context context,
                                             @NonNull final UserInfoObject userInfoObject) {
        // Resolves the current login YID and delegates; nothing is saved when logged out.
        final String yid = loadLoginYID(context);
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to save UserInfo. Please login.");
            return;
        }

        if (userInfoObject == null) {
            YConnectLogger.warn("DataManager", "Failed to save userInfoObject. userInfoObject is null.");
            return;
        }

        saveUserInfo(context, yid, userInfoObject);
    }

    /**
     * ユーザー情報を削除します。<br>
     *
     * @param context アプリのContext
     * @param yid 対象のYID
     */
    synchronized public void deleteUserInfo(@NonNull final Context context,
                                            @NonNull final String yid) {
        // Only the user info entry is removed; tokens in the same storage stay.
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to delete UserInfo. YID is empty.");
            return;
        }

        final AccountSecretStorage accountSecretStorage =
                createAccountSecretStorage(context, getAccountKey(context, yid),
                        2);
        accountSecretStorage.deleteUserInfo();
    }

    /**
     * 運用中のアカウントのユーザー情報を削除します。<br>
     *
     * @param context アプリのContext
     */
    synchronized public void deleteUserInfo(@NonNull final Context context) {
        // Resolves the current login YID and delegates.
        final String yid = loadLoginYID(context);
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to delete UserInfo. Please login.");
            return;
        }

        deleteUserInfo(context, yid);
    }

    /**
     * IDトークン文字列を削除します。<br>
     *
     * @param context     アプリのContext
     * @param yid 対象のYID
     */
    synchronized public void deleteIdTokenString(@NonNull final Context context,
                                                   @NonNull final String yid) {
        // Removes the encrypted ID token string that loadIdTokenString reads.
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to delete IdTokenString. YID is empty.");
            return;
        }

        final AccountSecretStorage accountSecretStorage =
                createAccountSecretStorage(context, getAccountKey(context, yid),
                        2);
        accountSecretStorage.deleteIdTokenString();
    }

    /**
     * 運用中のアカウントのIDトークン文字列を削除します。<br>
     *
     * @param context     アプリのContext
     */
    synchronized public void deleteIdTokenString(@NonNull final Context context) {
        // Resolves the current login YID and delegates.
        final String yid = loadLoginYID(context);
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to delete IdTokenString. Please login.");
            return;
        }

        deleteIdTokenString(context, yid);
    }

    /**
     * 保存したIDトークンを削除します。<br>
     *
     * @param context     アプリのContext
     * @param yid 対象のYID
     */
    synchronized public void deleteIdToken(@NonNull final Context context,
                                                   @NonNull final String yid) {
        // Called by loadIdToken when the decrypted string fails to parse.
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to delete IdToken. YID is empty.");
            return;
        }

        final AccountSecretStorage accountSecretStorage =
                createAccountSecretStorage(context, getAccountKey(context, yid),
                        2);
        accountSecretStorage.deleteIdToken();
    }

    /**
     * 運用中のアカウントの保存したIDトークンを削除します。<br>
     *
     * @param context     アプリのContext
     */
    synchronized public void deleteIdToken(@NonNull final Context context) {
        // Resolves the current login YID and delegates.
        final String yid = loadLoginYID(context);
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to delete IdToken. Please login.");
            return;
        }

        deleteIdToken(context, yid);
    }

    /**
     * アクセストークンとリフレッシュトークンを削除します。<br>
     *
     * @param context アプリのContext
     * @param yid 対象のYID
     */
    synchronized public void deleteAccessToken(@NonNull final Context context,
                                             @NonNull final String yid) {
        // Clears both access and refresh token together; loadAccessToken calls this after a
        // decryption failure.
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to delete AccessToken. YID is empty.");
            return;
        }

        final AccountSecretStorage accountSecretStorage =
                createAccountSecretStorage(context, getAccountKey(context, yid),
                        2);
        accountSecretStorage.deleteAccessToken();
    }

    /**
     * 運用中のアカウントのアクセストークンとリフレッシュトークンを削除します。<br>
     *
     * @param context アプリのContext
     */
    synchronized public void deleteAccessToken(@NonNull final Context context) {
        // Resolves the current login YID and delegates.
        final String yid = loadLoginYID(context);
        if (TextUtils.isEmpty(yid)) {
            YConnectLogger.warn("DataManager", "Failed to delete AccessToken. Please login.");
            return;
        }
        deleteAccessToken(context, yid);
    }

    /**
     * IDトークン(v2)を共通で保存されている領域{@link CommonSecretStorage} に暗号化して保存します。
     *
     * @param context           アプリのContext
     * @param v2SharedIdTokenString 連携アプリ間で共有する対象となるIDトークン文字列
     */
    synchronized public void saveV2SharedIdToken(@NonNull final Context context,
                                                 @NonNull final String v2SharedIdTokenString) {

        // The key is fetched before the storage null check, which is fine because getSecretKey
        // creates the storage itself.
        if (TextUtils.isEmpty(v2SharedIdTokenString)) {
            YConnectLogger.warn("DataManager", "Failed to save v2SharedIdToken. v2SharedIdToken is null.");
            return;
        }

        final byte[] secretKey = getSecretKey(context);
        final String encryptedV2SharedIdTokenString =
                CryptUtil.encryptCompose(v2SharedIdTokenString, secretKey);

        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        mCommonStorage.saveV2SharedIdToken(encryptedV2SharedIdTokenString);

    }

    /**
     * IDトークン(v1)を共通で保存されている領域{@link CommonSecretStorage} に暗号化して保存します。
     *
     * @param context           アプリのContext
     * @param sharedIdTokenString 連携アプリ間で共有する対象となるIDトークン文字列
     */
    synchronized public void saveV1SharedIdToken(@NonNull final Context context,
                                                   @NonNull final String sharedIdTokenString) {

        // Same flow as the v2 saver, writing the v1 slot.
        if (TextUtils.isEmpty(sharedIdTokenString)) {
            YConnectLogger.warn("DataManager", "Failed to save v1SharedIdToken. v1SharedIdToken is null.");
            return;
        }

        final byte[] secretKey = getSecretKey(context);
        final String encryptedIdTokenString =
                CryptUtil.encryptCompose(sharedIdTokenString, secretKey);

        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        mCommonStorage.saveV1SharedIdToken(encryptedIdTokenString);
    }

    /**
     * ログイン中のYIDを暗号化して保存します。<br>
     *
     * @param context     アプリのContext
     * @param targetLoginYID 保存するYID
     */
    synchronized public void saveLoginYID(@NonNull final Context context,
                                            @NonNull final String targetLoginYID) {
        // Overwrites the current login YID only; the account map is updated separately through
        // getAccountKey.
        if (TextUtils.isEmpty(targetLoginYID)) {
            YConnectLogger.warn("DataManager", "Failed to save login YID. YID is empty.");
            return;
        }
        // secretKeyで暗号化した上でcommonStorageに保存する
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        final byte[] secretKey = getSecretKey(context);
        mCommonStorage.saveLoginYID(CryptUtil.encryptCompose(targetLoginYID, secretKey));
    }

    /**
     * 共通アプリの新着プッシュ通知で利用されるsnonceを保存します。<br>
     *
     * @param context アプリのcontext
     * @param sharedNewIssuePushSnonce 新着プッシュ通知で共有されているSnonce
     */
    synchronized public void saveSharedSnonce(@NonNull final Context context,
                                          @NonNull final String sharedNewIssuePushSnonce) {
        // The snonce is saved as plain text, without the secret key.
        if (TextUtils.isEmpty(sharedNewIssuePushSnonce)) {
            YConnectLogger.warn("DataManager", "Failed to save snonce. snonce is null.");
            return;
        }
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        mCommonStorage.saveSharedSnonce(sharedNewIssuePushSnonce);
    }

    /**
     * v2SDKへのトークンのマイグレーションが完了しているかを示す boolean 値を保存します。
     *
     * @param context コンテキスト情報
     * @param updatedToV2Token v2SDKへトークンのマイグレーションが完了しているかを示す boolean 値
     */
    public void saveUpdatedToV2Token(@NonNull final Context context, final boolean updatedToV2Token) {
        // Stores the flag as given; loadUpdatedToV2Token reads it back.
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        mCommonStorage.saveUpdatedToV2Token(updatedToV2Token);
    }

    /**
     * 指定したアカウントのFido配信ログを取得します。
     *
     * @param context アプリのcontext
     * @param yid 対象のYID
     * @return Fido配信ログ
     */
    @Nullable
    synchronized public FidoLogList.FidoLog loadFidoLog(@NonNull final Context context,
                                                        @NonNull final String yid) {
        // The account key is resolved before the log list is read, so an unknown YID is registered
        // even when no log exists.
        final String accountKey = getAccountKey(context, yid);
        final FidoLogList fidoLogList = loadFidoLogList(context);
        // nullの場合処理しない
        if (fidoLogList == null) return null;

        return fidoLogList.get(accountKey);
    }

    /**
     * Fidoの配信ログリストを取得します。
     *
     * @param context アプリのcontext
     * @return 保存された配信ログリスト
     */
    @Nullable
    public FidoLogList loadFidoLogList(@NonNull final Context context) {
        // The log list is kept as unencrypted JSON text and parsed with Gson.
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        final String fidoLogListString = mCommonStorage.loadFidoLogList();
        if (TextUtils.isEmpty(fidoLogListString)) {
            return null;
        }
        return new Gson().fromJson(fidoLogListString, FidoLogList.class);
    }

    /**
     * 指定したアカウントのFido配信ログを更新します。
     *
     * @param context アプリのcontext
     * @param yid 対象のYID
     * @param fidoLogPostModel 保存する配信ログ
     */
    synchronized public void updateFidoLog(@NonNull final Context context,
                                           @NonNull final String yid,
                                           @NonNull final FidoLogList.FidoLog fidoLogPostModel) {
        // The log is keyed by account key, not YID, so renaming the YID's case still finds the
        // same entry.
        final String accountKey = getAccountKey(context, yid);
        final FidoLogList fidoLogList;
        // 保存済みのログがあるかチェックし、ない場合は新しくオブジェクトを作る
        final FidoLogList savedFidoLogList = loadFidoLogList(context);
        if (savedFidoLogList != null) fidoLogList = savedFidoLogList;
        else fidoLogList = new FidoLogList();

        // An existing log for the same account key is replaced.
        fidoLogList.put(accountKey, fidoLogPostModel);

        saveFidoLogList(context, fidoLogList);
    }

    /**
     * Fidoの配信ログリストを保存します。
     *
     * @param context アプリのcontext
     * @param fidoLogList 配信ログリスト
     */
    synchronized public void saveFidoLogList(@NonNull final Context context, FidoLogList fidoLogList) {
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        // Saved as fidoLogList.toString(), which loadFidoLogList parses back with Gson.
        mCommonStorage.saveFidoLogList(fidoLogList.toString());
    }

    /**
     * Fidoの配信ログを削除します。
     *
     * @param context アプリのcontext
     */
    synchronized public void deleteFidoLogList(@NonNull final Context context) {
        if (mCommonStorage == null) mCommonStorage = new CommonSecretStorage(context);
        // Removes the whole log list for every account at once.
        mCommonStorage.deleteFidoLogList();
    }

    /**
     * Lowercases the key, so "ABC" and "abc" open the same storage; used for YID-named storages in
     * the older migration and deletion paths.
     */
    @NonNull
    @VisibleForTesting
    public static AccountSecretStorage createAccountSecretStorage(@NonNull final Context context,
                                                           @NonNull String accountKey) {
        accountKey = accountKey.toLowerCase();
        return new AccountSecretStorage(context, accountKey);
    }
    /**
     * Passes the key unchanged along with the storage version; the account-key paths always call
     * this with version 2.
     */
    @NonNull
    @VisibleForTesting
    public static AccountSecretStorage createAccountSecretStorage(@NonNull final Context context,
                                                           @NonNull final String accountKey,
                                                           @NonNull int dataStorageVersion) {
        return new AccountSecretStorage(context, accountKey, dataStorageVersion);
    }
}
