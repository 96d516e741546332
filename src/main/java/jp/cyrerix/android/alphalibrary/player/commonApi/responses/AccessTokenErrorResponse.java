/*
 * Holds the error reply of the access-token call and renders it as one line for logs. toString
 * writes three parts joined by ", " and puts a fixed "... is null" text in place of any missing
 * part.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jp.cyrerix.android.alphalibrary.player.commonApi.entities.Status;

public class AccessTokenErrorResponse {
    /**
     * コンストラクタ
     */
    public AccessTokenErrorResponse(String error, String errorDescription) {
        this.error = error;
        this.errorDescription = errorDescription;
    }

    @Expose public Status status;
    public String error;
    /**
     * Gson maps the error_description key onto this field.
     */
    @SerializedName("error_description") public String errorDescription;

    @Override
    public String toString() {
        // For example, with status null, error "e1" and errorDescription null, the result is
        // "Status is null, Error: e1, ErrorDescription is null".
        StringBuilder builder = new StringBuilder();
        if (status != null) {
            builder.append("StatusCode: ");
            builder.append(status.code);
            builder.append(", Message: ");
            builder.append(status.message);
        } else {
            builder.append("Status is null");
        }
        builder.append(", ");
        if (error != null) {
            builder.append("Error: ");
            builder.append(error);
        } else {
            builder.append("Error is null");
        }
        builder.append(", ");
        if (errorDescription != null) {
            builder.append("ErrorDescription: ");
            builder.append(errorDescription);
        } else {
            builder.append("ErrorDescription is null");
        }
        return builder.toString();
    }
}
