package jp.cyrerix.android.alphalibrary.player.commonApi.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Status of a common API answer: a code and its message.
 */
public class Status implements Serializable {

    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
