/*
 * Builds and deletes named user dictionaries by checking arguments, flattening YJVOUserDicData
 * into tab-separated text and handing it to a UDWrap. init must run first, and only once: it
 * stores the listener and passes the device model, the OS release and a local path to the wrapper.
 * A successful buildUserDic starts a UserDicMonitor thread created around this object.
 * stateChanged, the UserDicCallback method, turns event codes into YJVO_USERDIC_STATE values for
 * the listener. It also drops the thread reference when a build ends, so that the next build can
 * start a new monitor.
 */
package jp.co.weltalin.android.yjvoice;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import unnamed.MessageUtil;

/**
 * ユーザ辞書を構築するクラス
 */
public class YJVOUserDicBuilder implements UserDicCallback {

    private static final String TAG = "YJVOICE:YJVOUserDicBuilder";

    // 辞書の名前の最大長
    private static final int CONST_APPID_STRMAX = 32;

    /**
     * The monitor's thread field serves as the running flag: non-null means a build is being
     * watched. buildUserDic sets it and stateChanged clears it.
     */
    public UserDicMonitor mUDMonitor = null;
    public UDWrap mUDW = null;
    /**
     * Set by init before the wrapper's own init runs, so even a failed wrapper init blocks a
     * repeat call.
     */
    public YJVOUserDicBuilderListener mListener = null;

    public YJVOUserDicBuilder() {
        mUDW = new UDWrap();
        mUDMonitor = new UserDicMonitor(this);
    }

    /**
     * ユーザ辞書構成処理を停止
     *
     * @return 処理結果 (0: 成功)
     */
    public int buildCancel() {
        return mUDW.buildCancel();
    }

    /**
     * ユーザ辞書作成処理を開始
     *
     * @param strId ユーザ辞書ID
     * @param data  ユーザ辞書データ
     * @return 処理結果 (0: 成功)
     */
    public int buildUserDic(@NonNull final String strId, @NonNull final YJVOUserDicData data) {
        // Checks run before anything reaches the wrapper: a null argument gives -32768, an ID over
        // 32 characters gives -102, and data with no records gives -110.
        if (strId == null || data == null) {
            return -32768;
        }
        if (strId.length() > CONST_APPID_STRMAX) {
            return -102;
        }

        int recrdCount = data.getRegistNum();
        if (recrdCount == 0) {
            return -110;
        }

        StringBuilder strb = new StringBuilder();
        for (int i = 0; i < recrdCount; i++) {
            // Each record becomes "transcription TAB pronunciation NEWLINE" with spaces, tabs and
            // newlines turned into '_'. For example, ("New York", "にゅーよーく") gives
            // "New_York\tにゅーよーく\n". addWord rejects '_', so every '_' here came from a space,
            // tab or newline.
            strb.append(data.getTranscribe(i).replace(" ", "_").replace("\t", "_").replace("\n", "_"));
            strb.append("\t");
            strb.append(data.getPronounce(i));
            strb.append("\n");
        }

        // Only the transcription is escaped; validateWord allows only kana in the pronunciation,
        // so it needs no escaping.
        int ret = mUDW.buildUserDic(strId, strb.toString());
        // The monitor starts only after the wrapper accepts the build; a failure code is returned
        // without starting a thread.
        if (ret == 0) {
            // モニタースレッドが動作中でなければ開始する
            if (mUDMonitor.thread == null) {
                mUDMonitor.thread = new Thread(mUDMonitor);
                mUDMonitor.thread.start();
            } else {
                // A thread still set means an earlier build has not reported finish, cancel or
                // error. The wrapper has still accepted this build, but it gets no second monitor.
                Log.e("YJVOICE:UDMonitor:", "cannot call Start during running!");
            }
        }

        return ret;
    }

    /**
     * トレーニングパラメータスペースの一貫性チェックを行う
     *
     * @param strDicId ユーザ辞書ID
     * @return 一貫性がある場合はtrue
     */
    public boolean checkConsistency(@NonNull final String strDicId) {
        // Invalid IDs give false without asking the wrapper, using the same 32-character limit as
        // building.
        if (strDicId == null) {
            return false;
        }
        if (strDicId.length() > CONST_APPID_STRMAX) {
            return false;
        }
        return mUDW.checkConsistency(strDicId);
    }

