/*
 * Serializable flag stored as an int so it serializes as 1 or 0, and exposed as a boolean.
 */
package jp.cyrerix.android.alphalibrary.player.beacon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendPlayData implements Serializable {

    @SerializedName("flag")
    public final int flag;

    public SendPlayData(boolean flag) {
        this.flag = flag ? 1 : 0;
    }

    public static SendPlayData empty() {
        return new SendPlayData(false);
    }

    public boolean getFlag() {
        // Only exactly 1 is true, so a deserialized 2 reads false.
        return flag == 1;
    }

}
