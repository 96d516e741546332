/*
 * Holds nine device and app strings and copies them into an OkHttp request builder as X-Device-,
 * X-App- and X-Os- headers.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi;

import okhttp3.Request;

/**
 * The device and app that every common API request comes from, sent as request headers.
 */
public class ApiHeader {

    /**
     * Any of these fields may be null; addTo then sends no header for it.
     */
    public final String brand;
    public final String board;
    public final String device;
    public final String manufacturer;
    public final String model;
    public final String product;
    public final String appVersionCode;
    public final String appVersionName;
    public final String osVersion;

    public ApiHeader(String brand, String board, String device, String manufacturer, String model, String product,
                     String appVersionCode, String appVersionName, String osVersion) {
        this.brand = brand;
        this.board = board;
        this.device = device;
        this.manufacturer = manufacturer;
        this.model = model;
        this.product = product;
        this.appVersionCode = appVersionCode;
        this.appVersionName = appVersionName;
        this.osVersion = osVersion;
    }

    /** Adds the non-null values to a request. */
    public Request.Builder addTo(Request.Builder builder) {
        // Each header name is paired with its field in one table, so the null check and the set
        // call are written once.
        String[][] headers = {
                {"X-Device-Brand", brand}, {"X-Device-Board", board}, {"X-Device-Device", device},
                {"X-Device-Manufacturer", manufacturer}, {"X-Device-Model", model}, {"X-Device-Product", product},
                {"X-App-Version-Code", appVersionCode}, {"X-App-Version-Name", appVersionName}, {"X-Os-Version", osVersion}};
        for (String[] header : headers) {
            if (header[1] != null) {
                // Request.Builder.header replaces any earlier value of that name, so calling addTo
                // twice on one builder leaves a single copy of each header.
                builder.header(header[0], header[1]);
            }
        }
        // Returning the same builder lets callers keep chaining.
        return builder;
    }
}