    /**
     * ユーザ辞書削除処理を開始
     *
     * @param strDicId ユーザ辞書ID
     * @return 処理結果 (0: 成功)
     */
    public int deleteUserDic(@NonNull final String strDicId) {
        if (strDicId.length() > CONST_APPID_STRMAX) {
            return -102;
        }
        return mUDW.deleteUserDic(strDicId);
    }

    /**
     * ユーザ辞書インスタンス、リソース開放
     */
    public void destroy() {
        // A failure is only logged; callers, finalize among them, get no result.
        int ret = mUDW.destroy();
        if (ret != 0) {
            Log.e(TAG, "error: call mUDW.destroy()return:" + ret);
        }
    }

    /**
     * インスタンスを破棄しようとしたときにリソース開放
     */
    @Override
    public final void finalize() {
        destroy();
    }

    /**
     * ユーザ辞書構成エラーを取得する
     */
    public int getBuildError() {
        return mUDW.getStateError();
    }

    /**
     * ユーザ辞書ラッパーのインスタンスを返す
     */
    @Override
    public UDWrap getUserDicWrapper() {
        return mUDW;
    }

    /**
     * ユーザ辞書ビルダー、リソースを初期化する
     *
     * @param listener コールバックリスナー
     * @param context  コンテキスト
     * @return 処理結果 (0: 成功)
     */
    public int init(@NonNull final YJVOUserDicBuilderListener listener, @NonNull final Context context) {
        // A second call keeps the first listener; every rejection here returns -32768.
        if (mListener != null) {
            return -32768;
        }

        if (listener == null) {
            return -32768;
        }

        if (context == null) {
            return -32768;
        }

        // The device model and OS release go to the wrapper as parameters 4 and 9 before its init;
        // each is skipped when null.
        String buildInfo = android.os.Build.MODEL;
        if (buildInfo != null) {
            mUDW.setParam(4, buildInfo);
        }

        String appid = android.os.Build.VERSION.RELEASE;
        if (appid != null) {
            appid = MessageUtil.join("Android", appid);
            mUDW.setParam(9, appid);
        }

        mListener = listener;
        String uri = LocalData.getLocalpath(context);

        return mUDW.init(uri);
    }

    /**
     * アプリケーションデータの設定
     *
     * @return 処理結果 (0: 成功)
     */
    public int setApplicationData(@NonNull final String key, @NonNull final String value) {
        if (key == null) {
            return -32768;
        }
        if (value == null) {
            return -32768;
        }
        return mUDW.setApplicationData(key, value);
    }

    /**
     * サーバの設定
     *
     * @return 処理結果 (0: 成功)
     */
    public int setServer(@NonNull final String host, @NonNull final String basepath, final short port, final boolean isSsl) {
        if (host == null || basepath == null) {
            return -32768;
        }
        return mUDW.setServer(host, basepath, port, isSsl);
    }

    /**
     * stateChangedイベント状態変更イベント
     *
     * @param tevent  イベント種別
     * @param tstatus ステータス
     */
    @Override
    public final void stateChanged(int tevent, int tstatus) {
        // 終了・キャンセル・エラーのイベント通知時に、モニタースレッドの参照を解放
        if (tevent == 1
                || tevent == 2
                || tevent == 3) {
            // This is cleared outside the lock, so buildUserDic can start a new monitor once
            // finish (1), cancel (2) or error (3) arrives; start (0) keeps the thread reference.
            mUDMonitor.thread = null;
        }
        // Codes map as 0 start, 1 finish, 2 cancel and 3 error. Any other code returns without a
        // callback, and nothing is sent before init sets the listener.
        synchronized (this) {
            if (mListener != null) {
                YJVO_USERDIC_STATE stat;
                switch (tevent) {
                    case 0:
                        stat = YJVO_USERDIC_STATE.USERDIC_BUILD_START;
                        break;
                    case 3:
                        stat = YJVO_USERDIC_STATE.USERDIC_BUILD_ERROR;
                        break;
                    case 1:
                        stat = YJVO_USERDIC_STATE.USERDIC_BUILD_FINISH;
                        break;
                    case 2:
                        stat = YJVO_USERDIC_STATE.USERDIC_BUILD_CANCEL;
                        break;
                    default:
                        return;
                }
                mListener.onUserDicState(stat);
            }
        }
    }

}
