package jp.cyrerix.android.alphalibrary.player.beacon.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Response: 二重再生チェック
 */
public class DoubleViewingResponse {

    /* Attributes */
    @SerializedName("continueFlag")
    public int continueFlag = 1;
}
