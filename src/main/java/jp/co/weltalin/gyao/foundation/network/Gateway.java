/*
 * Builds the signed playback URL for a video. It decrypts the app key, derives a token from the
 * video id and expiry, and appends the token and a network-speed flag. It then adds either the
 * user's access token or the app id, plus a membership marker for premium users.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.net.Uri;

import jp.co.weltalin.gyao.foundation.security.GatewaySecurity;
import jp.co.weltalin.gyao.foundation.value.User;
import jp.co.weltalin.gyao.foundation.value.Video;

public class Gateway {

    private static final String SLOW_NETWORK = "1";
    private static final String FAST_NETWORK = "2";

    public static String createUrl(Connectivity connectivity, Video vh, String appKeyBlob, String appId, String accessToken, User user) {
        // Convenience overload that takes id, URL and auth requirement from the Video.
        return createUrl(connectivity, vh.getId(), vh.getVideoUrl(), vh.authRequired(), appKeyBlob, appId, accessToken, user);
    }

    public static String createUrl(Connectivity connectivity, String videoId, String videoUrl, boolean authRequired, String appKeyBlob, String appId, String accessToken, User user) {
        // token expires six hours from now (in seconds)
        long expiration = System.currentTimeMillis() / 1000 + 60 * 60 * 6;
        // The key is decrypted on every call; nothing is cached.
        String key = GatewaySecurity.decryptAppKey(appKeyBlob);
        String token = GatewaySecurity.encryptToken(key, videoId, expiration);

        // Query parameters already present in videoUrl are kept; these are appended after them,
        // with values URI-encoded by the builder.
        Uri.Builder uriBuilder = Uri.parse(videoUrl).buildUpon()
                .appendQueryParameter("token", token)
                .appendQueryParameter("network", connectivity.isFastConnection() ? FAST_NETWORK : SLOW_NETWORK);

        // Exactly one credential is sent: the access token for videos needing auth, the app id for
        // the rest.
        if (authRequired) {
            uriBuilder.appendQueryParameter("access_token", accessToken);
        } else {
            uriBuilder.appendQueryParameter("appid", appId);
        }

        // A null user is treated the same as a non-premium user, so the parameter is simply
        // omitted.
        if (user != null && user.premiumGyaoMembership()) {
            uriBuilder.appendQueryParameter("member_type", "2");
        }

        return uriBuilder.build().toString();
    }

}
