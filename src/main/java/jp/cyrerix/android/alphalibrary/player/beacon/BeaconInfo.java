/*
 * Serializable beacon config read by Gson under the JSON names shown. It holds the service ID, the
 * double-viewing settings used by BeaconExecutor, and the send-play-data flag.
 */
package jp.cyrerix.android.alphalibrary.player.beacon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.beacon.entities.DoubleViewingData;

public class BeaconInfo implements Serializable {
    @SerializedName("checkDoubleViewing")
    public final DoubleViewingData doubleViewingData;

    @SerializedName("sendPlayData")
    public final SendPlayData sendPlayData;

    @SerializedName("serviceId")
    public final String serviceId;

    public BeaconInfo(String serviceId, DoubleViewingData doubleViewingData, SendPlayData sendPlayData) {
        this.doubleViewingData = doubleViewingData;
        this.serviceId = serviceId;
        this.sendPlayData = sendPlayData;
    }

    /**
     * Default instance built from the default service ID and the empty forms of both sub-configs.
     */
    public static BeaconInfo empty() {
        return new BeaconInfo(BeaconUtil.SERVICE_ID, DoubleViewingData.empty(), SendPlayData.empty());
    }
}
