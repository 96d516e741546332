/*
 * Builds the key-auth request body from a play key and five enum settings, storing each enum as
 * its int code under the matching JSON key. Every enum argument may be null: each is swapped for a
 * fixed default before its code is read, so every int field is always set from some enum constant.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.commonApi.types.BitRateType;
import jp.cyrerix.android.alphalibrary.player.commonApi.types.ConnType;
import jp.cyrerix.android.alphalibrary.player.commonApi.types.DeviceType;
import jp.cyrerix.android.alphalibrary.player.commonApi.types.LoginFlagType;
import jp.cyrerix.android.alphalibrary.player.commonApi.types.NwType;

public class KeyAuthRequest implements Serializable {
    /**
     * コンストラクタ
     */
    public KeyAuthRequest(String playKey, DeviceType deviceType, BitRateType bitRate,
                          LoginFlagType loginFlag, ConnType connType, NwType nwType) {
        this.playKey = playKey;
        // A null device type falls back to DeviceType.SP, not to an UNKNOWN value as the other
        // fields do.
        this.deviceType = deviceType != null ? deviceType.deviceType : DeviceType.SP.deviceType;
        this.bitRate = bitRate != null ? bitRate.bitRate : BitRateType.UNKNOWN.bitRate;
        this.loginFlag = loginFlag != null ? loginFlag.loginFlag : LoginFlagType.UNKNOWN.loginFlag;
        this.connType = connType != null ? connType.connType : ConnType.UNKNOWN.connType;
        // The network type's default is the enum constant named NwType.UNKNOWN_768k.
        this.nwType = nwType != null ? nwType.nwType : NwType.UNKNOWN_768k.nwType;
    }

    @SerializedName("playKey")      public String playKey;     // プレイキー
    @SerializedName("deviceType")   public int deviceType;     // デバイス
    @SerializedName("bitRate")      public int bitRate;        // ビットレート
    @SerializedName("loginFlag")    public int loginFlag;      // ログイン状態
    @SerializedName("connType")     public int connType;       // 接続種別
    @SerializedName("nwType")       public int nwType;         // ネットワーク種別
}
