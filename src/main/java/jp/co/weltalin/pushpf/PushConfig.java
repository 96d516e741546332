/*
 * Holds the settings that PushManager.initialize takes: log level, product and app ids, auth type,
 * target user id, server colo, token segment and a result count. Every field starts with a
 * default, so a caller sets only the fields it needs. The fields are public and mutable. clone
 * gives the copy that PushManager.getPushConfig hands out, so edits to that copy leave the stored
 * config unchanged.
 */
package jp.co.weltalin.pushpf;

import jp.co.weltalin.pushpf.util.PushLogger;

/**
 * 基本情報の格納クラス。
 * PushManagerに対してコンフィグ情報を渡す為の形式を指定するクラス。</br>
 * 各フィールドは自動的にデフォルト値を持つので設定が必要ない場合は初期化の必要は無い。</br>
 */
public class PushConfig implements Cloneable {
    /** ログレベル */
    public enum DebugType {
        /**
         * PushManager.initialize maps each of these values to the PushLogger constant of the same
         * name.
         */
        VERBOSE,
        DEBUG,
        INFO,
        WARNING,
        ERROR
    }

    /** AuthType */
    public enum AuthType {
        AUTH,
        NO_AUTH,
        OTHER_AUTH
    }

    /** SegmentType：トークンを登録するセグメント */
    public enum SegmentType {
        PROD,
        MINIY
    }

    /** 登録先Colo */
    public enum ColoType {
        FIRST,
        TNG,
        GYAO
    }

    /**
     * LogLevel</br>
     * デフォルト：INFO</br>
     */
    public DebugType logLevel = DebugType.INFO;

    /** ProdId AppのProduct Id。 */
    public String prodId = "";

    /** Authタイプ */
    public AuthType authType = AuthType.AUTH;

    /** App固有のプッシュ接続に使用するIDをセットする */
    public String appid = "";

    /** 識別用ユニークユーザーID */
    public String target = "";

    /** PUSHサーバ接続先Colo */
    public ColoType pushColo = ColoType.FIRST;

    /** Pushトークンを登録する際のSegment (Prod/Mini) */
    public SegmentType pushSegment = SegmentType.PROD;

    /** 結果数 */
    public int resultNumber = 100;

    /** デフォルトコンストラクタ。 */
    public PushConfig() {
    }

    /** 自身のコピーインスタンスを生成する。 */
    @Override
    @SuppressWarnings("all")
    public java.lang.Object clone() {
        // Object.clone throws CloneNotSupportedException only for classes that lack Cloneable, so
        // this catch is not reached here; if it were, null would be returned. The copy is shallow,
        // but every field is an enum, a String or an int, so it shares no mutable state with this
        // object.
        java.lang.Object clone = null;
        try {
            clone = super.clone();
        } catch (CloneNotSupportedException e) {
            PushLogger.warn("PushConfig", e.toString());
        }
        return clone;
    }
}
